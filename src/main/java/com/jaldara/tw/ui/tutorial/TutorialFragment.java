/*
 * Shows a swipeable, full-screen series of tutorial images and decides where the user goes when
 * the tutorial is dismissed. The caller sets the public tutorialType before the view is created.
 * onCreateView uses it to pick one of four drawable arrays for the pager adapter, then wires up
 * the page indicator and the close button. While the page is resumed it installs a back handler on
 * the host activity. For CARD and REWARD, that handler switches to the matching feature screen
 * instead of simply going back. onPause removes the handler again.
 */
package com.jaldara.tw.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.PickupTutorialAdapter;
import com.jaldara.tw.listener.BackPressedListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.pay.PayV2Fragment;
import com.jaldara.tw.ui.reward.RewardMainV1Fragment;

import me.relex.circleindicator.CircleIndicator;

public class TutorialFragment extends BaseFragment {

    /**
     * Each value picks both the image set that is shown and what dismissing the tutorial does.
     */
    public enum TutorialType {
        HOME,//首頁
        CARD,//卡片
        REWARD,//商店點貼紙
        COUPON//配送券
    }

    /**
     * Read in onCreateView and again when back is pressed, so it must be set before the fragment's
     * view is created; left at HOME, it shows the five-image set.
     */
    public TutorialType tutorialType = TutorialType.HOME;

    private ViewPager viewPager;
    private CircleIndicator indicator;
    private View closeButton;

    /**
     * Index of the page last selected, kept up to date by the pager's page-change listener.
     */
    private int currentPosition = 0;
    /**
     * Pages appear in array order: HOME has five images, CARD and REWARD have three each, and
     * COUPON has one.
     */
    private int[] homeImageIds = {R.drawable.newbee_1, R.drawable.newbee_2, R.drawable.newbee_3, R.drawable.newbee_4, R.drawable.newbee_5};
    private int[] cardImageIds = {R.drawable.pay_tutorial_1, R.drawable.pay_tutorial_2, R.drawable.pay_tutorial_3};
    private int[] rewardImageIds = {R.drawable.rewards_tutorial_1, R.drawable.rewards_tutorial_2, R.drawable.rewards_tutorial_3};    
    private int[] couponImageIds = {R.drawable.delivery_tutorial_v2};//配送券的圖檔

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);

        PickupTutorialAdapter adapter;
        adapter = new PickupTutorialAdapter(getContext());
        // The branches are exclusive, so exactly one array reaches the adapter for each enum
        // value.
        if (tutorialType == TutorialType.HOME) {
            adapter.imageResIds = homeImageIds;
        } else if (tutorialType == TutorialType.CARD) {
            adapter.imageResIds = cardImageIds;
        } else if (tutorialType == TutorialType.REWARD) {
            adapter.imageResIds = rewardImageIds;
        } else if ( tutorialType == TutorialType.COUPON )        {
            adapter.imageResIds = couponImageIds;
        }

        viewPager = view.findViewById(R.id.view_pager);
        indicator = view.findViewById(R.id.indicator);
        closeButton = view.findViewById(R.id.close_button);

        // With one image or fewer there is nothing to page between, so the dots are hidden; the
        // COUPON set, of length 1, takes this path.
        if (adapter.imageResIds.length <= 1) {
            indicator.setVisibility(View.GONE);
        }

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        closeButton.setVisibility(View.VISIBLE);

        // Closing goes through the activity's onBackPressed, the same entry point a hardware back
        // press uses; the cast means the host must be a MainActivity.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).onBackPressed();
            }
        });

        // Done after setAdapter so the indicator can build its dots from the pager's adapter.
        indicator.setViewPager(viewPager);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This page reports an empty name.
     */
    @Override
    public final String getPageName() {
        getString(2131755071);
        return "";
    }

    @Override
    public final MainButtonListener getButtonListener() {
        // The main button does nothing on this page.
        return new MainButtonListener() {
            @Override
            public void onButtonClick() {
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Paired with setDefaultUiVisible(true) in onPause, so every resume is undone by the next
        // pause.
        setDefaultUiVisible(false);

        // Cleared while the tutorial is showing, and set back to true in the listener just before
        // leaving, whichever route is taken.
        GlobalClass.overlayShown = false;
        ((BaseActivity) getActivity()).backPressedListener = new BackPressedListener() {
            @Override
            public void onBackPressed() {

                GlobalClass.overlayShown = true;
                // Leaving a CARD or REWARD tutorial opens that feature's screen instead of going
                // back. It also shows the activity's bottomBar view again when there is
                // one. Any other type just goes back.
                if (tutorialType == TutorialType.CARD) {
                    // The new fragment is handed to switchFragment; the null check on bottomBar
                    // lets this run when the activity has no such view.
                    PayV2Fragment payFragment = new PayV2Fragment();
                    MainActivity activity = (MainActivity) getActivity();
                    activity.switchFragment(payFragment);
                    View notification = activity.bottomBar;
                    if (notification != null) {
                        notification.setVisibility(View.VISIBLE);
                    }
                }
                else if (tutorialType == TutorialType.REWARD) {
                    RewardMainV1Fragment rewardMainV1Fragment = new RewardMainV1Fragment();
                    MainActivity activity = (MainActivity) getActivity();
                    activity.switchFragment(rewardMainV1Fragment);
                    View notification = activity.bottomBar;
                    if (notification != null) {
                        notification.setVisibility(View.VISIBLE);
                    }
                }
                else
                    getActivity().onBackPressed();
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // The back listener set in onResume leaves with the page (as the order popup and e-gift do).
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).backPressedListener = null;
        }

        setDefaultUiVisible(true);
    }
}
