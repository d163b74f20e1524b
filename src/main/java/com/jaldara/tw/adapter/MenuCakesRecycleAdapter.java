/*
 * Displays cake categories as RecyclerView rows, with sticky headers from the timehop library. The
 * category, subcategory and cake lists come from the caller and are stored by reference, so later
 * changes to them appear on the next bind. Each row shows a category name and image, and only the
 * first row also shows a "see all" area with the cake count. Tapping a name filters the
 * subcategories by parent id and passes them, with the cake list, to MenuListener.onMenuLoaded.
 * Tapping "see all" calls onCancel, and every header shows the same title and cake count.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.MenuListener;
import com.jaldara.tw.net.result.CakesCategoryResult;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.MenuUtil;
import com.jaldara.tw.view.CustomTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class MenuCakesRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        StickyRecyclerHeadersAdapter {

    private Context context;
    private MenuListener listener;

    private int firstDimen;
    private int secondDimen;

    /**
     * Drives getItemCount and onBindViewHolder; row N binds categories.get(N).
     */
    private ArrayList<CakesCategoryResult> categories;
    /**
     * Only its size is shown here, in row 0 and in each header, and the whole list is forwarded on
     * a category tap.
     */
    private ArrayList<CakesResult> cakes;
    /**
     * Scanned at click time for entries whose parent id equals the tapped category's id.
     */
    private ArrayList<CakesCategoryResult> subCategories;


    /**
     * The lists are assigned, not copied. categories may be null, which gives zero rows, but cakes
     * must be non-null because row 0 and the headers call cakes.size() unconditionally.
     */
    public MenuCakesRecycleAdapter(Context context, ArrayList<CakesCategoryResult> categories,
                                   ArrayList<CakesCategoryResult> subCategories, ArrayList<CakesResult> cakes,
                                   MenuListener listener) {
        this.context = context;
        this.listener = listener;

        if (this.categories == null) {
            this.categories = new ArrayList<>();
        }
        this.categories.clear();

        this.categories = categories;

        if (this.cakes == null) {
            this.cakes = new ArrayList<>();
        }
        this.cakes.clear();
        this.cakes = cakes;

        this.subCategories = subCategories;

        // getDimension returns pixels as a float, and the cast truncates the fraction.
        firstDimen = (int) this.context.getResources().getDimension(R.dimen.menu_coldBrewDetail_title_height);
        secondDimen = (int) this.context.getResources().getDimension(R.dimen.menu_coldBrewDetail_header_radius);
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cake_category, parent, false);
        return new ObjectHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cake_category_header,
                parent, false);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The inflated header's width is overwritten with GeneralUtils.screenWidth before the holder is
        // built.
        params.width = GeneralUtils.screenWidth;
        view.setLayoutParams(params);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CakesCategoryResult category = categories.get(position);
        // A new ObjectHolder wraps holder.itemView on each bind, so the view lookups run again
        // every time.
        ObjectHolder itemHolder = new ObjectHolder(holder.itemView);
        itemHolder.categoryName.setText(category.getName());
        // The image address is a fixed base followed by the category's getPicUrl_2() value.
        MenuUtil.loadImage(MenuUtil.OrderItemType.food.toString(),
                itemHolder.categoryImage, context, "https://www.menu-shop.example" + category.getPicUrl_2());

        // The else branch hides the see-all views so that a recycled row-0 view does not carry
        // them into other positions.
        if (position == 0) {
            itemHolder.seeAllLayout.setVisibility(View.VISIBLE);
            itemHolder.headerTitle.setText(context.getString(R.string.menu_category_all));
            itemHolder.countText.setVisibility(View.VISIBLE);
            // The placeholder is swapped with String.replace rather than format, so a string "%s
            // items" with 12 cakes becomes "12 items".
            itemHolder.countText.setText(context.getString(R.string.menu_category_titleNumber).replace("%s",
                    "" + cakes.size()));
            // With no cakes, no click listener is attached, and the count becomes INVISIBLE, so it
            // keeps its space, rather than GONE.
            if (cakes.size() > 0) {
                itemHolder.seeAllLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
                itemHolder.countText.setVisibility(View.VISIBLE);
            } else {
                itemHolder.countText.setVisibility(View.INVISIBLE);
            }
        } else {
            itemHolder.seeAllLayout.setVisibility(View.GONE);
            itemHolder.countText.setVisibility(View.GONE);
        }

        // Filtering runs on each tap, so it reflects subCategories at that moment. For a category
        // id 5 and parent ids 5, 7, 5, the list holds two entries. Each getParentId() must be
        // non-null, since equals is called on it.
        itemHolder.categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<CakesCategoryResult> list = new ArrayList<>();
                for (int i = 0; i < subCategories.size(); i++) {
                    if (subCategories.get(i).getParentId().equals(category.getId())) {
                        list.add(subCategories.get(i));
                    }
                }
                // When cakes is null, the tap does nothing.
                if (cakes != null) {
                    if (listener != null) {
                        listener.onMenuLoaded(category.getName(), null,
                                list, null, cakes);
                    }
                }
            }
        });
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both views are cast to CustomTextView, so the header layout must use that class for
        // these ids.
        TextView titleTxtView = (CustomTextView) holder.itemView.findViewById(R.id.cake_category_header_text);
        TextView countTxtView = (CustomTextView) holder.itemView.findViewById(R.id.cake_category_header_number);

        titleTxtView.setText(context.getString(R.string.menu_cake_mainTitle));
        countTxtView.setText(context.getString(R.string.menu_category_titleNumber).replace("%s",
                "" + cakes.size()));
    }

    @Override
    public int getItemCount() {
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public long getHeaderId(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up its views once, when constructed.
     */
    public class ObjectHolder extends RecyclerView.ViewHolder {
        CustomTextView categoryName;
        private final View seeAllLayout;
        private final CustomTextView headerTitle;
        private final CustomTextView countText;
        private final CircularImageView categoryImage;

        public ObjectHolder(View itemView) {
            super(itemView);
            categoryName = (CustomTextView) itemView.findViewById(R.id.cake_category);
            seeAllLayout = itemView.findViewById(R.id.order_seeAll_layout);
            headerTitle = (CustomTextView) itemView.findViewById(R.id.cake_category_header_text);
            countText = (CustomTextView) itemView.findViewById(R.id.cake_category_header_number);
            categoryImage = (CircularImageView) itemView.findViewById(R.id.cake_category_img);
        }
    }
}
