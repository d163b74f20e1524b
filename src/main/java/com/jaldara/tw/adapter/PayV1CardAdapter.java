/*
 * Shows a list of SBK payment cards as selectable rows for choosing a card to pay with. Each row's
 * status comes from the OTG card in otgCards with the same card number. A full bind sets the row
 * height, the card image and scale, the status, the tap handler and the check mark. A payload bind
 * runs that full bind and then works out the status again. The listener hears about taps on cards
 * that have an OTG match, and about cards that have none whenever they are bound.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.listener.PayOtherCardListener;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/*
    付款 - 選卡畫面
    卡片
 */

public class PayV1CardAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * cards sets the number and order of rows, and position indexes straight into it; otgCards is
     * only searched by card number and can be in any order.
     */
    public ArrayList<QueryCardListResult.SBKCard> cards = new ArrayList<>();
    public ArrayList<QueryCardResult.OTGCard> otgCards = new ArrayList<>();
    private boolean enabled = false;
    /**
     * May stay null, and every call to it is guarded; it receives onSbkCardSelected while a row is
     * bound and onCardSelected when a matched card's image is tapped.
     */
    public PayOtherCardListener listener;
    /**
     * Height in pixels for the card image; at 0 or below, the heights from the layout are kept.
     */
    public int cardHeight;

    public PayV1CardAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        context = ctx;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pay_v1_card, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private PayV1CardAdapter adapter;
        private ImageView image;
        private CustomTextView statusText;
        private View frame;
        private View checkMark;

        public ViewHolder(View v) {
            super(v);
            adapter = PayV1CardAdapter.this;
            image = v.findViewById(R.id.image);
            statusText = v.findViewById(R.id.statusText);
            frame = v.findViewById(R.id.frame);
            checkMark = v.findViewById(R.id.checkMark);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a card's id changes whenever cards is reordered or an item is
        // inserted before it.
        return position;
    }

    /*
       如果不是利用 payload 更新畫面的部分，直接用
    */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder always creates this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final QueryCardListResult.SBKCard card = cards.get(position);

        // With cardHeight 200 the row is 200 + GeneralUtils.dpToPx(8) tall, while the image, frame and
        // check mark are each 200, leaving the extra space in the row.
        if (cardHeight > 0) {
            viewHolder.itemView.getLayoutParams().height = cardHeight + GeneralUtils.dpToPx(8);
            viewHolder.image.getLayoutParams().height = cardHeight;
            viewHolder.frame.getLayoutParams().height = cardHeight;
            viewHolder.checkMark.getLayoutParams().height = cardHeight;
        }

        // The boolean returned by CardUtil.setCardPattern picks the scale type: FIT_CENTER when
        // true, FIT_XY otherwise.
        if (CardUtil.setCardPattern(card, viewHolder.image)) {
            viewHolder.image.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        } else {
            viewHolder.image.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        }

        // Status comes only from an OTGCard with the same card number; with none, the listener, if
        // set, is asked to update the card.
        QueryCardResult.OTGCard otgCard = findOtgCard(card);

        // Lost cards show the status text and fade the image to 25% opacity; any other status
        // restores full opacity.
        if (otgCard != null) {
            if (CardUtil.getCustomCardStatus(otgCard).equals(CardUtil.CustomCardStatus.lostCard)) {
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(context.getString(R.string.custom_card_status_null));
                GeneralUtils.setAlpha(viewHolder.image, 0.25f);
            } else if (CardUtil.getCustomCardStatus(otgCard).equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode) || CardUtil.getCustomCardStatus(otgCard).equals(CardUtil.CustomCardStatus.notOpenCardNoVerificationCode)) {
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.base_white));
                viewHolder.statusText.setText(context.getString(R.string.custom_card_not_open_card_no_verification_code));
                GeneralUtils.setAlpha(viewHolder.image, 1f);
                viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_108_18_card_notice));
            } else {
                GeneralUtils.setAlpha(viewHolder.image, 1f);
                viewHolder.statusText.setVisibility(View.GONE);
            }
        } else {
            // 找不到對應的 OTGCard 時，交由 listener 更新 SBK 卡片
            GeneralUtils.setAlpha(viewHolder.image, 1f);
            viewHolder.statusText.setVisibility(View.GONE);
            if (listener != null) {
                listener.onSbkCardSelected(card, position);
            }
        }

        // The OTG card is looked up again at tap time, so the callback uses otgCards as it is
        // then; with no match, or no listener, the tap does nothing. The position passed on is the
        // one captured at bind time.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    QueryCardResult.OTGCard otgCard = findOtgCard(card);
                    if (otgCard != null) {
                        LogUtil.trace();
                        listener.onCardSelected(position, otgCard);
                    }
                }
            }
        });

        // The check mark follows the card's own selected flag, so a caller must change that flag
        // and rebind the row to move it.
        if (card.isSelected()) {
            viewHolder.checkMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkMark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // RecyclerView's default three-argument bind calls the two-argument onBindViewHolder, so
        // the full bind always runs first and the block below repeats the status step only when
        // payloads exist.
        super.onBindViewHolder(viewHolder, position, payloads);
        if (!payloads.isEmpty()) {
            QueryCardListResult.SBKCard card = cards.get(position);

            QueryCardResult.OTGCard otgCard =  findOtgCard(card);
            if (otgCard != null) {
                if (CardUtil.getCustomCardStatus(otgCard).equals(CardUtil.CustomCardStatus.lostCard)) {
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    viewHolder.statusText.setText(context.getString(R.string.custom_card_status_null));
                    GeneralUtils.setAlpha(viewHolder.image, 0.25f);
                } else if (CardUtil.getCustomCardStatus(otgCard).equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode) || CardUtil.getCustomCardStatus(otgCard).equals(CardUtil.CustomCardStatus.notOpenCardNoVerificationCode)) {
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.base_white));
                    viewHolder.statusText.setText(context.getString(R.string.custom_card_not_open_card_no_verification_code));
                    GeneralUtils.setAlpha(viewHolder.image, 1f);
                    viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_108_18_card_notice));
                } else {
                    GeneralUtils.setAlpha(viewHolder.image, 1f);
                    viewHolder.statusText.setVisibility(View.GONE);
                }
            } else if (listener != null) {
                listener.onSbkCardSelected(card, position);
            }
        }
    }

    /**
     * Returns the first OTG card whose number equals the SBK card's number, or null.
     * TextUtils.equals also treats two null numbers as equal, and null entries are skipped. For
     * example, with otgCards holding A(no=1), B(no=2) and C(no=2), a card numbered 2 gets B.
     */
    public final QueryCardResult.OTGCard findOtgCard(QueryCardListResult.SBKCard card){
        if(otgCards.isEmpty()){
            return null;
        }
        for (QueryCardResult.OTGCard otgCard : otgCards) {
            if (otgCard != null && TextUtils.equals(otgCard.getCardNo(), card.getCardNo())) {
                return otgCard;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Only cards counts; extra OTG cards with no SBK partner are never shown.
        return cards.size();
    }
}
