/*
 * Shows inbox events as list rows, each with a title, a date, a thumbnail loaded through Glide and
 * an unread badge, with an optional checkbox layout and a highlight for unread rows. Callers fill
 * it through setItems, which copies the given list into the adapter's own list, and toggle
 * selection through setEditMode; both refresh every row. In edit mode, ticking a checkbox writes
 * the choice into the event and calls onSelectionChanged. Outside edit mode, tapping a row marks
 * it read through InboxUtil, refreshes all rows and calls onItemClick with the event id and
 * position.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.net.result.StoreEventResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.InboxUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class InboxRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list of events; it stays null until the first setItems call, and
     * getItemCount treats null as an empty list.
     */
    public ArrayList<StoreEventResult> items;
    ItemClickListener itemClickListener;
    /**
     * Holds the member id when logged in and the literal "GUEST" otherwise; within this class it
     * is assigned only in the constructor.
     */
    public String userId;
    /**
     * When true, rows show the checkbox layout and taps on the content and click areas are
     * ignored.
     */
    protected boolean editMode = false;
    /**
     * Fixed at construction; it picks the checkbox row layout and turns on the unread highlight.
     */
    private final boolean checkable;
    private String tag = getClass().getSimpleName();
    private Context context;


    public InboxRecycleAdapter(Context context, boolean checkable, ItemClickListener clickListener) {
        this.context = context;

        itemClickListener = clickListener;
        setHasStableIds(true);
        this.checkable = checkable;

        userId = StarbucksApplication.isLoggedIn() ? SharedPreferencesHelper.getInstance().getMemberId() : "GUEST";
    }

    /**
     * The argument must be non-null, since addAll on null throws; its elements are copied in, so
     * later changes to the caller's list are not seen until setItems runs again.
     */
    public final void setItems(ArrayList<StoreEventResult> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }


    public final void setEditMode(boolean isEditing) {
        editMode = isEditing;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_inbox_item_normal, viewGroup, false);
        if (this.checkable) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_inbox_item_checkbox, viewGroup, false);
        }
        return new ItemHolder(v);
    }

    /**
     * Holds the row's views, looked up by id; onBindViewHolder builds a fresh one from the item
     * view on every bind instead of casting the holder passed in.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private InboxRecycleAdapter adapter;
        private LinearLayout containerLayout;
        RelativeLayout badgeLayout;
        CustomTextView titleText;
        CustomTextView dateText;
        CustomTextView contentText;
        CircularImageView image;
        RelativeLayout checkLayout;
        AppCompatCheckBox checkBox;
        RelativeLayout itemLayout;
        LinearLayout clickLayout;

        public ItemHolder(View view) {
            super(view);
            adapter = InboxRecycleAdapter.this;

            containerLayout = view.findViewById(R.id.containerLayout);
            badgeLayout = view.findViewById(R.id.badgeLayout);
            titleText = view.findViewById(R.id.titleText);
            dateText = view.findViewById(R.id.dateText);
            contentText = view.findViewById(R.id.contentText);
            image = view.findViewById(R.id.circleImage);
            checkLayout = view.findViewById(R.id.checkLayout);
            checkBox = view.findViewById(R.id.checkBox);
            itemLayout = view.findViewById(R.id.itemLayout);
            clickLayout = view.findViewById(R.id.clickLayout);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // A non-recyclable holder is not handed back by the RecyclerView to show another position.
        holder.setIsRecyclable(false);
        final StoreEventResult event = items.get(position);
        final ItemHolder itemHolder = new ItemHolder(holder.itemView);

        // The checkbox mirrors the event's selected flag; this is set before the listener below is
        // attached in this bind.
        if (event.isSelected()) {
            itemHolder.checkBox.setChecked(true);
        } else {
            itemHolder.checkBox.setChecked(false);
        }

        // Unread means InboxUtil has not recorded the event as shown; a read row's badge becomes
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        boolean isUnread = false;
        if (!InboxUtil.isEventShown(event)) {
            itemHolder.badgeLayout.setVisibility(View.VISIBLE);
            isUnread = true;
        } else {
            itemHolder.badgeLayout.setVisibility(View.INVISIBLE);
        }

        // Only checkable lists tint unread rows; a read row, or any row in a non-checkable list,
        // is painted white.
        if (this.checkable && isUnread) {
            itemHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.status_color_high));
        } else {
            // 無底色
            itemHolder.itemLayout.setBackgroundColor(Color.WHITE);
        }

        // Title and date are set inside a try block, so an exception here is printed and the row
        // still gets its image and listeners.
        try {
            itemHolder.titleText.setText(event.getTitle());
            itemHolder.dateText.setText(event.getEventDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ic_signa is shown while loading and on failure; GIFs appear as still images with no
        // fade-in.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.ic_signa)
                .error(R.drawable.ic_signa)
                .priority(Priority.HIGH)
                .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                .dontAnimate();
        Glide.with(context)
                .load(event.getSmallEventImage())
                .apply(requestOptions)
                .into(itemHolder.image);

        if (editMode) {
            itemHolder.checkLayout.setVisibility(View.VISIBLE);
            // The listener writes straight into the event object held in items, so callers read
            // the selection from those events.
            itemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    event.setSelected(b);

                    if (itemClickListener != null) {
                        itemClickListener.onSelectionChanged();
                    }
                }
            });
        } else {
            itemHolder.checkLayout.setVisibility(View.GONE);
        }

        // The content text and the click layout carry the same handler, so a tap on either area
        // opens the event.
        itemHolder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    return;
                }
                // position is the one captured at this bind; marking it shown and then calling
                // notifyDataSetChanged rebinds every row, so the badge and highlight are cleared
                // before the listener runs. For example, tapping the third row passes position 2
                // and the event id as a decimal string such as "105".
                InboxUtil.markEventShown(items, position);
                notifyDataSetChanged();

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(Integer.toString(event.getId()), position);
                }
            }
        });
        itemHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    return;
                }
                InboxUtil.markEventShown(items, position);
                notifyDataSetChanged();

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(Integer.toString(event.getId()), position);
                }
            }
        });

        // Forces the row width to the screen's width on every bind.
        int width = (int) GeneralUtils.screenWidth;
        itemHolder.itemLayout.getLayoutParams().width = width;

    }

    /**
     * The row position serves as the stable id requested in the constructor, so row 3 has id 3
     * whatever event it shows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Both callbacks come from click and check listeners, so they run on the UI thread.
     */
    public interface ItemClickListener {
        void onItemClick(String eventId, int position);

        void onSelectionChanged();
    }
}
