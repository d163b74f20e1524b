/*
 * Hosts a four-page tabbed inbox inside a collapsing app bar: a ViewPager filled by
 * InboxTabAdapter is bound to a custom TabLayout whose tab labels are TextViews restyled on each
 * page change. The top-bar button toggles edit mode on the current page's fragment, and
 * pendingRefresh copies that fragment's editMode so tab taps are swallowed while editing. When the
 * adapter reports loading done, selectTabFromPreference may move to a stored tab, and each page
 * selection refreshes the shown list and syncs its edit state. Scrolling the app bar hides the
 * current page's editBar once the bar is fully collapsed.
 */
package com.jaldara.tw.ui.inbox;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.adapter.InboxTabAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.InboxApiDoneListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.result.StoreEventResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.util.TextViewFontUtil;
import com.jaldara.tw.view.CustomTabLayout;
import com.jaldara.tw.view.NonSwipeableViewPager;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import java.util.ArrayList;

public class InboxFragment extends BaseFragment {
    public String TAG = getClass().getSimpleName();
    private CollapsingToolbarLayout collapsingToolbar;
    private View topBar;
    private AppBarLayout appBarLayout;
    private CustomTabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    public InboxTabAdapter tabAdapter;
    /**
     * Holds the current fragment's editMode after each top-bar toggle; while true, every tab's
     * touch listener consumes taps. Page selection does not reset it, so it keeps the last toggled
     * value.
     */
    boolean pendingRefresh = false;
    /**
     * Index last delivered to onPageSelected.
     */
    private int position;

    public InboxFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsingToolbar);
        topBar = view.findViewById(R.id.topBar);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
        tabLayout = (CustomTabLayout) view.findViewById(R.id.tabs);
        viewPager = (NonSwipeableViewPager) view.findViewById(R.id.viewpager);
        // trackScreen is given requireActivity(), which throws when the fragment has no Activity,
        // so the screen event is logged only while attached.
        if (this.isAdded() && !this.isDetached()) {
            FAManager.trackScreen(this.requireActivity(), "Inbox_All_Store_Event");
        }

        GlobalClass.setToolbarTitle(collapsingToolbar, getString(R.string.msg_theme_title_Inbox));
        // The top-bar button shows the refresh icon and label, but its click calls
        // updatePendingRefresh, which toggles edit mode rather than reloading data.
        GlobalClass.setupTopBar(topBar, (BaseActivity) this.getActivity(), null, R.drawable.ic_oval_refresh, null, getString(R.string.msg_refresh), 0, new TopBarListener() {
            @Override
            public final void onTopBarClick() {
                InboxFragment.this.updatePendingRefresh();
            }
        });

        // The pager is bound before its adapter is set; TabLayout fills its tabs when the adapter
        // is attached below.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(StarbucksApplication.getInstance().getResources().getColor(R.color.colorWhite), this.getResources().getColor(R.color.tab_inactive));

        // The adapter field outlives the view, so only the first onCreateView builds it and
        // registers the load callback; later passes just attach it to the new pager.
        if (tabAdapter == null) {
            // The loaded and error callbacks do nothing here; only onDone acts.
            tabAdapter = createTabAdapter(new InboxApiDoneListener() {
                @Override
                public final void onEventsLoaded(ArrayList<StoreEventResult> list) {
                }

                @Override
                public final void onError(int an2, int an3) {
                }

                // Once loading finishes, the stored event type chooses the starting tab.
                @Override
                public final void onDone() {
                    LogUtil.trace();
                    InboxFragment.this.selectTabFromPreference();
                }
            });

            viewPager.setAdapter(tabAdapter);
        } else {
            viewPager.setAdapter(tabAdapter);
        }

        // Must run after setAdapter, when the tabs exist; getTabAt(i) returns null for an index
        // with no tab.
        setupTabViews(viewPager, tabLayout);
        // A limit of 4 on each side of the current page means none of the four pages is destroyed
        // when moving between them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Child 0 of a TabLayout is its strip of tab views; the cast relies on that strip being a
        // LinearLayout.
        ViewGroup vg = (LinearLayout) tabLayout.getChildAt(0);
        for (int k = 0; k < vg.getChildCount(); k++) {
            //對每個頁籤進行觸摸事件攔截
            vg.getChildAt(k).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent even) {
                    // The flag is read on every touch, so toggling edit mode blocks or frees the
                    // tabs without reinstalling listeners.
                    return InboxFragment.this.pendingRefresh;  //攔截事件
                }
            });
        }

        // verticalOffset runs from 0 down to minus getTotalScrollRange(): with a range of 300, an
        // offset of -300 gives 300 >= 300 and hides editBar, while -120 keeps it visible.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appbar, int verticalOffset) {
                LogUtil.trace();
                if (InboxFragment.this.isListTabSelected()) {
                    InboxListFragment fragment = (InboxListFragment) InboxFragment.this.tabAdapter.getFragment(InboxFragment.this.viewPager.getCurrentItem());
                    if ((fragment != null)) {
                        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                            fragment.editBar.setVisibility(View.GONE);
                        } else {
                            fragment.editBar.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    InboxPromotionListFragment fragment = InboxFragment.this.getCurrentPromotionFragment();
                    if ((fragment != null)) {
                        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                            fragment.editBar.setVisibility(View.GONE);
                        } else {
                            fragment.editBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * Each selection refreshes the newly shown list and syncs its edit state, or resets the
     * top-bar label when the adapter has no fragment for that page, then restyles every tab label
     * so the selected one is bold.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageScrollStateChanged(int position) {

        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public final void onPageSelected(int position) {
            LogUtil.trace();
            InboxFragment.this.position = position;
            InboxListFragment fragment;
            if (InboxFragment.this.isListTabSelected()) {
                InboxFragment.this.refreshCurrentList();
                fragment = (InboxListFragment) InboxFragment.this.tabAdapter.getFragment(InboxFragment.this.viewPager.getCurrentItem());
                // With no fragment for this page yet, only the top bar is reset and a tab-view
                // analytics event is logged; the event is not logged when a fragment exists.
                if (fragment == null) {
                    InboxFragment.this.updateTopBarText(false);
                    FAManager.logItemEvent(FAEvent.inboxLabel, "Tab_view");
                } else {
                    fragment.updateEditState();
                }
            } else if (InboxFragment.this.getCurrentPromotionFragment() == null) {
                FAManager.logItemEvent(FAEvent.inboxLabel, "Tab_view");
                InboxFragment.this.updateTopBarText(false);

            } else {
                InboxPromotionListFragment promotionFragment = InboxFragment.this.getCurrentPromotionFragment();
                promotionFragment.updateEditState();
            }
            InboxFragment.this.setupTabViews(viewPager, tabLayout);

        }
    };

    /**
     * Overridable factory; the page count of 4 matches the indices 0 to 3 tested by
     * isListTabSelected and set by selectTabFromPreference.
     */
    protected InboxTabAdapter createTabAdapter(InboxApiDoneListener listener) {
        return new InboxTabAdapter(getChildFragmentManager(), getContext(), 4, listener);
    }

    /**
     * Looks up the current page's fragment and calls refresh on it; does nothing when the adapter
     * has none for that index.
     */
    public final void refreshCurrentList() {
        if ((InboxListFragment) tabAdapter.getFragment(this.viewPager.getCurrentItem()) != null) {
            LogUtil.trace();
            InboxListFragment fragment = (InboxListFragment) InboxFragment.this.tabAdapter.getFragment(InboxFragment.this.viewPager.getCurrentItem());
            fragment.refresh();
        }
    }

    public void selectTabFromPreference() {
        // Indirect call; its result decides whether the stored tab is restored
        Object[] args = {SharedPreferencesHelper.getInstance()};
        int keyA = NoiseKey.next();
        int keyB = NoiseKey.next();
        int keyC = NoiseKey.next();
        if ((Boolean) SharedPreferencesHelper.dispatch(NoiseKey.next(), keyA, 1858374263, keyC, args, -1858374263, keyB)) {
            SharedPreferencesHelper.getInstance().getStoreEventType();
            LogUtil.trace();
            // Maps the stored event type to a page: "1" gives page 0, "4" gives page 1, "2" gives
            // page 2; any other value runs a GlobalClass dispatch with no arguments, and this
            // method leaves the page unchanged.
            if (SharedPreferencesHelper.getInstance().getStoreEventType().equals("1")) {
                this.viewPager.setCurrentItem(0);
            } else if (SharedPreferencesHelper.getInstance().getStoreEventType().equals("2")) {
                this.viewPager.setCurrentItem(2);
            } else if (SharedPreferencesHelper.getInstance().getStoreEventType().equals("4")) {
                this.viewPager.setCurrentItem(1);
            } else {
                LogUtil.trace();
                Object[] noArgs = new Object[0];
                int first = NoiseKey.next();
                int second = NoiseKey.next();
                GlobalClass.dispatch(first, 1993971664, NoiseKey.next(), second, -1993971632, NoiseKey.next(), noArgs);
            }
        }
    }

    /**
     * Returns the adapter's fragment for the current page as an InboxPromotionListFragment, or
     * null when it has none.
     */
    public final InboxPromotionListFragment getCurrentPromotionFragment() {
        this.viewPager.getCurrentItem();
        LogUtil.trace();
        InboxPromotionListFragment fragment = (InboxPromotionListFragment) InboxFragment.this.tabAdapter.getFragment(InboxFragment.this.viewPager.getCurrentItem());
        return fragment;
    }

    /**
     * Flips edit mode on the current page's fragment and copies the new editMode into
     * pendingRefresh, so tab switching is blocked while editing; with no fragment, neither edit
     * mode nor the flag changes.
     */
    public final void updatePendingRefresh() {
        InboxListFragment fragment;
        if (this.isListTabSelected()) {
            fragment = (InboxListFragment) tabAdapter.getFragment(viewPager.getCurrentItem());
            if ((fragment != null)) {
                fragment.toggleEditMode();
                pendingRefresh = fragment.editMode;
            }
        } else {
            fragment = InboxFragment.this.getCurrentPromotionFragment();
            if (fragment != null) {
                fragment.toggleEditMode();
                pendingRefresh = fragment.editMode;
            }
        }
    }

    /**
     * Indices 0 to 3 count as list tabs; other indices send callers to their promotion-fragment
     * branches.
     */
    final boolean isListTabSelected() {
        int currentItem = this.viewPager.getCurrentItem();
        return currentItem == 0 || currentItem == 1 || currentItem == 2 || currentItem == 3;
    }

    /**
     * Hands the top bar and the flag to a GlobalClass dispatch; skipped until onCreateView has
     * found the top bar.
     */
    public void setTopBarEnabled(boolean isEnable) {
        if (this.topBar != null) {
            Object[] args = {this.topBar, isEnable};
            int keyA = NoiseKey.next();
            int keyB = NoiseKey.next();
            GlobalClass.dispatch(keyA, -781577142, NoiseKey.next(), keyB, 781577147, NoiseKey.next(), args);
        }
    }

    /**
     * Re-enables the top bar first, then sets its right-hand label to msg_refreshing while loading
     * and msg_refresh otherwise.
     */
    public void updateTopBarText(boolean isLoading) {
        this.setTopBarEnabled(true);
        ((TextView) topBar.findViewById(R.id.core_top_bar_right)).setText(getString((isLoading) ? R.string.msg_refreshing : R.string.msg_refresh));
    }

    /**
     * Gives each tab a TextView label, bold for the current page and regular for the rest; the
     * first pass creates and attaches the views, later passes restyle the same views in place.
     * Runs on every page selection, so each adapter index needs a matching tab.
     */
    public void setupTabViews(ViewPager viewPager, TabLayout tabLayout) {
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView textView_tab;
            View convertView = tabLayout.getTabAt(i).getCustomView();
            if (convertView == null) {
                //init view
                textView_tab = new TextView(this.getActivity());
                if (i == viewPager.getCurrentItem()) {
                    textView_tab.setSelected(true);
                    textView_tab.setTypeface(TextViewFontUtil.getBoldFont(this.getActivity()));
                } else {
                    textView_tab.setTypeface(TextViewFontUtil.getRegularFont(this.getActivity()));
                }
                // The title is set only when the view is created; later passes keep the text
                // already shown.
                textView_tab.setText(viewPager.getAdapter().getPageTitle(i));
                textView_tab.setGravity(Gravity.CENTER_HORIZONTAL);
                // attach the custom view to the tab and refresh its view if present
                tabLayout.getTabAt(i).setCustomView(textView_tab);
            } else {
                //reset state
                textView_tab = (TextView) convertView;
                if (i == viewPager.getCurrentItem()) {
                    textView_tab.setSelected(true);
                    textView_tab.setTypeface(TextViewFontUtil.getBoldFont(this.getActivity()));
                } else {
                    textView_tab.setTypeface(TextViewFontUtil.getRegularFont(this.getActivity()));
                }
                textView_tab.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
    }

    /**
     * No page name is reported to BaseFragment.
     */
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public MainButtonListener getButtonListener() {
        return null;
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }
}
