/*
 * Shows a full-screen, dimmed dialog that lists cards in a RecyclerView and passes the tapped card
 * to a listener before dismissing itself. Callers fill the public fields (mode, cards, listeners,
 * preselected position) before the dialog is shown, because onCreateView reads them once when it
 * calls config to build the adapter. In transfer mode the OTG card list is shown as is. Otherwise
 * only valid cards are shown, and a detail request for a row goes through WebServiceModel with
 * CardDetailResponseListener; its result is appended to transferCards and that row is redrawn.
 */
package com.jaldara.tw.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.adapter.SelectCardAdapter;
import com.jaldara.tw.adapter.SelectCardForTransferAdapter;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.SelectCardForTransferListener;
import com.jaldara.tw.listener.SelectCardListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.BaseDialogFragment;
import com.jaldara.tw.util.LogUtil;

import java.util.ArrayList;

public class CardListDialog extends BaseDialogFragment {

    private String tag = getClass().getSimpleName();

    public SelectCardListener selectCardListener;
    public SelectCardForTransferListener selectCardForTransferListener;

    /**
     * Chooses the adapter in config: true shows transferCards with SelectCardForTransferAdapter,
     * false shows the filtered cards with SelectCardAdapter.
     */
    public boolean transferMode;

    /**
     * Passed to either adapter as its selectedPosition.
     */
    public int cardType;

    private View contentView;
    private RecyclerView recyclerView;

    public ArrayList<QueryCardListResult.SBKCard> cards = new ArrayList<>();
    public ArrayList<QueryCardResult.OTGCard> transferCards = new ArrayList<>();

    private int screenWidth;

    /**
     * Passed to either adapter as its showBonus flag.
     */
    public boolean showDisabled;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is made transparent and stretched to the full screen with a 0.7 dim behind
        // it, so the inflated layout supplies everything visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.7f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().setCanceledOnTouchOutside(true);

        // Window features must be requested before the dialog's content view is set, which for a
        // DialogFragment happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        // Only the width is kept; config applies it to the content panel.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        display.getHeight();
        screenWidth = width;

        View view = inflater.inflate(R.layout.dialog_select_card, null);
        contentView = view.findViewById(R.id.LinearLayout);
        recyclerView = view.findViewById(R.id.RecyclerView);
        // config runs only after both views are found, because it sizes contentView and sets up
        // recyclerView.
        config();
        return view;
    }

    @Override
    public void config() {
        super.config();
        contentView.getLayoutParams().width = screenWidth;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // When cards is null the whole adapter setup is skipped, including the transfer branch
        // that reads only transferCards, and the list gets no adapter.
        if (cards != null) {
            cards.size();
            LogUtil.trace();
            if (transferMode){

                SelectCardForTransferAdapter myAdapter = new SelectCardForTransferAdapter(getContext());
                // The OTG list is passed without filtering.
                myAdapter.cards = transferCards;
                myAdapter.showBonus = showDisabled;
                myAdapter.selectedPosition = cardType;

                myAdapter.listener = new SelectCardForTransferListener() {
                    @Override
                    public void onCardSelected(QueryCardResult.OTGCard card, int position) {

                        // The dialog dismisses after a tap even when no listener is set.
                        if (selectCardForTransferListener != null){
                            selectCardForTransferListener.onCardSelected(card,position);
                        }
                        getDialog().dismiss();
                    }
                };
                recyclerView.setAdapter(myAdapter);
            }else {

                SelectCardAdapter myAdapter = new SelectCardAdapter(getContext());
                ArrayList<QueryCardListResult.SBKCard> cardsForMember = new ArrayList<>();

                // Copies only cards whose isValid is true. For example, three cards with an
                // invalid middle one give a two-row list, so the position reported on selection
                // indexes this filtered list, not cards.
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).isValid()) {
                        cardsForMember.add(cards.get(i));
                    }
                }

                myAdapter.cards = cardsForMember;
                // transferCards is shared with the adapter; the detail callback below appends to
                // it and assigns it here again.
                myAdapter.otgCards = transferCards;
                myAdapter.showBonus = showDisabled;
                myAdapter.selectedPosition = cardType;

                myAdapter.listener = new SelectCardListener() {
                    @Override
                    public void onCardSelected(QueryCardListResult.SBKCard card, int position) {
                        if (selectCardListener != null) {
                            selectCardListener.onCardSelected(card, position);
                        }
                        getDialog().dismiss();
                    }

                    @Override
                    public void onCardDetail(QueryCardListResult.SBKCard card, int position) {
                        // Appends the fetched OTG card to transferCards, creating the list if it
                        // is null, and redraws only the tapped row with the payload "updatecard".
                        // Requesting detail for the same card twice appends it twice.
                        CardDetailCallback callback = new CardDetailCallback() {
                            @Override
                            public void onCardDetail(QueryCardResult.OTGCard otgCard) {
                                if (transferCards == null) {
                                    transferCards = new ArrayList<>();
                                }

                                transferCards.add(otgCard);
                                myAdapter.otgCards = transferCards;
                                myAdapter.notifyItemChanged(position, "updatecard");
                            }
                        };

                        // The guard keeps requireContext from throwing once the fragment is no
                        // longer attached. The dialog itself goes to the response listener so that
                        // errors are shown through it.
                        if (isAdded() && !isDetached()) {
                            WebServiceModel.
                                    getInstance(requireContext()).queryCardDetail(card.getCardNo(), new CardDetailResponseListener(CardListDialog.this, callback));
                        }
                    }
                };
                recyclerView.setAdapter(myAdapter);
            }

        }


    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
