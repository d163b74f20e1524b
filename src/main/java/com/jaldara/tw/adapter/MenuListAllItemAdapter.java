/*
 * Shows either drinks or cakes as fixed-size image cards in a RecyclerView, with the choice of
 * list made once in the constructor. Callers fill the public drinks or cakes list and set
 * imageSize and listener; getItemCount reads the chosen list, and onBindViewHolder sizes each card
 * to imageSize, shows the trimmed Chinese name, loads the picture through MenuUtil.loadImage and
 * wires a tap to hand that row's result object to the listener.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.DrinksCakesCatItemListListener;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.util.MenuUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class MenuListAllItemAdapter extends RecyclerView.Adapter {

    /**
     * Pixel size used on each bind for the image's width and height and for the container and
     * tap-area widths; it must be set before rows are bound, and a later change only reaches rows
     * bound after it.
     */
    public int imageSize;
    public DrinksCakesCatItemListListener listener;
    private boolean selectedDefault = false;
    private Context context = null;
    /**
     * Fixed at construction and selects which list feeds both the count and the bind, so the other
     * list is ignored; passing null for the Boolean argument throws when it is unboxed.
     */
    private boolean isDrinks = true;
    public ArrayList<DrinksResult> drinks = new ArrayList<>();
    public ArrayList<CakesResult> cakes = new ArrayList<>();
    private LayoutInflater inflater = null;

    public MenuListAllItemAdapter(Context context, Boolean isDrinks) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.isDrinks = isDrinks;
    }

    @Override
    public int getItemCount() {
        if (isDrinks) {
            return drinks.size();
        } else {
            return cakes.size();
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot in the list rather than the item in
        // it.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_drinks_cakes_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Layout params are written on every bind, so a reused view takes the current imageSize
        // instead of keeping an earlier one.
        viewHolder.image.getLayoutParams().width = imageSize;
        viewHolder.image.getLayoutParams().height = imageSize;
        viewHolder.container.getLayoutParams().width = imageSize;
        viewHolder.clickArea.getLayoutParams().width = imageSize;

        String name;
        String type;
        String url;
        if (isDrinks) {
            final DrinksResult result = drinks.get(position);
            name = result.getProdNameCht().trim();
            type = MenuUtil.OrderItemType.drink.toString();
            // Drink image paths get the site prefix, while cake URLs below are passed on as they
            // arrive.
            url = "https://www.coffee-shop.example" + result.getListImageUrl();
            viewHolder.badge.setVisibility(View.GONE);


            // The listener field is read at tap time, so a listener set after binding still
            // receives taps; the result captured is the one at this position when the row was
            // bound.
            viewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }
            });

        } else {
            final CakesResult result = cakes.get(position);
            name = result.getCakeNameCht().trim();
            type = MenuUtil.OrderItemType.food.toString();
            url = result.getListImageUrl();
            viewHolder.badge.setVisibility(View.GONE);

            viewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }
            });
        }
        MenuUtil.loadImage(type, viewHolder.image, context, url);

        viewHolder.name.setText(name);

    }

    /**
     * Looks up the card's child views once, so each bind reuses them instead of searching the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View container;
        private final CircularImageView image;
        private View clickArea;
        private final CustomTextView name;
        private View badge;
        private final CustomTextView subtitle;
        private final View divider;

        public ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.image);
            clickArea = itemView.findViewById(R.id.click_area);
            name = itemView.findViewById(R.id.name);
            badge = itemView.findViewById(R.id.badge);
            subtitle = itemView.findViewById(R.id.subtitle);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
