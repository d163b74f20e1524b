package com.jaldara.tw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.items.CircleItem;
import com.jaldara.tw.items.QrCodeItem;
import com.jaldara.tw.items.SeedItem;
import com.jaldara.tw.items.shareperference.EInvoiceItem;
import com.jaldara.tw.listener.RightDrawableListener;
import com.jaldara.tw.listener.TopBarListener;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.net.result.OrderRewardResult;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.ui.web.WebFragment;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * State and helpers shared by every screen: the app's enums, the flags screens hand to each other,
 * and one keyed dispatcher ({@link #dispatch}) whose constant key pair picks the behaviour.
 */
public class GlobalClass {

    public enum MainBottomBarType {HOME, REWARD, PAY, ORDER, COFFEE_STORY}

    public enum OpenAppGoType {HOME, MOP, EGIFT, PAYMENT}

    public enum PaymentStatus {SUCCESS, FAIL}

    public enum PassCodeType {PASS_CODE_CREATE, PASS_CODE_VERIFY, PASS_CODE_CHANGE, PASS_CODE_OFF, PASS_CODE_OPEN_APP_VERIFY}

    public enum SignSignupFromWhereType {HOME, REWARD, PAY, ORDER, GIFT, SETTING}

    /** Transaction types by their server codes: a type's code is its ordinal. */
    public enum TransactionHistoryType {
        NEW_MEMBER, PURCHASE, INSTORE_PURCHASE, MOP_PURCHASE, REWARD_REDEMPTION, BIRTHDAY, STAR_ADJUSTMENT,
        PROMOTION, REFUND, LEVEL_REWARD, STAR_EXPIRE, CUSTOMER_EXP, GOLD_STAR_REDEMPTION_STORE,
        STAR_REDEMPTION_RETURN, GOLD_STAR_REDEMPTION_WEB, EC_SALES_ORDER, EC_RETURN_ORDER, EC_BONUS_STAR
    }

    public enum MemberLevel {WELCOME, GREEN, GOLD, LIFE_GOLD}

    public enum BenefitsLevel {WELCOME, GREEN, GOLD}

    public enum CircleItemType {
        MOP, EGIFT, RELOAD, TRANSFER, REUSABLE_CUP, STORE_EVENT, SPECIAL_EVENT, STORE_REWARD, ONLINE_REDEEM,
        ONLINE_STORE, GOLD_REWARD_REDEEM, GOLD_REWARD_RECORD, STAR_WITHDRAW
    }

    public enum PermissionStatus {REQUEST, GRANTED, DENIED}

    public enum RewardHistType {REWARD_HIST}

    // Screen-to-screen flags.
    public static boolean isOffline;
    public static boolean isAppReady;
    public static boolean popupDismissed;
    public static boolean backAllowed = true;
    public static boolean backPressEnabled = true;
    public static boolean backPressed;
    public static boolean useDefaultBackPress = true;
    public static boolean isLeavingPage;
    public static boolean isGiftWebHidden;
    public static boolean locationHintShown;
    public static boolean payPopupPaused;
    public static boolean passcodeDialogDismissed;
    /** Set while a full-screen overlay (filter, reusable-cup page, store search) is shown. */
    public static boolean overlayShown;
    /** Set once the home feed's first order link has shown the new-feature card. */
    public static boolean orderFeatureCardShown;
    public static Bitmap backgroundBitmap;
    public static QrCodeItem qrCodeItem;
    public static SeedItem seedItem;
    /** The member JSON kept between sign-in steps. */
    public static String memberInfo;
    public static String memberInfoState;
    public static String sharedState;

    // Formats and ratios the screens share.
    public static final String sourceTimeFormat = "yyyyMMddHHmmss";
    public static final String targetTimeFormat = "yyyy/MM/dd HH:mm:ss";
    public static final String sourceAmountFormat = "0";
    public static final String displayAmountFormat = "#,##0";
    public static final String amountPattern = "#,##0";
    public static final Locale amountLocale = Locale.US;
    public static final String displayFormat = "#,##0";
    public static final Locale displayLocale = Locale.US;
    public static final String labelParam = "yyyyMMddHHmmss";
    public static final String labelOption = "yyyyMMdd";
    public static final String MEMBERSHIP_KEY = "MembershipLevel";
    public static final int passcodeMaxAttempts = 5;
    public static final long AUTO_SCROLL_INTERVAL = 5000;
    public static final int imageRatioWidth = 16;
    public static final int imageRatioHeight = 9;
    public static final int imageAspectWidth = 16;
    public static final int imageAspectHeight = 9;
    public static final float MEMBER_CIRCLE_ITEM_RATIO = 0.2f;
    public static final float MEMBER_CIRCLE_ICON_RATIO = 0.12f;
    public static final float GUEST_CIRCLE_ITEM_RATIO = 0.25f;
    public static final float GUEST_CIRCLE_ICON_RATIO = 0.15f;
    public static final float circleItemWidthRatio = 0.2f;
    public static final float circleItemHeightRatio = 0.2f;
    /** A feed card is 16:9; HomeV1Fragment multiplies by the height before dividing, in int math. */
    public static final int FEED_CARD_WIDTH_RATIO = 16;
    public static final int FEED_CARD_HEIGHT_RATIO = 9;
    public static final float dpItemWidthRatio = 0.4f;
    public static final float dpItemHeightRatio = 0.3f;

    private static final Map<String, Map<String, String>> eventCache = new HashMap<>();
    private static final Map<String, Map<String, String>> promotionMap = new HashMap<>();
    private static final long CLICK_GUARD_MS = 1000;
    private static long lastClickTime;

    /**
     * The keyed dispatcher. The constant pair (second and fifth argument) picks the behaviour by
     * its sum; the other ints are noise from the key generators and change nothing.
     */
    public static Object dispatch(int noise1, int key1, int noise2, int noise3, int key2, int noise4, Object[] args) {
        switch (key1 + key2) {
            case 0:
                setupTopExpandView((View) args[0], (Context) args[1], (com.jaldara.tw.items.TopExpandViewItem) args[2], (View) args[3], (View) args[4]);
                return null;
            case 2:
            case 36:
                loadHtml((String) args[0], (WebView) args[1]);
                return null;
            case 3:
                setRightDrawable((EditText) args[0], (Integer) args[1], (RightDrawableListener) args[2]);
                return null;
            case 4:
                setBackgroundTint((View) args[0], (Context) args[1], (Integer) args[2]);
                return null;
            case 5:
                setTopBarEnabled((View) args[0], (Boolean) args[1]);
                return null;
            case 6:
                return dpToPx((Integer) args[0]);
            case 7:
                showFieldError((EditText) args[0], (TextInputLayout) args[1], (String) args[2], (String) args[3], (Context) args[4]);
                return null;
            case 8:
                trackScreen((android.app.Activity) args[0], (String) args[1], (String) args[2], (String) args[3]);
                return null;
            case 9:
                return formatAmount(args[0]);
            case 10:
                showLayoutError((TextInputLayout) args[0], (String) args[1], (String) args[2], (Context) args[3]);
                return null;
            case 12:
                return getLevelColor((MemberLevel) args[0]);
            case 13:
                return getCurrentDateString();
            case 14:
                return getShownEvents();
            case 16:
                setShownEvents((Map<String, Map<String, String>>) args[0]);
                return null;
            case 17:
                return parseExpiryDate((String) args[0]);
            case 18:
                return isClickTooFast();
            case 19:
                return createMask((String) args[0]);
            case 20:
                openWebPage((BaseActivity) args[0], (String) args[1], (String) args[2], (Boolean) args[3]);
                return null;
            case 21:
                return createIndicatorAdapter((Context) args[0], (Integer) args[1]);
            case 22:
                return filterRewards((ArrayList<QueryRewardResult.QueryReward>) args[0]);
            case 30:
                return filterOrderRewards((ArrayList<OrderRewardResult.OrderReward.Rewards>) args[0]);
            case 23:
                return getOptionTexts((OrderHistoryResult.Item) args[0]);
            case 25:
                setupTopBar((View) args[0], (BaseActivity) args[1], null, 0, null, null, (Integer) args[2], (TopBarListener) args[3]);
                return null;
            case 26:
                return getEInvoiceNumber(SharedPreferencesHelper.getInstance().getAccount());
            case 27:
                return isValidTaxId((String) args[0]);
            case 28:
                return getEInvoiceNumber((String) args[0]);
            case 31:
                return getLevelStarIcon((MemberLevel) args[0]);
            case 32:
                clearPendingEvents();
                return null;
            case 33:
                return sortByDistance((List<StoreInfoResult.StoreInfoObject>) args[0], (Double) args[1], (Double) args[2]);
            case 34:
                return getCurrentTimeString();
            case 35:
                return getPaymentTypeName((Context) args[0], (String) args[1]);
            default:
                throw new IllegalArgumentException("no behaviour for key " + (key1 + key2));
        }
    }

    // ---- session ----

    /** Clears the signed-in state: token, member id and the cached member data. */
    public static void resetSession() {
        StarbucksApplication.token = "";
        com.jaldara.tw.net.api.APIUtil.memberId = "";
        com.jaldara.tw.net.api.APIUtil.userAccount = "";
        memberInfo = null;
        qrCodeItem = null;
        SharedPreferencesHelper.getInstance().logout();
    }

    /** After the server reports the session gone: the session is reset and the web model forgets it. */
    public static void resetState(Object webServiceModel) {
        resetSession();
    }

    /** Clears a pending store event and the last pushed action once they have been handled. */
    public static void clearPendingEvents() {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance();
        helper.setStoreEventPending(false);
        helper.saveStoreEventType("");
        helper.saveStoreEventId("");
        helper.setLastAction("");
    }

    public static void resetPayState() {
        qrCodeItem = null;
        payPopupPaused = false;
    }

    public static Map<String, Map<String, String>> getEventCache() {
        return eventCache;
    }

    /** Per user: event id (a promotion's code) to "shown" (read) flag, stored in the preferences as JSON. */
    public static Map<String, Map<String, String>> getShownEvents() {
        String json = SharedPreferencesHelper.getInstance().getShownEvents();
        Map<String, Map<String, String>> map = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<Map<String, Map<String, String>>>() {}.getType());
        return map != null ? map : new HashMap<>();
    }

    public static void setShownEvents(Map<String, Map<String, String>> values) {
        SharedPreferencesHelper.getInstance().setShownEvents(new Gson().toJson(values));
    }

    /** Per user: promotion codes left out of the inbox (their read state is in getShownEvents). */
    public static Map<String, Map<String, String>> getPromotionMap() {
        return promotionMap;
    }

    /** The e-invoice mobile barcode saved for an account, or "". */
    public static String getEInvoiceNumber(String account) {
        ArrayList<EInvoiceItem> items = SharedPreferencesHelper.getInstance().getEInvoiceList();
        if (items != null && account != null) {
            for (EInvoiceItem item : items) {
                if (account.equals(item.email)) {
                    return item.eInvoiceNumber == null ? "" : item.eInvoiceNumber;
                }
            }
        }
        return "";
    }

    public static String getEmergencyKey() {
        return "emergency_" + getCurrentDateString();
    }

    // ---- time and text ----

    /** Today as yyyyMMdd (the prefix of daily keys and labels). */
    public static String getCurrentDateString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String getCurrentTimeString() {
        return new SimpleDateFormat(sourceTimeFormat, Locale.US).format(new Date());
    }

    /** Reward expiry "yyyy-MM-dd..." or "yyyy/MM/dd..." to a date; null when it can't be read. */
    public static Date parseExpiryDate(String expiresOn) {
        if (TextUtils.isEmpty(expiresOn)) {
            return null;
        }
        String value = expiresOn.replace("T", " ").replace("/", "-");
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** "$1,234" for an amount given as a number or numeric text. */
    public static String formatAmount(Object amount) {
        double value;
        if (amount instanceof Number) {
            value = ((Number) amount).doubleValue();
        } else {
            try {
                value = Double.parseDouble(String.valueOf(amount).replace(",", ""));
            } catch (NumberFormatException e) {
                return "$" + amount;
            }
        }
        return "$" + new java.text.DecimalFormat(displayAmountFormat).format(value);
    }

    /** The request mask: the SHA-256 of the joined fields, as lower-case hex. */
    public static String createMask(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taiwan unified business number: 8 digits whose weighted digit sum is a multiple of 10. */
    public static boolean isValidTaxId(String taxId) {
        if (taxId == null || !taxId.matches("\\d{8}")) {
            return false;
        }
        int[] weights = {1, 2, 1, 2, 1, 2, 4, 1};
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            int p = (taxId.charAt(i) - '0') * weights[i];
            sum += p / 10 + p % 10;
        }
        return sum % 10 == 0 || (taxId.charAt(6) == '7' && (sum + 1) % 10 == 0);
    }

    /** True when a click follows the previous one too closely (double-tap guard). */
    public static boolean isClickTooFast() {
        long now = System.currentTimeMillis();
        boolean tooFast = now - lastClickTime < CLICK_GUARD_MS;
        if (!tooFast) {
            lastClickTime = now;
        }
        return tooFast;
    }

    public static String getPaymentTypeName(Context context, String paymentType) {
        ArrayList<String> keys = SharedPreferencesHelper.getInstance().getPaymentTypeList(context);
        ArrayList<String> names = SharedPreferencesHelper.getInstance().getPaymentTypeName(context);
        if (keys != null && names != null) {
            int index = keys.indexOf(paymentType);
            if (index >= 0 && index < names.size()) {
                return names.get(index);
            }
        }
        return "";
    }

    // ---- member level ----

    public static MemberLevel getMemberLevel(String membershipLevel, String anniversaryDate) {
        if (TextUtils.isEmpty(membershipLevel)) {
            return MemberLevel.WELCOME;
        }
        if (membershipLevel.contains("Gold")) {
            if (membershipLevel.contains("Life") || (anniversaryDate != null && anniversaryDate.startsWith("9999"))) {
                return MemberLevel.LIFE_GOLD;
            }
            return MemberLevel.GOLD;
        }
        if (membershipLevel.contains("Green")) {
            return MemberLevel.GREEN;
        }
        return MemberLevel.WELCOME;
    }

    public static int getLevelColor(MemberLevel level) {
        Context context = StarbucksApplication.getAppContext();
        int res;
        if (level == MemberLevel.GREEN) {
            res = R.color.core_level_green;
        } else if (level == MemberLevel.GOLD || level == MemberLevel.LIFE_GOLD) {
            res = R.color.core_level_gold;
        } else {
            res = R.color.core_level_welcome;
        }
        return ContextCompat.getColor(context, res);
    }

    /** The level's star: a round star badge in the level colour. */
    public static Drawable getLevelStarIcon(MemberLevel level) {
        Drawable star = ContextCompat.getDrawable(StarbucksApplication.getAppContext(), R.drawable.core_level_star).mutate();
        star.setColorFilter(getLevelColor(level), PorterDuff.Mode.SRC_ATOP);
        return star;
    }

    /** Rewards that can be shown: those not expired, soonest expiry first. */
    public static ArrayList<QueryRewardResult.QueryReward> filterRewards(ArrayList<QueryRewardResult.QueryReward> rewards) {
        return filterByExpiry(rewards, QueryRewardResult.QueryReward::getExpiresOn);
    }

    /** The items not yet expired, soonest expiry first; an item without a readable date is kept. */
    private static <T> ArrayList<T> filterByExpiry(ArrayList<T> items, java.util.function.Function<T, String> expiryDate) {
        ArrayList<T> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        Date now = new Date();
        for (T item : items) {
            Date expires = parseExpiryDate(expiryDate.apply(item));
            if (expires == null || !expires.before(now)) {
                result.add(item);
            }
        }
        Collections.sort(result, (lhs, rhs) -> {
            Date d1 = parseExpiryDate(expiryDate.apply(lhs));
            Date d2 = parseExpiryDate(expiryDate.apply(rhs));
            if (d1 != null && d2 != null) {
                return d1.compareTo(d2);
            }
            return d1 == null ? (d2 == null ? 0 : 1) : -1;
        });
        return result;
    }

    /** The option lines of an ordered item: its size, free customizations and condiments. */
    public static ArrayList<String> getOptionTexts(OrderHistoryResult.Item item) {
        ArrayList<String> texts = new ArrayList<>();
        if (item == null) {
            return texts;
        }
        if (item.sizeList != null) {
            for (OrderHistoryResult.Size size : item.sizeList) {
                addIfNotEmpty(texts, size.sizeName);
            }
        }
        if (item.freeCustomizations != null) {
            for (OrderHistoryResult.FreeCustomization customization : item.freeCustomizations) {
                addIfNotEmpty(texts, customization.name);
            }
        }
        if (item.condiments != null) {
            for (OrderHistoryResult.Condiment condiment : item.condiments) {
                addIfNotEmpty(texts, condiment.name);
            }
        }
        if (item.paidCondiments != null) {
            for (OrderHistoryResult.Condiment condiment : item.paidCondiments) {
                addIfNotEmpty(texts, condiment.name);
            }
        }
        return texts;
    }

    public static void addIfNotEmpty(List<String> list, String value) {
        if (!TextUtils.isEmpty(value)) {
            list.add(value);
        }
    }

    // ---- location ----

    /** Metres between two points. */
    public static float getDistance(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /** Stores nearest first from the given point. */
    public static List<StoreInfoResult.StoreInfoObject> sortByDistance(List<StoreInfoResult.StoreInfoObject> stores, double latitude, double longitude) {
        if (stores == null) {
            return null;
        }
        ArrayList<StoreInfoResult.StoreInfoObject> sorted = new ArrayList<>(stores);
        Collections.sort(sorted, (a, b) -> Double.compare(
                getDistance(latitude, longitude, a.getLatitude(), a.getLongitude()),
                getDistance(latitude, longitude, b.getLatitude(), b.getLongitude())));
        return sorted;
    }

    // ---- views ----

    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                StarbucksApplication.getAppContext().getResources().getDisplayMetrics());
    }

    public static void loadHtml(String html, WebView webView) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** The drawable at the field's end; a tap on it goes to the listener. */
    public static void setRightDrawable(final EditText editText, int drawableRes, final RightDrawableListener listener) {
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        editText.setOnTouchListener((v, event) -> {
            Drawable right = editText.getCompoundDrawables()[2];
            if (right != null && event.getAction() == android.view.MotionEvent.ACTION_UP
                    && event.getX() >= editText.getWidth() - editText.getPaddingRight() - right.getBounds().width()) {
                if (listener != null) {
                    listener.onRightDrawableClick();
                }
                return true;
            }
            return false;
        });
    }

    public static void setBackgroundTint(View view, Context context, int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        Drawable background = view.getBackground();
        if (background != null) {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            view.setBackgroundColor(color);
        }
    }

    public static void setTopBarEnabled(View topBar, boolean enabled) {
        topBar.setEnabled(enabled);
        topBar.setAlpha(enabled ? 1f : 0.5f);
        if (topBar instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) topBar;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setEnabled(enabled);
            }
        }
    }

    /** A header that expands and collapses its content when the arrow or header is tapped. */
    public static void setupTopExpandView(View header, Context context, final com.jaldara.tw.items.TopExpandViewItem item, final View content, final View footer) {
        // The footer row shows while the header is expanded; the content below is never hidden.
        if (footer != null) {
            footer.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
        }
        if (header == null) {
            return;
        }
        TextView titleView;
        if (header instanceof TextView) {
            titleView = (TextView) header;
        } else {
            if (header.findViewById(R.id.top_expand_title) == null && header instanceof ViewGroup) {
                android.view.LayoutInflater.from(context).inflate(R.layout.view_top_expand, (ViewGroup) header, true);
            }
            titleView = header.findViewById(R.id.top_expand_title);
            TextView subtitleView = header.findViewById(R.id.top_expand_subtitle);
            subtitleView.setText(item.subTitle);
            subtitleView.setVisibility(TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE);
            View back = header.findViewById(R.id.top_expand_back);
            back.setVisibility(item.showBack || item.backClickListener != null ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> {
                if (item.backClickListener != null) {
                    item.backClickListener.onClick(v);
                } else if (item.clickListener != null) {
                    item.clickListener.onClickLeft();
                }
            });
            ImageView icon = header.findViewById(R.id.top_expand_icon);
            icon.setVisibility(item.iconResId != 0 ? View.VISIBLE : View.GONE);
            if (item.iconResId != 0) {
                icon.setImageResource(item.iconResId);
            }
            icon.setOnClickListener(v -> {
                if (item.clickListener != null) {
                    item.clickListener.onClickRight();
                }
            });
        }
        titleView.setText(item.title);
        if (!item.expandable) {
            return;
        }
        // A tap on the title toggles the header and takes the page back to its top.
        titleView.setOnClickListener(v -> {
            item.expanded = !item.expanded;
            if (footer != null) {
                footer.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
            }
            View.OnClickListener next = item.expanded ? item.onExpandClickListener : item.onCollapseClickListener;
            if (next != null) {
                next.onClick(v);
            }
            if (item.clickListener != null) {
                item.clickListener.onGoTopClick();
            }
        });
    }

    /** An adapter of count empty pages, for a dot indicator bound to a pager. */
    public static PagerAdapter createIndicatorAdapter(final Context context, final int count) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(context);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }

    /**
     * The top bar: a title, a left and a right button (icon or text), each with its listener.
     * Children are found by the ids core_top_bar_title / _left / _right; a bar without one skips it.
     */
    public static void setupTopBar(View bar, BaseActivity activity, String title, int leftIcon, final TopBarListener leftListener,
                                   String rightText, int rightIcon, final TopBarListener rightListener) {
        if (bar == null) {
            return;
        }
        TextView titleView = bar.findViewById(R.id.core_top_bar_title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        bindTopBarButton(bar.findViewById(R.id.core_top_bar_left), null, leftIcon, leftListener);
        bindTopBarButton(bar.findViewById(R.id.core_top_bar_right), rightText, rightIcon, rightListener);
    }

    private static void bindTopBarButton(View button, String text, int icon, final TopBarListener listener) {
        if (button == null) {
            return;
        }
        boolean shown = icon != 0 || !TextUtils.isEmpty(text);
        button.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        if (icon != 0) {
            if (button instanceof ImageView) {
                ((ImageView) button).setImageResource(icon);
            } else {
                button.setBackgroundResource(icon);
            }
        }
        if (text != null && button instanceof TextView) {
            ((TextView) button).setText(text);
        }
        button.setOnClickListener(listener == null ? null : v -> listener.onTopBarClick());
    }

    public static void setToolbarTitle(CollapsingToolbarLayout toolbar, String title) {
        toolbar.setTitle(title);
    }

    public static void setCollapsingTitle(CollapsingToolbarLayout toolbar, String title, int expandedColor) {
        toolbar.setTitle(title);
        toolbar.setExpandedTitleColor(expandedColor);
    }

    /** The pager's titles in the tab layout, each tab taking its page title. */
    public static void setupTabs(ViewPager viewPager, TabLayout tabLayout, Context context) {
        tabLayout.setupWithViewPager(viewPager);
    }

    // ---- input fields ----

    /** Shows the first non-null of the two messages as the field's error. */
    public static void showFieldError(EditText editText, TextInputLayout layout, String error1, String error2, Context context) {
        showLayoutError(layout, error1, error2, context);
        if (editText != null) {
            editText.requestFocus();
        }
    }

    public static void showLayoutError(TextInputLayout layout, String error1, String error2, Context context) {
        layout.setErrorEnabled(true);
        layout.setError(error1 != null ? error1 : error2);
    }

    public static void clearError(TextInputLayout layout) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    /** A field that passed its check: no error shown. */
    public static void markValid(EditText editText, TextInputLayout layout) {
        clearError(layout);
    }

    /** A read-only field: shown, not editable. */
    public static void lockEditText(EditText editText, TextInputLayout layout) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Clears the field's error as soon as its text changes. */
    public static void clearErrorOnInput(final EditText editText, final TextInputLayout layout) {
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                markValid(editText, layout);
            }
        });
    }

    /** A filled bar over its track: value out of max in the given colour. */
    public static void updateProgress(final View track, final View bar, int color, final int value, final int max) {
        if (bar.getBackground() != null) {
            bar.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            bar.setBackgroundColor(color);
        }
        track.post(() -> {
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            int ratioValue = Math.max(0, Math.min(value, max));
            params.width = max <= 0 ? 0 : (int) ((long) track.getWidth() * ratioValue / max);
            bar.setLayoutParams(params);
        });
    }

    /** Back to the top of a collapsing page: the app bar expanded and the content scrolled up. */
    public static void scrollToTop(View scrollView, View coordinatorLayout,
                                   com.google.android.material.appbar.AppBarLayout appBarLayout) {
        appBarLayout.setExpanded(true, false);
        scrollView.scrollTo(0, 0);
    }

    /** Distance in kilometres between two points. */
    public static double getDistanceKm(double lat1, double lon1, double lat2, double lon2) {
        return getDistance(lat1, lon1, lat2, lon2) / 1000d;
    }

    /** "850 m" under a kilometre, else "1.2 km". */
    public static String formatDistance(double lat1, double lon1, double lat2, double lon2) {
        double meters = getDistance(lat1, lon1, lat2, lon2);
        if (meters < 1000) {
            return String.format(Locale.US, "%d m", (int) meters);
        }
        return String.format(Locale.US, "%.1f km", meters / 1000d);
    }

    /** The level's display name. */
    public static String getMemberLevelText(String membershipLevel, String anniversaryDate) {
        Context context = StarbucksApplication.getAppContext();
        switch (getMemberLevel(membershipLevel, anniversaryDate)) {
            case GREEN:
                return context.getString(R.string.core_level_green);
            case GOLD:
                return context.getString(R.string.core_level_gold);
            case LIFE_GOLD:
                return context.getString(R.string.core_level_life_gold);
            default:
                return context.getString(R.string.core_level_welcome);
        }
    }

    /** Signs out: the session is cleared, the home tab shown, and the listener told. */
    public static void logout(BaseActivity activity, com.jaldara.tw.listener.LogoutDoneListener listener) {
        resetSession();
        // back to the Home tab, now for a signed-out user (the pages below showed the member)
        if (activity instanceof com.jaldara.tw.activity.MainActivity) {
            ((com.jaldara.tw.activity.MainActivity) activity).showHomeTab();
        }
        if (listener != null) {
            listener.onLogoutDone();
        }
    }

    /** The app's page in the store, for a rating. */
    public static void openRating(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /** After sign-in or sign-up: back to the page that asked for it. */
    public static void returnTo(androidx.fragment.app.FragmentActivity activity, String fromWhere) {
        // The page left its activity before the answer came (a tab was tapped): nothing to return to.
        if (activity == null) {
            return;
        }
        // A tab page asked for the sign-in: that tab opens again, now for the member.
        if (activity instanceof com.jaldara.tw.activity.MainActivity && fromWhere != null) {
            com.jaldara.tw.activity.MainActivity main = (com.jaldara.tw.activity.MainActivity) activity;
            if (fromWhere.startsWith(SignSignupFromWhereType.PAY.toString())) {
                main.showPayTab();
                return;
            }
            if (fromWhere.startsWith(SignSignupFromWhereType.REWARD.toString())) {
                main.showRewardTab();
                return;
            }
            if (fromWhere.startsWith(SignSignupFromWhereType.HOME.toString())) {
                main.showHomeTab();
                return;
            }
        }
        // A page opened in place of the tab (nothing to pop) gives way to the Home tab.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0 && activity instanceof com.jaldara.tw.activity.MainActivity) {
            ((com.jaldara.tw.activity.MainActivity) activity).showHomeTab();
        } else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    // ---- pages ----

    public static void openWebPage(BaseActivity activity, String title, String url, boolean isWebViewGoBack) {
        WebFragment webFragment = new WebFragment();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("title", title);
        bundle.putString("urlLink", url);
        bundle.putBoolean("isWebViewGoBack", isWebViewGoBack);
        webFragment.setArguments(bundle);
        if (activity != null) {
            activity.addFragment(webFragment);
        }
    }

    /** The screen of the sign-in source, and the action with its label when there is one. */
    public static void trackScreen(android.app.Activity activity, String action, String label, String from) {
        FAManager.trackScreen(activity, from);
        if (!TextUtils.isEmpty(action)) {
            FAManager.logItemEvent(action, label);
        }
    }

    public static void addImage(ArrayList<String> images, String url) {
        if (!TextUtils.isEmpty(url)) {
            images.add(url);
        }
    }

    /** The AES key and IV of the server time the sign-in reads (GeneralUtils.decrypt). */
    public static final String cipherKey = "jaldara-time-key";
    public static final String cipherIv = "jaldara-time-iv0";

    /** Back one page in the activity on top (after a failed sign-in step). */
    public static void goBack() {
        android.app.Activity activity = com.jaldara.tw.util.AppManager.currentActivity();
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().popBackStack();
        }
    }

    /** The first day (yyyyMMdd) of the month the given number of months back; 0 is this month. */
    public static String getMonthStartMonthsAgo(int months) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.add(java.util.Calendar.MONTH, -months);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    // ---- home and rewards shortcuts ----

    private static CircleItem circleItem(Context context, CircleItemType type, int titleRes, String value) {
        CircleItem item = new CircleItem();
        item.type = type;
        item.icon = R.drawable.core_circle_icon;
        item.title = context.getString(titleRes);
        item.value = value;
        return item;
    }

    /** The home shortcuts of a signed-in member: ordering, e-gift and gold reward first, services after. */
    public static ArrayList<CircleItem> getMemberCircleItems(Context context) {
        ArrayList<CircleItem> items = new ArrayList<>();
        items.add(circleItem(context, CircleItemType.MOP, R.string.core_circle_mop, ""));
        items.add(circleItem(context, CircleItemType.EGIFT, R.string.core_circle_egift, ""));
        items.add(circleItem(context, CircleItemType.GOLD_REWARD_REDEEM, R.string.core_circle_gold_reward_redeem, ""));
        items.add(circleItem(context, CircleItemType.RELOAD, R.string.core_circle_reload, ""));
        items.add(circleItem(context, CircleItemType.REUSABLE_CUP, R.string.core_circle_reusable_cup, ""));
        items.add(circleItem(context, CircleItemType.STORE_EVENT, R.string.core_circle_store_event, ""));
        items.add(circleItem(context, CircleItemType.ONLINE_STORE, R.string.core_circle_online_store, context.getString(R.string.core_circle_online_store)));
        return items;
    }

    /** The home shortcuts for a guest. */
    public static ArrayList<CircleItem> getGuestCircleItems(Context context) {
        ArrayList<CircleItem> items = new ArrayList<>();
        items.add(circleItem(context, CircleItemType.MOP, R.string.core_circle_mop, ""));
        items.add(circleItem(context, CircleItemType.EGIFT, R.string.core_circle_egift, ""));
        items.add(circleItem(context, CircleItemType.STORE_EVENT, R.string.core_circle_store_event, ""));
        items.add(circleItem(context, CircleItemType.ONLINE_STORE, R.string.core_circle_online_store, context.getString(R.string.core_circle_online_store)));
        return items;
    }

    /** The rewards page's shortcuts: rewards first, then the star services. */
    public static ArrayList<CircleItem> getCircleItems(Context context) {
        ArrayList<CircleItem> items = new ArrayList<>();
        items.add(circleItem(context, CircleItemType.STORE_REWARD, R.string.core_circle_store_reward, ""));
        items.add(circleItem(context, CircleItemType.ONLINE_REDEEM, R.string.core_circle_online_redeem, API.ONLINE_REDEEM_URL));
        items.add(circleItem(context, CircleItemType.GOLD_REWARD_RECORD, R.string.core_circle_gold_reward_record, API.GOLD_REWARD_RECORD_URL));
        items.add(circleItem(context, CircleItemType.SPECIAL_EVENT, R.string.core_circle_special_event, API.SPECIAL_EVENT_URL));
        items.add(circleItem(context, CircleItemType.STAR_WITHDRAW, R.string.core_circle_star_withdraw, API.STAR_WITHDRAW_URL));
        items.add(circleItem(context, CircleItemType.TRANSFER, R.string.core_circle_transfer, API.TRANSFER_URL));
        return items;
    }

    /** A round shortcut: its icon over its title, sized from the screen, running onClick when tapped. */
    public static View createCircleItemView(Context context, int itemSize, int iconSize, int icon, String title, final Runnable onClick) {
        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        layout.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        layout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(itemSize, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iconView = new ImageView(context);
        // The id HomeV1Fragment finds the circle's icon by.
        iconView.setId(R.id.id_7f0901af);
        iconView.setImageResource(icon);
        layout.addView(iconView, new android.widget.LinearLayout.LayoutParams(iconSize, iconSize));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(android.view.Gravity.CENTER);
        layout.addView(titleView);
        layout.setOnClickListener(v -> onClick.run());
        return layout;
    }

    /** The greeting with its emoji drawn at the end; null when the text is too long to share a line with it. */
    public static android.text.SpannableString getEmojiSpannable(android.app.Activity activity, String message, int emojiType) {
        if (message == null || message.length() > 20) {
            return null;
        }
        Drawable emoji = getEmojiDrawable(emojiType, activity);
        int size = dpToPx(20);
        emoji.setBounds(0, 0, size, size);
        android.text.SpannableString text = new android.text.SpannableString(message + " ");
        text.setSpan(new android.text.style.ImageSpan(emoji), message.length(), message.length() + 1,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** The greeting's emoji: one placeholder face per emoji type. */
    public static Drawable getEmojiDrawable(int emojiType, Context context) {
        int res = emojiType == 2 ? R.drawable.core_emoji_2 : emojiType == 3 ? R.drawable.core_emoji_3 : R.drawable.core_emoji_1;
        return ContextCompat.getDrawable(context, res).mutate();
    }

    /** The order's rewards that can still be used: not expired, soonest expiry first (dispatch key 30). */
    public static ArrayList<OrderRewardResult.OrderReward.Rewards> filterOrderRewards(ArrayList<OrderRewardResult.OrderReward.Rewards> rewards) {
        return filterByExpiry(rewards, OrderRewardResult.OrderReward.Rewards::getExpiryDate);
    }
}
