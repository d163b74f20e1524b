/*
 * Shows one inbox tab that merges the member's promotions with store events into a single
 * selectable list. refresh starts two loads side by side. fetchPromotions queries promotions,
 * filters them by date and per-user read state, then requests their images by code. Store events
 * are queried at the same time. The promotion side marks promotionsLoaded and calls onItemsLoaded
 * on every path that finishes. onItemsLoaded builds the combined list only once both loaded flags
 * are true. Per-user state maps come from GlobalClass and go back to it after filtering or after
 * marking items read. Selection lives on the items themselves, and the select-all check box
 * mirrors it.
 */
package com.jaldara.tw.ui.inbox;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.InboxPromotionRecycleAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.GeneralCallBack;
import com.jaldara.tw.net.json.JsonHelper;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.PromotionResult;
import com.jaldara.tw.net.result.QueryPromotionResult;
import com.jaldara.tw.net.result.StoreEventResult;
import com.jaldara.tw.util.InboxUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Inbox tab listing promotions and store events.
 */
public class InboxPromotionListFragment extends InboxListFragment {

    /**
     * The Adapter.
     */
    InboxPromotionRecycleAdapter promotionAdapter;

    /**
     * The Promotion list.
     */
    ArrayList<QueryPromotionResult.QueryPromotion> promotionList;
    /**
     * The Store event list.
     */
    ArrayList<StoreEventResult> storeEventList;
    /**
     * The log tag.
     */
    public String tag = this.getClass().getSimpleName();


    /**
     * Combined list shown by the adapter: promotions first, then store events, rebuilt in
     * onItemsLoaded. captureItems and applyItems copy it to and from the adapter.
     */
    ArrayList<StoreEventResult> adapterItems = new ArrayList<>();

    /**
     * The Item click listener.
     */
    private InboxPromotionRecycleAdapter.ItemClickListener itemClickListener;
    /**
     * The Select all listener.
     */
    CompoundButton.OnCheckedChangeListener selectAllListener;

    /**
     * Join flags for the two parallel loads. onItemsLoaded does nothing until both are true.
     * fetchPromotions resets only promotionsLoaded before a new query.
     */
    boolean promotionsLoaded = false;
    boolean storeEventsLoaded = false;

    /**
     * Builds the adapter's click listener here, so it must run before setupViews hands
     * itemClickListener to the adapter.
     */
    @Override
    protected final void initItemClickListener() {
        itemClickListener = new InboxPromotionRecycleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(StoreEventResult item) {
                openDetails(item);
            }

            // Keeps the select-all box in step with the rows. It ends up checked only when every
            // item is selected. One unselected item breaks the loop with false, and an empty list
            // also leaves it false.
            @Override
            public void onSelectionChanged() {
                // Detached first so that setChecked below does not fire selectAllListener, which
                // would overwrite every row's selection.
                selectAllCheckBox.setOnCheckedChangeListener(null);
                boolean hasSelected = false;
                for (int i = 0; i < promotionAdapter.storeEvents.size(); i++) {
                    if (promotionAdapter.storeEvents.get(i).isSelected()) {
                        hasSelected = true;
                    } else {
                        hasSelected = false;
                        break;
                    }
                }
                selectAllCheckBox.setChecked(hasSelected);
                selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
            }
        };
    }

    /**
     * Shows the empty message, hides the footer and the other empty view, and leaves edit mode
     * when this tab is current. The parent's pendingRefresh is set from editMode, which is false
     * at that point.
     */
    @Override
    protected final void showEmptyState() {
        setLoading(false);
        emptyView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        emptyMessage.setText(getString(R.string.inbox_empty_message));
        footerView.setVisibility(View.GONE);
        if (isCurrentTab) {
            editMode = false;
            if (getParentFragment() != null) {
                ((InboxFragment) getParentFragment()).pendingRefresh = editMode;
            }
        }
    }

    /**
     * Creates the adapter and wires the mark-read button and the select-all box.
     */
    @Override
    protected final void setupViews() {
        // Starts with no items; loaded items come in later through setData.
        promotionAdapter = new InboxPromotionRecycleAdapter(getActivity(), highlightUnread, itemClickListener);
        recyclerView.setAdapter(promotionAdapter);
        // Marks the selected rows read in the per-user state map, then clears the selection and
        // reports the new unread count.
        markReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InboxPromotionRecycleAdapter adapter = InboxPromotionListFragment.this.promotionAdapter;
                int i = 0;
                // Per-user item states, keyed by the adapter's user key
                Object[] noArgs = new Object[0];
                int token = NoiseKey.next();
                int token2 = NoiseKey.next();
                // The call with no arguments returns a map from user id to that user's item-state
                // map. Only the entry for adapter.userId is used, and a missing entry starts as an
                // empty map.
                Map stateMaps = (Map) GlobalClass.dispatch(token, -1166172685, NoiseKey.next(), token2, 1166172699,
                        NoiseKey.next(), noArgs);
                Map userStates = (Map) stateMaps.get(adapter.userId);
                if (userStates == null) {
                    userStates = new HashMap<>();
                }
                for (; i < adapter.storeEvents.size(); i++) {
                    String itemKey = InboxUtil.getEventKey(adapter.storeEvents.get(i));
                    // Only keys that are absent or still "0" are rewritten, so a key already set
                    // to something other than "0" keeps its value even if its row is unselected.
                    // Example: a selected row at "0" becomes "1", while an unselected row at "1"
                    // stays "1".
                    if (userStates.get(itemKey) == null || "0".equals(userStates.get(itemKey))) {
                        if (adapter.storeEvents.get(i).isSelected()) {
                            userStates.put(itemKey, "1");
                        } else {
                            userStates.put(itemKey, "0");
                        }
                        stateMaps.put(adapter.userId, userStates);
                    }
                    // Hand the updated map back to GlobalClass
                    Object[] saveArgs = {stateMaps};
                    int saveToken = NoiseKey.next();
                    int saveToken2 = NoiseKey.next();
                    // The save runs once per row inside the loop, passing the whole stateMaps each
                    // time.
                    GlobalClass.dispatch(saveToken, -1335985948, NoiseKey.next(), saveToken2, 1335985964,
                            NoiseKey.next(), saveArgs);
                }
                adapter.notifyDataSetChanged();
                clearSelection();
                ((InboxFragment) getParentFragment()).updateTopBarText(false);
                if (callback != null) {
                    // Passes this tab's type and the freshly counted unread items to the callback.
                    callback.onError(tabType, unreadCount());
                }
            }
        });

        // Checking or unchecking select-all sets every row's selected flag to the new state, then
        // redraws the list.
        selectAllListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < promotionAdapter.storeEvents.size(); i++) {
                    promotionAdapter.storeEvents.get(i).setSelected(b);
                }
                promotionAdapter.notifyDataSetChanged();
            }
        };
        selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the screen view only while the fragment is attached to an activity.
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Inbox_Star_Reward");
        }
    }

    /**
     * Pushes adapterItems back into the adapter and shows the empty state when there is nothing to
     * show. It is skipped while the adapter or the list is null.
     */
    @Override
    protected final void applyItems() {
        if (promotionAdapter != null && adapterItems != null) {
            promotionAdapter.setData(adapterItems);
            if (adapterItems.isEmpty()) {
                showEmptyState();
            }
        }
    }

    /**
     * Snapshots the adapter's rows into a new list. The list is new, but it holds the same item
     * objects, so selection flags set later on either side are shared.
     */
    @Override
    protected final void captureItems() {
        if (promotionAdapter != null)
            adapterItems = new ArrayList<>(promotionAdapter.storeEvents);
    }

    /**
     * Clears the selected flag on every item in adapterItems and unchecks select-all. Because the
     * check box keeps selectAllListener, unchecking it also clears every adapter row.
     */
    @Override
    public final void clearSelection() {
        if (adapterItems != null && !adapterItems.isEmpty()) {
            for (int i = 0; i < adapterItems.size(); i++) {
                adapterItems.get(i).setSelected(false);
            }
        }
        selectAllCheckBox.setChecked(false);
    }

    @Override
    public void refresh() {
        // Promotions and store events load together; onItemsLoaded joins them.
        fetchPromotions();
        // The store-event result reaches onItemsLoaded through this callback. Neither load waits
        // for the other; the two join flags decide when the list is built.
        WebServiceModel.getInstance(getActivity()).queryStoreEvents(new InboxPromotionListFragment$4(this));
    }

    @Override
    protected final void onStubReset() {

    }


    /**
     * Edit mode can only be toggled while there are items. Each toggle clears the selection and
     * tells both the fragment views and the adapter.
     */
    @Override
    public final void toggleEditMode() {
        if (promotionAdapter != null && adapterItems.size() > 0) {
            editMode = !editMode;
            clearSelection();
            setEditMode(editMode);
            promotionAdapter.isEditMode = editMode;
            promotionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Always stops the loading state, but re-applies edit mode only for the current tab and only
     * when items exist.
     */
    @Override
    public final void updateEditState() {
        setLoading(false);
        if (!isCurrentTab)
            return;
        if (promotionAdapter != null && adapterItems != null && adapterItems.size() > 0) {
            setEditMode(editMode);
        } else if (adapterItems != null && adapterItems.size() <= 0) {
            setLoading(false);
        }

    }

    /**
     * Fetch promotions.
     */
    public final void fetchPromotions() {
        // With no network, it only records the error flag. No request is sent, and
        // promotionsLoaded keeps its previous value.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            networkError = true;
            return;
        }
        if (StarbucksApplication.isLoggedIn()) {
            // Reset so that onItemsLoaded waits for this new query. Every completion path below
            // sets it again before calling onItemsLoaded.
            promotionsLoaded = false;
            LogUtil.trace();
            showLoading();
            WebServiceModel model = WebServiceModel.getInstance(getActivity());
            ResponseListener queryListener = new ResponseListener() {
                @Override
                public void onSuccess(Object data) {
                    QueryPromotionResult queryPromotionResult = (QueryPromotionResult) data;
                    setLoading(true);
                    // Filters the raw list and replaces promotionList. If setPromotions throws
                    // internally, promotionList keeps its previous contents.
                    setPromotions(queryPromotionResult.getQueryList());
                    if (promotionList != null && promotionList.size() > 0) {
                        LogUtil.trace();
                        showLoading();
                        WebServiceModel imageModel = WebServiceModel.getInstance(getActivity());
                        List<QueryPromotionResult.QueryPromotion> codeSource = promotionList;
                        String promotionCodes = "";
                        if (codeSource != null) {
                            // Joins the codes with ';' in list order. For example, codes A, B and
                            // C become "A;B;C", and a single code is sent with no separator.
                            for (int i = 0; i < codeSource.size(); i++) {
                                if (i == 0) {
                                    promotionCodes = codeSource.get(i).getPromotionCode();
                                } else {
                                    promotionCodes = promotionCodes + ";" + codeSource.get(i).getPromotionCode();
                                }
                            }
                        }
                        ResponseListener imageListener = new ResponseListener() {
                            @Override
                            public void onSuccess(Object data) {
                                PromotionResult mResult = (PromotionResult) data;
                                // Image results are matched to promotions by code before the join,
                                // so the rows already carry their images when they are shown.
                                applyPromotionImages(InboxPromotionListFragment.this, mResult);
                                markPromotionsLoaded(InboxPromotionListFragment.this);
                                onItemsLoaded(InboxPromotionListFragment.this);
                            }

                            @Override
                            public void onFailure(BaseResult result, Throwable t) {
                                if (result != null) {
                                    try {
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).handleError(result, t);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A failed image request still completes the promotion side, so
                                // the list is shown without images instead of waiting for ever.
                                markPromotionsLoaded(InboxPromotionListFragment.this);
                                onItemsLoaded(InboxPromotionListFragment.this);
                            }
                        };
                        APICustomObject imageObject = new APICustomObject();
                        imageObject.listener = imageListener;
                        BaseCallBack imageCallBack = new GeneralCallBack<>(PromotionResult.class);
                        imageCallBack.customObject = imageObject;
                        RequestBody imageBody = JsonHelper.createPromotionCodeBody(promotionCodes);
                        imageModel.apiService.queryPromotionImage(imageBody).enqueue(imageCallBack);
                        // Returns here so the join calls below are not run before the image
                        // request answers.
                        return;
                    }
                    markPromotionsLoaded(InboxPromotionListFragment.this);
                    onItemsLoaded(InboxPromotionListFragment.this);
                }

                @Override
                public void onFailure(BaseResult result, Throwable t) {
                    // When detached, it returns without setting promotionsLoaded, so this round of
                    // loading never reaches the combined list.
                    if (getActivity() == null) {
                        return;
                    }
                    hideLoading();
                    markPromotionsLoaded(InboxPromotionListFragment.this);
                    onItemsLoaded(InboxPromotionListFragment.this);
                }
            };
            APICustomObject queryObject = new APICustomObject();
            queryObject.listener = queryListener;
            BaseCallBack queryCallBack = new GeneralCallBack<>(QueryPromotionResult.class);
            queryCallBack.customObject = queryObject;
            // The promotion query is sent with an empty JSON object as its body.
            RequestBody body = JsonHelper.toRequestBody(new JSONObject());
            model.apiService.queryPromotion(body).enqueue(queryCallBack);
        } else {
            // Signed-out users get the empty state, and no promotion request is made.
            showEmptyState();
        }
    }

    /**
     * Sets promotions.
     *
     * @param result the queried promotions
     */
    public final void setPromotions(List<QueryPromotionResult.QueryPromotion> result) {
        // Any exception skips the assignment at the end, so promotionList stays as it was. A null
        // result fails inside the loop and is swallowed the same way.
        try {
            ArrayList<QueryPromotionResult.QueryPromotion> promotions = new ArrayList<>();
            if (StarbucksApplication.isLoggedIn()) {
                // Signed-in users are keyed by member id and everyone else by "GUEST". The same
                // key selects both state maps below.
                userKey = SharedPreferencesHelper.getInstance().getMemberId();
            } else {
                userKey = "GUEST";
            }
            // Promotions that already have an entry in this map are dropped from the list,
            // whatever the entry's value.
            Map<String, String> readMap = (Map) GlobalClass.getPromotionMap().get(userKey);
            if (readMap == null) {
                readMap = new HashMap<>();
            }
            Object[] noArgs = new Object[0];
            int token = NoiseKey.next();
            int token2 = NoiseKey.next();
            Map<String, Map<String, String>> promoMaps = (Map<String, Map<String, String>>) GlobalClass.dispatch(token,
                    -1166172685, NoiseKey.next(), token2, 1166172699, NoiseKey.next(), noArgs);
            Map<String, String> cacheReadMap = promoMaps.get(userKey);
            if (cacheReadMap == null) {
                cacheReadMap = new HashMap<>();
            }
            for (QueryPromotionResult.QueryPromotion event : result) {
                String promotionCode = event.getPromotionCode();
                String advertisementDate = event.getAdvertisementDate();
                String startDate = event.getStartDate();
                String endDate = event.getEndDate();
                // The window starts at advertisementDate when it is present, otherwise at
                // startDate. In both cases it is checked against endDate.
                boolean validStartDate = advertisementDate != null ? isValidDate(advertisementDate, endDate) : isValidDate(startDate, endDate);
                if (validStartDate && readMap.get(promotionCode) == null) {
                    // A newly seen code starts at "0". A code already in the cache keeps its
                    // stored value.
                    if (cacheReadMap.get(promotionCode) == null) {
                        cacheReadMap.put(promotionCode, "0");
                    } else {
                        cacheReadMap.put(promotionCode, cacheReadMap.get(promotionCode));
                    }
                    promotions.add(event);
                }
            }
            // The cache is written back even when no promotion passed the filter, so the user
            // entry always exists afterwards.
            promoMaps.put(userKey, cacheReadMap);
            Object[] saveArgs = {promoMaps};
            int saveToken = NoiseKey.next();
            int saveToken2 = NoiseKey.next();
            GlobalClass.dispatch(saveToken, -1335985948, NoiseKey.next(), saveToken2, 1335985964,
                    NoiseKey.next(), saveArgs);
            promotionList = promotions;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open details.
     *
     * @param item the item
     */
    protected final void openDetails(StoreEventResult item) {
        Bundle mBundle = new Bundle();
        // QueryPromotion is checked first because it is also a StoreEventResult. Promotions get
        // promotionType, other events get 1, and a null item gets no "Type" entry.
        if (item instanceof QueryPromotionResult.QueryPromotion) {
            mBundle.putInt("Type", promotionType);
        } else if (item instanceof StoreEventResult) {
            mBundle.putInt("Type", 1);
        }
        mBundle.putBoolean("IsComeFromStartEvent", true);
        mBundle.putString("item", new Gson().toJson(item));
        Fragment fragment = new InboxListDetailsFragment();
        fragment.setArguments(mBundle);
        // The unread count is reported before navigating away from the list.
        if (callback != null) {
            callback.onError(tabType, unreadCount());
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(fragment);
        }
    }

    /**
     * Counts the unread items in the adapter.
     *
     * @return unread count
     */
    @Override
    public final int unreadCount() {
        int count = 0;
        if (promotionAdapter != null) {
            for (int i = 0; i < promotionAdapter.storeEvents.size(); i++) {
                if (!InboxUtil.isEventShown(promotionAdapter.storeEvents.get(i)))
                    count++;
            }
        }
        return count;
    }

    /**
     * Shows the combined list once both promotions and store events have loaded.
     *
     * @param fragment the fragment
     */
    static void onItemsLoaded(InboxPromotionListFragment fragment) {
        // Whichever load finishes second passes this check. The first one returns without doing
        // anything.
        if (fragment.promotionsLoaded && fragment.storeEventsLoaded) {
            LogUtil.trace();
            // both loads are in: the spinner they showed goes
            fragment.hideLoading();
            if (fragment.callback != null) {
                fragment.callback.onDone();
            }
            // A new list each time, promotions before store events, so positions in adapterItems
            // follow that order.
            fragment.adapterItems = new ArrayList<>();
            if (fragment.promotionList != null) {
                fragment.adapterItems.addAll(fragment.promotionList);
                LogUtil.trace();
            }
            if (fragment.storeEventList != null) {
                fragment.adapterItems.addAll(fragment.storeEventList);
                LogUtil.trace();
            }
            // An empty result empties the adapter too, so the unread count below reads its list.
            fragment.promotionAdapter.setData(fragment.adapterItems);
            if (fragment.adapterItems.size() <= 0) {
                fragment.showEmptyState();
            } else {
                fragment.showList();
            }

            LogUtil.trace();
            fragment.refreshView();
            // InboxUtil reports either a matching item position or no match. The selected item
            // opens after a 300 ms delay on the application handler.
            InboxUtil.notifyInboxListener(fragment.adapterItems, 5, new InboxUtil.InboxPushListener() {
                @Override
                public void onEventSelected(ArrayList<StoreEventResult> itemList, String itemType, int openPosition) {
                    StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task can run after the fragment has left its activity;
                            // in that case it does nothing.
                            if (fragment.getActivity() == null) {
                                return;
                            }
                            // Dispatches only when the last action is "5"; onNotFound does the same
                            // for "4".
                            if (SharedPreferencesHelper.getInstance().getLastAction().equals("5")) {
                                Object[] noArgs = new Object[0];
                                int token = NoiseKey.next();
                                int token2 = NoiseKey.next();
                                GlobalClass.dispatch(token, 1993971664, NoiseKey.next(), token2, -1993971632,
                                        NoiseKey.next(), noArgs);
                            }
                            // openPosition indexes adapterItems, which is the list just handed to
                            // InboxUtil.
                            fragment.openDetails(fragment.adapterItems.get(openPosition));
                        }
                    }, 300);
                }

                @Override
                public void onNotFound() {
                    if (SharedPreferencesHelper.getInstance().getLastAction().equals("4")) {
                        Object[] noArgs = new Object[0];
                        int token = NoiseKey.next();
                        int token2 = NoiseKey.next();
                        GlobalClass.dispatch(token, 1993971664, NoiseKey.next(), token2, -1993971632,
                                NoiseKey.next(), noArgs);
                    }
                }
            });
            // After the list is rebuilt, the callback receives the tab type and the new unread
            // count.
            if (fragment.callback != null) {
                fragment.callback.onError(fragment.tabType, fragment.unreadCount());
            }
        }
    }

    /**
     * Attaches image results to the promotions with matching codes.
     *
     * @param fragment the fragment
     * @param mResult  the promotion image result
     */
    static void applyPromotionImages(InboxPromotionListFragment fragment, PromotionResult mResult) {
        // Every image entry is compared with every promotion, so all promotions that share a code
        // get the same image entry. A null list, or a null code on an image entry, throws and is
        // swallowed, which leaves later entries unmatched.
        try {
            List<PromotionResult.PromotionVO> getPromotionVO = mResult.getPromotionVO();
            for (int i = 0; i < getPromotionVO.size(); i++) {
                for (int j = 0; j < fragment.promotionList.size(); j++) {
                    if (getPromotionVO.get(i).getPromotionCode().equals(fragment.promotionList.get(j).getPromotionCode())) {
                        fragment.promotionList.get(j).setLocalPromotionImageResult(getPromotionVO.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the store-event half of the join that onItemsLoaded checks alongside promotionsLoaded.
     */
    static void markStoreEventsLoaded(InboxPromotionListFragment fragment) {
        fragment.storeEventsLoaded = true;
    }

    /**
     * Sets the promotion half of the join. It is called on each finishing path of fetchPromotions
     * except the detached failure.
     */
    static void markPromotionsLoaded(InboxPromotionListFragment fragment) {
        fragment.promotionsLoaded = true;
    }

}
