/*
 * Shows an order confirmation as a RecyclerView list: one row per menu item in the calculation
 * result, then one summary row. Position decides the row kind: type 0 is an item row and type 1 is
 * the summary row. Item rows show a thumbnail, name and total, plus a stack of detail rows added
 * by the helper methods. The summary row shows bag lines, any discount, the grand total and
 * invoice details. Both row kinds also read shared static state in OrderUtil (orderItems,
 * pickupMethodType, invoice), so that state must be filled in before binding. All amount text
 * comes from GlobalClass.dispatch.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.util.NoiseKey;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.net.result.OrderCalculateResult;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

public class OrderConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Every row is built from this result; getItemCount returns 0 while it is null.
     */
    private OrderCalculateResult result;
    /**
     * Resolved once from msg_size_label; it prefixes the per-item name row.
     */
    private String itemLabel;

    private LayoutInflater inflater;

    public OrderConfirmAdapter(Context context, OrderCalculateResult result) {
        this.context = context;
        this.result = result;

        // Helper rows inflate through this service inflater, and every helper returns without
        // adding anything when it is null.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemLabel = context.getResources().getString(R.string.msg_size_label);
        // Ids are the plain positions returned by getItemId.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 comes from getItemViewType for every position before the last; any other type
        // gets the summary layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm, parent, false);
            return new ItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_total, parent, false);
            return new TotalAmountHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {

            // Item positions match menu item list indices one to one, since the summary row only
            // ever sits at index size.
            OrderCalculateResult.OrderCalculate.MenuitemList item = result.getResult().getMenuitemList().get(position);

            // Wraps the bound view again, so the child views are looked up afresh on each bind.
            ItemHolder itemHolder = new ItemHolder(holder.itemView);

            // 移除原本加載的項目
            itemHolder.detailsLayout.removeAllViews();

            // OrderUtil picks how the thumbnail loads from the item type.
            OrderUtil.loadItemImage(item.getType(), itemHolder.thumbnail, context, item.getThumbnail());
            itemHolder.name.setText(item.getName());
            // the amount text is built through GlobalClass.dispatch
            Object[] totalArgs = {item.getTotalAmount()};
            // The six int arguments and the one-element argument array follow the same pattern at
            // every dispatch call in this class, and the result is cast to String.
            int key1 = NoiseKey.next();
            int key2 = NoiseKey.next();
            itemHolder.amount.setText((String) GlobalClass.dispatch(key1, 2072628232, NoiseKey.next(), key2, -2072628223, NoiseKey.next(), totalArgs));

            try{
                // orderItems is read by the same position as the menu item list. Any exception
                // while reading it is printed, and only the name row is skipped, so the rest of
                // the item still binds.
                OrderItem orderItem = OrderUtil.orderItems.get(position);

                // The name row appears only when callMyName is non-empty and pickup is not indoor
                // dine-in. For example, a label "L" and a name "Amy" give the text "L Amy", with
                // amount 0 so no price shows.
                if(!TextUtils.isEmpty(orderItem.callMyName) && OrderUtil.pickupMethodType != OrderUtil.PickupMethodType.indoorDinein) {
                    addDetailRow(itemHolder.detailsLayout, itemLabel + " " + orderItem.callMyName, 0.0, false, false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Only drink items get a size row, and it carries the size's own amount.
            if(item.getType().equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
                addDetailRow(itemHolder.detailsLayout, item.getSizeList().getName(), item.getSizeList().getAmount(), false, false);
            }

            // Detail rows follow the size row in list order. A detail with a non-empty reusable
            // list uses the consignment layout, and any other detail goes through addDetailRow
            // with its reward flag.
            for(int i=0; i<item.getDetails().size(); i++) {
                if (!item.getDetails().get(i).getReusableList().isEmpty()) {
                    LinearLayout layout = itemHolder.detailsLayout;
                    String label = item.getDetails().get(i).getName();
                    double amount = item.getDetails().get(i).getAmount();

                    LayoutInflater inflater = this.inflater;

                    if(inflater != null) {
                        View view = inflater.inflate(R.layout.itemview_detail_consignment, null);
                        CustomTextView label1 = (CustomTextView) view.findViewById(R.id.label);
                        CustomTextView amount1 = (CustomTextView) view.findViewById(R.id.amount);

                        label1.setText(label);

                        // A zero amount is hidden with INVISIBLE rather than GONE, so the row
                        // keeps its space. The helpers follow the same rule.
                        if(amount == 0) {
                            amount1.setVisibility(View.INVISIBLE);
                        } else {
                            amount1.setVisibility(View.VISIBLE);
                            String priceFormat = context.getString(R.string.msg_no_tax_price);
                            Object[] priceArgs = {amount};
                            int priceKey1 = NoiseKey.next();
                            int priceKey2 = NoiseKey.next();
                            // String.replace swaps every literal "%s" in msg_no_tax_price for the
                            // dispatched amount text, so a format with two "%s" shows the amount
                            // twice.
                            String replace = priceFormat.replace("%s", (String) GlobalClass.dispatch(priceKey1, 2072628232, NoiseKey.next(), priceKey2, -2072628223, NoiseKey.next(), priceArgs));
                            amount1.setText(replace);
                        }

                        layout.addView(view);
                    }
                } else {
                    addDetailRow(itemHolder.detailsLayout, item.getDetails().get(i).getName(), item.getDetails().get(i).getAmount(), item.getDetails().get(i).isReward(), false);
                }
            }

            // The supply item is added last with amount 0, so its price stays hidden. isNotice
            // makes it yellow.
            if(item.getSupplyItem() != null) {
                addDetailRow(itemHolder.detailsLayout, item.getSupplyItem().getName(), 0, false, true);
            }

        } else if (holder instanceof TotalAmountHolder) {
            TotalAmountHolder totalAmountHolder = new TotalAmountHolder(holder.itemView);
            // The bag section is hidden only when all three quantities are zero or negative.
            if (result.getResult().getPlasticbagQuantity_4in() <= 0 && result.getResult().getPlasticbagQuantity_2in() <= 0 && result.getResult().getGiftbagQuantity() <= 0) {
                totalAmountHolder.bagSection.setVisibility(View.GONE);
            } else {
                totalAmountHolder.bagSection.setVisibility(View.VISIBLE);
                // Clearing first keeps a rebound summary row from piling up duplicate bag lines.
                totalAmountHolder.bagContainer.removeAllViews();
                // Each line's amount is quantity times unit amount, for example 2 × 1.5 = 3.0.
                // addQuantityRow drops any bag type whose quantity is not positive.
                addQuantityRow(totalAmountHolder.bagContainer, result.getResult().getPlasticbagQuantity_2in(), result.getResult().getPlasticbagName_2in(), result.getResult().getPlasticbagQuantity_2in() * result.getResult().getPlasticbagAmount_2in());
                addQuantityRow(totalAmountHolder.bagContainer, result.getResult().getPlasticbagQuantity_4in(), result.getResult().getPlasticbagName_4in(), result.getResult().getPlasticbagQuantity_4in() * result.getResult().getPlasticbagAmount_4in());
                addQuantityRow(totalAmountHolder.bagContainer, result.getResult().getGiftbagQuantity(), result.getResult().getGiftbagName(), result.getResult().getGiftbagQuantity() * result.getResult().getGiftbagAmount());
            }

            // The discount block is made visible only for a non-zero discount amount.
            if (result.getResult().getDiscountAmount() != 0) {
                totalAmountHolder.discountLayout.setVisibility(View.VISIBLE);
                totalAmountHolder.discountName.setText(result.getResult().getDiscountName());
                Object[] discountArgs = {result.getResult().getDiscountAmount()};
                int discountKey1 = NoiseKey.next();
                int discountKey2 = NoiseKey.next();
                totalAmountHolder.discountAmount.setText((String) GlobalClass.dispatch(discountKey1, 2072628232, NoiseKey.next(), discountKey2, -2072628223, NoiseKey.next(), discountArgs));
            }

            Object[] totalArgs = {result.getResult().getTotalAmount()};
            int totalKey1 = NoiseKey.next();
            int totalKey2 = NoiseKey.next();
            totalAmountHolder.totalAmount.setText((String) GlobalClass.dispatch(totalKey1, 2072628232, NoiseKey.next(), totalKey2, -2072628223, NoiseKey.next(), totalArgs));


            // Invoice text is shown only when an invoice type is set. The type is matched
            // case-insensitively against the InvoiceType names, and association codes reuse the
            // love code label.
            if (!TextUtils.isEmpty(OrderUtil.invoice.invoiceType)) {

                totalAmountHolder.invoiceInfo.setVisibility(View.VISIBLE);

                if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.barcode.toString())) {
                    totalAmountHolder.invoiceInfo.setText(context.getString(R.string.msg_carrier) + ": " + OrderUtil.invoice.barcode);
                } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.tax.toString())) {
                    totalAmountHolder.invoiceInfo.setText(context.getString(R.string.msg_tax_id) + OrderUtil.invoice.taxId);
                } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.loveCode.toString())) {
                    totalAmountHolder.invoiceInfo.setText(context.getString(R.string.msg_love_code) + ": " + OrderUtil.invoice.loveCode);
                } else if (OrderUtil.invoice.invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.association.toString())) {
                    totalAmountHolder.invoiceInfo.setText(context.getString(R.string.msg_love_code) + ": " + OrderUtil.invoice.associationCode);
                }
            }
        }
    }

    /**
     * Adds one bag line to layout only when quantity is positive. For example, quantity 3 gives
     * "3" + msg_item_count + " " + label.
     */
    private void addQuantityRow(LinearLayout layout, int quantity, String label, double amount) {
        if (quantity > 0) {
            String bagLabel = quantity + context.getString(R.string.msg_item_count) + " " + label;

            LayoutInflater inflater = this.inflater;

            // Without an inflater no row is added, and the caller's container is left unchanged.
            if(inflater == null) {
                return;
            }

            // The row is inflated with no parent and attached to layout only at the end.
            View view = inflater.inflate(R.layout.itemview_detail_bag, null);
            CustomTextView label1 = (CustomTextView) view.findViewById(R.id.label);
            CustomTextView amount1 = (CustomTextView) view.findViewById(R.id.amount);

            label1.setText(bagLabel);

            // A zero total, such as a free bag, keeps the line but hides its price.
            if(amount == 0) {
                amount1.setVisibility(View.INVISIBLE);
            } else {
                amount1.setVisibility(View.VISIBLE);
                layout.getContext();
                Object[] amountArgs = {amount};
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                amount1.setText((String) GlobalClass.dispatch(key1, 2072628232, NoiseKey.next(), key2, -2072628223, NoiseKey.next(), amountArgs));
            }

            layout.addView(view);
        }
    }

    /**
     * Appends one label/amount row to layout. isReward turns both texts green and isNotice turns
     * them yellow.
     */
    private void addDetailRow(LinearLayout layout, String label, double amount, boolean isReward, boolean isNotice) {
        LayoutInflater inflater = this.inflater;

        if(inflater == null) {
            return;
        }

        View view = inflater.inflate(R.layout.itemview_detail, null);
        CustomTextView label1 = (CustomTextView) view.findViewById(R.id.label);
        CustomTextView amount1 = (CustomTextView) view.findViewById(R.id.amount);

        label1.setText(label);

        if(amount == 0) {
            amount1.setVisibility(View.INVISIBLE);
        } else {
            amount1.setVisibility(View.VISIBLE);
            Object[] amountArgs = {amount};
            int key1 = NoiseKey.next();
            int key2 = NoiseKey.next();
            amount1.setText((String) GlobalClass.dispatch(key1, 2072628232, NoiseKey.next(), key2, -2072628223, NoiseKey.next(), amountArgs));
        }
        if (isReward) {
            label1.setTextColor(context.getResources().getColor(R.color.green));
            amount1.setTextColor(context.getResources().getColor(R.color.green));
        }

        // The notice color is applied after the reward color, so a row with both flags ends up
        // yellow.
        if (isNotice) {
            label1.setTextColor(context.getResources().getColor(R.color.yellow));
            amount1.setTextColor(context.getResources().getColor(R.color.yellow));
        }

        layout.addView(view);
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the summary row. For example, 3 menu items give a count of 4.
        if (result != null)
            return result.getResult().getMenuitemList().size() +1;
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the menu item count, meaning the last slot, is the summary
        // row. With 3 items, positions 0–2 give 0 and position 3 gives 1.
        if (position == result.getResult().getMenuitemList().size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id enabled in the constructor.
        return position;
    }

    /**
     * Holds the item_confirm child views. detailsLayout receives the detail rows on each bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        CircularImageView thumbnail;
        CustomTextView name;
        CustomTextView amount;
        LinearLayout detailsLayout;

        public ItemHolder(View itemView) {
            super(itemView);

            thumbnail = (CircularImageView) itemView.findViewById(R.id.thumbnail);
            name = (CustomTextView) itemView.findViewById(R.id.name);
            amount = (CustomTextView) itemView.findViewById(R.id.amount);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.detailsLayout);
        }
    }

    /**
     * Holds the item_confirm_total child views. bagSection is toggled as a whole, while
     * bagContainer holds the individual bag lines.
     */
    public class TotalAmountHolder extends RecyclerView.ViewHolder {
        RelativeLayout discountLayout;
        CustomTextView discountAmount;
        CustomTextView discountName;
        CustomTextView totalAmount;
        CustomTextView invoiceInfo;
        View bagSection;
        LinearLayout bagContainer;

        public TotalAmountHolder(View itemView) {
            super(itemView);

            discountLayout = (RelativeLayout) itemView.findViewById(R.id.discountLayout);
            discountAmount = (CustomTextView) itemView.findViewById(R.id.discountAmount);
            discountName = (CustomTextView) itemView.findViewById(R.id.discountName);
            totalAmount = (CustomTextView) itemView.findViewById(R.id.totalAmount);
            invoiceInfo = (CustomTextView) itemView.findViewById(R.id.invoiceInfo);
            bagSection = itemView.findViewById(R.id.bagSection);
            bagContainer = (LinearLayout) itemView.findViewById(R.id.bagContainer);
        }
    }
}
