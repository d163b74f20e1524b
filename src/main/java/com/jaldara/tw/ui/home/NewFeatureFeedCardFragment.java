/*
 * Shows a card for signed-out users. Its image leads to the login page and its text link opens the
 * order tab, through listeners that reach back into MainActivity. Building the view records the
 * analytics screen "Home_Unauthenticated" and hides the host activity's loading indicator.
 */
package com.jaldara.tw.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.view.CustomTextView;

public class NewFeatureFeedCardFragment extends BaseFragment {

    private ImageView imageView;
    private CustomTextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_feature_feed_card_layout, container, false);

        // The screen is tracked only while the fragment is attached and not detached, because
        // requireActivity throws when there is no activity.
        if (isAdded() && !isDetached()) {
            FAManager.trackScreen(requireActivity(), "Home_Unauthenticated");
        }

        imageView=view.findViewById(R.id.new_feature_feed_image);
        textView = view.findViewById(R.id.new_feature_feed_preview_order);
        ((BaseActivity)getActivity()).hideLoading();
        imageView.setOnClickListener(new NewFeatureLoginClickListener(this));
        textView.setOnClickListener(new NewFeatureOrderClickListener(this));

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reports the current screen to the application object again, so returning to
        // the card is tracked too.
        StarbucksApplication.getInstance().trackCurrentScreen();
        LogUtil.trace();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Both the page name and the main button listener are null, so this card gives BaseFragment
     * neither.
     */
    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }
}
