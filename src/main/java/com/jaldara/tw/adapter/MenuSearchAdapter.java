/*
 * Backs a menu search list: it merges drink and cake results into one ItemResult list and shows it
 * either as a header row followed by one text row per item, or, when detailMode is true, as image
 * cards with no header. In nonzero modes the list is sorted by English name and getFilter hands
 * out a MenuSearchFilter built from those items and this adapter. In text rows, each occurrence of
 * the public keyword inside the Chinese name is wrapped in a colored font tag and rendered through
 * Html.fromHtml. Taps in either layout pass the row's DrinksResult or CakesResult to
 * itemClickListener.onItemClick.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.R;
import com.jaldara.tw.filter.MenuItemSearchFilter;
import com.jaldara.tw.filter.MenuSearchFilter;
import com.jaldara.tw.items.ItemResult;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.MenuUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MenuSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private MenuItemSearchFilter itemSearchFilter;
    private Context context;
    private ArrayList<DrinksResult> drinks;
    private ArrayList<CakesResult> cakes;
    /**
     * Text marked in the text rows; it starts empty and is read on each bind, so a new value only
     * shows on rows bound after it is set.
     */
    public String keyword;
    private int mode;
    /**
     * Drinks first and then cakes, in the order given; in nonzero modes each item also carries its
     * English name as its search name, and the list is sorted by that name.
     */
    public ArrayList<ItemResult> items;

    /**
     * Chooses the layout for every row: true gives image cards whose positions match items, and
     * false puts a header at position 0 and shifts every item down by one.
     */
    public boolean detailMode = false;

    public ItemClickListener itemClickListener;
    private String highlightColor;
    private int imageWidth, imageHeight, baseMargin, textWidth;
    private MenuSearchFilter searchFilter;


    public MenuSearchAdapter(Context context, int mode, ArrayList<DrinksResult> drinksResults, ArrayList<CakesResult> cakesResults, ItemClickListener listener) {

        super();
        this.context = context;
        drinks = drinksResults;
        cakes = cakesResults;
        keyword = "";
        this.mode = mode;
        itemClickListener = listener;
        items = new ArrayList<>();


        // Either list may be null; a null list adds nothing, and when both are null items stays
        // empty.
        if (cakes == null && drinks == null) {

        } else if (cakes != null && drinks != null) {
            items.addAll(drinksResults);
            items.addAll(cakesResults);
        } else if (cakes != null) {
            items.addAll(cakesResults);
        } else {
            items.addAll(drinksResults);
        }

        // With mode 0 the items keep their input order, getFilter hands out itemSearchFilter
        // instead of searchFilter, and the bind methods leave rows unfilled.
        if (mode != 0 && items != null) {
            for (int i = 0; i < items.size(); i++) {
                String searchname = "";
                ItemResult itemResult = items.get(i);

                if (itemResult instanceof CakesResult) {
                    searchname = ((CakesResult) itemResult).getCakeNameEng();
                } else if (itemResult instanceof DrinksResult) {
                    searchname = ((DrinksResult) itemResult).getProdNameEng();

                }
                // A cake gets its English cake name and a drink its English product name; an
                // ItemResult of any other kind gets an empty search name.
                items.get(i).setSearchName(searchname);
            }
            // String.compareTo orders by UTF-16 code units and is case-sensitive, so for example
            // "Zebra" sorts before "apple".
            Collections.sort(items, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {

                    ItemResult p1 = (ItemResult) o1;
                    ItemResult p2 = (ItemResult) o2;
                    return p1.getSearchName().compareTo(p2.getSearchName());
                }
            });
            // Created after sorting, so the filter starts from the ordered list.
            searchFilter = new MenuSearchFilter(items, this);
        } else {
            itemSearchFilter = new MenuItemSearchFilter();
        }

        String hex = Integer.toHexString(ContextCompat.getColor(this.context, R.color.theme_1));
        try {
            hex = hex.substring(1, hex.length());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        highlightColor = "#" + hex;
        baseMargin = (int) this.context.getResources().getDimension(R.dimen.margin_default);
        // Detail card sizes: with screenWidth 1080 the image is (int) 432.0 = 432 pixels square,
        // and the card container is 432 plus the default margin wide.
        imageWidth = (int) (GeneralUtils.screenWidth * 0.4);
        imageHeight = imageWidth;

        textWidth = imageHeight + baseMargin;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (detailMode) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_drinks_cakes_item, parent, false);
            return new DetailItemHolder(view);
        }

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_search_header, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_search_simply, parent, false);
            return new SimplyItemHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Marks each bound holder as not recyclable, so RecyclerView does not put it back in its
        // pool for reuse.
        holder.setIsRecyclable(false);

        if (holder instanceof HeaderHolder) {
            HeaderHolder simplyItemHolder = new HeaderHolder(holder.itemView);
        } else if (holder instanceof SimplyItemHolder) {

            SimplyItemHolder simplyItemHolder = new SimplyItemHolder(holder.itemView);

            // The title is reset to grey on each bind, so only the keyword in its font tag is
            // shown in the highlight color.
            simplyItemHolder.title.setTextColor(ContextCompat.getColor(context, R.color.grey_66));

            if (mode != 0) {

                // position 0 is the header
                final Object item = items.get(position - 1);

                if (item instanceof CakesResult) {
                    String title = ((CakesResult) item).getCakeNameCht();

                    String labeledWord = keyword;
                    // String.replace swaps every literal occurrence: for the name "Mocha Latte"
                    // and the keyword "Latte" the title becomes "Mocha " followed by "Latte"
                    // wrapped in the font tag with highlightColor.
                    title = title.replace(labeledWord, "<font color='" + highlightColor + "'>" + labeledWord + "</font>");
                    simplyItemHolder.title.setText(Html.fromHtml(title));
                } else if (item instanceof DrinksResult) {
                    String title = ((DrinksResult) item).getProdNameCht();

                    String labeledWord = keyword;
                    title = title.replace(labeledWord, "<font color='" + highlightColor + "'>" + labeledWord + "</font>");
                    simplyItemHolder.title.setText(Html.fromHtml(title));
                }


                // The row's whole container is the tap target, and the listener field is checked
                // at tap time.
                simplyItemHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item);
                        }
                    }
                });

            }

        } else {

            DetailItemHolder detailItemHolder = new DetailItemHolder(holder.itemView);
            detailItemHolder.container.getLayoutParams().width = textWidth;
            detailItemHolder.image.getLayoutParams().width = imageWidth;
            detailItemHolder.image.getLayoutParams().height = imageHeight;
            // INVISIBLE hides the badge but keeps its layout space, so the card layout does not
            // shift.
            detailItemHolder.badge.setVisibility(View.INVISIBLE);

            if (mode != 0) {

                // Detail mode has no header, so the position indexes items directly.
                final Object item = items.get(position);

                if (item instanceof CakesResult) {
                    String name = ((CakesResult) item).getCakeNameCht().trim();
                    detailItemHolder.name.setText(name);
                    // Detail cards use the search image path with the site prefix, and pass the
                    // food or drink type string along with it.
                    MenuUtil.loadImage(MenuUtil.OrderItemType.food.toString(), detailItemHolder.image, context,
                            "https://www.coffee-shop.example" + ((CakesResult) item).getSearchImageUrl());
                } else if (item instanceof DrinksResult) {
                    String name = ((DrinksResult) item).getProdNameCht().trim();
                    detailItemHolder.name.setText(name);
                    MenuUtil.loadImage(MenuUtil.OrderItemType.drink.toString(), detailItemHolder.image, context,
                            "https://www.coffee-shop.example" + ((DrinksResult) item).getSearchImageUrl());
                }


                detailItemHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item);
                        }
                    }
                });

            }
        }
    }

    /**
     * Outside detail mode the header adds one row: 5 items give 6 rows, and positions 1 to 5 map
     * to items 0 to 4.
     */
    @Override
    public int getItemCount() {

        if (detailMode) {
            return items.size();
        } else {
            return items.size() + 1;
        }
    }

    /**
     * Type 2 marks detail cards, 0 the header at position 0 and 1 every text row;
     * onCreateViewHolder checks detailMode before it looks at the type.
     */
    @Override
    public int getItemViewType(int position) {
        if (detailMode) {
            return 2;
        }

        if (position == 0) {
            return 0;
        } else {
            return 1;
        }

    }

    /**
     * Mode 0 returns itemSearchFilter, which was built with no items and no adapter; any other
     * mode returns searchFilter, built over the sorted items.
     */
    @Override
    public Filter getFilter() {

        if (mode == 0) {
            return itemSearchFilter;
        }

        return searchFilter;
    }

    /**
     * onItemClick receives, as an Object, the DrinksResult or CakesResult bound to the tapped row.
     */
    public interface ItemClickListener {

        void onSelectionChanged(boolean empty);

        void onItemClick(Object item);

    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);

        }
    }

    public class SimplyItemHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        CustomTextView title;

        public SimplyItemHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.item_container);
            title = itemView.findViewById(R.id.title);

        }
    }

    public class DetailItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        CircularImageView image;
        LinearLayout badge;
        CustomTextView name;
        private CustomTextView subtitle;
        private View divider;

        public DetailItemHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
            badge = itemView.findViewById(R.id.badge);
            subtitle = itemView.findViewById(R.id.subtitle);
            divider = itemView.findViewById(R.id.divider);
        }
    }


}
