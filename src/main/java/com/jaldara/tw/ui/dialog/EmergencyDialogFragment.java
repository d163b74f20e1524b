/*
 * Builds a non-cancelable notice dialog from an EmergencyResult and an optional bitmap, which
 * callers set on the public fields before it is shown. onCreateDialog picks the layout for each
 * result type and assembles the HTML content, adding the title as a heading for types other than
 * 3, 4 and 5. It hands that content and the web view to GlobalClass.dispatch and wires the
 * controls: the close icon and confirm button both dismiss, and the image opens the result's link.
 * The checkbox state is kept in a field that onDismiss reads, and when it is checked onDismiss
 * saves GlobalClass's emergency key as hidden.
 */
package com.jaldara.tw.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.EmergencyResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.SharedPreferencesHelper;
import com.jaldara.tw.view.CustomCheckBox;
import com.jaldara.tw.view.CustomTextView;

public class EmergencyDialogFragment extends DialogFragment {

    public static int firstSeed = 510;
    public static int secondSeed = 510;

    /**
     * Fraction of the screen width used as the image height; a 1080-pixel-wide display gives 1080
     * × 0.75 = 810 pixels.
     */
    private double heightRatio = 0.75;
    private double dialogHeight;

    public EmergencyResult emergencyResult;
    public Bitmap contentBitmap;
    private ImageView contentImage;

    private View footerView;
    private CustomCheckBox dontShowAgainCheckBox;
    private CustomTextView checkboxLabel;
    /**
     * Mirrors the checkbox: its listener sets this field, and both the label toggle and onDismiss
     * read it.
     */
    private boolean dontShowAgain;
    private CustomTextView confirmButton;

    private View headerView;
    private ImageView closeIcon;

    private WebView contentWebView;
    private ScrollView contentScroll;

    private CustomTextView titleText;
    private View titleContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        display.getHeight();
        // Only the width is used, and the image height is derived from it.
        dialogHeight = width * heightRatio;

        final View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_emergency_new, null);
        contentImage = view.findViewById(R.id.image);
        contentWebView = view.findViewById(R.id.content_web_view);

        headerView = view.findViewById(R.id.header);
        closeIcon = view.findViewById(R.id.close_icon);

        footerView = view.findViewById(R.id.footer);
        dontShowAgainCheckBox = view.findViewById(R.id.checkbox_dont_show_again);
        checkboxLabel = view.findViewById(R.id.checkbox_label);
        confirmButton = view.findViewById(R.id.confirm_button);

        titleText = view.findViewById(R.id.title_text);
        titleContainer = view.findViewById(R.id.title_container);
        contentScroll = view.findViewById(R.id.content_scroll);

        // Without a result no content is built and the content views keep their layout defaults.
        if (emergencyResult != null) {
            String content = "";

            // Type 5 keeps the title row's space but hides its text and the image, and the content
            // is shown without a title.
            if (emergencyResult.getType() == 5) {
                contentImage.setVisibility(View.GONE);
                titleText.setVisibility(View.INVISIBLE);
                titleContainer.setVisibility(View.VISIBLE);

                // The cast needs titleContainer's parameters to be LinearLayout ones. The top and
                // start margins use margin_16dp, the end margin uses margin_end and the bottom
                // margin is zero.
                ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_16dp),
                        getResources().getDimensionPixelSize(R.dimen.margin_16dp),
                        getResources().getDimensionPixelSize(R.dimen.margin_end),
                        0);
                titleContainer.setLayoutParams(layoutParams);
                titleContainer.requestLayout();
                titleContainer.invalidate();
            } else if (emergencyResult.getType() == 3) {
                contentImage.setVisibility(View.GONE);
                titleContainer.setVisibility(View.VISIBLE);
                titleText.setText(emergencyResult.getTitle());


                ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_16dp),
                        getResources().getDimensionPixelSize(R.dimen.margin_16dp),
                        getResources().getDimensionPixelSize(R.dimen.margin_end),
                        0);
                titleContainer.setLayoutParams(layoutParams);
                titleContainer.requestLayout();
                titleContainer.invalidate();
            } else if (emergencyResult.getType() == 4) {
                titleContainer.setVisibility(View.GONE);
                contentScroll.setVisibility(View.GONE);
            } else {
                content += "<h3>" + emergencyResult.getTitle() + "</h3>";
            }

            content += emergencyResult.getContent();

            // Hands the HTML content and the web view over to GlobalClass
            Object[] contentArgs = {content, contentWebView};
            int firstKey = NoiseKey.next();
            int secondKey = NoiseKey.next();
            GlobalClass.dispatch(firstKey,
                    -1128852785,
                    NoiseKey.next(),
                    secondKey,
                    1128852787,
                    NoiseKey.next(),
                    contentArgs);
            // When the page finishes loading, the scroll view is asked to lay out again so it can
            // measure the loaded content.
            contentWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (contentScroll != null) {
                        contentScroll.requestLayout();
                    }
                }
            });
            contentWebView.requestLayout();
            contentWebView.invalidate();

            // This check runs after the type branches. It hides the scroll area when both content
            // and title are empty, and it never makes the area visible again.
            if (TextUtils.isEmpty(emergencyResult.getContent()) && TextUtils.isEmpty(emergencyResult.getTitle())) {
                contentScroll.setVisibility(View.GONE);
            }
        }

        // The image box is sized to dialogHeight only when a bitmap exists; setImageBitmap below
        // still runs when the bitmap is null.
        if (contentBitmap != null) {
            int height = (int) dialogHeight;

            contentImage.getLayoutParams().height = height;

        }

        dontShowAgainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                dontShowAgain = b;
            }
        });

        // Tapping the label flips the checkbox from the tracked state, and the checkbox listener
        // then updates dontShowAgain.
        checkboxLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dontShowAgainCheckBox.setChecked(!dontShowAgain);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        // The close icon reuses the confirm button's handler, so both paths dismiss the same way.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmButton.callOnClick();
            }
        });

        // Tapping the image opens the result's link URL through GeneralUtils.
        contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GeneralUtils.openUrl(getActivity(), emergencyResult.getLinkUrl());
            }
        });

        contentImage.setImageBitmap(contentBitmap);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the dialog, so the confirm button and
        // close icon are the ways out offered here.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onResume() {
        // Each time the fragment resumes, the window is stretched to the full screen with a 0.5
        // dim behind it.
        if (getDialog() != null && getDialog().getWindow() != null){
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams param = window.getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            param.height = WindowManager.LayoutParams.MATCH_PARENT;
            param.dimAmount = 0.5f;
            window.setAttributes(param);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getDialog().getWindow()
                .
                        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().

                getWindow()
                .

                        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        super.onResume();
    }

    @Override
    public void onDismiss
            (@NonNull DialogInterface dialog){
        super.onDismiss(dialog);

        // The key is saved only if the checkbox is checked at dismissal, so unchecking it before
        // closing saves nothing.
        if (dontShowAgain) {
            SharedPreferencesHelper.getInstance().saveHiddenEmergency(GlobalClass.getEmergencyKey());
        }
    }
}
