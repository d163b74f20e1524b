/*
 * Shows a past order as a receipt: a store header, the order number and date, a line for each item
 * with its discounts, options and add-ons, bag lines, and a payment breakdown. onCreateView
 * inflates the layout and caches its views. It may then bind twice: first from an order passed as
 * JSON in the arguments, and later from the order-detail response if an order number was passed
 * and the network is up. bindOrder stores the order in fields that addItems, addBags and
 * addPayments then read, so it must run before them and after the views and layoutInflater are
 * set. All prices are shown as whole dollars through formatPrice.
 */
package com.jaldara.tw.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.items.OrderHistoryItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * View references are filled once in onCreateView, while bindOrder may run more than once on the
 * same views, so each list of rows it builds is cleared before it is refilled.
 */
public class OrderReceiptDetailsFragment extends BaseFragment {

    private CollapsingToolbarLayout collapsingToolbar;
    private View headerView;
    private LayoutInflater layoutInflater;
    private CustomTextView storeNameView, storeAddressView;
    private CustomTextView orderNoView, orderDateView, receiptNoView, storeView, totalQuantityView, reserveView;
    private CustomTextView discountAmountView, discountNameView;
    private LinearLayout itemsLayout, discountLayout;
    private View receiptView;
    private LinearLayout paymentLayout, invoiceLayout, extraLayout, paymentSection;
    private LinearLayout paymentReceiptLayout;
    private CustomTextView taxIdView;
    private CustomTextView cancelledView;
    private String orderNo;
    /**
     * The order currently shown. bindOrder sets it, and addBags and addPayments read it; they
     * assume its detail is non-null.
     */
    private OrderHistoryItem orderItem;
    /**
     * Item lines of the current order, copied from orderItem.detail by bindOrder; addItems
     * iterates it with no null check.
     */
    private List<OrderHistoryDetailResult.HistoryDetail.ItemList> itemList;

    /**
     * Returns an empty page name.
     */
    @Override
    public final String getPageName() {
        return "";
    }

    private int connectionState = -1;
    private float customActionOffset = 0;
    private float connectionOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework,
        // not here.
        View rootView = inflater.inflate(R.layout.fragment_order_receipt_details, container, false);
        collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
        headerView = rootView.findViewById(R.id.header_view);

        // The receipt fields below are looked up inside this sub-layout, so the searches cover
        // only the receipt part of the tree.
        receiptView = rootView.findViewById(R.id.receipt_layout);
        storeNameView = (CustomTextView) receiptView.findViewById(R.id.storeNameTextView);
        storeAddressView = (CustomTextView) receiptView.findViewById(R.id.storeAddrTextView);
        orderNoView = receiptView.findViewById(R.id.orderNoTextView);
        orderDateView = receiptView.findViewById(R.id.orderDateTextView);
        receiptNoView = receiptView.findViewById(R.id.receiptNoTextView);
        storeView = receiptView.findViewById(R.id.storeTextView);
        itemsLayout = receiptView.findViewById(R.id.items_layout);
        totalQuantityView = receiptView.findViewById(R.id.totalQuantityTextView);
        reserveView = receiptView.findViewById(R.id.reserveTextView);
        paymentSection = receiptView.findViewById(R.id.payment_section);
        paymentLayout = receiptView.findViewById(R.id.payment_layout);
        invoiceLayout = receiptView.findViewById(R.id.invoice_layout);
        extraLayout = receiptView.findViewById(R.id.extra_layout);
        taxIdView = receiptView.findViewById(R.id.taxIdTextView);
        paymentReceiptLayout = receiptView.findViewById(R.id.payment_receipt_layout);
        discountLayout = receiptView.findViewById(R.id.discount_layout);
        discountAmountView = receiptView.findViewById(R.id.discountAmountTextView);
        discountNameView = receiptView.findViewById(R.id.discountNameTextView);
        cancelledView = receiptView.findViewById(R.id.cancelledTextView);

        // The title starts empty; bindOrder replaces it with the order number once an order is
        // known.
        GlobalClass.setToolbarTitle(collapsingToolbar, "");
        GlobalClass.setupTopBar(headerView, (BaseActivity) getActivity(), null, R.drawable.btn_return,
                null, null, 0, null);


        // Every row builder returns early when this is null, so it has to be set before either
        // bindOrder call below or the receipt stays empty.
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With no arguments nothing is requested or bound, and the bare layout is shown.
        if (getArguments() != null) {
            // A missing key defaults to "", which skips the network request but still allows the
            // JSON bind below.
            orderNo = getArguments().getString("orderNo", "");
            if (!TextUtils.isEmpty(orderNo)) {
                // When offline, a message is shown and no request is sent, but the argument-based
                // bind further down still runs.
                if (!NetUtil.isNetworkAvailable(getActivity())) {
                    String errMessage = getString(R.string.err_no_network);
                    if (getActivity() != null && !TextUtils.isEmpty(errMessage)) {
                        ((BaseActivity) getActivity()).showMessage(errMessage);
                    }
                } else {
                    // Both callbacks dismiss this loading indicator.
                    showLoading();

                    // The request runs asynchronously. The argument-based bind below finishes
                    // first, and onSuccess binds a second time later.
                    WebServiceModel instace = WebServiceModel.getInstance(getActivity());
                    APICustomObject apiObject = new APICustomObject();
                    apiObject.listener = new ResponseListener() {
                        @Override
                        public void onSuccess(Object response) {

                            // The cast matches the class GeneralCallBack is built with below.
                            OrderHistoryDetailResult result = (OrderHistoryDetailResult) response;

                            // hideLoading runs before the isAdded check, so the indicator is
                            // dismissed even when the fragment has already gone.
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }

                            // bindOrder calls getString, which throws on a fragment that is not
                            // attached, so a late response is dropped here.
                            if (!isAdded() || isDetached()) {
                                return;
                            }

                            // This local shadows the field. The new item carries only detail and
                            // serverTime, and bindOrder then stores it in the field, replacing the
                            // argument-based order.
                            OrderHistoryItem orderItem = new OrderHistoryItem();

                            orderItem.detail = result.getResult();
                            orderItem.serverTime = result.getServerTime();
                            bindOrder(orderItem);

                        }

                        @Override
                        public void onFailure(BaseResult error, Throwable e) {

                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).hideLoading();
                            }

                            // handleError is called only with a non-null error; anything it throws
                            // is printed rather than escaping the callback.
                            try {
                                if (error != null && getActivity() != null) {
                                    ((BaseActivity) getActivity()).handleError(error, e);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    };

                    // The response is parsed as OrderHistoryDetailResult, and the listener above
                    // travels to the callback through customObject.
                    BaseCallBack callBack = new GeneralCallBack<>(OrderHistoryDetailResult.class);
                    callBack.customObject = apiObject;
                    // The request body is built from the order number; enqueue returns at once and
                    // the listener fires later.
                    instace.apiService.getOrderDetail(JsonHelper.createBody(orderNo)).enqueue(callBack);
                }
            }

            // The JSON comes from the "OrderHistoryItem" argument; Gson returns null for a missing
            // string, which skips this bind. This bind runs whatever the network state is, and
            // before any response arrives.
            OrderHistoryItem orderData = new Gson().fromJson(getArguments().getString("OrderHistoryItem"), OrderHistoryItem.class);
            if (orderData != null) {
                bindOrder(orderData);
            }
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Preconditions: order.detail, its item list and its status must be non-null, or this throws
     * before any rows are built. It may be called twice on the same views, once from the arguments
     * and once from the response.
     */
    private void bindOrder(OrderHistoryItem order) {
        orderItem = order;
        itemList = order.detail.getItemList();

        // With no store, both header lines show "-" instead of staying blank.
        if (order.detail.getStore() != null) {
            storeNameView.setText(order.detail.getStore().getName());
            storeAddressView.setText(order.detail.getStore().getAddress());
        } else {
            storeNameView.setText("-");
            storeAddressView.setText("-");
        }

        // The tax id is written only when non-empty; otherwise the view keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(order.detail.getTaxId())) {
            taxIdView.setText(order.detail.getTaxId());
        }

        // The status is compared as the string "4". This only ever makes the view visible; nothing
        // here hides it again.
        if (order.detail.getStatus().equals("4")) {
            cancelledView.setVisibility(View.VISIBLE);
        }

        // The shown number is the store id followed by the last four characters of the order
        // number, for example store "105" and order "A00001234" give "1051234". A missing store or
        // an order number shorter than four characters throws, which is caught, leaving the number
        // view and the title unchanged.
        try {
            String orderNo = order.detail.getStore().getStoreId() + order.detail.getOrderNo().substring(order.detail.getOrderNo().length() - 4);

            orderNoView.setText(orderNo);

            collapsingToolbar.setTitle(getString(R.string.order_number) + orderNo);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Formatting is delegated to GeneralUtils.convertDateFormat with DATE_SLASH_PATTERN.
        orderDateView.setText(GeneralUtils.convertDateFormat(order.detail.getOrderDate(), GeneralUtils.DATE_SLASH_PATTERN));
        receiptNoView.setText(order.detail.getReceiptNo());

        try {
            // Appending "" turns the quantity into text, so setText(int) is never used as a
            // resource id.
            totalQuantityView.setText(order.detail.getTotalQuantity() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The discount section appears only when a discount name exists; the amount alone is
        // passed on for formatting.
        if (!TextUtils.isEmpty(order.detail.getDiscountName())) {
            discountLayout.setVisibility(View.VISIBLE);

            // formatArgs holds one element, the discount amount, and GlobalClass.dispatch
            // turns it into the discount text.
            Object[] formatArgs = new Object[1];
            double discountAmount = order.detail.getDiscountAmount();
            getActivity();
            formatArgs[0] = discountAmount;
            // the tokens are fetched in this order before the call
            int token1 = NoiseKey.next();
            int token2 = NoiseKey.next();
            // The third and sixth arguments are also NoiseKey.next() calls. Java evaluates them
            // left to right after token1 and token2, so this call consumes four values in total.
            // The result is cast to String for the amount view.
            String discountText = (String) GlobalClass.dispatch(token1, 2072628232, NoiseKey.next(), token2, -2072628223, NoiseKey.next(), formatArgs);
            discountAmountView.setText(discountText);
            discountNameView.setText(order.detail.getDiscountName());
        } else {

            // GONE rather than INVISIBLE, so no empty space is left for the discount.
            discountLayout.setVisibility(View.GONE);

        }

        // addItems and addBags both append to itemsLayout, so clearing it first stops a second
        // bind from duplicating rows. Item rows come first, then bag rows.
        itemsLayout.removeAllViews();
        addItems();

        addBags();

        // addPayments clears its own two layouts, so no clearing is needed here.
        addPayments();

    }

    /**
     * Adds lines for the three kinds of bag in a fixed order, each through addBagLine.
     */
    private void addBags() {

        addBagLine(orderItem.detail.getPlasticbagQuantity_2in(), orderItem.detail.getPlasticbagName_2in(), orderItem.detail.getPlasticbagUnitPrice_2in(), orderItem.detail.getPlasticbagAmount_2in());
        addBagLine(orderItem.detail.getPlasticbagQuantity_4in(), orderItem.detail.getPlasticbagName_4in(), orderItem.detail.getPlasticbagUnitPrice_4in(), orderItem.detail.getPlasticbagAmount_4in());
        addBagLine(orderItem.detail.getGiftbagQuantity(), orderItem.detail.getGiftbagName(), orderItem.detail.getGiftbagUnitPrice(), orderItem.detail.getGiftbagAmount());

    }


    private void addBagLine(int qty, String name, double unitPrice, double amount) {
        // A quantity of zero or less adds no row. For example, quantity 2, unit price 1.0 and
        // amount 2.0 give the row "2 | name | $1 | $2".
        if (qty > 0) {

            // The double is narrowed to float, and formatPrice then drops the fraction.
            String formattedUnitPrice = formatPrice("", (float) unitPrice);
            String formattedAmount = formatPrice("", (float) amount);
            addRow(String.valueOf(qty), name, formattedUnitPrice, formattedAmount);

        }
    }

    private void addPayments() {

        // A null list hides the whole section. An empty list leaves it visible with no rows.
        if (orderItem.detail.getPaymentList() != null) {

            paymentSection.setVisibility(View.VISIBLE);

            // Both layouts are cleared so that a second bind replaces the rows instead of adding
            // to them.
            paymentLayout.removeAllViews();
            paymentReceiptLayout.removeAllViews();

            for (int i = 0; i < orderItem.detail.getPaymentList().size(); i++) {

                // Each payment adds one row to paymentLayout and one to paymentReceiptLayout.
                addPaymentRow(orderItem.detail.getPaymentList().get(i).getName(), formatPrice("", (float) orderItem.detail.getPaymentList().get(i).getAmount()), paymentLayout);

                addPaymentRow(orderItem.detail.getPaymentList().get(i).getReceiptName(), formatPrice("", (float) orderItem.detail.getPaymentList().get(i).getReceiptAmount()), paymentReceiptLayout);

                double reCupAmount = orderItem.detail.getPaymentList().get(i).getReCupAmount();

                // A positive amount adds one more receipt row, placed right after that payment's
                // receipt row.
                if (reCupAmount > 0) {
                    addPaymentRow(orderItem.detail.getPaymentList().get(i).getReCupName(), formatPrice("", (float) reCupAmount), paymentReceiptLayout);
                }

            }

        } else {
            paymentSection.setVisibility(View.GONE);
        }

    }

    /**
     * For each item, rows are appended to itemsLayout in this order: the main line, the item
     * discount, rewards, free options, paid options, reusable cups, then the heat, butter and jam
     * flags.
     */
    private void addItems() {
        for (int i = 0; i < this.itemList.size(); i++) {
            String price,
                    cartTotalPrice;

            OrderHistoryDetailResult.HistoryDetail.ItemList item = this.itemList.get(i);
            // The unit-price column differs by item type. Drinks use the first size's unit price,
            // or "" when there are no sizes. Other items use the amount, and both of those
            // branches give the same text, since 0 formats as "$0".
            if (item.getType().equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
                if (item.getSizeList().isEmpty()) {
                    price = "";
                } else {
                    price = formatPrice("", (float) item.getSizeList().get(0).getUnitPrice());
                }
            } else {
                if (item.getAmount() == 0) {
                    price = formatPrice("", 0f);
                } else {
                    price = formatPrice("", (float) item.getAmount());
                }
            }

            // The total column always comes from the item amount, whatever the type.
            cartTotalPrice = formatPrice("", (float) item.getAmount());
            String nameWithSize = this.itemList.get(i).getName();

            // A size name is appended in parentheses, for example "Latte" and "Tall" give "Latte
            // (Tall)". An empty size list throws here; the error is caught and logged, and the
            // plain name is kept.
            try {
                if (!TextUtils.isEmpty(this.itemList.get(i).getSizeList().get(0).getSizeName())) {
                    nameWithSize += " (" + this.itemList.get(i).getSizeList().get(0).getSizeName() + ")";
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.trace();
            }

            addRow(this.itemList.get(i).getQuantity() + "", nameWithSize, price, cartTotalPrice);

            // item discount
            if (item.getDiscountedAmount() != 0) {
                // The amount is formatted as given, so any minus sign comes from the data; the
                // quantity column shows "1".
                String discountAmount = formatPrice("", (float) item.getDiscountedAmount());
                addRow(true, "1", item.getDiscountName(), discountAmount);
            }


            // reward discounts

            if (item.getRewardList() != null) {
                // Each reward gets its own row, showing the reward's own quantity.
                for (int k = 0; k < item.getRewardList().size(); k++) {
                    OrderHistoryDetailResult.HistoryDetail.ItemList.RewardList rewardList = item.getRewardList().get(k);
                    String per2Discount = formatPrice("", (float) rewardList.getDiscountedAmount());
                    addRow(true, rewardList.getQuantity() + "", rewardList.getDiscountName(), per2Discount);
                }
            }


            // other free options
            if (item.getFreeCustomizations() != null) {
                for (int j = 0; j < item.getFreeCustomizations().size(); j++) {
                    String customName = "";
                    // Option labels depend on the data type. "bool" appends the option name and
                    // "int" appends the unit name, for example "Ice" with "Less" gives "Ice
                    // (Less)". Any other type leaves the name "".
                    if (item.getFreeCustomizations().get(j).getOption().getDataType().equals("bool")) {
                        customName = !TextUtils.isEmpty(item.getFreeCustomizations().get(j).getOption().getName()) ? item.getFreeCustomizations().get(j).getName() + " (" + item.getFreeCustomizations().get(j).getOption().getName() + ")" : item.getFreeCustomizations().get(j).getName();
                    } else if (item.getFreeCustomizations().get(j).getOption().getDataType().equals("int")) {
                        customName = !TextUtils.isEmpty(item.getFreeCustomizations().get(j).getOption().getUnitName()) ? item.getFreeCustomizations().get(j).getName() + " (" + item.getFreeCustomizations().get(j).getOption().getUnitName() + ")" : item.getFreeCustomizations().get(j).getName();
                    }

                    // This row shows the option's unit price; addRow hides it when it formats to
                    // "$0".
                    addRow(true, item.getFreeCustomizations().get(j).getOption().getQuantity() + "", customName, formatPrice("", (float) item.getFreeCustomizations().get(j).getOption().getUnitPrice()));
                    // The option discount row puts "-" in front of the formatted amount.
                    if (item.getFreeCustomizations().get(j).getOption().getDiscountedAmount() != 0) {
                        addRow(true, "1", item.getFreeCustomizations().get(j).getOption().getDiscountName(), "-" + formatPrice("", (float) item.getFreeCustomizations().get(j).getOption().getDiscountedAmount()));
                    }

                }
            }

            // paid options
            if (item.getPaidCustomizations() != null) {
                for (int j = 0; j < item.getPaidCustomizations().size(); j++) {
                    // Paid options are grouped: each category of each group gets a row, named by
                    // the same rules as free options but priced by the option amount, not the unit
                    // price.
                    for (int k = 0; k < item.getPaidCustomizations().get(j).getCategories().size(); k++) {
                        String paidCustomName = "";

                        if (item.getPaidCustomizations().get(j).getCategories().get(k).getOption().getDataType().equals("bool")) {
                            paidCustomName = !TextUtils.isEmpty(item.getPaidCustomizations().get(j).getCategories().get(k).getOption().getName()) ? item.getPaidCustomizations().get(j).getCategories().get(k).getName() + " (" + item.getPaidCustomizations().get(j).getCategories().get(k).getOption().getName() + ")" : item.getPaidCustomizations().get(j).getCategories().get(k).getName();
                        } else if (item.getPaidCustomizations().get(j).getCategories().get(k).getOption().getDataType().equals("int")) {
                            paidCustomName = !TextUtils.isEmpty(item.getPaidCustomizations().get(j).getCategories().get(k).getOption().getUnitName()) ? item.getPaidCustomizations().get(j).getCategories().get(k).getName() + " (" + item.getPaidCustomizations().get(j).getCategories().get(k).getOption().getUnitName() + ")" : item.getPaidCustomizations().get(j).getCategories().get(k).getName();
                        }

                        addRow(true, item.getPaidCustomizations().get(j).getCategories().get(k).getOption().getQuantity() + "", paidCustomName, formatPrice("", (float) item.getPaidCustomizations().get(j).getCategories().get(k).getOption().getAmount()));

                        if (item.getPaidCustomizations().get(j).getCategories().get(k).getOption().getDiscountedAmount() != 0) {
                            addRow(true, "1", item.getPaidCustomizations().get(j).getCategories().get(k).getOption().getDiscountName(), "-" + formatPrice("", (float) item.getPaidCustomizations().get(j).getCategories().get(k).getOption().getDiscountedAmount()));
                        }
                    }

                }
            }

            // The reusable cup list is read without a null check. These rows are inflated here
            // directly rather than through addRow.
            if (item.getReusableCupList().size() > 0) {
                for (OrderHistoryDetailResult.HistoryDetail.ItemList.ReusableCup reusableCup : item.getReusableCupList()) {
                    String reusableCupName = reusableCup.getReusableCupName();
                    // The raw double is concatenated, so a price of 10 shows as "10.0" and does
                    // not pass through formatPrice.
                    String cupPrice = "" + reusableCup.getReusableCupUnitPrice();
                    if (layoutInflater != null) {
                        View priceView = layoutInflater.inflate(R.layout.item_cart_customization_info, null);

                        TextView customNameView = (CustomTextView) priceView.findViewById(R.id.customNameTextView);
                        CustomTextView customUnitPriceView = (CustomTextView) priceView.findViewById(R.id.customUnitPriceTextView);

                        customNameView.setText(reusableCupName);
                        customUnitPriceView.setVisibility(View.VISIBLE);
                        // "%s" in the string resource is replaced literally instead of being
                        // filled by a format call.
                        customUnitPriceView.setText(getString(R.string.reusablecup_information_replaced_by_reusablecup).replace("%s", cupPrice));
                        itemsLayout.addView(priceView);
                    }

                }
            }

            // Each of the three flag rows appears only when its flag is true; each is priced "$0",
            // so its price view is hidden.
            String heatText = getString(R.string.heatable);
            String heatPrice = "" + formatPrice("", 0f);
            addRow(item.isHeatable(), "1", heatText, heatPrice);

            String butterText = getString(R.string.attach_butter);
            String butterPrice = "" + formatPrice("", 0f);
            addRow(item.isAttachButter(), "1", butterText, butterPrice);

            String jamText = getString(R.string.attach_jam);
            String jamPrice = "" + formatPrice("", 0f);
            addRow(item.isAttachJam(), "1", jamText, jamPrice);

        }
    }

    /**
     * Formats a price as whole dollars by truncating with an int cast. For example 12.7 gives
     * "$12", -12.7 gives "-$12" and -0.4 gives "-$0". Every caller in this class passes "" as the
     * symbol.
     */
    private static String formatPrice(String currencySymbol, float price) {
        String formattedPrice;

        // The literal text "null", in any case, is treated as no symbol.
        if (currencySymbol.equalsIgnoreCase("null")) {
            currencySymbol = "";
        }

        // The sign goes in front of the symbol and "$", and the absolute value is truncated.
        if (price < 0) {
            price = Math.abs(price);
            formattedPrice = "-" + currencySymbol + "$" + (int) price;
        } else {
            formattedPrice = currencySymbol + "$" + (int) price;
        }

        return formattedPrice;
    }

    /**
     * Adds a name and amount row to the given layout, showing "-" for an empty value. It does
     * nothing while layoutInflater is null.
     */
    private void addPaymentRow(String name, String amount, LinearLayout layout) {
        if (layoutInflater == null) {
            return;
        }

        // The row is inflated with no parent, so the layout_ attributes on its root are not
        // applied from the parent during inflation.
        View view = layoutInflater.inflate(R.layout.spec_order_payment, null);
        TextView paymentNameView = (CustomTextView) view.findViewById(R.id.paymentNameTextView);
        TextView paymentAmountView = (CustomTextView) view.findViewById(R.id.paymentAmountTextView);

        paymentNameView.setText(TextUtils.isEmpty(name) ? "-" : name);
        paymentAmountView.setText(TextUtils.isEmpty(amount) ? "-" : amount);

        layout.addView(view);
    }

    /**
     * Adds a four-column row (quantity, name, unit price, total) to itemsLayout. It does nothing
     * while layoutInflater is null.
     */
    private void addRow(String quantity, String name, String priceEach, String totalPrice) {
        if (layoutInflater == null) {
            return;
        }

        View view = layoutInflater.inflate(R.layout.item_order_receipt, null);
        TextView quantityView;
        TextView nameView;
        TextView priceEachView;
        TextView priceView;

        quantityView = (CustomTextView) view.findViewById(R.id.quantityTextView);
        nameView = (CustomTextView) view.findViewById(R.id.customNameTextView);
        priceEachView = (CustomTextView) view.findViewById(R.id.customUnitPriceTextView);
        priceView = (CustomTextView) view.findViewById(R.id.amountTextView);

        quantityView.setText(quantity);
        nameView.setText(name);
        priceEachView.setText(priceEach);
        priceView.setText(totalPrice);
        itemsLayout.addView(view);
    }

    /**
     * Adds a sub-row under an item only when needShow is true. A price of exactly "$0" is made
     * INVISIBLE, which keeps its column space, while "-$0" is still shown.
     */
    private void addRow(boolean needShow, String quantity, String name, String price) {
        if (layoutInflater == null) {
            return;
        }

        if (needShow) {
            View view = layoutInflater.inflate(R.layout.item_order_customization_info, null);
            TextView quantityView;
            TextView nameView;
            CustomTextView priceView;

            quantityView = (CustomTextView) view.findViewById(R.id.quantityTextView);
            nameView = (CustomTextView) view.findViewById(R.id.customNameTextView);
            priceView = (CustomTextView) view.findViewById(R.id.customUnitPriceTextView);

            quantityView.setText(quantity);
            nameView.setText(name);

            if (!price.equals("$0")) {
                priceView.setText(price);
            } else {
                priceView.setVisibility(View.INVISIBLE);
            }

            itemsLayout.addView(view);
        }
    }

    /**
     * No main-button listener is supplied for this page.
     */
    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
}
