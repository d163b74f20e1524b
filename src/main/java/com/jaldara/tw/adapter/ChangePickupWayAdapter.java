/*
 * Renders a row of pickup-way choices from pickupInfos. The entry whose type equals pickupType is
 * styled with one color resource and every other entry with another, and both are passed through
 * GlobalClass.dispatch. Tapping an item reports its type to clickListener, but the adapter never
 * changes pickupType itself. The caller must set pickupType and refresh the list for the highlight
 * to move. Items whose status is 0 are drawn dimmed.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.PickupInfo;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class ChangePickupWayAdapter extends RecyclerView.Adapter {

    public interface ChangePickupWayClickListener {
        void onPickupWaySelected(int type);
    }

    private Context context;
    /**
     * Optional; while it is null, taps on an item do nothing.
     */
    public ChangePickupWayClickListener clickListener;
    /**
     * Only the Context constructor creates this list. The no-argument constructor leaves the list
     * and context null, so getItemCount or binding would then throw.
     */
    public ArrayList<PickupInfo> pickupInfos;
    /**
     * Compared with each PickupInfo.getType() to choose the highlighted color; it starts at 1.
     */
    public int pickupType = 1;

    private String keyword = "";

    public ChangePickupWayAdapter() {}

    public ChangePickupWayAdapter(Context context) {
        this.context = context;
        pickupInfos = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return pickupInfos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_change_pickup_way, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final PickupInfo info = pickupInfos.get(position);

        ViewGroup.LayoutParams params = viewHolder.container.getLayoutParams();
        // A single item keeps flexGrow 0 and stays at its natural width. With two or more items,
        // each one grows to share the row. The instanceof checks skip this step when the parent
        // does not supply Flexbox layout params.
        if (getItemCount() == 1) {
            if (params instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams) params).setFlexGrow(0);
            }
        } else {
            if (params instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams) params).setFlexGrow(1);
            }
        }

        // Chooses the background by place in the row: first, last or middle. With only one item,
        // position 0 matches first, so the left-bottom shape is used.
        if (position == 0) {
            viewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_online_payments_left_bottom));
        } else if (position == getItemCount() - 1) {
            viewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_online_payments_right_bottom));
        } else {
            viewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_online_payments_standard_bottom));
        }
        // hands the container, context and color resource to GlobalClass
        if (info.getType() == pickupType) {
            // Selected entry. This dispatch call is the same as the one in the else branch; only
            // the color resource differs.
            Object[] args = {viewHolder.container, context, R.color.select_spec_dialog_bg};
            int first = NoiseKey.next();
            int second = NoiseKey.next();
            GlobalClass.dispatch(first, -1691611152, NoiseKey.next(), second, 1691611156,
                    NoiseKey.next(), args);
        } else {
            Object[] args = {viewHolder.container, context, R.color.startbucks_stroke};
            int first = NoiseKey.next();
            int second = NoiseKey.next();
            GlobalClass.dispatch(first, -1691611152, NoiseKey.next(), second, 1691611156,
                    NoiseKey.next(), args);
        }
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Reports the type that was captured when this item was bound, not the type at
                    // the current position.
                    clickListener.onPickupWaySelected(info.getType());
                }
            }
        });

        viewHolder.icon.setImageResource(info.getImage());
        viewHolder.name.setText(info.getName());
        // Status 0 lowers the icon and label to 40% opacity.
        if (info.getStatus() == 0) {
            viewHolder.icon.setAlpha(0.4f);
            viewHolder.name.setAlpha(0.4f);
        }

    }

    @Override
    public long getItemId(int position) {
        // The position is used as the item ID, so an ID belongs to the slot rather than to the
        // PickupInfo.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private CustomTextView name;
        private LinearLayout container;
        private com.jaldara.tw.adapter.ChangePickupWayAdapter adapter;

        public ViewHolder(View convertView) {
            super(convertView);
            icon = (ImageView) convertView.findViewById(R.id.img_pickup_way);
            name = (CustomTextView) convertView.findViewById(R.id.text_pickup_way);
            container = (LinearLayout) convertView.findViewById(R.id.container_item);

            adapter = com.jaldara.tw.adapter.ChangePickupWayAdapter.this;
        }

    }
}
