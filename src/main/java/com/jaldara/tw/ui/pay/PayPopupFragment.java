/*
 * Shows a payment QR code for one of the member's cards next to a pager of rewards, and treats the
 * code as valid for five minutes. On resume it picks a card from the stored card list, then
 * fetches the card list and rewards, and the member level when none is cached. Choosing a card
 * fetches its OTG detail when needed and then a QR string, which gets a member TLV block appended
 * and is drawn as a bitmap. Three flags, one per request kind, mark when cards, QR and rewards
 * have finished, and a shared check hides the loading view once all three are set. While resumed
 * it holds back navigation through GlobalClass.backAllowed and its own back listener, forces full
 * brightness and turns off system-window fitting on the activity root; onPause and onDestroy
 * reverse these.
 */
package com.jaldara.tw.ui.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.RewardsDetailsPageAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.QrCodeItem;
import com.jaldara.tw.listener.AllCardListener;
import com.jaldara.tw.listener.BackPressedListener;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.DialogDismissListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.SelectCardListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.QrCodeRequest;
import com.jaldara.tw.net.request.QueryRewardRequest;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QrCodeResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.reward.RewardsItemDetailsV1Fragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.PDF417BarCodeUtils;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

/**
 * Page holding one selected card, its QR code and a reward pager; the fields below are written by
 * network callbacks as responses arrive, so they reflect the last response received.
 */
public class PayPopupFragment extends BaseFragment {
    /**
     * 目前顯示的卡片
     */
    private String cardNo;
    /**
     * OTG detail of the card whose QR code is shown; set only in selectCard and used for the
     * balance display.
     */
    private QueryCardResult.OTGCard selectedCard;
    /**
     * Cards offered in the picker; onResume fills it from the stored list, and a successful
     * loadCardList replaces it with only the cards whose custom status is normalCard.
     */
    private ArrayList<QueryCardListResult.SBKCard> sbkCards=new ArrayList<>();
    /**
     * OTG card details already fetched, searched by card number before queryCardDetail is called;
     * selectCardFromArgs appends to it, the picker path does not.
     */
    private ArrayList<QueryCardResult.OTGCard> otgCards=new ArrayList<>();
    /**
     * Position in sbkCards of the shown card, handed to the picker so it can mark the current
     * choice.
     */
    private int cardIndex=0;

    /**
     * Side length in pixels of the generated QR bitmap, also used as the image view's minimum
     * height.
     */
    int qrSize = 600;


    /**
     * Five-minute countdown, restarted after each QR bitmap is drawn and cancelled on refresh,
     * pause and destroy.
     */
    CountDownTimer countDownTimer;

    /**
     * Holds the raw QR string from the server, then the same string with the member TLV block
     * appended, which is what gets encoded.
     */
    String qrCodeText;
    /**
     * Completion flags for the three requests: each is cleared when its request starts and set in
     * both its callbacks, and the shared check hides the loading view once all three are true.
     */
    private boolean cardsLoaded = false;
    private boolean qrRequestDone = false;
    private boolean rewardsLoaded = false;
    /**
     * Set true once selectCard has shown a card, cleared on refresh and after each successful card
     * list load.
     */
    private boolean cardSelected = false;

    /**
     * Member level from cached or fetched member data; the reward click handler sends it to the
     * detail page as JSON.
     */
    GlobalClass.MemberLevel memberLevel;

    /**
     * Logs the screen view and turns off system-window fitting with zero padding; onResume repeats
     * the fitting step because onPause turns it back on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Pay_Barcode");
        }
        if (getActivity() != null) {
            if (((MainActivity) getActivity()).rootLayout != null) {
                ((MainActivity) getActivity()).rootLayout.setFitsSystemWindows(false);
                ((MainActivity) getActivity()).rootLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Restores fitting, stops the countdown so onFinish cannot show its dialog after the page is
     * gone, and sets backAllowed true; backAllowed is set back to true only here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            if (((MainActivity) getActivity()).rootLayout != null)
                ((MainActivity) getActivity()).rootLayout.setFitsSystemWindows(true);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        GlobalClass.backAllowed = true;
    }


    /**
     * Value of the "formWhere" argument; "PayFragment" makes the back press reload the card list
     * before leaving.
     */
    private String formWhere;
    private View backButton;
    private CustomTextView tvTitle;
    private ImageView refreshButton;
    private ImageView cardIcon;
    private View barcodeContainer;
    private CustomEditText cardNoEditText;
    private TextInputLayout cardNoLayout;
    private CustomTextView tvNotice;
    ImageView ivBarcode;
    private CustomTextView tvCountdown;
    private ViewPager rewardsPager;
    private CustomTextView tvEmptyRewards;
    private View networkErrorView;
    private CustomTextView tvCardBalance;

    /**
     * Binds views, builds the countdown and wires the back, picker and refresh buttons; no data is
     * requested here, that starts in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_popup_v1_fragment, container, false);

        backButton = view.findViewById(R.id.back_btn);
        tvTitle = (CustomTextView) view.findViewById(R.id.tv_pagetitle);
        cardNoEditText = (CustomEditText) view.findViewById(R.id.et_card_no);
        refreshButton = (ImageView) view.findViewById(R.id.refresh_btn);
        cardIcon = (ImageView) view.findViewById(R.id.card_icon);
        tvEmptyRewards = (CustomTextView) view.findViewById(R.id.tv_empty_rewards);
        cardNoLayout = (TextInputLayout) view.findViewById(R.id.input_card_no);
        tvNotice = (CustomTextView) view.findViewById(R.id.notice);
        barcodeContainer = (View) view.findViewById(R.id.iv_barcode_container);
        ivBarcode = (ImageView) view.findViewById(R.id.iv_barcode);
        tvCountdown = (CustomTextView) view.findViewById(R.id.tv_countdown);
        rewardsPager = (ViewPager) view.findViewById(R.id.view_pager);
        networkErrorView = (View) view.findViewById(R.id.network_error_view);
        tvCardBalance = (CustomTextView) view.findViewById(R.id.card_balance);

        String page_title = getResources().getString(R.string.pay_label);


        //setup Header
        tvTitle.setText(page_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Reserves the QR area's height before the first bitmap arrives.
        ivBarcode.setMinimumHeight(qrSize);
        // Runs for 300000 ms, five minutes, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(300000L, 1000L) {

            public void onTick(long millisUntilFinished) {
                try {
                    // Splits the remaining time into minutes and seconds: at 125000 ms, MINUTES is
                    // 2 and SECONDS starts as 125, becomes 125 - 120 = 5, and the text is "02:05";
                    // at 45000 ms it is "00:45".
                    int MINUTES = (int) (millisUntilFinished / 1000 / 60);
                    int SECONDS = (int) (millisUntilFinished / 1000);
                    if (SECONDS > 60) {
                        SECONDS = SECONDS - (60 * MINUTES);
                    }
                    // Single-digit values get a leading zero so the text keeps the mm:ss shape.
                    String minPlus = "";
                    if (MINUTES > 9) {
                        minPlus = "";
                    } else {
                        minPlus = "0";
                    }
                    String secsPlus = "";
                    if (SECONDS > 9) {
                        secsPlus = "";
                    } else {
                        secsPlus = "0";
                    }
                    String TIME = minPlus + MINUTES + ":" + secsPlus + SECONDS;
                    tvCountdown.setText(TIME);
                } catch (Exception err) {
                    err.getMessage();
                }
            }

            // When the five minutes run out an error dialog asks for a refresh, and dismissing it
            // goes back from this page.
            public void onFinish() {
                try {
                    MessageDialogUtil.showErrorDialogWithDismiss(getActivity(), getContext().getString(R.string.refresh_qr_code), new DialogDismissListener() {
                        @Override
                        public void onDismiss() {
                            // The activity may be gone by the time the dialog is dismissed.
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Bundle data = getArguments();
        if(data!=null){
            formWhere = getArguments().getString("formWhere","");
        }
        // Opens the card picker over sbkCards and otgCards at the current cardIndex; the chosen
        // card is shown at once when its OTG detail is cached, otherwise after queryCardDetail
        // returns.
        cardNoEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.trace();
                if(sbkCards!=null) {
                    CardUtil.showSelectCardDialog(sbkCards, otgCards, (BaseActivity) getActivity(), true, cardIndex, new AllCardListener() {
                        @Override
                        public void onCardsLoaded(ArrayList<QueryCardListResult.SBKCard> cardList) {
                        }
                    }, new SelectCardListener() {
                        @Override
                        public void onCardSelected(QueryCardListResult.SBKCard sbkCard, int index) {
                            // Looks up the full OTG record by card number; null means this card's
                            // detail is not in otgCards.
                            QueryCardResult.OTGCard otgCard = CardUtil.findCardByNo(sbkCard.getCardNo(),otgCards);
                            if (otgCard != null) {
                                cardIndex = index;
                                selectCard(otgCard, true);
                            } else {
                                // Defers the index update and selectCard until the detail response
                                // arrives.
                                CardDetailCallback cardDetailCallback = new CardDetailCallback() {
                                    @Override
                                    public void onCardDetail(QueryCardResult.OTGCard otgCard) {
                                        cardIndex = index;
                                        selectCard(otgCard, true);
                                    }
                                };
                                // requireContext below throws when the fragment is not attached,
                                // hence the guard.
                                if (isAdded() && !isDetached()) {
                                    showLoading();
                                    WebServiceModel.getInstance(requireContext()).queryCardDetail(sbkCard.getCardNo(), new ResponseListener() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            QueryCardDetailResult query = (QueryCardDetailResult) result;

                                            if (getActivity() != null) {
                                                ((BaseActivity) getActivity()).hideLoading();
                                            }

                                            // A late response still hides the loading view first,
                                            // but touches nothing else once the fragment is gone.
                                            if (!isAdded() || isDetached()) {
                                                return;
                                            }

                                            // Stores the payment type list and name as JSON in
                                            // preferences before the card is shown; a null field
                                            // leaves its stored value as it was.
                                            Gson gson = new Gson();
                                            if (query.getPaymentTypeList() != null) {
                                                String PaymentTypeList = gson.toJson(query.getPaymentTypeList());
                                                SharedPreferencesHelper.getInstance().setPaymentTypeList(PaymentTypeList);
                                            }

                                            if (query.getPaymentTypeName() != null) {
                                                String paymentTypeName = gson.toJson(query.getPaymentTypeName());
                                                SharedPreferencesHelper.getInstance().setPaymentTypeName(paymentTypeName);
                                            }

                                            // The fetched card is shown but not added to otgCards,
                                            // so choosing it again fetches it again.
                                            cardDetailCallback.onCardDetail(query.getCardVO());



                                        }

                                        @Override
                                        public void onFailure(BaseResult baseResult, Throwable exception) {
                                            if (getActivity() != null) {
                                                ((BaseActivity) getActivity()).hideLoading();
                                            }
                                            try {
                                                // A failure without a BaseResult only hides the
                                                // loading view.
                                                if(baseResult!=null) {
                                                    if (getActivity() != null) {
                                                        ((BaseActivity) getActivity()).handleError(baseResult, exception);
                                                    }
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onCardDetail(QueryCardListResult.SBKCard sbkCard, int position) {

                        }
                    });
                }
            }
        });

        // Sizes the barcode box from the screen width: 45% of the width left after two _16dp
        // margins, with the height at 0.6213592233009708 of that; on a 1080 px screen where the
        // margin is 48 px, width is (1080 - 96) * 0.45 = 442 and height 274 after truncation.
        int width = (int) ((GeneralUtils.screenWidth - (getResources().getDimension(R.dimen._16dp) * 2)) * 0.45);
        LogUtil.trace();
        LogUtil.trace();
        int height = (int) (width * 0.6213592233009708);
        barcodeContainer.getLayoutParams().height = height;

        // Refresh stops the countdown and re-runs the card list and rewards loads; when the card
        // list loads, selectCardFromArgs reselects the current cardNo and requests a new QR code.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel();
                cardSelected = false;
                loadCardList(false);
                loadRewards();
            }
        });


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    /**
     * Everything the page shows is loaded here, so returning from the reward detail page reloads
     * cards, rewards and the QR code.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (getActivity() != null) {
            if (((MainActivity) getActivity()).rootLayout != null) {
                ((MainActivity) getActivity()).rootLayout.setFitsSystemWindows(false);
                ((MainActivity) getActivity()).rootLayout.setPadding(0, 0, 0, 0);
            }
        }
        // Offline only reveals the error view; the loads below still start.
        boolean connected = NetUtil.isNetworkAvailable(getActivity());
        if (!connected) {
            networkErrorView.setVisibility(View.VISIBLE);
        }
        // Holds back the activity's normal back handling while the page is on screen; the listener
        // below decides when to leave.
        GlobalClass.backAllowed = false;

        // self lets the assignment below reach the field sbkCards past the local of the same name.
        PayPopupFragment self = this;
        ((BaseActivity) getActivity()).backPressedListener = new BackPressedListener() {
            @Override
            public void onBackPressed() {
                // Offline leaves at once; from PayFragment the card list is reloaded with
                // closeOnLoaded, which leaves after the response; any other origin leaves at once.
                // Each path sets backAllowed before calling onBackPressed.
                boolean connected = NetUtil.isNetworkAvailable(getActivity());
                if(!connected){
                    GlobalClass.backAllowed = true;
                    getActivity().onBackPressed();
                }else if(formWhere.equals("PayFragment")){

                    loadCardList(true);
                }else{
                    GlobalClass.backAllowed = true;
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }
        };


        // The stored card list lets a card be shown before the network list arrives;
        // selectCardFromArgs then starts its own QR request.
        ArrayList<QueryCardListResult.SBKCard> sbkCards = SharedPreferencesHelper.getInstance().getCardList(getContext());
        if(sbkCards!=null) {
            self.sbkCards = sbkCards;
            selectCardFromArgs();
        }


        // Both loads run on every resume, even when the stored list has already selected a card.
        loadCardList(false);
        loadRewards();

        // Uses cached member data when present; otherwise it is fetched only when online, cached
        // as JSON and then applied, so memberLevel may still be null while rewards load.
        QueryMemberIgnifyResult queryMemberIgnifyResult = SharedPreferencesHelper.getInstance().getMemberIgnify();
        if (queryMemberIgnifyResult != null) {
            memberLevel=GlobalClass.getMemberLevel(
                    queryMemberIgnifyResult.getMembershipLevel(),
                    queryMemberIgnifyResult.getAnniversaryDate());
        } else {
            if (NetUtil.isNetworkAvailable(getActivity())) {
                WebServiceModel.getInstance(getActivity()).queryMemberIgnify(new ResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        QueryMemberIgnifyResult query = (QueryMemberIgnifyResult) result;
                        if (getActivity() != null) {
                            // When the activity is gone, neither the cache nor memberLevel is
                            // updated.
                            SharedPreferencesHelper.getInstance().saveMemberIgnify(new Gson().toJson(query));
                            memberLevel=GlobalClass.getMemberLevel(
                                    query.getMembershipLevel(),
                                    query.getAnniversaryDate());
                        }
                    }

                    @Override
                    public void onFailure(BaseResult baseResult, Throwable exception) {
                        // baseResult may be null, in which case no message is shown.
                        String errMsg = baseResult != null ? baseResult.getCodeDescription() : null;
                        if (getActivity() != null && !TextUtils.isEmpty(errMsg)) {
                            ((BaseActivity) getActivity()).showMessage(errMsg);
                        }
                    }
                });
            }
        }



        // Full brightness while the QR code is shown; onPause passes -1.0f.
        GeneralUtils.setWindowBrightness(getActivity(),1.0f);
    }


    /**
     * Fetches every reward with queryType "all" and fills the pager; the pager stays invisible
     * until a response succeeds, and both callbacks set rewardsLoaded and run the shared check.
     */
    final void loadRewards() {

        rewardsPager.setVisibility(View.INVISIBLE);
        QueryRewardRequest queryRewardRequest = new QueryRewardRequest();
        queryRewardRequest.queryType = "all";


        rewardsLoaded = false;




        WebServiceModel.getInstance(getActivity()).queryReward(queryRewardRequest, new ResponseListener() {
            @Override
            public void onSuccess(Object querySuccess) {
                QueryRewardResult querys = (QueryRewardResult) querySuccess;

                rewardsPager.setVisibility(View.VISIBLE);

                // The result of GlobalClass.dispatch on the response's query list is cast to the
                // reward list used below.
                Object[] args = {querys.getQueryList()};
                int first = NoiseKey.next();
                int second = NoiseKey.next();
                ArrayList<QueryRewardResult.QueryReward> rewards = (ArrayList<QueryRewardResult.QueryReward>) GlobalClass.dispatch(first, -662590465, NoiseKey.next(), second, 662590487, NoiseKey.next(), args);
                // The size check is on this list; the adapter gets it after
                // GlobalClass.filterRewards.
                if (rewards.size() > 0) {
                    QueryMemberIgnifyResult result = SharedPreferencesHelper.getInstance().getMemberIgnify();

                    // This local level comes from the cached member data, or the field when none
                    // is cached, and shadows the field.
                    // The adapter gets this one, while the click handler sends the field.
                    GlobalClass.MemberLevel memberLevel = result != null ? GlobalClass.getMemberLevel(
                            result.getMembershipLevel(),
                            result.getAnniversaryDate()) : PayPopupFragment.this.memberLevel;

                    // Opening a reward sets backAllowed, adds the detail page and passes it the
                    // reward and the field memberLevel as JSON; a null field leaves "MemberLevel"
                    // out of the bundle.
                    RewardsDetailsPageAdapter.ItemClickListener itemClick = new RewardsDetailsPageAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(QueryRewardResult.QueryReward queryReward) {
                            GlobalClass.backAllowed = true;

                            Bundle bundle = new Bundle();

                            Gson gson = new Gson();
                            String objectRewards = gson.toJson(queryReward);
                            bundle.putString("QueryRewardObject", objectRewards);

                            if (PayPopupFragment.this.memberLevel != null) {
                                String memberLevel = gson.toJson(PayPopupFragment.this.memberLevel);
                                bundle.putString("MemberLevel", memberLevel);
                            }

                            Fragment fragment = new RewardsItemDetailsV1Fragment();
                            fragment.setArguments(bundle);

                            ((MainActivity) getActivity()).addFragment(fragment);
                        }
                    };
                    tvEmptyRewards.setVisibility(View.GONE);
                    RewardsDetailsPageAdapter plcAdapter = new RewardsDetailsPageAdapter(getActivity(), GlobalClass.filterRewards(rewards), memberLevel,itemClick);
                    rewardsPager.setAdapter(plcAdapter);
                    // Side padding with clipToPadding off lets neighbouring pages show at the
                    // edges, 6 dp apart.
                    rewardsPager.setPadding(GeneralUtils.dpToPx(16), 0, GeneralUtils.dpToPx(16), 0);
                    rewardsPager.setClipToPadding(false);
                    rewardsPager.setPageMargin(GeneralUtils.dpToPx(6));
                } else {
                    tvEmptyRewards.setVisibility(View.VISIBLE);
                }
                rewardsLoaded = true;
                LogUtil.trace();
                if (cardsLoaded && qrRequestDone && rewardsLoaded) {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable exception) {
                // Failure hides the activity's loading view directly, then still marks rewards
                // done so the shared check can run.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                try {
                    if (baseResult != null) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(baseResult, exception);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rewardsLoaded = true;
                LogUtil.trace();
                if (cardsLoaded && qrRequestDone && rewardsLoaded) {
                    hideLoading();
                }
            }
        });
    }

    /**
     * Fetches the card list, keeps only normal cards for the picker and saves the full response.
     * closeOnLoaded true is the back-press path: the card is not reselected, and the page leaves
     * after the response whether it succeeded or failed. Offline it shows the network message and
     * returns before touching cardsLoaded or the loading view.
     */
    private void loadCardList(boolean closeOnLoaded) {
        if(!NetUtil.isNetworkAvailable(getActivity())){
            String errMsg = getString(R.string.network_error);
            if (getActivity() != null && !TextUtils.isEmpty(errMsg)) {
                ((BaseActivity) getActivity()).showMessage(errMsg);
            }
            return;
        }


        cardsLoaded = false;
        showLoading();
        PayPopupFragment self = this;
        WebServiceModel.getInstance(getActivity()).queryCardList(new ResponseListener() {
            @Override
            public void onSuccess(Object result) {

                QueryCardListResult queryCardList = (QueryCardListResult) result;

                // The loading view is hidden as soon as the list arrives, ahead of the shared
                // check below.
                hideLoading();
                {

                    ArrayList<QueryCardListResult.SBKCard> cardList = queryCardList.getCardList();
                    // Card validity is recomputed against the string GlobalClass.dispatch returns,
                    // reformatted with labelParam and labelOption, before filtering.
                    Object[] args = new Object[0];
                    int first = NoiseKey.next();
                    int second = NoiseKey.next();
                    cardList = CardUtil.updateCardValidity(cardList, GeneralUtils.reformatDate((String) GlobalClass.dispatch(first, -1248748206, NoiseKey.next(), second, 1248748240, NoiseKey.next(), args), GlobalClass.labelParam, GlobalClass.labelOption));
                    ArrayList<QueryCardListResult.SBKCard> normalCards = new ArrayList<>();
                    // A card is kept only when its custom status is normalCard; with none kept,
                    // sbkCards becomes empty and selectCardFromArgs selects nothing.
                    for (int i = 0; i < cardList.size(); i++) {
                        QueryCardListResult.SBKCard sbkCard = cardList.get(i);
                        if (CardUtil.getCustomCardStatus(sbkCard).equals(CardUtil.CustomCardStatus.normalCard)) {
                            normalCards.add(sbkCard);
                        }
                    }
                    self.sbkCards = normalCards;

                    if(!closeOnLoaded){
                        selectCardFromArgs();
                        LogUtil.trace();
                    }

                }

                cardsLoaded = true;
                // The full response is saved, not the filtered list.
                CardUtil.saveCardList(queryCardList);
                cardSelected = false;
                LogUtil.trace();
                if (cardsLoaded && qrRequestDone && rewardsLoaded) {
                    hideLoading();
                }
                // Back-press path: allows back and leaves once the list has been refreshed.
                if (closeOnLoaded) {
                    GlobalClass.backAllowed = true;
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable exception) {
                // Failure still marks cards done and, on the back-press path, leaves the page.
                cardsLoaded = true;
                LogUtil.trace();
                if (cardsLoaded && qrRequestDone && rewardsLoaded) {
                    hideLoading();
                }
                if (closeOnLoaded) {
                    GlobalClass.backAllowed = true;
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }
        });
    }


    /**
     * Picks the card to show. cardNo is read from the "cardNo" argument only while no card is
     * chosen, so a card picked later survives reloads. With no match the first card is used, and
     * if several match, the last one wins. An empty sbkCards selects nothing.
     */
    private void selectCardFromArgs() {
        if (TextUtils.isEmpty(cardNo)) {
            Bundle bundle = getArguments();
            if (bundle != null)
                cardNo = bundle.getString("cardNo", "");
        }
        int selectedIndex = 0;
        // With cards A, B, C and cardNo B, selectedIndex and cardIndex become 1; with no match
        // selectedIndex stays 0.
        for (int i = 0; i < sbkCards.size(); i++) {
            if (cardNo.equals(sbkCards.get(i).getCardNo())) {
                selectedIndex = i;
                cardIndex = i;
            }
        }
        // The loop above does nothing on an empty list, and this return keeps get(0) below from
        // being reached.
        if (sbkCards.isEmpty()) {
            return;
        }
        // Shown at once when OTG detail for that card is held in otgCards; otherwise the detail
        // is fetched first, kept in otgCards and the card is shown from the response.
        QueryCardResult.OTGCard otgCard = CardUtil.findCardByNo(sbkCards.get(selectedIndex).getCardNo(),otgCards);
        if (otgCard != null) {
            selectCard(otgCard, true);
        } else {
            WebServiceModel.getInstance(getActivity()).queryCardDetail(sbkCards.get(selectedIndex).getCardNo(), new ResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    // A response after detach is dropped, neither cached nor shown.
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    QueryCardResult.OTGCard detail = ((QueryCardDetailResult) result).getCardVO();
                    otgCards.add(detail);
                    selectCard(detail, true);
                }

                @Override
                public void onFailure(BaseResult baseResult, Throwable exception) {
                    // On failure selectCard is not called, so the previous card stays on screen.
                    if (baseResult != null && getActivity() != null) {
                        ((BaseActivity) getActivity()).handleError(baseResult, exception);
                    }
                }
            });
        }
        LogUtil.trace();
    }

    /**
     * Shows a card: stores its number and record, sets the field text and hint, the notice and
     * balance, starts the QR request and sets the card pattern icon. Returns at once when not
     * added, because getString and the views need an attached fragment.
     */
    public final void selectCard(QueryCardResult.OTGCard selectedCard,boolean isReset) {
        if (!isAdded()) return;
        // Storing cardNo here makes later reloads reselect this card through selectCardFromArgs.
        cardNo = selectedCard.getCardNo();
        this.selectedCard = selectedCard;
        cardNoEditText.setText(CardUtil.getCardDisplayName(selectedCard));
        cardNoLayout.setHint(CardUtil.getCardDisplayName(selectedCard));


        // Only the literal "%s" in the notice is replaced, with the reformatted string
        // GlobalClass.dispatch returns.
        String tv_notice_text = getString(R.string.pay_card_notice_label);
        Object[] args = new Object[0];
        int first = NoiseKey.next();
        int second = NoiseKey.next();
        tv_notice_text = tv_notice_text.replace("%s", GeneralUtils.reformatDate((String) GlobalClass.dispatch(first, -1248748206, NoiseKey.next(), second, 1248748240, NoiseKey.next(), args), GlobalClass.labelParam, GlobalClass.labelOption));
        tvNotice.setText(tv_notice_text);

        CardUtil.showBalance(tvCardBalance, this.selectedCard, getContext());
        // Each selection starts a new QR request, which restarts the countdown on success.
        requestQrCode(selectedCard);
        CardUtil.setCardPattern(selectedCard, cardIcon);
        cardSelected = true;

    }


    /**
     * Builds a QR request from the stored QR settings, the card's number, expiry and validation
     * code and the session token, then draws the reply as a QR bitmap with a member TLV block
     * appended. Offline it shows the network message and returns before qrRequestDone is cleared.
     */
    private void requestQrCode(QueryCardResult.OTGCard selectedCard) {

        if(!NetUtil.isNetworkAvailable(getActivity())){
            String errMsg = getString(R.string.network_error);
            if (getActivity() != null && !TextUtils.isEmpty(errMsg)) {
                ((BaseActivity) getActivity()).showMessage(errMsg);
            }
            return;
        }

        // The value read from GlobalClass.qrCodeItem is replaced by the JSON from
        // SharedPreferencesHelper.dispatch parsed as QrCodeItem, whose qrType, qrVersion, payMode
        // and channel fill the request.
        QrCodeItem qrCodeItem = GlobalClass.qrCodeItem;
        Object[] args = {SharedPreferencesHelper.getInstance()};
        int first = NoiseKey.next();
        int second = NoiseKey.next();
        int third = NoiseKey.next();
        String qrItemJson = (String) SharedPreferencesHelper.dispatch(NoiseKey.next(), first, 1512828263, third, args, -1512828249, second);
        Gson gson = new Gson();
        qrCodeItem = gson.fromJson(qrItemJson, QrCodeItem.class);
        QrCodeRequest request = new QrCodeRequest();
        request.cardNo = selectedCard.getCardNo();
        request.qrType = qrCodeItem.qrType;
        request.qrVersion = qrCodeItem.qrVersion;
        request.payMode = qrCodeItem.payMode;
        request.expireDate = selectedCard.getCardExpireDate();
        request.validationCode = selectedCard.getValidationCode();
        request.token = SharedPreferencesHelper.getInstance().getToken();
        request.channel = qrCodeItem.channel;
        // Cleared only after the offline check, so an offline attempt leaves the flag as it was.
        qrRequestDone = false;
        WebServiceModel.getInstance(getActivity()).queryQrCode(request, new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                QrCodeResult qrCode = (QrCodeResult) result;
                // When the activity is gone the response is ignored and qrRequestDone stays false.
                if (getActivity() != null) {
                    qrRequestDone = true;
                    LogUtil.trace();
                    if (cardsLoaded && qrRequestDone && rewardsLoaded) {
                        hideLoading();
                    }
                    qrCodeText = qrCode.getQrcodeString();

                    // Gid and qrGid start empty; if reading the stored member throws, either may
                    // stay empty, and empty ones are left out of the block below.
                    String Gid = "";
                    String qrGid = "";
                    Object[] args = new Object[0];
                    int first = NoiseKey.next();
                    int second = NoiseKey.next();
                    String mB = (String) GlobalClass.dispatch(first, -657655440, NoiseKey.next(), second, 657655466, NoiseKey.next(), args);
                    try {
                        qrGid = SharedPreferencesHelper.getInstance().getMember().getMid();
                        Gid = SharedPreferencesHelper.getInstance().getMember().getMemberVO().getGid();

                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    // Block layout: optional "OP11"+Gid, optional "RM20"+qrGid, optional
                    // "MB"+length+mB, then "P104"+two flags+"00"; all of it is preceded by
                    // "TLV@S11" and a four-digit length of what follows.
                    try {
                        // Append the member TLV block to the QR payload
                        if (!TextUtils.isEmpty(Gid)) {
                            Gid = ("OP11" + Gid);
                        } else {
                            Gid = "";
                        }
                        if (!TextUtils.isEmpty(qrGid)) {
                            qrGid = "RM20" + qrGid;
                        } else {
                            qrGid = "";
                        }
                        String mBString = "";
                        if (!TextUtils.isEmpty(mB)) {
                            // Length of mB as at least two digits: 5 gives "05", 12 gives "12";
                            // 100 or more gives three digits.
                            if (mB.length() <= 9) {
                                mBString = "0" + mB.length();
                            } else {
                                mBString = "" + mB.length();
                            }
                            // mB now holds the whole member part; when mB was empty it is just Gid
                            // + qrGid, possibly empty.
                            mB = Gid + qrGid + "MB" + mBString + mB;
                        } else {
                            mB = Gid + qrGid;
                        }
                        // address ends as "P104" plus two Y/N flags and "00", always 8 characters;
                        // the first flag is the member flag, the second also needs a non-empty
                        // Gid.
                        String address = ("");
                        if (SharedPreferencesHelper.getInstance().isMemberFlagEnabled()) {
                            address = (address + "Y");
                        } else {
                            address = (address + "N");
                        }
                        if (!TextUtils.isEmpty(Gid) && SharedPreferencesHelper.getInstance().isMemberFlagEnabled()) {
                            address = (address + "Y");
                        } else {
                            address = (address + "N");
                        }
                        address = (address + "00");
                        address = "P104" + address;
                        // Gid "A1" becomes "OP11A1", qrGid empty, mB "XYZ" gives "OP11A1MB03XYZ"
                        // (13 chars), address "P104YY00" (8), so "TLV@S110021" and both parts are
                        // appended.
                        qrCodeText = qrCodeText + "TLV@S11" + String.format("%04d", mB.length() + address.length()) + mB + address;
                        LogUtil.trace();
                        // Encoded as a qrSize by qrSize QR code; the countdown restarts only after
                        // a bitmap is set, so a WriterException leaves the old image and timer as
                        // they were.
                        Bitmap barcodeImg = PDF417BarCodeUtils.encode(qrCodeText, BarcodeFormat.QR_CODE, qrSize, qrSize);
                        ivBarcode.setImageBitmap(barcodeImg);
                        countDownTimer.cancel();
                        countDownTimer.start();
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(BaseResult baseResult, Throwable exception) {
                // Failure still marks the QR request done for the shared check; the old QR image
                // stays.
                qrRequestDone = true;
                LogUtil.trace();
                if (cardsLoaded && qrRequestDone && rewardsLoaded) {
                    hideLoading();
                }
                try {
                    if (baseResult != null) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(baseResult, exception);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }




    /**
     * Stops the countdown, turns fitting back on, drops the forced brightness and sets
     * GlobalClass.payPopupPaused; backAllowed stays false here and is only reset in onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        countDownTimer.cancel();

        if (getActivity() != null) {
            if (((MainActivity) getActivity()).rootLayout != null)
                ((MainActivity) getActivity()).rootLayout.setFitsSystemWindows(true);
        }
        GeneralUtils.setWindowBrightness(getActivity(),-1.0f);
        GlobalClass.payPopupPaused = true;
        // Back presses stop reaching this page once it is left; onResume installs the listener again.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).backPressedListener = null;
        }
    }
}
