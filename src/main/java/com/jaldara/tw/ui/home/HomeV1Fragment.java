/*
 * Builds and keeps current the home screen: greeting, reward status bar, reusable-cup notice,
 * order status, stamp indicator, two auto-looping card carousels, a product pager and an emergency
 * popup. onResume starts several independent queries. Each answer stores its result in a field,
 * sets its own loaded flag and calls refreshIfReady. That method hides the loading view once every
 * flag needed for the current login state is set, and calls updateViews in every case. updateViews
 * redraws each section from the fields, so it runs many times per resume; one-shot flags such as
 * rewardViewShown, cardMessageShown, orderDisplayed and emergencyShown keep it from rebuilding
 * views or repeating dialogs. Clicks asked for before the reward view exists wait in
 * pendingAction, card details are cached with shared in-flight requests, and a CountDownTimer
 * re-queries pick-up times while an order is in progress.
 */
package com.jaldara.tw.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baiiu.autoloopviewpager.AutoLoopViewPager;
import com.baiiu.autoloopviewpager.autoscroll.AutoScrollViewPager;
import com.baiiu.autoloopviewpager.loopvp.LoopViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.HomeProductAdapter;
import com.jaldara.tw.adapter.HomeV1FeedCardAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.CircleItem;
import com.jaldara.tw.items.shareperference.RewardExpDateItem;
import com.jaldara.tw.listener.CardDetailCallback;
import com.jaldara.tw.listener.MainButton2Listener;
import com.jaldara.tw.listener.LocationResultListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.RewardHistoryCallback;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.FeedCardCallback;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.callback.HomeProductCallback;
import com.jaldara.tw.net.callback.PopupBannerCallback;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.request.QueryRewardRequest;
import com.jaldara.tw.net.request.QueryTransactionHistoryRequest;
import com.jaldara.tw.net.request.RequestPickUpTime;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.BorrowQueryResult;
import com.jaldara.tw.net.result.EmergencyResult;
import com.jaldara.tw.net.result.FeedCardResult;
import com.jaldara.tw.net.result.HomeProductResult;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.net.result.OrderPickUpTimeResult;
import com.jaldara.tw.net.result.QueryCardDetailResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.QueryGreetingsResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.net.result.StoreEventResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.account.SignUpFragment;
import com.jaldara.tw.ui.dialog.EmergencyDialogFragment;
import com.jaldara.tw.ui.dialog.RewardHistoryDialogFragment;
import com.jaldara.tw.ui.inbox.InboxFragment;
import com.jaldara.tw.ui.inbox.NoticeFragment;
import com.jaldara.tw.ui.pay.PayHistoryListFragment;
import com.jaldara.tw.ui.setting.SettingFragment;
import com.jaldara.tw.ui.tutorial.TutorialFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.InboxUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.RewardUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.RequestBody;

public class HomeV1Fragment extends BaseFragment {

    /**
     * Set in the member-level answer of onResume by GlobalClass.getMemberLevel, from the
     * membership level string and the anniversary date. updateViews uses it to choose between the
     * detail view and the stars view of the reward status bar.
     */
    GlobalClass.MemberLevel memberLevel;
    // height of the header, measured on layout
    int headerHeight;
    /**
     * Its scroll listener compares scrollY with headerHeight to decide whether the floating copy
     * of the header is shown.
     */
    private View scrollView;
    private CustomTextView borrowTitleText;
    private CustomTextView greetingText;
    private CustomTextView floatingMoreText;
    private View borrowCloseButton;
    private View borrowNoticeView;
    /**
     * Rebuilt on every successful reward query: RewardUtil.splitRewardsByStatus fills it, together
     * with pendingRewards and otherRewards, from the sorted list. Its size goes into the reward
     * status bar, and its entries are checked for rewards about to expire.
     */
    ArrayList<QueryRewardResult.QueryReward> activeRewards;
    /**
     * Queried only while null, so after the first successful answer later resumes reuse it.
     * updateViews still recounts the cups from it on every pass.
     */
    private BorrowQueryResult borrowQueryResult;
    private ImageView floatingMessageIcon;
    private View floatingNoStampView;
    private View headerNoStampView;
    private ImageView headerMessageIcon;
    /**
     * True while the scroll offset is greater than headerHeight; updateFloatingHeader and
     * onCreateView read it to set the floating header's visibility.
     */
    boolean showFloatingHeader;
    private ImageView floatingStampIcon;
    private ImageView headerStampIcon;
    private View floatingStampButton;
    private View headerStampButton;
    private ImageView headerEmojiImage;
    private LinearLayout primaryCircleLayout;
    private View floatingMessageButton;
    /**
     * Filled from GlobalClass for members or guests in onCreateView; each item becomes a circle
     * view whose click goes through onCircleItemClick.
     */
    private ArrayList<CircleItem> circleItems;
    private CircleIndicator feedCardIndicator;
    /**
     * Created on first use and then reused: each popup chosen by updateViews replaces its
     * emergencyResult, and its bitmap when there is one, before it is shown.
     */
    private EmergencyDialogFragment emergencyDialogFragment;
    private CircleIndicator themeCardIndicator;
    private CircleIndicator productIndicator;
    /**
     * Queried in onResume only while null, so once an answer arrives it is kept for the life of
     * this fragment. updateViews sorts it in place.
     */
    private ArrayList<EmergencyResult> emergencyResults;
    private HomeProductAdapter.ItemClickListener homeProductItemClickListener;
    private HomeV1FeedCardAdapter feedCardAdapter;
    private int productPageWidth;
    private int productPageHeight;
    private HomeProductAdapter homeProductAdapter;
    // loaded flags: the loading view is hidden once every query is back
    boolean borrowLoaded;
    boolean rewardLoaded;
    private HomeV1FeedCardAdapter themeCardAdapter;
    private LayoutInflater layoutInflater;
    boolean homeProductLoaded;
    boolean popupBannerLoaded;
    boolean greetingsLoaded;
    boolean feedCardLoaded;
    /**
     * Set once updateViews has chosen a popup and cleared only when popup banners are queried
     * again, so each answer shows its popup at most once.
     */
    private boolean emergencyShown;
    boolean storeEventLoaded;
    boolean memberLoaded;
    /**
     * Cleared by loadMember before each member query so the card message can be offered again for
     * fresh data. Set only when showCardMessage has actually changed the main buttons.
     */
    private boolean cardMessageShown;
    boolean orderLoaded;
    private boolean hasExpiringReward;
    /**
     * Cleared whenever orders or pick-up times are queried. updateViews sets it after handling the
     * order section, so the timer and the order panel are decided once per answer.
     */
    private boolean orderDisplayed;
    /**
     * Follows onResume and onPause; showCardMessage leaves the buttons alone while it is false.
     */
    private boolean isPageResumed;
    boolean ignifyLoaded;
    /**
     * Guards the reward status bar. While true, updateViews skips rebuilding the bar and the
     * anniversary and expiry checks; loadReward and the member branch of onResume clear it.
     */
    private boolean rewardViewShown;
    private CustomTextView borrowMessageText;
    private ViewPager themeCardIndicatorPager;
    private ViewPager feedCardIndicatorPager;
    private View shortcutButton3;
    private View headerActionButton;
    private View floatingActionButton;
    private View guestBanner;
    private View orderStatusView;
    private View shortcutButton2;
    private View shortcutButton7;
    private View shortcutButton1;
    private View shortcutButton4;
    private View shortcutButton6;
    private View shortcutButton5;
    private AutoLoopViewPager feedCardPager;
    View floatingHeaderView;
    private View headerView;
    private AutoLoopViewPager themeCardPager;
    private ViewPager productPager;
    /**
     * The first borrow record, in list order, that has an unreturned cup and is not overdue; its
     * overdue date fills the notice message.
     */
    private BorrowQueryResult.QueryResult.BorrowList firstBorrow;
    private View headerMessageButton;
    private RewardHistoryDialogFragment rewardHistoryDialog;
    private LinearLayout secondaryCircleLayout;
    /**
     * The histories list from the order history answer. loadPickUpTime writes status, outdoor and
     * curbside into these same objects, and hasPendingOrders reads them.
     */
    ArrayList<OrderHistoryResult.HistoryDetail> orderHistoryDetails;
    private ImageView floatingEmojiImage;
    private LinearLayout rewardContainer;
    private QueryMemberIgnifyResult memberIgnifyResult;
    private ArrayList<QueryRewardResult.QueryReward> allRewards;
    private OrderHistoryResult orderHistoryResult;
    private QueryGreetingsResult greetingsResult;
    QueryMember memberResult;
    private QueryRewardResult rewardResult;
    private CustomTextView headerMoreText;
    ArrayList<QueryRewardResult.QueryReward> pendingRewards;
    ArrayList<QueryRewardResult.QueryReward> otherRewards;
    /**
     * Started by updateViews while an order is in progress; it is cancelled in onPause, onDestroy,
     * onOrderTimerFinish, and when no order is in progress any more.
     */
    CountDownTimer orderTimer;
    /**
     * Cache of card details from queryCardDetail; findCard searches it, and onDestroy clears it.
     */
    private ArrayList<QueryCardResult.OTGCard> otgCards = new ArrayList<>();
    /**
     * Per card number: TRUE while a detail query is in flight and FALSE after it ends. While TRUE,
     * requestCardDetail queues callers instead of querying again.
     */
    private Map<String, Boolean> cardLoadingMap = new HashMap<>();
    /**
     * Callbacks waiting on an in-flight card query. They are removed and called when it succeeds,
     * and dropped without being called when it fails or the fragment is detached.
     */
    private Map<String, List<CardDetailCallback>> cardCallbackMap = new HashMap<>();
    // Action 0: nothing, 1: pay button, 2: reward button, 3: settings page, 4: inbox (opened over Home)
    private int pendingAction = 0;
    private ArrayList<StoreEventResult> storeEvents = new ArrayList<>();
    private ArrayList<FeedCardResult> feedCards = new ArrayList<>();
    private ArrayList<HomeProductResult> homeProducts = new ArrayList<>();
    private boolean isFirstLoad = true;
    private boolean isReloading = false;
    List<BorrowQueryResult.QueryResult.BorrowList> borrowList = new ArrayList<>();
    /**
     * Count of unreturned, not overdue cups, reset to zero at the start of each borrow pass in
     * updateViews.
     */
    private int borrowCupCount = 0;
    /**
     * Set only by the close button. The notice then stays hidden for this fragment instance even
     * when updateViews recounts the cups.
     */
    private boolean borrowNoticeClosed = false;
    /**
     * Replaced by a new list on each updateViews pass and given to feedCardAdapter; until then the
     * adapter holds the list it was built with.
     */
    private ArrayList<FeedCardResult> feedCardItems = new ArrayList<>();
    /**
     * Same as feedCardItems, for cards of the theme type, shown in the second carousel.
     */
    private ArrayList<FeedCardResult> themeCardItems = new ArrayList<>();
    /**
     * Last page selected in the product pager. updateViews restores it after setting a new
     * adapter, because setting an adapter moves the pager back to its first page.
     */
    private int productPosition = 0;
    /**
     * Rebuilt by each loadPickUpTime call, with one entry for every order whose status is neither
     * "3" nor "4".
     */
    private ArrayList<RequestPickUpTime> pickUpTimeRequests = null;
    /**
     * Cap on the products given to the product pager; for example, twelve loaded products give
     * eight pages.
     */
    private int maxProductCount = 8;
    private boolean isDataChanged = false;
    /**
     * Set once reward history is loaded; showRewardHistoryDialog then fills the dialog from the
     * cache instead of querying. onDestroy clears it.
     */
    private boolean rewardHistoryLoaded = false;
    private boolean transactionHistoryLoaded = false;
    /**
     * Filled from the same answer as rewardHistories. It goes into the dialog's second tab, while
     * rewardHistories goes to the full history page.
     */
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> rewardHistoryPreview = new ArrayList<>();
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> transactionHistories = new ArrayList<>();
    /**
     * Filled from the same answer as transactionHistories; it goes into the dialog's first tab.
     */
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> transactionHistoryPreview = new ArrayList<>();
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> rewardHistories = new ArrayList<>();
    /**
     * Shared by both carousels: a tap passes the card's link URL to MainActivity.handleDeepLink.
     */
    private HomeV1FeedCardAdapter.ItemClickListener feedCardItemClickListener =
            card -> ((MainActivity) getActivity()).handleDeepLink(card.getLinkUrl());

    /**
     * The action is kept in the arguments and taken into pendingAction by the first onCreateView.
     */
    public static HomeV1Fragment newInstance(int action) {
        HomeV1Fragment homeFragment = new HomeV1Fragment();

        // set args
        Bundle args = new Bundle();
        // The key "action" is the one onCreateView reads and then removes from the arguments.
        args.putInt("action", action);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131492965, container, false);
        scrollView = rootView.findViewById(2131297326);
        headerView = rootView.findViewById(2131297910);
        floatingHeaderView = rootView.findViewById(2131297911);
        greetingText = (CustomTextView) rootView.findViewById(2131297577);
        // header view
        headerEmojiImage = (ImageView) headerView.findViewById(2131296751);
        headerMessageIcon = (ImageView) headerView.findViewById(2131296680);
        headerMessageButton = headerView.findViewById(2131296865);
        headerActionButton = headerView.findViewById(2131297171);
        headerStampIcon = (ImageView) headerView.findViewById(2131296682);
        headerNoStampView = headerView.findViewById(2131296681);
        headerStampButton = headerView.findViewById(2131296683);
        headerMoreText = (CustomTextView) headerView.findViewById(2131297576);
        // floating header view: same layout, shown while scrolling
        floatingEmojiImage = (ImageView) floatingHeaderView.findViewById(2131296751);
        floatingMessageIcon = (ImageView) floatingHeaderView.findViewById(2131296680);
        floatingMessageButton = floatingHeaderView.findViewById(2131296865);
        floatingActionButton = floatingHeaderView.findViewById(2131297171);
        floatingNoStampView = floatingHeaderView.findViewById(2131296681);
        floatingStampIcon = (ImageView) floatingHeaderView.findViewById(2131296682);
        floatingStampButton = floatingHeaderView.findViewById(2131296683);
        floatingMoreText = (CustomTextView) floatingHeaderView.findViewById(2131297576);
        rewardContainer = (LinearLayout) rootView.findViewById(2131296894);
        guestBanner = rootView.findViewById(2131297870);
        primaryCircleLayout = (LinearLayout) rootView.findViewById(2131296785);
        secondaryCircleLayout = (LinearLayout) rootView.findViewById(2131296786);
        // reusable cup notice
        borrowNoticeView = rootView.findViewById(2131297892);
        borrowTitleText = (CustomTextView) borrowNoticeView.findViewById(2131297701);
        borrowMessageText = (CustomTextView) borrowNoticeView.findViewById(2131297698);
        borrowCloseButton = borrowNoticeView.findViewById(2131296372);
        feedCardPager = (AutoLoopViewPager) rootView.findViewById(2131297923);
        feedCardIndicatorPager = (ViewPager) rootView.findViewById(2131297925);
        feedCardIndicator = (CircleIndicator) rootView.findViewById(2131296485);
        themeCardPager = (AutoLoopViewPager) rootView.findViewById(2131297924);
        themeCardIndicatorPager = (ViewPager) rootView.findViewById(2131297926);
        themeCardIndicator = (CircleIndicator) rootView.findViewById(2131296486);
        productPager = (ViewPager) rootView.findViewById(2131297929);
        productIndicator = (CircleIndicator) rootView.findViewById(2131296484);
        shortcutButton1 = rootView.findViewById(2131297903);
        shortcutButton2 = rootView.findViewById(2131297905);
        shortcutButton3 = rootView.findViewById(2131297901);
        shortcutButton4 = rootView.findViewById(2131297904);
        shortcutButton5 = rootView.findViewById(2131297908);
        shortcutButton6 = rootView.findViewById(2131297906);
        shortcutButton7 = rootView.findViewById(2131297907);
        orderStatusView = rootView.findViewById(2131297874);

        // Values 1 and 2 wait in pendingAction until updateViews has built the reward bar; values
        // 3 and 4 are handled just below.
        if (getArguments() != null) {
            pendingAction = getArguments().getInt("action", 0);
            // taken once: the view built again when Home is shown again repeats no action
            getArguments().remove("action");
        }
        if (pendingAction == 3 || pendingAction == 4) {
            // added once Home is in place, so that Home is the screen below it (rebuilt when it closes)
            Fragment page = pendingAction == 3 ? new SettingFragment() : new InboxFragment();
            rootView.post(() -> ((MainActivity) getActivity()).addFragment(page));
        }
        // Runs on every view creation, after the views are looked up; its return value is ignored
        // here.
        handlePushMessage();

        // Re-read after every layout pass, so headerHeight follows the header's current height,
        // which the scroll listener uses as its threshold.
        floatingHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> headerHeight = headerView.getHeight());
        // For example, with a 300 px header, scrollY 301 shows the floating header and scrollY 300
        // hides it.
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            showFloatingHeader = scrollY > headerHeight;
            updateFloatingHeader();
        });
        // When the view is rebuilt, the floating header takes the state the field still holds from
        // earlier scrolling.
        if (showFloatingHeader) {
            floatingHeaderView.setVisibility(View.VISIBLE);
        } else {
            floatingHeaderView.setVisibility(View.GONE);
        }

        // Both rows are emptied before they are filled, so building the view again does not add a
        // second set of circles.
        primaryCircleLayout.removeAllViews();
        secondaryCircleLayout.removeAllViews();
        getContext().getResources().getDimension(2131165285);
        // Members get their circles split over two rows by type, and the member message icon;
        // guests take the else branch.
        if (StarbucksApplication.isLoggedIn()) {
            circleItems = GlobalClass.getMemberCircleItems(getContext());
            for (int i = 0; i < Objects.requireNonNullElse(circleItems, new ArrayList<>(0)).size(); i++) {
                CircleItem item = circleItems.get(i);
                // order related items go to the first row, the rest to the second row
                if (item.type != GlobalClass.CircleItemType.MOP
                        && item.type != GlobalClass.CircleItemType.EGIFT
                        && item.type != GlobalClass.CircleItemType.GOLD_REWARD_REDEEM) {
                    View circleView = GlobalClass.createCircleItemView(getContext(),
                            (int) (GeneralUtils.screenWidth * GlobalClass.MEMBER_CIRCLE_ITEM_RATIO),
                            (int) (GeneralUtils.screenWidth * GlobalClass.MEMBER_CIRCLE_ICON_RATIO),
                            item.icon, item.title, () -> onCircleItemClick(item));
                    // The type tag lets updateViews find the reusable-cup circle in the second row
                    // and change its icon.
                    circleView.setTag(item.type);
                    secondaryCircleLayout.addView(circleView);
                } else {
                    View circleView = GlobalClass.createCircleItemView(getContext(),
                            (int) (GeneralUtils.screenWidth * GlobalClass.MEMBER_CIRCLE_ITEM_RATIO),
                            (int) (GeneralUtils.screenWidth * GlobalClass.MEMBER_CIRCLE_ICON_RATIO),
                            item.icon, item.title, () -> onCircleItemClick(item));
                    circleView.setTag(item.type);
                    primaryCircleLayout.addView(circleView);
                }
            }
            floatingMessageIcon.setImageResource(2131231010);
            headerMessageIcon.setImageResource(2131231010);
        } else {
            // Guests get all circles in the first row, sized by the guest ratios and without tags,
            // plus a second main button that opens the sign-up page.
            circleItems = GlobalClass.getGuestCircleItems(getContext());
            for (int i = 0; i < Objects.requireNonNullElse(circleItems, new ArrayList<>(0)).size(); i++) {
                CircleItem item = circleItems.get(i);
                View circleView = GlobalClass.createCircleItemView(getContext(),
                        (int) (GeneralUtils.screenWidth * GlobalClass.GUEST_CIRCLE_ITEM_RATIO),
                        (int) (GeneralUtils.screenWidth * GlobalClass.GUEST_CIRCLE_ICON_RATIO),
                        item.icon, item.title, () -> onCircleItemClick(item));
                primaryCircleLayout.addView(circleView);
            }
            circleItems = GlobalClass.getGuestCircleItems(getContext());
            headerMessageIcon.setImageResource(2131231007);
            floatingMessageIcon.setImageResource(2131231007);
            ((MainActivity) getActivity()).setSecondButton(getString(2131756217),
                    () -> ((MainActivity) getActivity()).addFragment(new SignUpFragment()));
        }
        // Kept for the adapters, including the product adapter that updateViews creates again on
        // each pass.
        layoutInflater = (LayoutInflater) getContext().getSystemService("layout_inflater");

        // feed cards
        int cardHeight = GeneralUtils.screenWidth * GlobalClass.FEED_CARD_HEIGHT_RATIO
                / GlobalClass.FEED_CARD_WIDTH_RATIO;
        // Both carousels use the same card height: screen width times FEED_CARD_HEIGHT_RATIO,
        // divided by FEED_CARD_WIDTH_RATIO. Multiplying first means the integer division truncates
        // only the final result.
        feedCardAdapter = new HomeV1FeedCardAdapter(layoutInflater,
                getContext(), feedCardItems, cardHeight, feedCardItemClickListener);
        feedCardPager.getLayoutParams().height = cardHeight;
        LoopViewPager feedLoopPager = feedCardPager;
        // The carousel passes each selected position to a separate indicator pager, and the
        // CircleIndicator bound to that pager in updateViews draws the dots.
        ViewPager.OnPageChangeListener feedCardPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                feedCardIndicatorPager.setCurrentItem(position);
            }
        };
        feedLoopPager.addOnPageChangeListener(feedCardPageListener);

        // theme product cards
        themeCardAdapter = new HomeV1FeedCardAdapter(layoutInflater,
                getContext(), themeCardItems, cardHeight, feedCardItemClickListener);
        // The theme carousel is wired the same way as the feed carousel, with its own indicator
        // pager.
        themeCardPager.getLayoutParams().height = cardHeight;
        LoopViewPager themeLoopPager = themeCardPager;
        ViewPager.OnPageChangeListener themeCardPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                themeCardIndicatorPager.setCurrentItem(position);
            }
        };
        themeLoopPager.addOnPageChangeListener(themeCardPageListener);

        // recommended products
        int padding = GeneralUtils.dpToPx(16);
        // Product pages are square at 45 percent of the screen width; for example, a 1080 px wide
        // screen gives 486 px pages.
        productPageHeight = productPageWidth = (int) (GeneralUtils.screenWidth * 0.45F);
        productPager.getLayoutParams().height = productPageHeight;
        homeProductAdapter = new HomeProductAdapter(layoutInflater,
                getContext(), homeProducts, productPageWidth,
                productPageHeight, homeProductItemClickListener);
        // Left padding only, with clipToPadding off, lets the neighbouring pages draw into the
        // padding area.
        productPager.setPadding(padding, 0, 0, 0);
        productPager.setClipToPadding(false);
        productPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                productPosition = position;
            }
        });
        // Each page is moved left by padding times its position offset. For example, if padding
        // works out to 48 px, the page one step to the right (position 1) moves 48 px left, closer
        // to the current page.
        productPager.setPageTransformer(false, (page, position) -> page.setTranslationX(-padding * position));

        // shortcut buttons
        int horizontalPadding = (int) getActivity().getResources().getDimension(2131165285);
        // Buttons are square. Their side is the width between the two side paddings divided by
        // 4.2; for example, a 1080 px screen with 48 px padding gives (1080 - 96) / 4.2, which is
        // 234 px after the int cast.
        int buttonSize = (int) ((GeneralUtils.screenWidth - (horizontalPadding << 1)) / 4.2);
        shortcutButton1.getLayoutParams().width = buttonSize;
        shortcutButton1.getLayoutParams().height = buttonSize;
        shortcutButton2.getLayoutParams().width = buttonSize;
        shortcutButton2.getLayoutParams().height = buttonSize;
        shortcutButton3.getLayoutParams().width = buttonSize;
        shortcutButton3.getLayoutParams().height = buttonSize;
        shortcutButton4.getLayoutParams().width = buttonSize;
        shortcutButton4.getLayoutParams().height = buttonSize;
        shortcutButton5.getLayoutParams().width = buttonSize;
        shortcutButton5.getLayoutParams().height = buttonSize;
        shortcutButton6.getLayoutParams().width = buttonSize;
        shortcutButton6.getLayoutParams().height = buttonSize;
        shortcutButton7.getLayoutParams().width = buttonSize;
        shortcutButton7.getLayoutParams().height = buttonSize;

        // first time launch: home tutorial
        if (!SharedPreferencesHelper.getInstance().isHomeTutorialShown()) {
            // The home tutorial is added over this screen only while the helper reports it as not
            // yet shown.
            TutorialFragment tutorialFragment = new TutorialFragment();
            tutorialFragment.tutorialType = TutorialFragment.TutorialType.HOME;
            ((MainActivity) getActivity()).addFragment(tutorialFragment);
            Object[] args = {SharedPreferencesHelper.getInstance()};
            int i4 = NoiseKey.next();
            int i5 = NoiseKey.next();
            int i6 = NoiseKey.next();
            SharedPreferencesHelper.dispatch(NoiseKey.next(), i4, 1659559540, i6, args,
                    -1659559528, i5);
        }
        // All seven shortcut buttons go to onShortcutClick.
        shortcutButton1.setOnClickListener(v -> onShortcutClick());
        shortcutButton2.setOnClickListener(v -> onShortcutClick());
        shortcutButton3.setOnClickListener(v -> onShortcutClick());
        shortcutButton4.setOnClickListener(v -> onShortcutClick());
        shortcutButton5.setOnClickListener(v -> onShortcutClick());
        shortcutButton6.setOnClickListener(v -> onShortcutClick());
        shortcutButton7.setOnClickListener(v -> onShortcutClick());
        // Closing hides the notice and records it in borrowNoticeClosed, so later updateViews
        // passes do not show it again.
        borrowCloseButton.setOnClickListener(v -> {
            borrowNoticeClosed = true;
            borrowNoticeView.setVisibility(View.GONE);
        });
        // Each floating-header button forwards to the matching main-header button through
        // performClick, so each action is defined once, on the main header.
        headerMessageButton.setOnClickListener(
                v -> ((MainActivity) getActivity()).replaceFragment(new InboxFragment()));
        floatingMessageButton.setOnClickListener(v -> headerMessageButton.performClick());
        headerActionButton.setOnClickListener(
                v -> ((MainActivity) getActivity()).replaceFragment(new NoticeFragment()));
        floatingActionButton.setOnClickListener(v -> headerActionButton.performClick());
        // The stamp button opens the inbox, as the message button does.
        headerStampButton.setOnClickListener(
                v -> ((MainActivity) getActivity()).replaceFragment(new InboxFragment()));
        floatingStampButton.setOnClickListener(v -> headerStampButton.performClick());
        headerMoreText.setOnClickListener(
                v -> ((MainActivity) getActivity()).replaceFragment(new NoticeFragment()));
        floatingMoreText.setOnClickListener(v -> headerMoreText.performClick());
        homeProductItemClickListener = result -> ((MainActivity) getActivity()).handleDeepLink(result.getUrl());
        // Called with a null listener, so nothing in this class reacts to the answer.
        WebServiceModel.getInstance(getActivity()).queryNotification(null);
        return rootView;
    }

    /**
     * Only guests get a response, which is the sign-up page; for members this method returns
     * without doing anything.
     */
    private void onShortcutClick() {
        if (!isMemberLoggedIn()) {
            ((MainActivity) getActivity()).addFragment(new SignUpFragment());
        }
    }

    /**
     * Guests are sent to sign up. For members CircleItemClickListener acts by the circle's type.
     */
    private void onCircleItemClick(CircleItem item) {
        if (!isMemberLoggedIn()) {
            ((MainActivity) getActivity()).addFragment(new SignUpFragment());
        } else {
            new CircleItemClickListener(this, item).onClick(null);
        }
    }

    /**
     * Sets the fixed default greeting with emoji type 1. updateViews replaces it once both the
     * greetings and member answers are held.
     */
    private void showGreeting() {
        if (getContext() != null) {
            String message = getString(2131755280);
            setGreetingText(message, GlobalClass.getEmojiSpannable(getActivity(), message, 1), 1);
        }
    }

    // a long greeting gets the emoji shown as a separate image
    private void setGreetingText(String displayText, SpannableString spannableText, int emojiType) {
        // The spannable version carries the emoji inline and is used whenever it could be built.
        if (spannableText != null) {
            greetingText.setText(spannableText);
        } else {
            greetingText.setText(displayText);
        }
        // getLayout returns null until the text view has been laid out. A call made before then
        // only sets the text, and the emoji stays inline.
        Layout layout = greetingText.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount > 0) {
                int lastLine = lineCount - 1;
                LogUtil.trace();
                // A last line with an ellipsis count above zero means the text was cut. The plain
                // text plus trailing spaces is set instead, and the emoji moves to the image views
                // of both headers.
                if (layout.getEllipsisCount(lastLine) > 0) {
                    LogUtil.trace();
                    greetingText.setText(displayText + "                      ");
                    if (getActivity() != null) {
                        Drawable drawable = GlobalClass.getEmojiDrawable(emojiType, getActivity());
                        headerEmojiImage.setVisibility(View.VISIBLE);
                        headerEmojiImage.setImageDrawable(drawable);
                        floatingEmojiImage.setVisibility(View.VISIBLE);
                        floatingEmojiImage.setImageDrawable(drawable);
                    }
                }
            }
        }
    }

    /**
     * Offline, only a message is shown and memberLoaded is set, as no answer will come.
     */
    final void loadMember() {
        // No network: no answer will arrive, so the flag is set here to let refreshIfReady close
        // the loading view.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            memberLoaded = true;
            String msg = getString(2131755440);
            if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                ((BaseActivity) getActivity()).showMessage(msg);
            }
            return;
        }
        // Cleared so that updateViews can show the card message again for the member data that is
        // about to arrive.
        cardMessageShown = false;
        memberLoaded = false;
        showLoading();
        WebServiceModel.getInstance(getActivity()).queryMember(new ResponseListener() {
            @Override
            public final void onSuccess(Object object) {
                QueryMember member = (QueryMember) object;
                // store the member data
                SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(member));
                // Runs after the member JSON is stored; it may send the account sync described at
                // syncMemberCode.
                syncMemberCode();
                memberLoaded = true;
                memberResult = member;
                refreshIfReady();
            }

            @Override
            public final void onFailure(BaseResult baseResult, Throwable t) {
                // memberLoaded is set and the page refreshed before the error handling runs, so an
                // exception thrown there does not keep the loading view open.
                try {
                    memberLoaded = true;
                    refreshIfReady();
                    ((MainActivity) getActivity()).setSecondButton("", (MainButton2Listener) null);
                    // Only a server result is passed to handleError; a failure with a null result
                    // stays silent apart from the cleared second button.
                    if (baseResult != null) {
                        try {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).handleError(baseResult, t);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * With refresh true, the answer redraws the page through refreshIfReady and callback is not
     * called. With refresh false, only callback runs, with a null argument; the push handler uses
     * this to open the history dialog.
     */
    private void loadReward(boolean refresh, CardDetailCallback callback) {
        showLoading();
        QueryRewardRequest request = new QueryRewardRequest();
        request.queryType = "all";
        rewardLoaded = false;
        // Cleared so that updateViews rebuilds the status bar from the new reward data.
        rewardViewShown = false;
        WebServiceModel.getInstance(getActivity()).queryReward(request, new ResponseListener() {
            @Override
            public final void onSuccess(Object object) {
                QueryRewardResult result = (QueryRewardResult) object;
                rewardResult = result;
                rewardLoaded = true;
                SharedPreferencesHelper.getInstance().saveRewardJson(new Gson().toJson(result));
                // The list is sorted by RewardUtil before it is split, so each of the three lists
                // keeps that order.
                allRewards = RewardUtil.sortRewards(result.getQueryList());
                activeRewards = new ArrayList<>();
                pendingRewards = new ArrayList<>();
                otherRewards = new ArrayList<>();
                RewardUtil.splitRewardsByStatus(allRewards, activeRewards, pendingRewards, otherRewards);
                // Example: onResume passes true and the page redraws; the type "7" push passes
                // false with a callback, so the page is not refreshed from here.
                if (refresh) {
                    refreshIfReady();
                    return;
                }
                if (callback != null) {
                    callback.onCardDetail(null);
                }
            }

            @Override
            public final void onFailure(BaseResult baseResult, Throwable t) {
                // A failure still marks rewards as loaded so the loading view can close; the
                // reward lists keep whatever they held before.
                rewardLoaded = true;
                refreshIfReady();
                if (baseResult != null) {
                    try {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(baseResult, t);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Queries the current pick-up state for the given orders and writes it back into those same
     * detail objects; offline, only a message is shown and no flag changes.
     */
    private void loadPickUpTime(ArrayList<OrderHistoryResult.HistoryDetail> orderDetails) {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            String msg = getString(2131755440);
            if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                ((BaseActivity) getActivity()).showMessage(msg);
            }
            return;
        }
        // only query while the page is visible
        if (!isResumed()) {
            LogUtil.trace();
            return;
        }
        // Both flags are cleared so that refreshIfReady waits for this answer and updateViews
        // looks at the order section again, possibly starting a new timer.
        orderLoaded = false;
        orderDisplayed = false;
        pickUpTimeRequests = new ArrayList<>();
        // Orders in status "3" or "4" are left out of the request; for example, orders with
        // statuses "1", "3" and "2" give two request items.
        for (int i = 0; i < Objects.requireNonNullElse(orderDetails, new ArrayList<>(0)).size(); i++) {
            if (!orderDetails.get(i).getStatus().equals("3")
                    && !orderDetails.get(i).getStatus().equals("4")) {
                RequestPickUpTime item = new RequestPickUpTime();
                item.orderNo = orderDetails.get(i).getOrderNo();
                item.storeId = orderDetails.get(i).getStore().getStoreId();
                pickUpTimeRequests.add(item);
            }
        }
        showLoading();
        WebServiceModel.getInstance(getActivity())
                .queryPickUpTime(pickUpTimeRequests, new ResponseListener() {
            @Override
            public final void onSuccess(Object object) {
                OrderPickUpTimeResult result = (OrderPickUpTimeResult) object;
                // An answer that arrives after the fragment has gone is ignored, and orderLoaded
                // stays false until the next query.
                if (isAdded() && !isDetached()) {
                    // Every local order is compared with every returned order by order number. An
                    // order missing from the answer keeps its old status; n local and m returned
                    // orders cost n times m comparisons.
                    for (int i = 0; i < orderDetails.size(); i++) {
                        for (int y = 0; y < result.getResult().getOrderList().size(); y++) {
                            OrderPickUpTimeResult.OrderPickUpTimeItem.OrderList order =
                                    (OrderPickUpTimeResult.OrderPickUpTimeItem.OrderList) result.getResult()
                                            .getOrderList().get(y);
                            if (order.getOrderNo().equals(orderDetails.get(i).getOrderNo())) {
                                orderDetails.get(i).setStatus(String.valueOf(order.getStatus()));
                                orderDetails.get(i).setOutdoor(order.getOutdoor());
                                orderDetails.get(i).setCurbside(order.getCurbside());
                            }
                        }
                    }
                    // Set only after the statuses are copied, so updateViews sees the new values
                    // when it runs.
                    orderLoaded = true;
                    refreshIfReady();
                    LogUtil.trace();
                }
            }

            @Override
            public final void onFailure(BaseResult baseResult, Throwable t) {
                orderTimer.start();
                LogUtil.trace();
                if (baseResult != null) {
                    try {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(baseResult, t);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                orderLoaded = true;
                refreshIfReady();
            }
        });
    }

    /**
     * Adds the coupon tutorial and records it as shown, so it appears only while the helper
     * reports it as not yet shown.
     */
    final void showCouponTutorial() {
        if (!SharedPreferencesHelper.getInstance().isCouponTutorialShown()) {
            TutorialFragment tutorialFragment = new TutorialFragment();
            tutorialFragment.tutorialType = TutorialFragment.TutorialType.COUPON;
            ((MainActivity) getActivity()).addFragment(tutorialFragment);
            SharedPreferencesHelper.getInstance().setCouponTutorialShown();
        }
    }

    /**
     * Redraws every section from the fields. It is called after every query answer through
     * refreshIfReady and at the start of onResume, so each section must cope with data that is
     * still missing.
     */
    final void updateViews() {
        // A single catch at the end covers the whole method. An exception in any section, such as
        // a non-numeric emoji type, skips every later section and is only traced.
        try {
            StarbucksApplication.getInstance();
            // Guests see the banner and the default greeting and skip the member sections. The
            // stamp, card, product and popup sections further down run for both.
            if (!StarbucksApplication.isLoggedIn()) {
                guestBanner.setVisibility(View.VISIBLE);
                String message = getString(2131755280);
                setGreetingText(message, GlobalClass.getEmojiSpannable(getActivity(), message, 1), 1);
            } else {
                guestBanner.setVisibility(View.GONE);
                showGreeting();

                // greeting with the member name
                QueryGreetingsResult greetings = greetingsResult;
                // The member's name is appended only when both the greetings and member answers
                // are held: the description, then a comma and a space, then the name.
                if (greetings != null && memberResult != null) {
                    String greetingsDescription = greetings.getGreetingsDescription();
                    StarbucksApplication.getInstance();
                    if (StarbucksApplication.isLoggedIn()) {
                        QueryMember member = memberResult;
                        if (member != null && member.getMemberVO() != null) {
                            greetingsDescription = greetingsDescription + ", "
                                    + memberResult.getMemberVO().getName();
                        }
                    }
                    // The emoji type arrives as a string. The parsed number chooses the inline
                    // emoji and, when the text is cut, the separate image.
                    int emojiType = Integer.parseInt(greetingsResult.getGreetingsEmojiType());
                    setGreetingText(greetingsDescription,
                            GlobalClass.getEmojiSpannable(getActivity(), greetingsDescription, emojiType), emojiType);
                }

                // reward status bar
                if (memberIgnifyResult != null && rewardResult != null && !rewardViewShown) {
                    rewardViewShown = true;
                    rewardContainer.removeAllViews();
                    // Read before the bar is built and passed as isRedeemedHistory to the history
                    // dialog whenever the bar asks for that dialog.
                    boolean tutorialShown = SharedPreferencesHelper.getInstance().isCouponTutorialShown();
                    View statusBarView;
                    // Levels other than WELCOME and GREEN get the detail view, and those two get
                    // the stars view. Both receive the active reward count, a listener that
                    // reloads member data, and the dialog opener.
                    if (memberLevel != GlobalClass.MemberLevel.WELCOME
                            && memberLevel != GlobalClass.MemberLevel.GREEN) {
                        statusBarView = RewardUtil.createMemberDetailView(memberIgnifyResult, memberLevel,
                                activeRewards.size(), (MainActivity) getActivity(),
                                v -> loadMember(),
                                () -> showRewardHistoryDialog(tutorialShown));
                    } else {
                        LogUtil.trace();
                        statusBarView = RewardUtil.createMemberStarsView(memberIgnifyResult, memberLevel,
                                activeRewards.size(), (MainActivity) getActivity(),
                                v -> loadMember(),
                                () -> showRewardHistoryDialog(tutorialShown));
                    }
                    rewardContainer.addView(statusBarView);
                    // A queued pay or reward click is cleared and then performed, now that the bar
                    // and its buttons exist, so it runs only once.
                    int action = pendingAction;
                    if (action == 1) {
                        pendingAction = 0;
                        clickPayButton();
                    } else if (action == 2) {
                        pendingAction = 0;
                        clickRewardButton();
                    }
                    // Both checks run only when the bar is built, so at most once per reward load
                    // rather than on every updateViews pass.
                    checkAnniversary(memberIgnifyResult);
                    checkExpiringRewards(activeRewards);
                }

                // card info
                QueryMember member = memberResult;
                // The card message is handled once per member load: a cached card is used
                // directly, otherwise the details are fetched and showCardMessage runs when they
                // arrive.
                if (member != null && member.getDefaultCardVO() != null && !cardMessageShown) {
                    QueryMember.DefaultCardVO defaultCardVO = memberResult.getDefaultCardVO();
                    if (!TextUtils.isEmpty(defaultCardVO.getCardNo())) {
                        LogUtil.trace();
                        QueryCardResult.OTGCard cachedCard = findCard(defaultCardVO.getCardNo());
                        if (cachedCard != null) {
                            showCardMessage(cachedCard);
                        } else {
                            requestCardDetail(defaultCardVO.getCardNo(), card -> showCardMessage(card));
                        }
                    }
                }

                // borrowed reusable cups
                if (borrowQueryResult != null) {
                    // The count and first record are rebuilt from scratch, so repeated updateViews
                    // passes do not add up.
                    borrowCupCount = 0;
                    borrowList = new ArrayList<>();
                    if (borrowQueryResult.getResult().getBorrowList() != null) {
                        borrowList.addAll(borrowQueryResult.getResult().getBorrowList());
                    }
                    firstBorrow = null;
                    boolean showBorrowNotice;
                    // An empty borrow list hides the notice; a non-empty list is walked record by
                    // record.
                    if (borrowList.size() > 0) {
                        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                        Date current = new Date();
                        for (BorrowQueryResult.QueryResult.BorrowList item : borrowList) {
                            // Only records without a receipt number count. A record is overdue
                            // when today, formatted yyyyMMdd, comes after its overdue date, and
                            // then none of its cups count.
                            if (TextUtils.isEmpty(item.getReceiptNo())) {
                                boolean isOverDue = GeneralUtils.isFirstDateAfterSecond(dateFormat.format(current),
                                        item.getOverdueDate());
                                LogUtil.trace();
                                // Example: a record that is not overdue and holds three cups, one
                                // of them returned, adds 2 to the count and becomes firstBorrow if
                                // none was set before.
                                for (BorrowQueryResult.QueryResult.BorrowList.ReusableCup cup : item.getReusableCupList()) {
                                    // overdue cups are not counted
                                    if (!cup.isReturn() && !isOverDue) {
                                        if (firstBorrow == null) {
                                            firstBorrow = item;
                                        }
                                        borrowCupCount++;
                                    }
                                }
                            }
                        }
                        // The notice shows only when some cup counts and the user has not closed
                        // it. The count replaces %s in the title, and the first record's overdue
                        // date, turned from yyyyMMdd into yyyy/MM/dd, replaces %s in the message.
                        if (borrowCupCount > 0 && !borrowNoticeClosed) {
                            DateFormat targetFormat = new SimpleDateFormat("yyyy/MM/dd");
                            String message = getString(2131755981);
                            try {
                                BorrowQueryResult.QueryResult.BorrowList item = firstBorrow;
                                // If the date cannot be parsed, the message keeps its %s
                                // placeholder and the notice still shows.
                                if (item != null) {
                                    Date overdueDate = dateFormat.parse(item.getOverdueDate());
                                    message = message.replace("%s", targetFormat.format(overdueDate));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            borrowTitleText.setText(getString(2131755982)
                                    .replace("%s", String.valueOf(borrowCupCount)));
                            borrowMessageText.setText(message);
                            borrowNoticeView.setVisibility(View.VISIBLE);
                            showBorrowNotice = true;
                        } else {
                            showBorrowNotice = false;
                        }
                    } else {
                        // No borrow records at all: the notice is hidden and the cup circle gets
                        // the icon for no notice.
                        borrowNoticeView.setVisibility(View.GONE);
                        showBorrowNotice = false;
                    }
                    // The reusable-cup circle is found by the type tag set in onCreateView and
                    // gets one of two icons, depending on whether the notice is showing.
                    for (int i = 0; i < secondaryCircleLayout.getChildCount(); i++) {
                        if (GlobalClass.CircleItemType.REUSABLE_CUP
                                == secondaryCircleLayout.getChildAt(i).getTag()) {
                            ImageView icon = (ImageView) secondaryCircleLayout.getChildAt(i)
                                    .findViewById(2131296687);
                            if (showBorrowNotice) {
                                Glide.with(getActivity()).load(Integer.valueOf(2131231125)).into(icon);
                            } else {
                                Glide.with(getActivity()).load(Integer.valueOf(2131231124)).into(icon);
                            }
                        }
                    }
                }

                // current orders
                if (orderHistoryResult != null) {
                    ArrayList<OrderHistoryResult.HistoryDetail> details = orderHistoryDetails;
                    // Handled once per order answer: orderDisplayed blocks later passes until
                    // loadPickUpTime or the order query clears it.
                    if (details != null && details.size() > 0 && !orderDisplayed) {
                        // hasPendingOrders decides between starting the poll timer with the panel
                        // shown and hiding the panel.
                        if (hasPendingOrders()) {
                            // While any order is in progress, this timer re-queries pick-up times
                            // after OrderUtil.cacheTimeout; the one-second ticks do nothing. It is
                            // cancelled in onPause and onDestroy.
                            orderTimer = new CountDownTimer(OrderUtil.cacheTimeout, 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    onOrderTimerFinish();
                                }
                            }.start();
                            // The in-progress list is handed to MainActivity, and the status view
                            // is made visible.
                            showOrderStatus(orderHistoryDetails);
                        } else {
                            // No order in progress: a running timer is stopped and the order panel
                            // hidden.
                            CountDownTimer timer = orderTimer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            showOrderStatus(null);
                        }
                    }
                    // Set even when the list is empty, so an empty answer is not evaluated again
                    // on the next pass.
                    orderDisplayed = true;
                } else {
                    // Without an order answer the panel stays hidden; this also covers members
                    // whose order query has not returned yet.
                    showOrderStatus(null);
                }
            }

            // stamp events
            if (storeEvents.size() > 0) {
                // index stays below the size only when the loop breaks on an unshown type 7 event.
                // For example, events of types 3 and 7, with the 7 not yet shown, break at index 1
                // and show the stamp icon; if every type 7 event was shown, index reaches the
                // size.
                int index;
                for (index = 0; index < storeEvents.size(); index++) {
                    StoreEventResult event = storeEvents.get(index);
                    if (event.getType() == 7 && !InboxUtil.isEventShown(event)) {
                        headerNoStampView.setVisibility(View.GONE);
                        floatingNoStampView.setVisibility(View.GONE);
                        headerStampIcon.setVisibility(View.VISIBLE);
                        floatingStampIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                // No unshown type 7 event: the no-stamp views come back and the icons hide. An
                // empty event list leaves the views as they were.
                if (index >= storeEvents.size()) {
                    headerNoStampView.setVisibility(View.VISIBLE);
                    floatingNoStampView.setVisibility(View.VISIBLE);
                    headerStampIcon.setVisibility(View.GONE);
                    floatingStampIcon.setVisibility(View.GONE);
                }
            }

            // feed cards
            if (feedCards.size() > 0) {
                // Sorted in place by descending sort value; for example, 5, 9, 1 becomes 9, 5, 1,
                // so higher values take the limited slots first.
                Collections.sort(feedCards, new Comparator<FeedCardResult>() {
                    @Override
                    public int compare(FeedCardResult o1, FeedCardResult o2) {
                        return o2.getSort() - o1.getSort();
                    }
                });
                // Formatting the current time and parsing it again drops the milliseconds, so it
                // compares at the same second precision as the card times.
                Date currentTime = Calendar.getInstance().getTime();
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String formattedDateTime = simpleDateFormat.format(currentTime);
                Date now;
                try {
                    now = simpleDateFormat.parse(formattedDateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    now = null;
                }
                // New lists on each pass, so cards from an earlier pass are not kept alongside the
                // new ones.
                feedCardItems = new ArrayList<>();
                themeCardItems = new ArrayList<>();
                int feedCount = 0;
                int themeCount = 0;
                for (int x = 0; x < feedCards.size(); x++) {
                    FeedCardResult item = feedCards.get(x);
                    String beginTimeF = item.getBeginTimeF();
                    String endTimeF = item.getEndTimeF();
                    // "9999" never expires
                    if (!endTimeF.startsWith("9999")) {
                        try {
                            // A card with a real end time is skipped when now is before its begin
                            // time or after its end time, and also when either time fails to
                            // parse.
                            if (now.before(simpleDateFormat.parse(beginTimeF))) {
                                continue;
                            }
                            if (now.after(simpleDateFormat.parse(endTimeF))) {
                                continue;
                            }
                        } catch (ParseException ex) {
                            LogUtil.trace();
                            continue;
                        }
                    }
                    // Only cards with isShow "1" and no delete date are kept. Cards whose type
                    // equals the fixed type string, ignoring case, go to the theme carousel and
                    // all others to the feed carousel, each capped at 8 in sorted order.
                    if (item.getIsShow().equals("1") && item.getDeleteDate() == null) {
                        if (item.getType().equalsIgnoreCase("\u4e3b\u984c\u5546\u54c1")) {
                            if (themeCount < 8) {
                                themeCardItems.add(item);
                                themeCount++;
                            }
                        } else if (feedCount < 8) {
                            feedCardItems.add(item);
                            feedCount++;
                        }
                    }
                }
                // The adapter gets the new list through its field and is then notified, so it
                // draws from the filtered list.
                HomeV1FeedCardAdapter adapter = feedCardAdapter;
                adapter.feedCards = feedCardItems;
                adapter.notifyDataSetChanged();
                feedCardAdapter.notifyDataSetChanged();
                // Auto scroll, the adapter and the indicator are set up only when there is at
                // least one card; with none, only the emptied adapter is notified.
                if (feedCardItems.size() > 0) {
                    AutoScrollViewPager pager = feedCardPager;
                    pager.setInterval(GlobalClass.AUTO_SCROLL_INTERVAL);
                    feedCardPager.startAutoScroll();
                    feedCardPager.setAdapter(feedCardAdapter);
                    ViewPager indicatorPager = feedCardIndicatorPager;
                    Object[] args = {getContext(), feedCardItems.size()};
                    int i3 = NoiseKey.next();
                    int i4 = NoiseKey.next();
                    // creates the indicator adapter
                    indicatorPager.setAdapter((PagerAdapter) GlobalClass.dispatch(i3, -516375022,
                            NoiseKey.next(), i4, 516375043, NoiseKey.next(), args));
                    feedCardIndicator.setViewPager(feedCardIndicatorPager);
                }
                HomeV1FeedCardAdapter themeAdapter = themeCardAdapter;
                themeAdapter.feedCards = themeCardItems;
                themeAdapter.notifyDataSetChanged();
                themeCardAdapter.notifyDataSetChanged();
                // Same set-up for the theme carousel, with its own indicator pager and indicator.
                if (themeCardItems.size() > 0) {
                    AutoScrollViewPager pager = themeCardPager;
                    pager.setInterval(GlobalClass.AUTO_SCROLL_INTERVAL);
                    themeCardPager.startAutoScroll();
                    themeCardPager.setAdapter(themeCardAdapter);
                    ViewPager indicatorPager = themeCardIndicatorPager;
                    Object[] args = {getContext(), themeCardItems.size()};
                    int i3 = NoiseKey.next();
                    int i4 = NoiseKey.next();
                    indicatorPager.setAdapter((PagerAdapter) GlobalClass.dispatch(i3, -516375022,
                            NoiseKey.next(), i4, 516375043, NoiseKey.next(), args));
                    themeCardIndicator.setViewPager(themeCardIndicatorPager);
                }
            }

            // recommended products
            if (homeProducts.size() > 0) {
                ArrayList<HomeProductResult> filterData = new ArrayList<>();
                int count = 0;
                for (int i = 0; i < homeProducts.size(); i++) {
                    if (count < maxProductCount) {
                        filterData.add(homeProducts.get(i));
                        count++;
                    }
                }
                // A new adapter is built on each pass and receives homeProductItemClickListener as
                // it stands at that moment.
                HomeProductAdapter adapter = homeProductAdapter = new HomeProductAdapter(layoutInflater,
                        getContext(), filterData, productPageWidth,
                        productPageHeight, homeProductItemClickListener);
                productPager.setAdapter(adapter);
                homeProductAdapter.notifyDataSetChanged();
                // restore the previous page
                productPager.setCurrentItem(productPosition);
                // The indicator is bound again after the adapter change, so its dots match the new
                // page count.
                productIndicator.setViewPager(productPager);
            }
            String moreString = getString(2131755374);
            headerMoreText.setText(moreString);
            floatingMoreText.setText(moreString);

            // emergency popup, at most once a day
            ArrayList<EmergencyResult> emergencies = emergencyResults;
            // Runs only with popup data, when none has been shown for this load, and when the
            // stored dismiss date is not today's date string.
            if (emergencies != null && emergencies.size() > 0 && !emergencyShown
                    && !SharedPreferencesHelper.getInstance().getEmergencyDismissDate()
                    .equals(GlobalClass.getCurrentDateString())) {
                // Sorted in place by descending sort value, so the highest-ranked popup that
                // qualifies wins.
                Collections.sort(emergencyResults, new Comparator<EmergencyResult>() {
                    @Override
                    public int compare(EmergencyResult o1, EmergencyResult o2) {
                        return o2.getSort() - o1.getSort();
                    }
                });
                Date currentTime = Calendar.getInstance().getTime();
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String formattedDateTime = simpleDateFormat.format(currentTime);
                Date now;
                try {
                    now = simpleDateFormat.parse(formattedDateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    now = null;
                }
                // Takes the first popup in sort order that is inside its time window and has
                // isShow "1". Popups with an empty end time are skipped, and an end time starting
                // with "9999" skips the window check.
                EmergencyResult newEmergency = null;
                for (int i = 0; i < emergencyResults.size(); i++) {
                    EmergencyResult emergencyResult = emergencyResults.get(i);
                    String beginTimeF = emergencyResult.getBeginTimeF();
                    String endTimeF = emergencyResult.getEndTimeF();
                    if (TextUtils.isEmpty(endTimeF)) {
                        continue;
                    }
                    if (!endTimeF.startsWith("9999")) {
                        try {
                            if (now.before(simpleDateFormat.parse(beginTimeF))) {
                                continue;
                            }
                            if (now.after(simpleDateFormat.parse(endTimeF))) {
                                continue;
                            }
                        } catch (ParseException ex) {
                            LogUtil.trace();
                            continue;
                        }
                    }
                    if (emergencyResult.getIsShow().equals("1")) {
                        newEmergency = emergencyResult;
                        break;
                    }
                }
                // No popup qualifies: nothing is shown, and emergencyShown stays false, so later
                // passes look again.
                if (newEmergency != null) {
                    String imageUrl = "https://www.brand-app.example" + newEmergency.getPicUrl();
                    // The single dialog instance is reused and made non-cancelable before it is
                    // shown.
                    if (emergencyDialogFragment == null) {
                        emergencyDialogFragment = new EmergencyDialogFragment();
                    }
                    emergencyDialogFragment.emergencyResult = newEmergency;
                    emergencyDialogFragment.setCancelable(false);
                    // Without a picture the dialog is shown at once; with one, it waits until
                    // Glide has loaded the bitmap at the dialog's override size.
                    if (TextUtils.isEmpty(newEmergency.getPicUrl())) {
                        if (getActivity() != null && !emergencyDialogFragment.isAdded()) {
                            try {
                                emergencyDialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
                            } catch (Exception e) {
                                LogUtil.trace();
                            }
                        }
                    } else {
                        RequestOptions requestOptions = new RequestOptions().centerCrop()
                                .priority(Priority.HIGH)
                                .override(EmergencyDialogFragment.firstSeed, EmergencyDialogFragment.secondSeed)
                                .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                                .dontAnimate();
                        RequestBuilder<Bitmap> builder = Glide.with(getActivity()).asBitmap()
                                .load(imageUrl).apply(requestOptions);
                        builder.into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The bitmap arrives asynchronously, so attachment is checked
                                // again, and a dialog that is already added is not shown a second
                                // time.
                                if (isAdded() && !isDetached() && getActivity() != null) {
                                    emergencyDialogFragment.contentBitmap = resource;
                                    if (!emergencyDialogFragment.isAdded()) {
                                        try {
                                            emergencyDialogFragment.show(getActivity().getSupportFragmentManager(),
                                                    "dialog");
                                        } catch (Exception e) {
                                            LogUtil.trace();
                                        }
                                    }
                                }
                            }
                        });
                    }
                    // Set as soon as a popup is chosen, even though a popup with a picture appears
                    // only once its bitmap loads.
                    emergencyShown = true;
                }
            }
        } catch (Exception ex) {
            LogUtil.trace();
        }
    }

    private void showCardMessage(QueryCardResult.OTGCard card) {
        // Only a card with a validation code and status "3" changes the buttons. With any other
        // card, cardMessageShown stays false and later passes check again.
        if (!TextUtils.isEmpty(card.getValidationCode()) && card.getStatus().equals("3")) {
            hideLoading();
            // The page must be resumed and visible. Otherwise nothing changes and cardMessageShown
            // stays false, so a later updateViews tries again with the cached card.
            if (getActivity() != null && isPageResumed && isVisible()) {
                ((MainActivity) getActivity()).setMainButton(getString(2131755281), new MainButtonListener() {
                    @Override
                    public final void onButtonClick() {
                        FAManager.logItemEvent(FAEvent.homeLabel, FAEvent.payInStoreLabel);
                        ((MainActivity) getActivity()).updateBottomBarSelection(GlobalClass.MainBottomBarType.PAY);
                    }
                });
                // Cards without auto reload also get a second button that switches the bottom bar
                // to the pay tab.
                if (!card.isAutoReload()) {
                    ((MainActivity) getActivity()).setSecondButton(getString(2131755268),
                            () -> ((MainActivity) getActivity()).updateBottomBarSelection(GlobalClass.MainBottomBarType.PAY));
                }
                cardMessageShown = true;
            }
        }
    }

    /**
     * A non-null list is passed to MainActivity and the status view shown; a null list is passed
     * on and the view hidden. Without an activity nothing happens.
     */
    private void showOrderStatus(ArrayList<OrderHistoryResult.HistoryDetail> historyDetails) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }
        if (historyDetails != null) {
            mainActivity.showOrderHistory(historyDetails);
            orderStatusView.setVisibility(View.VISIBLE);
            return;
        }
        mainActivity.showOrderHistory((ArrayList) null);
        orderStatusView.setVisibility(View.GONE);
    }

    /**
     * True if any held order is in progress according to OrderUtil.isInProgress; false when there
     * is no order answer.
     */
    private boolean hasPendingOrders() {
        if (orderHistoryResult != null && orderHistoryDetails.size() > 0) {
            for (int i = 0; i < orderHistoryDetails.size(); i++) {
                if (OrderUtil.isInProgress(orderHistoryDetails.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    // notify once per account and expiry date
    private void checkExpiringRewards(ArrayList<QueryRewardResult.QueryReward> list) {
        // A null list does nothing and leaves hasExpiringReward as it was.
        if (list != null) {
            hasExpiringReward = false;
            String account = SharedPreferencesHelper.getInstance().getAccount();
            // The label lets a match among the stored records jump straight to the next reward.
            rewards:
            for (int i = 0; i < list.size(); i++) {
                QueryRewardResult.QueryReward queryReward = list.get(i);
                // Only rewards that expire today or tomorrow count. For example, with three such
                // rewards, one already recorded for this account and date, the other two are
                // recorded and a single dialog is shown.
                if (GeneralUtils.isToday(queryReward.getExpiresOn())
                        || GeneralUtils.isTomorrow(queryReward.getExpiresOn())) {
                    SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                    if (helper.getRewardExpDateItems() != null) {
                        ArrayList<RewardExpDateItem> items = SharedPreferencesHelper.getInstance()
                                .getRewardExpDateItems();
                        for (int y = 0; y < items.size(); y++) {
                            // A stored record matches on account email and expiry date, both
                            // compared ignoring case.
                            if (account.equalsIgnoreCase(items.get(y).getEmail())
                                    && queryReward.getExpiresOn().equalsIgnoreCase(items.get(y).getExpiresOn())) {
                                continue rewards;
                            }
                        }
                    }
                    // Each newly found date is stored before the loop goes on, so the same account
                    // and date never cause a second dialog.
                    hasExpiringReward = true;
                    SharedPreferencesHelper.getInstance().addRewardExpDate(account, queryReward.getExpiresOn());
                }
            }
            if (hasExpiringReward) {
                MessageDialogUtil.showErrorDialog(getActivity(), getString(2131756021));
            }
        }
    }

    /**
     * Shows an anniversary dialog on the day or within the week before it, as long as the stored
     * flag read through dispatch is still "N".
     */
    private void checkAnniversary(QueryMemberIgnifyResult queryMemberIgnifyResult) {
        if (queryMemberIgnifyResult != null) {
            // The date is parsed as yyyy-MM-dd only for the dialog text; the day checks use the
            // raw string.
            String anniversaryDate = queryMemberIgnifyResult.getAnniversaryDate();
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date;
            try {
                date = simpleDateFormat.parse(anniversaryDate);
            } catch (ParseException e) {
                e.printStackTrace();
                date = null;
            }
            // An anniversary already in the past does nothing.
            if (GeneralUtils.isBeforeToday(anniversaryDate)) {
                LogUtil.trace();
                return;
            }
            // The today and within-week branches do the same thing: with the flag at "N", the
            // dialog is shown and "Y" is stored, so it appears once. This class never sets the
            // flag back to "N".
            if (GeneralUtils.isToday(anniversaryDate)) {
                LogUtil.trace();
                // reads the stored "shown" flag
                Object[] args = {SharedPreferencesHelper.getInstance()};
                int i = NoiseKey.next();
                int i1 = NoiseKey.next();
                int i2 = NoiseKey.next();
                if (((String) SharedPreferencesHelper.dispatch(NoiseKey.next(), i,
                        -940229573, i2, args, 940229576, i1)).equals("N")) {
                    showAnniversaryDialog(date, queryMemberIgnifyResult.getMembershipLevel());
                    SharedPreferencesHelper.getInstance().setAnniversaryShown("Y");
                    return;
                }
            } else if (GeneralUtils.isWithinWeek(anniversaryDate)) {
                LogUtil.trace();
                Object[] args = {SharedPreferencesHelper.getInstance()};
                int i = NoiseKey.next();
                int i1 = NoiseKey.next();
                int i2 = NoiseKey.next();
                if (((String) SharedPreferencesHelper.dispatch(NoiseKey.next(), i,
                        -940229573, i2, args, 940229576, i1)).equals("N")) {
                    showAnniversaryDialog(date, queryMemberIgnifyResult.getMembershipLevel());
                    SharedPreferencesHelper.getInstance().setAnniversaryShown("Y");
                }
            }
        }
    }

    /**
     * Nothing is shown without an activity.
     */
    private void showAnniversaryDialog(Date date, String level) {
        if (getActivity() != null) {
            DateFormat sdf = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
            int messageRes;
            // The level is matched by substring in order: anything containing "Gold" gets the
            // first message, anything containing "Green" the second, and everything else the
            // third; for example, "Green Level" gets the second.
            if (TextUtils.equals(level, "Gold") || level.contains("Gold")) {
                messageRes = 2131755266;
            } else if (TextUtils.equals("Green Level", level) || level.contains("Green")) {
                messageRes = 2131755267;
            } else {
                messageRes = 2131755265;
            }
            // The formatted date replaces %s. The pattern puts fixed characters after the year,
            // month and day.
            String message = getString(messageRes).replace("%s", sdf.format(date));
            MessageDialogUtil.showErrorDialog(getActivity(), message);
        }
    }

    /**
     * Acts on a pending push message by its type. It returns the pending flag it read, whatever
     * the type and even when it took no action.
     */
    final boolean handlePushMessage() {
        // reads whether a push message is pending
        Object[] args = {SharedPreferencesHelper.getInstance()};
        int i = NoiseKey.next();
        int i1 = NoiseKey.next();
        int i2 = NoiseKey.next();
        boolean pushFlag = (Boolean) SharedPreferencesHelper.dispatch(NoiseKey.next(), i,
                1858374263, i2, args, -1858374263, i1);
        // Acts only when the fragment is attached and a push is pending.
        if (isAdded() && !isDetached() && pushFlag) {
            String pushType = SharedPreferencesHelper.getInstance().getPushType();
            // Types "1", "2" and "4" open the inbox for anyone; types "5", "7" and "8" act only
            // for members; unknown types do nothing.
            switch (pushType) {
                case "1":
                case "2":
                case "4":
                    ((MainActivity) getActivity()).replaceFragment(new InboxFragment());
                    break;
                case "3":
                    // Members get the ordering deep link; guests are moved to the order tab with
                    // showOrderTab(false). Both then make the same GlobalClass.dispatch call.
                    if (StarbucksApplication.isLoggedIn()) {
                        ((MainActivity) getActivity()).handleDeepLink("brandapp://mop");
                        Object[] noArgs = new Object[0];
                        int i3 = NoiseKey.next();
                        int i4 = NoiseKey.next();
                        GlobalClass.dispatch(i3, 1993971664, NoiseKey.next(), i4, -1993971632,
                                NoiseKey.next(), noArgs);
                    } else {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        mainActivity.selectBottomTab(GlobalClass.MainBottomBarType.ORDER);
                        mainActivity.showOrderTab(false);
                        Object[] noArgs = new Object[0];
                        int i3 = NoiseKey.next();
                        int i4 = NoiseKey.next();
                        GlobalClass.dispatch(i3, 1993971664, NoiseKey.next(), i4, -1993971632,
                                NoiseKey.next(), noArgs);
                    }
                    break;
                // Type "7" for members reloads rewards without refreshing the page, then opens the
                // history dialog with false from the loadReward callback.
                case "7":
                    if (StarbucksApplication.isLoggedIn()) {
                        loadReward(false, card -> showRewardHistoryDialog(false));
                    }
                    break;
                // Types "5" and "8" open the notice page for members.
                case "5":
                case "8":
                    if (StarbucksApplication.isLoggedIn()) {
                        ((MainActivity) getActivity()).replaceFragment(new NoticeFragment());
                    }
                    break;
                default:
                    break;
            }
        }
        return pushFlag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Each resume first redraws from the held fields, then sends the queries again. Every answer
     * lands in refreshIfReady; members also query member data, greetings, cups while none are
     * held, store events, rewards and orders.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPageResumed = true;
        setPaused(false);
        updateViews();
        // When fine location is already granted, the screen view is logged and a location request
        // is made whose result this listener does not use.
        if (isAdded() && !isDetached() && ActivityCompat.checkSelfPermission(getActivity(),
                "android.permission.ACCESS_FINE_LOCATION") == 0) {
            FAManager.trackScreen(requireActivity(), "Store_Location_Tracking_Dialog");
            StarbucksApplication.getInstance().requestLocation(null, new LocationResultListener() {
                @Override
                public void onLocationResult(double latitude, double longitude) {
                }
            });
        }

        // member level
        ignifyLoaded = false;
        // The member-level query runs for guests too, and its flag is cleared first so a member's
        // loading view waits for it.
        showLoading();
        WebServiceModel.getInstance(getActivity()).queryMemberIgnify(new ResponseListener() {
            @Override
            public final void onSuccess(Object object) {
                memberIgnifyResult = (QueryMemberIgnifyResult) object;
                // A failed answer sets only the flag, so memberIgnifyResult and memberLevel keep
                // their earlier values.
                memberLevel = GlobalClass.getMemberLevel(memberIgnifyResult.getMembershipLevel(),
                        memberIgnifyResult.getAnniversaryDate());
                ignifyLoaded = true;
                refreshIfReady();
            }

            @Override
            public final void onFailure(BaseResult result, Throwable t) {
                ignifyLoaded = true;
                refreshIfReady();
            }
        });

        // feed cards
        feedCardLoaded = false;
        // Feed cards are queried on every resume, for guests as well as members.
        showLoading();
        WebServiceModel model = WebServiceModel.getInstance(getActivity());
        ResponseListener feedCardListener = new ResponseListener() {
            @Override
            public final void onSuccess(Object object) {
                feedCards = (ArrayList<FeedCardResult>) object;
                feedCardLoaded = true;
                refreshIfReady();
            }

            @Override
            public final void onFailure(BaseResult result, Throwable t) {
                feedCardLoaded = true;
                refreshIfReady();
            }
        };
        // Feed cards, products, popups, greetings and cups all use the same pattern: the listener
        // goes into an APICustomObject, that object goes onto a BaseCallBack subclass for the
        // answer type, and the call is enqueued.
        APICustomObject feedCardObject = new APICustomObject();
        feedCardObject.listener = feedCardListener;
        BaseCallBack feedCardCallBack = new FeedCardCallback();
        feedCardCallBack.customObject = feedCardObject;
        model.apiService.getFeedCards().enqueue(feedCardCallBack);

        // recommended products
        homeProductLoaded = false;
        showLoading();
        WebServiceModel productModel = WebServiceModel.getInstance(getActivity());
        ResponseListener productListener = new ResponseListener() {
            @Override
            public final void onSuccess(Object object) {
                homeProducts = (ArrayList<HomeProductResult>) object;
                homeProductLoaded = true;
                refreshIfReady();
            }

            @Override
            public final void onFailure(BaseResult result, Throwable t) {
                homeProductLoaded = true;
                refreshIfReady();
            }
        };
        APICustomObject productObject = new APICustomObject();
        productObject.listener = productListener;
        BaseCallBack productCallBack = new HomeProductCallback();
        productCallBack.customObject = productObject;
        productModel.apiService.getHomeProducts().enqueue(productCallBack);

        // popup banners
        if (emergencyResults == null) {
            // Offline, the flag is still set so the loading view can close, and emergencyResults
            // stays null so the next resume tries again.
            if (!NetUtil.isNetworkAvailable(getActivity())) {
                popupBannerLoaded = true;
                String msg = getString(2131755440);
                if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                    ((BaseActivity) getActivity()).showMessage(msg);
                }
            } else {
                // The only place emergencyShown is cleared, so a new popup answer may show its
                // popup again in this fragment.
                emergencyShown = false;
                popupBannerLoaded = false;
                showLoading();
                WebServiceModel popupModel = WebServiceModel.getInstance(getActivity());
                ResponseListener popupListener = new ResponseListener() {
                    @Override
                    public final void onSuccess(Object object) {
                        emergencyResults = (ArrayList<EmergencyResult>) object;
                        popupBannerLoaded = true;
                        refreshIfReady();
                    }

                    @Override
                    public final void onFailure(BaseResult result, Throwable t) {
                        popupBannerLoaded = true;
                        refreshIfReady();
                    }
                };
                APICustomObject popupObject = new APICustomObject();
                popupObject.listener = popupListener;
                BaseCallBack popupCallBack = new PopupBannerCallback();
                popupCallBack.customObject = popupObject;
                popupModel.apiService.getPopupBanners().enqueue(popupCallBack);
            }
        }

        StarbucksApplication.getInstance();
        // Member-only queries follow; guests skip to the final updateViews.
        if (StarbucksApplication.isLoggedIn()) {
            showGreeting();
            loadMember();
            // greetings
            if (!NetUtil.isNetworkAvailable(getActivity())) {
                // Offline, the greetings flag is set so the loading view can close, and the
                // earlier greetingsResult stays in use.
                greetingsLoaded = true;
                String msg = getString(2131755440);
                if (getActivity() != null && !TextUtils.isEmpty(msg)) {
                    ((BaseActivity) getActivity()).showMessage(msg);
                }
            } else {
                showLoading();
                greetingsLoaded = false;
                WebServiceModel greetingsModel = WebServiceModel.getInstance(getActivity());
                ResponseListener greetingsListener = new ResponseListener() {
                    @Override
                    public final void onSuccess(Object object) {
                        greetingsResult = (QueryGreetingsResult) object;
                        greetingsLoaded = true;
                        refreshIfReady();
                    }

                    @Override
                    public final void onFailure(BaseResult result, Throwable t) {
                        greetingsLoaded = true;
                        refreshIfReady();
                    }
                };
                APICustomObject greetingsObject = new APICustomObject();
                greetingsObject.listener = greetingsListener;
                BaseCallBack greetingsCallBack = new GeneralCallBack<>(QueryGreetingsResult.class);
                greetingsCallBack.customObject = greetingsObject;
                RequestBody body = JsonHelper.createGreetingsRequest();
                greetingsModel.memberApiService.queryGreetings(body).enqueue(greetingsCallBack);
                LogUtil.trace();
            }
            // reusable cups
            if (borrowQueryResult == null) {
                // Cups are queried only while no result is held. A failure leaves it null, so the
                // next resume tries again.
                showLoading();
                borrowLoaded = false;
                WebServiceModel borrowModel = WebServiceModel.getInstance(getActivity());
                ResponseListener borrowListener = new ResponseListener() {
                    @Override
                    public final void onSuccess(Object object) {
                        borrowQueryResult = (BorrowQueryResult) object;
                        borrowLoaded = true;
                        refreshIfReady();
                    }

                    @Override
                    public final void onFailure(BaseResult result, Throwable t) {
                        borrowLoaded = true;
                        refreshIfReady();
                    }
                };
                APICustomObject borrowObject = new APICustomObject();
                borrowObject.listener = borrowListener;
                RequestBody body = JsonHelper.createBorrowQueryRequest();
                BaseCallBack borrowCallBack = new GeneralCallBack<>(BorrowQueryResult.class);
                borrowCallBack.customObject = borrowObject;
                borrowModel.memberApiService.queryBorrowList(body).enqueue(borrowCallBack);
            }
            // store events
            rewardViewShown = false;
            // rewardViewShown has just been cleared, so the reward bar is rebuilt from the answers
            // of this resume.
            storeEventLoaded = false;
            showLoading();
            WebServiceModel.getInstance(getActivity()).queryStoreEvents(new ResponseListener() {
                @Override
                public final void onSuccess(Object object) {
                    storeEvents = (ArrayList<StoreEventResult>) object;
                    storeEventLoaded = true;
                    refreshIfReady();
                }

                @Override
                public final void onFailure(BaseResult result, Throwable t) {
                    storeEventLoaded = true;
                    refreshIfReady();
                }
            });
            // refresh true sends the reward answer through refreshIfReady.
            loadReward(true, null);
            // With an order still in progress from an earlier answer, only pick-up times are
            // refreshed: the order history query and the final updateViews are skipped.
            if (hasPendingOrders()) {
                loadPickUpTime(orderHistoryDetails);
                return;
            }
            // order history
            orderLoaded = false;
            // Order history: the flags are cleared so the loading view waits and the order section
            // is looked at again when the answer arrives.
            orderDisplayed = false;
            showLoading();
            WebServiceModel.getInstance(getActivity()).queryOrderHistory(new ResponseListener() {
                @Override
                public final void onSuccess(Object object) {
                    orderHistoryResult = (OrderHistoryResult) object;
                    orderHistoryDetails = orderHistoryResult.getResult().getHistories();
                    orderLoaded = true;
                    refreshIfReady();
                }

                @Override
                public final void onFailure(BaseResult result, Throwable t) {
                    orderLoaded = true;
                    refreshIfReady();
                }
            });
            // Members end here; the updateViews below runs only for guests.
            return;
        }
        updateViews();
    }

    @Override
    public void onPause() {
        // Stops the work that runs on its own while the page is hidden: the order poll timer and
        // carousel auto scroll.
        super.onPause();
        setPaused(true);
        isPageResumed = false;
        CountDownTimer timer = orderTimer;
        if (timer != null) {
            timer.cancel();
        }
        // stop auto scrolling
        if (feedCardPager != null && feedCardAdapter.feedCards.size() > 0) {
            // Auto scroll is stopped under the same non-empty condition under which updateViews
            // started it.
            AutoScrollViewPager pager = feedCardPager;
            pager.stopAutoScroll();
        }
        if (themeCardPager != null && themeCardAdapter.feedCards.size() > 0) {
            AutoScrollViewPager pager = themeCardPager;
            pager.stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the history flags makes the next dialog query again. Card caches and queued
        // callbacks are dropped, and those callbacks are never called.
        transactionHistoryLoaded = false;
        rewardHistoryLoaded = false;
        CountDownTimer timer = orderTimer;
        if (timer != null) {
            timer.cancel();
        }
        otgCards.clear();
        cardLoadingMap.clear();
        cardCallbackMap.clear();
    }

    @Override
    public final String getPageName() {
        // Members get an empty page name; guests get a resource string.
        StarbucksApplication.getInstance();
        if (StarbucksApplication.isLoggedIn()) {
            return "";
        }
        return getActivity().getString(2131755302);
    }

    @Override
    public final MainButtonListener getButtonListener() {
        // A new listener is built on each call and kept in buttonListener.
        buttonListener = new MainButtonListener() {
            @Override
            public final void onButtonClick() {
                // Members with a default card number get the pay popup. Everyone else, members
                // without a card included, is logged as join-now and sent to sign-up.
                if (isMemberLoggedIn() && memberResult != null && memberResult.getDefaultCardVO() != null
                        && !TextUtils.isEmpty(memberResult.getDefaultCardVO().getCardNo())) {
                    FAManager.logItemEvent(FAEvent.homeLabel, FAEvent.payInStoreLabel);
                    CardUtil.showPayPopup((MainActivity) getActivity());
                    return;
                }
                FAManager.logItemEvent(FAEvent.homeLabel, FAEvent.joinNowLabel);
                ((MainActivity) getActivity()).addFragment(new SignUpFragment());
            }
        };
        return buttonListener;
    }

    // clicks the pay button once the reward view exists, otherwise it is done after loading
    public final void clickPayButton() {
        // The pay button exists only once the reward bar has been added to rewardContainer.
        ViewGroup group = rewardContainer;
        if (group != null && group.getChildCount() > 0) {
            View view = rewardContainer.findViewById(2131296948);
            if (view != null) {
                view.performClick();
                return;
            }
            // The bar is there but the button is not: the click is deferred as well, and
            // updateViews tries again on its next rebuild.
            pendingAction = 1;
            return;
        }
        pendingAction = 1;
    }

    // clicks the reward button once the reward view exists, otherwise it is done after loading
    public final void clickRewardButton() {
        // Same logic as clickPayButton, for the reward button, with action value 2.
        ViewGroup group = rewardContainer;
        if (group != null && group.getChildCount() > 0) {
            View view = rewardContainer.findViewById(2131297616);
            if (view != null) {
                view.performClick();
                return;
            }
            pendingAction = 2;
            return;
        }
        pendingAction = 2;
    }

    // card details are cached; concurrent requests for the same card share one query
    void requestCardDetail(String cardNo, CardDetailCallback callback) {
        LogUtil.trace();
        // While the fragment is not attached nothing happens, and callback is never called.
        if (isAdded() && !isDetached()) {
            QueryCardResult.OTGCard cachedCard = findCard(cardNo);
            if (cachedCard != null) {
                callback.onCardDetail(cachedCard);
                return;
            }
            // A query for this number is already in flight, so the callback is queued and called
            // when that query succeeds.
            if (Boolean.TRUE.equals(cardLoadingMap.get(cardNo))) {
                List<CardDetailCallback> callbacks = cardCallbackMap.get(cardNo);
                if (callbacks == null) {
                    callbacks = new ArrayList<>();
                    cardCallbackMap.put(cardNo, callbacks);
                }
                callbacks.add(callback);
                return;
            }
            // Marked as in flight before the query starts, so callers that arrive meanwhile are
            // queued instead of sending a second request.
            cardLoadingMap.put(cardNo, Boolean.TRUE);
            showLoading();
            WebServiceModel.getInstance(requireContext())
                    .queryCardDetail(cardNo, new ResponseListener() {
                @Override
                public final void onSuccess(Object object) {
                    QueryCardDetailResult result = (QueryCardDetailResult) object;
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    // Payment type data from the answer is stored as JSON before the card is
                    // cached and the callbacks run.
                    if (isAdded() && !isDetached()) {
                        Gson gson = new Gson();
                        if (result.getPaymentTypeList() != null) {
                            String json = gson.toJson(result.getPaymentTypeList());
                            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                            requireContext();
                            helper.setPaymentTypeList(json);
                        }
                        if (result.getPaymentTypeName() != null) {
                            String json = gson.toJson(result.getPaymentTypeName());
                            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
                            requireContext();
                            helper.setPaymentTypeName(json);
                        }
                        QueryCardResult.OTGCard detailedCard = result.getCardVO();
                        // A card number is added only once, even if two answers for it arrive.
                        if (detailedCard != null && findCard(cardNo) == null) {
                            otgCards.add(detailedCard);
                        }
                        // The caller that started the query is served first, then the queued
                        // callers in order. All get the same card object, which is null if the
                        // answer had none.
                        callback.onCardDetail(detailedCard);
                        List<CardDetailCallback> callbacks = cardCallbackMap.remove(cardNo);
                        if (callbacks != null) {
                            for (CardDetailCallback queuedCallback : callbacks) {
                                queuedCallback.onCardDetail(detailedCard);
                            }
                        }
                        // FALSE rather than removal. A later request is answered from the cache
                        // through findCard, or queries again if no card was cached.
                        cardLoadingMap.put(cardNo, Boolean.FALSE);
                        return;
                    }
                    // Detached: both entries are removed, so queued callbacks are dropped and the
                    // next request queries again.
                    cardLoadingMap.remove(cardNo);
                    cardCallbackMap.remove(cardNo);
                }

                @Override
                public final void onFailure(BaseResult result, Throwable t) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    if (result != null) {
                        try {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).handleError(result, t);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Failure: queued callbacks are dropped without being called, and a later
                    // request for the same number queries again.
                    cardLoadingMap.put(cardNo, Boolean.FALSE);
                    cardCallbackMap.remove(cardNo);
                }
            });
        }
    }

    /**
     * A new dialog is made on every call. Its callback opens the full history pages, loads tab
     * data on demand, or closes the dialog.
     */
    final void showRewardHistoryDialog(boolean tutorialShown) {
        (rewardHistoryDialog = new RewardHistoryDialogFragment()).isRedeemedHistory = tutorialShown;
        rewardHistoryDialog.callback = new RewardHistoryCallback() {
            @Override
            public final void onDetail(int tab) {
                if (rewardHistoryDialog != null) {
                    rewardHistoryDialog.dismiss();
                    rewardHistoryDialog = null;
                }
                PayHistoryListFragment fragment = new PayHistoryListFragment();
                // Tab 0 opens the transaction history and any other tab opens the reward history,
                // each with its own heading string.
                if (tab == 0) {
                    fragment.selectedDate = getString(2131756067);
                    fragment.transactionHistories = transactionHistories;
                } else {
                    fragment.selectedDate = getString(2131756065);
                    fragment.transactionHistories = rewardHistories;
                }
                fragment.useTransactionHistories = true;
                ((MainActivity) getActivity()).addFragment(fragment);
            }

            @Override
            public final void onItemClick(int tab) {
                // Tab 0 loads transaction history into the first tab; any other tab reloads reward
                // history without showing the dialog again.
                if (tab == 0) {
                    loadTransactionHistory();
                    return;
                }
                loadRewardHistory(false);
            }

            @Override
            public final void onRefresh() {
                // Dismissing with state loss allowed lets this close run even after the fragment
                // state is saved.
                if (rewardHistoryDialog != null) {
                    rewardHistoryDialog.dismissAllowingStateLoss();
                }
                rewardHistoryDialog = null;
            }
        };
        // If reward history was loaded before, the second tab is filled from the cache and the
        // dialog shown at once; otherwise loadRewardHistory(true) shows it when the answer
        // arrives.
        if (rewardHistoryLoaded) {
            RewardHistoryDialogFragment dialog = rewardHistoryDialog;
            ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> list = rewardHistoryPreview;
            dialog.setSecondTabData(list, !list.isEmpty());
            rewardHistoryDialog.show(getChildFragmentManager(), "rewardHistoryDialog");
            return;
        }
        loadRewardHistory(true);
    }

    private void loadTransactionHistory() {
        showLoading();
        new QueryTransactionHistoryRequest();
        WebServiceModel.getInstance(getActivity()).queryTransactionHistory(new ResponseListener() {
            @Override
            public final void onSuccess(Object object) {
                hideLoading();
                QueryTransactionHistoryResult result = (QueryTransactionHistoryResult) object;
                // The full list and the preview both take the answer's query list.
                transactionHistories = result.getQueryList();
                transactionHistoryPreview = result.getQueryList();
                transactionHistoryLoaded = true;
                // The first tab is filled only if the dialog still exists; the data is kept either
                // way for onDetail.
                if (rewardHistoryDialog != null) {
                    rewardHistoryDialog.setFirstTabData(transactionHistoryPreview, !transactionHistoryPreview.isEmpty());
                }
            }

            @Override
            public final void onFailure(BaseResult result, Throwable t) {
                hideLoading();
                if (result != null && getActivity() != null) {
                    ((BaseActivity) getActivity()).handleError(result, t);
                }
            }
        });
    }

    private void loadRewardHistory(boolean showDialog) {
        showLoading();
        new QueryTransactionHistoryRequest();
        WebServiceModel.getInstance(getActivity()).queryRewardHistory(new ResponseListener() {
            @Override
            public final void onSuccess(Object object) {
                hideLoading();
                QueryTransactionHistoryResult result = (QueryTransactionHistoryResult) object;
                rewardHistories = result.getQueryList();
                rewardHistoryPreview = result.getQueryList();
                rewardHistoryLoaded = true;
                if (rewardHistoryDialog != null) {
                    rewardHistoryDialog.setSecondTabData(rewardHistoryPreview, !rewardHistoryPreview.isEmpty());
                    // showDialog true is the first opening from showRewardHistoryDialog; with
                    // false, an open dialog only has its second tab refreshed.
                    if (showDialog && isAdded()) {
                        rewardHistoryDialog.show(getChildFragmentManager(), "rewardHistoryDialog");
                    }
                }
            }

            @Override
            public final void onFailure(BaseResult result, Throwable t) {
                hideLoading();
                if (result != null && getActivity() != null) {
                    ((BaseActivity) getActivity()).handleError(result, t);
                }
            }
        });
    }

    /**
     * Linear search of otgCards by card number; TextUtils.equals also matches two null numbers.
     */
    private QueryCardResult.OTGCard findCard(String cardNo) {
        ArrayList<QueryCardResult.OTGCard> cards = otgCards;
        if (cards != null && !cards.isEmpty()) {
            for (QueryCardResult.OTGCard otgCard : otgCards) {
                if (TextUtils.equals(otgCard.getCardNo(), cardNo)) {
                    return otgCard;
                }
            }
        }
        return null;
    }

    // hides the loading view when all queries are back, then refreshes the page
    private void refreshIfReady() {
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        LogUtil.trace();
        // Members need all ten flags; guests need only the three whose queries also run for them,
        // because the member queries are never started for guests.
        if (StarbucksApplication.isLoggedIn()) {
            if (memberLoaded && ignifyLoaded
                    && storeEventLoaded
                    && greetingsLoaded
                    && rewardLoaded
                    && borrowLoaded
                    && feedCardLoaded
                    && homeProductLoaded
                    && orderLoaded
                    && popupBannerLoaded) {
                hideLoading();
            }
        } else if (feedCardLoaded
                && homeProductLoaded
                && popupBannerLoaded) {
            hideLoading();
        }
        // updateViews runs after every answer, even while others are outstanding, so each section
        // appears as soon as its data arrives.
        updateViews();
    }

    /**
     * Two strings come from GlobalClass.dispatch, the second from the stored account. Only when
     * the first is empty and the second is not does syncAccount send the second, and its answer is
     * ignored.
     */
    private void syncMemberCode() {
        Object[] noArgs = new Object[0];
        int i = NoiseKey.next();
        int i1 = NoiseKey.next();
        String savedCode = (String) GlobalClass.dispatch(i, -657655440, NoiseKey.next(), i1, 657655466,
                NoiseKey.next(), noArgs);
        Object[] accountArgs = {SharedPreferencesHelper.getInstance().getAccount()};
        int i2 = NoiseKey.next();
        int i3 = NoiseKey.next();
        String accountCode = (String) GlobalClass.dispatch(i2, 1406385338, NoiseKey.next(), i3, -1406385310,
                NoiseKey.next(), accountArgs);
        if (TextUtils.isEmpty(savedCode) && !TextUtils.isEmpty(accountCode)) {
            WebServiceModel.getInstance(getActivity()).syncAccount(accountCode, new ResponseListener() {
                @Override
                public void onSuccess(Object object) {
                }

                @Override
                public void onFailure(BaseResult result, Throwable t) {
                }
            });
        }
    }

    /**
     * Sets the floating header's visibility from showFloatingHeader; the scroll listener calls it
     * on every scroll change.
     */
    void updateFloatingHeader() {
        if (showFloatingHeader) {
            floatingHeaderView.setVisibility(View.VISIBLE);
            return;
        }
        floatingHeaderView.setVisibility(View.GONE);
    }

    /**
     * When the timer ends, it is cancelled and pick-up times are queried again for the held
     * orders. Through refreshIfReady and updateViews that can start a new timer, which gives a
     * poll loop while orders are in progress.
     */
    void onOrderTimerFinish() {
        LogUtil.trace();
        CountDownTimer timer = orderTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Skipped when the fragment has no activity or context any more; loadPickUpTime also does
        // nothing unless the page is resumed.
        if (getActivity() != null && getContext() != null) {
            ArrayList<OrderHistoryResult.HistoryDetail> details = orderHistoryDetails;
            if (details != null && details.size() > 0) {
                loadPickUpTime(orderHistoryDetails);
            }
        }
    }

    /**
     * Used by the click handlers and the pay button to decide between member actions and the
     * sign-up page.
     */
    private static boolean isMemberLoggedIn() {
        StarbucksApplication.getInstance();
        return StarbucksApplication.isLoggedIn();
    }
}
