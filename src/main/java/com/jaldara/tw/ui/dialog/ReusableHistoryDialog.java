package com.jaldara.tw.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.adapter.PopupReusableHistoryAdapter;
import com.jaldara.tw.net.result.BorrowQueryResult;
import com.jaldara.tw.ui.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the member's reusable-cup borrow records (set data before showing).
 */
public class ReusableHistoryDialog extends BaseDialogFragment {

    /**
     * This list is read only when the view is created, so it must be set before showing.
     */
    public List<BorrowQueryResult.QueryResult.BorrowList> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.dialog_reusable_history, container, false);
        RecyclerView recyclerView = v.findViewById(R.id.reusable_history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopupReusableHistoryAdapter adapter = new PopupReusableHistoryAdapter(getActivity());
        // A null list leaves the adapter with its own list.
        if (data != null) {
            // The adapter gets this same list object. Later changes to it show up on the adapter's
            // next refresh.
            adapter.borrowList = data;
        }
        recyclerView.setAdapter(adapter);
        v.findViewById(R.id.reusable_history_close).setOnClickListener(view -> dismiss());
        return v;
    }
}
