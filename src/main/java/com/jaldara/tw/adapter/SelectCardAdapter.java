/*
 * Lists SBKCards to choose from. Each row shows a bonus or balance text taken from the OTGCard
 * with the same card number, the card's pattern icon, and a gray background if it is the selected
 * row. A tap goes to listener.onCardSelected with the card and its row. When no OTGCard matches,
 * binding calls listener.onCardDetail instead of setting the text. A refresh that carries a
 * payload re-sets only the text.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.SelectCardListener;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are SBKCards. Each row's text comes from the OTGCard in otgCards that CardUtil.findCardByNo
 * matches by card number. The public fields are set directly by the caller, who notifies the
 * adapter afterwards.
 */
public class SelectCardAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    public ArrayList<QueryCardListResult.SBKCard> cards;
    public ArrayList<QueryCardResult.OTGCard> otgCards;
    /**
     * Defaults to 0, so the first row is highlighted until the caller sets another index.
     */
    public int selectedPosition;
    public boolean showBonus;
    public SelectCardListener listener;
    private Context context;

    public SelectCardAdapter(Context context) {
        cards = new ArrayList<>();
        otgCards = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView text;
        ImageView icon;
        View container;
        private SelectCardAdapter adapter;

        public ViewHolder(View view) {
            super(view);
            adapter = SelectCardAdapter.this;
            text = view.findViewById(R.id.select_card_item_card_text);
            icon = view.findViewById(R.id.item_card_icon);
            container = view.findViewById(R.id.item_container);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_select_card_recycleview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int row) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final QueryCardListResult.SBKCard card = cards.get(row);
        if (card != null) {
            // Looked up by card number rather than by row index, so the order of otgCards does not
            // have to match the order of cards.
            QueryCardResult.OTGCard otgCard = CardUtil.findCardByNo(card.getCardNo(), otgCards);
            if (otgCard != null) {
                // showBonus chooses between the bonus string and the CardUtil.getBalanceText
                // text.
                if (showBonus)
                    holder.text.setText(otgCard.getBonusString());
                else
                    holder.text.setText(CardUtil.getBalanceText(otgCard, context));

            } else if (listener != null) {
                // With no matching OTGCard the text is not set here; the listener receives the
                // card and its row instead.
                listener.onCardDetail(card, row);
            }
            CardUtil.setCardPattern(card, holder.icon);
            // Copied to a final local so the anonymous click handler can capture the row being
            // bound now.
            final int position = row;
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onCardSelected(card, position);
                }
            });
            // Both branches set the background because holders are reused. For example, with
            // selectedPosition 2, row 2 is gray, and a holder moved from row 2 to row 5 is reset
            // to transparent.
            if (row == selectedPosition) {
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
            } else {
                holder.container.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            if (listener != null) {
                // Reached only for a null entry in cards; the listener receives a null card
                // together with the row index.
                listener.onCardDetail(card, row);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The base implementation forwards to the two-argument onBindViewHolder, so a full bind
        // always runs first. A non-empty payload then re-sets only the text, using the current
        // otgCards and showBonus.
        super.onBindViewHolder(holder, position, payloads);
        if (!payloads.isEmpty()) {
            QueryCardResult.OTGCard otgCard = CardUtil.findCardByNo(cards.get(position).getCardNo(), otgCards);
            if (otgCard != null) {
                if (showBonus)
                    holder.text.setText(otgCard.getBonusString());
                else
                    holder.text.setText(CardUtil.getBalanceText(otgCard, context));

            }
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id equals the row position, so it names a place in the list rather than a
        // particular card.
        return position;
    }

}
