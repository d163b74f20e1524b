/*
 * Builds and drives the rewards page: a member card, a pager of rewards with a dot indicator, a
 * pager of promotion images, rows of circle items and a history dialog. onResume sends up to three
 * requests (member information, rewards, promotion images), clearing each one's loaded flag first.
 * The response listeners store results through the static accessors below, set the flag and call
 * refreshIfReady, which hides loading and runs updateViews once the needed flags are set.
 * updateViews then draws whatever state is present. Signed-out users see a sign-in prompt, and
 * only the promotion request is awaited.
 */
package com.jaldara.tw.ui.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.RewardPromotionImgAdapter;
import com.jaldara.tw.adapter.RewardsDetailsPageAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.CircleItem;
import com.jaldara.tw.items.TopExpandViewItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.RewardHistoryCallback;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GoldRewardImageCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.request.QueryRewardRequest;
import com.jaldara.tw.net.request.QueryTransactionHistoryRequest;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.net.result.RewardPromotionImageResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.account.SignUpFragment;
import com.jaldara.tw.ui.dialog.RewardHistoryDialogFragment;
import com.jaldara.tw.ui.pay.PayHistoryListFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.RewardUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.CustomViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class RewardMainV1Fragment extends BaseFragment {
    /**
     * Tier derived from the last successful member reply. It picks the card type and is passed to
     * the reward adapter, the detail page and the history views.
     */
    GlobalClass.MemberLevel memberLevel;
    private CircleIndicator promotionIndicator;
    private CardView welcomeCardView;
    private CircleIndicator rewardIndicator;
    /**
     * memberLoaded, promotionLoaded and rewardsLoaded are cleared before each request and set by
     * the listeners on success or failure; refreshIfReady waits on them.
     */
    boolean memberLoaded;
    private ArrayList<CircleItem> circleItems;
    private LinearLayout manageAccountLayout;
    boolean promotionLoaded;
    boolean rewardsLoaded;
    private LinearLayout levelContentLayout;
    private LinearLayout rewardSectionLayout;
    private LinearLayout memberCardContainer;
    private LinearLayout termsLayout;
    private LinearLayout serviceCircleContainer;
    private LinearLayout faqLayout;
    private LinearLayout rewardCircleContainer;
    /**
     * Set only by a successful member reply, while latestMemberResult takes every reply; onResume
     * skips the network only when both are non-null.
     */
    QueryMemberIgnifyResult memberResult;
    /**
     * Filled together with categoryRewards and pendingRewards by RewardResponseListener, which
     * splits the sorted list held in featuredRewards.
     */
    private ArrayList<QueryRewardResult.QueryReward> rewardList;
    /**
     * Current history dialog. It is replaced on each showRewardHistory call and cleared when the
     * dialog's callback dismisses it; the history listeners read it to push tab data.
     */
    private RewardHistoryDialogFragment historyDialog;
    /**
     * Promotion pager height, computed in onCreateView as 0.8 of contentWidth.
     */
    private int promotionHeight;
    private QueryMemberIgnifyResult latestMemberResult;
    private RewardPromotionImgAdapter promotionAdapter;
    private ArrayList<QueryRewardResult.QueryReward> categoryRewards;
    private ArrayList<QueryRewardResult.QueryReward> featuredRewards;
    private int contentWidth;
    /**
     * Null until a promotion reply succeeds; once set, onResume no longer requests images.
     */
    private RewardPromotionImageResult promotionImages;
    private TopExpandViewItem topExpandItem;
    private View topExpandContent;
    private RewardsDetailsPageAdapter rewardsPageAdapter;
    private CustomTextView catalogText;
    private View topExpandHeader;
    private CustomTextView goldLevelText;
    private View topExpandArrow;
    private View signInPromptView;
    private View emptyRewardsView;
    private ViewPager indicatorPager;
    private CustomViewPager rewardsPager;
    private View rewardsHeaderView;
    private View upgradeHintView;
    private ViewPager promotionPager;
    CustomTextView rewardListText;
    private ArrayList<QueryRewardResult.QueryReward> pendingRewards;
    /**
     * Set once a reward-history reply succeeds; after that, showRewardHistory opens the dialog
     * without a new request.
     */
    private boolean rewardHistoryLoaded = false;
    private boolean anniversaryHistoryLoaded = false;
    /**
     * The preview lists hold at most three entries each, and the matching full lists hold every
     * qualifying entry, which the detail page shows.
     */
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> anniversaryPreview = new ArrayList<>();
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> anniversaryHistory = new ArrayList<>();
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> rewardPreview = new ArrayList<>();
    private ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> rewardHistory = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Binds every view each time the view is created. The IDs must exist in the inflated
        // layout, or findViewById returns null and the calls below fail.
        View view = inflater.inflate(2131493010, group, false);
        topExpandHeader = view.findViewById(2131297353);
        topExpandContent = view.findViewById(2131297326);
        topExpandArrow = view.findViewById(2131297354);
        rewardsHeaderView = view.findViewById(2131297200);
        rewardSectionLayout = (LinearLayout) view.findViewById(2131296787);
        memberCardContainer = (LinearLayout) view.findViewById(2131296894);
        rewardsPager = (CustomViewPager) view.findViewById(2131297936);
        indicatorPager = (ViewPager) view.findViewById(2131297927);
        rewardIndicator = (CircleIndicator) view.findViewById(2131296487);
        emptyRewardsView = view.findViewById(2131297876);
        rewardListText = (CustomTextView) view.findViewById(2131297702);
        welcomeCardView = (CardView) view.findViewById(2131296455);
        goldLevelText = (CustomTextView) view.findViewById(2131297562);
        promotionPager = (ViewPager) view.findViewById(2131297937);
        promotionIndicator = (CircleIndicator) view.findViewById(2131296483);
        catalogText = (CustomTextView) view.findViewById(2131297777);
        signInPromptView = view.findViewById(2131297866);
        levelContentLayout = (LinearLayout) view.findViewById(2131296855);
        rewardCircleContainer = (LinearLayout) view.findViewById(2131296856);
        serviceCircleContainer = (LinearLayout) view.findViewById(2131296857);
        manageAccountLayout = (LinearLayout) view.findViewById(2131296839);
        faqLayout = (LinearLayout) view.findViewById(2131296951);
        termsLayout = (LinearLayout) view.findViewById(2131296952);
        upgradeHintView = view.findViewById(2131297893);
        // The expand item survives view re-creation, but its title and collapsed state are reset
        // each time.
        if (topExpandItem == null) {
            topExpandItem = new TopExpandViewItem();
        }
        topExpandItem.title = getString(2131756039);
        topExpandItem.expanded = false;
        // The header, context, item, content and arrow are handed with NoiseKey values to
        // GlobalClass.dispatch.
        Object[] args = {topExpandHeader, getContext(), topExpandItem, topExpandContent, topExpandArrow};
        int i = NoiseKey.next();
        int i1 = NoiseKey.next();
        GlobalClass.dispatch(i, 534474970, NoiseKey.next(), i1, -534474970, NoiseKey.next(),
                args);
        // Example: with a 1080 px screen and 48 px padding, contentWidth is 1080 - 96 = 984 and
        // promotionHeight is (int)(984 * 0.8) = 787.
        int padding = (int) getContext().getResources().getDimension(2131165401);
        contentWidth = GeneralUtils.screenWidth - padding * 2;
        int height = (int) (contentWidth * 0.8);
        String s = className;
        LogUtil.trace();
        promotionHeight = height;
        circleItems = GlobalClass.getCircleItems(getContext());
        // Both containers are emptied first, so a re-created view does not duplicate circles.
        rewardCircleContainer.removeAllViews();
        serviceCircleContainer.removeAllViews();
        for (int index = 0; index < circleItems.size(); index++) {
            CircleItem item = circleItems.get(index);
            CircleItemClickListener clickListener = new CircleItemClickListener(this, item);
            // Each circle's size is a fixed fraction of the screen width, and a tap runs the
            // item's listener with a null view.
            View itemView = GlobalClass.createCircleItemView(getContext(),
                    (int) (GeneralUtils.screenWidth * GlobalClass.circleItemWidthRatio),
                    (int) (GeneralUtils.screenWidth * GlobalClass.circleItemHeightRatio),
                    item.icon, item.title, () -> clickListener.onClick(null));
            // STORE_REWARD and ONLINE_REDEEM go to the reward container, GOLD_REWARD_RECORD goes
            // to neither, and every other type goes to the service container.
            if (item.type != GlobalClass.CircleItemType.GOLD_REWARD_RECORD
                    && item.type != GlobalClass.CircleItemType.STORE_REWARD
                    && item.type != GlobalClass.CircleItemType.ONLINE_REDEEM) {
                serviceCircleContainer.addView(itemView);
            } else if (item.type != GlobalClass.CircleItemType.GOLD_REWARD_RECORD) {
                rewardCircleContainer.addView(itemView);
            }
        }
        if (StarbucksApplication.isLoggedIn()) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            signInPromptView.setVisibility(8);
        } else {
            signInPromptView.setVisibility(0);
            // Signed out, no member or reward request is sent, so these flags are set here and
            // never hold up a refresh.
            memberLoaded = true;
            rewardsLoaded = true;
            ((MainActivity) getActivity()).setSecondButton(getString(2131755305), new SignInListener(this));
        }
        // These listeners read the fragment's fields at click time, so they see whatever the
        // latest replies stored.
        rewardListText.setOnClickListener(new PointsDetailClickListener(this));
        catalogText.setOnClickListener(new CatalogClickListener(this));
        faqLayout.setOnClickListener(new FaqClickListener(this));
        termsLayout.setOnClickListener(new TermsClickListener(this));
        manageAccountLayout.setOnClickListener(new ManageAccountClickListener(this));
        goldLevelText.setOnClickListener(new GoldLevelClickListener(this));
        return view;
    }

    /**
     * Draws the page from stored state and may run several times. Any exception inside is caught
     * and only traced, leaving the page as far as it got.
     */
    final void updateViews() {
        try {
            // The member card and reward pager are drawn only when signed in and both the
            // confirmed member result and the reward list exist.
            if (StarbucksApplication.isLoggedIn() && memberResult != null && rewardList != null) {
                String s = className;
                rewardList.size();
                LogUtil.trace();
                memberCardContainer.removeAllViews();
                View cardView;
                // Tiers other than WELCOME and GREEN get the detail card, hide the welcome card
                // and upgrade hint, and open history with true. WELCOME and GREEN get the stars
                // card and open it with false.
                if (memberLevel != GlobalClass.MemberLevel.WELCOME
                        && memberLevel != GlobalClass.MemberLevel.GREEN) {
                    cardView = RewardUtil.createMemberDetailView(memberResult, memberLevel, rewardList.size(),
                            (MainActivity) getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            // The card's reward-count tap reuses the points-detail listener
                            // already set on rewardListText.
                            rewardListText.callOnClick();
                        }
                    }, () -> showRewardHistory(true));
                    welcomeCardView.setVisibility(8);
                    levelContentLayout.setVisibility(0);
                    upgradeHintView.setVisibility(8);
                } else {
                    cardView = RewardUtil.createMemberStarsView(memberResult, memberLevel, rewardList.size(),
                            (MainActivity) getActivity(), view1 -> rewardListText.callOnClick(),
                            () -> showRewardHistory(false));
                    welcomeCardView.setVisibility(0);
                    levelContentLayout.setVisibility(8);
                }
                if (cardView != null) {
                    memberCardContainer.addView(cardView);
                }
                RewardsDetailsPageAdapter.ItemClickListener itemClickListener = new RewardsDetailsPageAdapter.ItemClickListener() {
                    @Override
                    public final void onItemClick(QueryRewardResult.QueryReward reward) {
                        // The analytics label joins a fixed prefix with the reward name; a reward
                        // named Latte gives Reward_item_Latte.
                        String label = "Reward_item_" + reward.getName();
                        String s1 = className;
                        LogUtil.trace();
                        FAManager.logItemEvent(FAEvent.rewardsLabel, label);
                        openRewardDetail(reward);
                    }
                };
                // filterRewards decides which rewards the pager shows and how many dots the
                // indicator gets.
                ArrayList<QueryRewardResult.QueryReward> displayRewards = GlobalClass.filterRewards(rewardList);
                // The adapter is built only on the first pass; later passes reuse it with the list
                // and level it was first given.
                if (rewardsPageAdapter == null) {
                    rewardsPageAdapter = new RewardsDetailsPageAdapter(getActivity(), displayRewards, memberLevel,
                            itemClickListener);
                }
                rewardsPager.setAdapter(rewardsPageAdapter);
                rewardsPager.setPadding(GeneralUtils.dpToPx(16), 0, GeneralUtils.dpToPx(16), 0);
                rewardsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public final void onPageSelected(int position) {
                        // The dot pager follows the reward pager, with the count taken from the
                        // adapter's own list.
                        syncIndicator(position, rewardsPageAdapter.rewards.size(), indicatorPager);
                    }

                    @Override
                    public final void onPageScrollStateChanged(int state) {}

                    @Override
                    public final void onPageScrolled(int position, float offset, int offsetPixels) {}
                });
                if (rewardList == null) {
                    return;
                }
                // Until a reward reply has set categoryRewards, the pager, header and indicator
                // visibility are left unchanged.
                if (categoryRewards == null) {
                    return;
                }
                if (!displayRewards.isEmpty()) {
                    emptyRewardsView.setVisibility(8);
                    rewardsPager.setVisibility(0);
                    rewardIndicator.setVisibility(0);
                    rewardsHeaderView.setVisibility(0);
                    // The dot pager is capped at seven pages: 12 rewards give 7, and 4 rewards
                    // give 4.
                    if (displayRewards.size() > 7) {
                        ViewPager pager = indicatorPager;
                        Object[] args = {getContext(), 7};
                        int i = NoiseKey.next();
                        int i1 = NoiseKey.next();
                        pager.setAdapter((PagerAdapter) GlobalClass.dispatch(i, -516375022,
                                NoiseKey.next(), i1, 516375043, NoiseKey.next(), args));
                    } else {
                        ViewPager pager = indicatorPager;
                        Object[] args = {getContext(), displayRewards.size()};
                        int i = NoiseKey.next();
                        int i1 = NoiseKey.next();
                        pager.setAdapter((PagerAdapter) GlobalClass.dispatch(i, -516375022,
                                NoiseKey.next(), i1, 516375043, NoiseKey.next(), args));
                    }
                    rewardIndicator.setViewPager(indicatorPager);
                } else {
                    emptyRewardsView.setVisibility(0);
                    rewardsPager.setVisibility(8);
                    rewardIndicator.setVisibility(8);
                    rewardsHeaderView.setVisibility(8);
                }
            } else if (!StarbucksApplication.isLoggedIn()) {
                // Signed out, the welcome card, level content, account row and reward section are
                // all hidden.
                welcomeCardView.setVisibility(8);
                levelContentLayout.setVisibility(8);
                manageAccountLayout.setVisibility(8);
                rewardSectionLayout.setVisibility(8);
            }
            // Promotions are drawn whether signed in or not, and the adapter is rebuilt on every
            // pass.
            if (promotionImages != null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
                promotionAdapter = new RewardPromotionImgAdapter(inflater, getContext(),
                        promotionImages.getImageInfos(),
                        new RewardPromotionImgAdapter.ItemClickListener() {
                    @Override
                    public final void onItemClick(RewardPromotionImageResult.RewardPromotionImage image) {
                        // Each image opens its link with an empty title, passing the link both as
                        // a built payload and unchanged.
                        RewardUtil.showWebPage((MainActivity) getActivity(), "",
                                RewardUtil.buildEncryptedPayload(image.getImageLink()), image.getImageLink());
                    }
                });
                String s = className;
                LogUtil.trace();
                // Height comes from promotionHeight, computed in onCreateView.
                promotionPager.getLayoutParams().height = promotionHeight;
                promotionPager.setAdapter(promotionAdapter);
                promotionIndicator.setViewPager(promotionPager);
            }
        } catch (Exception e) {
            // Failures are only traced; nothing is rethrown.
            getTag();
            e.getMessage();
            LogUtil.trace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setPaused(false);
        // Signed in with both member results stored, the page is drawn from memory; otherwise
        // member and reward requests are sent.
        if (StarbucksApplication.isLoggedIn()) {
            if (memberResult != null && latestMemberResult != null) {
                updateViews();
            } else {
                // Offline, the member request is skipped and its flag set so refreshIfReady does
                // not wait for it; the reward request is still sent.
                if (NetUtil.isNetworkAvailable(getActivity())) {
                    memberLoaded = false;
                    showLoading();
                    WebServiceModel.getInstance(getActivity())
                            .queryMemberIgnify(new MemberInfoResponseListener(this));
                } else {
                    memberLoaded = true;
                }
                showLoading();
                QueryRewardRequest request = new QueryRewardRequest();
                request.queryType = "all";
                // Cleared before sending, so refreshIfReady waits for this reply.
                rewardsLoaded = false;
                WebServiceModel.getInstance(getActivity())
                        .queryReward(request, new RewardResponseListener(this));
            }
            signInPromptView.setVisibility(8);
        }
        // Images are requested only when none are stored. The early return leaves drawing to
        // refreshIfReady once that reply arrives.
        if (promotionImages == null) {
            promotionLoaded = false;
            showLoading();
            WebServiceModel model = WebServiceModel.getInstance(getContext());
            PromotionResponseListener listener = new PromotionResponseListener(this);
            // The listener travels inside an APICustomObject on the GoldRewardImageCallBack, with
            // an empty JSON object as the request body.
            APICustomObject customObject = new APICustomObject();
            customObject.listener = listener;
            BaseCallBack callBack = new GoldRewardImageCallBack();
            callBack.customObject = customObject;
            RequestBody body = JsonHelper.toRequestBody(new JSONObject());
            model.apiService.getGoldRewardImage(body).enqueue(callBack);
            return;
        }
        // Reached only when images are stored; in the signed-in stored-member case this is a
        // second updateViews pass.
        updateViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        setPaused(true);
    }

    @Override
    public final String getPageName() {
        // The page title is empty when signed in and comes from a string resource otherwise.
        if (StarbucksApplication.isLoggedIn()) {
            return "";
        }
        return getString(2131756213);
    }

    @Override
    public final MainButtonListener getButtonListener() {
        // The main button opens sign-up with a fromWhere argument of REWARD.
        return new MainButtonListener() {
            @Override
            public final void onButtonClick() {
                Bundle bundle = new Bundle();
                bundle.putString("fromWhere", GlobalClass.SignSignupFromWhereType.REWARD.toString());
                Fragment fragment = new SignUpFragment();
                fragment.setArguments(bundle);
                ((MainActivity) RewardMainV1Fragment.this.getActivity()).addFragment(fragment);
            }
        };
    }

    /**
     * Creates a new dialog on each call. It opens at once when reward history has loaded, or
     * otherwise after RewardHistoryResponseListener receives the reply with showDialog true.
     */
    final void showRewardHistory(boolean showAnniversaryTab) {
        historyDialog = new RewardHistoryDialogFragment();
        historyDialog.isRedeemedHistory = showAnniversaryTab;
        historyDialog.callback = new RewardHistoryCallback() {
            @Override
            public final void onDetail(int tab) {
                // Leaving for the detail page dismisses and drops the dialog first.
                if (historyDialog != null) {
                    historyDialog.dismiss();
                    historyDialog = null;
                }
                PayHistoryListFragment fragment = new PayHistoryListFragment();
                // Tab 0 lists the full anniversary history; any other tab lists the full reward
                // history.
                if (tab == 0) {
                    fragment.selectedDate = RewardMainV1Fragment.this.getString(2131756067);
                    fragment.transactionHistories = anniversaryHistory;
                } else {
                    fragment.selectedDate = RewardMainV1Fragment.this.getString(2131756065);
                    fragment.transactionHistories = rewardHistory;
                }
                fragment.useTransactionHistories = true;
                ((MainActivity) RewardMainV1Fragment.this.getActivity()).addFragment(fragment);
            }

            @Override
            public final void onItemClick(int tab) {
                // Tab 0 reloads anniversary history. Other tabs reload reward history with
                // showDialog false, since the dialog is already showing and only its second tab
                // needs refreshing.
                if (tab == 0) {
                    RewardMainV1Fragment.this.showLoading();
                    new QueryTransactionHistoryRequest();
                    WebServiceModel.getInstance(RewardMainV1Fragment.this.getActivity())
                            .queryAnniversaryHistory(new AnniversaryHistoryResponseListener(RewardMainV1Fragment.this));
                    return;
                }
                RewardMainV1Fragment.this.showLoading();
                new QueryTransactionHistoryRequest();
                WebServiceModel.getInstance(RewardMainV1Fragment.this.getActivity())
                        .queryRewardHistory(new RewardHistoryResponseListener(RewardMainV1Fragment.this, false));
            }

            @Override
            public final void onRefresh() {
                if (historyDialog != null) {
                    // dismissAllowingStateLoss lets this run even after the fragment's state has
                    // been saved.
                    historyDialog.dismissAllowingStateLoss();
                }
                historyDialog = null;
            }
        };
        // Once reward history has loaded, the dialog opens right away with the stored anniversary
        // preview in its first tab.
        if (rewardHistoryLoaded) {
            historyDialog.setFirstTabData(anniversaryPreview, !anniversaryPreview.isEmpty());
            historyDialog.show(getChildFragmentManager(), "rewardHistoryDialog");
            return;
        }
        showLoading();
        new QueryTransactionHistoryRequest();
        WebServiceModel.getInstance(getActivity()).queryRewardHistory(new RewardHistoryResponseListener(this, true));
    }

    // Refresh once every pending request has finished.
    static void refreshIfReady(RewardMainV1Fragment fragment) {
        // Signed in, all three flags must be set. With member and rewards done but promotion
        // pending, nothing happens until PromotionResponseListener sets its flag and calls again.
        // Signed out, only the promotion flag counts.
        String s = fragment.className;
        LogUtil.trace();
        String s1 = fragment.className;
        boolean memberDone = fragment.memberLoaded;
        LogUtil.trace();
        String s2 = fragment.className;
        boolean rewardsDone = fragment.rewardsLoaded;
        LogUtil.trace();
        String s3 = fragment.className;
        boolean promotionDone = fragment.promotionLoaded;
        LogUtil.trace();
        if (StarbucksApplication.isLoggedIn()) {
            if (fragment.memberLoaded && fragment.rewardsLoaded && fragment.promotionLoaded) {
                fragment.hideLoading();
                fragment.updateViews();
            }
        } else if (fragment.promotionLoaded) {
            fragment.hideLoading();
            fragment.updateViews();
        }
    }

    // The indicator shows at most 7 dots; keep the current one in range.
    private static void syncIndicator(int position, int count, ViewPager pager) {
        // Example with 10 rewards: positions 0 to 2 map to themselves, 3 to 6 map to dot 3, and
        // from 7 on the dot is 7 - (10 - position), so 7 gives 4 and 9 gives 6. Seven or fewer
        // rewards map directly.
        if (count > 7 && position > 2) {
            if (position >= count - 3) {
                pager.setCurrentItem(7 - (count - position));
                return;
            }
            pager.setCurrentItem(3);
            return;
        }
        pager.setCurrentItem(position);
    }

    static void handleMemberResult(RewardMainV1Fragment fragment, QueryMemberIgnifyResult result) {
        // A null reply changes nothing.
        if (result != null) {
            // On success the reply is saved to preferences as JSON along with its status, level
            // and info state. It then becomes the confirmed result, with the tier derived from
            // membership level and anniversary date.
            if (result.isSuccess()) {
                SharedPreferencesHelper.getInstance().saveMemberIgnify(new Gson().toJson(result));
                SharedPreferencesHelper.getInstance().saveMemberStatus(result.getMemberStatus());
                Object[] args = {SharedPreferencesHelper.getInstance(), result.getMembershipLevel()};
                int i = NoiseKey.next();
                int i1 = NoiseKey.next();
                int i2 = NoiseKey.next();
                SharedPreferencesHelper.dispatch(NoiseKey.next(), i, -129016546, i2, args,
                        129016568, i1);
                SharedPreferencesHelper.getInstance().saveMemberInfoState(GlobalClass.memberInfoState);
                fragment.memberResult = result;
                fragment.memberLevel = GlobalClass.getMemberLevel(result.getMembershipLevel(),
                        result.getAnniversaryDate());
                return;
            }
            // A failed reply only shows its CodeDescription, and only when that is non-empty and
            // the fragment is attached.
            String message = result.CodeDescription;
            if (fragment.getActivity() != null && !TextUtils.isEmpty(message)) {
                ((BaseActivity) fragment.getActivity()).showMessage(message);
            }
        }
    }

    /**
     * The detail page receives the reward and, when known, the member level as Gson JSON strings
     * under QueryRewardObject and MemberLevel.
     */
    private void openRewardDetail(QueryRewardResult.QueryReward reward) {
        Bundle bundle = new Bundle();
        bundle.putString("QueryRewardObject", new Gson().toJson(reward));
        if (memberLevel != null) {
            bundle.putString("MemberLevel", new Gson().toJson(memberLevel));
        }
        Fragment fragment = new RewardsItemDetailsV1Fragment();
        fragment.setArguments(bundle);
        ((MainActivity) getActivity()).addFragment(fragment);
    }

    /**
     * These static accessors let the listener classes in this package read and replace the
     * fragment's state; setters store the given reference as is.
     */
    static void setAnniversaryHistory(RewardMainV1Fragment fragment,
            ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> list) {
        fragment.anniversaryHistory = list;
    }

    static void setAnniversaryPreview(RewardMainV1Fragment fragment,
            ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> list) {
        fragment.anniversaryPreview = list;
    }

    static void setFeaturedRewards(RewardMainV1Fragment fragment, ArrayList<QueryRewardResult.QueryReward> list) {
        fragment.featuredRewards = list;
    }

    static void setCategoryRewards(RewardMainV1Fragment fragment, ArrayList<QueryRewardResult.QueryReward> list) {
        fragment.categoryRewards = list;
    }

    static void setPromotionImages(RewardMainV1Fragment fragment, RewardPromotionImageResult result) {
        fragment.promotionImages = result;
    }

    static void setRewardList(RewardMainV1Fragment fragment, ArrayList<QueryRewardResult.QueryReward> list) {
        fragment.rewardList = list;
    }

    /**
     * Stores the reply as latestMemberResult, not memberResult.
     */
    static void setMemberResult(RewardMainV1Fragment fragment, QueryMemberIgnifyResult result) {
        fragment.latestMemberResult = result;
    }

    static void markPromotionLoaded(RewardMainV1Fragment fragment) {
        fragment.promotionLoaded = true;
    }

    static void markRewardsLoaded(RewardMainV1Fragment fragment) {
        fragment.rewardsLoaded = true;
    }

    static void markMemberLoaded(RewardMainV1Fragment fragment) {
        fragment.memberLoaded = true;
    }

    static void setRewardHistory(RewardMainV1Fragment fragment,
            ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> list) {
        fragment.rewardHistory = list;
    }

    static void setRewardPreview(RewardMainV1Fragment fragment,
            ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> list) {
        fragment.rewardPreview = list;
    }

    static void setPendingRewards(RewardMainV1Fragment fragment, ArrayList<QueryRewardResult.QueryReward> list) {
        fragment.pendingRewards = list;
    }

    /**
     * markHistoryLoaded sets the reward-history flag that showRewardHistory reads;
     * markHistoryFetched sets the anniversary flag.
     */
    static void markHistoryLoaded(RewardMainV1Fragment fragment) {
        fragment.rewardHistoryLoaded = true;
    }

    static void markHistoryFetched(RewardMainV1Fragment fragment) {
        fragment.anniversaryHistoryLoaded = true;
    }

    static ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> getAnniversaryHistory(
            RewardMainV1Fragment fragment) {
        return fragment.anniversaryHistory;
    }

    static ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> getAnniversaryPreview(
            RewardMainV1Fragment fragment) {
        return fragment.anniversaryPreview;
    }

    static ArrayList<QueryRewardResult.QueryReward> getFeaturedRewards(RewardMainV1Fragment fragment) {
        return fragment.featuredRewards;
    }

    static ArrayList<QueryRewardResult.QueryReward> getCategoryRewards(RewardMainV1Fragment fragment) {
        return fragment.categoryRewards;
    }

    static ArrayList<QueryRewardResult.QueryReward> getRewardList(RewardMainV1Fragment fragment) {
        return fragment.rewardList;
    }

    static QueryMemberIgnifyResult getMemberIgnifyResult(RewardMainV1Fragment fragment) {
        return fragment.memberResult;
    }

    static RewardHistoryDialogFragment getHistoryDialog(RewardMainV1Fragment fragment) {
        return fragment.historyDialog;
    }

    static ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> getRewardHistory(
            RewardMainV1Fragment fragment) {
        return fragment.rewardHistory;
    }

    static ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> getRewardPreview(
            RewardMainV1Fragment fragment) {
        return fragment.rewardPreview;
    }

    static ArrayList<QueryRewardResult.QueryReward> getPendingRewards(RewardMainV1Fragment fragment) {
        return fragment.pendingRewards;
    }

    static GlobalClass.MemberLevel getMemberLevel(RewardMainV1Fragment fragment) {
        return fragment.memberLevel;
    }
}
