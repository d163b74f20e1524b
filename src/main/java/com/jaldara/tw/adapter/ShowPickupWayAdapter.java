/*
 * Shows pickup options as rows, each with an icon and a name from a PickupInfo, and dims options
 * whose status is 0. When the adapter is built with the orientation "horizontal", each row's
 * container is laid out horizontally and aligned to the start, with extra padding and 16sp text.
 * Any other value, or none, keeps the arrangement from the layout file. The caller adds entries to
 * pickupInfos and then refreshes the adapter.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.net.result.PickupInfo;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class ShowPickupWayAdapter extends RecyclerView.Adapter {

    private Context context;
    public ArrayList<PickupInfo> pickupInfos;
    /**
     * Defaults to empty rather than null, so the constructors that do not set it still pass the
     * equals check in onBindViewHolder.
     */
    private String orientation = "";


    public ShowPickupWayAdapter() {
    }

    public ShowPickupWayAdapter(Context context) {
        this.context = context;
        pickupInfos = new ArrayList<PickupInfo>();

    }

    public ShowPickupWayAdapter(Context context, String orientation) {
        this.context = context;
        pickupInfos = new ArrayList<PickupInfo>();
        this.orientation = orientation;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private CustomTextView name;
        private LinearLayout container;
        private ShowPickupWayAdapter adapter;

        public ViewHolder(View view) {
            super(view);
            adapter = ShowPickupWayAdapter.this;
            image = view.findViewById(R.id.item_image);
            name = view.findViewById(R.id.item_name);
            container = view.findViewById(R.id.item_pickup_container);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_pickup_way_recycleview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        PickupInfo pickupInfo = pickupInfos.get(position);

        // Only the exact lowercase string "horizontal" switches the layout; for example,
        // "Horizontal" leaves the row as it was inflated.
        if (orientation.equals("horizontal")) {
            holder.container.setOrientation(LinearLayout.HORIZONTAL);
            holder.container.setGravity(Gravity.START);
            // The end padding of the row and the start padding of the name both use
            // GeneralUtils.dpToPx(16).
            holder.container.setPadding(0, 0, GeneralUtils.dpToPx(16), 0);
            holder.name.setPadding(GeneralUtils.dpToPx(16), 0, 0, 0);
            // setTextSize with a bare number uses scaled pixels, so this sets 16sp.
            holder.name.setTextSize(16);
        }

        holder.image.setImageResource(pickupInfo.getImage());
        holder.name.setText(pickupInfo.getName());

        // Status 0 draws the icon and the name at 40% opacity; other status values leave alpha as
        // it is.
        if (pickupInfo.getStatus() == 0) {
            holder.image.setAlpha(0.4f);
            holder.name.setAlpha(0.4f);
        }
    }

    @Override
    public int getItemCount() {
        return pickupInfos.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

}
