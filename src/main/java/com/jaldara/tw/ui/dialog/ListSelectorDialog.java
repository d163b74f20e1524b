/*
 * Shows a full-screen, dimmed dialog that lists strings in a RecyclerView and reports the tapped
 * row to onSelectListener before closing. Callers set title, items and selectedIndex before the
 * view is created. onCreateView sizes the window, binds the views and calls config once. config
 * hands items and selectedIndex to a CustomTextAdapter and installs a click handler that notifies
 * the listener and then dismisses.
 */
package com.jaldara.tw.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.adapter.CustomTextAdapter;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class ListSelectorDialog extends BaseDialogFragment {

    private int screenWidth;

    private View root;
    private RecyclerView recyclerView;
    private CustomTextView titleView;

    public String title;
    public View.OnClickListener onSelectListener;

    public ArrayList<String> items = new ArrayList<>();
    /**
     * -1 is the value used when the caller sets no index; it is copied unchanged into the
     * adapter's selectedPosition.
     */
    public int selectedIndex = -1;

    public String simpleName = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.dimAmount = 0.7F;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);

        getDialog().getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // Pixel width of the display, which config later applies to the root view as its width.
        screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        View v = inflater.inflate(R.layout.dialog_listselector, null);
        root = v.findViewById(R.id.listselector_root);
        recyclerView = v.findViewById(R.id.recycler_view);
        titleView = v.findViewById(R.id.titleView);

        config();
        return v;
    }

    @Override
    public void config() {
        super.config();

        final ListSelectorDialog dialogFragment = this;

        // 計算長寬
        root.getLayoutParams().width = screenWidth;

        // setHasFixedSize declares that changes to the items do not change the RecyclerView's own
        // size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        CustomTextAdapter adapter = new CustomTextAdapter(getContext());
        // The adapter receives the same ArrayList object, not a copy, so the dialog's items field
        // and the adapter share one list.
        adapter.items = items;
        adapter.selectedPosition = selectedIndex;
        adapter.onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the clicked row view and runs before the dismiss; with no
                // listener a tap still closes the dialog.
                if (onSelectListener != null) onSelectListener.onClick(v);
                dialogFragment.getDialog().dismiss();

                final Integer selectedIndex = (Integer) v.getTag();
                LogUtil.trace();
            }
        };
        recyclerView.setAdapter(adapter);

        // A null or empty title hides the title view with GONE, which also removes the space it
        // would take.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
