/*
 * Inflates and fills one list-row view per history record. Payment rows show a signed,
 * currency-prefixed amount (or a bonus), a title, a date, a store and the card's last digits.
 * Transaction rows get a title chosen by transaction type, a date and a star total.
 * buildTransactionHistoryView delegates to the public setTransactionTitle and formatStarsText, and
 * buildStoreLabel feeds the purchase and store-redemption titles. Type codes are matched against
 * ordinals of GlobalClass.TransactionHistoryType, so reordering that enum's constants changes
 * which title and star rule each code gets.
 */
package com.jaldara.tw.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.QueryPaymentHistoryResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.view.CustomTextView;

public class PayHistoryUtil {

    /**
     * Build payment history view
     * 建立支付歷史
     */
    public static View buildPaymentHistoryView(QueryPaymentHistoryResult.TxnVoHistory payTransaction, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the item layout's root layout attributes are not applied
        // until the caller attaches the view to a parent.
        View
                paymentView = inflater.inflate(R.layout.my_profile_pay_history_item, null);

        CustomTextView titleTW = (CustomTextView)paymentView.findViewById(R.id.pay_history_tw_title);
        CustomTextView storeTW = (CustomTextView)paymentView.findViewById(R.id.pay_history_store);
        CustomTextView amountTW = (CustomTextView)paymentView.findViewById(R.id.pay_history_amount);
        CustomTextView dateTW = (CustomTextView)paymentView.findViewById(R.id.pay_history_date);
        CustomTextView cardTW = (CustomTextView)paymentView.findViewById(R.id.pay_history_card_number);

        // Stays empty when the amount fails to parse, or when both amount and bonus are empty, so
        // the amount view is then cleared.
        String amount = "";


        // A non-empty amount always wins over the bonus, and the bonus is shown exactly as
        // received, with no currency prefix.
        if (!TextUtils.isEmpty(payTransaction.getAmount())) {
            try {
                Double value = Double.parseDouble(payTransaction.getAmount());
                // A negative value puts the minus sign ahead of the currency label, giving "-" +
                // currency + formatted absolute value rather than currency + formatted negative
                // value.
                if (value < 0) {
                    amount = "-";
                    amount += context.getString(R.string.cny) + CardUtil.formatAmount(Math.abs(Double.parseDouble(payTransaction.getAmount())));
                } else {
                    amount = context.getString(R.string.cny) + CardUtil.formatAmount(Double.parseDouble(payTransaction.getAmount()));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(payTransaction.getBonus())) {
            amount = payTransaction.getBonus();
        }

        amountTW.setText(amount);
        titleTW.setText(payTransaction.getTxnName());
        dateTW.setText(GeneralUtils.formatCompactToSlashDateTime(payTransaction.getTxnDateTime()));
        storeTW.setText(payTransaction.getStoreName());
        // Shows the last four characters of the card number (all of a shorter one); the card
        // number must be non-null.
        cardTW.setText(payTransaction.getCardNo().substring(Math.max(0, payTransaction.getCardNo().length() - 4)));

        return paymentView;
    }

    /**
     * Build transaction history view
     * 交易歷史建
     */
    public static View buildTransactionHistoryView(QueryTransactionHistoryResult.QueryTransactionHistory transaction, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View
                transactionView = inflater.inflate(R.layout.my_profile_transaction_history_item, null);

        CustomTextView titleTW = (CustomTextView)transactionView.findViewById(R.id.transaction_history_tw_title);
        CustomTextView storeTW = (CustomTextView)transactionView.findViewById(R.id.transaction_history_location);
        CustomTextView dateTW = (CustomTextView)transactionView.findViewById(R.id.transaction_history_date);

        setTransactionTitle(transaction, titleTW, context);
        dateTW.setText(GeneralUtils.formatIsoToSlashDate(transaction.getTransactionDate()));
        storeTW.setText(formatStarsText(transaction, context));

        return transactionView;
    }

    /**
     * Each comparison parses the type string again with Integer.valueOf, so a null or non-numeric
     * type throws NumberFormatException. The boxed Integer is unboxed against the int ordinal, so
     * == compares numbers, not references. Any numeric type that matches no listed constant shows
     * the record's own transaction-type text.
     */
    public static void setTransactionTitle(QueryTransactionHistoryResult.QueryTransactionHistory transaction, CustomTextView view, Context context) {
        // Computed for every type, but only the purchase branch and the gold-star store redemption
        // branch use it.
        String storeLabel = buildStoreLabel(transaction, context);
        if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.NEW_MEMBER.ordinal()) {
            view.setText(R.string.transaction_history_new_member);
        } else if ((Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.PURCHASE.ordinal()) ||
                    (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.INSTORE_PURCHASE.ordinal()) ||
                    (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.MOP_PURCHASE.ordinal())) {
            // For store "A-101" this gives purchase text + "(101" + store suffix + ")". For a
            // store without a hyphen the parentheses are left empty.
            view.setText(context.getString(R.string.transaction_history_purchase) + "(" + storeLabel + ")");
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.REWARD_REDEMPTION.ordinal()) {
            view.setText(R.string.transaction_history_reward_redemption_instore);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.BIRTHDAY.ordinal()) {
            view.setText(R.string.transaction_history_birthday);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.STAR_ADJUSTMENT.ordinal()) {
            view.setText(R.string.transaction_history_star_adjustment);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.PROMOTION.ordinal()) {
            view.setText(R.string.transaction_history_promotion);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.REFUND.ordinal()) {
            view.setText(R.string.transaction_history_refund);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.LEVEL_REWARD.ordinal()) {
            view.setText(R.string.transaction_history_star_level_reward);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.STAR_EXPIRE.ordinal()) {
            view.setText(R.string.transaction_history_star_expiration);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.CUSTOMER_EXP.ordinal()) {
            view.setText(R.string.transaction_history_member_expiration);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.GOLD_STAR_REDEMPTION_STORE.ordinal()) {
            // Joined with a hyphen, so an empty store label leaves a trailing "-".
            view.setText(context.getString(R.string.transaction_history_gold_star_redemption_store) + "-" + storeLabel);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.STAR_REDEMPTION_RETURN.ordinal()) {
            view.setText(R.string.transaction_history_star_redemption_return);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.GOLD_STAR_REDEMPTION_WEB.ordinal()) {
            view.setText(R.string.transaction_history_gold_star_redemption_web);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.EC_SALES_ORDER.ordinal()) {
            view.setText(R.string.transaction_history_ec_sale_order);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.EC_RETURN_ORDER.ordinal()) {
            view.setText(R.string.transaction_history_ec_return_order);
        } else if (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.EC_BONUS_STAR.ordinal()) {
            view.setText(R.string.transaction_history_ec_bonus_star);
        } else
            view.setText(transaction.getTransactionTypeinChinese());
    }

    /**
     * The store is expected as "prefix-id", and only the part after the first hyphen is kept. For
     * example, "A-101" gives "101" plus the store suffix, and "A-101-B" also gives "101". A store
     * with no hyphen gives an empty label.
     */
    private static String buildStoreLabel(QueryTransactionHistoryResult.QueryTransactionHistory transaction, Context context) {
        String storeLabel = "";
        if (!TextUtils.isEmpty(transaction.getStore())) {
            String storeId = transaction.getStore();
            String[] separatedString = storeId.split("-");
            // String.split drops trailing empty strings, so "A-" splits to just ["A"] and also
            // gives an empty label.
            if (separatedString.length > 1) {
                storeId = separatedString[1] + context.getString(R.string.transaction_history_store_label);
                storeLabel = storeId;
            }
        }
        return storeLabel;
    }

    /**
     * Sums the earned count (or the redeemed count for three redemption types) and the adjusted
     * count, then inserts the sum into the localized format string. For example, earned "25" and
     * adjusted "5" produce "30". Each count is parsed with Integer.parseInt, so a non-numeric
     * value throws.
     */
    public static String formatStarsText(QueryTransactionHistoryResult.QueryTransactionHistory transaction, Context context) {
        int starsEarned = 0;
        int starsAdjusted = 0;
        // Earned and redeemed are read only when both are non-null; otherwise that part of the sum
        // stays 0.
        if ((transaction.getStarsEarned() != null) && (transaction.getStarsRedeemed() != null)) {
            Integer.valueOf(transaction.getType());

            // For these three redemption types, the redeemed count takes the place of the earned
            // count in the total.
            if ((Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.GOLD_STAR_REDEMPTION_STORE.ordinal()) ||
                (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.STAR_REDEMPTION_RETURN.ordinal()) ||
                    (Integer.valueOf(transaction.getType()) == GlobalClass.TransactionHistoryType.GOLD_STAR_REDEMPTION_WEB.ordinal()) ) {
                starsEarned = Integer.parseInt(transaction.getStarsRedeemed());
        } else
            starsEarned = Integer.parseInt(transaction.getStarsEarned());
        }
        // The adjustment is added on its own, even when the earned and redeemed counts were
        // skipped.
        if (transaction.getStarsAdjusted() != null) {
            starsAdjusted = Integer.parseInt(transaction.getStarsAdjusted());
        }

        Integer.valueOf(transaction.getType());

        // The sum is passed as a String, so the format resource's placeholder must accept a
        // string, such as %s; a %d would throw IllegalFormatConversionException.
        return String.format(context.getString(R.string.transaction_history_all_stars), String.valueOf(starsEarned + starsAdjusted));
    }
}
