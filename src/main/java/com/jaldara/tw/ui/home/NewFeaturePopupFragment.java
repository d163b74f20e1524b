/*
 * Shows a pager of new-feature cards as a popup and returns the user to the screen named by the
 * source argument when the popup is closed. Building the view logs a screen view to FAManager,
 * hides the host's loading indicator, fills the card list in initList and hands that list to a
 * NewFeaturePopupAdapter set on the pager. The source string travels only through the fragment
 * arguments, so the close listener reads it back through getSource when tapped rather than from a
 * field.
 */
package com.jaldara.tw.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.adapter.NewFeaturePopupAdapter;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.NewFeatureItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.view.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;

public class NewFeaturePopupFragment extends BaseFragment {
    private LayoutInflater layoutInflater;
    private RelativeLayout containerLayout;
    private ImageView closeButton;
    private CustomViewPager viewPager;
    private NewFeaturePopupAdapter popupAdapter;
    private ArrayList<NewFeatureItem> featureItems = new ArrayList<>();
    private ArrayList<Integer> iconIds = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> descriptions = new ArrayList<>();
    private DotsIndicator dotsIndicator;
    /**
     * Number of cards taken from the parallel lists built in initList. With 1, only index 0
     * becomes a card.
     */
    private final int startPosition = 1;

    public NewFeaturePopupFragment() {
    }

    /**
     * source is kept in the arguments, which the system hands again to the fragment it recreates
     * with the no-argument constructor; close hands it, with the fragment's current activity, to
     * GlobalClass.returnTo.
     */
    public NewFeaturePopupFragment(Activity activity, String source) {
        Bundle arguments = new Bundle();
        arguments.putString("source", source);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_new_feature_popup, container, false);
        // requireActivity throws IllegalStateException when no activity is attached, so the screen
        // is tracked only while the fragment is added and not detached.
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Home_Unauthenticated");
        }
        containerLayout = view.findViewById(R.id.container_layout);
        closeButton = view.findViewById(R.id.closeBtn);
        viewPager = view.findViewById(R.id.viewPager);
        dotsIndicator = view.findViewById(R.id.dotsIndicator);
        layoutInflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        ((BaseActivity) getActivity()).hideLoading();
        // initList has to run before the adapter is built, since it replaces featureItems with a
        // new list and the adapter is given whichever list the field holds at construction.
        initList();

        popupAdapter = new NewFeaturePopupAdapter(layoutInflater, containerLayout.getContext(), featureItems);
        viewPager.setAdapter(popupAdapter);
        if (popupAdapter != null) {
            popupAdapter.items = featureItems;
            popupAdapter.notifyDataSetChanged();
            popupAdapter.notifyDataSetChanged();
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity and source are read at tap time, not when the view is built, so a
                // recreated fragment passes its current activity and the source from its restored
                // arguments.
                GlobalClass.returnTo((FragmentActivity) getHostActivity(NewFeaturePopupFragment.this), getSource(NewFeaturePopupFragment.this));
            }
        });
        return view;
    }

    private void initList() {
        featureItems = new ArrayList<>();
        iconIds = new ArrayList<>();
        titles = new ArrayList<>();
        descriptions = new ArrayList<>();
        // The three arrays are parallel: index i of ids, titleList and descriptionList together
        // make card i, so they must keep the same order.
        Integer[] ids = {R.drawable.pic_img_bubbles, R.drawable.pic_img_beverage, R.drawable.pic_img_deepgen, R.drawable.pic_img_reusable_cup};
        iconIds = new ArrayList<>(Arrays.asList(ids));
        String[] titleList = {getString(R.string.new_feature_title_01), getString(R.string.new_feature_title_02),
                getString(R.string.new_feature_title_03), getString(R.string.new_feature_title_04)};
        titles = new ArrayList<>(Arrays.asList(titleList));
        String[] descriptionList = {getString(R.string.new_feature_description_01), getString(R.string.new_feature_description_02),
                getString(R.string.new_feature_description_03), getString(R.string.new_feature_description_04)};
        descriptions = new ArrayList<>(Arrays.asList(descriptionList));

        // featureItems starts empty above, so a view built again gets each card once.
        for (int i = 0; i < startPosition; i++) {
            featureItems.add(new NewFeatureItem(iconIds.get(i), titles.get(i), descriptions.get(i)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String tag = className;
        StarbucksApplication.getInstance();
        StarbucksApplication.isLoggedIn();
        LogUtil.trace();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public final String getPageName() {return null;}

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    /**
     * These static accessors let the anonymous close listener read the enclosing instance's
     * activity and source.
     */
    private static Activity getHostActivity(NewFeaturePopupFragment target) {
        return target.getActivity();
    }

    private static String getSource(NewFeaturePopupFragment target) {
        // If no bundle was ever set, getArguments returns null and this call throws
        // NullPointerException. A bundle without the key yields null, which is then passed to
        // returnTo.
        return target.getArguments().getString("source");
    }
}
