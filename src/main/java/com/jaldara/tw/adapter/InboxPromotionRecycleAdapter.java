/*
 * Binds inbox store events and promotions to rows, taking the title, date and image from whichever
 * result type each element is. Each row shows an unread marker based on InboxUtil.isEventShown,
 * and can get a purple background when highlightUnread is set. In edit mode a checkbox writes the
 * selected flag back into the list element and reports onSelectionChanged. Outside edit mode,
 * tapping the detail button or the click area records the event as read for userId, refreshes
 * every row and passes the element to onItemClick. userId is the member id when logged in and
 * "GUEST" otherwise, and setData copies the caller's list into the adapter's own list.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jaldara.tw.util.NoiseKey;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.net.result.QueryPromotionResult;
import com.jaldara.tw.net.result.StoreEventResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.InboxUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InboxPromotionRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String TAG = getClass().getSimpleName();
    /**
     * Public and set from outside; bind reads it to show or hide checkboxes, and the click
     * handlers read it again at tap time.
     */
    public boolean isEditMode = false;
    ItemClickListener listener;
    /**
     * Fixed at construction; when false, rows keep a white background even if unread.
     */
    private final boolean highlightUnread;
    public ArrayList<StoreEventResult> storeEvents;
    /**
     * Key of the per-user sub-map in the read-state map, so guests share the single "GUEST" entry.
     */
    public String userId;

    public interface ItemClickListener {
        void onItemClick(StoreEventResult storeEventResult);

        void onSelectionChanged();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout clickArea;
        /**
         * Field initialisers run after super(view) has set itemView, so this lookup is valid
         * before the constructor body runs.
         */
        private LinearLayout contentLayout = ((LinearLayout) this.itemView.findViewById(R.id.contentLayout));
        CustomTextView dateText;
        CustomTextView detailButton;
        CircularImageView imageView;
        AppCompatCheckBox checkBox;
        RelativeLayout checkContainer;
        RelativeLayout rootLayout;
        RelativeLayout unreadIndicator;
        CustomTextView titleText;

        public ItemHolder(View view) {
            super(view);
            this.unreadIndicator = (RelativeLayout) view.findViewById(R.id.unreadIndicator);
            this.titleText = (CustomTextView) view.findViewById(R.id.titleTextView);
            this.dateText = (CustomTextView) view.findViewById(R.id.validdateTextView);
            this.detailButton = (CustomTextView) view.findViewById(R.id.detailTextView);
            this.imageView = (CircularImageView) view.findViewById(2131296428);
            this.checkContainer = (RelativeLayout) view.findViewById(R.id.checkContainer);
            this.checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkBox);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);
            this.clickArea = (LinearLayout) view.findViewById(R.id.clickArea);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String title;
        String date;
        // The holder is excluded from recycling, and a fresh ItemHolder is built around its view
        // on every bind, repeating the view lookups.
        holder.setIsRecyclable(false);
        final ItemHolder itemHolder = new ItemHolder(holder.itemView);
        StoreEventResult storeEventResult = this.storeEvents.get(position);
        InboxUtil.getEventKey(this.storeEvents.get(position));
        String imageUrl = "";
        // A promotion is tested first because it is also held as a StoreEventResult, and the
        // general branch below would otherwise catch it.
        if (storeEventResult instanceof QueryPromotionResult.QueryPromotion) {
            QueryPromotionResult.QueryPromotion queryPromotion = (QueryPromotionResult.QueryPromotion) this.storeEvents.get(position);
            title = queryPromotion.getName();
            try {
                // Converts the ISO date-time start date to slash format; if parsing throws, the
                // fallback turns 'T' into a space and '-' into '/' and drops a midnight time,
                // which can leave a trailing space.
                date = GeneralUtils.reformatDate(queryPromotion.getStartDate(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN);
            } catch (Exception e) {
                date = queryPromotion.getStartDate().replace("T", " ").replace("-", "/").replace("00:00:00", "");
                e.printStackTrace();
            }
            // Promotions without a local image result keep the empty imageUrl, so no image load is
            // started for them.
            if (queryPromotion.getLocalPromotionImageResult() != null) {
                queryPromotion.getLocalPromotionImageResult().getSmallImageUrl();
                LogUtil.trace();
                imageUrl = queryPromotion.getLocalPromotionImageResult().getSmallImageUrl();
            }
        } else if (storeEventResult instanceof StoreEventResult) {
            StoreEventResult storeEvent = this.storeEvents.get(position);
            title = storeEvent.getTitle();
            date = storeEvent.getEventDate();
            imageUrl = storeEvent.getSmallEventImage();
        } else {
            title = "";
            date = "";
        }
        // Restores the check state from the element's selected flag, which the edit-mode listener
        // below keeps up to date.
        if (this.storeEvents.get(position).isSelected()) {
            itemHolder.checkBox.setChecked(true);
        } else {
            itemHolder.checkBox.setChecked(false);
        }
        // A row counts as unread unless InboxUtil.isEventShown says otherwise.
        boolean unread = true;
        if (!InboxUtil.isEventShown(storeEventResult)) {
            itemHolder.unreadIndicator.setVisibility(View.VISIBLE);
        } else {
            itemHolder.unreadIndicator.setVisibility(View.INVISIBLE);
            unread = false;
        }
        // Both conditions must hold for the highlight; otherwise -1, which is opaque white as an
        // ARGB int, is used.
        if (this.highlightUnread && unread) {
            itemHolder.rootLayout.setBackgroundColor(this.context.getResources().getColor(R.color.gradients_purple));
        } else {
            itemHolder.rootLayout.setBackgroundColor(-1);
        }
        itemHolder.titleText.setText(title);
        itemHolder.dateText.setText(date);
        if (!TextUtils.isEmpty(imageUrl)) {
            // The default inbox drawable is used both while loading and on error, and GIF
            // animation is disabled, so animated images show as a still frame.
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.inbox_store_event_default).error(R.drawable.inbox_store_event_default).priority(Priority.HIGH);
            Glide.with(this.context).load(imageUrl).apply(requestOptions.set(GifOptions.DISABLE_ANIMATION, Boolean.valueOf(true)).dontAnimate()).into(itemHolder.imageView);
        } else {
            LogUtil.trace();
        }
        if (this.isEditMode) {
            itemHolder.checkContainer.setVisibility(View.VISIBLE);
            // The listener captures the bind-time position and writes the new state into that list
            // element, so a later rebind shows the same check state.
            itemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    InboxPromotionRecycleAdapter.this.storeEvents.get(position).setSelected(isChecked);
                    if (InboxPromotionRecycleAdapter.this.listener != null) {
                        InboxPromotionRecycleAdapter.this.listener.onSelectionChanged();
                    }
                }
            });
        } else {
            itemHolder.checkContainer.setVisibility(View.GONE);
        }
        itemHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored in edit mode, so selecting rows never marks them read or opens
                // them.
                if (!InboxPromotionRecycleAdapter.this.isEditMode) {
                    // Load the stored read-state map, mark this item as read for the current user and store it back
                    Object[] args = new Object[0];
                    int seed1 = NoiseKey.next();
                    int seed2 = NoiseKey.next();
                    Map map = (Map) GlobalClass.dispatch(seed1, -1166172685, NoiseKey.next(), seed2, 1166172699, NoiseKey.next(), args);
                    // The map is keyed by userId; a user with no entry yet starts from an empty
                    // sub-map that is stored only if a write happens.
                    Map userMap = (Map) map.get(InboxPromotionRecycleAdapter.this.userId);
                    if (userMap == null) {
                        userMap = new HashMap();
                    }
                    String readKey = InboxUtil.getEventKey(InboxPromotionRecycleAdapter.this.storeEvents.get(position));
                    // Saves only when the key is absent or "0"; an item already at "1" skips the
                    // save but still refreshes the list and calls onItemClick.
                    if (userMap.get(readKey) == null || "0".equals(userMap.get(readKey))) {
                        userMap.put(readKey, "1");
                        map.put(InboxPromotionRecycleAdapter.this.userId, userMap);
                        Object[] saveArgs = {map};
                        int seed3 = NoiseKey.next();
                        int seed4 = NoiseKey.next();
                        GlobalClass.dispatch(seed3, -1335985948, NoiseKey.next(), seed4, 1335985964, NoiseKey.next(), saveArgs);
                    }
                    // Rebinds every row so that isEventShown is asked again and the unread marker
                    // and highlight follow the new state.
                    InboxPromotionRecycleAdapter.this.notifyDataSetChanged();
                    if (InboxPromotionRecycleAdapter.this.listener != null) {
                        InboxPromotionRecycleAdapter.this.listener.onItemClick(InboxPromotionRecycleAdapter.this.storeEvents.get(position));
                    }
                }
            }
        });
        // The click area behaves exactly like the detail button: the same read-marking, refresh
        // and callback.
        itemHolder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!InboxPromotionRecycleAdapter.this.isEditMode) {
                    // Load the stored read-state map, mark this item as read for the current user and store it back
                    Object[] args = new Object[0];
                    int seed1 = NoiseKey.next();
                    int seed2 = NoiseKey.next();
                    Map map = (Map) GlobalClass.dispatch(seed1, -1166172685, NoiseKey.next(), seed2, 1166172699, NoiseKey.next(), args);
                    Map userMap = (Map) map.get(InboxPromotionRecycleAdapter.this.userId);
                    if (userMap == null) {
                        userMap = new HashMap();
                    }
                    String readKey = InboxUtil.getEventKey(InboxPromotionRecycleAdapter.this.storeEvents.get(position));
                    if (userMap.get(readKey) == null || "0".equals(userMap.get(readKey))) {
                        userMap.put(readKey, "1");
                        map.put(InboxPromotionRecycleAdapter.this.userId, userMap);
                        Object[] saveArgs = {map};
                        int seed3 = NoiseKey.next();
                        int seed4 = NoiseKey.next();
                        GlobalClass.dispatch(seed3, -1335985948, NoiseKey.next(), seed4, 1335985964, NoiseKey.next(), saveArgs);
                    }
                    InboxPromotionRecycleAdapter.this.notifyDataSetChanged();
                    if (InboxPromotionRecycleAdapter.this.listener != null) {
                        InboxPromotionRecycleAdapter.this.listener.onItemClick(InboxPromotionRecycleAdapter.this.storeEvents.get(position));
                    }
                }
            }
        });
        // Forces the row width to the screen width after binding, whatever the layout file sets.
        itemHolder.rootLayout.getLayoutParams().width = GeneralUtils.screenWidth;
    }

    @Override
    public long getItemId(int i) {
        // With setHasStableIds(true) in the constructor, each row's id is simply its position.
        return (long) i;
    }

    /**
     * Creates the list on first use, then clears it and copies in the given elements, so the
     * caller's list object is not kept.
     */
    public void setData(ArrayList<StoreEventResult> arrayList) {
        if (this.storeEvents == null) {
            this.storeEvents = new ArrayList();
        }
        this.storeEvents.clear();
        this.storeEvents.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has created the list.
        ArrayList<StoreEventResult> arrayList = this.storeEvents;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public InboxPromotionRecycleAdapter(Context context, boolean highlightUnread, ItemClickListener itemClickListener) {
        this.context = context;
        this.listener = itemClickListener;
        setHasStableIds(true);
        this.highlightUnread = highlightUnread;
        // Guests share the fixed id "GUEST"; logged-in users are keyed by the member id from
        // SharedPreferencesHelper.
        String currentUserId = "GUEST";
        if (StarbucksApplication.isLoggedIn()) {
            currentUserId = SharedPreferencesHelper.getInstance().getMemberId();
        }
        this.userId = currentUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // the row itself.
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adpter_notice_cell, viewGroup, false));
    }
}
