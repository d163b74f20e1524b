/*
 * Shows one inbox message, either a store event or a promotion passed as JSON in the fragment
 * arguments. It displays the title, renders the HTML description in a WebView, and shows either a
 * single tappable image or an auto-scrolling pager of images. onCreateView does all the work in
 * order: it binds views, registers the top-bar share action, decodes the arguments, derives the
 * title, image URL and plain description, picks a placeholder, then fills the views. The share and
 * image click listeners read the fields set during that pass when they are tapped. Type 3 means
 * promotion and any other value means store event.
 */
package com.jaldara.tw.ui.inbox;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.baiiu.autoloopviewpager.AutoLoopViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.LoopImagePageAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.result.QueryPromotionResult;
import com.jaldara.tw.net.result.StoreEventResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.ui.ZoomImageFragment;
import com.jaldara.tw.util.DialogUtil;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.InboxUtil;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class InboxListDetailsFragment extends BaseFragment {

    private WebView webView;
    private AutoLoopViewPager viewPager;
    private ImageView imageView;
    private CustomTextView titleView;
    private String defaultText;
    private String description;
    /**
     * Inbox type read from the "Type" argument, 0 when absent. It decides which class the "item"
     * JSON is decoded into, which share content is used, and which placeholder applies.
     */
    int type = 0;
    String title;
    String largeImageUrl;
    /**
     * Description with the HTML markup stripped, used by the plain-text share options. It stays
     * null when the description is empty or the item is missing.
     */
    String plainDescription;
    private boolean isFromStartEvent;
    StoreEventResult storeEvent;
    private QueryPromotionResult.QueryPromotion promotion;
    private View topBarView;
    /**
     * Drawable shown before and instead of loaded images. Nothing below assigns it for a promotion
     * that was not opened from the start event, so it keeps the int default 0 there.
     */
    int placeholderRes;
    /**
     * Empty until the share button is tapped for a store event, when it is copied from the event's
     * URL.
     */
    String shareUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_details, container, false);

        topBarView = view.findViewById(R.id.topBar);
        imageView = view.findViewById(R.id.hightlight_image);
        webView = view.findViewById(R.id.web_view);
        viewPager = view.findViewById(R.id.viewPager);
        titleView = view.findViewById(R.id.title);

        defaultText = getString(R.string.hacker_language);
        // requireActivity throws when no activity is attached, so screen tracking is guarded by
        // the attach check.
        if(isAdded() && !isDetached())
            FAManager.trackScreen(requireActivity(),"Inbox_Detail");
        // The share listener is registered before the arguments are parsed. This works because it
        // reads type and the content fields only when tapped, by which time onCreateView has
        // filled them.
        GlobalClass.setupTopBar(topBarView, (BaseActivity) getActivity(), null, 0, null, null,
                R.drawable.top_bar_item_icon_share, new TopBarListener() {
                    @Override
                    public void onTopBarClick () {
                        // shareUrl is refreshed from the event on every tap, so it follows the
                        // current storeEvent. Promotions leave it empty and never read it.
                        if(InboxListDetailsFragment.isStoreEventType(type)){
                            shareUrl=storeEvent.getUrl();
                        }
                        if(isAdded() && !isDetached())
                            FAManager.trackScreen(requireActivity(),"Inbox_Share_Inbox_Message");
                        // Four listeners are passed in the dialog's order. Each one picks the
                        // store event's URL or the promotion's content by checking type at tap
                        // time.
                        DialogUtil.showShareDialog((BaseActivity) getActivity(), new MsgDialogBtnListener() {
                                    @Override
                                    public void onConfirm () {
                                        FAManager.logItemEvent(FAEvent.inboxDetailsLabel,FAEvent.facebookLabel);
                                        if(InboxListDetailsFragment.isStoreEventType(type)) {
                                            GeneralUtils.shareToFacebook(getActivity(),shareUrl);
                                        }else {
                                            // Promotions have no share URL in this code, so the
                                            // large image URL is what gets passed here.
                                            GeneralUtils.shareToFacebook(getActivity(), largeImageUrl);
                                        }
                                    }
                                }, new MsgDialogBtnListener() {
                                    @Override
                                    public void onConfirm () {
                                        FAManager.logItemEvent(FAEvent.inboxDetailsLabel,"Copy_link");
                                        if(InboxListDetailsFragment.isStoreEventType(type)) {
                                            // Store events send their URL as the body, while
                                            // promotions send the plain-text description. The
                                            // title is passed alongside in both cases.
                                            GeneralUtils.sendEmail(getActivity(), title, shareUrl,"");
                                        }else {
                                            GeneralUtils.sendEmail(getActivity(), title, plainDescription, "");
                                        }
                                    }
                                }, new MsgDialogBtnListener() {
                                    @Override
                                    public void onConfirm () {
                                        // This option sends the title and plain description for
                                        // either type and logs no analytics event.
                                        GeneralUtils.shareToLine(getActivity(),title+"\n"+plainDescription);
                                    }
                                }, new MsgDialogBtnListener() {
                                    @Override
                                    public void onConfirm () {
                                        FAManager.logItemEvent(FAEvent.inboxDetailsLabel,FAEvent.lineLabel);
                                        if(InboxListDetailsFragment.isStoreEventType(type)) {
                                            // shareText opens the system chooser; store events
                                            // share the URL and promotions share the title plus
                                            // description.
                                            shareText(getActivity(),shareUrl);
                                        }else {
                                            shareText(getActivity(), title + "\n" + plainDescription);
                                        }
                                    }
                                });
                    }
                });

        // Without arguments, type stays 0 and storeEvent stays null. The content block below is
        // then skipped, and only setText(null) runs on the title.
        if (getArguments() != null) {
            type = getArguments().getInt("Type", 0);
            isFromStartEvent = getArguments().getBoolean("IsComeFromStartEvent", false);
            if(isStoreEventType(type)) {
                // Gson returns null for a null JSON string, so a missing "item" leaves the object
                // null, and the null checks below cover that case.
                storeEvent = new Gson().fromJson(getArguments().getString("item"), StoreEventResult.class);
            }else{
                promotion = new Gson().fromJson(getArguments().getString("item"), QueryPromotionResult.QueryPromotion.class);
            }
        }

        if(isStoreEventType(type)) {
            if (storeEvent != null){
                title = storeEvent.getTitle();
                largeImageUrl = storeEvent.getLargeEventImage();
                description = storeEvent.getDescription();
                if(!TextUtils.isEmpty(description)){
                    // Html.fromHtml drops the tags and keeps the text, for example "<b>Sale</b>
                    // today" becomes "Sale today".
                    plainDescription = Html.fromHtml(description).toString();
                }
            }
        }else {
            if(promotion != null){
                title = promotion.getName();
                // A promotion's image lives in a nested result; when that result is null,
                // largeImageUrl stays null.
                largeImageUrl = promotion.getLocalPromotionImageResult() != null ? promotion.getLocalPromotionImageResult().getLargeImageUrl() : null;
                description = promotion.getDescription();
                if(!TextUtils.isEmpty(description)){
                    plainDescription = Html.fromHtml(description).toString();
                }
            }
        }

        // The start-event placeholder takes precedence over the type-based choice. For example,
        // type 2 uses the events placeholder when IsComeFromStartEvent is true and the case-2
        // resource otherwise.
        if(isFromStartEvent) {
            placeholderRes = R.drawable.material_events_placeholder;
        }
        else if(isStoreEventType(type)) {
            // Only store-event types reach this switch. Types 0 and 2 get their own resources, and
            // any other value, such as 1, falls to the default.
            switch (type) {
                case 0:
                    placeholderRes = 2131231269;
                    break;
                case 2:
                    placeholderRes = 2131231271;
                    break;
                default:
                    placeholderRes = 2131231270;
                    break;
            }
        }



        // Any exception while filling the views is printed and swallowed. The view is still
        // returned, showing whatever was set before the failure.
        try {
            titleView.setText(title);
            // Checks the object that matches the type. A store-event type whose item decoded to
            // null skips the whole block, even though the title was already set.
            if (isStoreEventType(type)? storeEvent != null : promotion != null) {
                if (!TextUtils.isEmpty(description)) {
                    if (!isStoreEventType(type)) {
                        // Promotion descriptions break lines with CRLF, which HTML ignores.
                        // Turning each CRLF into <br> keeps the line breaks when the description
                        // is rendered.
                        description =description.replace("\r\n", "<br>");
                    }
                    // Slot 0 carries the description and slot 1 the WebView, in the order the
                    // dispatch call below receives them.
                    Object[] args = new Object[2];
                    SpannableString s = new SpannableString(description);
                    Linkify.addLinks(s, Pattern.compile("www.coffee-shop.example"), "http://");
                    Linkify.addLinks(s, Pattern.compile("0800-555-0100"), "tel:");
                    Linkify.addLinks(s, Pattern.compile("contact@coffee-shop.example"), "mailto:");
                    args[0] = description = s.toString();
                    args[1] = webView;

                    // Hands the description and the web view over to GlobalClass
                    int token1 = NoiseKey.next();
                    int token2 = NoiseKey.next();
                    GlobalClass.dispatch(token1, 2134442643, NoiseKey.next(), token2, -2134442607,
                            NoiseKey.next(), args);

                    // Pinch zoom stays on while the on-screen zoom buttons are hidden.
                    webView.getSettings().setBuiltInZoomControls(true);
                    webView.getSettings().setDisplayZoomControls(false);
                    webView.getSettings().setJavaScriptEnabled(true);
                    // Every link tap is consumed by returning true, so the WebView never navigates
                    // away from the description. Mail and phone links open their apps, and every
                    // other URL goes to openUrl.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            if (url.startsWith("mailto:")) {
                                try {
                                    // The scheme is stripped and rebuilt with Uri.fromParts, so
                                    // the SENDTO chooser gets a proper mailto address.
                                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", url.replace("mailto:", ""), null));
                                    getActivity().startActivity(Intent.createChooser(mailIntent, "Send email"));
                                } catch (ActivityNotFoundException e) {
                                    // No email clients installed
                                    e.printStackTrace();
                                }
                                return true;
                            } else if (url.startsWith("tel:")) {
                                try {
                                    // ACTION_DIAL opens the dialer with the number filled in,
                                    // without placing the call.
                                    Uri number = Uri.parse(String.format("tel:%s", url.replace("tel:", "")));
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                    getActivity().startActivity(callIntent);
                                } catch (ActivityNotFoundException e) {
                                    // No dial clients installed
                                    e.printStackTrace();
                                }
                                return true;
                            }

                            try {
                                // All remaining URLs, such as http links in the description, go
                                // here. A missing handler app is printed rather than crashing.
                                GeneralUtils.openUrl(getActivity(), url);
                            } catch (ActivityNotFoundException e) {
                                // No app can open the link
                                e.printStackTrace();
                            }
                            return true;
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // Only a trace log on load completion; the default handling comes from
                            // the super call.
                            LogUtil.trace();
                        }
                    });
                }

                // Store events take every image InboxUtil returns, while a promotion contributes
                // at most its single large image.
                ArrayList<String> urls = new ArrayList<>();
                if (storeEvent != null) {
                    urls = InboxUtil.getEventImages(storeEvent);
                } else if (promotion != null && !TextUtils.isEmpty(largeImageUrl)) {
                    urls.add(largeImageUrl);
                }

                // URLs size <= 1
                if (urls.size() <= 1) {
                    // With exactly one URL it replaces largeImageUrl, so the zoom page opens the
                    // image shown; with none, the earlier value is kept.
                    if (urls.size() == 1)
                        largeImageUrl = urls.get(0);

                    imageView.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    // The placeholder is set first so it shows while Glide loads, or stays when
                    // there is no URL to load.
                    imageView.setImageResource(placeholderRes);

                    // Glide is started only with a non-blank URL and an attached activity;
                    // otherwise the placeholder remains.
                    if (!TextUtils.isEmpty(largeImageUrl.trim()) && getActivity() != null) {
                        // Center-cropped, high-priority load with GIF animation and transitions
                        // turned off. The placeholder is also used as the error image.
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder(placeholderRes)
                                .error(placeholderRes)
                                .priority(Priority.HIGH)
                                .set(GifOptions.DISABLE_ANIMATION, true)
                                .dontAnimate();
                        Glide.with(getActivity())
                                .load(largeImageUrl)
                                .apply(options)
                                .into(imageView);
                    }

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZoomImageFragment zoomImageFragment = new ZoomImageFragment();
                            // The zoom page receives the trimmed URL and the same placeholder as
                            // this view.
                            zoomImageFragment.imageUrl = largeImageUrl.trim().trim();
                            zoomImageFragment.placeholderResId = placeholderRes;
                            ((MainActivity) getActivity()).replaceFragment(zoomImageFragment);
                        }
                    });
                }
                // URLs size > 1
                else {
                    // Pager height keeps the global aspect ratio at full screen width. If the
                    // ratio were 9 high by 16 wide, a 1080 px wide screen would give 1080*9/16 =
                    // 607 after integer division.
                    int imageHeight = (GeneralUtils.screenWidth * GlobalClass.imageRatioHeight) / GlobalClass.imageRatioWidth;
                    viewPager.getLayoutParams().height = imageHeight;

                    viewPager.setVisibility(View.VISIBLE);
                    // Pages advance every 5000 ms; auto scroll starts before the adapter is set.
                    viewPager.setInterval(5000L);
                    viewPager.startAutoScroll();
                    imageView.setVisibility(View.GONE);

                    LoopImagePageAdapter imagePageAdapter = new LoopImagePageAdapter(getActivity());
                    imagePageAdapter.placeholderRes = placeholderRes;
                    imagePageAdapter.imageUrls = urls;
                    // Tapping a pager image opens that image's own URL in the zoom page, not
                    // largeImageUrl.
                    imagePageAdapter.itemClickListener = new LoopImagePageAdapter.ItemClickListener() {
                        @Override
                        public void onImageClick(String url) {
                            ZoomImageFragment zoomImageFragment = new ZoomImageFragment();
                            zoomImageFragment.imageUrl = url.trim().trim();
                            zoomImageFragment.placeholderResId = placeholderRes;
                            ((MainActivity) getActivity()).replaceFragment(zoomImageFragment);
                        }
                    };
                    viewPager.setAdapter(imagePageAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Content stops fitting system windows while this page is shown; onDestroy switches it
        // back.
        setContentFitsSystemWindows(false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the setting turned off at the end of onCreateView.
        setContentFitsSystemWindows(true);
    }


    /**
     * Every inbox type but the promotion tab's (3) carries a store event.
     */
    static boolean isStoreEventType(int type) {
        return type != 3;
    }

    @Override
    public final MainButtonListener getButtonListener() {
        // This page supplies neither a main button handler nor a page name, and callers receive
        // null for both.
        return null;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    /**
     * Offers the text to any app that takes plain text (the share sheet).
     */
    private static void shareText(Activity activity, String text) {
        // ACTION_SEND with text/plain reaches any app that accepts plain text. The null chooser
        // title leaves the system's default heading.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
