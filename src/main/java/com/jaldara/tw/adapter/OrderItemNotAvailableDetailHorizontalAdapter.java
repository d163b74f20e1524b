/*
 * Shows one horizontal row of choices for an order item, taken from either a list of detail
 * entries or a list of sizes, and marks the entry whose name equals defaultName. The caller
 * assigns details or sizes after construction, and only one of them should be non-null, because
 * getItemCount returns zero when both are set. Each bind copies the entry's name into the shared
 * itemName field. It then picks cup or option images from orderItemType and from the match against
 * defaultName, and reports taps by position through ItemClickListener. Cells are neither shared
 * between positions nor pooled for reuse.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class OrderItemNotAvailableDetailHorizontalAdapter extends RecyclerView.Adapter<OrderItemNotAvailableDetailHorizontalAdapter.ViewHolder> {

    private Context context;
    private ItemClickListener listener;
    /**
     * Scratch value shared across binds; onBindViewHolder overwrites it before reading it, as long
     * as one list is set.
     */
    private String itemName = "";
    /**
     * Public and assigned by the caller; together with sizes it decides both the item count and
     * which name each cell shows.
     */
    public ArrayList<OrderItemResult.OrderItemDetailResult> details;
    public ArrayList<OrderItemResult.Size> sizes;
    /**
     * Compared case-insensitively with the drink type on every bind, so a null value throws.
     */
    private String orderItemType;
    /**
     * Name of the entry drawn as selected; equals is called on it in every bind, so it must not be
     * null.
     */
    public String defaultName;



    public OrderItemNotAvailableDetailHorizontalAdapter(String orderItemType,Context context, ItemClickListener listener, String defaultName) {
        this.context = context;
        this.listener = listener;
        this.orderItemType = orderItemType;
        this.defaultName = defaultName;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the entry in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every position its own view type, so a holder built for one
        // position is never offered to another.
        return position;
    }

    // total number of cells
    @Override
    public int getItemCount() {
        // Both null gives zero cells and exactly one set gives its size. Both set also gives zero,
        // so no cell is bound in that case.
        if(details == null && sizes == null){
            return 0;
        }
        if(details == null){
            return sizes.size();
        }else if(sizes == null) {
            return details.size();
        }else {return 0;}
    }

    // inflates the cell layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.order_item_cart_not_available_detail_horizontal_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each cell
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An unrecyclable holder is dropped rather than pooled when it scrolls away, so images and
        // padding set below never carry over to another entry.
        holder.setIsRecyclable(false);

        if(details != null){
            itemName  = details.get(position).getName();
        }
        // If both lists were set, the size name would win, though getItemCount keeps that case
        // from ever binding.
        if(sizes != null){
            itemName  = sizes.get(position).getSizeName();
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured when this cell was bound.
                    listener.onItemClick(position);
                }
            }
        });


        holder.nameText.setText(itemName);

        // Drinks get a cup image matched to the entry's name, while every other type uses the
        // generic option image.
        if(orderItemType.equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())){
            // Each known size picks its coloured cup when it is the default and a gray cup
            // otherwise. The selected icon has no padding, while the unselected one is inset 20
            // pixels on each side and so draws smaller.
            if(itemName.equals(context.getString(R.string.order_item_detail_size_tall))){
                // Comparing defaultName with the resource string is the same as comparing it with
                // itemName, because itemName already equals that string here.
                if(defaultName.equals(context.getString(R.string.order_item_detail_size_tall))){
                    holder.productImage.setImageResource(R.drawable.order_item_cart_tall_cup);
                    holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choosed_icon);
                    holder.iconImage.setPadding(0,0,0,0);
                }else{
                    holder.productImage.setImageResource(R.drawable.order_item_cart_tall_cup_gray);
                    holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choose_icon);
                    holder.iconImage.setPadding(20,20,20,20);
                }
            }else if(itemName.equals(context.getString(R.string.order_item_detail_size_grande))){
                if(defaultName.equals(context.getString(R.string.order_item_detail_size_grande))){
                    holder.productImage.setImageResource(R.drawable.order_item_cart_grande_cup);
                    holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choosed_icon);
                    holder.iconImage.setPadding(0,0,0,0);
                }else {
                    holder.productImage.setImageResource(R.drawable.order_item_cart_grande_cup_gray);
                    holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choose_icon);
                    holder.iconImage.setPadding(20,20,20,20);
                }
            }else if(itemName.equals(context.getString(R.string.order_item_detail_size_venti))){
                if(defaultName.equals(context.getString(R.string.order_item_detail_size_venti))){
                    holder.productImage.setImageResource(R.drawable.order_item_cart_venti_cup);
                    holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choosed_icon);
                    holder.iconImage.setPadding(0,0,0,0);
                }else{
                    holder.productImage.setImageResource(R.drawable.order_item_cart_venti_cup_gray);
                    holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choose_icon);
                    holder.iconImage.setPadding(20,20,20,20);
                }
            }else if(itemName.equals(context.getString(R.string.order_item_detail_size_short))){
                if(defaultName.equals(context.getString(R.string.order_item_detail_size_short))){
                    holder.productImage.setImageResource(R.drawable.order_item_cart_short_cup);
                    holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choosed_icon);
                    holder.iconImage.setPadding(0,0,0,0);
                }else{
                    holder.productImage.setImageResource(R.drawable.order_item_cart_short_cup_gray);
                    holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choose_icon);
                    holder.iconImage.setPadding(20,20,20,20);
                }
            }else{
                // A drink name matching none of the four sizes falls back to the tall cup art,
                // coloured only when it equals defaultName.
                if(defaultName.equals(itemName)){
                    holder.productImage.setImageResource(R.drawable.order_item_cart_tall_cup);
                    holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choosed_icon);
                    holder.iconImage.setPadding(0,0,0,0);
                }else{
                    holder.productImage.setImageResource(R.drawable.order_item_cart_tall_cup_gray);
                    holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choose_icon);
                    holder.iconImage.setPadding(20,20,20,20);
                }
            }

        }else{
            if(defaultName.equals(itemName)){
                holder.productImage.setImageResource(R.drawable.order_item_cart_option);
                // The 30-pixel top inset is set in both branches, so option images sit lower
                // whatever the selection.
                holder.productImage.setPadding(0,30,0,0);
                holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choosed_icon);
                holder.iconImage.setPadding(0,0,0,0);
            }else{
                holder.productImage.setImageResource(R.drawable.order_item_cart_option_gray);
                holder.iconImage.setImageResource(R.drawable.order_item_cart_item_choose_icon);
                holder.iconImage.setPadding(20,20,20,20);
                holder.productImage.setPadding(0,30,0,0);
            }
        }
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    // holds the views of one cell
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        ImageView iconImage;
        RelativeLayout itemLayout;
        CustomTextView nameText;


        public ViewHolder(View itemView) {
            super(itemView);

            // Finds the four child views once per holder, so a bind only fills them; the casts
            // assume the layout's views have these types.
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            productImage = (ImageView) itemView.findViewById(R.id.productImage);
            iconImage = (ImageView) itemView.findViewById(R.id.iconImage);
            nameText = (CustomTextView)itemView.findViewById(R.id.nameText);

        }
    }



}
