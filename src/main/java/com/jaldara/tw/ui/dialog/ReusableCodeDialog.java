package com.jaldara.tw.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.BorrowQueryResult;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.PDF417BarCodeUtils;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the code a store scans to take back borrowed reusable cups: the order number of the
 * first borrow record not yet returned as a barcode (a receipt number marks a borrow already
 * returned), and the number of cups still out.
 */
public class ReusableCodeDialog extends BaseDialogFragment {

    public List<BorrowQueryResult.QueryResult.BorrowList> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.dialog_reusable_code, container, false);
        ImageView codeImage = v.findViewById(R.id.reusable_code_image);
        CustomTextView codeText = v.findViewById(R.id.reusable_code_text);
        CustomTextView countText = v.findViewById(R.id.reusable_code_count);
        int cups = 0;
        BorrowQueryResult.QueryResult.BorrowList first = null;
        if (data != null) {
            for (BorrowQueryResult.QueryResult.BorrowList item : data) {
                if (TextUtils.isEmpty(item.getReceiptNo())) {
                    cups += item.getAmount();
                    if (first == null) {
                        first = item;
                    }
                }
            }
        }
        countText.setText(getString(R.string.reusable_cup_count, cups));
        if (first != null && first.getOrderNo() != null) {
            String code = first.getOrderNo();
            codeText.setText(code);
            try {
                codeImage.setImageBitmap(PDF417BarCodeUtils.encode(code, BarcodeFormat.PDF_417, 600, 200));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        v.findViewById(R.id.reusable_code_close).setOnClickListener(view -> dismiss());
        return v;
    }
}
