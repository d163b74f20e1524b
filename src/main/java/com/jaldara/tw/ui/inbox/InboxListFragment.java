package com.jaldara.tw.ui.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.InboxRecycleAdapter;
import com.jaldara.tw.listener.InboxApiDoneListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.StoreEventResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.InboxUtil;
import com.jaldara.tw.util.NetUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

/**
 * One inbox tab: the store events of the tab's type ("Type" argument), with an edit mode in which
 * items are selected and marked read. InboxPromotionListFragment replaces the list with
 * promotions through the hooks below (initItemClickListener, setupViews, showEmptyState, ...).
 */
public class InboxListFragment extends BaseFragment {

    protected RecyclerView recyclerView;
    /**
     * The select-all / mark-read bar; InboxFragment hides it while the app bar is collapsed.
     */
    public View editBar;
    protected CheckBox selectAllCheckBox;
    protected View markReadButton;
    protected View emptyView;
    protected View emptyContainer;
    protected CustomTextView emptyMessage;
    protected View footerView;

    protected int tabType;
    protected String tabName;
    protected int promotionType = 3;
    /**
     * Handed to the list adapters: unread items are shown highlighted.
     */
    protected boolean highlightUnread = true;
    public boolean editMode = false;
    protected boolean isCurrentTab = false;
    protected boolean networkError = false;
    public boolean isNoticeTab = false;
    protected int position;
    protected String userKey;
    private boolean callOnCreate = false;
    /**
     * Told when events arrive (onEventsLoaded), the unread count of a tab (onError(tabType,
     * count)) and when a list is shown (onDone).
     */
    protected InboxApiDoneListener callback;

    private InboxRecycleAdapter adapter;
    private InboxRecycleAdapter.ItemClickListener itemClickListener;
    protected ArrayList<StoreEventResult> items = new ArrayList<>();

    @Override
    protected String getPageName() {
        return tabName;
    }

    @Override
    protected MainButtonListener getButtonListener() {
        return null;
    }

    public void setApiDoneListener(InboxApiDoneListener listener) {
        this.callback = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tabType = args.getInt("Type", 0);
            tabName = args.getString("TabName", "");
            callOnCreate = args.getBoolean("IsFirstTimeCallAPI", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_list, container, false);
        recyclerView = view.findViewById(R.id.inbox_recycler_view);
        editBar = view.findViewById(R.id.inbox_edit_bar);
        selectAllCheckBox = view.findViewById(R.id.inbox_select_all);
        markReadButton = view.findViewById(R.id.inbox_mark_read);
        emptyView = view.findViewById(R.id.inbox_loading_view);
        emptyContainer = view.findViewById(R.id.inbox_empty_container);
        emptyMessage = view.findViewById(R.id.inbox_empty_message);
        footerView = view.findViewById(R.id.inbox_footer);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initItemClickListener();
        setupViews();
        setEditMode(editMode);
        if (callOnCreate || isNoticeTab) {
            refresh();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCurrentTab = isVisibleToUser;
    }

    protected void initItemClickListener() {
        itemClickListener = new InboxRecycleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String eventId, int position) {
                openEvent(items.get(position));
            }

            @Override
            public void onSelectionChanged() {
                selectAllCheckBox.setOnCheckedChangeListener(null);
                boolean all = !items.isEmpty();
                for (StoreEventResult item : items) {
                    all &= item.isSelected();
                }
                selectAllCheckBox.setChecked(all);
                selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
            }
        };
    }

    private final CompoundButton.OnCheckedChangeListener selectAllListener = (button, checked) -> {
        for (StoreEventResult item : items) {
            item.setSelected(checked);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    };

    protected void setupViews() {
        adapter = new InboxRecycleAdapter(getActivity(), highlightUnread, itemClickListener);
        recyclerView.setAdapter(adapter);
        markReadButton.setOnClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    InboxUtil.markEventShown(items, i);
                }
            }
            adapter.notifyDataSetChanged();
            clearSelection();
            if (callback != null) {
                callback.onError(tabType, unreadCount());
            }
        });
        selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
    }

    /**
     * Loads the tab again.
     */
    public void refresh() {
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            networkError = true;
            showEmptyState();
            return;
        }
        networkError = false;
        setLoading(true);
        WebServiceModel.getInstance(getActivity()).queryStoreEvents(new ResponseListener<ArrayList<StoreEventResult>>() {
            @Override
            public void onSuccess(ArrayList<StoreEventResult> events) {
                if (getActivity() == null) {
                    return;
                }
                if (callback != null) {
                    callback.onEventsLoaded(events);
                }
                items = InboxUtil.filterInboxEvents(events, tabType, false, null);
                adapter.setItems(items);
                if (items.isEmpty()) {
                    showEmptyState();
                } else {
                    showList();
                }
                refreshView();
                if (callback != null) {
                    callback.onError(tabType, unreadCount());
                    callback.onDone();
                }
            }

            @Override
            public void onFailure(BaseResult result, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                networkError = true;
                showEmptyState();
            }
        });
    }

    protected void openEvent(StoreEventResult item) {
        Bundle args = new Bundle();
        args.putInt("Type", tabType);
        args.putString("item", new Gson().toJson(item));
        InboxListDetailsFragment fragment = new InboxListDetailsFragment();
        fragment.setArguments(args);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).addFragment(fragment);
        }
    }

    protected void setLoading(boolean loading) {
        if (emptyView != null) {
            emptyView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    protected void showList() {
        setLoading(false);
        emptyContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
    }

    protected void showEmptyState() {
        setLoading(false);
        recyclerView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        emptyMessage.setText(getString(networkError ? R.string.error_network : R.string.inbox_empty_message));
        footerView.setVisibility(View.GONE);
        editMode = false;
        setEditMode(false);
    }

    protected void refreshView() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    protected void setEditMode(boolean editMode) {
        if (editBar != null) {
            editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }
    }

    public void toggleEditMode() {
        if (!items.isEmpty()) {
            editMode = !editMode;
            clearSelection();
            setEditMode(editMode);
        }
    }

    public void updateEditState() {
        setLoading(false);
        if (isCurrentTab) {
            setEditMode(editMode && !items.isEmpty());
        }
    }

    public void clearSelection() {
        for (StoreEventResult item : items) {
            item.setSelected(false);
        }
        selectAllCheckBox.setChecked(false);
    }

    protected void captureItems() {
    }

    protected void applyItems() {
    }

    protected void onStubReset() {
    }

    public int unreadCount() {
        int count = 0;
        for (StoreEventResult item : items) {
            if (!InboxUtil.isEventShown(item)) {
                count++;
            }
        }
        return count;
    }

    protected boolean isValidDate(String start, String end) {
        return isNowBetweenDateTimes(start, end);
    }
}
