/*
 * Builds the story tab from four parts: an expandable introduction header, a list of coffee
 * stories, a section of circular shortcut items with a banner image, and a list of store events.
 * It also has several rows that open fixed web pages. onCreateView binds the views and then
 * handles each of the three content sections the same way: it either re-renders data already held
 * in fields, or it enqueues a web-service request whose listener stores the result and renders it.
 * Each request calls showLoading; each success or failure listener sets its section's loaded flag
 * and calls hideLoading only once all three flags are true.
 */
package com.jaldara.tw.ui.story;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.items.DpItem;
import com.jaldara.tw.items.TopExpandViewItem;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.net.callback.APICustomObject;
import com.jaldara.tw.net.callback.BaseCallBack;
import com.jaldara.tw.net.callback.CoffeeStoryCallBack;
import com.jaldara.tw.net.callback.DpSectionCallBack;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CoffeeStoryResult;
import com.jaldara.tw.net.result.DPItemResult;
import com.jaldara.tw.net.result.StoreEventResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.StoryUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Section data lives in instance fields rather than in the view. When the view is destroyed and
 * onCreateView runs again on the same instance, filled lists and a non-null dpResult are rendered
 * directly without another request.
 */
public class StoryFragment extends BaseFragment {

    private View headerView;
    private View bannerView;
    private View bannerTitleView;
    private LinearLayout storyContainer;
    private View channelView;
    private View dpSection;
    private ImageView dpImage;
    private LinearLayout dpLeftContainer;
    private LinearLayout dpRightContainer;
    private LinearLayout eventContainer;
    private View storeEventView;
    private LinearLayout passportLayout;
    private LinearLayout recruitLayout;
    private LinearLayout showEventLayout;
    /**
     * Set only by a successful DP response. It decides both whether onCreateView refetches and
     * whether showDpItems renders anything.
     */
    private DPItemResult dpResult;
    /**
     * Reused across view recreations, but its title and expanded flag are reset in every
     * onCreateView.
     */
    private TopExpandViewItem topExpandItem;
    /**
     * Image height for non-featured story rows and for store event rows, computed in onCreateView
     * from the screen width.
     */
    private int storyHeight;
    /**
     * Image height for the first, featured story only.
     */
    private int firstStoryHeight;
    private ArrayList<CoffeeStoryResult> stories = new ArrayList<>();
    /**
     * Refilled from StoryUtil before each DP request; the success listener then writes each item's
     * value from the response links.
     */
    private ArrayList<DpItem> dpItems = new ArrayList<>();
    private ArrayList<StoreEventResult> storeEvents = new ArrayList<>();
    /**
     * Each flag is cleared before its request and set true on both success and failure, so a
     * failed section still lets the loading indicator close once the other two finish.
     */
    boolean storiesLoaded;
    boolean dpLoaded;
    boolean eventsLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_story, container, false);
        headerView = view.findViewById(R.id.header_view);
        bannerView = view.findViewById(R.id.srl_bannerView);
        bannerTitleView = view.findViewById(R.id.srl_headerView);
        storyContainer = view.findViewById(R.id.ll_story_container);
        channelView = view.findViewById(R.id.view_channel);
        dpSection = view.findViewById(R.id.view_dp_section);
        dpImage = view.findViewById(R.id.iv_dp_img);
        dpLeftContainer = view.findViewById(R.id.ll_left_container);
        dpRightContainer = view.findViewById(R.id.ll_right_container);
        eventContainer = view.findViewById(R.id.ll_event_container);
        storeEventView = view.findViewById(R.id.view_store_event);
        passportLayout = view.findViewById(R.id.ll_passport);
        recruitLayout = view.findViewById(R.id.ll_recruit);
        showEventLayout = view.findViewById(R.id.ll_show_event);

        // The item survives a recreated view, so it is created once per fragment instance.
        if (topExpandItem == null) {
            topExpandItem = new TopExpandViewItem();
        }
        topExpandItem.title = getString(R.string.title_introduction);
        topExpandItem.expanded = false;
        // indirect call through GlobalClass; the key arguments select the target
        Object[] headerArgs = {headerView, getContext(), topExpandItem, bannerView, bannerTitleView};
        // Arguments in order are the header view, context, expand item, banner view and banner
        // title view; the item has just been reset to collapsed with the introduction title.
        int headerKey1 = NoiseKey.next();
        int headerKey2 = NoiseKey.next();
        GlobalClass.dispatch(headerKey1, 534474970, NoiseKey.next(), headerKey2, -534474970, NoiseKey.next(),
                headerArgs);
        // The featured image width is the screen width minus padding on both sides, and the height
        // is that width times a fixed ratio. With a width of 1080 and a padding of 32: (1080 - 64)
        // * 0.5772594752 = 586.5, truncated to 586.
        int margin1 = (int) getContext().getResources().getDimension(R.dimen.padding_medium);
        double ratio1 = 0.5772594752186590d;
        int firstStoryHeight = (int) ((int) ((double) GeneralUtils.screenWidth - (margin1 << 1)) * ratio1);
        LogUtil.trace();
        this.firstStoryHeight = firstStoryHeight;

        TypedValue typedValue = new TypedValue();
        // Reads a float kept as an integer resource; the true argument makes getValue resolve
        // resource references.
        getResources().getValue(R.integer.store_size_height_width_ratio, typedValue, true);
        float storyImageRatio = typedValue.getFloat();
        int margin3 = (int) getContext().getResources().getDimension(R.dimen.padding_medium);
        double ratio3 = 0.7339449541284404d;
        // The resource ratio is divided by 10 before scaling the width, then the padding is
        // removed and a second fixed ratio applied. With a width of 1080, a resource value of 10.0
        // and a padding of 32: 1080 * 1.0 - 64 = 1016, times 0.7339449541 = 745.7, truncated to
        // 745.
        int storyHeight = (int) ((int) (GeneralUtils.screenWidth * (storyImageRatio / 10.0) - (margin3 << 1)) * ratio3);
        LogUtil.trace();
        this.storyHeight = storyHeight;

        // A non-empty list means an earlier request succeeded on this instance, so the stories are
        // rendered without a network call. An empty successful response leads to a fresh request
        // the next time the view is created.
        if (stories.size() > 0) {
            showStories(stories);
        } else {
            storiesLoaded = false;
            showLoading();
            WebServiceModel storyModel = WebServiceModel.getInstance(getActivity());
            APICustomObject storyObject = new APICustomObject();
            storyObject.listener = new ResponseListener() {
                @Override
                public final void onSuccess(Object baseResponse) {
                    // Unchecked cast: the listener relies on CoffeeStoryCallBack delivering a list
                    // of CoffeeStoryResult.
                    ArrayList<CoffeeStoryResult> result = (ArrayList<CoffeeStoryResult>) baseResponse;
                    StoryFragment.this.storiesLoaded = true;
                    StoryFragment.this.stories = result;
                    // The list is kept in the field before rendering. If showStories returns early
                    // because the fragment is detached, the data is still there for the next
                    // onCreateView.
                    showStories(StoryFragment.this.stories);
                    if (storiesLoaded && dpLoaded && eventsLoaded) {
                        hideLoading();
                    }
                }

                @Override
                public final void onFailure(BaseResult errorResponse, Throwable throwable) {
                    // Error handling runs only with a non-null error result and an attached
                    // activity, which is cast to BaseActivity. Any exception it throws is printed
                    // and swallowed, so the loaded flag below is still set.
                    if (errorResponse != null) {
                        try {
                            if (getActivity() != null)
                                ((BaseActivity) getActivity()).handleError(errorResponse, throwable);} catch (Exception e) { e.printStackTrace(); }
                    }
                    StoryFragment.this.storiesLoaded = true;
                    if (storiesLoaded && dpLoaded && eventsLoaded) {
                        hideLoading();
                    }
                }
            };
            BaseCallBack storyCallBack = new CoffeeStoryCallBack();
            storyCallBack.customObject = storyObject;
            storyModel.apiService.getCoffeeStory().enqueue(storyCallBack);
        }

        // Opens the channel page with the same dispatch constants that every page link in this
        // fragment uses.
        channelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // indirect call through GlobalClass with activity, title and url
                Object[] args = {(MainActivity) getActivity(), getString(R.string.title_introduction),
                        "https://www.cafe.example/channel/index.jspx", Boolean.FALSE};
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                GlobalClass.dispatch(key1, -1553119606, NoiseKey.next(), key2, 1553119626, NoiseKey.next(),
                        args);
            }
        });

        // The check uses dpResult rather than the item list because showDpItems needs the result's
        // show flag and image URL as well as the merged items.
        if (dpResult != null) {
            showDpItems(dpItems);
        } else {
            // A fresh item list is taken before each request, so the URLs merged in onSuccess land
            // on new objects.
            dpItems = StoryUtil.getDpItems(getContext());
            dpLoaded = false;
            showLoading();
            WebServiceModel dpModel = WebServiceModel.getInstance(getActivity());
            APICustomObject dpObject = new APICustomObject();
            dpObject.listener = new ResponseListener() {
                @Override
                public final void onSuccess(Object baseResponse) {
                    DPItemResult result = (DPItemResult) baseResponse;
                    StoryFragment.this.dpResult = result;
                    StoryFragment.this.dpLoaded = true;
                    ArrayList<DPItemResult.DpLink> links = StoryFragment.this.dpResult.getLinks();
                    // Each item's type name is compared case-insensitively with every link key,
                    // and on a match the link URL becomes the item's value. With duplicate keys
                    // the last matching link wins; items with no matching key keep the value
                    // StoryUtil gave them.
                    for (int i = 0; i < dpItems.size(); i++) {
                        String itemType = dpItems.get(i).type.toString();
                        LogUtil.trace();
                        for (int j = 0; j < links.size(); j++) {
                            LogUtil.trace();
                            if (itemType.equalsIgnoreCase(links.get(j).getKey())) {
                                dpItems.get(i).value = links.get(j).getUrl();
                            }
                        }
                    }
                    // If the fragment has detached, showDpItems returns early, but dpResult and
                    // dpItems stay set for the next onCreateView.
                    showDpItems(dpItems);
                    if (storiesLoaded && dpLoaded && eventsLoaded) {
                        hideLoading();
                    }
                }

                @Override
                public final void onFailure(BaseResult errorResponse, Throwable throwable) {
                    LogUtil.trace();
                    if (errorResponse != null) {
                        try {
                            if (getActivity() != null)
                                ((BaseActivity) getActivity()).handleError(errorResponse, throwable);} catch (Exception e) { e.printStackTrace(); }
                    }
                    // dpResult stays null on failure. The section is left untouched now, and the
                    // request is repeated the next time the view is created.
                    StoryFragment.this.dpLoaded = true;
                    if (storiesLoaded && dpLoaded && eventsLoaded) {
                        hideLoading();
                    }
                }
            };
            BaseCallBack dpCallBack = new DpSectionCallBack();
            dpCallBack.customObject = dpObject;
            dpModel.apiService.getDpSection().enqueue(dpCallBack);
        }

        dpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // As with stories, only a non-empty event list counts as already loaded.
        if (storeEvents.size() > 0) {
            showStoreEvents(storeEvents);
        } else {
            LogUtil.trace();
            eventsLoaded = false;
            showLoading();
            WebServiceModel.getInstance(getActivity()).getStoreEvents(new ResponseListener() {
                @Override
                public final void onSuccess(Object baseResponse) {
                    // The same list is stored and shown; the flag is set after rendering, just
                    // before the shared all-three check.
                    storeEvents = (ArrayList<StoreEventResult>) baseResponse;
                    showStoreEvents((ArrayList<StoreEventResult>) baseResponse);
                    eventsLoaded = true;
                    if (storiesLoaded && dpLoaded && eventsLoaded) {
                        hideLoading();
                    }
                }

                @Override
                public final void onFailure(BaseResult errorResponse, Throwable throwable) {
                    LogUtil.trace();
                    if (errorResponse != null) {
                        try {
                            if (getActivity() != null)
                                ((BaseActivity) getActivity()).handleError(errorResponse, throwable);} catch (Exception e) { e.printStackTrace(); }
                    }
                    eventsLoaded = true;
                    if (storiesLoaded && dpLoaded && eventsLoaded) {
                        hideLoading();
                    }
                }
            });
        }

        storeEventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full store event list page, titled with the store event tip string.
                Object[] args = {(MainActivity) getActivity(), getString(R.string.tip_store_event),
                        "https://www.cafe.example/stores/allevent.jspx?type=store", Boolean.FALSE};
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                GlobalClass.dispatch(key1, -1553119606, NoiseKey.next(), key2, 1553119626, NoiseKey.next(),
                        args);
            }
        });

        passportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The passport page goes through GeneralUtils.openUrl instead of
                // GlobalClass.dispatch.
                GeneralUtils.openUrl(getActivity(), "https://www.cafe.example/passport/index.html");
            }
        });

        recruitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recruiting page under the notice4 title string.
                Object[] args = {(MainActivity) getActivity(), getString(R.string.notice4_title),
                        "https://www.cafe.example/recruit/opportunities.jspx", Boolean.FALSE};
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                GlobalClass.dispatch(key1, -1553119606, NoiseKey.next(), key2, 1553119626, NoiseKey.next(),
                        args);
            }
        });

        showEventLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a single event page under the notice2 title string.
                Object[] args = {(MainActivity) getActivity(), getString(R.string.notice2_title),
                        "https://www.cafe.example/stores/allevent/show.jspx?n=1016", Boolean.FALSE};
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                GlobalClass.dispatch(key1, -1553119606, NoiseKey.next(), key2, 1553119626, NoiseKey.next(),
                        args);
            }
        });

        return view;
    }

    /**
     * Does nothing while detached or before any successful DP response, and hides the section when
     * the response's show flag is false. Otherwise both columns are cleared and rebuilt, so
     * repeated calls do not stack duplicate item views.
     */
    private void showDpItems(ArrayList<DpItem> dpItems) {
        if (getContext() == null)
            return;

        if (dpResult != null) {
            if (dpResult.isShow()) {
                dpSection.setVisibility(View.VISIBLE);
                dpImage.setVisibility(View.VISIBLE);
                dpLeftContainer.removeAllViews();
                dpRightContainer.removeAllViews();

                // Each title fixes its item's slot, so the display order runs from slot 0 to 4
                // whatever order StoryUtil returns. A title outside the five cases is dropped, and
                // a repeated title keeps the later item.
                Map<Integer, DpItem> itemMap = new LinkedHashMap<>();
                for (final DpItem item: dpItems) {
                    switch (item.title) {
                        case "最新消息":
                            itemMap.put(0, item);
                            break;
                        case "尊榮訂位":
                            itemMap.put(2, item);
                            break;
                        case "門市空間":
                            itemMap.put(1, item);
                            break;
                        case "專屬餐點":
                            itemMap.put(4, item);
                            break;
                        case "藝術風貌":
                            itemMap.put(3, item);
                            break;
                    }
                }

                ArrayList<DpItem> dpItems1 = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    dpItems1.add(itemMap.get(i));
                }

                for (int i = 0; i < dpItems1.size(); i++) {
                    final DpItem item = dpItems1.get(i);
                    // Items of type event or space go to the right column and all others to the
                    // left. Both columns get the same circular view, sized by the screen width
                    // times the item ratios in GlobalClass.
                    if (item.type != StoryUtil.DpItemType.event && item.type != StoryUtil.DpItemType.space) {
                        View itemView = GlobalClass.createCircleItemView(getContext(), (int)((float)GeneralUtils.screenWidth* GlobalClass.dpItemWidthRatio), (int)((float)GeneralUtils.screenWidth* GlobalClass.dpItemHeightRatio), item.iconRes, item.title, new Runnable() {
                            @Override
                            public void run() {
                                // An item whose value was not filled from a link does nothing when
                                // tapped.
                                if (!TextUtils.isEmpty(item.value)) {
                                    Object[] args = {(MainActivity) getActivity(), item.title, item.value, Boolean.FALSE};
                                    int key1 = NoiseKey.next();
                                    int key2 = NoiseKey.next();
                                    GlobalClass.dispatch(key1, -1553119606, NoiseKey.next(), key2, 1553119626,
                                            NoiseKey.next(), args);
                                }
                            }
                        });
                        dpLeftContainer.addView(itemView);
                    } else {
                        View itemView = GlobalClass.createCircleItemView(getContext(), (int)((float)GeneralUtils.screenWidth* GlobalClass.dpItemWidthRatio), (int)((float)GeneralUtils.screenWidth* GlobalClass.dpItemHeightRatio), item.iconRes, item.title, new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(item.value)) {
                                    Object[] args = {(MainActivity) getActivity(), item.title, item.value, Boolean.FALSE};
                                    int key1 = NoiseKey.next();
                                    int key2 = NoiseKey.next();
                                    GlobalClass.dispatch(key1, -1553119606, NoiseKey.next(), key2, 1553119626,
                                            NoiseKey.next(), args);
                                }
                            }
                        });
                        dpRightContainer.addView(itemView);
                    }
                }

                // Placeholder and error share one drawable, so a failed banner load looks the same
                // as one still loading.
                if (dpResult != null) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions = requestOptions.placeholder(R.drawable.loading_320_180);
                    requestOptions = requestOptions.error(R.drawable.loading_320_180);
                    Glide.with(requireContext())
                            .load(dpResult.getImageUrl())
                            .apply(requestOptions)
                            .into(dpImage);
                }
            } else {
                // The columns keep any item views from an earlier render; only their section is
                // hidden.
                dpSection.setVisibility(View.GONE);
                dpImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the container and shows at most three stories. Index 0 uses the featured layout and
     * firstStoryHeight, and the rest use storyHeight; an empty list leaves the container empty.
     */
    private void showStories(ArrayList<CoffeeStoryResult> stories) {
        if (getContext() == null)
            return;

        storyContainer.removeAllViews();

        if (stories.size() > 0) {
            for (int i = 0; i < stories.size(); i++) {
                final CoffeeStoryResult story = stories.get(i);

                View storyView;
                if (i == 0) {
                    storyView = createFeaturedStoryView(story, getContext(), firstStoryHeight);
                } else {
                    storyView = createStoryView(story, getContext(), storyHeight);
                }

                // Index 0 counts toward the limit, so the featured story plus two regular ones are
                // shown. With five stories, indices 0 to 2 appear.
                if (i < 3)
                    storyContainer.addView(storyView);
            }
        }
    }

    /**
     * Shows up to three events of type 2, in list order; events of other types are skipped and do
     * not count toward the limit. For example, types [1, 2, 2, 3, 2, 2] show the events at
     * positions 1, 2 and 4.
     */
    private void showStoreEvents(ArrayList<StoreEventResult> storeEvents) {
        if (getContext() == null)
            return;

        eventContainer.removeAllViews();

        int shown = 0;
        for (int i = 0; i < storeEvents.size(); i++) {
            final StoreEventResult event = storeEvents.get(i);
            if (event.getType() == 2) {
                View eventView = createStoreEventView(event, getContext(), storyHeight);
                if (shown < 3) {
                    eventContainer.addView(eventView);
                    shown += 1;
                }
            }
        }
    }

    /**
     * Only the image, not the whole row, responds to taps, and a tap is ignored when the story has
     * no URL. The image height is written into the child's existing layout params before the row
     * is attached.
     */
    private View createFeaturedStoryView(final CoffeeStoryResult story, Context context, int height) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_featured_story, null);
        CustomTextView titleTextView = view.findViewById(R.id.tv_title);
        ImageView storyImg = view.findViewById(R.id.iv_story_image);
        storyImg.getLayoutParams().height = height;

        titleTextView.setText(story.getListTitle());

        Glide.with(context)
                .load(story.getImgUrl())
                .into(storyImg);

        storyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.trace();
                if (!TextUtils.isEmpty(story.getUrl())) {
                    Object[] args = {(MainActivity) getActivity(), story.getListTitle(), story.getUrl(), Boolean.FALSE};
                    int key1 = NoiseKey.next();
                    int key2 = NoiseKey.next();
                    GlobalClass.dispatch(key1, -1553119606, NoiseKey.next(), key2, 1553119626,
                            NoiseKey.next(), args);
                }
            }
        });
        return view;
    }

    /**
     * Regular story rows reuse the store event layout. Here the whole row is clickable, again only
     * when the story has a URL, and Glide gets no options, so there is no placeholder.
     */
    private View createStoryView(final CoffeeStoryResult story, Context context, int height) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_event, null);
        CustomTextView titleTextView = view.findViewById(R.id.tv_title);
        ImageView storyImg = view.findViewById(R.id.iv_story_image);
        storyImg.getLayoutParams().height = height;

        titleTextView.setText(story.getListTitle());

        Glide.with(context)
                .load(story.getImgUrl())
                .into(storyImg);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.trace();
                if (!TextUtils.isEmpty(story.getUrl())) {
                    Object[] args = {(MainActivity) getActivity(), story.getListTitle(), story.getUrl(), Boolean.FALSE};
                    int key1 = NoiseKey.next();
                    int key2 = NoiseKey.next();
                    GlobalClass.dispatch(key1, -1553119606, NoiseKey.next(), key2, 1553119626,
                            NoiseKey.next(), args);
                }
            }
        });
        return view;
    }

    /**
     * The image is loaded only when the small image URL is non-empty: center-cropped, at high
     * priority, with GIF animation and transitions turned off. Otherwise the image view keeps its
     * layout default. A tap forwards the event's title and URL as they are.
     */
    private View createStoreEventView(final StoreEventResult storeEvent, Context context, int height) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_event, null);
        CustomTextView titleTextView = view.findViewById(R.id.tv_title);
        ImageView storyImg = view.findViewById(R.id.iv_story_image);
        storyImg.getLayoutParams().height = height;

        titleTextView.setText(storeEvent.getTitle());
        String imageUrl = storeEvent.getSmallEventImage();
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestOptions options = new RequestOptions().centerCrop();
            options = options.placeholder(R.drawable.loading_w_380).error(R.drawable.loading_w_380).priority(Priority.HIGH).set(GifOptions.DISABLE_ANIMATION, true).dontAnimate();
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(storyImg);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object[] args = {(MainActivity) getActivity(), storeEvent.getTitle(), storeEvent.getUrl(), Boolean.FALSE};
                int key1 = NoiseKey.next();
                int key2 = NoiseKey.next();
                GlobalClass.dispatch(key1, -1553119606, NoiseKey.next(), key2, 1553119626,
                        NoiseKey.next(), args);
            }
        });
        return view;
    }

    /**
     * Hides the default UI while this fragment is in the foreground; onPause restores it, so the
     * two calls must stay paired for other screens to get it back.
     */
    @Override
    public void onResume() {
        super.onResume();
        setDefaultUiVisible(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        setDefaultUiVisible(true);
    }

    /**
     * Returns null, so this page supplies no main button listener.
     */
    @Override
    public final MainButtonListener getButtonListener() {
        return null;
    }

    /**
     * Reports no page name for this fragment.
     */
    @Override
    public final String getPageName() { return null; }

}
