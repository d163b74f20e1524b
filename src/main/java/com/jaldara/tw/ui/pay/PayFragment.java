/*
 * Shows the user's payment cards: the first card in the list is drawn as a large main card with
 * its info, balance, name, image and status, and the rest fill a two-column grid through
 * PayOtherCardAdapter. loadCards fills the shared cardList field, first from the stored list and
 * then, when online and a reload is due, from queryCard, and showOtherCards splits it into the
 * main card and the grid. A tap on the main card, a grid card or the main button is routed by card
 * status: a normal card opens PayPopupFragment, a lost or not-opened card shows a message, and any
 * other status shows a dialog that leads to PayManageFragment. onResume sets the bottom buttons
 * when the first card is valid, and calls loadCards only when the fragment has no arguments.
 */
package com.jaldara.tw.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.PayOtherCardAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButton2Listener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.PayOtherCardListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.SetDefaultCardResult;
import com.jaldara.tw.tools.GridSpacingItemDecoration;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class PayFragment extends BaseFragment {

    /**
     * Shared by every handler in this fragment; null until loadCards reads the stored list or the
     * server reply, and index 0 is always treated as the main card. Handlers treat null or empty
     * as nothing to act on, though the card-tap paths first pass it to
     * CardUtil.checkCardAvailable.
     */
    private ArrayList<QueryCardResult.OTGCard> cardList = null;

    /**
     * Receives cardList without its first entry in showOtherCards, and its itemHeight from
     * calcItemWidth once in onCreateView.
     */
    private PayOtherCardAdapter otherCardAdapter;

    private CollapsingToolbarLayout collapsingToolbar;
    private View headerView;

    private LinearLayout cardContainer;
    private CustomTextView mainCardInfo;
    private CustomTextView mainCardName;
    private CustomTextView manageCardText;
    private CustomTextView mainCardStatus;
    private ImageView mainCardImage;
    private ImageView refreshButton;

    private RecyclerView otherCardList;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * The visible heading comes from R.string.pay_title, set on the collapsing toolbar in
     * onCreateView, not from this value.
     */
    @Override
    public String getPageTitle() {
        return "";
    }

    /**
     * Hands out the same listener that onResume and the queryCard success pass to setMainButton,
     * so the main button always routes by the status of cardList index 0.
     */
    @Override
    public MainButtonListener getMainButtonListener() {
        return mainButtonListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the inflated root is returned and attached by the fragment
        // framework.
        View root = inflater.inflate(R.layout.fragment_pay, container, false);

        collapsingToolbar = root.findViewById(R.id.collapsingToolbarLayout);
        headerView = root.findViewById(R.id.header_pay);
        cardContainer = root.findViewById(R.id.ll_card_container);
        mainCardInfo = root.findViewById(R.id.tv_main_card_info);
        refreshButton = root.findViewById(R.id.iv_refresh);
        mainCardName = root.findViewById(R.id.tv_main_card_name);
        manageCardText = root.findViewById(R.id.tv_manage_card);
        mainCardImage = root.findViewById(R.id.iv_main_card_image);
        mainCardStatus = root.findViewById(R.id.tv_main_card_status);
        otherCardList = root.findViewById(R.id.other_card_list);

        // The args array passed to the dispatch call holds, in this order, the header view, the
        // host activity, the barcode icon drawable and the listener built below.
        String statusText = getString(R.string.pay_title);
        // top bar setup (header view, activity, icon, listener) goes through an indirect call
        Object[] topBarArgs = new Object[4];
        topBarArgs[0] = headerView;
        topBarArgs[1] = (BaseActivity) getActivity();
        // The action opens PayAddCardFragment; the cast means this fragment must be hosted by
        // MainActivity, as every handler here assumes.
        TopBarListener topBarListener = new TopBarListener() {
            @Override
            public void onActionClick() {
                MainActivity activity = (MainActivity) getActivity();
                activity.addFragment(new PayAddCardFragment());
            }
        };
        topBarArgs[2] = R.drawable.barcode_icon;
        topBarArgs[3] = topBarListener;
        int topBarKey1 = NoiseKey.next();
        int topBarKey2 = NoiseKey.next();
        GlobalClass.dispatch(topBarKey1, -422140968, NoiseKey.next(), topBarKey2, 422140993,
                NoiseKey.next(), topBarArgs);
        GlobalClass.setToolbarTitle(collapsingToolbar, statusText);

        // The side padding is cast to int before the shift, so a fractional dimension is truncated
        // first, and << 1 doubles it. Example: screen 1080, padding 48, barcode 200 gives 1080 -
        // 96 - 200 = 784 px for the info text.
        int detail_width = GeneralUtils.screenWidth - ((int) getContext().getResources().getDimension(R.dimen.padding_sides) << 1) - getResources().getDimensionPixelSize(R.dimen.bar_code_width);
        mainCardInfo.setMaxWidth(detail_width);

        getResources().getDimensionPixelSize(R.dimen.bar_code_width);
        getContext().getResources().getDimension(R.dimen.padding_sides);

        // The main card image height is the padded screen width times CARD_IMAGE_RATIO. Example:
        // 1080 - 2 * 48 = 984, 984 * 0.6213592 is about 611.4, truncated to 611 px.
        ViewGroup.LayoutParams params = mainCardImage.getLayoutParams();
        int defaultCardWidth = (int) (GeneralUtils.screenWidth - ((int) getContext().getResources().getDimension(R.dimen.padding_sides) << 1)); //Margin
        LogUtil.log();
        // The params object is changed in place before the first layout, so no setLayoutParams
        // call follows.
        params.height = (int) (defaultCardWidth * CARD_IMAGE_RATIO);

        // With a fixed size, nested scrolling off and an explicit height set in showOtherCards,
        // the grid does not scroll on its own; its height must cover every row.
        otherCardList.setHasFixedSize(true);
        // Two columns here must match the span count given to GridSpacingItemDecoration and the
        // halving in calcItemWidth and calcRecyclerHeight; changing one without the others breaks
        // the grid height.
        layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        otherCardList.setLayoutManager(layoutManager);
        otherCardList.setNestedScrollingEnabled(false);
        otherCardList.setItemAnimator(new DefaultItemAnimator());

        otherCardAdapter = new PayOtherCardAdapter(getActivity());
        // calcItemWidth returns the image height of a half-width card, not a width, which is why
        // it fills itemHeight.
        otherCardAdapter.itemHeight = calcItemWidth();
        otherCardAdapter.listener = new PayOtherCardListener() {
            @Override
            public void onCardClick(int position, QueryCardResult.OTGCard otgCard) {
                // The whole list is checked first; when CardUtil.checkCardAvailable returns false
                // the tap does nothing else.
                if (!CardUtil.checkCardAvailable((MainActivity) getActivity(), cardList)) {
                    return;
                }
                // Routes by the tapped card's status. A normal card gets PayPopupFragment added on
                // top of this fragment, with formWhere and cardNo telling it the source screen and
                // which card to show.
                if (CardUtil.getCardStatus(otgCard).equals(CardUtil.CustomCardStatus.normalCard)) {
                    //pay popup
                    PayPopupFragment fragment = new PayPopupFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("formWhere", "PayFragment");
                    bundle.putString("cardNo", otgCard.getCardNo());
                    fragment.setArguments(bundle);

                    MainActivity activity = (MainActivity) getActivity();
                    activity.addFragment(fragment);
                } else if (CardUtil.getCardStatus(otgCard).equals(CardUtil.CustomCardStatus.lostCard)) {
                    String msg = getString(R.string.pay_lost_card_msg);
                    if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                        ((BaseActivity) getActivity()).showMessage(msg);
                    }
                } else if (CardUtil.getCardStatus(otgCard).equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode)
                        || CardUtil.getCardStatus(otgCard).equals(CardUtil.CustomCardStatus.notOpenCardNoVerificationCode)) {
                    // Both not-opened variants, with or without a verification code, lead to the
                    // same message.
                    String msg = getString(R.string.pay_not_open_card_msg);
                    if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                        ((BaseActivity) getActivity()).showMessage(msg);
                    }
                } else {
                    // Any status not matched above shows the invalid-barcode dialog. On confirm,
                    // offline shows the no-internet message; online replaces this fragment with
                    // PayManageFragment for the tapped card, unlike the pay popup, which is added.
                    String title = getString(R.string.dialog_invalid_barcode_title);
                    String message = getString(R.string.dialog_invalid_barcode_msg);
                    String buttonTxt = getString(R.string.ok_btn_txt);
                    MessageDialogUtil.showDialog(getActivity(), title, message,  buttonTxt, new MsgDialogBtnListener() {
                        @Override
                        public void onConfirm() {
                            if (!NetUtil.isNetworkAvailable(getActivity())) {
                                String str = getString(R.string.internet_no);
                                if (getActivity() != null && !TextUtils.isEmpty(str)) {
                                    ((BaseActivity) getActivity()).showMessage(str);
                                }
                            } else {
                                PayManageFragment fragment = new PayManageFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("cardNo", otgCard.getCardNo());
                                fragment.setArguments(bundle);
                                ((MainActivity) getActivity()).replaceFragment(fragment);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSbkCardClick(QueryCardListResult.SBKCard sbkCard, int position) {

            }

            @Override
            public void onAddCard() {
                // The event is logged and PayAddCardFragment is added with no network check on
                // this path.
                FAManager.logEvent(FAEvent.CATEGORY_PAY, FAEvent.PAY_ADD_CARD);
                MainActivity activity = (MainActivity) getActivity();
                activity.addFragment(new PayAddCardFragment());
            }

            @Override
            public void onManageCard(QueryCardResult.OTGCard otgCard) {
                // The event is logged before the network check, so it is recorded even when
                // offline and no screen opens.
                FAManager.logEvent(FAEvent.CATEGORY_PAY, FAEvent.PAY_OTHER_CARD_MANAGE);
                if (!NetUtil.isNetworkAvailable(getActivity())) {
                    String str = getString(R.string.internet_no);
                    if (getActivity() != null && !TextUtils.isEmpty(str)) {
                        ((BaseActivity) getActivity()).showMessage(str);
                    }
                } else {
                    PayManageFragment fragment = new PayManageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("cardNo", otgCard.getCardNo());
                    fragment.setArguments(bundle);
                    ((MainActivity) getActivity()).replaceFragment(fragment);
                }
            }
        };

        // The decoration's first two arguments are the column count and the gap in pixels, from
        // margin_between_blocks; the same dimension is subtracted in calcItemWidth and added per
        // row in calcRecyclerHeight.
        int marginBetweenBlocks = (int) getResources().getDimensionPixelSize(R.dimen.margin_between_blocks);
        otherCardList.addItemDecoration(new GridSpacingItemDecoration(2, marginBetweenBlocks, false));
        otherCardList.setAdapter(otherCardAdapter);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while cardList is null or empty, so the refresh button has no
                // effect until some list has been read.
                if (cardList == null || cardList.size() <= 0) {
                    return;
                }

                loadCards();
            }
        });

        manageCardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manage acts on cardList index 0, the main card, after the same null or empty
                // guard as refresh.
                if (cardList == null || cardList.size() <= 0) {
                    return;
                }
                // Logged before the network check, as in onManageCard.
                FAManager.logEvent(FAEvent.CATEGORY_PAY, FAEvent.PAY_MANAGE_CARD);
                QueryCardResult.OTGCard targetCard = cardList.get(0);
                //Card manager
                if (!NetUtil.isNetworkAvailable(getActivity())) {
                    String str = getString(R.string.internet_no);
                    if (getActivity() != null && !TextUtils.isEmpty(str)) {
                        ((BaseActivity) getActivity()).showMessage(str);
                    }
                } else {
                    PayManageFragment fragment = new PayManageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("cardNo", targetCard.getCardNo());
                    fragment.setArguments(bundle);
                    ((MainActivity) getActivity()).replaceFragment(fragment);
                }
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume cardList is still null, so the buttons are then set by the queryCard
        // success handler instead; on later resumes the list kept in the field decides.
        if (cardList != null && !cardList.isEmpty() && cardList.get(0).isValid()) {
            // add button
            String str = getString(R.string.button_see_barcode);
            ((MainActivity) getActivity()).setMainButton(str, mainButtonListener);

            // The second button opens the reload-rule page, but only if CardUtil.getValidCardCount
            // finds at least one valid card in cardList at tap time.
            String button2Text = getString(R.string.pay_pay_rule);
            ((MainActivity) getActivity()).setSecondButton(button2Text, new MainButton2Listener() {
                @Override
                public void onSecondButtonClick() {
                    if (CardUtil.getValidCardCount(cardList) > 0) {
                        String title = getContext().getString(R.string.pay_rule_title);
                        Boolean hideShare = false;
                        Boolean isFullScreen = false;
                        // hideShare and isFullScreen are both false; the remaining arguments are
                        // passed as they stand.
                        CardUtil.openWebPage(title, "https://card-service.example/MemberApi/AppReloadRule.html", hideShare, isFullScreen,
                                (MainActivity) getActivity(), null, null, null, true);
                    }
                }
            });

        }

        // A fragment created with an arguments bundle never loads here, so its cardList stays
        // whatever it already held.
        if (getArguments() == null) {
            loadCards();
        }
    }

    private MainButtonListener mainButtonListener = new MainButtonListener() {
        // Routes cardList index 0 by status exactly as a grid card tap does; the guard returns
        // when the list check fails or the list is null or empty.
        @Override
        public void onMainButtonClick() {
            //go to barcode page
            if (!CardUtil.checkCardAvailable((MainActivity) getActivity(), cardList) || cardList == null || cardList.size() <= 0) {
                return;
            }
            FAManager.logEvent(FAEvent.CATEGORY_PAY, FAEvent.PAY_SEE_BARCODE);
            // The event is logged only after the guard passes, before the status is inspected.
            QueryCardResult.OTGCard targetCard = cardList.get(0);
            if (!CardUtil.checkCardAvailable((MainActivity) getActivity(), cardList)) {
                return;
            }
            if (CardUtil.getCardStatus(targetCard).equals(CardUtil.CustomCardStatus.normalCard)) {
                //pay popup
                PayPopupFragment fragment = new PayPopupFragment();
                Bundle bundle = new Bundle();
                bundle.putString("formWhere", "PayFragment");
                bundle.putString("cardNo", targetCard.getCardNo());
                fragment.setArguments(bundle);

                MainActivity activity = (MainActivity) getActivity();
                activity.addFragment(fragment);
            } else if (CardUtil.getCardStatus(targetCard).equals(CardUtil.CustomCardStatus.lostCard)) {
                String msg = getString(R.string.pay_lost_card_msg);
                if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                    ((BaseActivity) getActivity()).showMessage(msg);
                }
            } else if (CardUtil.getCardStatus(targetCard).equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode)
                    || CardUtil.getCardStatus(targetCard).equals(CardUtil.CustomCardStatus.notOpenCardNoVerificationCode)) {
                String msg = getString(R.string.pay_not_open_card_msg);
                if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                    ((BaseActivity) getActivity()).showMessage(msg);
                }
            } else {
                String title = getString(R.string.dialog_invalid_barcode_title);
                String message = getString(R.string.dialog_invalid_barcode_msg);
                String buttonTxt = getString(R.string.ok_btn_txt);
                MessageDialogUtil.showDialog(getActivity(), title, message, buttonTxt, new MsgDialogBtnListener() {
                    @Override
                    public void onConfirm() {
                        if (!NetUtil.isNetworkAvailable(getActivity())) {
                            String str = getString(R.string.internet_no);
                            if (getActivity() != null && !TextUtils.isEmpty(str)) {
                                ((BaseActivity) getActivity()).showMessage(str);
                            }
                        } else {
                            PayManageFragment fragment = new PayManageFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("cardNo", targetCard.getCardNo());
                            fragment.setArguments(bundle);
                            ((MainActivity) getActivity()).replaceFragment(fragment);
                        }
                    }
                });
            }
        }
    };

    /**
     * In the full load the stored list is shown first, then a network request replaces it;
     * offline, only the stored list is reread. A loaded list with forceReloadCards unset takes the
     * cache-only path described below.
     */
    void loadCards() {
        // With a list already loaded and no reload requested, only the cached list is reread and
        // shown, and no network call is made. A refresh tap takes this path too unless forceReloadCards
        // is set.
        if (cardList != null && !PayV2Fragment.forceReloadCards) {
            // the cached card list is read through an indirect call
            Object[] cacheArgs = {SharedPreferencesHelper.getInstance(), getContext()};
            int cacheKey1 = NoiseKey.next();
            int cacheKey2 = NoiseKey.next();
            int cacheKey3 = NoiseKey.next();
            cardList = (ArrayList<QueryCardResult.OTGCard>) SharedPreferencesHelper.dispatch(NoiseKey.next(),
                    cacheKey1, -1332621274, cacheKey3, cacheArgs, 1332621276, cacheKey2);
            if (cardList != null)
                showOtherCards();
            return;
        }
        // The stored list is shown before the network request, so the screen is not empty while
        // queryCard is pending.
        Object[] cacheArgs = {SharedPreferencesHelper.getInstance(), getContext()};
        int cacheKey1 = NoiseKey.next();
        int cacheKey2 = NoiseKey.next();
        int cacheKey3 = NoiseKey.next();
        cardList = (ArrayList<QueryCardResult.OTGCard>) SharedPreferencesHelper.dispatch(NoiseKey.next(),
                cacheKey1, -1332621274, cacheKey3, cacheArgs, 1332621276, cacheKey2);
        if (cardList != null)
            showOtherCards();

        // Offline, the stored list is read and shown again and no loading indicator is shown.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            Object[] offlineArgs = {SharedPreferencesHelper.getInstance(), getContext()};
            int offlineKey1 = NoiseKey.next();
            int offlineKey2 = NoiseKey.next();
            int offlineKey3 = NoiseKey.next();
            cardList = (ArrayList<QueryCardResult.OTGCard>) SharedPreferencesHelper.dispatch(NoiseKey.next(),
                    offlineKey1, -1332621274, offlineKey3, offlineArgs, 1332621276, offlineKey2);
            if (cardList != null)
                showOtherCards();
        } else {
            // showLoading here is paired with hideLoading or dismissLoading in each callback path
            // below.
            showLoading();
            WebServiceModel.getInstance(getActivity()).queryCard(new ResponseListener() {
                @Override
                public void onSuccess(Object o) {
                    QueryCardResult result = (QueryCardResult) o;
                    // A reply that arrives after the fragment is detached is dropped entirely:
                    // nothing is sorted, saved or shown.
                    if (!isAdded()) {
                        return;
                    }
                    // The second argument to sortCards is null; the sorted list, not the raw
                    // reply, becomes cardList.
                    cardList = CardUtil.sortCards(result.getCardList(), null);
                    String firstValidCardNo = "";
                    // Only with two or more cards and an invalid card at index 0 does the loop
                    // look from index 1 for the first valid card. Example: [invalid A, invalid B,
                    // valid C] gives C's number; with one card, or a valid first card, the number
                    // stays empty.
                    if (cardList != null && cardList.size() > 1 && !(cardList.get(0)).isValid()) {
                        for (int i = 1; i < cardList.size(); i++) {
                            if ((cardList.get(i)).isValid()) {
                                firstValidCardNo = (cardList.get(i)).getCardNo();
                                break;
                            }
                        }
                    }

                    // When a valid card was found it is made the default on the server; the
                    // indicator is hidden and shown again around this second request.
                    if (!TextUtils.isEmpty(firstValidCardNo)) {
                        hideLoading();

                        showLoading();
                        WebServiceModel.getInstance(getActivity()).setDefaultCard(firstValidCardNo, new ResponseListener() {
                            @Override
                            public void onSuccess(Object o) {
                                SetDefaultCardResult result = (SetDefaultCardResult) o;
                                if (getActivity() != null) {
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).dismissLoading();
                                    }
                                    // Clearing cardList before calling loadCards makes that call
                                    // skip the cache-only branch, since it needs a non-null list,
                                    // so a full load with a new queryCard runs even though
                                    // forceReloadCards was already reset.
                                    cardList = null;
                                    loadCards();
                                }
                            }

                            @Override
                            public void onFailure(BaseResult baseResult, Throwable error) {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).dismissLoading();
                                }
                                // handleApiError runs only with a non-null baseResult; any
                                // exception it throws is printed and ignored. The grid then shows
                                // the list as sorted, with the invalid card still first.
                                if (baseResult != null) {
                                    try {
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).handleApiError(baseResult, error);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (isAdded()) {
                                    showOtherCards();
                                }
                            }
                        });
                    } else {
                        // No default switch is needed, so the sorted list is shown as it is.
                        showOtherCards();
                        hideLoading();
                    }

                    // These saves run in both branches, right after setDefaultCard is started, so
                    // what is stored is this reply, from before any default change. The payment
                    // type list and name are stored as JSON strings made by Gson.
                    SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                    StarbucksApplication.getInstance();
                    helper.savePaymentTypeList(new Gson().toJson(result.getPaymentTypeList()));
                    SharedPreferencesHelper nameHelper = SharedPreferencesHelper.getInstance();
                    StarbucksApplication.getInstance();
                    nameHelper.savePaymentTypeName(new Gson().toJson(result.getPaymentTypeName()));
                    CardUtil.saveQueryCardResult(result);
                    // Tests index 0 of the list as the server returned it, not the sorted
                    // cardList. Unlike the button set in onResume, this second button opens the
                    // rule page without checking the valid card count.
                    if (!result.getCardList().isEmpty() && ((QueryCardResult.OTGCard) result.getCardList().get(0)).isValid() && getActivity() != null) {
                        ((MainActivity) getActivity()).setMainButton(getString(R.string.button_see_barcode), mainButtonListener);
                        ((MainActivity) getActivity()).setSecondButton(getString(R.string.pay_pay_rule), new MainButton2Listener() {
                            @Override
                            public void onSecondButtonClick() {
                                String title = getContext().getString(R.string.pay_rule_title);
                                Boolean hideShare = false;
                                Boolean isFullScreen = false;
                                CardUtil.openWebPage(title, "https://card-service.example/MemberApi/AppReloadRule.html", hideShare, isFullScreen,
                                        (MainActivity) getActivity(), null, null, null, true);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(BaseResult baseResult, Throwable error) {
                    // On failure the indicator is dismissed and cardList keeps the stored list
                    // shown before the request.
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                    if (baseResult != null) {
                        try {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).handleApiError(baseResult, error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Reached only by the full load. The cache-only branch returns earlier and leaves
        // PayV2Fragment.forceReloadCards as it was.
        PayV2Fragment.forceReloadCards = false;
    }

    void showOtherCards() {
        // Expects a non-null cardList; an empty one shows nothing. Index 0 becomes the main card
        // and the rest fill the grid.
        if (cardList.isEmpty()) {
            return;
        }
        // Example: four cards give card 0 as the main card and cards 1 to 3 in the grid, so
        // calcRecyclerHeight receives 3.
        QueryCardResult.OTGCard mainCard = cardList.get(0);
        showMainCard(mainCard);
        // A new list is built each time rather than changing the adapter's old one, so the
        // adapter's list never shares entries added later to cardList.
        ArrayList<QueryCardResult.OTGCard> list = new ArrayList<>();
        if (cardList.size() > 1) {
            for (int i = 1; i < cardList.size(); i++) {
                list.add(cardList.get(i));
            }
        }
        // The adapter and the grid height are updated even when no card besides the main one is
        // left, so cards removed since the last list leave the grid.
        otherCardAdapter.cardList = list;
        otherCardAdapter.notifyDataSetChanged();
        otherCardList.getLayoutParams().height = calcRecyclerHeight(list.size());
    }

    private void showMainCard(final QueryCardResult.OTGCard card) {

        // The container is made visible only once a card exists, since showOtherCards returns
        // early on an empty list.
        cardContainer.setVisibility(View.VISIBLE);

        // The balance text is built by replacing each "%s" in the format string with the amount,
        // converted from GlobalClass.sourceAmountFormat to GlobalClass.displayAmountFormat.
        String balanceFormat = getString(R.string.pay_balance_format);
        // the value put into the text is read through an indirect call
        Object[] balanceArgs = new Object[0];
        int balanceKey1 = NoiseKey.next();
        int balanceKey2 = NoiseKey.next();
        String balance = balanceFormat.replace("%s", GeneralUtils.formatAmount(
                (String) GlobalClass.dispatch(balanceKey1, -1248748206, NoiseKey.next(), balanceKey2, 1248748240,
                        NoiseKey.next(), balanceArgs),
                GlobalClass.sourceAmountFormat, GlobalClass.displayAmountFormat));
        // The info line is the card info followed directly by the balance text, with no separator
        // added here.
        mainCardInfo.setText(CardUtil.getCardInfo(card) + balance);

        mainCardName.setText(CardUtil.getCardName(card, getContext()));
        CardUtil.loadCardImage(card, mainCardImage);

        // A new listener replaces the old one on every call and captures this card, so a tap
        // always acts on the card shown last.
        mainCardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FAManager.logEvent(FAEvent.CATEGORY_PAY, FAEvent.PAY_MAIN_CARD);
                if (!CardUtil.checkCardAvailable((MainActivity) getActivity(), cardList)) {
                    return;
                }
                // Same status routing as a grid card tap, applied to the main card, with an
                // analytics event logged before the list check.
                if (CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.normalCard)) {
                    //pay popup
                    PayPopupFragment fragment = new PayPopupFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("formWhere", "PayFragment");
                    bundle.putString("cardNo", card.getCardNo());
                    fragment.setArguments(bundle);

                    MainActivity activity = (MainActivity) getActivity();
                    activity.addFragment(fragment);
                } else if (CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.lostCard)) {
                    String msg = getString(R.string.pay_lost_card_msg);
                    if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                        ((BaseActivity) getActivity()).showMessage(msg);
                    }
                } else if (CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode)
                        || CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.notOpenCardNoVerificationCode)) {
                    String msg = getString(R.string.pay_not_open_card_msg);
                    if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                        ((BaseActivity) getActivity()).showMessage(msg);
                    }
                } else {
                    String title = getString(R.string.dialog_invalid_barcode_title);
                    String message = getString(R.string.dialog_invalid_barcode_msg);
                    String buttonTxt = getString(R.string.ok_btn_txt);
                    MessageDialogUtil.showDialog(getActivity(), title, message,  buttonTxt, new MsgDialogBtnListener() {
                        @Override
                        public void onConfirm() {
                            if (!NetUtil.isNetworkAvailable(getActivity())) {
                                String str = getString(R.string.internet_no);
                                if (getActivity() != null && !TextUtils.isEmpty(str)) {
                                    ((BaseActivity) getActivity()).showMessage(str);
                                }
                            } else {
                                PayManageFragment fragment = new PayManageFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("cardNo", card.getCardNo());
                                fragment.setArguments(bundle);
                                ((MainActivity) getActivity()).replaceFragment(fragment);
                            }
                        }
                    });
                }
            }
        });

        // Status visuals: a lost card shows its status text and a faded image at 0.25 alpha;
        // not-opened shows red alert text and swaps the image for card_null; any other status
        // restores full alpha and hides the status text.
        if (CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.lostCard)) {
            mainCardStatus.setVisibility(View.VISIBLE);
            mainCardStatus.setText(getString(R.string.card_status_lost_card));
            GeneralUtils.setImageAlpha(mainCardImage, 0.25f);
        } else if (CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.notOpenCardNoVerificationCode)
                || CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode)) {
            mainCardStatus.setVisibility(View.VISIBLE);
            mainCardStatus.setTextColor(getResources().getColor(R.color.color_red));
            mainCardStatus.setText(getString(R.string.alert_message_open_card));
            mainCardImage.setImageDrawable(getResources().getDrawable(R.drawable.card_null));
        } else {
            GeneralUtils.setImageAlpha(mainCardImage, 1.0f);
            mainCardStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the image height of one grid card: the padded screen width minus one column gap,
     * halved, times CARD_IMAGE_RATIO. Example: (1080 - 96 - 24) / 2 = 480, and 480 * 0.6213592 is
     * about 298.25; the compound *= narrows it back to int, giving 298.
     */
    private int calcItemWidth() {
        int defaultCardWidth = GeneralUtils.screenWidth - ((int) getContext().getResources().getDimension(R.dimen.padding_sides) << 1) - (int) getContext().getResources().getDimension(R.dimen.margin_between_blocks);
        //減掉item的內距
        defaultCardWidth = defaultCardWidth / 2;
        defaultCardWidth *= CARD_IMAGE_RATIO;
        // The result feeds both the adapter's itemHeight and each row in calcRecyclerHeight, so
        // both use the same value.
        LogUtil.log();
        return defaultCardWidth;
    }

    private int calcRecyclerHeight(int originItemCount) {
        // Rows are counted as ceil(slots / 2) over two columns. Example: 3 other cards give 4
        // slots, so 2 rows; with image 298, title 60 and gap 24 each row is 382, so the height is
        // 764. Zero other cards still give 1 slot and 1 row.
        int prepareItemCount = originItemCount + 1; //多準備一個新增卡片
        int defaultCardWidth = calcItemWidth();
        // Each row adds the title height and one gap to the image height, matching the spacing
        // given to GridSpacingItemDecoration.
        int itemHeight = defaultCardWidth + (int) getContext().getResources().getDimension(R.dimen.other_card_title_height) + (int) getContext().getResources().getDimension(R.dimen.margin_between_blocks);

        //get the long side item
        return itemHeight * (int) Math.ceil((double)prepareItemCount / 2);
    }

    /**
     * Height-to-width factor for card images, used for the main card in onCreateView and for grid
     * cards in calcItemWidth.
     */
    private static final double CARD_IMAGE_RATIO = 0.6213592233009708;
}
