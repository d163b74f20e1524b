/*
 * Shows a reward's details, reading the reward, member level and a redeem-button flag from
 * Gson-encoded fragment arguments. The header is built by handing the header views and a title and
 * back-action item to GlobalClass.dispatch. The status line is chosen from the redeemed flag and
 * the expiry time: a redeemed date, a past expiry, or a current expiry. Each time the fragment
 * resumes with the flag set, it shows loading, queries the member from the web service, saves the
 * response to shared preferences, and installs a main button that switches the bottom bar to PAY.
 * On failure it clears the second button and passes any error to the activity.
 */
package com.jaldara.tw.ui.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.text.HtmlCompat;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.items.TopExpandViewItem;
import com.jaldara.tw.listener.MainButton2Listener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomTextView;

public class RewardsItemDetailsV1Fragment extends BaseFragment {
    private QueryRewardResult.QueryReward reward;
    private GlobalClass.MemberLevel memberLevel;
    /**
     * Set from "ShowRedeemButton", which defaults to true when the key is absent; with no
     * arguments at all it keeps Java's default of false, and onResume then makes no request.
     */
    private boolean showRedeemButton;

    private View headerView, toolbarView, buttonView, bottomView;
    private RelativeLayout rewardLayout;
    private ImageView rewardImage;
    private CustomTextView nameView, descriptionView, expiryView;

    @Override
    public final MainButtonListener getButtonListener() {
        // The new listener is stored in buttonListener and also returned, so each call replaces
        // the stored one; a click selects the PAY tab of the bottom bar.
        return buttonListener = new MainButtonListener() {
            @Override
            public void onButtonClick() {
                ((MainActivity) getActivity()).updateBottomBarSelection(GlobalClass.MainBottomBarType.PAY);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493017, container, false);

        headerView = view.findViewById(2131297353);
        toolbarView = view.findViewById(R.id.web_toolbar);
        buttonView = view.findViewById(R.id.button_layout);
        bottomView = view.findViewById(R.id.layout_bottom);

        rewardLayout = view.findViewById(R.id.layout_reward);
        rewardImage = view.findViewById(R.id.image_reward);
        nameView = view.findViewById(R.id.text_name);
        descriptionView = view.findViewById(R.id.text_description);
        expiryView = view.findViewById(R.id.text_expiry);

        // Fetch arguments
        Bundle args = getArguments();
        if (args != null) {
            reward = new Gson().fromJson(args.getString("QueryRewardObject"), QueryRewardResult.QueryReward.class);
            memberLevel = new Gson().fromJson(args.getString("MemberLevel"), GlobalClass.MemberLevel.class);
            showRedeemButton = args.getBoolean("ShowRedeemButton", true);
        }

        // Setup Views: header with title and back action
        TopExpandViewItem topItem = new TopExpandViewItem();
        topItem.title = getString(2131756052);
        topItem.backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in the header simply delegates to the activity's back handling.
                getActivity().onBackPressed();
            }
        };
        // The array holds the header, the context, the title item, the toolbar and the bottom view
        // in that order, and it is passed to dispatch as its last argument.
        Object[] viewArgs = {headerView, getContext(), topItem, toolbarView, bottomView};
        int firstKey = NoiseKey.next();
        int secondKey = NoiseKey.next();
        // firstKey and secondKey are drawn before the two inline NoiseKey.next() calls, which Java
        // evaluates left to right while building the argument list.
        GlobalClass.dispatch(firstKey, 534474970, NoiseKey.next(), secondKey, -534474970, NoiseKey.next(),
                viewArgs);

        if (reward != null) {
            nameView.setText(reward.getName());
            // The description is parsed as HTML; flag 0 is HtmlCompat's legacy mode.
            descriptionView.setText(HtmlCompat.fromHtml(reward.getDescription(), 0));

            if (reward.getIsRedeemed().equalsIgnoreCase("true")) {
                // A redeemed flag of "true", in any letter case, shows the redemption date in
                // slash format.
                expiryView.setText(String.format(getContext().getString(2131756062), GeneralUtils.reformatDate(reward.getRedeemedOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN)));
            } else if (reward.getIsRedeemed().equalsIgnoreCase("false") && GeneralUtils.isPastDateTime(reward.getExpiresOn())) {
                // Not redeemed and expiry already past shows the expired message with the expiry
                // date.
                expiryView.setText(String.format(getContext().getString(2131756059), GeneralUtils.reformatDate(reward.getExpiresOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN)));
            } else if (reward.getIsRedeemed().equals("false") && !TextUtils.isEmpty(reward.getExpiresOn()) && !GeneralUtils.isPastDateTime(reward.getExpiresOn())) {
                // Not redeemed with a future expiry date shows the valid-until message.
                expiryView.setText(String.format(getContext().getString(2131756056), GeneralUtils.reformatDate(reward.getExpiresOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN)));
            } else if (reward.getIsRedeemed().equals("false") && TextUtils.isEmpty(reward.getExpiresOn())) {
                // With no expiry date this branch uses the same message as a future expiry; if no
                // branch matches, the text keeps its layout value.
                expiryView.setText(String.format(getContext().getString(2131756056), GeneralUtils.reformatDate(reward.getExpiresOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN)));
            }

            // The background is always this one drawable here, whatever the member level.
            rewardLayout.setBackground(getContext().getResources().getDrawable(2131230825));
            rewardLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (showRedeemButton) {
            // Loading is shown before the request and is hidden in both callbacks.
            showLoading();
            WebServiceModel.getInstance(getActivity()).queryMember(new ResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    QueryMember response = (QueryMember) result;
                    // The fragment may already be detached when the callback arrives, so every use
                    // of the activity is checked first.
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }

                    // The member is saved before the detach check, so the response is stored even
                    // if the screen has already gone.
                    SharedPreferencesHelper.getInstance().saveMember(new Gson().toJson(response));

                    if (getActivity() == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).setMainButton(
                            getString(2131755281),
                            new MainButtonListener() {
                                // Same action as getButtonListener: the click switches the bottom
                                // bar to PAY.
                                @Override
                                public void onButtonClick() {
                                    ((MainActivity) getActivity()).updateBottomBarSelection(GlobalClass.MainBottomBarType.PAY);
                                }
                            }
                    );
                }

                @Override
                public void onFailure(BaseResult errors, Throwable throwable) {
                    // Any exception in this handler is caught and printed, including the one
                    // raised when setSecondButton is called on a missing activity.
                    try {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideLoading();
                        }
                        ((MainActivity) getActivity()).setSecondButton(
                                "",
                                (MainButton2Listener) null
                        );

                        // An error is reported only when the result object is non-null and the
                        // fragment is still attached.
                        if (errors != null && getActivity() != null) {
                            ((BaseActivity) getActivity()).handleError(errors, throwable);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public final String getPageName() {
        return null;
    }
}
