/*
 * Lists OTGCards to choose from for a transfer. Each row shows the card's bonus or balance text,
 * its pattern icon, and a gray background if it is the row at selectedPosition. A tap goes to
 * listener.onCardSelected with the card and its row. The caller fills cards, selectedPosition and
 * showBonus directly and then refreshes the adapter. A refresh that carries a payload re-sets only
 * the text.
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
import com.jaldara.tw.listener.SelectCardForTransferListener;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectCardForTransferAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    public ArrayList<QueryCardResult.OTGCard> cards;
    /**
     * Defaults to 0, so the first row is highlighted until the caller chooses another.
     */
    public int selectedPosition;
    /**
     * When true the row shows getBonusString, and when false the CardUtil.getBalanceText text. It
     * is read on every bind, so a change shows on the next refresh.
     */
    public boolean showBonus;
    public SelectCardForTransferListener listener;
    private Context context;

    public SelectCardForTransferAdapter(Context context) {
        cards = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView text;
        ImageView icon;
        View container;
        private SelectCardForTransferAdapter adapter;

        public ViewHolder(View view) {
            super(view);
            adapter = SelectCardForTransferAdapter.this;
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
        final QueryCardResult.OTGCard card = cards.get(row);
        // A null entry gets no text, icon, click handler or background update.
        if (card != null) {
            if (showBonus)
                holder.text.setText(card.getBonusString());
            else
                holder.text.setText(CardUtil.getBalanceText(card, context));
            CardUtil.setCardPattern(card, holder.icon);
            // A final copy of the row so the click handler reports the position being bound now.
            final int position = row;
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onCardSelected(card, position);
                }
            });
            // The background is set in both branches because holders are reused. For example, with
            // selectedPosition 1, row 1 is gray and every other row is transparent.
            if (row == selectedPosition) {
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
            } else {
                holder.container.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Forwards to the two-argument bind in the base class, so the full bind runs before the
        // payload-only text update below.
        super.onBindViewHolder(holder, position, payloads);
        if (!payloads.isEmpty()) {
            // The card is looked up again by its own number in this same list. The text comes from
            // whichever entry CardUtil.findCardByNo returns for that number.
            QueryCardResult.OTGCard otgCard = CardUtil.findCardByNo(cards.get(position).getCardNo(), cards);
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
        // The id equals the position, so it follows the row index rather than the card.
        return position;
    }

}
