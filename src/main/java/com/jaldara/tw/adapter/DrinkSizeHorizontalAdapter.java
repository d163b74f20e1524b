/*
 * Shows a horizontal row of drink sizes, each with its name and a pair of images that depend on
 * whether it matches selectedSize. Tapping a row reports its sizeType, position and the autoSelect
 * flag to the listener. After each reported click the flag is cleared. While autoSelect is still
 * true, binding the row whose sizeType equals selectedSize posts a click on that row 125 ms later.
 * This makes the first report a programmatic one flagged as automatic, and every later tap is
 * reported with false.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class DrinkSizeHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public ArrayList<OrderItemResult.Size> sizes;

    /**
     * Compared two ways: parsed as an integer inside the four size branches, and as exact text in
     * the fallback branch and the auto-click check.
     */
    public String selectedSize;

    private ItemClickListener listener;

    /**
     * Starts true and is cleared by the first click that reaches a non-null listener, whether that
     * click comes from the posted performClick or from the user.
     */
    private boolean autoSelect = true;

    public interface ItemClickListener {
        void onSizeSelected(String sizeType, int position, boolean isAutoSelect);
    }

    public DrinkSizeHorizontalAdapter(Context context, ArrayList<OrderItemResult.Size> sizes, ItemClickListener listener, String selectedSize) {
        this.context = context;
        this.sizes = sizes;
        this.listener = listener;
        this.selectedSize = selectedSize;
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_drinks_size_item, parent, false);
        return new DrinkSizeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderItemResult.Size size = sizes.get(position);
        // A new DrinkSizeHolder wraps the recycled itemView, so the findViewById lookups run again
        // on every bind.
        DrinkSizeHolder itemHolder = new DrinkSizeHolder(holder.itemView);
        itemHolder.sizeName.setText(size.getSizeName());
        itemHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured at bind time. autoSelect is read before it is
                    // cleared, so only the first delivered click passes true.
                    listener.onSizeSelected(size.getSizeType(), position, autoSelect);
                    autoSelect = false;
                }
            }
        });

        // Both strings are parsed before comparing, so sizeType "1" with selectedSize "01" counts
        // as selected. A selected row uses one image pair and zero padding on the selection icon.
        // An unselected row uses the other pair and 20 px padding on every side.
        if (Integer.valueOf(size.getSizeType()).intValue() == OrderUtil.DrinkSizeType.small.ordinal()) {
            if (Integer.valueOf(selectedSize).intValue() == OrderUtil.DrinkSizeType.small.ordinal()) {
                itemHolder.sizeImage.setImageResource(2131230961);
                itemHolder.selectionIcon.setImageResource(2131230831);
                itemHolder.selectionIcon.setPadding(0, 0, 0, 0);
            } else {
                itemHolder.sizeImage.setImageResource(2131230962);
                itemHolder.selectionIcon.setImageResource(2131230832);
                itemHolder.selectionIcon.setPadding(20, 20, 20, 20);
            }
        } else if (Integer.valueOf(size.getSizeType()).intValue() == OrderUtil.DrinkSizeType.medium.ordinal()) {
            if (Integer.valueOf(selectedSize).intValue() == OrderUtil.DrinkSizeType.medium.ordinal()) {
                itemHolder.sizeImage.setImageResource(2131230963);
                itemHolder.selectionIcon.setImageResource(2131230831);
                itemHolder.selectionIcon.setPadding(0, 0, 0, 0);
            } else {
                itemHolder.sizeImage.setImageResource(2131230964);
                itemHolder.selectionIcon.setImageResource(2131230832);
                itemHolder.selectionIcon.setPadding(20, 20, 20, 20);
            }
        } else if (Integer.valueOf(size.getSizeType()).intValue() == OrderUtil.DrinkSizeType.big.ordinal()) {
            if (Integer.valueOf(selectedSize).intValue() == OrderUtil.DrinkSizeType.big.ordinal()) {
                itemHolder.sizeImage.setImageResource(2131230959);
                itemHolder.selectionIcon.setImageResource(2131230831);
                itemHolder.selectionIcon.setPadding(0, 0, 0, 0);
            } else {
                itemHolder.sizeImage.setImageResource(2131230960);
                itemHolder.selectionIcon.setImageResource(2131230832);
                itemHolder.selectionIcon.setPadding(20, 20, 20, 20);
            }
        } else if (Integer.valueOf(size.getSizeType()).intValue() == OrderUtil.DrinkSizeType.extra.ordinal()) {
            if (Integer.valueOf(selectedSize).intValue() == OrderUtil.DrinkSizeType.extra.ordinal()) {
                itemHolder.sizeImage.setImageResource(2131230965);
                itemHolder.selectionIcon.setImageResource(2131230831);
                itemHolder.selectionIcon.setPadding(0, 0, 0, 0);
            } else {
                itemHolder.sizeImage.setImageResource(2131230966);
                itemHolder.selectionIcon.setImageResource(2131230832);
                itemHolder.selectionIcon.setPadding(20, 20, 20, 20);
            }
        } else {
            // Reached only when sizeType parses to a number matching none of the four ordinals.
            // The comparison is exact text here, and the row reuses the images of the small
            // branch.
            if (selectedSize.equals(size.getSizeType())) {
                itemHolder.sizeImage.setImageResource(2131230961);
                itemHolder.selectionIcon.setImageResource(2131230831);
                itemHolder.selectionIcon.setPadding(0, 0, 0, 0);
            } else {
                itemHolder.sizeImage.setImageResource(2131230962);
                itemHolder.selectionIcon.setImageResource(2131230832);
                itemHolder.selectionIcon.setPadding(20, 20, 20, 20);
            }
        }

        // Unlike the numeric checks above, this needs an exact text match, so "01" against "1"
        // shows as selected but posts no click. postDelayed runs the click outside
        // onBindViewHolder. performClick fires the listener set above, which clears autoSelect.
        if (!TextUtils.isEmpty(selectedSize) && TextUtils.equals(selectedSize, size.getSizeType()) && autoSelect) {
            LogUtil.trace();
            itemHolder.container.postDelayed(() -> itemHolder.container.performClick(), 125);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if (sizes == null) {
            return 0;
        }
        return sizes.size();
    }

    public class DrinkSizeHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView sizeImage;
        ImageView selectionIcon;
        CustomTextView sizeName;

        public DrinkSizeHolder(View view) {
            super(view);

            container = (RelativeLayout) view.findViewById(R.id.drinks_size_item_container);
            sizeImage = (ImageView) view.findViewById(R.id.drinks_size_item_iv);
            // No cast is needed here because findViewById is generic and infers ImageView from the
            // field type.
            selectionIcon = view.findViewById(R.id.drinks_size_item_selection_iv);
            sizeName = (CustomTextView) view.findViewById(R.id.drinks_size_item_tv);
        }
    }
}
