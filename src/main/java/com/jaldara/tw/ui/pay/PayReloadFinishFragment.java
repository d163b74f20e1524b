/*
 * Shows the outcome of a card reload payment on a single result page. onCreateView inflates the
 * layout, binds the views and then fills them from a ReloadResultItem, which arrives as JSON under
 * the argument key "reloadResultItem". The payment type (CreditCard, BindCard, LinePay or ICP) and
 * the status decide what the status, amount, balance, reload id and date fields show. Afterwards
 * the stored card list is refreshed in the background, and on the LinePay success path the
 * reloaded card's detail is fetched too. When the page is destroyed after a success, onDestroy
 * sets a flag on PayV2Fragment.
 */
package com.jaldara.tw.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.items.ReloadResultItem;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class PayReloadFinishFragment extends BaseFragment {


    private CollapsingToolbarLayout collapsingToolbar;
    private View bottomView;

    private ImageView cardImage;
    private CustomTextView amountText;
    private CustomTextView cardNameText;
    private CustomTextView statusText;
    private CustomTextView totalAmountText;
    private CustomTextView balanceText;
    private CustomTextView detailAmountText;
    private CustomTextView messageText;
    private CustomTextView reloadIdText;
    private CustomTextView dateText;
    private CustomTextView cardInfoText;
    /**
     * Decoded from the arguments in initData. On the LinePay success path, the card detail
     * callback later replaces its card with the freshly queried one.
     */
    private ReloadResultItem reloadResultItem;
    // is payment Succeeded 是否支付成功
    private boolean isPaymentSucceeded = false;

    /**
     * Kept public and empty because Android recreates fragments through a public no-argument
     * constructor. All input comes through the arguments bundle.
     */
    public PayReloadFinishFragment() {

    }



    /**
     * Binds the view fields. It must run before initData, which writes into every one of them.
     */
    private void initViews(View view) {

        collapsingToolbar = view.findViewById(R.id.n_toolbar_layout);
        bottomView = view.findViewById(R.id.bottom_layout);
        cardImage = view.findViewById(R.id.card_image);
        amountText = view.findViewById(R.id.amount_text);
        cardNameText = view.findViewById(R.id.card_name_text);
        statusText = view.findViewById(R.id.status_text);
        totalAmountText = view.findViewById(R.id.total_amount_text);
        balanceText = view.findViewById(R.id.balance_text);
        detailAmountText = view.findViewById(R.id.detail_amount_text);
        messageText = view.findViewById(R.id.message_text);
        reloadIdText = view.findViewById(R.id.reload_id_text);
        dateText = view.findViewById(R.id.date_text);
        cardInfoText = view.findViewById(R.id.card_info_text);

    }

    /**
     * Fills the page from the arguments, choosing texts by payment type and status. It ends by
     * starting the card list refresh that matches the type.
     */
    private void initData()
    {
        String title = getString(R.string.pay_page_reload_finish_title);
        GlobalClass.setupTopBar(bottomView, (BaseActivity)getActivity(), null, R.drawable.ic_next, null, null, 0, null);
        GlobalClass.setToolbarTitle(collapsingToolbar, title);

        // Without arguments nothing is filled, so every text view keeps what the layout gives it.
        if(getArguments() != null)
        {
            String rawString = getArguments().getString("reloadResultItem");
            // Gson returns null for a missing (null) string, so a bundle without the key reaches
            // the early return below.
            reloadResultItem = new Gson().fromJson(rawString, ReloadResultItem.class);
            // Despite its name, this flag only decides whether the block after the type branches
            // writes balanceText. It stays false on the LinePay success path, which writes
            // balanceText itself.
            boolean isCardImageLoaded = false;
            LogUtil.trace();

            if(reloadResultItem != null)
            {
                CardUtil.setCardPattern(reloadResultItem.card, cardImage);
                cardNameText.setText(CardUtil.getCardDisplayName(reloadResultItem.card));
                CardUtil.showCardInfo(cardInfoText, reloadResultItem.card, getContext());
            }
            else
            {
                // Returning here also skips the total, message, reload id, date, card image height
                // and card list refresh.
                return;
            }

            // A credit card result needs its gateway output. Without it, the type matches none of
            // the later branches and ends in the final else.
            if(reloadResultItem.output != null && reloadResultItem.paymentType.equalsIgnoreCase(CardUtil.paymentType.CreditCard.name()))
            {
                isCardImageLoaded = true;
                // With a null status the credit card branch leaves the status and amount texts
                // untouched and only marks the balance for the later block.
                if(reloadResultItem.status != null)
                {
                    if(reloadResultItem.status == GlobalClass.PaymentStatus.SUCCESS)
                    {
                        statusText.setText(getString(R.string.pay_status_success));
                        // On success both amount fields show the gateway output amount, prefixed
                        // with the vendor name string.
                        amountText.setText(getContext().getString(R.string.general_vendor_name) + CardUtil.formatBalance(reloadResultItem.output.amount, getContext()));
                        detailAmountText.setText(getContext().getString(R.string.general_vendor_name) + CardUtil.formatBalance(reloadResultItem.output.amount, getContext()));
                        isPaymentSucceeded = true;
                    }
                    else
                    {
                        statusText.setText(getString(R.string.pay_status_failed));
                        // On failure both amount fields fall back to the card's current balance
                        // text, since no new amount was credited.
                        amountText.setText(CardUtil.getBalanceText(reloadResultItem.card, getContext()));
                        detailAmountText.setText(CardUtil.getBalanceText(reloadResultItem.card, getContext()));
                    }
                }
            }
            else if(reloadResultItem.paymentType.equalsIgnoreCase(CardUtil.paymentType.BindCard.name()) || reloadResultItem.paymentType.equalsIgnoreCase(CardUtil.paymentType.LinePay.name()))
            {
                if(reloadResultItem.status != null)
                {
                    if(reloadResultItem.status == GlobalClass.PaymentStatus.SUCCESS)
                    {
                        statusText.setText(getString(R.string.pay_status_success));
                        if(reloadResultItem.paymentType.equalsIgnoreCase(CardUtil.paymentType.LinePay.name()))
                        {
                            // Estimated new balance: the old card balance plus the parsed reload
                            // amount. For example, a balance of 100 and an amount of "50" give
                            // 150. A parseable balance in the confirm result, such as "180",
                            // replaces the estimate, and a malformed one keeps 150.
                            double balance = reloadResultItem.card.getBalance() + Double.parseDouble(reloadResultItem.amount);
                            if(reloadResultItem.confirmResult != null && !TextUtils.isEmpty(reloadResultItem.confirmResult.getBalance()))
                            {
                                try
                                {
                                    balance = Double.parseDouble(reloadResultItem.confirmResult.getBalance());
                                }
                                catch(NumberFormatException nfe)
                                {
                                    getTag();
                                    nfe.getMessage();
                                    LogUtil.trace();
                                }
                            }
                            // balanceText shows the balance from before the reload (100 in the
                            // example), while both amount fields show the new one (150 or 180).
                            balanceText.setText(getContext().getString(R.string.general_vendor_name) + CardUtil.formatBalance(reloadResultItem.card.getBalance(), getContext()));
                            amountText.setText(getContext().getString(R.string.general_vendor_name) + CardUtil.formatBalance(balance, getContext()));
                            detailAmountText.setText(getContext().getString(R.string.general_vendor_name) + CardUtil.formatBalance(balance, getContext()));
                            // Passing false makes the listener also reload the detail of the
                            // matching card once the list arrives.
                            WebServiceModel.getInstance(getContext()).queryCardList(newCardListListener(false));
                            // Stores the displayed new balance on the card object held by
                            // reloadResultItem.
                            reloadResultItem.card.setTempBalance(balance);
                        }
                        else
                        {
                            amountText.setText(CardUtil.getBalanceText(reloadResultItem.card, getContext()));
                            detailAmountText.setText(CardUtil.getBalanceText(reloadResultItem.card, getContext()));
                            isCardImageLoaded = true;
                        }
                        isPaymentSucceeded = true;
                    }
                    else
                    {
                        statusText.setText(getString(R.string.pay_status_failed));
                        amountText.setText(CardUtil.getBalanceText(reloadResultItem.card, getContext()));
                        detailAmountText.setText(CardUtil.getBalanceText(reloadResultItem.card, getContext()));
                        isCardImageLoaded = true;
                    }
                }
                else
                {
                    isCardImageLoaded = true;
                }
            }
            else if(reloadResultItem.paymentType.equalsIgnoreCase(CardUtil.paymentType.ICP.name()))
            {
                if(reloadResultItem.status != null)
                {
                    if(reloadResultItem.status == GlobalClass.PaymentStatus.SUCCESS)
                    {
                        statusText.setText(getString(R.string.pay_status_success));

                        if(reloadResultItem.paymentType.equalsIgnoreCase(CardUtil.paymentType.LinePay.name()))
                        {
                            double balance = reloadResultItem.card.getBalance() + Double.parseDouble(reloadResultItem.amount);
                            if(reloadResultItem.confirmResult != null && !TextUtils.isEmpty(reloadResultItem.confirmResult.getBalance()))
                            {
                                try
                                {
                                    balance = Double.parseDouble(reloadResultItem.confirmResult.getBalance());
                                }
                                catch(NumberFormatException nfe)
                                {
                                    getTag();
                                    nfe.getMessage();
                                    LogUtil.trace();
                                }
                            }
                            balanceText.setText(getContext().getString(R.string.general_vendor_name) + CardUtil.formatBalance(reloadResultItem.card.getBalance(), getContext()));
                            amountText.setText(getContext().getString(R.string.general_vendor_name) + CardUtil.formatBalance(balance, getContext()));
                            detailAmountText.setText(getContext().getString(R.string.general_vendor_name) + CardUtil.formatBalance(balance, getContext()));
                            WebServiceModel.getInstance(getContext()).queryCardList(newCardListListener(false));
                            reloadResultItem.card.setTempBalance(balance);
                        }
                        else
                        {
                            amountText.setText(CardUtil.getBalanceText(reloadResultItem.card, getContext()));
                            detailAmountText.setText(CardUtil.getBalanceText(reloadResultItem.card, getContext()));
                            isCardImageLoaded = true;
                        }

                        isPaymentSucceeded = true;
                    }
                    else
                    {
                        statusText.setText(getString(R.string.pay_status_failed));
                        amountText.setText(CardUtil.getBalanceText(reloadResultItem.card, getContext()));
                        detailAmountText.setText(CardUtil.getBalanceText(reloadResultItem.card, getContext()));
                        isCardImageLoaded = true;
                    }
                }
                else
                {
                    isCardImageLoaded = true;
                }
            }
            else
            {
                // Any other payment type sets no status or amount text and only lets the later
                // block fill the balance.
                isCardImageLoaded = true;
            }

            // The total is the requested amount parsed from its string form, e.g. "50" is
            // formatted as 50 after the vendor name prefix.
            totalAmountText.setText(getContext().getString(R.string.general_vendor_name) + CardUtil.formatBalance(Double.parseDouble(reloadResultItem.amount), getContext()));

            if(isCardImageLoaded)
            {
                // The balance from the confirm reply (0 when it gave none) wins over the card's
                // formatted balance.
                if(reloadResultItem.balance != 0)
                {
                    // A non-zero balance in the result is formatted with the vendor name prefix.
                    // Zero falls back to the card's own balance text.
                    balanceText.setText(getContext().getString(R.string.general_vendor_name) + CardUtil.formatBalance(reloadResultItem.balance, getContext()));
                }
                else
                {
                    balanceText.setText(CardUtil.getBalanceText(reloadResultItem.card, getContext()));
                }
            }

            if(!TextUtils.isEmpty(reloadResultItem.message))
            {
                // A message carried in the result takes precedence over the page's default finish
                // message.
                messageText.setText(reloadResultItem.message);
            }
            else
            {
                messageText.setText(getString(R.string.pay_page_reload_finish_message));
            }

            // Picks the reload id by type. Credit card results use the gateway transaction number,
            // while BindCard, LinePay and ICP use the confirm result's reload id. Any empty or
            // missing value, or an unknown type, shows "-".
            String paymentType = reloadResultItem.paymentType;
            if(reloadResultItem.output != null && paymentType.equalsIgnoreCase(CardUtil.paymentType.CreditCard.name()))
            {
                if(!TextUtils.isEmpty(reloadResultItem.output.transactionNo))
                {
                    reloadIdText.setText(reloadResultItem.output.transactionNo);
                }
                else
                {
                    reloadIdText.setText("-");
                }
            }
            else if(paymentType.equalsIgnoreCase(CardUtil.paymentType.BindCard.name()) || reloadResultItem.paymentType.equalsIgnoreCase(CardUtil.paymentType.LinePay.name()))
            {
                if(reloadResultItem.confirmResult != null && !TextUtils.isEmpty(reloadResultItem.confirmResult.getReloadId()))
                {
                    reloadIdText.setText(reloadResultItem.confirmResult.getReloadId());
                }
                else
                {
                    reloadIdText.setText("-");
                }
            }
            else if(paymentType.equalsIgnoreCase(CardUtil.paymentType.ICP.name()))
            {
                if(reloadResultItem.confirmResult != null && !TextUtils.isEmpty(reloadResultItem.confirmResult.getReloadId()))
                {
                    reloadIdText.setText(reloadResultItem.confirmResult.getReloadId());
                }
                else
                {
                    reloadIdText.setText("-");
                }
            }
            else
            {
                reloadIdText.setText("-");
            }

            // The first pattern reads compact 14-digit timestamps and the third reads
            // slash-separated ones with seconds. Both are shown through the second pattern, which
            // drops the seconds.
            SimpleDateFormat sdfCriteria = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            SimpleDateFormat sdfAnother = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            try
            {
                Date date;
                // Credit card results take their time from the gateway output, and all other types
                // use finishTime. Any parse failure is caught and leaves the date text unchanged.
                if(reloadResultItem.paymentType.equalsIgnoreCase(

                        CardUtil.paymentType.CreditCard.name()))
                {
                    if(reloadResultItem.output != null)
                    {
                        date = sdfCriteria.parse(reloadResultItem.output.date);
                    }
                    else
                    {
                        // A null date makes sdf.format throw, and the catch below absorbs it, so a
                        // credit card result without gateway output shows no date from this block.
                        date = null;
                    }
                }
                else
                {
                    date = sdfCriteria.parse(reloadResultItem.finishTime);
                }
                dateText.setText(sdf.format(date));
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            // This second parse reads finishTime in slash format with seconds. When it succeeds it
            // overwrites the date text from the first block, so finishTime is accepted in either
            // format.
            try
            {
                // Runs even after the first block succeeded. A compact timestamp fails here and is
                // only printed, so the earlier text stays.
                java.util.Date date = sdfAnother.parse(reloadResultItem.finishTime);
                dateText.setText(sdf.format(date));
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            // set card image height
            cardImage.getLayoutParams().height = CardUtil.computeCardWidth(getActivity());
            // Credit card and bind card results refresh the stored card list under a loading
            // indicator. Passing true skips the detail query, and the listener hides the indicator
            // on success or failure.
            if(reloadResultItem.paymentType.equalsIgnoreCase(CardUtil.paymentType.CreditCard.name()) || reloadResultItem.paymentType.equalsIgnoreCase(CardUtil.paymentType.BindCard.name()))
            {
                showLoading();
                WebServiceModel.getInstance(getContext()).queryCardList(newCardListListener(true));
            }

        }
    }

    // Refreshes the stored card list; unless skipCardDetail is set, also reloads the detail of the reloaded card
    private ResponseListener newCardListListener(final boolean skipCardDetail)
    {
        return new ResponseListener(){
            @Override
            public void onSuccess(Object o)
            {
                QueryCardListResult result = (QueryCardListResult) o;
                // The reply is asynchronous. If the fragment has been removed meanwhile, the
                // result is neither saved nor acted on, and the loading indicator is not hidden on
                // this path.
                if(!isAdded() || isDetached())
                {
                    return;
                }
                // Saves the fresh list through CardUtil before any detail lookup, so it is stored
                // even when the detail query is skipped or fails.
                CardUtil.saveCardList(result);
                if(getActivity() != null)
                {
                    ((BaseActivity)getActivity()).hideLoading();
                }
                if(!skipCardDetail)
                {
                    // Looks for the first card whose number matches the reloaded card. If none
                    // matches, no detail is requested.
                    for(QueryCardListResult.SBKCard sbkCard : result.getCardList())
                    {
                        if(TextUtils.equals(sbkCard.getCardNo(), reloadResultItem.card.getCardNo()))
                        {
                            queryCardDetail(reloadResultItem.card.getCardNo(), new CardDetailCallback(){
                                @Override
                                public void onCardDetail(QueryCardResult.OTGCard card)
                                {
                                    // The detail reply replaces the card held by reloadResultItem,
                                    // so later reads see the server's version.
                                    reloadResultItem.card = card;
                                }
                            });
                            // Stops after the first match, so at most one detail query starts per
                            // list reply.
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable throwable)
            {
                if(getActivity() != null)
                {
                    ((BaseActivity)getActivity()).hideLoading();
                }
                try
                {
                    if(baseResult != null && getActivity() != null)
                    {
                        ((BaseActivity)getActivity()).handleError(baseResult, throwable);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
    }

    // Loads the card detail, stores its payment types and hands the card to the callback
    private void queryCardDetail(String cardNo, final CardDetailCallback callback)
    {
        if(!isAdded() || isDetached())
        {
            return;
        }
        showLoading();
        WebServiceModel.getInstance(requireContext()).queryCardDetail(cardNo, new ResponseListener(){
            @Override
            public void onSuccess(Object o)
            {
                QueryCardDetailResult result = (QueryCardDetailResult) o;
                // The indicator is hidden before the attachment check, so it is dismissed even
                // when the rest of the reply is dropped.
                if(getActivity() != null)
                {
                    ((BaseActivity)getActivity()).hideLoading();
                }
                if(!isAdded() || isDetached())
                {
                    return;
                }
                Gson gson = new Gson();
                if(result.getPaymentTypeList() != null)
                {
                    // The payment type list and name are stored as JSON strings in the shared
                    // preferences helper, and each is written only when present.
                    String paymentTypeList = gson.toJson(result.getPaymentTypeList());
                    SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                    requireContext();
                    helper.setPaymentTypeList(paymentTypeList);
                }
                if(result.getPaymentTypeName() != null)
                {
                    String paymentTypeName = gson.toJson(result.getPaymentTypeName());
                    SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                    requireContext();
                    helper.setPaymentTypeName(paymentTypeName);
                }
                // The callback receives the card object from the detail reply, which may be null
                // if the reply carried none.
                callback.onCardDetail(result.getCardVO());
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable throwable)
            {
                if(getActivity() != null)
                {
                    ((BaseActivity)getActivity()).hideLoading();
                }
                try
                {
                    if(baseResult != null && getActivity() != null)
                    {
                        ((BaseActivity)getActivity()).handleError(baseResult, throwable);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    )
    {
        // The order matters: initViews must bind the fields before initData fills them, and both
        // run on every view creation.
        View view = inflater.inflate(R.layout.pay_page_reload_finish_fragment, container, false);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // After a successful reload, this sets the static reloadCardsOnShow flag on PayV2Fragment.
        // A failed or unknown result leaves the flag as it was.
        if(isPaymentSucceeded) {
            PayV2Fragment.reloadCardsOnShow = true;
        }
        super.onDestroy();
    }

    @Override
    public final String getPageName()
    {
        // This page reports no page name.
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener()
    {
        // This page supplies no main button listener.
        return null;
    }
}
