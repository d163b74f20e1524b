package com.jaldara.tw.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.adapter.PayV1CardAdapter;
import com.jaldara.tw.listener.PayOtherCardListener;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.BaseDialogFragment;

import java.util.ArrayList;

/**
 * Card picker of the pay tab: lists cards in PayV1CardAdapter (otgCards gives each row its
 * status) and hands the picked card to callback.
 */
public class PickCardDialogFragment extends BaseDialogFragment {
    public ArrayList<QueryCardListResult.SBKCard> cards = new ArrayList<>();
    public ArrayList<QueryCardResult.OTGCard> otgCards = new ArrayList<>();
    public PayOtherCardListener callback;
    public PayV1CardAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_select_card, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PayV1CardAdapter(getContext());
        adapter.cards = cards;
        adapter.otgCards = otgCards;
        adapter.listener = callback;
        recyclerView.setAdapter(adapter);
        return view;
    }
}
