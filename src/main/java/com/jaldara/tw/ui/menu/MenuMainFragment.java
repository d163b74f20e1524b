/*
 * Shows the menu as a collapsing header above tabs and a non-swipeable pager, and loads its data
 * through four chained network calls. When no adapter exists yet, onResume requests the drink
 * categories; each listener's success stores its list through the static setters and starts the
 * next request, and CakesListener ends the chain by calling setupViewPager. Drinks and cakes are
 * filtered to items whose category is a direct child of a top-level category, then ordered by
 * category. Once the adapter exists, later resumes reuse the stored lists, rebuild the pager and
 * restore the saved page instead of reloading.
 */
package com.jaldara.tw.ui.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.util.NoiseKey;
import com.google.android.material.tabs.TabLayout;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.MenuTypeTabAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.CakesCallBack;
import com.jaldara.tw.net.callback.CakesCategoryCallBack;
import com.jaldara.tw.net.callback.DrinksCallBack;
import com.jaldara.tw.net.callback.DrinksCategoryCallBack;
import com.jaldara.tw.net.result.CakesCategoryResult;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksCategoryResult;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.MenuUtil;
import com.jaldara.tw.util.TextViewFontUtil;
import com.jaldara.tw.view.CustomTabLayout;
import com.jaldara.tw.view.NonSwipeableViewPager;

import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class MenuMainFragment extends BaseFragment {

    private CollapsingToolbarLayout collapsingToolbar;
    private CustomTabLayout tabLayout;
    private NonSwipeableViewPager viewPager;
    private MenuTypeTabAdapter adapter;
    /**
     * Index of the last selected page, restored without animation on later resumes.
     */
    private int currentPage = 0;
    private View headerView;
    /**
     * Package-visible because filterDrinks reads it, so it must be set before the drinks response
     * is handled.
     */
    ArrayList<DrinksCategoryResult> drinksCategories;
    ArrayList<CakesCategoryResult> cakesCategories;
    /**
     * Holds filtered drinks; SearchTopBarListener serializes this list when search is opened.
     */
    private ArrayList<DrinksResult> drinks;
    private ArrayList<CakesResult> cakes;
    /**
     * Records the selected page and refreshes the page state and tab styling. setupViewPager
     * attaches this same instance.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageSelected(int position) {
            // The page is stored first so that a later resume can return to it.
            setCurrentPage(MenuMainFragment.this, position);
            updatePage(MenuMainFragment.this, position);
            setupTabs(getViewPager(MenuMainFragment.this), getTabLayout(MenuMainFragment.this));
        }

        @Override
        public final void onPageScrollStateChanged(int state) { }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container,false);
        // Screen tracking runs only while attached, because requireActivity throws otherwise.
        if (isAdded() && !isDetached()) FAManager.trackScreen(requireActivity(), "Menu");
        collapsingToolbar = view.findViewById(R.id.toolbar_layout);

        headerView = view.findViewById(R.id.header_view);
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);

        GlobalClass.setToolbarTitle(collapsingToolbar, getString(R.string.menu_main_title));
        // The array holds the header view, the activity, the search icon and the listener that
        // opens keyword search, in that order, and is passed to GlobalClass.dispatch.
        Object[] args = new Object[4];
        args[0] = headerView;
        args[1] = (BaseActivity) getActivity();
        SearchTopBarListener listener = new SearchTopBarListener(this);
        args[2] = R.drawable.search;
        args[3] = listener;
        int firstCode = NoiseKey.next();
        int secondCode = NoiseKey.next();
        GlobalClass.dispatch(firstCode, -422140968, NoiseKey.next(), secondCode, 422140993,
                NoiseKey.next(), args);
        // The tabs take their count and titles from the pager's adapter, which stays unset until
        // the data chain finishes.
        tabLayout.setupWithViewPager(viewPager);
        // Unselected tab text is black and selected tab text uses the sky essence color.
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorSkyEssence));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null){
            View view = ((MainActivity)getActivity()).bottomBar;
            if (view != null) view.setVisibility(View.VISIBLE);
            String s = className;
            LogUtil.trace();

            // A non-null adapter means the data chain has already finished once, because only
            // setupViewPager creates the adapter.
            if (adapter != null){
                setupViewPager();
                // Passing false jumps straight to the saved page without a scroll animation.
                viewPager.setCurrentItem(currentPage, false);

                // The page update runs 500 ms later on the application handler.
                StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped if the fragment was detached in the meantime, because updatePage
                        // calls getString and getActivity.
                        if (!isAdded()) return;
                        updatePage(MenuMainFragment.this, getCurrentPage(MenuMainFragment.this));
                    }
                }, 500L);
            }else {
                // On first load only the drink-category request starts here; each listener then
                // starts the next request.
                showLoading();
                WebServiceModel model = WebServiceModel.getInstance(getActivity());
                DrinksCategoryListener listener = new DrinksCategoryListener(this);
                APICustomObject object = new APICustomObject();
                object.listener = listener;
                BaseCallBack callBack = new DrinksCategoryCallBack();
                callBack.customObject = object;
                model.apiService.getDrinksCategories().enqueue(callBack);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides a spinner that a request still running may have shown.
        hideLoading();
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
     * Called by CakesListener once all four lists are stored, and by onResume on later visits. It
     * attaches the adapter, fills the child pages and styles the tabs.
     */
    final void setupViewPager(){
        MenuUtil.reset();
        MenuUtil.clear();

        // The adapter is created once, with the category lists present at that moment; later calls
        // reuse it even if the lists have changed.
        if (adapter == null) {
            adapter = new MenuTypeTabAdapter(getChildFragmentManager(), getContext(), drinksCategories, cakesCategories);
        }
        viewPager.setAdapter(adapter);
        // Pushes all four stored lists into the registered child pages.
        updateChildFragments(drinksCategories, cakesCategories, drinks, cakes);

        // With a limit of 3, the pager keeps up to three pages on each side of the current one
        // alive, so the child pages survive tab switches.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(pageChangeListener);

        setupTabs(viewPager, tabLayout);
    }

    /**
     * Page 0 must be a MenuDrinksAndCakesFragment and page 1 a MenuFeaturedFragment. A wrong type
     * or a missing entry throws, the exception is printed, and those pages stay unfilled.
     */
    private void updateChildFragments(ArrayList<DrinksCategoryResult> drinksCategories, ArrayList<CakesCategoryResult> cakesCategories, ArrayList<DrinksResult> all, ArrayList<CakesResult> cakes) {
        try {
            ((MenuDrinksAndCakesFragment) adapter.registeredFragments.get(0)).populateLists(drinksCategories, cakesCategories, all, cakes);
            ((MenuFeaturedFragment) adapter.registeredFragments.get(1)).setPromos(all, cakes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each tab a centered TextView title, bold for the pager's current item and regular for
     * the others. The view is created on the first call and only restyled on later calls. Every
     * adapter page needs a matching tab, or getTabAt returns null.
     */
    public final void setupTabs(ViewPager viewPager, TabLayout tabLayout){
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            if (tabLayout.getTabAt(i).getCustomView() == null) {
                TextView tabTitle = new TextView(getActivity());
                if(i == viewPager.getCurrentItem()){
                    tabTitle.setSelected(true);
                    tabTitle.setTypeface(TextViewFontUtil.getBoldFont(getActivity()));
                } else {
                    tabTitle.setTypeface(TextViewFontUtil.getRegularFont(getActivity()));
                }
                tabTitle.setText(viewPager.getAdapter().getPageTitle(i));
                tabTitle.setGravity(Gravity.CENTER_HORIZONTAL);
                tabLayout.getTabAt(i).setCustomView(tabTitle);
            }else{
                TextView tabView = (TextView) tabLayout.getTabAt(i).getCustomView();
                if(i == viewPager.getCurrentItem()){
                    tabView.setSelected(true);
                    tabView.setTypeface(TextViewFontUtil.getBoldFont(getActivity()));
                } else {
                    tabView.setTypeface(TextViewFontUtil.getRegularFont(getActivity()));
                }
                tabView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
    }

    /**
     * Final request of the chain. It shows the spinner and enqueues the cakes call with
     * CakesListener attached to the callback through customObject.
     */
    static void requestCakes(MenuMainFragment fragment) {
        fragment.showLoading();
        WebServiceModel model = WebServiceModel.getInstance(fragment.getActivity());
        CakesListener listener = new CakesListener(fragment);
        APICustomObject object = new APICustomObject();
        object.listener = listener;
        BaseCallBack callBack = new CakesCallBack();
        callBack.customObject = object;
        model.apiService.getCakes().enqueue(callBack);
    }

    /**
     * Third request of the chain, started by CakesCategoryListener. It wires DrinksListener into
     * the callback in the same way.
     */
    static void requestDrinks(MenuMainFragment fragment) {
        fragment.showLoading();
        WebServiceModel model = WebServiceModel.getInstance(fragment.getActivity());
        DrinksListener listener = new DrinksListener(fragment);
        APICustomObject object = new APICustomObject();
        object.listener = listener;
        BaseCallBack callBack = new DrinksCallBack();
        callBack.customObject = object;
        model.apiService.getDrinks().enqueue(callBack);
    }

    /**
     * Second request of the chain, started by DrinksCategoryListener once the drink categories are
     * stored.
     */
    static void requestCakesCategories(MenuMainFragment fragment) {
        fragment.showLoading();
        WebServiceModel model = WebServiceModel.getInstance(fragment.getActivity());
        CakesCategoryListener listener = new CakesCategoryListener(fragment);
        APICustomObject object = new APICustomObject();
        object.listener = listener;
        BaseCallBack callBack = new CakesCategoryCallBack();
        callBack.customObject = object;
        model.apiService.getCakesCategories().enqueue(callBack);
    }

    /**
     * Returns only the cakes that pass the visibility checks and belong to a second-level
     * category, grouped in category order. It needs cakesCategories to be set already.
     */
    static ArrayList<CakesResult> filterCakes(MenuMainFragment fragment, ArrayList<CakesResult> cakes) {
        ArrayList<String> allCatId = new ArrayList<>();
        // Categories with parent id "0" are top-level, and the ids of their direct children are
        // collected in list order. Top-level ids and deeper levels are left out. Example: A(id 1,
        // parent 0), B(id 5, parent 1), C(id 7, parent 1) and D(id 9, parent 5) give [5, 7]; D is
        // dropped because its parent 5 is not top-level.
        for (int i = 0; i < fragment.cakesCategories.size(); i++) {
            if (fragment.cakesCategories.get(i).getParentId().equals("0")) {
                String parentId = fragment.cakesCategories.get(i).getId();
                for (int j = 0; j < fragment.cakesCategories.size(); j++) {
                    if (parentId.equals(fragment.cakesCategories.get(j).getParentId())) {
                        allCatId.add(fragment.cakesCategories.get(j).getId());
                    }
                }
            }
        }

        ArrayList<CakesResult> showCakes = new ArrayList<>();
        for (int j = 0; j < cakes.size(); j++) {
            CakesResult cakesResult = cakes.get(j);
            // A cake is kept only with an empty delete date, its show flag set, isNowBetweenDateTimes true
            // for its begin and end times, and its category in allCatId.
            if (TextUtils.isEmpty(cakesResult.getDeleteDate()) && cakesResult.isShow()
                    && isNowBetweenDateTimes(cakesResult.getBeginTime(), cakesResult.getEndTime()) && allCatId.contains(cakesResult.getCatId())){
                showCakes.add(cakes.get(j));
            }
        }

        // Keep the order of the categories
        ArrayList<CakesResult> showCakesNotNull = new ArrayList<>();
        // Regroups the kept cakes by allCatId order. With allCatId [5, 7] and kept cakes whose
        // category ids are 7, 5, 7, the output is the cake in 5, then both cakes in 7 in their
        // original order.
        for (int k = 0; k < allCatId.size(); k++) {
            String s = fragment.className;
            LogUtil.trace();
            for (int i = 0; i < showCakes.size(); i++) {
                if (allCatId.get(k).equals(showCakes.get(i).getCatId())){
                    showCakesNotNull.add(showCakes.get(i));
                }
            }
        }
        return showCakesNotNull;
    }

    /**
     * Applies the same rules as filterCakes to drinks, using drinksCategories, which must be set
     * before this runs.
     */
    static ArrayList<DrinksResult> filterDrinks(MenuMainFragment fragment, ArrayList<DrinksResult> drinks) {
        ArrayList<String> allCatId = new ArrayList<>();
        for (int drinksCategoryIndex = 0; drinksCategoryIndex < fragment.drinksCategories.size(); ++drinksCategoryIndex) {
            if (fragment.drinksCategories.get(drinksCategoryIndex).getParentId().equals("0")) {
                String parentId = fragment.drinksCategories.get(drinksCategoryIndex).getId();
                for (int childIndex = 0; childIndex < fragment.drinksCategories.size(); ++childIndex) {
                    if (parentId.equals(fragment.drinksCategories.get(childIndex).getParentId())) {
                        allCatId.add(fragment.drinksCategories.get(childIndex).getId());
                    }
                }
            }
        }

        ArrayList<DrinksResult> showDrinks = new ArrayList<>();
        ArrayList<DrinksResult> showDrinksNotNull = new ArrayList<>();

        for (int i = 0; i < drinks.size(); ++i) {
            DrinksResult drinksResult = drinks.get(i);
            // A drink survives only with an empty delete date, its show flag set, the current time
            // inside its begin and end times, and its category among the collected child ids.
            if (TextUtils.isEmpty(drinksResult.getDeleteDate()) && drinksResult.isShow()
                    && isNowBetweenDateTimes(drinksResult.getBeginTime(), drinksResult.getEndTime()) && allCatId.contains(drinksResult.getCatId())) {
                showDrinks.add(drinks.get(i));
            }
        }

        // Keep the order of the categories
        for (int j = 0; j < allCatId.size(); ++j) {
            for (int i = 0; i < showDrinks.size(); ++i) {
                if (allCatId.get(j).equals(showDrinks.get(i).getCatId())) {
                    showDrinksNotNull.add(showDrinks.get(i));
                }
            }
        }
        return showDrinksNotNull;
    }

    /**
     * Position 2 passes the add-to-cart and drinks content strings to dispatch, while positions 0
     * and 1 pass empty strings. Any other position dispatches nothing, and the tabs are restyled
     * in every case.
     */
    static void updatePage(MenuMainFragment fragment, int position) {
        if (position == 2) {
            Object[] args = {fragment.getActivity(), fragment.getString(R.string.add_to_cart),
                    fragment.getString(R.string.fa_content_drinks), GlobalClass.SignSignupFromWhereType.ORDER.toString()};
            int firstCode = NoiseKey.next();
            int secondCode = NoiseKey.next();
            GlobalClass.dispatch(firstCode, -1579176968, NoiseKey.next(), secondCode, 1579176976,
                    NoiseKey.next(), args);
        } else if (position == 0) {
            Object[] args = {fragment.getActivity(), "", "", GlobalClass.SignSignupFromWhereType.ORDER.toString()};
            int firstCode = NoiseKey.next();
            int secondCode = NoiseKey.next();
            GlobalClass.dispatch(firstCode, -1579176968, NoiseKey.next(), secondCode, 1579176976,
                    NoiseKey.next(), args);
        } else if (position == 1) {
            Object[] args = {fragment.getActivity(), "", "", GlobalClass.SignSignupFromWhereType.ORDER.toString()};
            int firstCode = NoiseKey.next();
            int secondCode = NoiseKey.next();
            GlobalClass.dispatch(firstCode, -1579176968, NoiseKey.next(), secondCode, 1579176976,
                    NoiseKey.next(), args);
        }
        fragment.setupTabs(fragment.viewPager, fragment.tabLayout);
    }
    
    /**
     * These static accessors let the package's listeners read and replace fragment state. The raw
     * ArrayList parameters are assigned without a type check.
     */
    static void setDrinksCategories(MenuMainFragment fragment, ArrayList list){
        fragment.drinksCategories = list;        
    }
    
    static void setCurrentPage(MenuMainFragment fragment, int page){
        fragment.currentPage = page;        
    }
    
    static void setCakesCategories(MenuMainFragment fragment, ArrayList list){
        fragment.cakesCategories = list;        
    }
    
    static void setDrinks(MenuMainFragment fragment, ArrayList list){
        fragment.drinks = list;        
    }
    
    static void setCakes(MenuMainFragment fragment, ArrayList list){
        fragment.cakes = list;        
    }
    
    static NonSwipeableViewPager getViewPager(MenuMainFragment fragment){
        return fragment.viewPager;        
    }
    
    static CustomTabLayout getTabLayout(MenuMainFragment fragment){
        return fragment.tabLayout;        
    }
    
    static int getCurrentPage(MenuMainFragment fragment){
        return fragment.currentPage;        
    }
    
    static ArrayList getDrinks(MenuMainFragment fragment){
        return fragment.drinks;        
    }
    
    static ArrayList getCakes(MenuMainFragment fragment){
        return fragment.cakes;        
    }
}
