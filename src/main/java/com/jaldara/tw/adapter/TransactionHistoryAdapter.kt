/*
 * Binds payment history records into list rows. Each row shows the transaction name, a signed
 * dollar amount or bonus text, the date, the store name and the last four characters of the card
 * number. For each non-null item every field is set, with empty text for missing values, so
 * recycled rows don't show stale content.
 */
package com.jaldara.tw.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldara.tw.R
import com.jaldara.tw.net.result.QueryPaymentHistoryResult
import com.jaldara.tw.util.CardUtil
import com.jaldara.tw.util.GeneralUtils
import com.jaldara.tw.view.CustomTextView
import kotlin.math.abs

class TransactionHistoryAdapter : BaseQuickAdapter<QueryPaymentHistoryResult.TxnVoHistory, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.pay_history_list_item_layout, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: QueryPaymentHistoryResult.TxnVoHistory?
    ) {

        item?.apply {

            val txnNameTextView = holder.getView<CustomTextView>(R.id.txtv_pay_history_item_title)
            val txnAmountTextView = holder.getView<CustomTextView>(R.id.txtv_pay_history_item_amount)
            val txtvDate = holder.getView<CustomTextView>(R.id.txtv_pay_history_item_time)
            val txtvStoreMemo = holder.getView<CustomTextView>(R.id.txtv_pay_history_item_txnno)

            // Amount takes precedence over bonus; if both are null or empty, the amount view is
            // cleared.
            var tempAmount = ""
            if (!amount.isNullOrEmpty()) {
                try {
                    // A negative amount gets its minus before the dollar sign: "-12.5" becomes "-"
                    // + dollar sign + formatAmount(12.5).
                    if (amount!!.toDouble() < 0) {
                        tempAmount += "-"
                        tempAmount += "${context.getString(R.string.text_dollar_sign)}" + CardUtil.formatAmount(
                            abs(amount.toDouble())
                        )
                    } else {
                        tempAmount += "${context.getString(R.string.text_dollar_sign)}" + CardUtil.formatAmount(amount.toDouble())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A non-numeric amount such as "abc" throws NumberFormatException and leaves
                    // the amount view blank, without falling back to bonus.
                    tempAmount = ""
                }
            } else if (!bonus.isNullOrEmpty()) {
                // Bonus text is shown as is, with no dollar sign or formatting.
                tempAmount = bonus
            }

            txnAmountTextView.text = tempAmount

            txnNameTextView.text = txnName ?: ""

            txtvDate.text = GeneralUtils.formatCompactToSlashDateTime(txnDateTime)

            txtvStoreMemo.text = storeName ?: ""

            val cardNo = cardNo
            // takeLast returns the whole string when it has fewer than four characters.
            val last4 = cardNo.takeLast(4)

            val txtvPayOrdinalNumber= holder.getView<CustomTextView>(R.id.txtv_pay_history_txnno)

            txtvPayOrdinalNumber.text = last4

        }



    }
}
