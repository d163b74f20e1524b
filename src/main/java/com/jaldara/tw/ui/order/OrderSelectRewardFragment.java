/*
 * Shows the order rewards passed in as a JSON argument and, when the main button is pressed, sends
 * an order-calculation request built from shared OrderUtil state plus the chosen rewards.
 * onCreateView decodes the "List" and "startCount" arguments, runs the list through
 * GlobalClass.dispatch, and shows either the list or the empty layout depending on what comes
 * back. The button listener expands the selected rewards into a flat list, stores it in
 * OrderUtil.rewardsList, and on success opens OrderConfirmFragment with the result serialized to
 * JSON. The lifecycle callbacks turn system-window fitting off on the host activity's root layout
 * while this screen is active and back on when it pauses or is destroyed.
 */
package com.jaldara.tw.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridBottomOffsetItemDecoration;
import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.OrderSelectRewardAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.request.RequestOrderCalculate;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.OrderCalculateResult;
import com.jaldara.tw.net.result.OrderRewardResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderSelectRewardFragment extends BaseFragment {
    private View topBar;
    private RecyclerView recyclerView;
    private CustomTextView summaryText;
    private LinearLayout emptyLayout;
    private CustomTextView startCountText;
    /**
     * Null until decoded from the arguments. The button handler later points it at the adapter's
     * list, so a rebuilt view skips decoding and keeps the user's selections.
     */
    List<OrderRewardResult.OrderReward.Rewards> rewards;
    OrderSelectRewardAdapter adapter;
    /**
     * Raw "startCount" argument. It is shown only for gold members and only when it is non-empty.
     */
    private String startCount;
    /**
     * The page name is the shared back-button label, not a title specific to this screen.
     */
    @Override
    public final String getPageName() {
        return getString(R.string.common_btn_back);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_order_select_reward_fragment, container, false);
        // The view lookups and the screen-tracking event run only while the fragment is attached.
        // Otherwise the view fields stay null.
        if (isAdded()) {
            FAManager.trackScreen(requireActivity(), "Order_Rewards");
            topBar = rootView.findViewById(R.id.favorite_search_first_top_bar);
            recyclerView = rootView.findViewById(R.id.order_select_list_recyclerview);
            summaryText = rootView.findViewById(R.id.reward_summary_text);
            startCountText = rootView.findViewById(R.id.reward_star_num);
            emptyLayout = rootView.findViewById(R.id.order_select_empty_layout);
        }

        // These checks guard the BaseActivity cast and the getContext() resource lookups that
        // follow.
        if (getActivity() != null && getContext() != null) {
            GlobalClass.setupTopBar(topBar, ((BaseActivity) getActivity()), "", R.drawable.ic_back, new TopBarListener() {
                @Override
                public void onTopBarClick() {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }, null, 0, null);

            Bundle bundle = getArguments();
            // Decoding is skipped when rewards already holds a list. This happens when the view is
            // rebuilt after the button handler assigned the adapter's list.
            if (null != bundle && rewards == null) {
                final String listJson = bundle.getString("List");
                if (!TextUtils.isEmpty(listJson)) {
                    final Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // Rewards objects rather than generic maps.
                    rewards = gson.fromJson(listJson, new TypeToken<ArrayList<OrderRewardResult.OrderReward.Rewards>>() {
                    }.getType());
                }
                startCount = bundle.getString("startCount");
            }

            // The reward list is passed through the dispatcher and replaced by its result
            Object[] objArr = {rewards};
            // Both keys and the extra arguments come from NoiseKey.next(). The returned object is
            // cast to a raw ArrayList and replaces rewards, so every check below tests the
            // returned list, not the decoded one.
            int firstKey = NoiseKey.next();
            int secondKey = NoiseKey.next();
            rewards = (ArrayList) GlobalClass.dispatch(firstKey, -1659761889, NoiseKey.next(), secondKey, 1659761919, NoiseKey.next(), objArr);

            // Exactly one state is visible: a non-empty list shows the list and the summary, while
            // a null or empty list shows only the empty layout.
            recyclerView.setVisibility(rewards != null && !rewards.isEmpty() ? View.VISIBLE : View.GONE);
            summaryText.setVisibility(rewards != null && !rewards.isEmpty() ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(rewards != null && !rewards.isEmpty() ? View.GONE : View.VISIBLE);

            if (rewards != null && !rewards.isEmpty()) {
                adapter = new OrderSelectRewardAdapter(getActivity(), rewards);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Adds a bottom offset below each item. The span count of 1 matches the
                // single-column LinearLayoutManager.
                GridBottomOffsetItemDecoration itemDecoration = new GridBottomOffsetItemDecoration((int) getContext().getResources().getDimension(R.dimen.order_select_options_item_padding), 1);
                recyclerView.addItemDecoration(itemDecoration);
                int orderBottomHeight = (int) getResources().getDimension(R.dimen.orderlist_top_bar_height);
                // Fixes the list height to the screen height minus the top-bar dimension. For
                // example, 1920 − 168 gives 1752 px.
                recyclerView.getLayoutParams().height = GeneralUtils.screenHeight - orderBottomHeight;
            }

            String level = SharedPreferencesHelper.getInstance().getMembershipLevel();
            // Accepts either the exact string "Gold Level" or a case-insensitive match with GOLD's
            // toString(). A null level fails both tests and hides the count.
            if (TextUtils.equals(level, "Gold Level") || (level != null && level.equalsIgnoreCase(GlobalClass.MemberLevel.GOLD.toString()))) {
                if (!TextUtils.isEmpty(startCount)) {
                    startCountText.setVisibility(View.VISIBLE);
                    // The literal "%s" in the resource text is replaced by plain string
                    // substitution, not String.format, so no other format specifiers are
                    // interpreted.
                    startCountText.setText(getString(R.string.rewards_used_num).replace("%s", startCount));
                } else {
                    startCountText.setVisibility(View.GONE);
                }
            } else {
                startCountText.setVisibility(View.GONE);
            }
        }

        return rootView;
    }



    @Override
    public final MainButtonListener getButtonListener() {
        buttonListener = new MainButtonListener() {
            @Override
            public void onButtonClick() {
                ArrayList<OrderRewardResult.OrderReward.Rewards> selectRewards;
                if (adapter != null) {
                    selectRewards = new ArrayList<>();
                    // Each selected reward is added once per unit of getNumberOfSelectReward(). A
                    // reward selected with a count of 3 adds three references to the same object,
                    // and a count of 0 adds none.
                    for (int i = 0; i < adapter.rewardList.size(); i++) {
                        if (adapter.rewardList.get(i).isSelect()) {
                            for (int j = 0; j < adapter.rewardList.get(i).getNumberOfSelectReward(); j++) {
                                selectRewards.add(adapter.rewardList.get(i));
                            }
                        }
                    }
                    // Keeps rewards pointing at the adapter's list, including its selection state,
                    // so onCreateView reuses it instead of re-decoding the arguments.
                    rewards = adapter.rewardList;
                } else {
                    // With no adapter, which happens when the list was empty, an empty selection
                    // is sent and rewards becomes an empty list.
                    selectRewards = new ArrayList<>();
                    rewards = new ArrayList<>();
                }
                // This is set before the network check, so the shared selection is updated even
                // when offline. onDestroy clears it.
                OrderUtil.rewardsList = selectRewards;
                if (!NetUtil.isNetworkAvailable(getActivity())) {
                    String error = getString(R.string.err_405);
                    // When offline, the err_405 message is shown and no request is made. Both
                    // branches end the handler.
                    if (getActivity() != null && !TextUtils.isEmpty(error)) {
                        ((BaseActivity) getActivity()).showMessage(error);
                    } else {
                        return;
                    }
                } else {
                    // Captures the fragment so the asynchronous callbacks can check its state
                    // after the request returns.
                    final OrderSelectRewardFragment fragment = OrderSelectRewardFragment.this;
                    fragment.showLoading();
                    RequestOrderCalculate calculate = new RequestOrderCalculate();
                    // Reads shared OrderUtil state. storeInfo and pickupTimeInfo must be non-null
                    // at this point, or a NullPointerException is thrown before the request is
                    // sent.
                    calculate.storeId = OrderUtil.storeInfo.getStoreId();
                    OrderUtil.pickupTimeInfo.getOrderType();
                    OrderUtil.PickupMethodType pickupMethod = OrderUtil.pickupMethodType;
                    // paperBagS is set only when the paper-bag option is shown. Otherwise the
                    // request's default value stays.
                    if (OrderUtil.showPaperBagS) {
                        calculate.paperBagS = OrderUtil.extraCount;
                    }
                    calculate.items = OrderUtil.orderItems;
                    calculate.plasticBag2in = OrderUtil.plasticbagQuantity2in;
                    calculate.plasticBag4in = OrderUtil.plasticbagQuantity4in;
                    if (OrderUtil.selectedPickupPoint != null) {
                        OrderUtil.selectedPickupPoint.getPointName();
                    }
                    if (OrderUtil.pickupTimeInfo.getSelectTime() != null) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        dateFormat.format(OrderUtil.pickupTimeInfo.getSelectTime());
                    }
                    if (OrderUtil.invoice != null) {
                        String tmp = OrderUtil.invoice.invoiceType;
                    }
                    // Sends the enum's ordinal, so the value depends on the declaration order of
                    // PickupMethodType.
                    calculate.pickUpType = pickupMethod.ordinal();
                    calculate.rewards = selectRewards;
                    // The loading indicator shown above is hidden in both onSuccess and onFailure.
                    WebServiceModel.getInstance(fragment.getActivity()).orderCalculate(calculate, new ResponseListener() {
                        @Override
                        public void onSuccess(Object o) {
                            OrderCalculateResult result = (OrderCalculateResult) o;
                            if (fragment.getActivity() != null) {
                                ((BaseActivity) fragment.getActivity()).hideLoading();
                            }

                            // The result is passed on only while the fragment is still attached.
                            // Otherwise it is dropped once loading is hidden.
                            if (fragment.isAdded() && !fragment.isDetached() && result != null) {
                                Bundle bundle = new Bundle();
                                Gson gson = new Gson();
                                bundle.putString("Result", gson.toJson(result));
                                OrderConfirmFragment fragment2 = new OrderConfirmFragment();
                                fragment2.setArguments(bundle);
                                // The cast to MainActivity or the fragment transaction can throw.
                                // Any exception is printed and the confirmation screen is not
                                // shown.
                                try {
                                    ((MainActivity) fragment.getActivity()).addFragment(fragment2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(BaseResult errResult, Throwable t) {
                            if (fragment.getActivity() != null) {
                                ((BaseActivity) fragment.getActivity()).hideLoading();
                            }

                            // A null errResult hides the loading indicator without showing any
                            // error message.
                            if (errResult != null) {
                                try {
                                    if (fragment.getActivity() != null) {
                                        ((BaseActivity) fragment.getActivity()).handleError(errResult, t);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        };
        return buttonListener;
    }

    /**
     * Turns off system-window fitting and clears the root padding so this screen's layout can
     * extend under the system bars.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.rootLayout != null) {
                mainActivity.rootLayout.setFitsSystemWindows(false);
                mainActivity.rootLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Turns fitting back on when the screen pauses. onResume turns it off again, so the setting
     * tracks visibility. The padding is not restored here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.rootLayout != null) {
                mainActivity.rootLayout.setFitsSystemWindows(true);
            }
        }
    }

    /**
     * Restores system-window fitting when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.rootLayout != null) {
                mainActivity.rootLayout.setFitsSystemWindows(true);
            }
        }
        // Clears the list OrderUtil.rewardsList currently points to. After a button press, this is
        // the same list object that was passed as calculate.rewards.
        OrderUtil.rewardsList.clear();
    }

    /**
     * Reapplies the root-layout settings that onPause undid.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.rootLayout != null) {
                mainActivity.rootLayout.setFitsSystemWindows(false);
                mainActivity.rootLayout.setPadding(0, 0, 0, 0);
            }
            // Redraws the rows when the screen comes back into view, for example after returning
            // from the confirmation screen.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        }
    }

}
