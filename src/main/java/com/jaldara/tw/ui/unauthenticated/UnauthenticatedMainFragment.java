/*
 * Home screen for a signed-out user, with a collapsing header and two actions: the main button
 * leads to sign-up and the second button leads to sign-in. The showPage argument, read on every
 * resume, tells the screen where the user came from. When it starts with the PAY type's text, the
 * header switches to pay wording and artwork, and both actions log a pay analytics event. Either
 * action passes showPage on as "fromWhere" to the fragment it opens. Two screen names are tracked:
 * one when the fragment is created and one when its view is built.
 */
package com.jaldara.tw.ui.unauthenticated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButton2Listener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.account.SignInFragment;
import com.jaldara.tw.ui.account.SignUpFragment;
import com.jaldara.tw.view.CustomTextView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class UnauthenticatedMainFragment extends BaseFragment {

    private CollapsingToolbarLayout collapsingToolbar;
    private View toolbar;
    private ImageView headerImage;
    private CustomTextView titleText, descriptionText;

    /**
     * Stays empty until onResume reads the "showPage" argument; if the fragment has no arguments
     * bundle, the previous value is kept.
     */
    private String showPage = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unauthenticated_main, container, false);

        collapsingToolbar = view.findViewById(R.id.collapsingtoolbar);
        toolbar = view.findViewById(R.id.toolbar);
        headerImage = view.findViewById(R.id.header_image);
        titleText = view.findViewById(R.id.title_text);
        descriptionText = view.findViewById(R.id.description_text);

        // requireActivity throws when the fragment is not attached, hence the isAdded and
        // isDetached guard.
        if (isAdded() && !isDetached())
            FAManager.trackScreen(requireActivity(), "Home_Unauthenticated");

        String collapsingTitle = getString(R.string.space);
        // Hands the toolbar and the activity to GlobalClass
        Object[] toolbarArgs = {toolbar, (BaseActivity) getActivity(), 0, null};
        // Java evaluates arguments left to right, so NoiseKey.next() is called four times here:
        // firstKey, secondKey, then the third and sixth arguments in that order.
        int firstKey = NoiseKey.next();
        int secondKey = NoiseKey.next();
        GlobalClass.dispatch(firstKey, -422140968, NoiseKey.next(), secondKey, 422140993,
                NoiseKey.next(), toolbarArgs);
        // The title, from R.string.space, is set on the collapsing toolbar after the toolbar call
        // above.
        GlobalClass.setToolbarTitle(collapsingToolbar, collapsingTitle);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isAdded() && !isDetached()) {
            // Tracked once per fragment creation, under a different screen name from the one
            // tracked when the view is built.
            FAManager.trackScreen(requireActivity(), "Pay_Home_Unauthenticated");
        }

    }

    @Override
    public final String getPageName() {
        return getString(R.string.multi_toolbar_content);
    }

    @Override
    public final MainButtonListener getButtonListener() {
        return new MainButtonListener() {
            @Override
            public void onButtonClick() {
                // Only entries from the pay flow log the join-now event; the sign-up screen opens
                // either way.
                if (getShowPage().startsWith(GlobalClass.SignSignupFromWhereType.PAY.toString())) {
                    FAManager.logItemEvent(FAEvent.payLabel, FAEvent.joinNowLabel);
                }
                Bundle bundle = new Bundle();
                // The next screen receives the same entry point under the key "fromWhere".
                bundle.putString("fromWhere", getShowPage());
                SignUpFragment signUpFragment = new SignUpFragment();
                signUpFragment.setArguments(bundle);
                ((MainActivity) getActivity()).addFragment(signUpFragment);
            }
        };


    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, before the header and the second button are set up, so both follow
        // the current arguments.
        if (getArguments() != null)
            showPage = getArguments().getString("showPage", "");
        if (showPage.startsWith(GlobalClass.SignSignupFromWhereType.PAY.toString())) {

            // A pay entry swaps the title, description and header image; otherwise the layout's
            // own content stays.
            titleText.setText(getString(R.string.menu_card_notification_1));
            descriptionText.setText(getString(R.string.menu_card_notification_2));
            headerImage.setImageDrawable(getResources().getDrawable(R.drawable.pay_sign_in_background));
        }

        ((MainActivity) getActivity()).setSecondButton(getString(R.string.button_login), new MainButton2Listener() {
            @Override
            public void onButtonClick() {
                if (getShowPage().startsWith(GlobalClass.SignSignupFromWhereType.PAY.toString())) {
                    FAManager.logItemEvent(FAEvent.payLabel, FAEvent.signInLabel);
                }
                Bundle bundle = new Bundle();
                bundle.putString("fromWhere", getShowPage());
                SignInFragment signInFragment = new SignInFragment();
                signInFragment.setArguments(bundle);
                ((MainActivity) getActivity()).addFragment(signInFragment);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private String getShowPage() {
        return showPage;
    }
}
