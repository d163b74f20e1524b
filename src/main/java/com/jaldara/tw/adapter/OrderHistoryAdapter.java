/*
 * Binds order-history entries to a RecyclerView. Each position is drawn as either a live-order
 * card or a past-order row, depending on what getItemViewType gets from OrderUtil.canCancel.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills it from the shared items
 * list and hooks each tappable view to the optional listener; the phone number is the one
 * exception and dials directly. On live cards, the status code and pickup method choose the
 * message, and the static updateActionState decides whether the action button is enabled. Past
 * rows list each ordered item with its options, and the last position shows a load-more footer.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.util.NoiseKey;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Two row kinds: view type 0 is a live-order card (DialogItemHolder) and view type 1 is a
 * past-order row (ContentItemHolder). OrderUtil.canCancel decides which one an entry gets.
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing list for every position. It is public so the host can add entries. Click handlers
     * read it again at tap time through their captured position, so they act on whatever entry
     * sits at that index when tapped.
     */
    public ArrayList<OrderHistoryResult.HistoryDetail> items;
    /**
     * Obtained from the system service and used only for the per-item and per-option views of
     * past-order rows; onCreateViewHolder uses LayoutInflater.from(parent) instead.
     */
    private LayoutInflater inflater;
    private Context context;
    private String TAG = this.getClass().getSimpleName();
    private boolean enabled = true;
    /**
     * May be null. Every handler checks it before calling, so taps do nothing until the host sets
     * it.
     */
    public OrderHistoryItemClickListener listener;
    /**
     * Read on each bind to show or hide actionImage on live cards, so a change only shows after
     * the row is bound again.
     */
    public boolean showActionButton = true;

    /**
     * The context is kept for strings, colors and dialogs. Several click handlers cast it to
     * BaseActivity, so it must be an activity of that type or those taps throw ClassCastException.
     */
    public OrderHistoryAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With stable ids off, RecyclerView tracks rows only by adapter position.
        this.setHasStableIds(false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is returned by getItemViewType when OrderUtil.canCancel accepts the entry.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_dialog_member, parent, false);
            DialogItemHolder holder= new DialogItemHolder(view);
            // The live card is kept out of the recycle pool, so its view is not handed to a
            // different entry later.
            holder.setIsRecyclable(false);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_member, parent, false);
        return new ContentItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every holder is marked non-recyclable at bind. Many branches below change visibility or
        // listeners only in some cases and never reset them (helpIcon, outdoorLayout,
        // footerLayout, statusText). Reusing a view would carry those changes over to another
        // entry.
        holder.setIsRecyclable(false);
        // A second holder is built over the same itemView to re-find the card's views. It is used
        // only inside the DialogItemHolder branch, so the lookups on a past-order view do not
        // matter.
        DialogItemHolder dialogItemHolder = new DialogItemHolder(holder.itemView);


        final OrderHistoryResult.HistoryDetail detail = items.get(position);
        final String orderNo = items.get(position).getOrderNo();
        // The pickup type is used as an index into the enum's values, so it must lie between 0 and
        // the number of constants minus one, or this throws ArrayIndexOutOfBoundsException.
        OrderUtil.PickupMethodType pickupMethodType = OrderUtil.PickupMethodType.values()[detail.getPickupType()];
        final String status = items.get(position).getStatus();

        LogUtil.trace();
        if (holder instanceof DialogItemHolder) {
            LogUtil.trace();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((DialogItemHolder) holder).storeLayout.getLayoutParams();
            LogUtil.trace();

            dialogItemHolder.container.setVisibility(View.VISIBLE);

            // The ETA area starts hidden on each bind. Only the outdoor and curbside cases of
            // statuses 1, 11, 2 and 7, and every status 8 card, show it again.
            dialogItemHolder.etaLayout.setVisibility(View.GONE);

            if (showActionButton) {
                dialogItemHolder.actionImage.setVisibility(View.VISIBLE);
            } else {
                dialogItemHolder.actionImage.setVisibility(View.GONE);
            }

            if (items == null) {
                LogUtil.trace();
                dialogItemHolder.container.setVisibility(View.GONE);
                return;
            }

            int pickupType = detail.getPickupType();
            String pickupLabel = OrderUtil.getPickupLabel(detail, context);
            dialogItemHolder.storeNameText.setText(items.get(position).getStore().getName());
            dialogItemHolder.pickupText.setText(pickupLabel);
            final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
            // The number is wrapped in an HTML underline so it reads as a link. Tapping it opens
            // the dialer with the number filled in; ACTION_DIAL does not place the call itself.
            dialogItemHolder.phoneText.setText(Html.fromHtml("<u>" + items.get(position).getStore().getPhone() + "</u>", Html.FROM_HTML_MODE_COMPACT));
            dialogItemHolder.phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone number is read again from items at tap time, using the position
                    // captured at bind.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", items.get(position).getStore().getPhone(), null));
                    context.startActivity(intent);
                }
            });
            dialogItemHolder.statusText.setText(OrderUtil.getStatusText(items.get(position), context));
            dialogItemHolder.mapText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Latitude and longitude are turned into strings by concatenating them
                        // with an empty string, because the callback takes strings.
                        listener.onMapClick("" + items.get(position).getStore().getLatitude(), "" + items.get(position).getStore().getLongitude());
                    }
                }
            });
            dialogItemHolder.detailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.trace();
                    if (listener != null) {
                        listener.onDetailClick(items.get(position));
                    }
                }
            });
            // Only outdoor pickups show the pickup-point area and get a pickup icon handler; other
            // methods leave outdoorLayout at its layout default.
            if (pickupType == OrderUtil.PickupMethodType.outdoor.ordinal()) {
                dialogItemHolder.outdoorLayout.setVisibility(View.VISIBLE);
                dialogItemHolder.pointNameText.setText(detail.getPointName());
                dialogItemHolder.pickupIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(detail.getPointName())) {
                            // The store's pickup list is scanned, and each entry of outdoor type
                            // opens the point-selection dialog with its own list of points.
                            // Nothing opens when the order has no point name.
                            for (StoreInfoResult.pickupItem pickptem : detail.getStore().getPickupList()) {
                                if (pickptem.getPickupType() == OrderUtil.PickupMethodType.outdoor.ordinal()) {
                                    DialogUtil.showSelectPickupPointDialog((BaseActivity) context, detail.getPointName(), pickptem.getPickupList());
                                }
                            }
                        }
                    }
                });
            }
            // OrderUtil picks the status icon and header title from the pickup ordinal.
            OrderUtil.setPickupMethodIconByOrdinal(dialogItemHolder.statusIcon, dialogItemHolder.titleText, this.context, pickupType);
            dialogItemHolder.receiptIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReceiptClick(detail);
                    }
                }
            });
            // Default action handler. Statuses 7 and 8 replace it below with a tracking handler on
            // the same view.
            dialogItemHolder.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActionClick(detail);
                    }
                }
            });
            // A value of -1 from OrderUtil tells updateActionState to skip the remaining-time
            // check.
            long totalMin = OrderUtil.getRemainingMinutes(detail);
            // The display number is the store id followed by the last four characters of the order
            // number. For example, store "105" and order "ORD98765" give "1058765". An order
            // number shorter than four characters makes substring throw.
            String outDoorNumber = items.get(position).getStore().getStoreId() + detail.getOrderNo().substring(detail.getOrderNo().length() - 4);
            // message and action button depend on the status code and the pickup method
            if (detail.getStatus().equals("0")) {
                // Status 0 sets only the message; the action button keeps its layout default.
                dialogItemHolder.messageText.setText(this.context.getString(R.string.order_wait_payment));
            }

            else if (detail.getStatus().equals("1") || detail.getStatus().equals("11")) {
                if (pickupType == OrderUtil.PickupMethodType.indoor.ordinal()) {
                    // The placeholder is swapped with a literal replace, not String.format, so the
                    // string resource must contain "%s" exactly.
                    dialogItemHolder.messageText.setText(this.context.getString(R.string.order_wait_pickup_inhouse).replace("%s", "" + outDoorNumber));
                } else if (pickupType == OrderUtil.PickupMethodType.outdoor.ordinal() || pickupType == OrderUtil.PickupMethodType.curbside.ordinal()) {
                    dialogItemHolder.messageText.setText(this.context.getString(R.string.order_wait_pickup_pageke_pickup));
                    dialogItemHolder.etaLayout.setVisibility(View.VISIBLE);
                    // This call must come after the listener attached above. setOnClickListener
                    // makes a view clickable, so attaching a listener afterwards would undo the
                    // disabled state set here. The returned flag is not kept in this branch.
                    boolean actionClickable = updateActionState(dialogItemHolder.actionText, totalMin, detail, context, true);
                    System.out.println("totalMin: " + totalMin);
                } else if (pickupType == OrderUtil.PickupMethodType.driveThru.ordinal()) {
                    dialogItemHolder.messageText.setText(this.context.getString(R.string.order_wait_pickup_database).replace("%s", "" + outDoorNumber));
                } else if (pickupType == OrderUtil.PickupMethodType.indoorDinein.ordinal()) {
                    dialogItemHolder.messageText.setText(this.context.getString(R.string.order_wait_pickup_indoor_dinein).replace("%s", "" + outDoorNumber));
                }

                // Status 11 replaces whatever message the pickup branch chose, but keeps that
                // branch's ETA visibility and button state.
                if (detail.getStatus().equals("11")) {
                    dialogItemHolder.messageText.setText(this.context.getString(R.string.order_added));
                }
            }

            else if (detail.getStatus().equals("2") || detail.getStatus().equals("7")) {
                // Starts as true, so indoor, drive-thru and dine-in orders stay trackable; only
                // outdoor and curbside go through updateActionState.
                boolean actionClickable = true;
                if (pickupType == OrderUtil.PickupMethodType.indoor.ordinal()) {
                    dialogItemHolder.messageText.setText(this.context.getString(R.string.order_ready_inhouse).replace("%s", "" + outDoorNumber));
                } else if (pickupType == OrderUtil.PickupMethodType.outdoor.ordinal() || pickupType == OrderUtil.PickupMethodType.curbside.ordinal()) {
                    dialogItemHolder.messageText.setText(this.context.getString(R.string.order_ready_pickup));
                    dialogItemHolder.etaLayout.setVisibility(View.VISIBLE);
                    actionClickable = updateActionState(dialogItemHolder.actionText, totalMin, detail, context, true);
                } else if (pickupType == OrderUtil.PickupMethodType.driveThru.ordinal()) {
                    dialogItemHolder.messageText.setText(this.context.getString(R.string.order_ready_drive_thru).replace("%s", "" + outDoorNumber));
                } else if (pickupType == OrderUtil.PickupMethodType.indoorDinein.ordinal()) {
                    dialogItemHolder.messageText.setText(this.context.getString(R.string.order_ready_indoor_dinein).replace("%s", "" + outDoorNumber));
                }

                if (detail.getStatus().equals("7")) {
                    // The flag is copied to a final local so the anonymous handler can capture it.
                    final boolean trackClickable = actionClickable;
                    dialogItemHolder.actionText.setText(this.context.getString(R.string.track));
                    // Attaching this listener makes the view clickable again even if
                    // updateActionState disabled it. That is why the handler checks trackClickable
                    // itself before calling onTrackClick.
                    dialogItemHolder.actionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null && trackClickable) {
                                listener.onTrackClick(detail);
                            }
                        }
                    });
                    dialogItemHolder.actionText.setText(this.context.getString(R.string.track));
                } else {
                    // Status 2 keeps the onActionClick handler from above; only the label changes.
                    dialogItemHolder.actionText.setText(this.context.getString(R.string.order_arrived));
                }
            }

            else if (status.equals("8")) {
                // Status 8 explains the hold differently for outdoor and curbside. For other
                // methods the help icon becomes visible with no handler.
                if (pickupType == OrderUtil.PickupMethodType.outdoor.ordinal()) {
                    dialogItemHolder.helpIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseActivity activity = (BaseActivity) context;
                            MessageDialogUtil.showConfirmDialog(activity, context.getString(R.string.curbside_start_down_title), context.getString(R.string.drive_in_down_text), activity.getResources().getString(R.string.close), null);
                        }
                    });
                } else if (pickupType == OrderUtil.PickupMethodType.curbside.ordinal()) {
                    dialogItemHolder.helpIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseActivity activity = (BaseActivity) context;
                            MessageDialogUtil.showConfirmDialog(activity, context.getString(R.string.curbside_start_down_title), context.getString(R.string.curbside_start_down_text), activity.getResources().getString(R.string.close), null);
                        }
                    });
                }

                // The result stays effectively final so the tracking handler below can capture it.
                boolean actionClickable = updateActionState(dialogItemHolder.actionText, totalMin, detail, context, true);

                dialogItemHolder.messageText.setText(this.context.getString(R.string.order_hold_status));
                dialogItemHolder.helpIcon.setVisibility(View.VISIBLE);
                dialogItemHolder.etaLayout.setVisibility(View.VISIBLE);
                dialogItemHolder.actionText.setText(context.getString(R.string.track));

                // As with status 7, attaching a listener re-enables clicks, so the captured flag
                // is what blocks tracking when the button is greyed.
                dialogItemHolder.actionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && actionClickable) {
                            listener.onTrackClick(detail);
                        }
                    }
                });


            }
            else if (status.equals("10") && (pickupType == OrderUtil.PickupMethodType.outdoor.ordinal() || pickupType == OrderUtil.PickupMethodType.curbside.ordinal())) {
                // Status 10 is handled only for outdoor and curbside. Other pickup methods with
                // status 10 keep the card's default message and colors. This branch tints the
                // status icon red and gives the status strip the hold background.
                dialogItemHolder.messageText.setText(this.context.getString(R.string.order_hold_status_last));
                dialogItemHolder.statusIcon.setColorFilter(context.getResources().getColor(R.color.red));
                dialogItemHolder.helpIcon.setVisibility(View.VISIBLE);
                dialogItemHolder.statusLayout.setBackgroundColor(context.getColor(R.color.hold_bg));
                dialogItemHolder.helpIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity activity = (BaseActivity) context;
                        MessageDialogUtil.showConfirmDialog(activity, context.getString(R.string.content_order_hold_status_last), context.getString(R.string.content_order_hold_status_last2), activity.getResources().getString(R.string.close), null);
                    }
                });
            }
        } else {
            // Past-order row: holder is a ContentItemHolder here.
            LogUtil.trace();

            final String orderId = items.get(position).getOrderNo();
            final String orderStatus = items.get(position).getStatus();
            LogUtil.trace();
            final String shopName = items.get(position).getStore().getName();

            LogUtil.trace();
            // A fresh holder is built over the same itemView instead of casting the bound holder,
            // so every view lookup runs again on each bind.
            final ContentItemHolder contentItemHolder = new ContentItemHolder(holder.itemView);
            // An empty order date hides the date area and skips this whole block: order number,
            // store, amount, discount, remark and reorder. The item list below is still built.
            if (TextUtils.isEmpty(detail.getOrderDate())) {
                contentItemHolder.dateLayout.setVisibility(View.GONE);
            } else {
                contentItemHolder.dateLayout.setVisibility(View.VISIBLE);
                // If date conversion returns null, the line falls back to an empty string, so only
                // the day label shows.
                String orderDate = GeneralUtils.convertDateFormat(detail.getOrderDate(), GeneralUtils.DATE_TIME_SLASH_PATTERN);
                if (orderDate == null) {
                    orderDate = "";
                }
                String dateText = "";
                // daysAgo 0 shows the "today" label. Otherwise the count plus a space fills the
                // placeholder; 3 becomes "3 " inside the days-ago text.
                if (detail.getDaysAgo() == 0) {
                    dateText = this.context.getString(R.string.today) + "  " + orderDate;
                } else {
                    dateText = this.context.getString(R.string.days_ago).replace("%s", detail.getDaysAgo() + " ") + "  " + orderDate;
                }
                String orderNumberText = this.context.getString(R.string.order_number) + "  " + items.get(position).getStore().getStoreId() + detail.getOrderNo().substring(detail.getOrderNo().length() - 4);
                contentItemHolder.orderIdText.setText(orderNumberText);
                String storeNameText = items.get(position).getStore().getName();
                contentItemHolder.storeNameText.setText(storeNameText);
                // The amount goes through CardUtil.formatBalance and gets a literal "$" prefix.
                String paymentAmountText = this.context.getString(R.string.payment_amount) + "  $" + CardUtil.formatBalance(items.get(position).getAmount(), contentItemHolder.amountText.getContext());
                contentItemHolder.amountText.setText(paymentAmountText);

                // Adds up the discountedAmount of every reward on every item, skipping null items,
                // null reward lists and null rewards. For example, rewards of -20 and -15 sum to
                // -35. Filtering out zeros does not change the sum.
                double totalDiscount = 0;
                if (items.get(position).getItemList() != null && (!items.get(position).getItemList().isEmpty())) {
                    totalDiscount = items.get(position).getItemList()
                            .stream()
                            .filter(o -> Objects.nonNull(o))
                            .map(OrderHistoryResult.Item::getRewardList)
                            .filter(o -> Objects.nonNull(o))
                            .flatMap(Collection::stream)
                            .filter(o -> Objects.nonNull(o))
                            .mapToDouble(OrderHistoryResult.RewardItem::getDiscountedAmount)
                            .filter(o -> o != 0)
                            .sum();
                }

                // Only a non-zero total shows the discount line. Rewards that cancel out, such as
                // 20 and -20, sum to 0 and hide it.
                if (totalDiscount != 0) {
                    contentItemHolder.discountLayout.setVisibility(View.VISIBLE);
                    // Taking the absolute value means the text always reads "-$" followed by a
                    // positive amount, whatever sign the rewards carry; -35 shows as "-$" plus the
                    // formatted 35.
                    double finalDiscount = Math.abs(totalDiscount);
                    String deductText = this.context.getString(R.string.order_point_deduct) + "  -$" +
                            CardUtil.formatBalance(finalDiscount, contentItemHolder.amountText.getContext());
                    contentItemHolder.discountText.setText(deductText);
                } else {
                    contentItemHolder.discountLayout.setVisibility(View.GONE);
                }

                // Status 4 reveals the remark text. No branch hides it, so other rows keep the
                // layout default.
                if (detail.getStatus().equals("4")) {
                    contentItemHolder.statusText.setVisibility(View.VISIBLE);
                }

                // Upper-casing applies to both the day label and the formatted date.
                contentItemHolder.dateText.setText(dateText.toUpperCase());

                contentItemHolder.reorderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The analytics event is logged only when a listener is set, just
                            // before the reorder callback.
                            FAManager.logItemEvent("Menu_OrderHistory", "Reorder");
                            listener.onReorderClick(detail.getOrderNo(), detail);
                        }
                    }
                });
            }
            // Clears item views from any earlier bind of this view before adding new ones, so rows
            // are not duplicated.
            contentItemHolder.itemsLayout.removeAllViews();

            // The item list must be non-null here, because size() is called on it directly.
            for (int j = 0; j < detail.getItemList().size(); j++) {
                // A final copy of the loop index lets the click handlers find this item later.
                final int posi = j;
                ViewGroup parent = contentItemHolder.itemsLayout;
                String orderName = detail.getItemList().get(j).getName();
                String orderType = detail.getItemList().get(j).getType();
                String orderImage = detail.getItemList().get(j).getThumbnail();
                LayoutInflater inflater = this.inflater;
                if (inflater != null) {
                    // Inflated without a parent and added to itemsLayout at the end of the loop
                    // pass.
                    View view = inflater.inflate(R.layout.item_order_detail, null);
                    CircularImageView img = (CircularImageView) view.findViewById(R.id.order_history_item_img);
                    // A freshly inflated image has a drawable only if the layout sets one.
                    // Otherwise the thumbnail path is appended to a fixed base address and loaded
                    // according to the item type.
                    if (img.getDrawable() == null) {
                        OrderUtil.loadItemImage(orderType, img, this.context, "https://www.cafe-orders.example" + orderImage);
                    }

                    CustomTextView nameField = (CustomTextView) view.findViewById(R.id.order_history_item_name);
                    nameField.setText(orderName);
                    LinearLayout optionsLayout = (LinearLayout) view.findViewById(R.id.order_history_options_layout);
                    // Clears the item view's option container before option views are added.
                    optionsLayout.removeAllViews();
                    // the item's option list is resolved through GlobalClass
                    for (int k = 0; ; k++) {
                        // The loop has no condition of its own. Each pass calls
                        // GlobalClass.dispatch again with the current item as its only argument,
                        // along with fresh NoiseKey values.
                        Object[] sizeArgs = new Object[]{detail.getItemList().get(j)};
                        int sizeKey = NoiseKey.next();
                        int sizeCheck = NoiseKey.next();
                        // The loop exits once k reaches the size of the returned list; an empty
                        // list exits on the first pass.
                        if (k >= ((ArrayList) GlobalClass.dispatch(sizeKey, 153378900, NoiseKey.next(), sizeCheck, -153378877, NoiseKey.next(), sizeArgs)).size()) {
                            break;
                        }
                        Object[] optionArgs = new Object[]{detail.getItemList().get(j)};
                        int optionKey = NoiseKey.next();
                        int optionCheck = NoiseKey.next();
                        // The k-th option string comes from a second dispatch call with the same
                        // argument. That list must have more than k entries, or get throws
                        // IndexOutOfBoundsException.
                        String optionString = (String) ((ArrayList) GlobalClass.dispatch(optionKey, 153378900, NoiseKey.next(), optionCheck, -153378877, NoiseKey.next(), optionArgs)).get(k);
                        LayoutInflater optionInflater = this.inflater;
                        if (optionInflater != null) {
                            // Each option gets its own inflated view, stacked in the item's
                            // options container.
                            View optionView = optionInflater.inflate(R.layout.item_order_history_option, null);
                            CustomTextView optionField = optionView.findViewById(R.id.order_history_options_name);
                            optionField.setText(optionString);
                            optionsLayout.addView(optionView);
                        }
                    }

                    // The thumbnail and the whole item view have separate handlers, so tapping the
                    // image reports onItemImageClick and tapping elsewhere on the row reports
                    // onItemRowClick.
                    ImageView foodImage = (ImageView) view.findViewById(R.id.item_thumb);
                    foodImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // The item is looked up by its captured index at tap time, from
                                // the same detail object.
                                listener.onItemImageClick(detail.getItemList().get(posi));
                            }
                        }
                    });

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemRowClick(detail.getItemList().get(posi));
                            }
                        }
                    });
                    parent.addView(view);
                }
            }

            // Only the last position shows the footer, and tapping it asks the host for more
            // entries. Other rows leave the footer at its layout default.
            if (position == getItemCount() - 1) {
                contentItemHolder.footerLayout.setVisibility(View.VISIBLE);
                contentItemHolder.footerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    /**
     * Enables or disables the action button and returns the same flag. It computes pickupMin with
     * GeneralUtils.diffInUnits, in minutes, between the pickup time and a string from
     * GlobalClass.dispatch, both parsed as yyyyMMddHHmmss. Statuses 1 and 11 require pickupMin of
     * at least -5. Then, unless totalMin is -1, at least 5 minutes must remain. For example,
     * status 1 with pickupMin -3 and totalMin 12 gives true, while totalMin 4 gives false.
     */
    public static
    boolean updateActionState(CustomTextView action, long totalMin, OrderHistoryResult.HistoryDetail detail, Context context, boolean isHighlight) {
        String pickupDateTime = detail.getPickupDateTime();
        int formatKey = NoiseKey.next();
        int formatCheck = NoiseKey.next();
        long pickupMin = GeneralUtils.diffInUnits(pickupDateTime, (String) GlobalClass.dispatch(formatKey, -1248748206, NoiseKey.next(), formatCheck, 1248748240, NoiseKey.next(), new Object[0]), "yyyyMMddHHmmss", TimeUnit.MINUTES);
        detail.getPickupDateTime();
        LogUtil.trace();
        int generalKey = NoiseKey.next();
        int generalCheck = NoiseKey.next();
        String general = (String) GlobalClass.dispatch(generalKey, -1248748206, NoiseKey.next(), generalCheck, 1248748240, NoiseKey.next(), new Object[0]);
        LogUtil.trace();
        LogUtil.trace();
        boolean isClickable = true;
        // The pickup-time gate applies only to statuses 1 and 11; statuses 2, 7 and 8 start out
        // clickable.
        if (detail.getStatus().equals("1") || detail.getStatus().equals("11")) {
            isClickable = (pickupMin >= -5);
        }

        // -1 skips the remaining-time check entirely. Any other value below 5, including 0,
        // disables the button.
        if (totalMin != -1) {
            boolean enoughTime;
            if (totalMin < 5) {
                enoughTime = false;
            } else {
                enoughTime = true;
            }
            isClickable = isClickable && enoughTime;
        }
        if (isClickable) {
            // isHighlight only chooses the enabled tint; every call in this class passes true.
            if (isHighlight) {
                action.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.bg_success)));
            } else {
                action.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.primary)));
            }
            action.setClickable(true);
        } else {
            action.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.tabGray)));
            // The grey tint and setClickable(false) hold only until setOnClickListener is next
            // called on this view, because that call sets it clickable again.
            action.setClickable(false);
        }
        detail.getOrderNo();
        LogUtil.trace();
        return isClickable;
    }


    @Override
    public int getItemViewType(int position) {
        // Entries that OrderUtil.canCancel accepts become live cards (type 0); all others become
        // past-order rows (type 1).
        return OrderUtil.canCancel(items.get(position)) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callbacks the host implements to act on taps. Each one is called only when the listener is
     * non-null.
     */
    public interface OrderHistoryItemClickListener {
        void onLoadMore();

        void onTrackClick(OrderHistoryResult.HistoryDetail item);

        void onDetailClick(OrderHistoryResult.HistoryDetail item);

        void onReceiptClick(OrderHistoryResult.HistoryDetail item);

        /**
         * Receives the order number and the full entry it came from.
         */
        void onReorderClick(String orderId, OrderHistoryResult.HistoryDetail item);

        /**
         * Coordinates arrive as strings built from the store's latitude and longitude.
         */
        void onMapClick(String latitude, String longitude);

        void onActionClick(OrderHistoryResult.HistoryDetail item);

        void onItemImageClick(OrderHistoryResult.Item item);

        void onItemRowClick(OrderHistoryResult.Item item);
    }

    /**
     * View references for a past-order row in item_order_history_member. Bind builds a new one
     * over the same itemView each time, so these lookups repeat on every bind.
     */
    public class ContentItemHolder extends RecyclerView.ViewHolder {
        CustomTextView storeNameText;
        CustomTextView amountText;
        LinearLayout itemsLayout;
        LinearLayout footerLayout;
        LinearLayout discountLayout;
        CustomTextView discountText;
        CustomTextView statusText;
        private CustomTextView dateText;
        CustomTextView orderIdText;
        RelativeLayout reorderLayout;
        private LinearLayout optionsLayout;
        private OrderHistoryAdapter adapter;
        private LinearLayout thumbLayout;
        private LinearLayout dateLayout;

        public ContentItemHolder(@NonNull View itemView) {
            super(itemView);
            adapter = OrderHistoryAdapter.this;

            this.dateLayout = (LinearLayout) itemView.findViewById(R.id.date_layout);
            this.dateText = (CustomTextView) itemView.findViewById(R.id.order_history_item_date);

            this.reorderLayout = (RelativeLayout) itemView.findViewById(R.id.order_history_item_reorder_layout);

            this.itemsLayout = (LinearLayout) itemView.findViewById(R.id.order_history_items_layout);
            this.discountLayout = (LinearLayout) itemView.findViewById(R.id.order_history_item_discount_layout);

            this.thumbLayout = (LinearLayout) itemView.findViewById(R.id.order_history_thumb_layout);
            this.optionsLayout = (LinearLayout) itemView.findViewById(R.id.order_history_options_layout);

            this.orderIdText = (CustomTextView) itemView.findViewById(R.id.order_history_item_order_number);
            this.storeNameText = (CustomTextView) itemView.findViewById(R.id.order_history_item_store_name);
            this.amountText = (CustomTextView) itemView.findViewById(R.id.order_history_item_payment_amount);
            this.discountText = (CustomTextView) itemView.findViewById(R.id.order_history_item_discount);
            this.statusText = (CustomTextView) itemView.findViewById(R.id.order_history_remark_text);
            this.footerLayout = (LinearLayout) itemView.findViewById(R.id.footer_layout);
        }
    }

    /**
     * View references for a live-order card in item_order_history_dialog_member. findViewById
     * returns null for ids the layout lacks, so any field bind touches must exist in that layout.
     */
    public class DialogItemHolder extends RecyclerView.ViewHolder {
        LinearLayout storeLayout;
        LinearLayout statusLayout;
        LinearLayout outdoorLayout;
        LinearLayout footerLayout;
        LinearLayout container;
        LinearLayout etaLayout;

        ImageView actionImage;

        ImageView statusIcon;
        ImageView helpIcon;
        ImageView receiptIcon;
        ImageView pickupIcon;


        CustomTextView statusText;
        CustomTextView titleText;
        CustomTextView pointNameText;
        private CustomTextView nameText;
        CustomTextView pickupText;
        CustomTextView messageText;
        CustomTextView storeNameText;
        CustomTextView phoneText;
        CustomTextView mapText;
        CustomTextView actionText;
        CustomTextView detailText;

        private OrderHistoryAdapter adapter;

        public DialogItemHolder(@NonNull View itemView) {
            super(itemView);
            adapter = OrderHistoryAdapter.this;

            this.container = (LinearLayout) itemView.findViewById(R.id.order_history_layout_container);
            this.storeLayout = (LinearLayout) itemView.findViewById(R.id.order_history_item_layout);

            this.titleText = (CustomTextView) itemView.findViewById(R.id.order_history_item_header_title);
            this.statusText = (CustomTextView) itemView.findViewById(R.id.order_history_item_status);
            this.pointNameText = (CustomTextView) itemView.findViewById(R.id.order_history_item_point_name);
            this.pickupText = (CustomTextView) itemView.findViewById(R.id.order_history_item_shop_pickup);
            this.messageText = (CustomTextView) itemView.findViewById(R.id.order_history_item_message);
            this.storeNameText = (CustomTextView) itemView.findViewById(R.id.order_history_item_shop_name);
            this.phoneText = (CustomTextView) itemView.findViewById(R.id.order_history_item_shop_phone);
            this.mapText = (CustomTextView) itemView.findViewById(R.id.order_history_item_shop_map);
            // Looked up with the order-number id shared with the past-order layout.
            this.nameText = (CustomTextView) itemView.findViewById(R.id.order_history_item_order_number);
            this.detailText = (CustomTextView) itemView.findViewById(R.id.order_history_item_detail);
            this.footerLayout = (LinearLayout) itemView.findViewById(R.id.order_dialog_footer_layout);

            this.statusLayout = (LinearLayout) itemView.findViewById(R.id.order_history_item_status_layout);
            this.outdoorLayout = (LinearLayout) itemView.findViewById(R.id.order_history_outdoor_layout);
            this.etaLayout = (LinearLayout) itemView.findViewById(R.id.order_history_eta_layout);

            this.actionImage = (ImageView) itemView.findViewById(R.id.order_history_action);

            this.statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
            this.receiptIcon = (ImageView) itemView.findViewById(R.id.receipt_icon);
            this.pickupIcon = (ImageView) itemView.findViewById(R.id.pickup_icon);
            this.helpIcon = (ImageView) itemView.findViewById(R.id.order_history_help);

            this.actionText = (CustomTextView) itemView.findViewById(R.id.order_history_item_action);
        }
    }
}
