/*
 * Lists order receipts, one row each, showing the last four characters of the order number, the
 * receipt number, date, type, a "$"-prefixed amount and a status label picked from six strings. A
 * row with a tax ID shows the tax-ID section, and a row without one shows the no-tax-ID section
 * instead. When a return code is present it is drawn as a Code 39 barcode image. The public
 * receipts list starts null and must be assigned before the adapter is used, since getItemCount
 * and binding read it directly. Only the last row shows the divider.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.ReceiptInfoResult;
import com.jaldara.tw.util.PDF417BarCodeUtils;
import com.jaldara.tw.view.CustomTextView;

import java.util.List;

/**
 * 歷史訂單(發票)
 */

public class OrderRecordRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //訂單發票資料
    public  List<ReceiptInfoResult.InfoResult.ReceiptList> receipts = null;
    /**
     * Used to look up the status label strings while binding.
     */
    private Context context;

    public OrderRecordRecycleAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_record_cell, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each bound row view is kept for its position instead of being reused for another
        // receipt.
        holder.setIsRecyclable(false);

        final ReceiptInfoResult.InfoResult.ReceiptList receiptList = receipts.get(position);

        // A second ViewHolder over the same itemView repeats the view lookups; this relies on
        // onCreateViewHolder always inflating order_record_cell.
        final ViewHolder viewHolder = new ViewHolder(holder.itemView);

        // Keeps only the last four characters, so "A0012345" shows as "2345"; the order number is
        // expected to have at least four characters.
        viewHolder.orderNoText().setText(receiptList.getOrderNo().substring(receiptList.getOrderNo().length() - 4));
        viewHolder.receiptNoText().setText(receiptList.getReceiptNo());
        viewHolder.receiptDateText().setText(receiptList.getReceiptDate());
        viewHolder.typeText().setText(receiptList.getType());

        // With five receipts, only position 4 shows the divider.
        if (position == receipts.size() - 1) {
            viewHolder.divider().setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider().setVisibility(View.GONE);
        }

        // An empty or null tax ID shows the no-tax-ID section; the two sections are always set to
        // opposite visibilities.
        if (!TextUtils.isEmpty(receiptList.getTaxId())) {
            viewHolder.taxIdLayout().setVisibility(View.VISIBLE);
            viewHolder.taxIdText().setText(receiptList.getTaxId());
            viewHolder.noTaxIdLayout().setVisibility(View.GONE);
        } else {
            viewHolder.noTaxIdLayout().setVisibility(View.VISIBLE);
            viewHolder.taxIdLayout().setVisibility(View.GONE);
        }

        // The amount is concatenated after "$", so 150 displays as "$150".
        viewHolder.amountText().setText("$" + receiptList.getAmount());

        // Statuses 0 to 5 each map to their own string; any other value leaves the status text
        // untouched.
        if (receiptList.getStatus() == 0) {
            viewHolder.statusText().setText(context.getString(R.string.order_record_status_0));
        } else if (receiptList.getStatus() == 1)
            viewHolder.statusText().setText(context.getString(R.string.order_record_status_1));
        else if (receiptList.getStatus() == 2)
            viewHolder.statusText().setText(context.getString(R.string.order_record_status_2));
        else if (receiptList.getStatus() == 3)
            viewHolder.statusText().setText(context.getString(R.string.order_record_status_3));
        else if (receiptList.getStatus() == 4)
            viewHolder.statusText().setText(context.getString(R.string.order_record_status_4));
        else if (receiptList.getStatus() == 5)
            viewHolder.statusText().setText(context.getString(R.string.order_record_status_5));

        // An empty or null return code hides the barcode area entirely.
        if (!TextUtils.isEmpty(receiptList.getReturnCode())) {
            String barCode = receiptList.getReturnCode();
            ImageView imageView = viewHolder.barcodeImage();

            try{
                // Encodes the return code through PDF417BarCodeUtils as CODE_39 at 1200 by 150
                // pixels.
                imageView.setImageBitmap(PDF417BarCodeUtils.encode(barCode, BarcodeFormat.CODE_39, 1200, 150));
            } catch (WriterException e) {
                // On WriterException the stack trace is printed and the barcode layout is still
                // made visible below, without a new bitmap.
                e.printStackTrace();
            }
            viewHolder.barcodeLayout().setVisibility(View.VISIBLE);
        } else {
            viewHolder.barcodeLayout().setVisibility(View.GONE);
            // The image is hidden as well as its layout in this branch, while the other branch
            // never sets the image's own visibility.
            viewHolder.barcodeImage().setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Calls isEmpty on the list directly, so receipts must be assigned before the list is
        // first measured.
        if (receipts.isEmpty()) {
            return 0;
        } else {
            return receipts.size();
        }
    }

    /**
     * Looks up the cell's views once in the constructor; binding reaches them only through the
     * private accessors.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final CustomTextView secondaryTextView, taxIdTextView, typeTextView,
                statusTextView, orderNoTextView, receiptNoTextView, receiptDateTextView, amountTextView;
        private final LinearLayout taxIdLayoutView, extraLayout1, extraLayout2, noTaxIdLayoutView;
        private final View dividerView, barcodeLayoutView;
        private final ImageView barcodeImageView;


        public ViewHolder(View itemView) {
            super(itemView);

            orderNoTextView = itemView.findViewById(R.id.orderNo);
            receiptNoTextView = itemView.findViewById(R.id.receiptNo);
            receiptDateTextView = itemView.findViewById(R.id.receiptDate);
            extraLayout1 = itemView.findViewById(R.id.extraLayout1);
            typeTextView = itemView.findViewById(R.id.type);
            taxIdLayoutView = itemView.findViewById(R.id.taxIdLayout);
            amountTextView = itemView.findViewById(R.id.amount);
            statusTextView = itemView.findViewById(R.id.status);
            secondaryTextView = itemView.findViewById(R.id.secondary);
            barcodeImageView = itemView.findViewById(R.id.barcodeImage);
            barcodeLayoutView = itemView.findViewById(R.id.barcodeLayout);
            noTaxIdLayoutView = itemView.findViewById(R.id.noTaxIdLayout);
            extraLayout2  = itemView.findViewById(R.id.extraLayout2);
            taxIdTextView = itemView.findViewById(R.id.taxId);
            dividerView = itemView.findViewById(R.id.divider);
        }

        private View divider() {
            return dividerView;
        }

        private View barcodeLayout() {
            return barcodeLayoutView;
        }

        private CustomTextView typeText() {
            return typeTextView;
        }

        private CustomTextView amountText() {
            return amountTextView;
        }

        private CustomTextView receiptDateText() {
            return receiptDateTextView;
        }

        private CustomTextView taxIdText() {
            return taxIdTextView;
        }

        private CustomTextView statusText() {
            return statusTextView;
        }

        private CustomTextView orderNoText() {
            return orderNoTextView;
        }

        private CustomTextView receiptNoText() {
            return receiptNoTextView;
        }

        private LinearLayout noTaxIdLayout() {
            return noTaxIdLayoutView;
        }

        private LinearLayout taxIdLayout() {
            return taxIdLayoutView;
        }

        private ImageView barcodeImage() {
            return barcodeImageView;
        }
    }

}
