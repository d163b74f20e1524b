/*
 * Binds a list of drink categories into tappable rows, each showing the category name and image,
 * with a "drinks" section bar that only the first row shows. Tapping a name collects the
 * subcategories whose parent id equals that category's id and passes them, with the full drinks
 * list, to the MenuListener. The adapter is also a sticky-header adapter. Each position gets its
 * own header id, and that header spans the screen width and shows the drinks title and count. Row
 * ids and header ids are both the plain position.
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
import com.jaldara.tw.net.result.DrinksCategoryResult;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.MenuUtil;
import com.jaldara.tw.view.CustomTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class MenuDrinksRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {
    private Context context;
    private int itemWidth;
    private int headerWidth;
    private MenuListener listener;
    /**
     * categories drives the row count and the bound data; subCategories is only read when a name
     * is tapped.
     */
    private ArrayList<DrinksCategoryResult> categories, subCategories;
    private ArrayList<DrinksResult> drinks;

    public MenuDrinksRecycleAdapter(Context context, ArrayList<DrinksCategoryResult> categories, ArrayList<DrinksCategoryResult> subCategories, ArrayList<DrinksResult> drinks, MenuListener listener) {
        this.context = context;
        this.listener = listener;

        this.categories = new ArrayList<>();
        this.categories.clear();
        // The field ends up holding the caller's own list object, so later changes the caller
        // makes to it are what the adapter reads.
        this.categories = categories;

        this.subCategories = subCategories;

        this.drinks = new ArrayList<>();
        this.drinks.clear();
        this.drinks = drinks;

        headerWidth = (int) context.getResources().getDimension(R.dimen.dp_88);
        itemWidth = (int) context.getResources().getDimension(R.dimen.dp_72);
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_menu, parent, false);
        return new ObjectHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_menu_list, parent, false);

        // Sticky header spans the full screen width
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) header.getLayoutParams();
        params.width = GeneralUtils.screenWidth;
        header.setLayoutParams(params);

        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(header) {};
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrinksCategoryResult category = categories.get(position);

        // A fresh ObjectHolder is built around the same itemView on every bind, so the
        // findViewById lookups run again each time instead of reusing the holder made in
        // onCreateViewHolder.
        ObjectHolder objectHolder = new ObjectHolder(holder.itemView);

        objectHolder.nameView.setText(category.getName());

        // The image URL is a fixed host followed by the category's getPicUrl_2 value.
        MenuUtil.loadImage(MenuUtil.OrderItemType.drink.toString(), objectHolder.imageView, context, "https://www.menu-host.example" + category.getPicUrl_2());

        // Only row 0 shows the section bar; every other row hides it with GONE, so the bar appears
        // once at the top of the list.
        if (position == 0) {
            objectHolder.sectionView.setVisibility(View.VISIBLE);
            objectHolder.sectionTitle.setText(context.getString(R.string.drinks));
            objectHolder.sectionCount.setVisibility(View.VISIBLE);
            // The count text is the count string with "%s" replaced by the drinks total, e.g. 12
            // drinks puts "12" in place of "%s".
            objectHolder.sectionCount.setText(context.getString(R.string.count).replace("%s", String.valueOf(drinks.size())));

            if (drinks.size() > 0) {
                objectHolder.sectionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Tapping the section bar reports to the listener through onError.
                            listener.onError();
                        }
                    }
                });
                objectHolder.sectionCount.setVisibility(View.VISIBLE);
            } else {
                // With no drinks the count is INVISIBLE, which keeps its space, and no click
                // listener is set on the bar.
                objectHolder.sectionCount.setVisibility(View.INVISIBLE);
            }
        } else {
            objectHolder.sectionView.setVisibility(View.GONE);
            objectHolder.sectionCount.setVisibility(View.GONE);
        }

        // A new click listener is attached on each bind, replacing whatever a recycled view had.
        objectHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<DrinksCategoryResult> mySubCategories = new ArrayList<>();

                // Linear scan: for a category with id 5, every subcategory whose parentId equals 5
                // is kept. getParentId must be non-null, or equals throws.
                for (int i = 0; i < subCategories.size(); i++) {
                    if (subCategories.get(i).getParentId().equals(category.getId())) {
                        mySubCategories.add(subCategories.get(i));
                    }
                }

                // The listener receives the whole drinks list, not one filtered to this category.
                if (drinks != null) {
                    if (listener != null) {
                        listener.onMenuLoaded(category.getName(), mySubCategories, null, drinks, null);
                    }
                }
            }
        });
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView sectionTitle = holder.itemView.findViewById(R.id.sectionTitle);
        TextView sectionCount = holder.itemView.findViewById(R.id.sectionCount);

        sectionTitle.setText(context.getString(R.string.drinks));
        // The header count is the number of drinks. The project "1" branch sets the same two
        // texts again.
        sectionCount.setText(context.getString(R.string.count).replace("%s", String.valueOf(drinks.size())));

        // getProject must return non-null, since equals is called on it.
        String project = categories.get(position).getProject();

        if (project.equals("1")) {
            sectionTitle.setText(context.getString(R.string.drinks));
            sectionCount.setText(context.getString(R.string.count).replace("%s", String.valueOf(drinks.size())));
        }
    }

    @Override
    public int getItemCount() {
        // A null category list yields zero rows rather than an exception.
        return (categories == null) ? 0 : categories.size();
    }

    @Override
    public final long getHeaderId(int position) {
        // Every position has a distinct header id, so each row sits under its own sticky header.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's name, image and section-bar views; the section views are only made visible
     * for row 0.
     */
    public class ObjectHolder extends RecyclerView.ViewHolder {
        private MenuDrinksRecycleAdapter adapter;
        CustomTextView nameView;
        private final View sectionView;
        private final CustomTextView sectionTitle;
        private final CustomTextView sectionCount;
        private final CircularImageView imageView;

        public ObjectHolder(View view) {
            super(view);
            adapter = MenuDrinksRecycleAdapter.this;
            nameView = (CustomTextView) view.findViewById(R.id.nameView);
            sectionView = view.findViewById(R.id.sectionView);
            sectionTitle = (CustomTextView) view.findViewById(R.id.sectionTitle);
            sectionCount = (CustomTextView) view.findViewById(R.id.sectionCount);
            imageView = view.findViewById(R.id.pictureView);
        }
    }
}
