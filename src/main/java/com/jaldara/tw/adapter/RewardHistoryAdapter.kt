/*
 * Binds reward transaction history records into list rows. Each row shows a title set by
 * PayHistoryUtil, a stars text and the transaction date converted from ISO to slash-separated
 * form.
 */
package com.jaldara.tw.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldara.tw.R
import com.jaldara.tw.net.result.QueryTransactionHistoryResult
import com.jaldara.tw.util.GeneralUtils
import com.jaldara.tw.util.PayHistoryUtil
import com.jaldara.tw.view.CustomTextView

class RewardHistoryAdapter :BaseQuickAdapter<QueryTransactionHistoryResult.QueryTransactionHistory, QuickViewHolder>(){

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every view type is inflated from the same fixed layout resource id.
        return QuickViewHolder(2131493095, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: QueryTransactionHistoryResult.QueryTransactionHistory?
    ) {
        // A null item binds nothing, so a recycled row keeps whatever text it showed before.
        item?.let {
            // The title view gets the transaction's title and the txnno view its stars text.
            val typeTextView = holder.getView<CustomTextView>(R.id.txtv_pay_history_item_title)
            val titleTextView = holder.getView<CustomTextView>(R.id.txtv_pay_history_item_txnno)
            val dateTimeTextView = holder.getView<CustomTextView>(R.id.txtv_pay_history_item_time)

            PayHistoryUtil.setTransactionTitle(item,typeTextView,context)
            // transactionDate is read as an ISO date-time string and shown in slash-separated
            // form.
            dateTimeTextView.text = GeneralUtils.formatIsoToSlashDateTime(it.transactionDate)

            titleTextView.text = PayHistoryUtil.formatStarsText(it,context)

        }
    }

}
