/*
 * Shows a list of strings in a dimmed dialog pinned to the bottom of the screen and reports taps
 * through a listener the caller supplies. The caller sets items, title, itemClickListener and
 * dismissOnSelect before the view is created. onCreateView configures the window, measures the
 * display and calls config, which reads those fields to build a CustomTextAdapter. A tap goes to
 * itemClickListener first, then dismisses the dialog when dismissOnSelect is true; a cancel button
 * and a dismiss view also close it.
 */
package com.jaldara.tw.ui.dialog.bottomSheet;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.adapter.CustomTextAdapter;
import com.jaldara.tw.listener.DialogDismissListener;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class ListSelectorBottomSheetDialog extends BaseDialogFragment {

    public String simpleName = this.getClass().getSimpleName();
    public String title;
    private int sheetWidth;
    private int sheetHeight;
    private DialogDismissListener dismissListener;
    private View sheetContainer;
    private RecyclerView recyclerView;
    private CustomTextView titleView;
    private View cancelView;
    private View dismissView;

    /**
     * Handed to the adapter by reference in config, so the adapter reads this same list object.
     */
    public ArrayList<String> items = new ArrayList<>();
    public OnClickListener itemClickListener;
    /**
     * When false, an item tap leaves the dialog open.
     */
    public boolean dismissOnSelect = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is made transparent and full size, with a 0.7 dim behind it and its content
        // placed at the bottom; a touch outside cancels it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.7f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        final int width = display.getWidth();
        final int height = display.getHeight();

        sheetWidth = width;
        // The sheet width equals the display width and the height is 80% of the display height, so
        // a 1080 by 2000 display gives 1080 and 1600.
        sheetHeight = (int)(height * 0.8);

        View view = inflater.inflate(R.layout.fragment_list_selector, null);
        sheetContainer = view.findViewById(R.id.sheet_container);
        recyclerView = view.findViewById(R.id.recyclerView);
        titleView = view.findViewById(R.id.title);
        cancelView = view.findViewById(R.id.cancel_button);
        dismissView = view.findViewById(R.id.dismiss_view);

        // config needs the views looked up above and sheetWidth already computed.
        config();
        return view;
    }

    @Override
    public void config() {
        super.config();

        // Only the width is applied to the sheet container here.
        sheetContainer.getLayoutParams().width = sheetWidth;

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        CustomTextAdapter adapter = new CustomTextAdapter(getContext());
        adapter.items = items;
        // The caller's listener runs before any dismissal, so it handles the selection while the
        // dialog is still showing; the tag read afterwards is only traced.
        adapter.onItemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
                if (dismissOnSelect) {
                    getDialog().dismiss();
                }
                Integer pos = (Integer)v.getTag();
                LogUtil.trace();
            }
        };
        recyclerView.setAdapter(adapter);
        // An empty or null title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Beyond the base dismissal, only a trace is logged; no listener is notified here.
        super.onDismiss(dialog);
        LogUtil.trace();
    }
}
