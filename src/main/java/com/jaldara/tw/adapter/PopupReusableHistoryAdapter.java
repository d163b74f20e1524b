/*
 * Shows a user's borrow history in a RecyclerView popup, one row per record in the public
 * borrowList. Each bind parses the record's yyyyMMdd order and due dates and shows them as
 * MM/dd/yyyy. It dims the row and uses the notice color when the record has a receipt number or
 * GeneralUtils.isOverdue reports it overdue. It lists only the cups not yet returned, grouped by
 * name, one line per name with a count. The caller fills borrowList, and getItemCount reads its
 * size.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.net.result.BorrowQueryResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.view.CustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PopupReusableHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Filled by the caller; it starts empty, so the list shows no rows until records are
         * assigned.
         */
        public List<BorrowQueryResult.QueryResult.BorrowList> borrowList = new ArrayList<>();
        private Context context;
        /**
         * Rebuilt on every bind; holds the names of the cups not yet returned for the record being
         * bound.
         */
        private List<String> reusableCupNames = new ArrayList<>();

        /**
         * Looks up the four text views and the row container from an inflated
         * popup_reusable_history_item layout.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

                private PopupReusableHistoryAdapter adapter;

                private final CustomTextView orderDateView;

                private final CustomTextView namesView;

                private final CustomTextView dueDateView;

                private final CustomTextView receiptNoView;

                private final LinearLayout container;

                public ViewHolder(View view) {
                        super(view);
                        this.adapter = PopupReusableHistoryAdapter.this;

                        orderDateView = view.findViewById(R.id.order_date);
                        namesView = view.findViewById(R.id.reusable_cup_names);
                        dueDateView = view.findViewById(R.id.return_due_date);
                        receiptNoView = view.findViewById(R.id.return_receipt_no);
                        container = view.findViewById(R.id.container);
                }
        }

        public PopupReusableHistoryAdapter(final Context context) {
                this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_reusable_history_item, parent, false);

                return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Marks the holder as not recyclable, so the RecyclerView does not reuse this row
                // view for another position.
                holder.setIsRecyclable(false);

                BorrowQueryResult.QueryResult.BorrowList item = borrowList.get(position);

                // Wraps the bound row's view in a fresh ViewHolder to reach its child views,
                // whatever holder object was passed in.
                PopupReusableHistoryAdapter.ViewHolder view = new ViewHolder(holder.itemView);

                SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat fts = new SimpleDateFormat("MM/dd/yyyy");
                Date due = new Date();
                Date order = new Date();

                // Both dates start as the current time. If a string fails to parse, the stack
                // trace is printed and that date stays at now. When the due date fails first, the
                // order date is never parsed and also stays at now.
                try {
                        due = ft.parse(item.getOverdueDate());
                        order = ft.parse(item.getOrderDate());
                } catch (ParseException e) {
                        e.printStackTrace();
                }

                int textColor = context.getColor(R.color.cardTitleColor);

                String dueDate = fts.format(due);
                boolean isOverdue = GeneralUtils.isOverdue(ft.format(new Date()), dueDate);

                // A row counts as finished when it has a receipt number or is overdue. It is then
                // drawn at 40% opacity, in the notice color, with the receipt line made visible.
                if (!TextUtils.isEmpty(item.getReceiptNo()) || isOverdue) {
                        view.container.setAlpha(0.4f);
                        textColor = context.getColor(R.color.dialogDurationNotice);

                        view.receiptNoView.setVisibility(View.VISIBLE);

                        // Fills the %s placeholder of the receipt text with the receipt number.
                        // When the row is only overdue it uses an empty string, so the label still
                        // appears without a number.
                        if (!TextUtils.isEmpty(item.getReceiptNo())) {
                                String ff = context.getString(R.string.copon_qr_recipt_text);
                                ff = ff.replace("%s", item.getReceiptNo());
                                view.receiptNoView.setText(ff);
                        } else {
                                String ff = context.getString(R.string.copon_qr_recipt_text);
                                ff = ff.replace("%s", "");
                                view.receiptNoView.setText(ff);
                        }

                        // Finished rows show the formatted due date followed directly by the
                        // return-date suffix string.
                        dueDate = fts.format(due) + context.getString(R.string.return_success_return_date);
                } else {
                        // Sets full opacity explicitly for rows that have no receipt and are not
                        // overdue.
                        view.container.setAlpha(1);
                }

                view.orderDateView.setTextColor(textColor);
                view.dueDateView.setTextColor(textColor);
                view.namesView.setTextColor(textColor);

                view.orderDateView.setText(fts.format(order));
                view.dueDateView.setText(dueDate);

                reusableCupNames = new ArrayList<>();

                // Collects only cups whose isReturn() is false, so returned cups are left out of
                // the names.
                for (BorrowQueryResult.QueryResult.BorrowList.ReusableCup i : item.reusableCupList) {
                        if (!i.isReturn())
                                reusableCupNames.add(i.getReusableCupName());
                }
                // The LinkedHashMap counts each name while keeping first-seen order: names A, B, A
                // give A=2, then B=1.
                Map<String, Integer> map = new LinkedHashMap<>();
                if (reusableCupNames != null && reusableCupNames.size() > 0) {
                        for (int i = 0; i < reusableCupNames.size(); i++) {
                                LogUtil.trace();
                                if (map.get(reusableCupNames.get(i)) != null) {
                                        map.put(reusableCupNames.get(i), map.get(reusableCupNames.get((i))) + 1);
                                } else {
                                        map.put(reusableCupNames.get(i), 1);
                                }
                        }
                }
                String names = "";
                // Builds one line per name from the reuseableRowString resource, with the count in
                // %f and the name in %s. Every line after the first gets a leading newline, so
                // A=2, B=1 gives two lines and no trailing newline. If every cup is returned,
                // names stays empty.
                for (Map.Entry<String, Integer> interator : map.entrySet()) {
                        String key = interator.getKey();
                        Integer value = interator.getValue();
                        String namesRowString = context.getString(R.string.reuseableRowString);
                        namesRowString = namesRowString.replace("%f", String.valueOf(value));
                        namesRowString = namesRowString.replace("%s", key);
                        LogUtil.trace();

                        if (!TextUtils.isEmpty((names))) {
                                namesRowString = "\n" + namesRowString;
                        }
                        names = names + namesRowString;
                }

                view.namesView.setText(names);
        }

        @Override
        public int getItemCount() {
                // Returns the record count; an empty list gives 0 rows.
                if (borrowList.isEmpty())
                        return 0;
                else
                        return borrowList.size();
        }
}
