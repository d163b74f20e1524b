/*
 * Shows star transaction history in a RecyclerView whose rows are grouped under sticky date
 * headers from the timehop sticky-headers library. For each row, onBindViewHolder turns the
 * entry's numeric type into a title and picks redeemed or earned stars by type and by the
 * fragmentName given at construction. It then adds any adjustment and writes the total, the date
 * and the last-row padding. getHeaderId turns each row's date into a number, so rows that give the
 * same number share one header, and onBindHeaderViewHolder writes that header's month text. The
 * list passed to the constructor is held as given and read on every call.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class RewardsHistoryStarStickyHeaderRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter {

    private Context context;
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> histories;
    /**
     * Scratch value rebuilt for every row in onBindViewHolder and reset there before use, so one
     * row's store never leaks into the next.
     */
    private String storeLabel;
    /**
     * Compared with "GoldStarFragment" so that, on that tab, expiry rows count redeemed stars and
     * skip the adjustment.
     */
    private String fragmentName;

    public RewardsHistoryStarStickyHeaderRecycleAdapter(Context context, ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> histories, String fragmentName) {
        this.context = context;
        this.histories = histories;
        this.fragmentName = fragmentName;
        // Set in the constructor because RecyclerView refuses this change once the adapter has
        // observers; the ids come from getItemId.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_starts, viewGroup, false);

        return new ObjectHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        // Wraps the recycled itemView in a fresh ObjectHolder, which looks its views up again by
        // id instead of casting the holder passed in.
        ObjectHolder holder = new ObjectHolder(viewholder.itemView);
        QueryTransactionHistoryResult.QueryTransactionHistory history = histories.get(i);


        // Cleared first so a row whose store has no "-" part gets an empty label rather than the
        // previous row's.
        storeLabel = "";

        if (!TextUtils.isEmpty(history.getStore()) && history.getStore().split("-").length > 1) {
            // Keeps the text between the first and second "-" of the store string and appends the
            // store suffix string; e.g. "12-Central-A" gives "Central" plus the suffix. A store
            // with nothing after its first "-" gives an empty label.
            storeLabel = history.getStore().split("-")[1] + context.getString(R.string.reward_history_store_label);
        }

        // The type string is parsed to an int and matched against enum ordinals, so reordering
        // TransactionHistoryType changes which title each number gets; a non-numeric type throws
        // NumberFormatException here.
        if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.NEW_MEMBER.ordinal()) {
            holder.titleText.setText(R.string.reward_history_type_new);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.PURCHASE.ordinal()) {
            // Purchase titles wrap storeLabel in parentheses; a store string without a "-" part
            // gives "()".
            holder.titleText.setText(context.getString(R.string.loyalty_history_purchase) + "(" + storeLabel + ")");
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.REWARD_REDEMPTION.ordinal()) {
            holder.titleText.setText(R.string.reward_history_type_membership);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.BIRTHDAY.ordinal()) {
            holder.titleText.setText(R.string.reward_history_type_prize);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.STAR_ADJUSTMENT.ordinal()) {
            holder.titleText.setText(R.string.reward_history_type_adjustment);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.PROMOTION.ordinal()) {
            holder.titleText.setText(R.string.reward_history_type_promotion);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.REFUND.ordinal()) {
            holder.titleText.setText(R.string.reward_history_type_refund);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.LEVEL_REWARD.ordinal()) {
            holder.titleText.setText(R.string.reward_history_type_level_reward);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.STAR_EXPIRE.ordinal()) {
            holder.titleText.setText(R.string.reward_history_type_expired);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.CUSTOMER_EXP.ordinal()) {
            holder.titleText.setText(R.string.reward_history_type_customer_exp);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.GOLD_STAR_REDEMPTION_STORE.ordinal()) {
            // Store gold-star redemptions join the label with "-" instead of parentheses.
            holder.titleText.setText(context.getString(R.string.reward_history_type_gold_star_redemption_store) + "-" + storeLabel);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.STAR_REDEMPTION_RETURN.ordinal()) {
            holder.titleText.setText(R.string.reward_history_type_gold_star_redemption_return);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.GOLD_STAR_REDEMPTION_WEB.ordinal()) {
            holder.titleText.setText(R.string.reward_history_type_star_redemption_web);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.EC_SALES_ORDER.ordinal()) {
            holder.titleText.setText(R.string.reward_history_ecommerce_sales_order);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.EC_RETURN_ORDER.ordinal()) {
            holder.titleText.setText(R.string.reward_history_ecommerce_return_order);
        } else if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.EC_BONUS_STAR.ordinal()) {
            holder.titleText.setText(R.string.reward_history_ecommerce_bonus_star);
        } else {
            // Any type not matched above falls back to the entry's getTransactionTypeinChinese
            // text.
            holder.titleText.setText(history.getTransactionTypeinChinese());
        }


        // Stays 0 unless both earned and redeemed values are present, leaving only the adjustment
        // in the total.
        int star = 0;

        if (history.getStarsEarned() != null && history.getStarsRedeemed() != null) {
            // Redemptions, and expiries on the gold star tab, count the redeemed stars instead of the earned ones
            if ((Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.STAR_EXPIRE.ordinal() && fragmentName.equals("GoldStarFragment")) ||
                    (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.GOLD_STAR_REDEMPTION_STORE.ordinal()) ||
                    (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.STAR_REDEMPTION_RETURN.ordinal())
                    || (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.GOLD_STAR_REDEMPTION_WEB.ordinal())) {
                // For example, a store redemption with redeemed "30" gives star 30 whatever its
                // earned value is.
                star = Integer.parseInt(history.getStarsRedeemed());
            } else {
                // For example, a purchase with earned "10" gives star 10.
                star = Integer.parseInt(history.getStarsEarned());
            }
        }

        int adjusted = 0;
        // A null adjustment counts as 0; a non-numeric one throws NumberFormatException from
        // parseInt.
        if (history.getStarsAdjusted() != null) {
            adjusted = Integer.parseInt(history.getStarsAdjusted());
        }

        int distinct;

        // Gold-star expiries show star alone: redeemed "5" with adjusted "3" shows 5, while a
        // purchase with earned "10" and adjusted "2" shows 12.
        if (Integer.valueOf(history.getType()) == GlobalClass.TransactionHistoryType.STAR_EXPIRE.ordinal() && fragmentName.equals("GoldStarFragment")) {
            distinct = star;
        } else {
            distinct = star + adjusted;
        }

        // Fills the loyalty_stars_point_plus format string with the computed total.
        holder.pointsText.setText(String.format(context.getString(R.string.loyalty_stars_point_plus), distinct));

        String displayDate = GeneralUtils.formatIsoToSlashDate(history.getTransactionDate());
        holder.dateText.setText(displayDate);

        // Extra bottom padding on the last row
        if (holder.container.getTag(R.id.exploreRow) == null) {
            // Stores the layout's own bottom padding the first time this view is bound, so a
            // recycled view that once served as the last row can get it back.
            holder.container.setTag(R.id.exploreRow, holder.container.getPaddingBottom());
        }
        // For example, with an inflated padding of 20, the last row gets 100; when that view is
        // rebound at another position, the stored 20 is restored.
        int bottomPadding = i == histories.size() - 1 ? 100 : (Integer) holder.container.getTag(R.id.exploreRow);
        holder.container.setPadding(holder.container.getPaddingLeft(), holder.container.getPaddingTop(), holder.container.getPaddingRight(), bottomPadding);
    }

    @Override
    public final long getHeaderId(int position) {
        // Every row with a null date returns -1 and so falls under one shared header.
        if (histories.get(position).getTransactionDate() == null) {
            return -1;
        }

        // The date is reformatted with YEAR_MONTH_PATTERN and parsed as a long, so that format
        // must yield only digits. Its precision decides grouping: rows whose dates give the same
        // string share a header.
        String dateString =
                GeneralUtils.reformatDate(histories.get(position).getTransactionDate(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.YEAR_MONTH_PATTERN);
        long date = Long.parseLong(dateString);
        return date;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_header, viewGroup, false);
        // Forces the header's width to GeneralUtils.screenWidth as it stands when the header is
        // created, replacing the width from the inflated layout.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.width = GeneralUtils.screenWidth;
        itemView.setLayoutParams(lp);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int i) {

        // Shows the month of the row at position i, so every row under one header must give the
        // same MONTH_YEAR_PATTERN text.
        String displayDate = GeneralUtils.reformatDate(histories.get(i).getTransactionDate(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.MONTH_YEAR_PATTERN);
        CustomTextView date = (CustomTextView) viewholder.itemView.findViewById(R.id.headerDate);
        date.setText(displayDate);
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the entry's hashCode, as required by setHasStableIds(true) in the
        // constructor.
        return histories.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return histories == null ? 0 : histories.size();
    }

    /**
     * Holds the row views looked up by id in row_starts; the container is the view whose bottom
     * padding is adjusted.
     */
    public class ObjectHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        CustomTextView titleText;
        CustomTextView dateText;
        CustomTextView pointsText;
        private CustomTextView extraText;

        public ObjectHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.exploreRow);
            titleText = (CustomTextView) itemView.findViewById(R.id.historyTitle);
            pointsText = (CustomTextView) itemView.findViewById(R.id.points);
            extraText = (CustomTextView) itemView.findViewById(R.id.extra);
            dateText = (CustomTextView) itemView.findViewById(R.id.historyDate);
        }
    }


}
