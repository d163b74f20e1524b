/*
 * Lists stores for ordering. Each row shows the store name, a closed status, a highlight for the
 * selected store, a horizontal strip of pickup methods and an optional distance from the user. The
 * caller fills storeList and sets selectedStoreId and showDistance, and binding reads these along
 * with the user position held in OrderUtil. Taps go to a StoreItemListener: the info icon to
 * onInfoClick, and the row or pickup strip to onStoreClick. Each bind builds a new pickup adapter
 * for the row, while all rows share one view pool for their pickup strips.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.PickupInfo;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 點餐門市列表 - 顯示門市名稱、取餐方式與距離
 */
public class OrderStoreRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String tag = getClass().getSimpleName();

    public List<StoreInfoResult.StoreInfoObject> storeList;

    private Context context;

    /**
     * The row whose store id equals this string gets the highlight background.
     */
    public String selectedStoreId = "";

    /**
     * Shared by every row's pickup RecyclerView, so their item views can be reused across rows.
     */
    private RecyclerView.RecycledViewPool pickupViewPool = new RecyclerView.RecycledViewPool();

    private StoreItemListener listener;

    public boolean showAddress = false;
    public boolean showHours = false;
    public boolean showDistance = false;
    /** The store screens' list state (loaded, loading, search or select mode). */
    public boolean dataLoaded, loading, searchMode, selectMode;

    /**
     * Set in the constructor and not reassigned in this class, so the opacity check below runs on
     * each bind.
     */
    private boolean enableMop;

    public OrderStoreRecycleAdapter(Context context, StoreItemListener listener) {

        this.context = context;
        this.listener = listener;
        enableMop = true;

        // Ids come from getItemId, which returns the position.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {

        // Every position reports type 1, so onCreateViewHolder inflates the store item layout and
        // binding takes the ItemHolder branch.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_store, parent, false);

            return new ItemHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_store_order, parent, false);

            return new HeaderHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        // Row holders are kept out of recycling, and a new ItemHolder wraps the bound view to look
        // up its children again.
        holder.setIsRecyclable(false);

        if (holder instanceof ItemHolder) {

            final StoreInfoResult.StoreInfoObject store = storeList.get(position);

            ItemHolder itemHolder = new ItemHolder(holder.itemView);

            if (enableMop) {

                // Full opacity only when the store allows MOP purchase, has MOP enabled and is
                // open; if any of the three is missing, the row is dimmed to 0.4.
                if (store.isEnableMOPPurchase() && store.isEnableMOP() && store.isOpen()) {
                    itemHolder.storeLayout.setAlpha(1f);
                } else {
                    itemHolder.storeLayout.setAlpha(0.4f);
                }
            }

            itemHolder.nameText.setText(store.getName());

            // Status text is set only for a closed store.
            if (OrderUtil.getStoreStatus(store) == OrderUtil.StoreStatus.close)
                itemHolder.statusText.setText(context.getString(R.string.store_status_close));

            itemHolder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onInfoClick(store);
                    }
                }
            });
            // Tapping the row or its pickup strip both report the same store through onStoreClick.
            itemHolder.storeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onStoreClick(store);
                    }
                }
            });

            itemHolder.pickupRecycler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onStoreClick(store);
                    }
                }
            });

            // String comparison against selectedStoreId picks the page-background colour for the
            // chosen store and white for the rest.
            if (store.getStoreId().equals(selectedStoreId)) {
                itemHolder.storeLayout.setBackgroundColor(context.getResources().getColor(R.color.starbucks_page_bg));
            } else {
                itemHolder.storeLayout.setBackgroundColor(context.getResources().getColor(R.color.starbucks_white));
            }

            ArrayList<StoreInfoResult.pickupItem> pickupUpItems = store.getPickupList();

            ArrayList<PickupInfo> pickups = new ArrayList<>();

            for (StoreInfoResult.pickupItem item : pickupUpItems) {

                int img = R.drawable.cluster_brown_g;

                // Maps pickup types 1 to 5 onto coloured drawables; any other type keeps the
                // type-1 drawable set just above. Example: type 3 gives the yellow cluster icon,
                // and type 9 the brown one.
                switch (item.getPickupType()) {
                    case 1:
                        img = R.drawable.cluster_brown_g;
                        break;
                    case 2:
                        img = R.drawable.cluster_orange_g;
                        break;
                    case 3:
                        img = R.drawable.cluster_yellow_g;
                        break;
                    case 4:
                        img = R.drawable.cluster_lightgreen_g;
                        break;
                    case 5:
                        img = R.drawable.cluster_green_g;
                        break;
                }

                pickups.add(new PickupInfo(img, item.getPickupName(), item.getPickupStatus(), item.getPickupType()));
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemHolder.pickupRecycler.getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            // Asks for as many items as the store has pickup methods to be prefetched when this
            // nested strip is prefetched.
            layoutManager.setInitialPrefetchItemCount(pickupUpItems.size());

            itemHolder.pickupRecycler.setLayoutManager(layoutManager);

            // A fresh adapter is made on each bind and filled before it is attached.
            ShowPickupWayAdapter pickupAdapter = new ShowPickupWayAdapter();
            pickupAdapter.pickupInfos = pickups;
            pickupAdapter.notifyDataSetChanged();

            itemHolder.pickupRecycler.setAdapter(pickupAdapter);
            itemHolder.pickupRecycler.setRecycledViewPool(pickupViewPool);

            if (showDistance) {

                // Both coordinates at exactly 0 are treated as no known position, so the distance
                // is hidden.
                if (OrderUtil.currentLongitude == 0 && OrderUtil.currentLatitude == 0) {
                    itemHolder.distanceText.setVisibility(View.INVISIBLE);
                } else {

                    itemHolder.distanceText.setVisibility(View.VISIBLE);

                    // From the user's position to the store's.
                    String distance = GlobalClass.formatDistance(
                            OrderUtil.currentLatitude, OrderUtil.currentLongitude,
                            store.getLatitude(),
                            store.getLongitude()
                    );

                    itemHolder.distanceText.setText(distance);
                }
            } else {
                // INVISIBLE rather than GONE keeps the distance slot's space in the row layout.
                itemHolder.distanceText.setVisibility(View.INVISIBLE);
            }
        } else {

            HeaderHolder headerHolder = new HeaderHolder(holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id follows the row slot rather than the store when the
        // list changes.
        return position;
    }

    /**
     * Returns the index of the first store whose id, parsed as an int, equals storeId. A null list
     * or no match gives 0, the same as a match in the first row. Example: with ids 12, 40, 7,
     * storeId 40 gives 1 and storeId 99 gives 0. A non-numeric id reached before a match makes
     * Integer.parseInt throw NumberFormatException.
     */
    public final int indexOfStoreId(int storeId) {

        if (storeList == null) {
            return 0;
        }

        int position = 0;

        for (int j = 0; j < storeList.size(); j++) {

            if (storeId == Integer.parseInt(storeList.get(j).getStoreId())) {
                position = j;
                break;
            }
        }

        return position;
    }

    /**
     * Caches a store row's views; it is created again on every bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        private OrderStoreRecycleAdapter adapter;

        LinearLayout storeLayout;
        CustomTextView nameText;
        CustomTextView statusText;
        CustomTextView distanceText;
        ImageView iconView;
        RecyclerView pickupRecycler;

        public ItemHolder(View itemView) {
            super(itemView);

            this.adapter = OrderStoreRecycleAdapter.this;

            storeLayout = (LinearLayout) itemView.findViewById(R.id.storeLayout);
            nameText = (CustomTextView) itemView.findViewById(R.id.nameText);
            statusText = (CustomTextView) itemView.findViewById(R.id.statusText);
            distanceText = (CustomTextView) itemView.findViewById(R.id.distanceText);
            iconView = (ImageView) itemView.findViewById(R.id.iconView);
            pickupRecycler = (RecyclerView) itemView.findViewById(R.id.pickupRecycler);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        private OrderStoreRecycleAdapter adapter;

        CustomTextView headerTitle;
        View headerView;

        public HeaderHolder(View itemView) {
            super(itemView);

            this.adapter = OrderStoreRecycleAdapter.this;

            headerTitle = (CustomTextView) itemView.findViewById(R.id.headerTitle);
            headerView = itemView.findViewById(R.id.headerView);
        }
    }

    /**
     * Callbacks for row taps. The adapter skips them when it was given a null listener.
     */
    public interface StoreItemListener {
        void onInfoClick(StoreInfoResult.StoreInfoObject item);

        void onStoreClick(StoreInfoResult.StoreInfoObject item);
    }
}
