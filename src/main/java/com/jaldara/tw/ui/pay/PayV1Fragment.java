/*
 * Shows a payment screen with a vertical list of the user's cards, a detail panel for the selected
 * card, a QR code for paying with that card, and a short history under three tabs. onCreateView
 * binds the views, wires the listeners, sizes the images and calls loadCardList, which gets cards
 * from the network or from preferences; handleCardList and showSelectedCard pick a card and
 * showCard fills the panel. For a card in normal status, refreshBarcode queries the member,
 * requestQrCode draws the code and startBarcodeTimer asks for a new one after 60 seconds. A tab
 * change goes through selectTab to one of three history queries, and showHistory draws the
 * results. selectedCard, selectedPosition, cardList, historyFilter and the two readiness flags are
 * shared by all of these callbacks, and checkLoadingDone hides the waiting animation once both
 * flags are true.
 */
package com.jaldara.tw.ui.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.PayHistoryTabAdapter;
import com.jaldara.tw.adapter.PayV1CardAdapter;
import com.jaldara.tw.items.QrCodeItem;
import com.jaldara.tw.items.TopExpandViewItem;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.QrCodeRequest;
import com.jaldara.tw.net.request.QueryTransactionHistoryRequest;
import com.jaldara.tw.net.request.RequestPaymentTransactionHistory;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.QueryPaymentHistoryResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.net.result.QrCodeResult;
import com.jaldara.tw.tools.GridSpacingItemDecoration;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.PDF417BarCodeUtils;
import com.jaldara.tw.util.PayHistoryUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTabLayout;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Objects;

public class PayV1Fragment extends BaseFragment {

    private static boolean isLoading = false;

    /**
     * Cards shown in the RecyclerView; null until a list has been loaded. loadCardList treats a
     * non-null value as "loaded before" and then rereads preferences instead of calling the
     * network. The selected flag on each element follows selectedPosition through
     * updateCardSelection.
     */
    ArrayList<QueryCardListResult.SBKCard> cardList;
    String selectedCardNo;
    boolean isCardListLoaded;
    View refreshButton;
    ImageView qrCodeImage;
    /**
     * Card whose details fill the panel. It is the source for the refresh button, the card-number
     * tap and every QR request, and it stays null until showCard or showSelectedCard sets it.
     */
    QueryCardResult.OTGCard selectedCard;
    View messageLayout;
    private ImageView cardImageView;
    private LinearLayoutManager cardLayoutManager;
    View historyErrorLayout;
    LinearLayout historyListLayout;
    View historyContentLayout;
    private View cardContainer;
    private PayHistoryTabAdapter tabAdapter;
    private int imageSize;
    private PayV1CardAdapter cardAdapter;
    private ProgressBar progressBar;
    private View qrCodeLayout;
    private View cardFrame2;
    private RecyclerView recyclerView;
    private CustomTabLayout tabLayout;
    CustomTextView historyErrorText;
    private TopExpandViewItem topExpandViewItem;
    private View cardFrame;
    private View cardContainer2;
    private CustomTextView retryText;
    private CustomTextView cardExtraText2;
    private CustomTextView cardNoText;
    private CustomTextView cardExtraText1;
    private CustomTextView cardHintText;
    private CustomTextView cardNicknameText;
    private CustomTextView cardTypeText;
    private CustomViewPager viewPager;
    private CustomTextView cardStatusText;
    /**
     * Created lazily by startBarcodeTimer and reused afterwards. It is cancelled whenever the
     * panel shows a message instead of a code, and on pause and destroy, so no QR request fires
     * while the code is not shown.
     */
    CountDownTimer countDownTimer;
    CustomTextView messageText;
    /**
     * Index in cardList of selectedCard, used to keep the highlight in the list in step with the
     * panel.
     */
    int selectedPosition;

    /**
     * Searched by findCard for card details already on hand. When it is empty, findCard returns
     * null and every caller falls back to queryCardDetail.
     */
    ArrayList<QueryCardResult.OTGCard> cardCandidates = new ArrayList<>();
    /**
     * Transaction records for tab 1; replaced by each successful queryTransactionHistory reply.
     */
    ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> historyList = new ArrayList<>();
    /**
     * Charge records for tab 2; replaced by each successful queryChargeHistory reply.
     */
    ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> historyListSecond = new ArrayList<>();
    /**
     * Payment records for tab 0; replaced by each successful queryPaymentHistory reply.
     */
    ArrayList<QueryPaymentHistoryResult.TxnHistory> paymentHistoryList = new ArrayList<>();
    /**
     * Index of the current history tab, 0 to 2. It is set by onPageSelected and reused by the
     * retry link, by showHistoryError to choose its message, and after a card list arrives to
     * reload the matching history.
     */
    int historyFilter = 0;
    /**
     * The card-list half of the loading gate in checkLoadingDone. It is set false only when a
     * network card query starts, and true on either reply.
     */
    boolean isCardListReady = false;
    /**
     * The history half of the loading gate. Only the tab 0 path resets it to false before its
     * request, and every history reply sets it true.
     */
    boolean isHistoryReady = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131493005, container, false);
        cardFrame = rootView.findViewById(2131297353);
        cardFrame2 = rootView.findViewById(2131297326);
        cardContainer = rootView.findViewById(2131296816);
        cardContainer2 = rootView.findViewById(2131297354);

        cardImageView = rootView.findViewById(2131296741);
        qrCodeImage = rootView.findViewById(2131296647);
        cardStatusText = rootView.findViewById(2131297749);
        cardTypeText = rootView.findViewById(2131297748);
        cardExtraText2 = rootView.findViewById(2131297746);
        cardNicknameText = rootView.findViewById(2131297747);
        progressBar = rootView.findViewById(2131297124);
        cardExtraText1 = rootView.findViewById(2131297755);
        cardNoText = rootView.findViewById(2131297757);
        cardHintText = rootView.findViewById(2131297756);
        refreshButton = rootView.findViewById(2131296734);
        qrCodeLayout = rootView.findViewById(2131297155);
        messageLayout = rootView.findViewById(2131297868);
        messageText = rootView.findViewById(2131297581);
        recyclerView = rootView.findViewById(2131297234);

        tabLayout = rootView.findViewById(2131297438);
        viewPager = rootView.findViewById(2131297928);
        historyListLayout = rootView.findViewById(2131296920);
        historyContentLayout = rootView.findViewById(2131296921);
        historyErrorLayout = rootView.findViewById(2131296922);
        historyErrorText = rootView.findViewById(2131297525);
        retryText = rootView.findViewById(2131297568);

        // The item is kept across view recreation, but each field below is written again every
        // time the view is created.
        if (topExpandViewItem == null) {
            topExpandViewItem = new TopExpandViewItem();
        }
        topExpandViewItem.title = getString(2131755783);
        topExpandViewItem.expanded = false;
        topExpandViewItem.description = getString(2131755742);
        topExpandViewItem.backgroundResId = 2131231042;
        topExpandViewItem.animationCallback = new TopExpandViewFragment.ViewAnimationCallback() {
            @Override
            public void onViewReady(View parent) {
            }
        };
        // the header setup is dispatched through generated index values
        Object[] topExpandArgs = {cardFrame, getContext(), topExpandViewItem, cardFrame2, cardContainer2};
        int first = NoiseKey.next();
        int second = NoiseKey.next();
        GlobalClass.initTopExpandView(first, 534474970, NoiseKey.next(), second, -534474970,
                NoiseKey.next(), topExpandArgs);

        // Shows the selected card again without dialogs, which rechecks its status and, for a
        // normal card, asks for a fresh QR code. onResume triggers this listener, and it does
        // nothing before a card has been chosen.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCard != null) {
                    showCard(selectedCard, selectedPosition, false);
                }
            }
        });

        // Tapping the card number opens the management screen for the card currently shown.
        cardNoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCard != null) {
                    openCardManage(selectedCard);
                }
            }
        });

        // This text is visible only after showCard has found a normal card, so a tap here only
        // asks for a new code in that state.
        cardExtraText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshBarcode();
            }
        });

        tabAdapter = new PayHistoryTabAdapter();
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // onPageSelected stores the index before calling selectTab, so the retry link and
        // showHistoryError later work on the same tab that was requested.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                historyFilter = position;
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 透過TabLayout來產生各個TabLayout的Fragment的按鈕
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(getResources().getColor(2131099697), getResources().getColor(2131099698));
        GlobalClass.setupTabLayout(viewPager, tabLayout, requireContext());

        // Retry runs the query of the current tab again; tabs 1 and 2 then show the waiting
        // animation, and so does tab 0 through loadPaymentHistory.
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(historyFilter);
            }
        });

        // The params object is changed in place below; the new height takes effect on the next
        // layout pass.
        ViewGroup.LayoutParams layoutParams = cardImageView.getLayoutParams();
        TypedValue typedValue = new TypedValue();
        getResources().getValue(2131361821, typedValue, true);
        // The resource holds a float that is divided by 10 below, so a stored 10 means the full
        // screen width.
        float ratio = typedValue.getFloat();
        // Worked example: screen width 1080, ratio 10, padding 40 px. 1080 × 1.0 − (40 << 1) =
        // 1000, truncated to int, times 0.6213592233009708 is 621.36, so the height is 621 px.
        int padding = (int) getContext().getResources().getDimension(2131165285);
        // card image keeps its aspect ratio relative to the usable width
        int cardImageHeight = (int) ((int) (GeneralUtils.screenWidth * (ratio / 10.0) - (padding << 1)) * 0.6213592233009708);
        String tag = TAG;
        LogUtil.debug();
        layoutParams.height = cardImageHeight;

        // The image and its frame are both square at 45% of the screen width, and the same
        // imageSize is passed to the encoder so the bitmap matches the view. For example, 1080 px
        // wide gives 486 px.
        imageSize = (int) (GeneralUtils.screenWidth * 0.45f);
        qrCodeImage.getLayoutParams().width = imageSize;
        qrCodeImage.getLayoutParams().height = imageSize;
        qrCodeLayout.getLayoutParams().width = imageSize;
        qrCodeLayout.getLayoutParams().height = imageSize;

        recyclerView.setHasFixedSize(true);
        cardLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(cardLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        int spacingInPixels = getResources().getDimensionPixelSize(2131165288);
        // One-column spacing decoration, so spacingInPixels separates the stacked cards.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, spacingInPixels, false));

        cardAdapter = new PayV1CardAdapter(getActivity());
        typedValue = new TypedValue();
        getResources().getValue(2131361822, typedValue, true);
        float ratio2 = typedValue.getFloat();
        int padding2 = (int) getContext().getResources().getDimension(2131165281);
        // Same scheme as the panel image, but another 10 dp is taken off after the doubled
        // padding. Example: width 1080, ratio2 9, padding2 30, 10 dp = 30 px gives 972 − 60 − 30 =
        // 882, times 0.62135… is 548.04, so 548 px.
        int cardHeight = (int) (((int) (GeneralUtils.screenWidth * (ratio2 / 10.0) - (padding2 << 1))
                - GeneralUtils.dpToPx(10)) * 0.6213592233009708);
        String tag1 = TAG;
        LogUtil.debug();
        cardAdapter.cardHeight = cardHeight;
        cardAdapter.listener = new PayV1CardAdapter.CustomCardListItemListener() {
            // Moves the highlight at once, before the details arrive. Known details are shown
            // directly; otherwise they are fetched. showDialog is true here, so status dialogs
            // appear only for a user tap. If the detail query fails, its callback is never run, so
            // the highlight moves but the panel keeps the previous card.
            @Override
            public void onItemClick(int pos, boolean isSelected) {
                updateCardSelection(pos);
                String cardNo = cardList.get(pos).getCardNo();
                QueryCardResult.OTGCard card = findCard(cardNo);
                if (card != null) {
                    showCard(card, pos, true);
                    return;
                }
                queryCardDetail(cardNo, new CardDetailCallback() {
                    @Override
                    public void onCardDetail(QueryCardResult.OTGCard detailCard) {
                        if (detailCard != null) {
                            showCard(detailCard, pos, true);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(cardAdapter);

        String tag2 = TAG;
        LogUtil.debug();
        loadCardList(false);
        return rootView;
    }

    /**
     * Marks only the element at pos as selected and clears the rest; a pos outside the list clears
     * them all. With a null or empty list the loop is skipped. The adapter then gets the same list
     * reference and redraws every row.
     */
    private void updateCardSelection(int pos) {
        if (Objects.requireNonNullElse(cardList, new ArrayList<>(0)).size() > 0) {
            for (int i = 0; i < cardList.size(); i++) {
                if (pos == i) {
                    cardList.get(i).setSelected(true);
                } else {
                    cardList.get(i).setSelected(false);
                }
            }
        }

        cardAdapter.cardList = cardList;
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses what the panel shows: the current selection if there is one, otherwise the first
     * card of the list, taken from findCard or from a detail query. With no cards it only loads
     * the history of the current tab.
     */
    final void showSelectedCard() {
        String tag = TAG;
        LogUtil.debug();
        QueryCardResult.OTGCard card = selectedCard;
        if (card == null) {
            if (cardList == null || cardList.isEmpty()) {
                selectTab(historyFilter);
                return;
            }
            QueryCardResult.OTGCard foundCard = findCard(cardList.get(0).getCardNo());
            if (foundCard == null) {
                // The detail query replies later, so selectTab at the end of this method runs
                // before this card appears. A failed query never reaches this callback, which
                // leaves selectedCard null.
                queryCardDetail(cardList.get(0).getCardNo(), new CardDetailCallback() {
                    @Override
                    public void onCardDetail(QueryCardResult.OTGCard detailCard) {
                        hideWaitingAnimation();
                        if (detailCard == null) {
                            hideWaitingAnimation();
                            return;
                        }
                        selectedCard = detailCard;
                        selectedPosition = 0;
                        showCard(selectedCard, selectedPosition, false);
                    }
                });
            } else {
                selectedCard = foundCard;
                selectedPosition = 0;
                showCard(foundCard, 0, false);
            }
        } else {
            showCard(card, selectedPosition, false);
        }
        selectTab(historyFilter);
    }

    /**
     * The highlight and the selected fields are updated first, so the refresh button and any QR
     * request use this card. Only the normal status sets isSuccess and leads to a new code. Every
     * other status blanks the hint and puts the status text in the message area instead. Dialogs
     * are shown only when showDialog is true, which is the case for list taps.
     */
    final void showCard(QueryCardResult.OTGCard card, int pos, boolean showDialog) {
        String tag = TAG;
        LogUtil.debug();
        updateCardSelection(pos);
        selectedCard = card;
        selectedPosition = pos;
        cardTypeText.setText(CardUtil.formatCardNo(card.getCardNo()));
        cardNicknameText.setText(card.getCardNickName());
        cardExtraText2.setText(CardUtil.getCardInfoText(card, getContext()));
        CardUtil.loadCardImage(card, cardImageView);
        boolean isSuccess = false;
        // The status label is shown by default and hidden only for a normal card, which also gets
        // full opacity.
        cardStatusText.setVisibility(View.VISIBLE);
        if (CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.normalCard)) {
            GeneralUtils.setViewAlpha(cardImageView, 1.0f);
            cardStatusText.setVisibility(View.GONE);
            isSuccess = true;
        } else if (CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.lostCard)) {
            cardStatusText.setText(getString(2131755795));
            // A lost card stays in place but is dimmed to a quarter opacity; its message is shown
            // only for a user tap.
            GeneralUtils.setViewAlpha(cardImageView, 0.25f);
            if (showDialog) {
                String message = getString(2131755796);
                if (getActivity() != null && !TextUtils.isEmpty(message))
                    ((BaseActivity) getActivity()).showMessage(message);
            }
        } else if (CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.notOpenCardNoVerificationCode)
                || CardUtil.getCardStatus(card).equals(CardUtil.CustomCardStatus.notOpenCardHaveVerificationCode)) {
            cardStatusText.setTextColor(getResources().getColor(2131099968));
            cardStatusText.setText(getString(2131755788));
            // A card not yet opened gets a fixed placeholder image and a colored status label,
            // whether or not a verification code exists.
            cardImageView.setImageDrawable(getResources().getDrawable(2131231369));

            if (showDialog) {
                String message = getString(2131755785);
                if (getActivity() != null && !TextUtils.isEmpty(message))
                    ((BaseActivity) getActivity()).showMessage(message);
            }
        } else if (showDialog) {
            String title = getString(2131755791);
            String mainText = getString(2131755068);
            String btnText = getString(2131755797);
            MessageDialogUtil.showMessageDialog(getActivity(), title, mainText, btnText, new MsgDialogBtnListener() {
                @Override
                public void onClick() {
                    openCardManage(card);
                }
            });
        }

        // The message and hint are reset and any running countdown is stopped, so a timer started
        // for an earlier card no longer updates the hint or fires a refresh.
        messageLayout.setVisibility(View.VISIBLE);
        messageText.setText(" ");
        //timer
        if (countDownTimer != null)
            countDownTimer.cancel();
        cardHintText.setText(" ");
        if (isSuccess) {
            cardExtraText1.setVisibility(View.VISIBLE);
            String tag1 = TAG;
            LogUtil.debug();
            refreshBarcode();
        } else {
            // The status label text becomes the panel message, and the barcode controls and
            // spinner are hidden.
            String errorCode = cardStatusText.getText().toString();
            messageLayout.setVisibility(View.VISIBLE);
            messageText.setText(errorCode);
            if (countDownTimer != null)
                countDownTimer.cancel();
            cardExtraText1.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a network connection, and otherwise shows a message. The card number is handed over
     * under the "cardNo" argument, and the host activity must be a MainActivity for the cast
     * below.
     */
    final void openCardManage(QueryCardResult.OTGCard card) {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            String message = getString(2131755440);
            if (getActivity() != null && !TextUtils.isEmpty(message))
                ((BaseActivity) getActivity()).showMessage(message);
            return;
        }
        Fragment fragment = new PayManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cardNo", card.getCardNo());
        fragment.setArguments(bundle);
        ((MainActivity) getActivity()).goFragment(fragment);
    }

    /**
     * Takes one of three paths. If a list is already held, it rereads preferences. If offline, it
     * reads preferences. If online, it queries the server, with the readiness flag cleared and the
     * waiting animation shown. In every path the list is shown only when it is not null.
     */
    private void loadCardList(boolean showDialog) {
        String tag = TAG;
        LogUtil.debug();
        // requestQrCode calls this after a failed QR request; with a list already held, this
        // branch re-shows the card from preferences without a network call.
        if (cardList != null) {
            cardList = SharedPreferencesHelper.getInstance().getCardList(getContext());
            if (cardList != null) {
                showSelectedCard();
            }
            return;
        }
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            cardList = SharedPreferencesHelper.getInstance().getCardList(getContext());
            if (cardList != null) {
                showSelectedCard();
            }
        } else {
            isCardListReady = false;
            showWaitingAnimation();
            WebServiceModel.getInstance(getActivity()).queryCardList(new ResponseListener() {
                @Override
                public void onSuccess(Object o) {
                    QueryCardListResult result = (QueryCardListResult) o;
                    // The flag and gate are updated before the isAdded check, so the animation
                    // state stays right even if the fragment was removed meanwhile.
                    isCardListReady = true;
                    checkLoadingDone();
                    if (isAdded()) {
                        // Clears the selection so handleCardList chooses a card afresh from the
                        // new list, then stores the reply through CardUtil.
                        selectedCard = null;
                        selectedPosition = 0;
                        handleCardList(result);
                        CardUtil.cacheCardList(result);
                        if (false) {
                            showSelectedCard();
                        }
                    }
                }

                @Override
                public void onFailure(BaseResult result, Throwable t) {
                    // On failure, the cached list is shown if the fragment is still attached, and
                    // then the error is reported. handleError is wrapped so an exception there
                    // does not leave the callback.
                    isCardListReady = true;
                    checkLoadingDone();
                    if (isAdded()) {
                        loadCachedCardList();
                    }
                    if (result != null) {
                        try {
                            if (getActivity() != null)
                                ((BaseActivity) getActivity()).handleError(result, t);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        isLoading = false;
    }

    /**
     * The member is refreshed and saved as Gson JSON first, and only then is the code requested,
     * for whatever card is selected when the reply arrives. The spinner stays until the QR request
     * ends; a failed member query hides it and requests no code.
     */
    final void refreshBarcode() {
        String tag = TAG;
        LogUtil.debug();
        progressBar.setVisibility(View.VISIBLE);
        WebServiceModel.getInstance(getActivity()).queryMember(new ResponseListener() {
            @Override
            public void onSuccess(Object o) {
                QueryMember member = (QueryMember) o;
                SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(member));
                requestQrCode(selectedCard);
            }

            @Override
            public void onFailure(BaseResult result, Throwable t) {
                if (result != null) {
                    try {
                        if (getActivity() != null)
                            ((BaseActivity) getActivity()).handleError(result, t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Tab 0 loads payments for the held card numbers, tab 1 the transaction history, and tab 2 the
     * charge history; any other index does nothing. Each successful reply replaces that tab's list
     * and draws it through showHistory.
     */
    private void selectTab(int position) {
        if (position == 0) {
            loadPaymentHistory(position);
        } else if (position == 1) {
            showWaitingAnimation();
            QueryTransactionHistoryRequest request = new QueryTransactionHistoryRequest();
            WebServiceModel.getInstance(getActivity()).queryTransactionHistory(new ResponseListener() {
                @Override
                public void onSuccess(Object o) {
                    QueryTransactionHistoryResult result = (QueryTransactionHistoryResult) o;
                    historyList = result.getHistoryList();
                    showHistory(position);
                    isHistoryReady = true;
                    checkLoadingDone();
                }

                @Override
                public void onFailure(BaseResult result, Throwable t) {
                    if (result != null) {
                        try {
                            if (getActivity() != null)
                                ((BaseActivity) getActivity()).handleError(result, t);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    showHistoryError();
                    isHistoryReady = true;
                    checkLoadingDone();
                }
            });
        } else if (position == 2) {
            // this history is only offered to gold members
            if (!SharedPreferencesHelper.getInstance().getMemberLevel().equals("Gold Level")
                    && !SharedPreferencesHelper.getInstance().getMemberLevel().equals(GlobalClass.MemberLevel.GOLD)) {
                historyContentLayout.setVisibility(View.GONE);
                historyErrorLayout.setVisibility(View.VISIBLE);
                historyErrorText.setText(getString(2131756060));
                return;
            }
            showWaitingAnimation();
            QueryTransactionHistoryRequest request = new QueryTransactionHistoryRequest();
            WebServiceModel.getInstance(getActivity()).queryChargeHistory(new ResponseListener() {
                @Override
                public void onSuccess(Object o) {
                    QueryTransactionHistoryResult result = (QueryTransactionHistoryResult) o;
                    historyListSecond = result.getHistoryList();
                    showHistory(position);
                    isHistoryReady = true;
                    checkLoadingDone();
                }

                @Override
                public void onFailure(BaseResult result, Throwable t) {
                    if (result != null) {
                        try {
                            if (getActivity() != null)
                                ((BaseActivity) getActivity()).handleError(result, t);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    showHistoryError();
                    isHistoryReady = true;
                    checkLoadingDone();
                }
            });
        }
    }

    /**
     * Sends the numbers of every held card in one request, marks the history as not ready and
     * shows the animation until the reply arrives.
     */
    private void loadPaymentHistory(int tab) {
        showWaitingAnimation();
        isHistoryReady = false;
        ArrayList<String> list = new ArrayList<>();
        // requireNonNullElse supplies an empty list while no cards are loaded, so the request then
        // carries an empty card list instead of throwing.
        for (int i = 0; i < Objects.requireNonNullElse(cardList, new ArrayList<>(0)).size(); i++) {
            list.add(cardList.get(i).getCardNo());
        }
        RequestPaymentTransactionHistory request = new RequestPaymentTransactionHistory();
        request.cardNoList = list;
        WebServiceModel.getInstance(getActivity()).queryPaymentHistory(request, new ResponseListener() {
            private ResponseListener nextListener = null;

            @Override
            public void onSuccess(Object o) {
                QueryPaymentHistoryResult result = (QueryPaymentHistoryResult) o;
                paymentHistoryList = result.getTxnList();
                showHistory(tab);
                ResponseListener listener = nextListener;
                if (listener != null) {
                    listener.onSuccess(result);
                }
                isHistoryReady = true;
                checkLoadingDone();
            }

            @Override
            public void onFailure(BaseResult result, Throwable t) {
                if (result != null) {
                    try {
                        if (getActivity() != null)
                            ((BaseActivity) getActivity()).handleError(result, t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showHistoryError();
                isHistoryReady = true;
                checkLoadingDone();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setScreenPaused(false);
        refreshButton.callOnClick();
        GeneralUtils.setScreenBrightness(getActivity(), 1.0f);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null)
            countDownTimer.cancel();
        setScreenPaused(true);
        GeneralUtils.setScreenBrightness(getActivity(), -1.0f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Runs only while the fragment is attached. On success, the payment type list and name are
     * stored as JSON when present, and the callback receives the card from the reply, which may be
     * null. On failure, only the error is reported and the callback is never run.
     */
    final void queryCardDetail(String cardNo, CardDetailCallback callback) {
        if (isAdded() && !isDetached()) {
            showWaitingAnimation();
            WebServiceModel.getInstance(requireContext()).queryCardDetail(cardNo, new ResponseListener() {
                @Override
                public void onSuccess(Object o) {
                    QueryCardDetailResult result = (QueryCardDetailResult) o;
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    // Checked again because the reply arrives later; if the fragment has been
                    // removed by then, nothing is stored and the callback is skipped.
                    if (isAdded() && !isDetached()) {
                        Gson gson = new Gson();
                        if (result.getPaymentTypeList() != null) {
                            String json = gson.toJson(result.getPaymentTypeList());
                            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                            requireContext();
                            helper.savePaymentTypeList(json);
                        }
                        if (result.getPaymentTypeName() != null) {
                            String json = gson.toJson(result.getPaymentTypeName());
                            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                            requireContext();
                            helper.savePaymentTypeName(json);
                        }
                        callback.onCardDetail(result.getCardVO());
                    }
                }

                @Override
                public void onFailure(BaseResult result, Throwable t) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    if (result != null) {
                        try {
                            if (getActivity() != null)
                                ((BaseActivity) getActivity()).handleError(result, t);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Linear search using TextUtils.equals, which also treats two nulls as equal. Null entries are
     * skipped and the first match wins. Example: candidates with numbers "1234" and "5678",
     * searched with "5678", return the second card.
     */
    private QueryCardResult.OTGCard findCard(String cardNo) {
        QueryCardResult.OTGCard result = null;
        if (cardCandidates.isEmpty()) {
            return null;
        }

        for (QueryCardResult.OTGCard otgCard : cardCandidates) {
            if (otgCard != null && TextUtils.equals(otgCard.getCardNo(), cardNo)) {
                result = otgCard;
                break;
            }
        }

        return result;
    }

    /**
     * Does nothing when detached or when card is null, and shows a message when offline. The
     * merchant, terminal, store and device ids come from QR settings stored in preferences and
     * parsed by Gson. A stored entry must exist, because Gson returns null for a null string and
     * the field reads below would then throw.
     */
    private void requestQrCode(QueryCardResult.OTGCard card) {
        final Context context = getContext();
        if (context != null) {
            if (!NetUtil.isNetworkAvailable(context)) {
                String message = getString(2131755440);
                if (getActivity() != null && !TextUtils.isEmpty(message))
                    ((BaseActivity) getActivity()).showMessage(message);
                return;
            }

            if (card != null) {
                QrCodeItem cachedItem = GlobalClass.qrCodeItem;
                Object[] args = {SharedPreferencesHelper.getInstance()};
                int first = NoiseKey.next();
                int second = NoiseKey.next();
                int third = NoiseKey.next();
                String json = (String) SharedPreferencesHelper.getQrCodeItemJson(NoiseKey.next(),
                        first, 1512828263, third, args, -1512828249, second);
                QrCodeItem qrCodeItem = new Gson().fromJson(json, QrCodeItem.class);

                QrCodeRequest request = new QrCodeRequest();
                request.cardNo = card.getCardNo();
                request.merchantId = qrCodeItem.merchantId;
                request.terminalId = qrCodeItem.terminalId;
                request.storeId = qrCodeItem.storeId;
                request.expireDate = card.getCardExpireDate();
                // The card number, expiry date and validation code come from the card, and the
                // member token from preferences.
                request.validationCode = card.getValidationCode();//cvc
                request.memberToken = SharedPreferencesHelper.getInstance().getMemberToken();
                request.deviceId = qrCodeItem.deviceId;
                WebServiceModel.getInstance(getActivity()).queryQrCode(request, new ResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The spinner is hidden first. The reply is encoded as a QR_CODE bitmap of
                        // imageSize square. On a WriterException, the old image stays and the
                        // timer still starts.
                        progressBar.setVisibility(View.GONE);
                        QrCodeResult qrCode = (QrCodeResult) o;
                        try {
                            qrCodeImage.setImageBitmap(PDF417BarCodeUtils.encode(qrCode.getQrcodeString(), BarcodeFormat.QR_CODE, imageSize, imageSize));
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                        startBarcodeTimer();
                    }

                    @Override
                    public void onFailure(BaseResult result, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        if (result != null) {
                            try {
                                if (getActivity() != null)
                                    ((BaseActivity) getActivity()).handleError(result, t);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Shows a blank message and stops the timer. loadCardList(false) then
                        // re-shows the selected card, and for a normal card that leads back to
                        // refreshBarcode and another request.
                        showBarcodeMessage(" ");
                        loadCardList(false);
                    }
                });
            }
        }
    }

    /**
     * Example: the card list has arrived but the tab 0 payment request is still pending, so the
     * animation stays until that reply sets isHistoryReady.
     */
    private void checkLoadingDone() {
        String tag = TAG;
        LogUtil.debug();
        String tag1 = TAG;
        boolean cardReady = isCardListReady;
        LogUtil.debug();
        String tag2 = TAG;
        boolean historyReady = isHistoryReady;
        LogUtil.debug();
        if (isCardListReady && isHistoryReady) {
            hideWaitingAnimation();
        }
    }

    /**
     * Same as the offline branch of loadCardList: the list is shown only if preferences hold one.
     */
    private void loadCachedCardList() {
        cardList = SharedPreferencesHelper.getInstance().getCardList(getContext());
        if (cardList != null) {
            showSelectedCard();
        }
    }

    /**
     * After filtering, a list of two or more cards whose first card is invalid switches to the
     * first valid card from index 1 onward. Example: invalid, invalid, valid gives position 2 and
     * the third card's number. A single invalid card, or a list with no valid card, leaves cardNo
     * empty and goes through showSelectedCard.
     */
    private void handleCardList(QueryCardListResult result) {
        cardList = CardUtil.filterCardList(result.getCardList(), null);

        // when the first card is not valid, switch to the first valid one
        String cardNo = "";
        int validPosition = 0;
        if (cardList == null || cardList.size() <= 1 || cardList.get(0).isValid()) {
        } else {
            for (int i = 1; i < cardList.size(); i++) {
                if (!cardList.get(i).isValid())
                    continue;
                cardNo = cardList.get(i).getCardNo();
                validPosition = i;
                break;
            }
        }
        if (!TextUtils.isEmpty(cardNo)) {
            final String defaultCardNo = cardNo;
            final int defaultPosition = validPosition;
            hideWaitingAnimation();
            showWaitingAnimation();
            // Makes the chosen card the server-side default before showing it at its own position
            // in the list.
            WebServiceModel.getInstance(getActivity()).updateDefaultCard(cardNo, new ResponseListener() {
                @Override
                public void onSuccess(Object o) {
                    hideWaitingAnimation();
                    QueryCardResult.OTGCard defaultCard = findCard(defaultCardNo);
                    if (defaultCard != null) {
                        showCard(defaultCard, defaultPosition, false);
                    } else {
                        queryCardDetail(defaultCardNo, new CardDetailCallback() {
                            @Override
                            public void onCardDetail(QueryCardResult.OTGCard detailCard) {
                                hideWaitingAnimation();
                                if (detailCard != null) {
                                    showCard(detailCard, defaultPosition, false);
                                }
                            }
                        });
                    }
                    // The history is reloaded right after display starts, without waiting for a
                    // detail query.
                    selectTab(historyFilter);
                }

                @Override
                public void onFailure(BaseResult result, Throwable t) {
                    hideWaitingAnimation();
                    // selectedCard was cleared in loadCardList, so this falls back to the first
                    // card in the list even though it is invalid.
                    showSelectedCard();
                    if (result != null) {
                        try {
                            if (getActivity() != null)
                                ((BaseActivity) getActivity()).handleError(result, t);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return;
        }
        // No switch is needed: show the current or first card, then drop the animation.
        showSelectedCard();
        hideWaitingAnimation();
    }

    /**
     * The message follows historyFilter, not the request that failed. The two match because
     * selectTab is called with historyFilter, or after onPageSelected has set it. An index outside
     * 0 to 2 gives an empty text.
     */
    private void showHistoryError() {
        historyContentLayout.setVisibility(View.GONE);
        historyErrorLayout.setVisibility(View.VISIBLE);
        int tab = historyFilter;
        String message = tab == 0 ? getString(2131756063)
                : tab == 1 ? getString(2131756058) : tab == 2 ? getString(2131756054) : "";
        historyErrorText.setText(message);
    }

    private void showBarcodeMessage(String message) {
        messageLayout.setVisibility(View.VISIBLE);
        messageText.setText(message);
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * One timer is reused: 60 seconds in 1-second ticks, and cancel before start restarts a
     * running count from 60. A tick at 59400 ms shows "59". On finish, a new code is requested for
     * the card selected then, and success restarts the timer, giving a fresh code about every
     * minute while visible.
     */
    private void startBarcodeTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    cardHintText.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    requestQrCode(selectedCard);
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.start();
        messageLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the list and adds at most five rows. After 64 ms, the content area is shown if any
     * row was added, and otherwise the tab's error message. Exceptions while building rows are
     * caught and go no further.
     */
    private void showHistory(int tab) {
        try {
            historyListLayout.removeAllViews();
            int count = 0;
            if (tab == 0) {
                for (int i = 0; i < paymentHistoryList.size(); i++) {
                    View view = PayHistoryUtil.createPaymentHistoryView(paymentHistoryList.get(i).getTxnVO(), getContext());
                    // only the latest five records are shown
                    if (count < 5) {
                        historyListLayout.addView(view);
                        count++;
                    }
                }
            } else if (tab == 1 || tab == 2) {
                // Tab 1 draws the transaction list and tab 2 the charge list, using the same row
                // builder.
                ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> list = historyList;
                if (tab == 2) {
                    list = historyListSecond;
                }
                for (int i = 0; i < list.size(); i++) {
                    View view = PayHistoryUtil.createTransactionHistoryView(list.get(i), getContext());
                    if (count < 5) {
                        historyListLayout.addView(view);
                        count++;
                    }
                }
            }
            final int shownCount = count;
            historyContentLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shownCount > 0) {
                        historyContentLayout.setVisibility(View.VISIBLE);
                        historyErrorLayout.setVisibility(View.GONE);
                    } else {
                        showHistoryError();
                    }
                }
            }, 64L);
        } catch (Exception e) {
            getTag();
        }
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final MainButtonListener getMainButtonListener() {
        return null;
    }
}
