/*
 * Shows the rewards screen: a member level card, a paged carousel of usable rewards, and links to
 * benefits, history, terms and FAQ pages. onCreateView binds the views and wires the click
 * handlers. If no member is cached yet, it also asks the server for one. onResume calls loadData,
 * which starts the member, rewards and transaction-history requests. Their callbacks fill the
 * fragment's fields and set the memberLoaded and rewardsLoaded flags. The static updateMemberUi
 * draws the member card only once both flags are set, so the order in which responses arrive does
 * not matter. The static helpers take the fragment as an explicit argument and read or write its
 * fields directly.
 */
package com.jaldara.tw.ui.reward;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.API;
import com.jaldara.tw.Constants;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.RewardsDetailsPageAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.MemberLevelItem;
import com.jaldara.tw.listener.HistorListListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.QueryRewardRequest;
import com.jaldara.tw.net.request.QueryTransactionHistoryRequest;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.tools.AESCore;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.web.WebFragment;
import com.jaldara.tw.util.CardUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;
import com.jaldara.tw.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment that redraws its member card from server data each time it resumes; most of its state
 * is null until the first responses arrive.
 */
public class RewardsDetailsFragment extends BaseFragment {
    /**
     * The filled part of the level progress bar. updateMemberUi tints its background with the
     * level colour and hands it to GlobalClass.updateProgress together with progressTrack.
     */
    View progressBar;
    View progressTrack;
    private LinearLayout offlineLayout;
    private CustomTextView loginText;
    private CollapsingToolbarLayout collapsingToolbar;
    private View headerView;
    CustomViewPager viewPager;
    RewardsDetailsPageAdapter pageAdapter;
    RewardsDetailsPageAdapter.ItemClickListener itemClickListener;
    /**
     * Set to true by markMemberLoaded in both member callbacks, and reset to false when a new
     * member request starts. updateMemberUi renders nothing until this flag and rewardsLoaded are
     * both true.
     */
    boolean memberLoaded;
    /**
     * The rewards counterpart of memberLoaded: cleared in loadRewards before its request and set
     * in both of its callbacks.
     */
    boolean rewardsLoaded;

    LinearLayout contentLayout;

    // Member card
    LinearLayout upgradeLayout;
    private ImageView levelImage;
    private CustomTextView levelTitle;
    private CustomTextView levelSubtitle;
    private CustomTextView dismissButton;

    CustomTextView welcomeHintText;
    CustomTextView nextLevelStarsText;
    CustomTextView levelUpHintText;
    CustomTextView balanceStarsNumber;
    CustomTextView balanceLabel;
    CustomTextView balanceStarsView;
    CustomTextView rewardStarsLabel;
    CustomTextView secondaryLabel;
    private CustomTextView levelUpText;
    CustomTextView starsToNextText;
    CustomTextView nextLevelTitle;
    CustomTextView nextLevelLabel;
    private CustomTextView historyLink;
    private LinearLayout benefitsLayout;
    private LinearLayout rewardsLayout;
    private LinearLayout pointsLayout;
    CustomTextView levelDescText;
    CustomTextView nextLevelHintText;
    CustomTextView goldDetailText;
    CustomTextView goldValidityText;
    CustomTextView emptyRewardsText;
    private ImageView infoIcon;
    private CustomTextView placeholderText;

    // Ignify member info
    QueryMemberIgnifyResult memberInfo;
    /**
     * Null until a member query succeeds. It is then derived from the membership level and
     * anniversary date, and it drives the badge, the colours and the text branch in
     * updateMemberUi.
     */
    GlobalClass.MemberLevel memberLevel;
    CustomTextView emptyAvailableText;

    CustomTextView termsLink;
    CustomTextView faqLink;

    // for history page
    ArrayList<QueryRewardResult.QueryReward> rewardList;
    /**
     * Split from rewardList by local status 1, 2 and 3. allRewards holds all three groups,
     * re-sorted by expiry date for the history page.
     */
    ArrayList<QueryRewardResult.QueryReward> availableRewards;
    ArrayList<QueryRewardResult.QueryReward> redeemedRewards;
    ArrayList<QueryRewardResult.QueryReward> expiringRewards;
    ArrayList<QueryRewardResult.QueryReward> allRewards;
    /**
     * Read from SharedPreferencesHelper in onCreateView. It keys the stored member level items
     * that decide whether the upgrade card is shown again.
     */
    String memberId;
    /**
     * Read once when the fragment instance is created. A null value makes onCreateView request the
     * member from the server. That callback stores the result in preferences but does not update
     * this field.
     */
    private QueryMember queryMember = SharedPreferencesHelper.getInstance().getQueryMember();

    // 會員交易記錄
    ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> starHistory;
    /**
     * Filled only when the gold history request ran and succeeded; otherwise it keeps its earlier
     * value, or null.
     */
    ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> goldStarHistory;

    private WebView webView;

    /**
     * Shared by the login text handler and getButtonListener, so the activity's main button always
     * routes to CardUtil.handleMainButton.
     */
    MainButtonListener mainButtonListener = new MainButtonListener() {
        @Override
        public final void onButtonClick() {
            CardUtil.handleMainButton((MainActivity) getActivity());
        }
    };

    public RewardsDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_rewards_details, container, false);

        // Every lookup below must finish before the listeners and callbacks further down run,
        // because they all use these fields.
        collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
        headerView = rootView.findViewById(R.id.header_view);
        offlineLayout = rootView.findViewById(R.id.fragment_rewards_details_offline_layout);
        loginText = rootView.findViewById(R.id.fragment_rewards_details_login_text);
        contentLayout = rootView.findViewById(R.id.fragment_rewards_details_content_layout);
        upgradeLayout = rootView.findViewById(R.id.fragment_rewards_upgrade_layout);
        levelImage = rootView.findViewById(R.id.fragment_rewards_upgrade_level_image);
        levelTitle = rootView.findViewById(R.id.fragment_rewards_upgrade_level_title);
        levelSubtitle = rootView.findViewById(R.id.fragment_rewards_upgrade_level_subtitle);
        dismissButton = rootView.findViewById(R.id.fragment_rewards_upgrade_level_dismiss_button);
        welcomeHintText = rootView.findViewById(R.id.fragment_reward_welcome_hint_txt);
        balanceStarsNumber = rootView.findViewById(R.id.fragment_reward_balance_star_number);
        nextLevelStarsText = rootView.findViewById(R.id.fragment_reward_next_level_stars_txt);
        levelUpHintText = rootView.findViewById(R.id.fragment_rewards_upgrade_levelup_hint_text);
        balanceLabel = rootView.findViewById(R.id.fragment_reward_balance_text);
        balanceStarsView = rootView.findViewById(R.id.fragment_reward_balance_star_view);
        rewardStarsLabel = rootView.findViewById(R.id.fragment_reward_reward_star_view);
        secondaryLabel = rootView.findViewById(R.id.fragment_reward_second_text);
        levelUpText = rootView.findViewById(R.id.fragment_reward_levelup_text);
        starsToNextText = rootView.findViewById(R.id.fragment_reward_stars_to_next_text);
        nextLevelTitle = rootView.findViewById(R.id.fragment_reward_next_level_title);
        nextLevelLabel = rootView.findViewById(R.id.fragment_reward_next_level_label);
        progressBar = rootView.findViewById(R.id.fragment_reward_forward);
        progressTrack = rootView.findViewById(R.id.fragment_reward_background);
        historyLink = rootView.findViewById(R.id.fragment_reward_list_history_link);
        termsLink = rootView.findViewById(R.id.fragment_rewards_details_term_link);
        faqLink = rootView.findViewById(R.id.fragment_rewards_details_faq_link);
        rewardsLayout = rootView.findViewById(R.id.fragment_rewards_rewards_layout);
        infoIcon = rootView.findViewById(R.id.fragment_rewards_level_info);
        placeholderText = rootView.findViewById(R.id.fragment_reward_placeholder_text);
        emptyAvailableText = rootView.findViewById(R.id.fragment_reward_empty_available_txt);
        viewPager = rootView.findViewById(R.id.available_reward_view_pager);
        emptyRewardsText = rootView.findViewById(R.id.fragment_reward_list_empty_txt);
        pointsLayout = rootView.findViewById(R.id.fragment_reward_points_layout);
        levelDescText = rootView.findViewById(R.id.fragment_reward_welcome_description_txt);
        nextLevelHintText = rootView.findViewById(R.id.fragment_reward_welcome_hint_txt2);
        goldDetailText = rootView.findViewById(R.id.fragment_reward_goldview_txt1);
        goldValidityText = rootView.findViewById(R.id.fragment_reward_goldview_txt2);
        benefitsLayout = rootView.findViewById(R.id.fragment_rewards_benefits_layout);
        webView = rootView.findViewById(R.id.fragment_rewards_details_web_view);

        // The collapsing title and the banner image are set once per view creation. They do not
        // depend on member data.
        GlobalClass.setCollapsingTitle(collapsingToolbar, getString(R.string.title_rewards), getResources().getColor(R.color.windowBackground));
        GlobalClass.setupTopBar(headerView, (BaseActivity) getActivity(), null, R.drawable.banner_reward, null, null, 0, null);

        // memberId must be set before updateMemberUi runs, since it is compared with the stored
        // level items without a null check.
        memberId = SharedPreferencesHelper.getInstance().getMemberId();

        // 若未登入,則呼叫查詢會員API
        if (queryMember == null) {
            // When offline, only a message is shown and no member request is made; loadData from
            // onResume still runs and shows the offline layout.
            if (!NetUtil.isNetworkAvailable(getActivity())) {
                String errMessage = getString(R.string.no_internet_connect_error);

                if (getActivity() != null && !TextUtils.isEmpty(errMessage)) {
                    ((BaseActivity) getActivity()).showMessage(errMessage);
                }
            } else {
                // A loading indicator is shown for the member request. Success hides it through
                // the activity. Failure leaves hiding to updateMemberUi, which only hides it once
                // both load flags are set.
                showLoading();

                WebServiceModel.getInstance(getActivity()).queryMember(new ResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        QueryMember queryMember = (QueryMember) result;

                        // The member is saved as JSON so later reads, such as
                        // buildEncryptedPayload, can find it through getQueryMember.
                        SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(queryMember));

                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(BaseResult errorResult, Throwable throwable) {
                        // updateMemberUi does nothing here unless both load flags are already
                        // true, so on failure this call only matters after loadData has finished.
                        updateMemberUi(RewardsDetailsFragment.this);

                        try {
                            if (errorResult != null && getActivity() != null) {
                                // 顯示錯誤訊息
                                ((BaseActivity) getActivity()).handleError(errorResult, throwable);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the main button gets an empty label; online, it shows the login text
                // and the offline layout is hidden. In both cases a reload follows.
                if (!NetUtil.isNetworkAvailable(getActivity())) {
                    ((MainActivity) getActivity()).setMainButton("", mainButtonListener);
                } else {
                    ((MainActivity) getActivity()).setMainButton(getString(R.string.rewards_login), mainButtonListener);
                    offlineLayout.setVisibility(View.GONE);
                }

                // Retries every request. When the network is still down, loadMember shows the
                // offline layout again.
                loadData();
            }
        });

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getMemberLevel(RewardsDetailsFragment.this) != null && getMemberLevel(RewardsDetailsFragment.this) != GlobalClass.MemberLevel.WELCOME && getMemberLevel(RewardsDetailsFragment.this) != GlobalClass.MemberLevel.GREEN && getMemberLevel(RewardsDetailsFragment.this) != GlobalClass.MemberLevel.GOLD || getMemberLevel(RewardsDetailsFragment.this) == GlobalClass.MemberLevel.LIFE_GOLD) ;
                // Records the current level for this member, so updateMemberUi hides the upgrade
                // card on later loads while the level stays the same. getMemberLevel must return
                // non-null here, because name() is called on it.
                SharedPreferencesHelper.getInstance().saveMemberLevelItem(getMemberId(RewardsDetailsFragment.this), getMemberLevel(RewardsDetailsFragment.this).name());
                getUpgradeLayout(RewardsDetailsFragment.this).setVisibility(View.GONE);
            }
        });

        // Registering a listener makes the placeholder clickable, so taps on it are handled there
        // and the handler does nothing.
        placeholderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Opens the benefits page for the current level. openBenefits needs memberLevel to be set,
        // which happens only after a successful member query.
        benefitsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBenefits(RewardsDetailsFragment.this);
            }
        });

        // Opens history only after rewards have loaded, since openHistory checks redeemedRewards
        // first.
        historyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHistory(RewardsDetailsFragment.this);
            }
        });

        emptyRewardsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReadClick();
            }
        });

        // Logs the terms event, then opens a web page whose "v" argument is the encrypted member
        // payload built with the terms URL as its return URL.
        termsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FAManager.logItemEvent(FAEvent.TERMS_CATEGORY, FAEvent.TERMS_LINK);
                openWebPage(RewardsDetailsFragment.this, buildEncryptedPayload(API.TERMS_URL));
            }
        });

        // Same as the terms link but with the FAQ URL as the return URL, and no analytics event is
        // logged.
        faqLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage(RewardsDetailsFragment.this, buildEncryptedPayload(API.FAQ_URL));
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every resume restarts all loads, so coming back from a detail, history or web page refreshes
     * the card and the rewards.
     */
    @Override public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Returns null when offline, so no page name is reported while the offline layout is shown.
     */
    @Override
    public final String getPageName() {
        return NetUtil.isNetworkAvailable(getActivity()) ? getActivity().getString(R.string.ga_reward_fragment) : null;
    }

    /**
     * Like getPageName: offline, no main button listener is offered to the activity.
     */
    @Override
    public final MainButtonListener getButtonListener() {
        return NetUtil.isNetworkAvailable(getActivity()) ? mainButtonListener : null;
    }

    /**
     * Starts the member, rewards and transaction-history requests together, plus gold history when
     * it applies. Each request calls showLoading, and the responses may arrive in any order.
     */
    final void loadData() {
        // loadMember and loadRewards each reset their own load flag before they send a request. A
        // response from an earlier loadData that arrives late can still set a flag back to true.
        loadMember();
        // A null listener means no history callback; the results stay in this fragment's fields.
        loadRewards(null);

        // 會員交易記錄(user紅利)
        showLoading();
        QueryTransactionHistoryRequest request = new QueryTransactionHistoryRequest();
        WebServiceModel.getInstance(getActivity()).queryTransactionHistory(new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                QueryTransactionHistoryResult queryTransactionHistoryResult = (QueryTransactionHistoryResult) result;
                // The helper instance and the result's JSON are handed to
                // SharedPreferencesHelper.dispatch before the list is copied.
                Object[] saveArgs = {SharedPreferencesHelper.getInstance(), new Gson().toJson(queryTransactionHistoryResult)};
                int key = NoiseKey.next();
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                SharedPreferencesHelper.dispatch(NoiseKey.next(), key, -2036289823, key2, saveArgs, 2036289829, key1);
                // A fresh list replaces the previous history, so a later openHistory serializes
                // only this response.
                starHistory = new ArrayList<>();
                starHistory.addAll(queryTransactionHistoryResult.getQueryList());

                // Each request hides the loading indicator on its own completion, whether it
                // succeeded or failed.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
            }

            @Override
            public void onFailure(BaseResult errorResult, Throwable throwable) {
                // On failure starHistory keeps its earlier contents, or null before any success,
                // and openHistory serializes that value.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }

                try {
                    if (errorResult != null && getActivity() != null) {
                        // 顯示錯誤訊息
                        ((BaseActivity) getActivity()).handleError(errorResult, throwable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 黃金會員有額外星星歷史
        if (SharedPreferencesHelper.getInstance().getMembershipLevel().equals("Gold Level") || SharedPreferencesHelper.getInstance().getMembershipLevel().equals(GlobalClass.MemberLevel.GOLD)) {
            showLoading();
            QueryTransactionHistoryRequest history = new QueryTransactionHistoryRequest();
            WebServiceModel.getInstance(getActivity()).queryGoldTransactionHistory(new ResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    QueryTransactionHistoryResult select = (QueryTransactionHistoryResult) result;
                    // Replaced on each success, like starHistory, before the new entries are
                    // added.
                    goldStarHistory = new ArrayList<>();
                    Object[] saveArgs = {SharedPreferencesHelper.getInstance(), new Gson().toJson(select)};
                    int key = NoiseKey.next();
                    int key1 = NoiseKey.next();
                    int key2 = NoiseKey.next();
                    SharedPreferencesHelper.dispatch(NoiseKey.next(), key, -2036289823, key2, saveArgs, 2036289829, key1);
                    goldStarHistory.addAll(select.getQueryList());
                    for (int i = 0; i < goldStarHistory.size(); i++) {
                        String tempTransactionList = goldStarHistory.get(i).getStore();
                        String bucketType = goldStarHistory.get(i).getBucketType();
                        String Desc = goldStarHistory.get(i).getTransactionTypeinChinese();
                        LogUtil.trace();
                    }
                    // The gold request takes part in the same loading indicator as the other
                    // requests and hides it on completion.
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                }

                @Override
                public void onFailure(BaseResult errorResult, Throwable throwable) {
                    // On failure goldStarHistory is left as it was.
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }

                    try {
                        if (errorResult != null && getActivity() != null) {
                            // 顯示錯誤訊息
                            ((BaseActivity) getActivity()).handleError(errorResult, throwable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 查詢會員資料
    private void loadMember() {
        // Offline: the offline layout replaces the content, the loading indicator is hidden, and
        // memberLoaded keeps its previous value because no request is made.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            offlineLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            hideLoading();
            return;
        }

        // Cleared before the request, so updateMemberUi cannot draw with the old member data until
        // this response arrives.
        memberLoaded = false;
        showLoading();
        WebServiceModel.getInstance(getActivity()).queryMemberIgnify(new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                QueryMemberIgnifyResult queryMemberIgnifyResult = (QueryMemberIgnifyResult) result;

                // The flag is set before memberInfo and memberLevel are filled in. This is only
                // correct because updateMemberUi is called after updateMemberInfo in the same
                // callback, and nothing runs between those calls.
                markMemberLoaded(RewardsDetailsFragment.this);
                updateMemberInfo(RewardsDetailsFragment.this, queryMemberIgnifyResult);
                LogUtil.trace();
                updateMemberUi(RewardsDetailsFragment.this);
            }

            @Override
            public void onFailure(BaseResult errorResult, Throwable throwable) {
                // Failure still marks the member as loaded, so updateMemberUi can hide the loading
                // indicator. With memberInfo still null, or holding the last successful value, it
                // returns or draws that state.
                LogUtil.trace();
                markMemberLoaded(RewardsDetailsFragment.this);
                updateMemberUi(RewardsDetailsFragment.this);

                try {
                    if (errorResult != null && getActivity() != null) {
                        // 顯示錯誤訊息
                        ((BaseActivity) getActivity()).handleError(errorResult, throwable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests every reward and splits them into status groups. It sorts the groups, rebuilds the
     * carousel and triggers updateMemberUi. When a listener is given, it receives allRewards after
     * all of this is done.
     */
    public final void loadRewards(final HistorListListener listener) {
        // 所有電子票券
        showLoading();
        QueryRewardRequest request = new QueryRewardRequest();
        // The "all" query returns redeemed and expired rewards too. The loops below sort them into
        // groups on the device.
        request.queryType = "all";
        rewardsLoaded = false;
        WebServiceModel.getInstance(getActivity()).queryReward(request, new ResponseListener() {
            @Override
            public void onSuccess(Object result) {
                QueryRewardResult queryRewardResult = (QueryRewardResult) result;

                // Marked before the lists are built. updateMemberUi is called only at the end of
                // this callback, so the carousel is ready before the card can render.
                markRewardsLoaded(RewardsDetailsFragment.this);

                // The raw result is cached as JSON before the returned objects are changed by
                // setLocalDefineStatus.
                SharedPreferencesHelper.getInstance().saveRewardJson(new Gson().toJson(queryRewardResult));

                ArrayList<QueryRewardResult.QueryReward> queryRewardList = queryRewardResult.getQueryList();

                ArrayList<QueryRewardResult.QueryReward> newList = new ArrayList<>();
                ArrayList<QueryRewardResult.QueryReward> availableListWithExpiration = new ArrayList<>();

                // 加入 "優惠票券" (有過期日) -> 依過期日重新排列 (由早到晚)
                for (QueryRewardResult.QueryReward queryReward : queryRewardList) {
                    // Group 1a: not redeemed and with an expiry date. Redemption is checked by
                    // comparing the server string with "false", so a value such as "False" or null
                    // would not match.
                    if (queryReward.getIsRedeemed().equals("false") && !TextUtils.isEmpty(queryReward.getExpiresOn())) {
                        boolean notExpired = !GeneralUtils.isPastDateTime(queryReward.getExpiresOn());

                        if (notExpired) {
                            // 票券狀態為 "可使用"
                            queryReward.setLocalDefineStatus(1);

                            availableListWithExpiration.add(queryReward);
                        }
                    }
                }

                // Unexpired rewards are ordered by ascending expiry date. For example, one
                // expiring in three days comes before one expiring in ten. Rewards whose date can't
                // be read come last, and because Collections.sort is stable, they keep the
                // server's order.
                Collections.sort(availableListWithExpiration, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        QueryRewardResult.QueryReward factory = (QueryRewardResult.QueryReward) o1;
                        QueryRewardResult.QueryReward create = (QueryRewardResult.QueryReward) o2;

                        Object[] fromArgs = {factory.getExpiresOn()};
                        int key = NoiseKey.next();
                        int key1 = NoiseKey.next();
                        // The cast shows that this GlobalClass.dispatch call returns a Date for
                        // the expiry string. A null Date means the string couldn't be read, and
                        // the branch below handles it.
                        Date fromTime = (Date) GlobalClass.dispatch(key, -764643014, NoiseKey.next(), key1, 764643031, NoiseKey.next(), fromArgs);
                        Object[] endArgs = {create.getExpiresOn()};
                        int key2 = NoiseKey.next();
                        int key3 = NoiseKey.next();
                        Date endTime = (Date) GlobalClass.dispatch(key2, -764643014, NoiseKey.next(), key3, 764643031, NoiseKey.next(), endArgs);

                        // Example: expiry dates of day 3 and day 10 give a negative result, so day
                        // 3 sorts first. If only o1's date is unreadable, the result is 1 and o1
                        // moves after o2.
                        if (fromTime != null && endTime != null) {
                            return (fromTime.compareTo(endTime));
                        } else {
                            return fromTime == null ? (endTime == null ? 0 : 1) : -1;
                        }
                    }
                });

                // 放進新的列表
                newList.addAll(availableListWithExpiration);

                // 加入 "優惠票券" (永不過期)
                for (QueryRewardResult.QueryReward queryReward : queryRewardList) {
                    // Group 1b: not redeemed and with no expiry date. These also get status 1 and
                    // follow the dated ones in the server's order.
                    if (queryReward.getIsRedeemed().equals("false")) {
                        if (TextUtils.isEmpty(queryReward.getExpiresOn())) {
                            queryReward.setLocalDefineStatus(1);
                            newList.add(queryReward);
                        }
                    }
                }

                // 加入 "兌換紀錄"
                for (QueryRewardResult.QueryReward queryReward : queryRewardList) {
                    // Group 2: every redeemed reward, whatever its expiry date, in server order.
                    if (queryReward.getIsRedeemed().equals("true")) {
                        queryReward.setLocalDefineStatus(2);
                        newList.add(queryReward);
                    }
                }

                // 加入 "已過期"
                for (QueryRewardResult.QueryReward queryReward : queryRewardList) {
                    // Group 3: not redeemed, with a past expiry date that isNeverExpireDate
                    // doesn't match. A reward whose redeemed flag is neither "true" nor "false" is
                    // in none of the four groups and is left out of newList.
                    if (queryReward.getIsRedeemed().equals("false")) {
                        boolean expired = GeneralUtils.isPastDateTime(queryReward.getExpiresOn());

                        if (expired && !GeneralUtils.isNeverExpireDate(queryReward.getExpiresOn())) {
                            // 票券狀態為 "已過期"
                            queryReward.setLocalDefineStatus(3);
                            newList.add(queryReward);
                        }
                    }
                }

                // The status set by setLocalDefineStatus lives on the reward objects. The split
                // below and getRewardsByStatus read it from there.
                rewardList = newList;

                // 取得"可使用 / 已使用 / 已過期"分別的列表
                availableRewards = new ArrayList<>();
                redeemedRewards = new ArrayList<>();
                expiringRewards = new ArrayList<>();
                allRewards = new ArrayList<>();

                // The split keeps newList's order. availableRewards therefore holds dated rewards
                // by ascending expiry date first, then undated ones.
                for (int count = 0; count < rewardList.size(); count++) {
                    if (rewardList.get(count).getLocalDefineStatus() == 1) {
                        availableRewards.add(rewardList.get(count));
                        LogUtil.trace();
                    } else if (rewardList.get(count).getLocalDefineStatus() == 2) {
                        redeemedRewards.add(rewardList.get(count));
                        LogUtil.trace();
                    } else if (rewardList.get(count).getLocalDefineStatus() == 3) {
                        expiringRewards.add(rewardList.get(count));
                        LogUtil.trace();
                    }
                }

                // The groups are joined and then re-sorted as a whole, so the group order is lost
                // and only the expiry-date order, with unreadable dates last, decides positions.
                allRewards.addAll(availableRewards);
                allRewards.addAll(redeemedRewards);
                allRewards.addAll(expiringRewards);

                // allRewards is ordered by descending expiry date across all three groups, so the
                // latest expiry comes first. Rewards with unreadable dates come last and keep their
                // relative order.
                Collections.sort(allRewards, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        QueryRewardResult.QueryReward factory = (QueryRewardResult.QueryReward) o1;
                        QueryRewardResult.QueryReward create = (QueryRewardResult.QueryReward) o2;

                        Object[] fromArgs = {factory.getExpiresOn()};
                        int key = NoiseKey.next();
                        int key1 = NoiseKey.next();
                        Date fromTime = (Date) GlobalClass.dispatch(key, -764643014, NoiseKey.next(), key1, 764643031, NoiseKey.next(), fromArgs);
                        Object[] endArgs = {create.getExpiresOn()};
                        int key2 = NoiseKey.next();
                        int key3 = NoiseKey.next();
                        Date endTime = (Date) GlobalClass.dispatch(key2, -764643014, NoiseKey.next(), key3, 764643031, NoiseKey.next(), endArgs);

                        if (fromTime != null && endTime != null) {
                            // The arguments are swapped compared with the first comparator.
                            // Example: day 10 now comes before day 3. Unreadable dates still sort
                            // last, because the null branch below is unchanged.
                            return (endTime.compareTo(fromTime));
                        } else {
                            return fromTime == null ? (endTime == null ? 0 : 1) : -1;
                        }
                    }
                });

                // Each tap logs an event named from the prefix and the reward's name, then opens
                // that reward's detail page with the current memberLevel.
                itemClickListener = new RewardsDetailsPageAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(QueryRewardResult.QueryReward queryReward) {
                        String name = GeneralUtils.buildEventName(FAEvent.REWARD_ITEM_PREFIX, queryReward.getName());
                        LogUtil.trace();
                        FAManager.logItemEvent(FAEvent.REWARD_ITEM, name);
                        openRewardDetail(RewardsDetailsFragment.this, queryReward);
                    }
                };

                // The adapter receives memberLevel as it is at this moment. If the member response
                // arrives later, the carousel keeps the earlier value, or null, until the next
                // rewards load.
                pageAdapter = new RewardsDetailsPageAdapter(getActivity(), GlobalClass.filterRewards(availableRewards), memberLevel, itemClickListener);
                viewPager.setAdapter(pageAdapter);
                // With 16dp side padding and clipToPadding off, the edges of the neighbouring
                // pages show beside the current one. The 6dp margin keeps the pages apart.
                int _16dp =GeneralUtils.dpToPx(16);
                viewPager.setPadding(_16dp , 0, _16dp, 0);
                viewPager.setClipToPadding(false);
                int _6dp = GeneralUtils.dpToPx(6);
                viewPager.setPageMargin(_6dp);

                // The empty-history text is hidden. emptyAvailableText is shown only when no
                // reward has status 1.
                if (availableRewards != null && redeemedRewards != null) {
                    emptyRewardsText.setVisibility(View.GONE);
                    if (!availableRewards.isEmpty()) {
                        emptyAvailableText.setVisibility(View.GONE);
                    } else {
                        emptyAvailableText.setVisibility(View.VISIBLE);
                    }
                }

                // The card renders here only if the member response has already arrived; otherwise
                // the member callback renders it.
                updateMemberUi(RewardsDetailsFragment.this);

                // The listener receives allRewards, which is the re-sorted list and not
                // rewardList.
                if (listener != null) {
                    listener.onHistoryLoaded(getAllRewards(RewardsDetailsFragment.this));
                }
            }

            @Override
            public void onFailure(BaseResult errorResult, Throwable throwable) {
                // Failure still marks rewards as loaded so the card can render. The reward lists
                // and the carousel keep what an earlier load set.
                markRewardsLoaded(RewardsDetailsFragment.this);
                updateMemberUi(RewardsDetailsFragment.this);

                try {
                    if (errorResult != null && getActivity() != null) {
                        // 顯示錯誤訊息
                        ((BaseActivity) getActivity()).handleError(errorResult, throwable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 取得不同狀態的票券
    // 0:全部, 1:可使用, 2: 已使用, 3: 已過期
    public final ArrayList<QueryRewardResult.QueryReward> getRewardsByStatus(int status) {
        // rewardList must be set, by a successful loadRewards or by setRewardList, because it is
        // iterated without a null check. Results keep rewardList's group order, and any status
        // other than 0 to 3 gives an empty list.
        ArrayList<QueryRewardResult.QueryReward> newList = new ArrayList<>();

        for (QueryRewardResult.QueryReward queryReward : rewardList) {
            switch (status) {
                // 全部
                case 0:
                    newList.add(queryReward);
                    break;

                // 可使用
                case 1:
                    if (queryReward.getLocalDefineStatus() == 1) {
                        newList.add(queryReward);
                    }
                    break;

                // 已使用
                case 2:
                    if (queryReward.getLocalDefineStatus() == 2) {
                        newList.add(queryReward);
                    }
                    break;

                // 已過期
                case 3:
                    if (queryReward.getLocalDefineStatus() == 3) {
                        newList.add(queryReward);
                    }
            }
        }
        return newList;
    }

    // Info: Update member level information
    // 更新會員等級 UI
    final void updateLevelView() {
        if (memberLevel == GlobalClass.MemberLevel.WELCOME) {
            // Update badge image
            levelImage.setImageResource(R.drawable.badge_choblaq);

            // Update title
            levelTitle.setText(getString(R.string.reward_welcome_congratulation_title));

            // Update caption
            levelSubtitle.setText(getString(R.string.reward_welcome_congratulation));

            // requireActivity throws when the fragment has no activity, so the screen is tracked
            // only while the fragment is added and not detached.
            if (isAdded() && !isDetached()) {
                FAManager.trackScreen(requireActivity(), "Rewards_Welcome_Level");
            }
        } else if (memberLevel == GlobalClass.MemberLevel.GREEN) {
            // Update badge image
            levelImage.setImageResource(R.drawable.badge_chobla);

            // Apply tint color
            Object[] levelArgs = {memberLevel};
            // The tint comes from the same GlobalClass.dispatch call that updateMemberUi uses for
            // the level text colour. The WELCOME badge is left untinted.
            int key = NoiseKey.next();
            int key1 = NoiseKey.next();
            levelImage.setColorFilter(((Integer) GlobalClass.dispatch(key, -1372893487, NoiseKey.next(), key1, 1372893499, NoiseKey.next(), levelArgs)).intValue());

            // Update title
            levelTitle.setText(getString(R.string.reward_welcome_green_dialog_title));

            // Update caption
            levelSubtitle.setText(getString(R.string.reward_welcome_green_dialog_subtitle));

            if (isAdded() && !isDetached()) {
                FAManager.trackScreen(requireActivity(), "Rewards_Green_Level");
            }
        } else {
            // Update badge image
            levelImage.setImageResource(R.drawable.badge_choblay);

            // Apply tint color
            Object[] levelArgs = {memberLevel};
            int key = NoiseKey.next();
            int key1 = NoiseKey.next();
            levelImage.setColorFilter(((Integer) GlobalClass.dispatch(key, -1372893487, NoiseKey.next(), key1, 1372893499, NoiseKey.next(), levelArgs)).intValue());

            // Update title
            levelTitle.setText(getString(R.string.rewards_dialog_gold_title));

            // Update caption
            levelSubtitle.setText(getString(R.string.reward_welcome_gold_dialog_subtitle));

            if (isAdded() && !isDetached()) {
                FAManager.trackScreen(requireActivity(), "Rewards_Gold_Level");
            }
        }

        upgradeLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Builds a JSON payload with the member's ID, token, source, return URL, call time, contact
     * fields and a mask. The payload is encrypted with AESCore into a single line. With no cached
     * member it encrypts an empty JSON object.
     */
    private String buildEncryptedPayload(String returnUrl) {
        QueryMember queryMember = SharedPreferencesHelper.getInstance().getQueryMember();

        JSONObject payload = new JSONObject();

        if (queryMember != null) {
            try {
                String memberId = queryMember.getMemberVO().getLotteryId();
                String token = SharedPreferencesHelper.getInstance().getToken();
                String source = Constants.Source;
                String name = queryMember.getMemberVO().getName();
                String email = queryMember.getMemberVO().getEmail();
                String mobile = queryMember.getMemberVO().getMobile();
                // City, area and street are joined with no separator, and the same string is used
                // both in the mask input and in the address field.
                String address = queryMember.getMemberVO().getHomeCity() + queryMember.getMemberVO().getHomeArea() + queryMember.getMemberVO().getHomeAddress();
                int key = NoiseKey.next();
                int key1 = NoiseKey.next();
                // The cast shows that this call returns the call time as a String. The same value
                // goes into both the mask input and the CallTime field, so the two agree.
                String callTime = (String) GlobalClass.dispatch(key, -1248748206, NoiseKey.next(), key1, 1248748240, NoiseKey.next(), new Object[0]);
                // The mask input is these fields joined in this exact order between two fixed
                // strings. Reordering or adding a field changes the string the mask is computed
                // from.
                String maskRawStr = "To" + memberId + token + source + returnUrl + callTime + name + email + mobile + address + "lottery";

                // The mask is derived from the concatenated fields above
                Object[] maskArgs = {maskRawStr};
                int key2 = NoiseKey.next();
                int key3 = NoiseKey.next();
                String originalMaskStr = (String) GlobalClass.dispatch(key2, 1950739571, NoiseKey.next(), key3, -1950739552, NoiseKey.next(), maskArgs);
                LogUtil.trace();

                payload.put("LoyaltyMemberId", memberId);
                payload.put("Token", token);
                payload.put("Source", source);
                payload.put("ReturnUrl", returnUrl);
                payload.put("CallTime", callTime);
                payload.put("name", name);
                payload.put("email", email);
                payload.put("telephone", mobile);
                payload.put("address", address);
                // The mask is sent in upper case, while every other field is sent unchanged.
                payload.put("Mask", originalMaskStr.toUpperCase());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AESCore.encrypt(payload.toString());
        LogUtil.trace();
        // Newlines are removed from the encrypted text, so it is passed on as one unbroken string
        // in the "v" argument.
        String encrypted = AESCore.encrypt(payload.toString()).replaceAll("\n", "");
        LogUtil.trace();
        return encrypted;
    }

    /**
     * A null result is ignored. On success the member data is saved to preferences and memberInfo
     * and memberLevel are set. Otherwise the server's CodeDescription is shown if it is not empty,
     * and both fields keep their earlier values.
     */
    static void updateMemberInfo(RewardsDetailsFragment fragment, QueryMemberIgnifyResult queryMemberIgnifyResult) {
        if (queryMemberIgnifyResult != null) {
            if (queryMemberIgnifyResult.isSuccess()) {
                // 記錄會員狀態
                SharedPreferencesHelper.getInstance().saveMemberIgnify(new Gson().toJson(queryMemberIgnifyResult));
                SharedPreferencesHelper.getInstance().saveMemberStatus(queryMemberIgnifyResult.getMemberStatus());
                Object[] saveArgs = {SharedPreferencesHelper.getInstance(), queryMemberIgnifyResult.getMembershipLevel()};
                int key = NoiseKey.next();
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                SharedPreferencesHelper.dispatch(NoiseKey.next(), key, -129016546, key2, saveArgs, 129016568, key1);
                // GlobalClass.sharedState is saved after the member values above have been saved.
                SharedPreferencesHelper.getInstance().saveSharedState(GlobalClass.sharedState);

                // 記錄會員等級
                fragment.memberInfo = queryMemberIgnifyResult;

                // The level depends on both the membership level string and the anniversary date,
                // so the same level name can map to a different enum value.
                fragment.memberLevel = GlobalClass.getMemberLevel(queryMemberIgnifyResult.getMembershipLevel(), queryMemberIgnifyResult.getAnniversaryDate());

            } else {
                String errMessage = queryMemberIgnifyResult.CodeDescription;

                if (fragment.getActivity() != null && !TextUtils.isEmpty(errMessage)) {
                    ((BaseActivity) fragment.getActivity()).showMessage(errMessage);
                }
            }
        }
    }

    // 開啟會員權益
    static void openBenefits(RewardsDetailsFragment fragment) {
        // memberLevel.name() needs a loaded member; the level is passed as its enum name for
        // BenefitsFragment.
        FAManager.logItemEvent(FAEvent.rewardsLabel, FAEvent.moreAboutBenefitsLabel);

        Bundle args = new Bundle();
        args.putString("MemberLevel", fragment.memberLevel.name());
        Fragment newFrag = new BenefitsFragment();
        newFrag.setArguments(args);

        // An exception from the cast or from addFragment is caught and ignored, so the current
        // screen stays as it is.
        try {
            ((MainActivity) fragment.getActivity()).addFragment(newFrag);
        } catch (Exception e){

        }

    }

    // 開啟兌換項目
    static void openRewardDetail(RewardsDetailsFragment fragment, QueryRewardResult.QueryReward queryReward) {
        // The reward is passed as JSON. The level is added only when known, serialized by Gson as
        // a JSON string of its enum name, unlike the plain name() used in openBenefits.
        Bundle args = new Bundle();
        args.putString("QueryRewardObject", new Gson().toJson(queryReward));

        if (fragment.memberLevel != null) {
            args.putString("MemberLevel", new Gson().toJson(fragment.memberLevel));
        }

        Fragment newFrag = new RewardsItemDetailsFragment();
        newFrag.setArguments(args);
        ((MainActivity) fragment.getActivity()).addFragment(newFrag);
    }

    // 開啟歷史紀錄
    static void openHistory(RewardsDetailsFragment fragment) {
        // redeemedRewards is non-null only after a successful rewards load, so the history page
        // opens only after that. Until then the tap does nothing.
        if (fragment.redeemedRewards != null) {
            FAManager.logItemEvent(FAEvent.rewardsLabel, FAEvent.HISTORY);

            Bundle args = new Bundle();
            args.putString("HistoryList", new Gson().toJson(fragment.allRewards));
            // Gson writes a null list as the text null, so a history that never loaded still
            // reaches the history page as an argument.
            args.putString("StarHistoryList", new Gson().toJson(fragment.starHistory)); // 會員交易記錄

            args.putString("GoldStarHistoryList", new Gson().toJson(fragment.goldStarHistory));

            Fragment newFrag = new RewardsHistoryTypeFragment();
            newFrag.setArguments(args);
            ((MainActivity) fragment.getActivity()).addFragment(newFrag);
        }
    }

    // 開啟網頁連結
    static void openWebPage(RewardsDetailsFragment fragment, String postStr) {
        // The "fromWhere" tag identifies this screen to WebFragment. "v" carries the encrypted
        // payload from buildEncryptedPayload.
        Fragment newFrag = new WebFragment();

        Bundle args = new Bundle();
        args.putString("fromWhere", "RewardsDetails");
        args.putString("v", postStr);

        newFrag.setArguments(args);

        // Navigation is skipped when the fragment has no activity, for example after it has been
        // detached.
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).addFragment(newFrag);
        }
    }

    static void setStarHistory(RewardsDetailsFragment fragment, ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> history) {
        fragment.starHistory = history;
    }

    static void setRewardList(RewardsDetailsFragment fragment, ArrayList<QueryRewardResult.QueryReward> rewardList) {
        fragment.rewardList = rewardList;
    }

    /**
     * This flag and markMemberLoaded are the only places in this file that set the load flags to
     * true. Callers must follow them with updateMemberUi for a render to happen.
     */
    static void markRewardsLoaded(RewardsDetailsFragment fragment) {
        fragment.rewardsLoaded = true;
    }

    static void markMemberLoaded(RewardsDetailsFragment fragment) {
        fragment.memberLoaded = true;
    }

    static void setGoldStarHistory(RewardsDetailsFragment fragment, ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> history) {
        fragment.goldStarHistory = history;
    }

    static ArrayList<QueryRewardResult.QueryReward> getAllRewards(RewardsDetailsFragment fragment) {
        return fragment.allRewards;
    }

    static ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> getStarHistory(RewardsDetailsFragment fragment) {
        return fragment.starHistory;
    }

    static void onReadClick() {
    }

    static String getMemberId(RewardsDetailsFragment fragment) {
        return fragment.memberId;
    }

    static LinearLayout getUpgradeLayout(RewardsDetailsFragment fragment) {
        return fragment.upgradeLayout;
    }

    static LinearLayout getOfflineLayout(RewardsDetailsFragment fragment) {
        return fragment.offlineLayout;
    }

    static ArrayList<QueryTransactionHistoryResult.QueryTransactionHistory> getGoldStarHistory(RewardsDetailsFragment fragment) {
        return fragment.goldStarHistory;
    }

    static GlobalClass.MemberLevel getMemberLevel(RewardsDetailsFragment fragment) {
        return fragment.memberLevel;
    }

    // 更新會員等級 UI
    static void updateMemberUi(RewardsDetailsFragment fragment) {
        boolean oldUpdate = false;

        // Only update once both the member data and the rewards have been loaded
        if (fragment.memberLoaded && fragment.rewardsLoaded) {
            // The indicator is hidden before the null check, so a failed member load still clears
            // it.
            fragment.hideLoading();

            // If the member never loaded, nothing below runs and contentLayout keeps its current
            // visibility.
            if (fragment.memberInfo == null || fragment.memberLevel == null) {
                return;
            }

            // With no stored level items, the upgrade card is always shown.
            if (SharedPreferencesHelper.getInstance().getMemberLevelItems() == null) {
                fragment.updateLevelView();
            } else {
                ArrayList<MemberLevelItem> items = SharedPreferencesHelper.getInstance().getMemberLevelItems();

                for (int i = 0; i < items.size(); i++) {
                    if (fragment.memberId.equalsIgnoreCase(items.get(i).memberId)) {
                        if (fragment.memberLevel.name().equalsIgnoreCase(items.get(i).level)) {
                            //not update
                            fragment.upgradeLayout.setVisibility(View.GONE);
                        } else {
                            //update
                            fragment.updateLevelView();
                            SharedPreferencesHelper.getInstance().saveMemberLevelItem(fragment.memberId, fragment.memberLevel.name());
                        }
                        oldUpdate = true;
                    }


                    if (!oldUpdate) {
                        //first update
                        fragment.updateLevelView();
                        SharedPreferencesHelper.getInstance().saveMemberLevelItem(fragment.memberId, fragment.memberLevel.name());
                    }
                }
            }


            // 更新會員資料卡文字 UI
            Object[] levelColorArgs = {fragment.memberLevel};
            int key0 = NoiseKey.next();
            int key1 = NoiseKey.next();
            // The level colour applies to the level-related texts. The colour and icon below are
            // always fetched for WELCOME and are used for the reward-stars row in the gold branch.
            int levelTextColor = ((Integer) GlobalClass.dispatch(key0, -1372893487, NoiseKey.next(), key1, 1372893499, NoiseKey.next(), levelColorArgs)).intValue();
            Object[] pointsColorArgs = {GlobalClass.MemberLevel.WELCOME};
            int key2 = NoiseKey.next();
            int key3 = NoiseKey.next();
            int pointsTextColor = ((Integer) GlobalClass.dispatch(key2, -1372893487, NoiseKey.next(), key3, 1372893499, NoiseKey.next(), pointsColorArgs)).intValue();
            Object[] pointIconArgs = {GlobalClass.MemberLevel.WELCOME};
            int key4 = NoiseKey.next();
            int key5 = NoiseKey.next();
            Drawable pointIcon = (Drawable) GlobalClass.dispatch(key4, 1852326786, NoiseKey.next(), key5, -1852326755, NoiseKey.next(), pointIconArgs);
            Object[] levelIconArgs = {fragment.memberLevel};
            int key6 = NoiseKey.next();
            int key7 = NoiseKey.next();
            Drawable levelIcon = (Drawable) GlobalClass.dispatch(key6, 1852326786, NoiseKey.next(), key7, -1852326755, NoiseKey.next(), levelIconArgs);
            // The progress bar is tinted with GlobalClass.getLevelColor, while updateProgress
            // below gets the colour from dispatch.
            fragment.progressBar.getBackground().setColorFilter(GlobalClass.getLevelColor(fragment.memberLevel), PorterDuff.Mode.SRC_ATOP);

            // memberInfo was checked for null above, so the date is always reformatted from the
            // ISO pattern to the slash pattern, and the empty default is replaced.
            String anniversaryDateStr = "";

            if (fragment.memberInfo != null) {
                anniversaryDateStr = GeneralUtils.reformatDate(fragment.memberInfo.getAnniversaryDate(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN);
            }

            // 星享卡字串
            if (fragment.memberLevel == GlobalClass.MemberLevel.WELCOME || fragment.memberLevel == GlobalClass.MemberLevel.GREEN) {
                //更新會員資料卡文字 UI
                String x = String.valueOf(Integer.parseInt(fragment.memberInfo.getNextLevelMinimumStars()));
                fragment.nextLevelStarsText.setText(x);
                fragment.nextLevelStarsText.setTextColor(levelTextColor);
                fragment.nextLevelStarsText.setCompoundDrawablesWithIntrinsicBounds(null, null, levelIcon, null);

                fragment.balanceStarsNumber.setText(fragment.memberInfo.getBalanceStars());

                // The gold-only balance and reward-star labels are hidden for WELCOME and GREEN.
                fragment.balanceLabel.setVisibility(View.GONE);
                fragment.balanceStarsView.setVisibility(View.GONE);
                fragment.secondaryLabel.setVisibility(View.GONE);
                fragment.rewardStarsLabel.setVisibility(View.GONE);
                fragment.nextLevelLabel.setTextColor(levelTextColor);
                fragment.starsToNextText.setText(fragment.memberInfo.getStarsToNextLevel());
                fragment.starsToNextText.setCompoundDrawablesWithIntrinsicBounds(null, null, levelIcon, null);
                fragment.nextLevelTitle.setTextColor(levelTextColor);

                // 會員等級描述
                if (fragment.memberLevel == GlobalClass.MemberLevel.WELCOME) {

                    //  卡等級為 WELCOME
                    fragment.nextLevelHintText.setVisibility(View.VISIBLE);
                    fragment.nextLevelTitle.setText(fragment.getString(R.string.reward_welcome_desc_txt2));
                    // The hint is filled with the stars still needed and the anniversary date, for
                    // example "25" and a date in slash form.
                    fragment.nextLevelHintText.setText(String.format(fragment.getString(R.string.hint_stars_to_goal), fragment.memberInfo.getStarsToNextLevel(), anniversaryDateStr));
                    fragment.levelDescText.setText(fragment.getString(R.string.rewards_description_text));
                    fragment.levelDescText.setTextColor(levelTextColor);


                } else {
                    //  卡等級為 GREEN
                    fragment.nextLevelHintText.setVisibility(View.VISIBLE);
                    fragment.nextLevelTitle.setText(fragment.getString(R.string.reward_welcome_dialog_title2));
                    // The GREEN hint uses the same two values as WELCOME but a different template.
                    fragment.nextLevelHintText.setText(String.format(fragment.getString(R.string.reward_welcome_dialog_hint), fragment.memberInfo.getStarsToNextLevel(), anniversaryDateStr));

                    fragment.levelDescText.setText(fragment.getString(R.string.green_level_desc));
                    fragment.levelDescText.setTextColor(levelTextColor);
                }

                Object[] progressColorArgs = {fragment.memberLevel};
                int key8 = NoiseKey.next();
                int key9 = NoiseKey.next();
                // The current balance and the next-level minimum are passed as ints, for example
                // 30 and 125. Both must be numeric strings, or parseInt throws.
                GlobalClass.updateProgress(fragment.progressTrack,
                        fragment.progressBar,
                        ((Integer) GlobalClass.dispatch(key8, -1372893487, NoiseKey.next(), key9, 1372893499, NoiseKey.next(), progressColorArgs)).intValue(),
                        Integer.parseInt(fragment.memberInfo.getBalanceStars()),
                        Integer.parseInt(fragment.memberInfo.getNextLevelMinimumStars()));

                // The gold detail and validity texts are hidden here. The gold branch sets them
                // and never makes them visible again in this method.
                fragment.goldDetailText.setVisibility(View.GONE);
                fragment.goldValidityText.setVisibility(View.GONE);
            } else {
                //  黃金星享卡
                fragment.welcomeHintText.setText(R.string.reward_welcome_desc_gold);
                fragment.nextLevelStarsText.setVisibility(View.INVISIBLE);
                fragment.balanceStarsNumber.setVisibility(View.INVISIBLE);
                fragment.levelUpHintText.setVisibility(View.INVISIBLE);

                //更新會員資料卡文字 UI
                fragment.balanceLabel.setText(fragment.getString(R.string.favorites_details_quantity));
                fragment.secondaryLabel.setText(fragment.getString(R.string.rewards_exchange_available));
                fragment.balanceLabel.setTextColor(levelTextColor);
                fragment.rewardStarsLabel.setTextColor(pointsTextColor);
                // The trailing space keeps the number apart from the star icon drawn at the end of
                // the text.
                fragment.balanceStarsView.setText(fragment.memberInfo.getBalanceStars() + " ");
                fragment.balanceStarsView.setCompoundDrawablesWithIntrinsicBounds(null, null, levelIcon, null);

                fragment.rewardStarsLabel.setText(fragment.memberInfo.getRewardStars() + " ");
                fragment.rewardStarsLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, pointIcon, null);

                fragment.starsToNextText.setVisibility(View.GONE);
                fragment.nextLevelTitle.setVisibility(View.GONE);
                fragment.nextLevelLabel.setVisibility(View.GONE);

                //隱藏進度條
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.progressTrack.setVisibility(View.INVISIBLE);

                fragment.levelDescText.setText(String.format(fragment.getString(R.string.reward_gold_dialog_hint), anniversaryDateStr));

                // The default hint shows the extension stars still required. When that value is
                // exactly "0", the next line replaces it with the expired hint, which carries the
                // gold validity date in slash form.
                String nextUpgradeTimeStr = String.format(fragment.getString(R.string.reward_gold_expire_hint), fragment.memberInfo.ExtensionStarsRequired);
                if (fragment.memberInfo.getExtensionStarsRequired().equals("0")) {
                    nextUpgradeTimeStr = String.format(fragment.getString(R.string.reward_gold_expire_hint_expired), GeneralUtils.reformatDate(fragment.memberInfo.getGoldValidityDate(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN));
                }

                //設置金星等級
                fragment.nextLevelHintText.setVisibility(View.GONE);
                fragment.levelDescText.setTextColor(levelTextColor);
                fragment.goldDetailText.setVisibility(View.GONE);
                fragment.goldValidityText.setText(nextUpgradeTimeStr);

                // The terms and FAQ links are made visible only here. The WELCOME/GREEN branch
                // leaves their visibility as the layout or earlier calls set it.
                fragment.termsLink.setVisibility(View.VISIBLE);
                fragment.faqLink.setVisibility(View.VISIBLE);
            }

            // The content is shown only after every text above has been filled, so a partly drawn
            // card is not shown when parsing throws earlier.
            fragment.contentLayout.setVisibility(View.VISIBLE);
        }
    }


}
