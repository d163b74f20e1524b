/*
 * Builds the order review list from a calculated order result, with one card per menu item and a
 * closing footer card for bags, invoice choice, an order note field and the total. Binding reads
 * and writes shared static state in OrderUtil (the invoice, the order items, pickup settings, bag
 * flags, the order note), so the list and the rest of the screen see the same values. On each
 * footer bind, five checkbox handlers and several text watchers are rebuilt around that bind's
 * holder. The handlers keep the invoice choices mutually exclusive by detaching a box's handler
 * before changing it in code. updateInvoiceSection and the static helpers below switch the footer
 * between showing the content-number options and showing the plain barcode and tax inputs, and
 * resetInvoice can replace the shared invoice with a fresh one.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.items.Invoice;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.listener.ReviewOrderItemListener;
import com.jaldara.tw.listener.associationListener;
import com.jaldara.tw.net.result.OrderCalculateResult;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomCheckBox;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

/**
 * Order review list: one row per menu item, then a footer at position size() that holds the bag
 * rows, invoice options, card field and total. Invoice state lives in the shared
 * OrderUtil.invoice, not in the adapter, and each change to it is reported
 * through listener.onInvoiceChanged.
 */
public class OrderReviewAdapter extends RecyclerView.Adapter {
    private boolean invoiceOptional = false;
    private String tag = this.getClass().getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read by getItemCount and by every bind; getItemCount returns 0 rows when this is null, but
     * binding assumes both the result and its menu item list are present.
     */
    public OrderCalculateResult orderResult;
    /**
     * Optional callback; every call is guarded by a null check, and some restore steps in the
     * footer bind run only when it is set.
     */
    public ReviewOrderItemListener listener;
    private double cardAmount = 0;
    private int selectedCount = 0;
    /**
     * These five handlers are rebuilt on each footer bind and close over that bind's holder. They
     * re-attach one another through these fields after changing a box in code, so all five must be
     * assigned before any box can fire.
     */
    private CompoundButton.OnCheckedChangeListener taxCheckedListener;
    private CompoundButton.OnCheckedChangeListener loveCodeCheckedListener;
    private CompoundButton.OnCheckedChangeListener barcodeCheckedListener;
    private CompoundButton.OnCheckedChangeListener associationCheckedListener;
    private CompoundButton.OnCheckedChangeListener contentNumberCheckedListener;
    /**
     * Scratch state for a single item bind: the detail loop sets it and the status note below
     * reads it. It is a field rather than a local, so it holds the value from the last item row
     * bound.
     */
    private boolean noReusableCup;
    /**
     * Read once in the constructor and put in front of the item's callMyName text in the first
     * detail row.
     */
    private String prefix;
    private associationListener associationCallback = null;
    private boolean showDiscount = false;

    /**
     * Reads the prefix string once and turns on stable ids, which getItemId supplies by returning
     * the position.
     */
    public OrderReviewAdapter (Context context, OrderCalculateResult orderCalculateResult) {
        this.context = context;
        this.orderResult = orderCalculateResult;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefix = this.context.getResources().getString(R.string.bill_option_add_free_sugar);
        setHasStableIds(true);
    }

    /**
     * One holder type serves every row, because onCreateViewHolder inflates the same layout for
     * items and for the footer. Binding shows itemContent or footer and leaves the other hidden,
     * so a reused holder can switch between the two roles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView titleText;
        private final CustomTextView subtitleText;
        private final CustomTextView detailText;
        private final CustomTextView priceText;
        private final CustomTextView quantityText;
        private final CustomTextView sizeText;
        private final View noteContainer;
        private final CustomTextView noteText;
        private final View itemContent;
        private final View expandView;
        private final View detailView;
        private final ImageView arrowIcon;
        private final ImageView checkIcon;
        private LinearLayout detailContainer;
        private final ImageView itemImage;
        private LinearLayout addonContainer;
        private final CustomTextView footerText;
        private LinearLayout noteLayout;
        private LinearLayout invoiceSection;
        private TextInputLayout inputLayout;
        private CustomEditText taxEdit;
        private CustomEditText loveCodeEdit;
        private CustomEditText associationEdit;
        private CustomEditText barcodeEdit;
        private CustomTextView noticeText;
        private final View invoiceHeader;
        private final CustomTextView invoiceNoteText;
        private final View footer;
        private final CustomTextView totalText;
        private final CustomTextView cardText;
        private CustomEditText cardEdit;
        private CustomCheckBox taxCheckBox;
        private CustomCheckBox barcodeCheckBox;
        private CustomCheckBox loveCodeCheckBox;
        private CustomCheckBox associationCheckBox;
        private final CustomTextView hintText;
        private final CustomTextView mediaText;
        private RelativeLayout invoiceOptionLayout;
        private CustomCheckBox contentNumberCheckBox;
        private final View invoiceToggle;
        private final View invoiceHintView;
        private final CustomTextView extraText;
        private final CustomTextView otherText;
        private LinearLayout bagContainer;
        private final View bagToggle;
        private CustomTextView labelText;
        private final ImageView statusIcon;
        private CustomTextView summaryText;
        private TextWatcher barcodeWatcher;
        private TextWatcher taxWatcher;
        private TextWatcher loveCodeWatcher;
        private TextWatcher associationWatcher;
        private TextWatcher cardWatcher;

        /**
         * Looks up each view once per holder by its numeric id, so later binds reuse these
         * references instead of searching the view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(2131297587);
            subtitleText = itemView.findViewById(2131297767);
            detailText = itemView.findViewById(2131297597);
            priceText = itemView.findViewById(2131297555);
            quantityText = itemView.findViewById(2131297584);
            sizeText = itemView.findViewById(2131297478);
            noteContainer = itemView.findViewById(2131296846);
            noteText = itemView.findViewById(2131297549);
            itemContent = itemView.findViewById(2131296878);
            expandView = itemView.findViewById(2131296377);
            detailView = itemView.findViewById(2131296369);
            arrowIcon = itemView.findViewById(2131296701);
            checkIcon = itemView.findViewById(2131296644);
            detailContainer = itemView.findViewById(2131296818);
            itemImage = itemView.findViewById(2131296688);
            addonContainer = itemView.findViewById(2131296788);
            footerText = itemView.findViewById(2131297476);
            noteLayout = itemView.findViewById(2131296799);
            invoiceSection = itemView.findViewById(2131296817);
            inputLayout = itemView.findViewById(2131297385);
            associationEdit = itemView.findViewById(2131296520);
            invoiceNoteText = itemView.findViewById(2131297519);
            footer = itemView.findViewById(2131297015);
            totalText = itemView.findViewById(2131297811);
            barcodeCheckBox = itemView.findViewById(2131296395);
            hintText = itemView.findViewById(2131297489);
            taxCheckBox = itemView.findViewById(2131296397);
            cardText = itemView.findViewById(2131297793);
            contentNumberCheckBox = itemView.findViewById(2131296398);
            extraText = itemView.findViewById(2131297533);
            loveCodeCheckBox = itemView.findViewById(2131296399);
            associationCheckBox = itemView.findViewById(2131296394);
            barcodeEdit = itemView.findViewById(2131296511);
            loveCodeEdit = itemView.findViewById(2131296531);
            taxEdit = itemView.findViewById(2131296568);
            mediaText = itemView.findViewById(2131297795);
            invoiceOptionLayout = itemView.findViewById(2131297154);
            otherText = itemView.findViewById(2131297487);
            invoiceToggle = itemView.findViewById(2131297859);
            bagContainer = itemView.findViewById(2131296917);
            bagToggle = itemView.findViewById(2131296916);
            labelText = itemView.findViewById(2131297651);
            statusIcon = itemView.findViewById(2131296708);
            invoiceHintView = itemView.findViewById(2131297863);
            invoiceHeader = itemView.findViewById(2131297889);
            cardEdit = itemView.findViewById(2131296541);
            noticeText = itemView.findViewById(2131297687);
            summaryText = itemView.findViewById(2131297686);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ignores viewType, so every position, the footer included, gets the same card layout and
        // onBindViewHolder decides what it shows.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_card_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder;
        viewHolder = (ViewHolder) holder;
            // Position size() is one past the last menu item and is always the footer. For
            // example, with 3 items, positions 0 to 2 are item cards and position 3 is the footer.
            if (position == orderResult.getResult().getMenuitemList().size()) {
                viewHolder.itemContent.setVisibility(View.GONE);
                viewHolder.footer.setVisibility(View.VISIBLE);
                // The invoice section is shown when pickupMethodType's ordinal is 2 or the pickup
                // order type is anything other than 1. Otherwise it is hidden and the association
                // code is cleared, so no stale code stays in the shared invoice.
                if (OrderUtil.pickupMethodType.ordinal() == 2 || OrderUtil.pickupTimeInfo.getOrderType() != 1) {
                    if (TextUtils.isEmpty((OrderUtil.invoice.invoiceType))) {
                        // Gives a section shown with no type a default of contentNumber, so the
                        // restore steps below always have a type to work from.
                        OrderUtil.invoice.invoiceType = OrderUtil.InvoiceType.contentNumber.name();
                    }
                    viewHolder.invoiceSection.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.invoiceSection.setVisibility(View.GONE);
                    OrderUtil.invoice.associationCode = "";
                }

                // With an empty menu list, this bind creates no handlers or watchers, attaches
                // none, builds no bag rows, and hides totalText in the else branch. The click
                // handlers and the restore pass further down still run.
                if(orderResult.getResult().getMenuitemList().size() > 0) {
                    // Checking tax makes it the invoice type and unchecks barcode and content
                    // number; unchecking tax clears taxId. Either way the tax input's visibility
                    // follows the box and the listener is told.
                    taxCheckedListener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                OrderUtil.invoice.invoiceType = OrderUtil.InvoiceType.tax.name();
                                // Both handlers are detached before the uncheck. Otherwise
                                // contentNumberCheckedListener would run with false, reach
                                // resetInvoice(false) and replace the invoice whose type was just
                                // set, and barcodeCheckedListener would clear the barcode.
                                clearCheckListeners(viewHolder.barcodeCheckBox, viewHolder.contentNumberCheckBox);
                                viewHolder.barcodeCheckBox.setChecked(false);
                                viewHolder.contentNumberCheckBox.setChecked(false);
                                setCheckListeners(viewHolder.barcodeCheckBox, viewHolder.contentNumberCheckBox, barcodeCheckedListener, contentNumberCheckedListener);
                            } else {
                                OrderUtil.invoice.taxId = "";
                            }
                            // Mode 1: when checked, the tax input is shown and the barcode input
                            // and option layout are hidden; when unchecked, only the tax input is
                            // hidden.
                            updateInvoiceFields(isChecked, viewHolder.taxEdit, viewHolder.barcodeEdit, viewHolder.invoiceOptionLayout, 1);
                            if (listener != null) {
                                listener.onInvoiceChanged(OrderUtil.invoice);
                            }
                        }
                    };

                    // Mirrors the tax handler with the roles swapped: checking makes barcode the
                    // type and silently unchecks tax and content number; unchecking clears the
                    // stored barcode.
                    barcodeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                OrderUtil.invoice.invoiceType = OrderUtil.InvoiceType.barcode.name();
                                clearCheckListeners(viewHolder.taxCheckBox, viewHolder.contentNumberCheckBox);
                                viewHolder.taxCheckBox.setChecked(false);
                                viewHolder.contentNumberCheckBox.setChecked(false);
                                setCheckListeners(viewHolder.taxCheckBox, viewHolder.contentNumberCheckBox, taxCheckedListener, contentNumberCheckedListener);
                            } else {
                                OrderUtil.invoice.barcode = "";
                            }
                            updateInvoiceFields(isChecked, viewHolder.barcodeEdit, viewHolder.taxEdit, viewHolder.invoiceOptionLayout, 1);
                            if (listener != null) {
                                listener.onInvoiceChanged(OrderUtil.invoice);
                            }
                        }
                    };
                    // Association and love code exclude each other only; checking association
                    // silently unchecks love code. Unchecking association changes no invoice field
                    // and only notifies the listener.
                    associationCheckedListener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                OrderUtil.invoice.invoiceType = OrderUtil.InvoiceType.association.name();
                                viewHolder.loveCodeCheckBox.setOnCheckedChangeListener(null);
                                viewHolder.loveCodeCheckBox.setChecked(false);
                                viewHolder.loveCodeCheckBox.setOnCheckedChangeListener(loveCodeCheckedListener);
                            }
                            if (listener != null) {
                                listener.onInvoiceChanged(OrderUtil.invoice);
                            }
                        }
                    };
                    // Unlike the other handlers, this one does not call the listener itself.
                    // updateInvoiceSection does that only when the resulting type is association
                    // or loveCode.
                    contentNumberCheckedListener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                OrderUtil.invoice.invoiceType = OrderUtil.InvoiceType.contentNumber.name();
                            }
                            updateInvoiceSection(viewHolder, isChecked);
                        }
                    };

                    // Checking love code silently unchecks association. Unchecking clears loveCode
                    // and empties its input, and that setText also runs the love code watcher,
                    // which writes the empty text and notifies again.
                    loveCodeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                OrderUtil.invoice.invoiceType = OrderUtil.InvoiceType.loveCode.name();
                                viewHolder.associationCheckBox.setOnCheckedChangeListener(null);
                                viewHolder.associationCheckBox.setChecked(false);
                                viewHolder.associationCheckBox.setOnCheckedChangeListener(associationCheckedListener);
                            } else {
                                OrderUtil.invoice.loveCode = "";
                                viewHolder.loveCodeEdit.setText("");
                            }
                            if (listener != null) {
                                listener.onInvoiceChanged(OrderUtil.invoice);
                            }
                        }
                    };
                    GeneralUtils.disableActionMode(viewHolder.barcodeEdit);
                    // Each edit mirrors its text into one field of the shared invoice on every
                    // change and notifies the listener. barcodeEdit feeds barcode, taxEdit feeds
                    // taxId, loveCodeEdit feeds
                    // loveCode and associationEdit feeds associationCode.
                    viewHolder.barcodeEdit.removeTextChangedListener(viewHolder.barcodeWatcher);
                    // The new watcher is kept in the holder so the next bind of this holder can
                    // remove it first. Without that, watchers would pile up and each edit would
                    // notify the listener once for every past bind.
                    viewHolder.barcodeEdit.addTextChangedListener(viewHolder.barcodeWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // setText calls made later in this bind also reach here, so restoring
                            // a saved barcode writes the same value back and notifies the
                            // listener.
                            OrderUtil.invoice.barcode = s.toString();
                            if (listener != null) {
                                listener.onInvoiceChanged(OrderUtil.invoice);
                            }
                        }
                    });


                    viewHolder.taxEdit.removeTextChangedListener(viewHolder.taxWatcher);
                    viewHolder.taxEdit.addTextChangedListener(viewHolder.taxWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            OrderUtil.invoice.taxId = s.toString();
                            if (listener != null) {
                                listener.onInvoiceChanged(OrderUtil.invoice);
                            }
                        }
                    });

                    viewHolder.loveCodeEdit.removeTextChangedListener(viewHolder.loveCodeWatcher);
                    viewHolder.loveCodeEdit.addTextChangedListener(viewHolder.loveCodeWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            OrderUtil.invoice.loveCode = s.toString();
                            if (listener != null) {
                                listener.onInvoiceChanged(OrderUtil.invoice);
                            }
                        }
                    });
                    viewHolder.associationEdit.removeTextChangedListener(viewHolder.associationWatcher);
                    viewHolder.associationEdit.addTextChangedListener(viewHolder.associationWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            OrderUtil.invoice.associationCode = s.toString();
                            if (listener != null) {
                                listener.onInvoiceChanged(OrderUtil.invoice);
                            }
                        }
                    });

                    // The footer only reports the tap. Bag quantities come from orderResult, so
                    // the bag rows change only when a new result is bound.
                    viewHolder.bagToggle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onSelectBag();
                            }
                        }
                    });
                    // The container is cleared first because holders are reused; without this,
                    // each bind would add another copy of the bag rows.
                    viewHolder.bagContainer.removeAllViews();
                    // If any bag flag is set, the label is grey and the status icon and invoice
                    // hint are shown or hidden to match. Otherwise the label is black and the icon
                    // hidden; the hint's visibility is left as it was.
                    if (OrderUtil.showPlasticBag4in || OrderUtil.showPlasticBag2in || OrderUtil.showPaperBagS) {
                        viewHolder.labelText.setTextColor(context.getResources().getColor(R.color.standard_warm_gray));
                        viewHolder.invoiceHintView.setVisibility(View.GONE);
                        viewHolder.statusIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.labelText.setTextColor(context.getResources().getColor(R.color.standard_black));
                        viewHolder.statusIcon.setVisibility(View.GONE);
                    }
                    // Each bag row's price is quantity times unit amount. For example, 2 bags at
                    // 1.5 give 3.0; a quantity of 0 adds no row.
                    addBagRow(viewHolder.bagContainer, orderResult.getResult().getPlasticbagQuantity_2in(), orderResult.getResult().getPlasticbagName_2in(),
                            orderResult.getResult().getPlasticbagQuantity_2in() * orderResult.getResult().getPlasticbagAmount_2in());
                    addBagRow(viewHolder.bagContainer, orderResult.getResult().getPlasticbagQuantity_4in(), orderResult.getResult().getPlasticbagName_4in(),
                            orderResult.getResult().getPlasticbagQuantity_4in() * orderResult.getResult().getPlasticbagAmount_4in());
                    addBagRow(viewHolder.bagContainer, orderResult.getResult().getGiftbagQuantity(), orderResult.getResult().getGiftbagName(),
                            orderResult.getResult().getGiftbagQuantity() * orderResult.getResult().getGiftbagAmount());

                    // When the invoice header is shown, the discount notice and the order note
                    // field are filled. cardEdit holds OrderUtil.orderNote, not a card number.
                    if (OrderUtil.isInvoiceShown) {
                        viewHolder.invoiceHeader.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(OrderUtil.discountDesc)) {
                            viewHolder.noticeText.setText(OrderUtil.discountDesc);
                        } else {
                            // Only hidden here, never made visible again in this class, so once a
                            // reused holder hides it, it stays hidden even if a later discountDesc
                            // is present.
                            viewHolder.noticeText.setVisibility(View.GONE);
                        }
                        // This setText runs before the old watcher is swapped out, so a watcher
                        // from an earlier bind sees the same note and stores it again.
                        viewHolder.cardEdit.setText(OrderUtil.orderNote);
                        GeneralUtils.hideIfShortAndPlain(viewHolder.cardEdit.getText().toString(), viewHolder.summaryText);
                        viewHolder.cardEdit.removeTextChangedListener(viewHolder.cardWatcher);
                        viewHolder.cardEdit.addTextChangedListener(viewHolder.cardWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                OrderUtil.orderNote = s.toString();
                                GeneralUtils.hideIfShortAndPlain(s.toString(), viewHolder.summaryText);
                            }
                        });
                    } else {
                        viewHolder.invoiceHeader.setVisibility(View.GONE);
                    }
                    viewHolder.totalText.setVisibility(View.VISIBLE);
                    viewHolder.totalText.setText("$" + CardUtil.formatBalance(cardAmount, context));
                // Handlers are attached only after all five exist, because each handler
                // re-attaches the others by field when it detaches them.
                viewHolder.barcodeCheckBox.setOnCheckedChangeListener(barcodeCheckedListener);
                viewHolder.taxCheckBox.setOnCheckedChangeListener(taxCheckedListener);
                viewHolder.loveCodeCheckBox.setOnCheckedChangeListener(loveCodeCheckedListener);
                viewHolder.associationCheckBox.setOnCheckedChangeListener(associationCheckedListener);
                viewHolder.contentNumberCheckBox.setOnCheckedChangeListener(contentNumberCheckedListener);
                String invoiceNote = "";
                // First restore pass. Checking a box here runs its handler, which sets the same
                // type again, hides or shows inputs and notifies the listener before the saved
                // text is put back.
                if (!TextUtils.isEmpty((OrderUtil.invoice.invoiceType))) {
                    String invoiceOption;
                    invoiceOption = OrderUtil.invoice.invoiceType;
                    if (invoiceOption.equalsIgnoreCase(OrderUtil.InvoiceType.barcode.name())) {
                        viewHolder.barcodeCheckBox.setChecked(true);
                        if(!TextUtils.isEmpty(OrderUtil.invoice.barcode)){
                            viewHolder.barcodeEdit.setText(OrderUtil.invoice.barcode);
                        }
                    }else if (invoiceOption.equalsIgnoreCase(OrderUtil.InvoiceType.tax.name())){
                        viewHolder.taxCheckBox.setChecked(true);
                        if(!TextUtils.isEmpty(OrderUtil.invoice.taxId)) {
                            viewHolder.taxEdit.setText(OrderUtil.invoice.taxId);
                        }
                    }else if (invoiceOption.equalsIgnoreCase(OrderUtil.InvoiceType.loveCode.name())){
                        // Love code and association sit under content number, so content number is
                        // checked silently. Its handler would otherwise run updateInvoiceSection,
                        // uncheck tax and barcode, and notify with a half-restored invoice.
                        viewHolder.contentNumberCheckBox.setOnCheckedChangeListener(null);
                        viewHolder.contentNumberCheckBox.setChecked(true);
                        viewHolder.contentNumberCheckBox.setOnCheckedChangeListener(contentNumberCheckedListener);
                        // Checking love code runs its handler, which silently unchecks
                        // association.
                        viewHolder.loveCodeCheckBox.setChecked(true);
                        if(!TextUtils.isEmpty(OrderUtil.invoice.loveCode)){
                            viewHolder.loveCodeEdit.setText(OrderUtil.invoice.loveCode);
                        }
                    }else if (invoiceOption.equalsIgnoreCase(OrderUtil.InvoiceType.association.name())){
                        viewHolder.contentNumberCheckBox.setOnCheckedChangeListener(null);
                        viewHolder.contentNumberCheckBox.setChecked(true);
                        viewHolder.contentNumberCheckBox.setOnCheckedChangeListener(contentNumberCheckedListener);
                        // Association's text is restored below for every type, not only here, and
                        // the cursor is placed at the end of that text.
                        viewHolder.associationCheckBox.setChecked(true);
                    }

                }
                if(!TextUtils.isEmpty(OrderUtil.invoice.associationCode)){
                    viewHolder.associationEdit.setText(OrderUtil.invoice.associationCode);
                    viewHolder.associationEdit.setSelection(OrderUtil.invoice.associationCode.length());
                }

                boolean isOptional = OrderUtil.invoice.associationOptional;
                LogUtil.trace();
                // The note appears only for an optional association. An empty code gives the
                // association prompt and a filled one gives the optional note. The view is never
                // hidden here, so a reused holder can keep an earlier note.
                if (OrderUtil.invoice.associationOptional) {
                    if (TextUtils.isEmpty(OrderUtil.invoice.associationCode)) {
                        invoiceNote = context.getString(R.string.invoice_note_association);
                    } else {
                        invoiceNote = context.getString(R.string.invoice_note_optional);
                        LogUtil.trace();
                    }
                    if (!TextUtils.isEmpty(invoiceNote)) {
                        viewHolder.invoiceNoteText.setVisibility(View.VISIBLE);
                        viewHolder.invoiceNoteText.setText(invoiceNote);
                    }
                }
                // Replaces the text set from cardAmount above with the order total. Every price in
                // this adapter goes through the same GlobalClass.dispatch call with the same
                // constant arguments; only args changes.
                final Object[] args = new Object[] {orderResult.getResult().getTotalAmount()};
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                viewHolder.totalText.setText((String) GlobalClass.dispatch(key1, 2072628232, NoiseKey.next(), key2, -2072628223, NoiseKey.next(), args));
            } else {
                // Runs only for the footer when there are no menu items.
                viewHolder.totalText.setVisibility(View.GONE);
            }

            // Both of these taps only notify the listener with the current invoice; neither
            // changes any state here.
            viewHolder.sizeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onInvoiceChanged(OrderUtil.invoice);
                    }
                }
            });
            viewHolder.invoiceToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onInvoiceChanged(OrderUtil.invoice);
                    }
                }
            });
            // Second restore pass, which runs even with no menu items. It does nothing without a
            // listener. For love code, tax and barcode it checks the box only when the saved text
            // is non-empty.
            if (!TextUtils.isEmpty(OrderUtil.invoice.invoiceType)) {
                String invoiceType = OrderUtil.invoice.invoiceType;
                if (invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.association.name())) {
                    if (listener != null) {
                        OrderUtil.invoice.typeNameCn = context.getString(R.string.invoice_associated_type_associated_cn);
                        OrderUtil.invoice.typeNameEn = context.getString(R.string.invoice_associated_type_associated_en);
                        // Checking association here runs its handler, so the listener is notified
                        // twice on this path: once from the handler and once on the next line.
                        viewHolder.associationCheckBox.setChecked(true);
                        listener.onInvoiceChanged(OrderUtil.invoice);
                    }
                } else if (invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.loveCode.name())) {
                    if (listener != null) {
                        if (!TextUtils.isEmpty(OrderUtil.invoice.loveCode)) {
                            viewHolder.loveCodeEdit.setText(OrderUtil.invoice.loveCode);
                            viewHolder.loveCodeCheckBox.setChecked(true);
                        }
                    }
                } else if (invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.tax.name())) {
                    if (listener != null) {
                        if(!TextUtils.isEmpty(OrderUtil.invoice.taxId)) {
                            viewHolder.taxEdit.setText(OrderUtil.invoice.taxId);
                            viewHolder.taxCheckBox.setChecked(true);
                        }
                    }
                } else if (invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.barcode.name())) {
                    if (listener != null) {
                        if (!TextUtils.isEmpty(OrderUtil.invoice.barcode)) {
                            viewHolder.barcodeEdit.setText(OrderUtil.invoice.barcode);
                            viewHolder.barcodeCheckBox.setChecked(true);
                        }
                    }
                }
            }

        } else {
            // Item row: shows the item part of the shared card and hides the footer part.
            viewHolder.itemContent.setVisibility(View.VISIBLE);
            viewHolder.footer.setVisibility(View.GONE);

            // The position indexes both this result list and OrderUtil.orderItems, so the two
            // lists must be in the same order for the callMyName row to match this item.
            OrderCalculateResult.OrderCalculate.MenuitemList mData = (OrderCalculateResult.OrderCalculate.MenuitemList) orderResult.getResult().getMenuitemList().get(position);

                //reset
                viewHolder.detailContainer.removeAllViews();
                // Both containers are cleared because holders are reused; only detailContainer is
                // filled again in this bind.
                viewHolder.addonContainer.removeAllViews();
                OrderUtil.loadItemImage(mData.getType(), viewHolder.itemImage, context, mData.getThumbnail());
                final Object[] args = new Object[] {mData.getTotalAmount()};
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                viewHolder.priceText.setText((String) GlobalClass.dispatch(key1, 2072628232, NoiseKey.next(), key2, -2072628223, NoiseKey.next(), args));
                // The lookup is by adapter position in
                // OrderUtil.orderItems. Any exception, such as a position
                // beyond that list, is printed and the row is skipped.
                try {
                    OrderItem orderitem = OrderUtil.orderItems.get(position);
                    if (!TextUtils.isEmpty(orderitem.callMyName)) {
                        // Skipped for indoor dine-in. The row is added with amount 0, so its price
                        // view is invisible.
                        if(OrderUtil.pickupMethodType!=OrderUtil.PickupMethodType.indoorDinein)
                        addItemRow(viewHolder.detailContainer, prefix + " " + orderitem.callMyName, 0, false,false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Drinks get a size row with the size's own amount, placed before the detail rows.
                if (mData.getType().equalsIgnoreCase(OrderUtil.OrderItemType.drink.toString())) {
                    addItemRow(viewHolder.detailContainer, mData.getSizeList().getName(), mData.getSizeList().getAmount(), false,false);
                }
                // Reset for each item so a value from the previous row is not carried over.
                noReusableCup = false;
                for (int i = 0; i < mData.getDetails().size(); i++) {
                    if(!((OrderCalculateResult.OrderCalculate.MenuitemList.Details) mData.getDetails().get(i)).getReusableList().isEmpty()) {
                        final LinearLayout deatilitem = viewHolder.detailContainer;
                        final String name = ((OrderCalculateResult.OrderCalculate.MenuitemList.Details) mData.getDetails().get(i)).getName();
                        final double amount = ((OrderCalculateResult.OrderCalculate.MenuitemList.Details) mData.getDetails().get(i)).getAmount();

                        if (inflater != null) {

                            // Details that carry reusable entries use a separate layout and take
                            // the container directly, not through addItemRow.
                            View diaView = inflater.inflate(R.layout.order_review_note_reusable, null);
                            TextView title = diaView.findViewById(2131297623);
                            title.setText(name);

                            CustomTextView money = diaView.findViewById(2131297482);
                            // A zero amount hides the price but keeps its space, because INVISIBLE
                            // still takes part in layout.
                            if (amount == 0){
                                money.setVisibility(View.INVISIBLE);
                            }else{
                                money.setVisibility(View.VISIBLE);
                                // The formatted amount replaces the literal "%s" in this string.
                                // This is a plain text replace, not String.format, so any other
                                // format specifiers stay as written.
                                String priceFormat = context.getString(R.string.use_invoice_carrier);
                                final Object[] amountArgs = new Object[] {amount};
                                int amountKey1 = NoiseKey.next();
                                int amountKey2 = NoiseKey.next();
                                money.setText(priceFormat.replace("%s", (String) GlobalClass.dispatch(amountKey1, 2072628232, NoiseKey.next(), amountKey2, -2072628223, NoiseKey.next(), amountArgs)));
                            }
                            deatilitem.addView(diaView);
                        }
                        // Only the first reusable entry is read; the list is non-empty on this
                        // path. The field is reset before the loop, so a row with no reusable
                        // detail leaves it false.
                        noReusableCup = !((OrderCalculateResult.OrderCalculate.MenuitemList.Details.ReusableList) ((OrderCalculateResult.OrderCalculate.MenuitemList.Details) mData.getDetails().get(i)).getReusableList().get(0)).isReusableCupstock();
                    } else {
                        // Plain detail row; its reward flag is passed as isDiscount, which
                        // recolours the title and price.
                        addItemRow(viewHolder.detailContainer, ((OrderCalculateResult.OrderCalculate.MenuitemList.Details) mData.getDetails().get(i)).getName(), ((OrderCalculateResult.OrderCalculate.MenuitemList.Details) mData.getDetails().get(i)).getAmount(), ((OrderCalculateResult.OrderCalculate.MenuitemList.Details) mData.getDetails().get(i)).isReward(),false);
                    }
                }
                if (mData.getSupplyItem() != null) {
                    // Supply item row with no price and the isNO colouring.
                    addItemRow(viewHolder.detailContainer, mData.getSupplyItem().getName(), 0, false,true);
                }
                viewHolder.titleText.setText(mData.getName());
                // Toggles the item's showDetail flag in the result list, using the position
                // captured at bind time.
                viewHolder.expandView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OrderCalculateResult.OrderCalculate.MenuitemList) orderResult.getResult().getMenuitemList().get(position)).toggleShowDetail();
                        // Only the footer, at getItemCount() - 1, is rebound; this item row is not
                        // refreshed by this tap.
                        notifyItemChanged(getItemCount() - 1);
                    }
                });

                // An empty handler still makes the view clickable, so taps on it are taken here
                // and do nothing.
                viewHolder.detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The edit callback receives the position captured when the row was bound.
                viewHolder.itemContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!= null) {
                            // An item tap opens the item for editing.
                            listener.onEditItem(position);
                        }
                    }
                });
                String note = "";
                // status 0 takes precedence and gives all_product_disable whether or not
                // noReusableCup is set. noReusableCup alone gives not_use_invoice_carrier. Every
                // branch calls GeneralUtils.setAlpha, so each bind passes either 0.45f or 1f.
                if (mData.getStatus() == 0 && noReusableCup) {
                    GeneralUtils.setAlpha(viewHolder.itemImage, 0.45f);
                    note = context.getString(R.string.all_product_disable);
                } else if (mData.getStatus() == 0) {
                    GeneralUtils.setAlpha(viewHolder.itemImage, 0.45f);
                    note = context.getString(R.string.all_product_disable);
                } else if (noReusableCup) {
                    GeneralUtils.setAlpha(viewHolder.itemImage, 0.45f);
                    note = context.getString(R.string.not_use_invoice_carrier);
                }else {
                    GeneralUtils.setAlpha(viewHolder.itemImage, 1f);
                }

                // An empty note hides the note container, so a reused holder does not keep a note
                // from another item.
                if (!TextUtils.isEmpty(note)) {
                    viewHolder.noteContainer.setVisibility(View.VISIBLE);
                    viewHolder.noteText.setText(note);
                } else {
                    viewHolder.noteContainer.setVisibility(View.GONE);
                }

            }
    }

    @Override
    public int getItemCount() {
        // Menu items plus one footer. For example, 3 items give 4 rows, while a null result gives
        // 0 rows, so no footer is shown.
        int count = 0;
        if (orderResult != null) {
            count = orderResult.getResult().getMenuitemList().size() + 1 ;
        }
        return count;
    }

    /**
     * Used after clearCheckListeners to re-attach handlers once the boxes have been changed in
     * code.
     */
    public static void setCheckListeners(CheckBox checkBox1, CheckBox checkBox2, CompoundButton.OnCheckedChangeListener listener1, CompoundButton.OnCheckedChangeListener listener2) {
        checkBox1.setOnCheckedChangeListener(listener1);
        checkBox2.setOnCheckedChangeListener(listener2);
    }

    /**
     * Detaching first lets setChecked change a box without running its handler.
     */
    public static void clearCheckListeners(CheckBox checkBox1, CheckBox checkBox2) {
        checkBox1.setOnCheckedChangeListener(null);
        checkBox2.setOnCheckedChangeListener(null);
    }

    /**
     * Adds one bag row only when the quantity is positive; the amount passed in is already the
     * line total.
     */
    private void addBagRow(LinearLayout container, int quantity, String name, double amount) {
        if (quantity > 0) {
            // For example, a quantity of 2 gives "2", then the suffix string, a space and the bag
            // name.
            String title = quantity + context.getString(R.string.quantity_suffix) + " " + name;
            if (inflater != null) {

                View diaView = inflater.inflate(R.layout.order_review_note_row, null);
                TextView title_ = diaView.findViewById(2131297623);
                title_.setText(title);

                CustomTextView money = diaView.findViewById(2131297482);
                // A zero line total keeps the price view's space but hides it.
                if (amount == 0) {
                    money.setVisibility(View.INVISIBLE);
                } else {
                    money.setVisibility(View.VISIBLE);
                    final Object[] args = new Object[] {amount};
                    int key1 = NoiseKey.next();
                    int key2 = NoiseKey.next();
                    money.setText((String) GlobalClass.dispatch(key1, 2072628232, NoiseKey.next(), key2, -2072628223, NoiseKey.next(), args));
                }

                container.addView(diaView);

            }
        }
    }

    /**
     * Builds one detail row and appends it. Nothing is added when the inflater is null.
     */
    private void addItemRow(LinearLayout container, String title, double amount, boolean isDiscount,boolean isNO) {
        if (inflater != null) {
            View diaView = inflater.inflate(R.layout.order_review_note, null);
            TextView title_ = diaView.findViewById(2131297623);
            title_.setText(title);
            CustomTextView money = diaView.findViewById(2131297482);

            if (amount == 0){
                money.setVisibility(View.INVISIBLE);
            }else{
                money.setVisibility(View.VISIBLE);
                // formats the amount into its price text
                final Object[] args = new Object[] {amount};
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                money.setText((String) GlobalClass.dispatch(key1, 2072628232, NoiseKey.next(), key2, -2072628223, NoiseKey.next(), args));
            }

            if(isDiscount){
                title_.setTextColor(context.getResources().getColor(2131099680));
                money.setTextColor(context.getResources().getColor(2131099680));
            }

            // Applied after the discount colour, so when both flags are set, the isNO colour is
            // the one that shows.
            if(isNO){
                title_.setTextColor(context.getResources().getColor(2131099782));
                money.setTextColor(context.getResources().getColor(2131099782));
            }

            container.addView(diaView);
        }
    }

    /**
     * Runs when content number is toggled. It updates colours and input visibility, unchecks tax
     * and barcode, sets backgrounds, and when unchecked replaces the shared invoice. It then
     * notifies the listener for association or love code types.
     */
    public final void updateInvoiceSection(ViewHolder holder, boolean isExtensive) {
        setTextColors(isExtensive, holder.extraText, holder.cardText, holder.hintText);
        updateInvoiceFields(isExtensive, holder.barcodeEdit, holder.taxEdit, holder.invoiceOptionLayout, 2);
        // Tax and barcode handlers are still attached here, so a box that was checked runs its
        // handler with false, which clears taxId or barcode and notifies the listener.
        resetCheckBoxes(holder.taxCheckBox, holder.barcodeCheckBox);
        setCheckBoxBackgrounds(isExtensive, holder.contentNumberCheckBox, holder.taxCheckBox, holder.barcodeCheckBox);
        // With false, this swaps in a fresh Invoice, so the type checks below read the new
        // object's values, not the values in effect before the uncheck.
        resetInvoice(isExtensive);
        holder.taxCheckBox.setOnCheckedChangeListener(taxCheckedListener);
        holder.barcodeCheckBox.setOnCheckedChangeListener(barcodeCheckedListener);
        // Association sets its display names, rechecks its box through its handler and notifies.
        // Other types besides love code cause no notification from this method.
        if (!TextUtils.isEmpty(OrderUtil.invoice.invoiceType)) {
            String invoiceType = OrderUtil.invoice.invoiceType;
            if (invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.association.name())) {
                if (listener != null) {
                    OrderUtil.invoice.typeNameCn = context.getString(R.string.invoice_associated_type_associated_cn);
                    OrderUtil.invoice.typeNameEn = context.getString(R.string.invoice_associated_type_associated_en);
                    holder.associationCheckBox.setChecked(true);
                    listener.onInvoiceChanged(OrderUtil.invoice);
                }
            } else if (invoiceType.equalsIgnoreCase(OrderUtil.InvoiceType.loveCode.name())) {
                // A non-empty love code is kept; an empty one is taken from the input's current
                // text. The English type name is cleared before notifying.
                if (listener != null) {
                    if (!TextUtils.isEmpty(OrderUtil.invoice.loveCode)) {
                        OrderUtil.invoice.loveCode = OrderUtil.invoice.loveCode;
                    } else {
                        OrderUtil.invoice.loveCode = holder.loveCodeEdit.getText().toString();
                    }
                    OrderUtil.invoice.typeNameEn = "";
                    listener.onInvoiceChanged(OrderUtil.invoice);
                }
            }
        }
    }

    /**
     * When false, the first text keeps whatever colour it already had.
     */
    public final void setTextColors(boolean isExtensive, CustomTextView firstText, CustomTextView secondText, CustomTextView thirdText) {
        if (isExtensive) {
            firstText.setTextColor(context.getResources().getColor(2131099691));
            secondText.setTextColor(context.getResources().getColor(2131099696));
            thirdText.setTextColor(context.getResources().getColor(2131099696));
        } else {
            secondText.setTextColor(context.getResources().getColor(2131099691));
            thirdText.setTextColor(context.getResources().getColor(2131099691));
        }
    }

    /**
     * showSearch 2 toggles the option layout: shown with both inputs hidden, or hidden alone. Any
     * other value toggles firstEdit: shown with the rest hidden, or hidden alone. Hiding never
     * shows anything.
     */
    public static void updateInvoiceFields(boolean isExtensive, CustomEditText firstEdit, CustomEditText secondEdit, RelativeLayout optionLayout, int showSearch) {
        if (isExtensive) {
            if (showSearch==2) {
                optionLayout.setVisibility(View.VISIBLE);
                firstEdit.setVisibility(View.GONE);
                secondEdit.setVisibility(View.GONE);
            } else {
                firstEdit.setVisibility(View.VISIBLE);
                secondEdit.setVisibility(View.GONE);
                optionLayout.setVisibility(View.GONE);
            }
        } else {
            if (showSearch==2) {
                optionLayout.setVisibility(View.GONE);
            } else {
                firstEdit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unchecks both boxes, which runs any attached handlers, then resets their backgrounds.
     */
    public static void resetCheckBoxes(CustomCheckBox checkBox1, CustomCheckBox checkBox2) {
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox1.setBackgroundResource(2131230938);
        checkBox2.setBackgroundResource(2131230938);
    }


    /**
     * When true, only the first box changes. When false, the other two are changed only if both
     * are non-null.
     */
    public static void setCheckBoxBackgrounds (boolean isExtensive, CustomCheckBox checkBox1, CustomCheckBox checkBox2, CustomCheckBox checkBox3) {

        if (isExtensive) {
            checkBox1.setBackgroundResource(R.drawable.square_with_white);
        } else {
            checkBox1.setBackgroundResource(R.drawable.square);
            if (checkBox2 != null && checkBox3 != null) {
                checkBox2.setBackgroundResource(R.drawable.square);
                checkBox3.setBackgroundResource(R.drawable.square);
            }
        }
    }

    /**
     * Replaces the shared static invoice only when false. Code holding the old Invoice object
     * keeps the old values.
     */
    public static void resetInvoice(boolean isExtensive) {
        if (!isExtensive) {
            OrderUtil.invoice = new Invoice();
        }
    }

    /**
     * The id equals the position, so with stable ids a row keeps its id only while it stays at the
     * same position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
