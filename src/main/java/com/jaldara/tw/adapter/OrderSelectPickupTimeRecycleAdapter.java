/*
 * Lists pickup time choices in a RecyclerView, one row per PickupTimeInfo in the public
 * pickupTimes list, which may be null and then shows nothing. Entries of order type 1 show a
 * delivery layout instead of a formatted HH:mm time. The row matching the public selectedTime is
 * painted with colors and a bold typeface resolved once in the constructor. When selectedTime is
 * null, an entry whose time is null gets that highlight on its delivery layout instead. Taps
 * report the entry and its position to StoreItemListener, and findPosition maps a chosen Date back
 * to its index.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.net.result.PickupTimeInfo;
import com.jaldara.tw.util.TextViewFontUtil;
import com.jaldara.tw.view.CustomTextView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrderSelectPickupTimeRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String tag = OrderSelectPickupTimeRecycleAdapter.this.getClass().getSimpleName();

    private Context context;
    private StoreItemListener listener;

    private boolean clickable = true;
    /**
     * Set from outside the adapter; getItemCount treats null as empty.
     */
    public ArrayList<PickupTimeInfo> pickupTimes;

    private final int selectedBackgroundColor;
    private final int selectedTextColor;
    private final Typeface selectedTypeface;
    /**
     * Null selects the entry with no select time (see the catch in onBindViewHolder); otherwise it
     * is matched with Date.equals, which compares exact milliseconds.
     */
    public Date selectedTime = null;
    private Date currentTime = new Date();

    public OrderSelectPickupTimeRecycleAdapter(Context context, StoreItemListener listener) {
        OrderSelectPickupTimeRecycleAdapter.this.context = context;
        OrderSelectPickupTimeRecycleAdapter.this.listener = listener;
        this.currentTime = new Date();
        setHasStableIds(true);
        // The highlight color, background and bold typeface are resolved once here and reused for
        // every selected row.
        selectedTextColor = OrderSelectPickupTimeRecycleAdapter.this.context.getResources().getColor(R.color.greenTextColor);
        selectedBackgroundColor = OrderSelectPickupTimeRecycleAdapter.this.context.getResources().getColor(R.color.darkIconColor);
        selectedTypeface = TextViewFontUtil.getBoldFont(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pick_up_time, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder is kept out of recycling, and a new ItemHolder over the same itemView re-runs
        // the view lookups.
        holder.setIsRecyclable(false);
        final PickupTimeInfo pickupTimeInfo = this.pickupTimes.get(position);
        ItemHolder itemHolder = new ItemHolder(holder.itemView);
        // Locale.US keeps the 24-hour digits in ASCII; the formatter is given epoch milliseconds,
        // which DateFormat.format accepts as a Number, so 14:05 local time prints as 14:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        Format formatter = sdf;
        // Order type 1 is the delivery entry: the store layout is hidden, the delivery layout is
        // shown, and the time text is left unset.
        if (pickupTimeInfo.getOrderType() == 1) {
            itemHolder.storeLayout.setVisibility(LinearLayout.GONE);
            itemHolder.deliveryLayout.setVisibility(LinearLayout.VISIBLE);
        } else {
            // Any other type shows the formatted time, and getSelectTime() is dereferenced here,
            // so it must be non-null for these types.
            itemHolder.deliveryLayout.setVisibility(LinearLayout.GONE);
            itemHolder.timeText.setText(formatter.format(pickupTimeInfo.getSelectTime().getTime()));
        }

        try {
            // Calling equals on a null select time throws, which routes such an entry into the
            // catch below; a non-null time is highlighted only when it equals selectedTime
            // exactly, and every other row is reset to white.
            if (pickupTimeInfo.getSelectTime().equals(this.selectedTime)) {
                itemHolder.container.setBackgroundColor(this.selectedBackgroundColor);
                itemHolder.timeText.setTextColor(this.selectedTextColor);
                itemHolder.timeText.setTypeface(this.selectedTypeface);
            } else {
                itemHolder.container.setBackgroundColor(OrderSelectPickupTimeRecycleAdapter.this.context.getResources().getColor(R.color.white));
            }
        } catch (NullPointerException e) {
            // Reached only for an entry with no time; its delivery layout and both labels get the
            // highlight while selectedTime is null, and otherwise it keeps its default look.
            if (OrderSelectPickupTimeRecycleAdapter.this.selectedTime ==  null) {
                itemHolder.deliveryLayout.setBackgroundColor(OrderSelectPickupTimeRecycleAdapter.this.selectedBackgroundColor);
                itemHolder.leftText.setTextColor(OrderSelectPickupTimeRecycleAdapter.this.selectedTextColor);
                itemHolder.rightText.setTextColor(OrderSelectPickupTimeRecycleAdapter.this.selectedTextColor);
                itemHolder.leftText.setTypeface(OrderSelectPickupTimeRecycleAdapter.this.selectedTypeface);
                itemHolder.rightText.setTypeface(OrderSelectPickupTimeRecycleAdapter.this.selectedTypeface);
            }
        }
        // The entry and position are captured at bind time; the callback fires only when a
        // listener is present and clickable is set.
        itemHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(OrderSelectPickupTimeRecycleAdapter.this.listener != null && OrderSelectPickupTimeRecycleAdapter.this.clickable) {
                    OrderSelectPickupTimeRecycleAdapter.this.listener.onPickupTimeSelected(pickupTimeInfo, position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an id identifies a slot, not a particular time.
        return position;
    }

    @Override
    public int getItemCount() {
        return OrderSelectPickupTimeRecycleAdapter.this.pickupTimes == null? 0: OrderSelectPickupTimeRecycleAdapter.this.pickupTimes.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private OrderSelectPickupTimeRecycleAdapter adapter;

        RelativeLayout container;
        CustomTextView timeText;
        CustomTextView leftText;
        CustomTextView rightText;
        LinearLayout deliveryLayout;
        LinearLayout storeLayout;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            adapter = OrderSelectPickupTimeRecycleAdapter.this;
            container = itemView.findViewById(R.id.pickup_time_layout);
            timeText = itemView.findViewById(R.id.time_text);
            leftText = itemView.findViewById(R.id.left_text);
            rightText = itemView.findViewById(R.id.right_text);
            deliveryLayout = itemView.findViewById(R.id.delivery_layout);
            storeLayout = itemView.findViewById(R.id.store_layout);
        }
    }

    /**
     * Linear search for the first entry whose select time equals date; entries with a null time
     * never match. It returns 0 when the list is null, when date is null (the NullPointerException
     * is caught), or when nothing matches, so 0 is also the answer for a real match at index 0.
     * For times 10:00, 10:30 and 11:00, a date of 10:30 gives 1 and 12:00 gives 0.
     */
    public final int findPosition(Date date) {
        if (OrderSelectPickupTimeRecycleAdapter.this.pickupTimes == null)
            return 0;

        try {
            for (int i = 0 ; i < OrderSelectPickupTimeRecycleAdapter.this.pickupTimes.size() ; i++) {
                if (date.equals(OrderSelectPickupTimeRecycleAdapter.this.pickupTimes.get(i).getSelectTime())) {
                    return i;
                }
            }
        } catch (NullPointerException e) {
            return 0;
        }
        return 0;
    }

    /**
     * Receives the tapped PickupTimeInfo and the adapter position it was bound at.
     */
    public interface StoreItemListener {
        public void onPickupTimeSelected(PickupTimeInfo item, int position);
    }
}
