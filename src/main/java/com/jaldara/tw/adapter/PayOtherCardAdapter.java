/*
 * Shows the user's cards in a RecyclerView, followed by one extra "add card" tile at the end. Each
 * card row shows the card name, masked number and card pattern image, plus a status label and
 * opacity that depend on the card's custom status. The trailing tile hides the card views and
 * shows only the add-card view. Callers set the public cards, cardHeight and listener fields
 * directly. Taps go to listener and are dropped while it is null.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.PayOtherCardListener;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class PayOtherCardAdapter extends RecyclerView.Adapter {
    /**
     * Used to resolve the strings, colors and drawables applied during binding.
     */
    private Context context;
    public ArrayList<QueryCardResult.OTGCard> cards = new ArrayList<QueryCardResult.OTGCard>();
    private LayoutInflater inflater;
    public PayOtherCardListener listener;
    private boolean enabled = false;

    /**
     * Pixel height written into the layout params of the card image or add-card view on every
     * bind, so set it before the list is bound.
     */
    public int cardHeight;

    public PayOtherCardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever cards are inserted or
        // removed before it.
        return position;
    }

    // One extra trailing item for the "add card" slot
    @Override
    public int getItemCount() {
        // An empty list still yields one item. For example, 3 cards give 4 items: positions 0 to 2
        // are cards and position 3 is the add-card tile.
        return cards.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pay_other_card_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        ViewHolder holder = (ViewHolder) rawHolder;

        // Only positions below cards.size() map to a card. The single position equal to the size
        // takes the else branch and becomes the add-card tile.
        if (position < cards.size()) {
            final QueryCardResult.OTGCard card = cards.get(position);
            // A card whose display name equals the localized non-designed card label gets an empty
            // name text. Any other card shows its display name.
            if (CardUtil.getCardDisplayName(card).equals(context.getString(R.string.Starbucks_non_designed_card))) {
                ViewHolder.getCardText(holder).setText("");
            } else {
                ViewHolder.getCardText(holder).setText(CardUtil.getCardDisplayName(card));
            }
            // Holders are recycled and may last have shown the add-card tile, so every card view's
            // visibility is set again here.
            ViewHolder.getCardImage(holder).setVisibility(View.VISIBLE);
            ViewHolder.getCardImage(holder).getLayoutParams().height = cardHeight;
            CardUtil.setCardPattern(card, ViewHolder.getCardImage(holder));
            ViewHolder.getAddCardView(holder).setVisibility(View.GONE);
            ViewHolder.getCardContainer(holder).setVisibility(View.VISIBLE);
            ViewHolder.getCardNumberView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getCardNumberView(holder).setText(CardUtil.getMaskedCardNo(card));

            // Lost cards are dimmed to 25% opacity. Unopened cards, with or without a verification
            // code, get the card_expired image at full opacity. That image replaces the one set by
            // CardUtil.setCardPattern above, so it must come after it.
            if (CardUtil.getCustomCardStatus(card).equals(CardUtil.CustomCardStatus.lostCard)) {
                ViewHolder.getStatusText(holder).setVisibility(View.VISIBLE);
                ViewHolder.getStatusText(holder).setText(context.getString(R.string.status_lost_card));
                GeneralUtils.setAlpha(ViewHolder.getCardImage(holder), 0.25f);
            } else if (CardUtil.getCustomCardStatus(card).equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode)
                    || CardUtil.getCustomCardStatus(card).equals(CardUtil.CustomCardStatus.notOpenCardNoVerificationCode)) {
                ViewHolder.getStatusText(holder).setVisibility(View.VISIBLE);
                ViewHolder.getStatusText(holder).setTextColor(context.getResources().getColor(R.color.floating_background));
                ViewHolder.getStatusText(holder).setText(context.getString(R.string.notOpenCard_status));
                GeneralUtils.setAlpha(ViewHolder.getCardImage(holder), 1f);
                ViewHolder.getCardImage(holder).setImageDrawable(context.getResources().getDrawable(R.drawable.card_expired));
            } else {
                GeneralUtils.setAlpha(ViewHolder.getCardImage(holder), 1f);
                ViewHolder.getStatusText(holder).setVisibility(View.GONE);
            }

            // Tapping the container reports only the card. Tapping the image also reports the
            // position captured at bind time.
            ViewHolder.getCardContainer(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOtgCardSelected(card);
                    }
                }
            });

            ViewHolder.getCardImage(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCardSelected(position, card);
                    }
                }
            });
        } else {

            // This undoes the card branch for a holder that may last have shown a card. The
            // container is made INVISIBLE rather than GONE, so it still takes up layout space.
            ViewHolder.getCardImage(holder).setVisibility(View.GONE);
            ViewHolder.getCardNumberView(holder).setVisibility(View.GONE);
            ViewHolder.getAddCardView(holder).getLayoutParams().height = cardHeight;
            ViewHolder.getCardContainer(holder).setVisibility(View.INVISIBLE);

            ViewHolder.getAddCardView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getStatusText(holder).setVisibility(View.GONE);
            // A recycled holder keeps its older container and image listeners, but those views are
            // hidden or invisible here.
            ViewHolder.getAddCardView(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onAddCard();
                    }
                }
            });
        }
    }

    /**
     * Finds each row view once. The static accessors read those views from a given holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View cardContainer;
        private final View addCardView;
        private final ImageView cardImage;
        private CustomTextView cardText;
        private CustomTextView cardNumberView;
        private CustomTextView statusText;

        public ViewHolder(View view) {
            super(view);
            cardText = (CustomTextView) view.findViewById(R.id.name);
            cardContainer = view.findViewById(R.id.card_container);
            cardImage = (ImageView) view.findViewById(R.id.card_image);
            addCardView = view.findViewById(R.id.add_card);
            cardNumberView = (CustomTextView) view.findViewById(R.id.card_number);
            statusText = (CustomTextView) view.findViewById(R.id.status);
        }

        static View getAddCardView(ViewHolder viewHolder) {
            return viewHolder.addCardView;
        }

        static CustomTextView getStatusText(ViewHolder viewHolder) {
            return viewHolder.statusText;
        }

        static CustomTextView getCardNumberView(ViewHolder viewHolder) {
            return viewHolder.cardNumberView;
        }

        static CustomTextView getCardText(ViewHolder viewHolder) {
            return viewHolder.cardText;
        }

        static ImageView getCardImage(ViewHolder viewHolder) {
            return viewHolder.cardImage;
        }

        static View getCardContainer(ViewHolder viewHolder) {
            return viewHolder.cardContainer;
        }
    }

}
