/*
 * Shows the user's selected payment card with its status, expiry, balance and a payment code that
 * is fetched again every 60 seconds, plus the remember-info and auto-reload switches and a short
 * list of recent payments. onCreateView wires the views and calls loadCardList, which takes the
 * card list from preferences or the server; setCardListFromResult and loadDefaultCard pick a card,
 * and showCard draws it. For a normal card, showCard calls loadMember, which stores the member,
 * requests a payment code and starts the countdown that calls loadMember again. The flags
 * cardsLoaded and memberLoaded gate refreshCardState, which writes the balance. Returning from
 * PayManageFragment, through onResume's pending flags or the transfer listener, fetches the card
 * detail again and redraws it.
 */
package com.jaldara.tw.ui.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.TransactionHistoryAdapter;
import com.jaldara.tw.items.QrCodeItem;
import com.jaldara.tw.items.TopExpandViewItem;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.PayTransferListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.QrCodeRequest;
import com.jaldara.tw.net.request.RequestPaymentTransactionHistory;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.QueryPaymentHistoryResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.IntStream;

/**
 * PayV2Fragment
 *
 * 顯示目前選擇的卡片、卡片狀態、付款碼，以及記住個資與自動加值開關。
 */
public class PayV2Fragment extends BaseFragment {
    public static boolean cardListChanged;
    // 顯示頁面時需重新向伺服器載入卡片列表
    public static boolean reloadCardsOnShow;
    // 忽略快取，強制重新載入卡片列表
    public static boolean forceReloadCards;

    AppCompatImageView cardImageView;

    private CustomTextView maskedCardNoText;

    private CustomTextView statusMessageText;

    private CustomTextView expiryText;
    private CustomTextView detailText;
    private CustomTextView balanceText;
    NestedScrollView scrollView;
    private CustomTextView actionText;

    private CustomTextView cardNickname;
    ImageView cardBackground;
    private ImageView cardStatusIcon;
    private CustomTextView refreshLabel;
    View reloadButton;
    private View cardFrame;

    private LinearLayoutCompat topupLayout;
    LinearLayoutCompat cardContainer;
    private LinearLayoutCompat transferLayout;

    private ProgressBar progressBar;

    private TopExpandViewItem expandItem;
    private View headerView;
    View detailPanel;
    CustomTextView statusText;
    private View footerView;
    private RecyclerView historyRecyclerView;
    private TransactionHistoryAdapter historyAdapter;

    SwitchCompat rememberSwitch;
    SwitchCompat autoReloadSwitch;
    private CustomTextView rememberLabel;

    /**
     * Null until a list is first obtained; once it is non-null, loadCardList reads it again from
     * preferences instead of the server unless forceReloadCards is set.
     */
    ArrayList<QueryCardListResult.SBKCard> cardList;

    /**
     * Detailed card objects, appended as they arrive and replaced in place by card number or by
     * selectedIndex; findOtgCard searches it by card number.
     */
    ArrayList<QueryCardResult.OTGCard> otgCards = new ArrayList<>();

    private int historyPage = 0;

    /**
     * The card on screen and its position, set together by showCard; while selectedCard is null,
     * loadDefaultCard picks the first card of cardList.
     */
    QueryCardResult.OTGCard selectedCard;
    int selectedIndex;

    /**
     * Both flags must be true before refreshCardStateIfReady shows the balance; cardsLoaded is set
     * to false before each server card query, and nothing here sets memberLoaded back to false.
     */
    boolean cardsLoaded = false;
    boolean memberLoaded = false;
    private boolean loadingCards = false;
    /**
     * Set when the top-up or transfer row opens PayManageFragment, so the next onResume fetches
     * the selected card's detail again; onResume clears them.
     */
    private boolean pendingPayReturn = false;
    private boolean pendingTransferReturn = false;

    /**
     * Side length in pixels of the square card image and frame, 45% of the screen width.
     */
    private int cardSize;
    /**
     * Created on the first startCountDownTimer call and reused afterwards; cancelled by showCard,
     * onPause and onDestroy.
     */
    CountDownTimer countDownTimer;
    boolean isQrCodeShown;
    boolean isRefreshing = false;
    String cardNoCache;

    /**
     * Keeps the whole transaction list of the last history response, while txnVoHistory holds only
     * the rows shown.
     */
    ArrayList<QueryPaymentHistoryResult.TxnHistory> txnHistory = new ArrayList<>();
    /**
     * The same list object passed to the adapter's submitList, so loadRecentHistory clears and
     * refills it in place and then calls notifyDataSetChanged.
     */
    private ArrayList<QueryPaymentHistoryResult.TxnVoHistory> txnVoHistory = new ArrayList<>();

    // 記住個資開關的監聽
    CompoundButton.OnCheckedChangeListener autoReloadListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            updateRememberInfo(checked);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131493006, viewGroup, false);

        headerView = rootView.findViewById(2131297353);
        scrollView = (NestedScrollView) rootView.findViewById(2131297326);
        footerView = rootView.findViewById(2131297354);
        cardStatusIcon = (ImageView) rootView.findViewById(2131296741);
        cardBackground = (ImageView) rootView.findViewById(2131296647);
        statusMessageText = (CustomTextView) rootView.findViewById(2131297749);
        maskedCardNoText = (CustomTextView) rootView.findViewById(2131297748);
        expiryText = (CustomTextView) rootView.findViewById(2131297746);
        cardNickname = (CustomTextView) rootView.findViewById(2131297747);
        progressBar = (ProgressBar) rootView.findViewById(2131297124);
        refreshLabel = (CustomTextView) rootView.findViewById(2131297755);
        detailText = (CustomTextView) rootView.findViewById(2131297757);
        balanceText = (CustomTextView) rootView.findViewById(2131297756);
        reloadButton = rootView.findViewById(2131296734);
        cardFrame = rootView.findViewById(2131297155);
        detailPanel = rootView.findViewById(2131297868);
        statusText = (CustomTextView) rootView.findViewById(2131297581);
        historyRecyclerView = (RecyclerView) rootView.findViewById(2131297251);
        topupLayout = (LinearLayoutCompat) rootView.findViewById(2131297004);
        cardContainer = (LinearLayoutCompat) rootView.findViewById(2131297017);
        transferLayout = (LinearLayoutCompat) rootView.findViewById(2131296847);
        cardImageView = (AppCompatImageView) rootView.findViewById(2131296749);
        actionText = (CustomTextView) rootView.findViewById(2131297568);

        // 記住個資與自動加值開關
        rememberSwitch = (SwitchCompat) rootView.findViewById(2131297331);
        autoReloadSwitch = (SwitchCompat) rootView.findViewById(2131297329);
        rememberLabel = (CustomTextView) rootView.findViewById(2131297633);

        // The item is created once per fragment instance and kept when the view is recreated; its
        // fields are overwritten on every onCreateView.
        if (expandItem == null) {
            this.expandItem = new TopExpandViewItem();
        }

        this.expandItem.title = getString(2131755783);
        this.expandItem.expanded = false;
        this.expandItem.subTitle = getString(2131755742);
        this.expandItem.iconResId = 2131231042;
        // Only onGoTopClick acts, scrolling the scroll view back to the top; the left and right
        // clicks do nothing.
        this.expandItem.clickListener = new TopExpandViewItem.ActionListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
            }

            @Override
            public void onGoTopClick() {
                if (scrollView != null) {
                    scrollView.smoothScrollTo(0, 0);
                }
            }
        };

        // 將上方展開列與 header、捲動區、footer 綁定
        Object[] viewArgs = {headerView, getContext(), this.expandItem, scrollView, footerView};
        int firstKey = NoiseKey.next();
        int secondKey = NoiseKey.next();
        GlobalClass.dispatch(firstKey, 534474970, NoiseKey.next(), secondKey, -534474970,
                NoiseKey.next(), viewArgs);

        // With loadDefault false, a server reload still shows a card, because
        // setCardListFromResult either queries the first valid card or calls loadDefaultCard
        // itself.
        reloadButton.setOnClickListener(view -> loadCardList(false));

        // Tapping the detail text toggles the history list between shown and gone; shown, it is
        // filled with the recent payments.
        detailText.setOnClickListener(view -> {
            historyRecyclerView.setVisibility(
                    historyRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (historyRecyclerView.getVisibility() == View.VISIBLE) {
                loadRecentHistory();
            }
        });

        // The refresh label delegates to the reload button, so both go through the same
        // loadCardList(false) path.
        refreshLabel.setOnClickListener(view -> reloadButton.callOnClick());

        // pendingTransferReturn makes onResume fetch the card again after the manage page closes,
        // on top of the refresh its transfer listener does.
        transferLayout.setOnClickListener(view -> {
            if (selectedCard != null) {
                pendingTransferReturn = true;
                openPayManage(selectedCard);
            }
        });

        // This path sets neither pending flag, so after return only the PayTransferListener
        // callbacks refresh the card.
        actionText.setOnClickListener(view -> {
            if (selectedCard != null) {
                openPayManage(selectedCard);
            }
        });

        this.historyAdapter = new TransactionHistoryAdapter();

        this.historyRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // With the empty view enabled, the inflated empty layout and its text appear while
        // txnVoHistory holds no rows.
        this.historyAdapter.setEmptyViewEnable(true);
        View emptyView = LayoutInflater.from(requireContext()).inflate(2131493196, null, false);
        ((CustomTextView) emptyView.findViewById(2131297525)).setText(getString(2131756063));

        this.historyAdapter.setEmptyView(emptyView);

        this.historyRecyclerView.setAdapter(this.historyAdapter);
        this.historyAdapter.submitList(this.txnVoHistory);


        topupLayout.setOnClickListener(view -> {
            if (selectedCard != null) {
                pendingPayReturn = true;
                openPayManage(selectedCard);
            }
        });

        // The float product is truncated by the int cast: a screen width of 1080 gives 486.0, so
        // 486 px, and 1081 gives 486.45, also 486 px.
        cardSize = (int) ((float) GeneralUtils.screenWidth * 0.45f);

        cardBackground.getLayoutParams().width = cardSize;
        cardBackground.getLayoutParams().height = cardSize;
        cardFrame.getLayoutParams().width = cardSize;
        cardFrame.getLayoutParams().height = cardSize;

        LogUtil.trace();

        // The flag is consumed here and forceReloadCards is set, so loadCardList skips the cached
        // list; clearing reloadCardsOnShow keeps onResume from running the same forced reload
        // again.
        if (reloadCardsOnShow) {
            forceReloadCards = true;
            reloadCardsOnShow = false;

            loadCardList(true);
        }
        else {
            loadCardList(false);
        }

        // Only user presses are acted on, so the setChecked calls in showCard and loadDefaultCard
        // do nothing here. If a card has auto-reload off and the user turns it on, z is true
        // against false: the switch is reset to false and the manage page opens; the nested call
        // from that setChecked sees z equal to the saved value and stops.
        this.autoReloadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (compoundButton.isPressed() && selectedCard != null && z != selectedCard.isAutoReload()) {
                    autoReloadSwitch.setChecked(selectedCard.isAutoReload());
                    openPayManage(selectedCard);
                }
            }
        });

        return rootView;
    }

    // 記住個資開關：僅有 gid 的會員可使用
    private void showRememberSwitch() {
        try
        {
            // The switch is enabled only for a stored member with a non-empty gid, so it is set
            // once loadMember has stored the member. If reading the member throws, the catch
            // leaves the switch without its listener.
            boolean isLogin = !TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getMember().getMemberVO().getGid());
            if (isLogin) {
                rememberSwitch.setEnabled(true);
                rememberLabel.setTextColor(ContextCompat.getColor(this.requireContext(), 2131099698));
            }
            else {
                rememberSwitch.setEnabled(false);
                rememberLabel.setTextColor(ContextCompat.getColor(this.requireContext(), 2131099694));
            }

            // On a first call no listener is attached yet, so loading the stored value does not
            // write it back; on later calls the listener from the previous call fires and
            // updateRememberInfo stores the same value again.
            this.rememberSwitch.setChecked(SharedPreferencesHelper.getInstance().isRememberInfo());

            this.rememberSwitch.setOnCheckedChangeListener(autoReloadListener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Marks only the card at position as selected; a position outside the list, such as -1 or the
     * list size, clears every mark, and a null or empty list is left as it is.
     */
    private void selectCard(int position) {
        ArrayList<QueryCardListResult.SBKCard> safeCardList = Objects.requireNonNullElse(this.cardList, new ArrayList<>(0));

        if (safeCardList.size() > 0) {
            for (int i = 0; i < this.cardList.size(); i++) {
                if (position == i) {
                    this.cardList.get(i).setSelected(true);
                }
                else {
                    this.cardList.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Needs a non-null cardList; with no card selected and an empty list, nothing is shown.
     * With no card selected yet, the first card is shown: from otgCards when it was already
     * fetched, otherwise after a detail request.
     */
    final void loadDefaultCard() {
        LogUtil.trace();

        int selectedCardIndex = 0;

        if (selectedCard == null) {
            if (this.cardList.isEmpty()) {
                return;
            }
            // A card already fetched into otgCards is shown at once; otherwise its detail is
            // requested first.
            QueryCardResult.OTGCard card = this.findOtgCard(this.cardList.get(0).getCardNo());
            if (card == null) {
                // This asynchronous path leaves selectedCard for showCard to set; a null detail
                // shows nothing, and loadCardDetail does not call back on failure.
                this.loadCardDetail(cardList.get(0).getCardNo(), cardDetail -> {
                    if (cardDetail != null) {
                        otgCards.add(cardDetail);
                        showCard(cardDetail, 0, false);
                    }
                });

                return;
            }
            else {
                selectedCard = card;
                selectedIndex = selectedCardIndex;
                showCard(card, selectedCardIndex, false);
            }
            autoReloadSwitch.setChecked(selectedCard.isAutoReload());
        }
        else {
            // A card is already selected, so it is drawn again at its index without any notice or
            // dialog.
            showCard(selectedCard, selectedIndex, false);
        }
    }

    /**
     * In the code shown, isGetCardSuccess is true only through showCardWithNotice, after queryCard
     * returns; other callers pass false so a redraw does not repeat the lost-card message, the
     * not-opened message or the confirm dialog.
     */
    final void showCard(QueryCardResult.OTGCard cardVO, int selectedPosition, boolean isGetCardSuccess) {
        LogUtil.trace();

        // Marks the list entry first so the cardList flags follow the position shown.
        selectCard(selectedPosition);

        selectedCard = cardVO;
        selectedIndex = selectedPosition;

        this.maskedCardNoText.setText(CardUtil.formatCardNo(cardVO.getCardNo()));
        this.cardNickname.setText(cardVO.getCardNickName());
        this.expiryText.setText(CardUtil.getExpireDateText(cardVO, getContext()));

        CardUtil.setCardPattern(cardVO, cardStatusIcon);

        this.statusMessageText.setVisibility(View.VISIBLE);

        boolean _isNormalCard = false;

        // Statuses are tested in order: normal, lost, then either not-opened variant; any other
        // status falls to the last branch, which acts only when isGetCardSuccess is true.
        if (CardUtil.getCustomCardStatus(cardVO).equals(CardUtil.CustomCardStatus.normalCard)) {
            _isNormalCard = true;
            GeneralUtils.setAlpha(this.cardStatusIcon, 1.0F);
            this.statusMessageText.setVisibility(View.GONE);
        }
        else if (CardUtil.getCustomCardStatus(cardVO).equals(CardUtil.CustomCardStatus.lostCard)) {
            this.statusMessageText.setText(getString(2131755795));
            GeneralUtils.setAlpha(this.cardStatusIcon, 0.25F);

            if (isGetCardSuccess) {
                String showLostStatusMessage = getString(2131755796);

                if (getActivity() != null && !TextUtils.isEmpty(showLostStatusMessage)) {
                    ((BaseActivity) getActivity()).showMessage(showLostStatusMessage);
                }
            }
        }
       else if (CardUtil.getCustomCardStatus(cardVO).
                equals(CardUtil.CustomCardStatus.notOpenCardNoVerificationCode) ||
                CardUtil.getCustomCardStatus(cardVO).
                        equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode)) {
            this.statusMessageText.setTextColor(getResources().getColor(2131099968));
            this.statusMessageText.setText(getString(2131755788));
            this.cardStatusIcon.setImageDrawable(getResources().getDrawable(2131231369));

            if (isGetCardSuccess) {
                String showLostStatusMessage = getString(2131755785);

                if (getActivity() != null && !TextUtils.isEmpty(showLostStatusMessage)) {
                    ((BaseActivity) getActivity()).showMessage(showLostStatusMessage);
                }
            }
        }
        else if (isGetCardSuccess) {
            String cardStatusInactive = getString(2131755791);
            String cardStatusInactiveTitle = getString(2131755068);
            String sure = getString(2131755797);

            MsgDialogBtnListener msgDialogBtnListener = new MsgDialogBtnListener() {
                @Override
                public void onConfirm() {
                    openPayManage(cardVO);
                }
            };

            MessageDialogUtil.showConfirmDialog(getActivity(), cardStatusInactive, cardStatusInactiveTitle, sure, msgDialogBtnListener);
        }

        // The panel and balance are reset, and any running countdown is cancelled so an earlier
        // code's timer cannot call loadMember for the card now shown.
        this.detailPanel.setVisibility(View.VISIBLE);
        this.statusText.setText(" ");

        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        this.balanceText.setText(" ");

        // For a normal card, loadMember runs the member, payment-code and countdown chain; the
        // balance is written later by refreshCardState.
        if (_isNormalCard) {
            this.refreshLabel.setVisibility(View.VISIBLE);
            LogUtil.trace();
            loadMember();
        }
        else {
            // For any other card, the status text set above is copied into the detail panel, and
            // the refresh label and progress bar are hidden because no code is requested.
            String statusMessage = this.statusMessageText.getText().toString();

            detailPanel.setVisibility(View.VISIBLE);
            statusText.setText(statusMessage);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            refreshLabel.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        // The switch mirrors the card's saved value; because this is not a press, the switch
        // listener ignores it.
        autoReloadSwitch.setChecked(cardVO.isAutoReload());
    }

    final void openPayManage(QueryCardResult.OTGCard cardDetail) {
        // Without a network only a message is shown; the manage page opens only when the activity
        // is a MainActivity.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            String errorMessage = getString(2131755440);
            if (getActivity() != null && !TextUtils.isEmpty(errorMessage)) {
                ((BaseActivity) getActivity()).showMessage(errorMessage);
            }
            return;
        }

        if (getActivity() != null && getActivity() instanceof MainActivity) {
            PayManageFragment payManageFragment = new PayManageFragment();
            Bundle bundle = new Bundle();

            bundle.putString("cardNo", cardDetail.getCardNo());
            // The card goes to the manage page both as its number and as a Gson JSON copy of the
            // whole card object.
            bundle.putString("cardDetailJson", new Gson().toJson(cardDetail));

            PayTransferListener payTransferListener = new PayTransferListener() {
                @Override
                public void onTransferCardSelected(QueryCardResult.OTGCard cardDetail, boolean isCardDetail) {
                    selectedCard = cardDetail;
                    expiryText.setText(CardUtil.getExpireDateText(selectedCard, getContext()));
                    // The index is that of the first otgCards entry with the same card number, or
                    // 0 when none matches. Because otgCards is cleared next, the range check in
                    // the callback fails and the entry is not restored: with [A, B] and B
                    // selected, the index is 1, the list becomes empty, and showCard gets index 1.
                    int selectedCardIndex = IntStream.range(0, otgCards.size())
                            .filter(index -> (otgCards.get(index).getCardNo() != null)
                                    && TextUtils.equals(otgCards.get(index).getCardNo(), selectedCard.getCardNo()))
                            .findFirst().orElse(0);

                    otgCards.clear();

                    loadCardDetail(selectedCard.getCardNo(), cardDetailResult -> {
                        if (selectedCardIndex >= 0 && selectedCardIndex < otgCards.size()) {
                            otgCards.set(selectedCardIndex, cardDetailResult);
                        }

                        showCard(cardDetailResult, selectedCardIndex, false);
                    });
                }

                @Override
                public void onCancel() {
                    // Cancel keeps selectedCard as it is and reloads it the same way as a
                    // selection does.
                    int selectedCardIndex = IntStream.range(0, otgCards.size())
                            .filter(index -> (otgCards.get(index).getCardNo() != null)
                                    && TextUtils.equals(otgCards.get(index).getCardNo(), selectedCard.getCardNo()))
                            .findFirst().orElse(0);

                    otgCards.clear();

                    loadCardDetail(selectedCard.getCardNo(), cardDetailResult -> {
                        if (selectedCardIndex >= 0 && selectedCardIndex < otgCards.size()) {
                            otgCards.set(selectedCardIndex, cardDetailResult);
                        }
                        showCard(cardDetailResult, selectedCardIndex, false);
                    });
                }
            };

            // The listener is handed over before the fragment is added so the manage page can
            // report back.
            payManageFragment.transferListener = payTransferListener;
            payManageFragment.setArguments(bundle);

            ((MainActivity) getActivity()).addFragment(payManageFragment);
        }
    }

    // 載入卡片列表：有快取時使用快取，否則向伺服器查詢
    private void loadCardList(boolean loadDefault) {
        LogUtil.trace();

        // A list obtained before and no forced reload means the stored list from preferences is
        // used and no request is made.
        if (this.cardList != null && !forceReloadCards) {
            this.cardList = SharedPreferencesHelper.getInstance().getCardList(getContext());

            if( this.cardList != null)
            {
                loadDefaultCard();
            }

            return;
        }
        // Offline, the stored list is used; when preferences hold none, nothing is shown.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            this.cardList = SharedPreferencesHelper.getInstance().getCardList(getContext());

            if( this.cardList != null)
            {
                loadDefaultCard();
            }
        }
        else {
            // Cleared so refreshCardState waits for this response as well as the member data.
            this.cardsLoaded = false;
            showLoading();

            final PayV2Fragment cardFragment = this;

            WebServiceModel.getInstance(getActivity()).queryCardList(new ResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    QueryCardListResult result = (QueryCardListResult) object;
                    // Marked loaded before the isAdded check, so the balance refresh can run even
                    // when the response arrives after the fragment has left.
                    cardsLoaded = true;
                    refreshCardStateIfReady();

                    if (cardFragment.isAdded()) {
                        // The selection is reset so the new list starts from its first valid card;
                        // setCardListFromResult may itself call loadDefaultCard, and with
                        // loadDefault true it is called again afterwards.
                        selectedCard = null;
                        selectedIndex = 0;

                        setCardListFromResult(result);
                        CardUtil.saveCardList(result);

                        if (loadDefault) {
                            loadDefaultCard();
                        }
                    }
                }

                @Override
                public void onFailure(BaseResult baseResult, Throwable th) {
                    // A failed query still counts as loaded and falls back to the list stored in
                    // preferences.
                    cardsLoaded = true;
                    refreshCardStateIfReady();
                    cardList = SharedPreferencesHelper.getInstance().getCardList(getContext());

                    if( cardList != null)
                    {
                        loadDefaultCard();
                    }

                    if (baseResult != null) {
                        try {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).handleError(baseResult, th);
                                return;
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // The force flag is used up once a request was started or the offline path ran; the early
        // cache return only happens while the flag is already false.
        forceReloadCards = false;
    }

    final void loadMember() {
        LogUtil.trace();

        // The bar stays visible until the payment-code request answers or the member request
        // fails.
        this.progressBar.setVisibility(View.VISIBLE);

        final PayV2Fragment memberFragment = this;

        WebServiceModel.getInstance(this.getActivity()).queryMember(new ResponseListener() {
            @Override
            public void onSuccess(Object object) {
                QueryMember member = (QueryMember) object;
                Gson gson = new Gson();
                String memberString = gson.toJson(member);
                SharedPreferencesHelper.getInstance().saveMember(memberString);
                // The card is read when the member response arrives, so it is the card selected at
                // that moment, not when loadMember was called.
                QueryCardResult.OTGCard card = selectedCard;
                Context context = memberFragment.getContext();

                // 取得付款碼
                if (context != null) {
                    showRememberSwitch();
                    if (!NetUtil.isNetworkAvailable(context)) {
                        String errorMessage = memberFragment.getString(2131755440);

                        if (memberFragment.getActivity() != null && !TextUtils.isEmpty(errorMessage)) {
                            ((BaseActivity) memberFragment.getActivity()).showMessage(errorMessage);
                        }
                        return;
                    }

                    if (card != null) {
                        QrCodeItem qrCodeItem = GlobalClass.qrCodeItem;
                        Object[] helperArgs = {SharedPreferencesHelper.getInstance()};
                        int firstKey = NoiseKey.next();
                        int secondKey = NoiseKey.next();
                        int thirdKey = NoiseKey.next();
                        // The string returned by SharedPreferencesHelper.dispatch is parsed with
                        // Gson as a QrCodeItem, which supplies the member, device and app fields
                        // of the request; the card fields come from the selected card and the
                        // token from preferences.
                        String checkQrCodeString = (String) SharedPreferencesHelper.dispatch(NoiseKey.next(), firstKey, 1512828263, thirdKey, helperArgs, -1512828249, secondKey);
                        QrCodeItem savedQrCodeItem = new Gson().fromJson(checkQrCodeString, QrCodeItem.class);

                        QrCodeRequest request = new QrCodeRequest();
                        request.cardNo = card.getCardNo();
                        request.memberId = savedQrCodeItem.memberId;
                        request.deviceId = savedQrCodeItem.deviceId;
                        request.deviceName = savedQrCodeItem.deviceName;
                        request.expireDate = card.getCardExpireDate();
                        request.validationCode = card.getValidationCode();
                        request.token = SharedPreferencesHelper.getInstance().getToken();
                        request.appVersion = savedQrCodeItem.appVersion;

                        WebServiceModel.getInstance(memberFragment.getActivity()).getQrCode(request, new ResponseListener() {
                            @Override
                            public void onSuccess(Object qrCodeResult) {
                                // Either outcome marks the member loaded and tries the balance
                                // refresh, but only success starts the countdown, so a failed code
                                // request is not repeated by the timer.
                                progressBar.setVisibility(View.GONE);
                                memberLoaded = true;
                                refreshCardStateIfReady();
                                startCountDownTimer();
                            }

                            @Override
                            public void onFailure(BaseResult baseResult, Throwable th) {
                                progressBar.setVisibility(View.GONE);
                                memberLoaded = true;
                                refreshCardStateIfReady();
                                if (baseResult != null) {
                                    try {
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).handleError(baseResult, th);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable th) {
                // A failed member query leaves memberLoaded unchanged, so the balance waits for a
                // later successful loadMember.
                try
                {
                    if (baseResult != null)
                    {
                        if (memberFragment.getActivity() != null)
                        {
                            ((BaseActivity) memberFragment.getActivity()).handleError(baseResult, th);
                        }
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                progressBar.setVisibility(View.GONE);
            }
        });
    }

    // 最近交易紀錄：會員各卡的付款紀錄，最多五筆（PayV2Fragment$13 的處理）
    private void loadRecentHistory() {
        txnVoHistory.clear();
        ArrayList<String> cardNos = new ArrayList<>();
        // A null card list counts as empty, so the request then carries no card.
        for (QueryCardListResult.SBKCard card : Objects.requireNonNullElse(cardList, new ArrayList<QueryCardListResult.SBKCard>(0))) {
            cardNos.add(card.getCardNo());
        }
        RequestPaymentTransactionHistory request = new RequestPaymentTransactionHistory();
        request.cardNoList = cardNos;
        showLoading();
        WebServiceModel.getInstance(getActivity()).queryPaymentHistory(request, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                QueryPaymentHistoryResult result = (QueryPaymentHistoryResult) response;
                // The response is used only while the fragment is attached. With eight
                // transactions, the first five TxnVO rows are shown; with three, all three are.
                if (isAdded() && !isDetached()) {
                    if (result.getTxnList() != null) {
                        txnHistory = result.getTxnList();
                        // At most the first five transactions are listed.
                        for (int i = 0; i < result.getTxnList().size() && i < 5; ++i) {
                            txnVoHistory.add(result.getTxnList().get(i).getTxnVO());
                        }
                        historyAdapter.notifyDataSetChanged();
                    }
                    hideLoading();
                }
            }

            @Override
            public void onFailure(BaseResult result, Throwable error) {
                try {
                    if (result != null && getActivity() != null) {
                        ((BaseActivity) getActivity()).handleError(result, error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pause flag that onPause sets, reloads through the reload button, then raises
        // window brightness; onPause sets it back with -1.0.
        GlobalClass.payPopupPaused = false;
        this.reloadButton.callOnClick();
        GeneralUtils.setWindowBrightness(getActivity(), 1.0F);

        // Handles a reload request made while the fragment was paused, forcing a server fetch and
        // picking a default card.
        if (reloadCardsOnShow) {
            reloadCardsOnShow = false;
            forceReloadCards = true;
            LogUtil.trace();
            this.loadCardList(true);
        }
        // The click handlers set these flags only when a card is selected. The flag is cleared as
        // soon as the request starts, and when both are set only the pay branch runs.
        if (this.pendingPayReturn) {
            this.loadCardDetail(this.selectedCard.getCardNo(), cardDetail -> {
                if (selectedIndex >= 0 && selectedIndex < otgCards.size()) {
                    otgCards.set(selectedIndex, cardDetail);
                }
                selectedCard = cardDetail;
                showCard(cardDetail, selectedIndex, false);
            });
            this.pendingPayReturn = false;
        } else if (this.pendingTransferReturn) {
            this.loadCardDetail(this.selectedCard.getCardNo(), cardDetail -> {
                if (selectedIndex >= 0 && selectedIndex < otgCards.size()) {
                    otgCards.set(selectedIndex, cardDetail);
                }
                selectedCard = cardDetail;
                showCard(cardDetail, selectedIndex, false);
            });
            this.pendingTransferReturn = false;
        }
    }

    @Override
    public void onPause() {
        // Cancelling the timer stops payment-code refreshes while the page is not visible.
        super.onPause();
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        GlobalClass.payPopupPaused = true;
        GeneralUtils.setWindowBrightness(getActivity(), -1.0F);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    /**
     * Runs only while the fragment is attached and calls back only on success while still
     * attached; on failure the callback is not called, and callers get getCardVO, which they
     * should check for null.
     */
    final void loadCardDetail(String cardNo, final CardDetailCallback callback) {
        if (isAdded() && !isDetached()) {
            showLoading();
            final PayV2Fragment detailFragment = this;
            WebServiceModel.getInstance(requireContext()).queryCardDetail(cardNo, new ResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    QueryCardDetailResult detailResult = (QueryCardDetailResult) object;

                    if (detailFragment.getActivity() != null) {
                        ((BaseActivity) detailFragment.getActivity()).hideLoading();
                    }
                    if (detailFragment.isAdded() && !detailFragment.isDetached()) {
                        Gson gson = new Gson();
                        // The payment type list and name are stored in preferences as Gson JSON
                        // before the callback runs.
                        if (detailResult.getPaymentTypeList() != null) {
                            String paymentTypeListJson = gson.toJson(detailResult.getPaymentTypeList());
                            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                            detailFragment.requireContext();
                            helper.setPaymentTypeList(paymentTypeListJson);
                        }
                        if (detailResult.getPaymentTypeName() != null) {
                            String paymentTypeName = gson.toJson(detailResult.getPaymentTypeName());
                            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                            detailFragment.requireContext();
                            helper.setPaymentTypeName(paymentTypeName);
                        }
                        callback.onCardDetail(detailResult.getCardVO());
                    }
                }

                @Override
                public void onFailure(BaseResult baseResult, Throwable th) {
                    if (detailFragment.getActivity() != null) {
                        ((BaseActivity) detailFragment.getActivity()).hideLoading();
                    }
                    if (baseResult != null) {
                        try {
                            if (detailFragment.getActivity() != null) {
                                ((BaseActivity) detailFragment.getActivity()).handleError(baseResult, th);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the first non-null entry whose card number equals cardNo, or null for an empty list
     * or no match.
     */
    private QueryCardResult.OTGCard findOtgCard(String cardNo) {
        if (this.otgCards.isEmpty()) {
            return null;
        }
        for (QueryCardResult.OTGCard card : this.otgCards) {
            if (card != null && TextUtils.equals(card.getCardNo(), cardNo)) {
                return card;
            }
        }
        return null;
    }

    // 卡片列表與會員資料都載入完成後才更新畫面
    private void refreshCardStateIfReady() {
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        // Called from both the card-list and payment-code callbacks; whichever finishes second,
        // with both flags true, shows the balance.
        if (this.cardsLoaded && this.memberLoaded) {
            refreshCardState();
        }
    }

    // 更新卡片狀態：收起載入畫面，顯示所選卡片的餘額
    void refreshCardState() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        // The balance is written only when a card is selected and the view and context still
        // exist; the loading overlay is hidden either way.
        if (selectedCard != null && balanceText != null && getContext() != null) {
            balanceText.setText(CardUtil.getBalanceText(selectedCard, getContext()));
        }
    }

    // 設置卡片列表；第一張卡無效時改查第一張有效卡
    private void setCardListFromResult(QueryCardListResult result) {
        this.cardList = CardUtil.updateCardValidity(result.getCardList(), null);

        String cardNo = "";

        // The search runs only for lists of two or more cards whose first card is invalid. For
        // [invalid, invalid, valid C], cardNo becomes C; for [valid A, ...], a single card, or all
        // invalid cards, it stays empty and loadDefaultCard is used.
        if (this.cardList != null && this.cardList.size() > 1) {
            if (!this.cardList.get(0).isValid()) {
                int i = 1;
                while (true) {
                    if (i >= this.cardList.size()) {
                        break;
                    }
                    if (this.cardList.get(i).isValid()) {
                        cardNo = this.cardList.get(i).getCardNo();
                        break;
                    }
                    i++;
                }
            }
        }

        if (!TextUtils.isEmpty(cardNo)) {
            refreshCardState();
            showLoading();

            WebServiceModel.getInstance(getActivity()).queryCard(cardNo, new ResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    QueryCardDetailResult detailResult = (QueryCardDetailResult) object;
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    if (isAdded() && !isDetached()) {
                        refreshCardState();
                        Gson gson = new Gson();
                        if (detailResult.getPaymentTypeList() != null) {
                            String paymentTypeListJson = gson.toJson(detailResult.getPaymentTypeList());
                            SharedPreferencesHelper.getInstance().setPaymentTypeList(paymentTypeListJson);
                        }
                        if (detailResult.getPaymentTypeName() != null) {
                            String paymentTypeName = gson.toJson(detailResult.getPaymentTypeName());
                            SharedPreferencesHelper.getInstance().setPaymentTypeName(paymentTypeName);
                        }
                        QueryCardResult.OTGCard cardVO = detailResult.getCardVO();
                        boolean foundTheCard = false;

                        // The loop does not break, so the last entry with the same card number is
                        // replaced and selected; when none matches, the card is appended and
                        // selectedIndex keeps its value, which is 0 after a fresh card-list load.
                        for (int i = 0; i < otgCards.size(); i++) {
                            if (otgCards.get(i) != null && TextUtils.equals(otgCards.get(i).getCardNo(), cardVO.getCardNo())) {
                                otgCards.set(i, cardVO);
                                selectedCard = cardVO;
                                selectedIndex = i;
                                foundTheCard = true;
                            }
                        }

                        if (!foundTheCard) {
                            otgCards.add(cardVO);
                        }
                        // Goes through showCardWithNotice so this freshly queried card may show
                        // its lost, not-opened or inactive notice.
                        showCardWithNotice(PayV2Fragment.this, cardVO, selectedIndex);
                    }
                }

                @Override
                public void onFailure(BaseResult baseResult, Throwable th) {
                    refreshCardState();
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    if (baseResult != null) {
                        try {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).handleError(baseResult, th);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        else {
            loadDefaultCard();
            refreshCardState();
        }
    }

    // 更新記住個資開關，不觸發監聽
    private void updateRememberInfo(boolean checked) {
        LogUtil.trace();
        // Removing the listener before setChecked stops the call from entering onCheckedChanged
        // again and repeating itself; the listener is put back once the value is stored.
        rememberSwitch.setOnCheckedChangeListener(null);
        rememberSwitch.setChecked(checked);
        SharedPreferencesHelper.getInstance().setRememberInfo(checked);
        rememberSwitch.setOnCheckedChangeListener(autoReloadListener);
    }

    private void showStatusMessage(String message) {
        detailPanel.setVisibility(View.VISIBLE);
        statusText.setText(message);
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    // 付款碼倒數，結束後重新取得
    private void startCountDownTimer() {
        if (countDownTimer == null) {
            // A 60-second countdown with one-second ticks that do nothing; onFinish calls
            // loadMember only while attached, and a successful code request restarts it, so the
            // code is fetched again about every 60 seconds plus request time.
            countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (isAdded() && !isDetached()) {
                        loadMember();
                    }
                }
            };
        }
        // Cancel then start restarts the one reused timer from the full 60000 ms, even when it is
        // still running.
        countDownTimer.cancel();
        countDownTimer.start();
        // The panel holding the status message is hidden while a fresh code is counting down.
        detailPanel.setVisibility(View.GONE);
    }

    /**
     * The only caller shown passes true here, the one way card notices and dialogs are shown.
     */
    static void showCardWithNotice(PayV2Fragment fragment, QueryCardResult.OTGCard card, int position) {
        fragment.showCard(card, position, true);
    }

    /**
     * Static helpers for other code in the package: the pending marks make the next onResume fetch
     * the selected card again, and the loaded marks feed refreshCardStateIfReady.
     */
    static void markPendingPayReturn(PayV2Fragment fragment) {
        fragment.pendingPayReturn = true;
    }

    static void markPendingTransferReturn(PayV2Fragment fragment) {
        fragment.pendingTransferReturn = true;
    }

    static void resetSelectedIndex(PayV2Fragment fragment) {
        fragment.selectedIndex = 0;
    }

    static void setSelectedCard(PayV2Fragment fragment, QueryCardResult.OTGCard card) {
        fragment.selectedCard = card;
    }

    static void setTxnHistory(PayV2Fragment fragment, ArrayList list) {
        fragment.txnHistory = list;
    }

    static void markMemberLoaded(PayV2Fragment fragment) {
        fragment.memberLoaded = true;
    }

    static void markCardsLoaded(PayV2Fragment fragment) {
        fragment.cardsLoaded = true;
    }

    /**
     * With cardList null, the next loadCardList skips the cache branch and queries the server when
     * online.
     */
    static void clearCardList(PayV2Fragment fragment) {
        fragment.cardList = null;
    }

    /**
     * Same as loadCardList's offline branch, but forceReloadCards is left unchanged.
     */
    static void reloadCardListFromPrefs(PayV2Fragment fragment) {
        fragment.cardList = SharedPreferencesHelper.getInstance().getCardList(fragment.getContext());

        if (fragment.cardList != null) {
            fragment.loadDefaultCard();
        }
    }

    /**
     * Read accessors return the fragment's own field objects, so callers change the live views and
     * lists.
     */
    static CustomTextView getBalanceText(PayV2Fragment fragment) {
        return fragment.balanceText;
    }

    static CustomTextView getExpiryText(PayV2Fragment fragment) {
        return fragment.expiryText;
    }

    static CustomTextView getActionText(PayV2Fragment fragment) {
        return fragment.actionText;
    }

    static SwitchCompat getAutoReloadSwitch(PayV2Fragment fragment) {
        return fragment.autoReloadSwitch;
    }

    static QueryCardResult.OTGCard getSelectedCard(PayV2Fragment fragment) {
        return fragment.selectedCard;
    }

    static ProgressBar getProgressBar(PayV2Fragment fragment) {
        return fragment.progressBar;
    }

    static ArrayList getTxnVoHistory(PayV2Fragment fragment) {
        return fragment.txnVoHistory;
    }

    static TransactionHistoryAdapter getHistoryAdapter(PayV2Fragment fragment) {
        return fragment.historyAdapter;
    }

    static LinearLayoutCompat getTransferLayout(PayV2Fragment fragment) {
        return fragment.transferLayout;
    }

    static ArrayList getOtgCards(PayV2Fragment fragment) {
        return fragment.otgCards;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
}
