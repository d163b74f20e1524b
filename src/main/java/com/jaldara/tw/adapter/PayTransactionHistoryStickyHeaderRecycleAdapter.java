/*
 * Lists transactions in a RecyclerView, grouped under sticky month headers through
 * StickyRecyclerHeadersAdapter. getHeaderId turns each row's date into a numeric key, and adjacent
 * rows with the same key share one header. onBindHeaderViewHolder writes that header's text from
 * the same date in a month-year pattern. Callers fill the public txns list. Stable ids are turned
 * on and taken from each transaction's hashCode.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.QueryTxnResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class PayTransactionHistoryStickyHeaderRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        StickyRecyclerHeadersAdapter {

    /**
     * Created empty in the constructor. getItemCount still treats a null list as empty.
     */
    public ArrayList<QueryTxnResult.Txn> txns;
    private PayTransactionHistoryItemListener listener;
    private Context context;

    public PayTransactionHistoryStickyHeaderRecycleAdapter(Context context, PayTransactionHistoryItemListener listener) {
        this.context = context;
        this.listener = listener;
        txns = new ArrayList<QueryTxnResult.Txn>();
        txns.clear();
        // Called in the constructor, before any RecyclerView observes the adapter, because
        // RecyclerView rejects this change once observers are registered.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_transaction_list_item, parent, false);
        return new ObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final QueryTxnResult.Txn txn = txns.get(position);
        // The row views are looked up again from the recycled holder's itemView on every bind.
        ObjectHolder queryHolder = new ObjectHolder(holder.itemView);
        queryHolder.dateView.setText(txn.getTxnDateTime());
        // Thousands separators are stripped before parsing, so "1,250" becomes 1250.0 and is then
        // formatted with a "$" prefix. A value that is still not numeric after stripping throws
        // NumberFormatException.
        queryHolder.amountView.setText("$" + GlobalClass.formatAmount(Double.parseDouble(txn.getAmount().replaceAll(",", ""))));
        queryHolder.amountView.setVisibility(View.VISIBLE);
        queryHolder.nameView.setText(txn.getTxnName());
        queryHolder.storeView.setText(txn.getStoreName());
        queryHolder.detailView.setVisibility(View.GONE);
        // The points label appears only for a positive bonus. It formats the raw bonus string, so
        // "1,000" keeps its comma in the label.
        if (Double.parseDouble(txn.getBonus().replaceAll(",", "")) > 0) {
            queryHolder.bonusView.setText(String.format(context.getString(R.string.txn_points), txn.getBonus()));
            queryHolder.bonusView.setVisibility(View.VISIBLE);
        } else {
            queryHolder.bonusView.setVisibility(View.GONE);
        }
        queryHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public final long getHeaderId(int position) {

        if (txns.get(position).getTxnDateTime() == null) {
            // Every row with a null date gets -1, so these rows share one header key.
            return -1;
        }
        // The id is the date rewritten in YEAR_MONTH_PATTERN and parsed as a long, so that format
        // must give digits only.
        String headerId = GeneralUtils.reformatDate(txns.get(position).getTxnDateTime(), GeneralUtils.DATE_TIME_COMPACT_PATTERN, GeneralUtils.YEAR_MONTH_PATTERN);
        // A date that cannot be reformatted comes back unchanged, so it may hold more than digits.
        if (headerId == null || !headerId.matches("\\d+")) {
            return -1;
        }
        // Rows from the same month produce the same number, so the sticky-header adapter groups
        // them under one header.
        return Long.parseLong(headerId);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_transaction_list_header_background, parent, false);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Forces the header to the full screen width. The cast relies on the view being inflated
        // against the RecyclerView parent, which gives it RecyclerView.LayoutParams.
        layoutParams.width = GeneralUtils.screenWidth;
        view.setLayoutParams(layoutParams);

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public long getItemId(int position) {

        // The int hashCode of the transaction object is widened to a long and used as the stable
        // id.
        return txns.get(position).hashCode();
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        String headerDate = GeneralUtils.reformatDate(txns.get(position).getTxnDateTime(), GeneralUtils.DATE_TIME_COMPACT_PATTERN, GeneralUtils.MONTH_YEAR_PATTERN);

        // If the date cannot be reformatted, the method returns without touching the header's text
        // view.
        if (headerDate == null) return;
        CustomTextView textView = (CustomTextView) holder.itemView.findViewById(R.id.header_text);
        textView.setText(headerDate);
    }

    @Override
    public int getItemCount() {
        return txns == null ? 0 : txns.size();
    }

    public interface PayTransactionHistoryItemListener {

    }

    /**
     * Holds the row's text views and the clickable row layout, all found by id in the constructor.
     */
    public class ObjectHolder extends RecyclerView.ViewHolder {

        CustomTextView nameView;
        CustomTextView storeView;
        CustomTextView detailView;
        CustomTextView bonusView;
        CustomTextView amountView;
        CustomTextView dateView;
        LinearLayout rowLayout;

        public ObjectHolder(View view) {
            super(view);
            rowLayout = (LinearLayout) view.findViewById(R.id.row_layout);
            nameView = (CustomTextView) view.findViewById(R.id.transaction_name);
            storeView = (CustomTextView) view.findViewById(R.id.store_name);
            detailView = (CustomTextView) view.findViewById(R.id.detail);
            bonusView = (CustomTextView) view.findViewById(R.id.bonus);
            amountView = (CustomTextView) view.findViewById(R.id.amount);
            dateView = (CustomTextView) view.findViewById(R.id.transaction_date);
        }
    }

}
