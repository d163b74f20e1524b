/*
 * Static Android helpers shared across screens: display size, keyboard and window tweaks, date
 * parsing, formatting and comparison, query-string parsing, sharing through intents, input filters
 * and a saved-card lookup. The screen width, height and ratio are shared state that init() fills
 * from the application's display metrics. getContentHeight and roundedRatio read those fields, so
 * init() has to run first. Each helper that parses or formats a date builds its own
 * SimpleDateFormat per call, and isToday, isTomorrow, isBeforeToday and isWithinWeek all measure
 * through the private daysFromToday. Several helpers read app-wide objects such as the application
 * instance, SharedPreferencesHelper and GlobalClass rather than taking them as arguments.
 */
package com.jaldara.tw.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members, so the screen fields below are process-wide and every caller sees the
 * values init() last set.
 */
public class GeneralUtils {
    /**
     * Display height in pixels; it stays 0 until init() runs, and getContentHeight subtracts the
     * status bar from it.
     */
    public static int screenHeight = 0;
    /** The display's width in pixels, read by {@link #init()}. */
    public static int screenWidth = 0;
    public static int writeCount = 0;
    /**
     * Height divided by width, e.g. 2340 / 1080 gives about 2.1667; init() leaves it at 0 when the
     * width is 0 so it never divides by zero.
     */
    public static float ratio = 0.0f;

    /**
     * Scales the ratio by ten and rounds to the nearest int, so 2.1667 becomes 21.667 and then 22,
     * and 1.7778 becomes 18.
     */
    public static int roundedRatio(){
        return Math.round(ratio*10);
    }

    /**
     * Replaces every %s in the template with value. Dollar signs in value are escaped first
     * because replaceAll treats $ in a replacement as a group reference. The final replace then
     * strips every backslash left in the result, so any backslash in the template is dropped too.
     * Example: template 'Total %s' with value '$5' gives 'Total $5'. value must not be null.
     */
    public static String replacePlaceholder(String template, String value){
        return template.replaceAll("%s", value.replace("$", "\\$")).replace("\\", "");
    }

    /**
     * Reads the version name for the app's own package from the package manager; if the lookup
     * throws, the stack trace is printed and null is returned.
     */
    public static String getAppVersionName() {
        String result = null;
        try {
            PackageInfo pInfo = StarbucksApplication.getInstance().getPackageManager().getPackageInfo(StarbucksApplication.getInstance().getPackageName(), 0);
            result = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the package name from the package info lookup for the app's own package, or null
     * when that lookup throws.
     */
    public static String getAppPackageName() {
        String result = null;
        try {
            PackageInfo pInfo = StarbucksApplication.getInstance().getPackageManager().getPackageInfo(StarbucksApplication.getInstance().getPackageName(), 0);
            result = pInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Screen height minus the system status bar height, found by its dimen resource name in the
     * android package. If that resource is absent (id 0), the full height is returned. It relies
     * on init() having set screenHeight, e.g. 2340 minus a 63 px bar gives 2277.
     */
    public static int getContentHeight() {
        int contentHeight = screenHeight;
        int statusHeight = 0;
        int resId = StarbucksApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusHeight = StarbucksApplication.getInstance().getResources().getDimensionPixelSize(resId);
            contentHeight -= statusHeight;
        }

        return contentHeight;
    }

    /**
     * Returns false when notifications are off for the app as a whole, or when any of its channels
     * has importance NONE; otherwise it returns true. Any exception thrown while querying also
     * yields true, so a failed check counts as enabled.
     */
    public static boolean isNotificationEnabled(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(!notificationManager.areNotificationsEnabled()){
                return false;
            }
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel: channels) {
                if(channel.getImportance() == NotificationManager.IMPORTANCE_NONE){
                    return false;//if any channel is disabled, then notification is not delivery
                }
            }
            return true;
        } catch(Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Loads the signing certificates and, for each one, computes a SHA digest of its bytes and
     * Base64-encodes it before calling LogUtil.trace.
     */
    public static void logAppSignatures() {
        PackageInfo info = null;
        try {
            info = StarbucksApplication.getInstance().getPackageManager().getPackageInfo(StarbucksApplication.getInstance().getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        for (Signature signature : info.signatures) {
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("SHA");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            md.update(signature.toByteArray());
            StarbucksApplication.getInstance();
            Base64.encodeToString(md.digest(), 0);
            LogUtil.trace();
        }
    }

    /**
     * A full-string match against the platform's EMAIL_ADDRESS pattern; an address buried inside
     * longer text does not count.
     */
    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Overrides brightness for this window only. Per WindowManager.LayoutParams, 0 to 1 sets a
     * level and a negative value hands control back to the system setting. setAttributes must be
     * called for the change to apply.
     */
    public static void setWindowBrightness(Activity activity, float value) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutpars = window.getAttributes();
        layoutpars.screenBrightness = value;
        window.setAttributes(layoutpars);
    }

    /**
     * Decides whether a label fits as short plain text. Characters in the U+4E00 to U+9FA5 range
     * weigh two and all others weigh one. If the total weight exceeds 16, or the text holds any of
     * the listed punctuation, the view is shown and false is returned. Otherwise the view is
     * hidden and true is returned.
     */
    public static boolean hideIfShortAndPlain(String s, CustomTextView textView) {
        // Any single character from this class, such as a period, hyphen, slash or bracket, makes
        // the view visible regardless of length.
        Pattern pattern = Pattern.compile("[\"'!@#$%&*()_+=|<>?{}\\[\\]:;/~.-]");
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(s);
        Matcher m2 = pattern.matcher(s);
        int count = 0;
        while (m.find()) {
            count++;
        }

        int num = 0;
        // Both branches give the same weight, 2 per such character plus 1 per other character.
        // Four such characters give 8; two of them plus 13 ASCII letters give 4 + 13 = 17. An
        // empty string weighs 0 and is hidden.
        if (count != s.length()) {
            // chinese + others
            num = (count << 1) + s.length() - count;
        } else {
            num = count << 1;
        }

        // m2.find() runs only when the weight is 16 or less, because || stops at the first true
        // operand.
        if (num > 16 || m2.find()) {
            textView.setVisibility(View.VISIBLE);
            return false;
        }
        textView.setVisibility(View.GONE);
        return true;
    }

    /**
     * Uses the system display density rather than an activity's, and truncates toward zero: 10 dp
     * at density 2.625 gives 26.25, returned as 26.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }

    /**
     * context must be an Activity with a focused view; otherwise the cast or getCurrentFocus()
     * throws and the exception is only printed. HIDE_NOT_ALWAYS keeps the keyboard up if it was
     * shown with SHOW_FORCED.
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            int flags = InputMethodManager.HIDE_NOT_ALWAYS;
            IBinder windowToken = ((Activity) context).getCurrentFocus().getWindowToken();
            imm.hideSoftInputFromWindow(windowToken, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focuses the field at once but asks for the keyboard 300 ms later, posted on the field's own
     * queue. This gives the focus change time to take effect before the request.
     */
    public static void showKeyboard(final Context context, final CustomEditText editText) {
        try {
            editText.requestFocus();
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = (Activity) context;
                    if (activity == null) {
                        return;
                    }

                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && editText != null) {
                        imm.showSoftInput(editText, 0);
                    }
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks the view to 30% on both axes and back to full size, with both animators running
     * together over 300 ms; a null view is ignored.
     */
    public static void playPulseAnimation(View gifView) {
        if (gifView == null)
            return;

        float pulseSize = 0.3f;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(gifView, "scaleX", 1f, pulseSize, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(gifView, "scaleY", 1f, pulseSize, 1f);

        AnimatorSet tmp = new AnimatorSet();
        tmp.playTogether(scaleX, scaleY);
        tmp.setDuration(300);
        tmp.start();
    }

    /**
     * Pattern strings shared by the helpers below. They are not final, so reassigning one changes
     * every helper that reads it. DATE_TIME_SLASH_PATTERN_ALT holds the same text as
     * DATE_TIME_SLASH_PATTERN.
     */
    public static String DATE_PATTERN_YYYYMMDD = "yyyyMMdd";
    public static String DATE_PATTERN_DASHED = "yyyy-MM-dd";
    public static String DATE_TIME_SLASH_PATTERN = "yyyy/MM/dd HH:mm";
    /**
     * formatDateToUpper formats with this under Locale.TAIWAN, where MMM yields that locale's
     * month text.
     */
    public static String MONTH_YEAR_PATTERN = "yyyy年MMM";
    public static String YEAR_MONTH_PATTERN = "yyyyMM";
    public static String TIME_PATTERN = "HH:mm";
    public static String ISO_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    public static String DATE_TIME_COMPACT_PATTERN = "yyyyMMddHHmmss";
    public static String DATE_SLASH_PATTERN = "yyyy/MM/dd";
    public static String DATE_TIME_SLASH_PATTERN_ALT = "yyyy/MM/dd HH:mm";

    /**
     * timestamp is whole seconds since the epoch, as a decimal string. It is multiplied by 1000
     * for Calendar, so '90' becomes 90000 ms, and formatted in the device's default time zone with
     * Locale.TAIWAN. Null returns null; non-numeric text throws NumberFormatException, which is
     * not caught here.
     */
    public static String formatTimestamp(String timestamp, String pattern) {
        if (timestamp == null) {
            return null;
        }

        String result = null;
        DateFormat formatter = new SimpleDateFormat(pattern, Locale.TAIWAN);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(timestamp) * 1000);
        result = formatter.format(calendar.getTime());
        return result;
    }

    /**
     * Convert yyyyMMddHHmmss into certain format
     */
    public static String convertDateFormat(String date, String pattern) {
        // Both formatters use the device's default locale and time zone, so any month or weekday
        // names in the output follow the device language.
        DateFormat sdf = new SimpleDateFormat(DATE_TIME_COMPACT_PATTERN);
        DateFormat formatter = new SimpleDateFormat(pattern);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatter.format(d);
    }

    /**
     * Keeps only the date part of an ISO-style local date-time: the T-separated input is parsed
     * without a zone and formatted again with slashes, dropping the time.
     */
    public static String formatIsoToSlashDate(String isoDate) {
        DateFormat isoSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat slashSdf = new SimpleDateFormat("yyyy/MM/dd");
        Date d = null;
        try {
            d = isoSdf.parse(isoDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return slashSdf.format(d);
    }

    /**
     * Parses with Locale.TAIWAN. Null input gives null, and so does text that fails to parse,
     * after its stack trace is printed.
     */
    public static Date parseDate(String timestamp, String pattern) {
        if (timestamp == null) {
            return null;
        }

        Date result = null;
        DateFormat formatter = new SimpleDateFormat(pattern, Locale.TAIWAN);
        try {
            result = formatter.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Calendar.add carries across hour, day and month boundaries, so adding 90 minutes to 23:00
     * gives 00:30 the next day; a negative count subtracts.
     */
    public static Date addMinutes(Date date, int minutes){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, minutes);

        return cal.getTime();
    }

    /**
     * Combine the date from GlobalClass with the time of the given date
     */
    public static Date combineDateAndTime(Date todayDate) {
        // The yyyyMMdd part comes from GlobalClass.getCurrentDateString() and the HHmmss part from
        // todayDate. The GlobalClass string must therefore be eight digits for the 14-digit parse
        // to line up. For a time of 14:30:05, the parsed text is that date followed by 143005. A
        // failed parse returns null.
        DateFormat today = new SimpleDateFormat("HHmmss");
        DateFormat todayFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        String date = GlobalClass.getCurrentDateString() + today.format(todayDate);

        try {
            return todayFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns end minus start in the given unit. TimeUnit.convert truncates toward zero, so 90
     * minutes asked in HOURS gives 1, and an end before start gives a negative value. A null
     * argument, or any parse or other exception, returns 10000 instead.
     */
    public static long diffInUnits(String start, String end, String pattern, TimeUnit unit) {
        DateFormat sdf = new SimpleDateFormat(pattern);
        DateFormat sdf2 = new SimpleDateFormat(pattern);
        if (start == null || end == null) {
            return 10000;
        }

        try {
            LogUtil.trace();
            LogUtil.trace();
            Date d = sdf.parse(start);
            Date d2 = sdf2.parse(end);

            LogUtil.trace();
            LogUtil.trace();

            long diffInMillies = d2.getTime() - d.getTime();

            LogUtil.trace();
            TimeUnit.DAYS.convert(diffInMillies, TimeUnit.MILLISECONDS);
            LogUtil.trace();
            long rtnUnit = unit.convert(diffInMillies, TimeUnit.MILLISECONDS);
            LogUtil.trace();
            return rtnUnit;
        } catch (Exception e) {
            return 10000;
        }
    }

    /**
     * Parses with Locale.US, so English month or weekday names in the input are understood, then
     * formats with Locale.TAIWAN for display. Any failure, null input included, returns originDate
     * unchanged.
     */
    public static String formatDateTaiwan(String originDate, String originFormat, String displayFormat) {
        DateFormat originalFormat = new SimpleDateFormat(originFormat, Locale.US);
        DateFormat targetFormat = new SimpleDateFormat(displayFormat, Locale.TAIWAN);

        try {
            Date date = originalFormat.parse(originDate);
            String date2 = targetFormat.format(date);
            return date2;
        } catch (Exception e2) {
            return originDate;
        }
    }

    /**
     * Parses an ISO-style local date-time (T separator, no zone) and returns true when that moment
     * is strictly earlier than now; null or empty text returns false.
     */
    public static boolean isPastDateTime(String card_date) {
        if (TextUtils.isEmpty(card_date)) {
            return false;
        }

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date startDate = new Date();
        try {
            startDate = sdf.parse(card_date);
        } catch (
                ParseException e) {
            e.printStackTrace();
        }

        Date endDate = new Date();
        if (endDate.after(startDate)) {
            return true;
        }

        return false;
    }

    /**
     * The cutoff is now plus seven days, keeping the current time of day, while the parsed date
     * sits at midnight. If today is day T at 10:00, day T+7 still counts, since its midnight
     * precedes T+7 10:00, but T+8 does not. Every past date counts.
     */
    public static boolean isBeforeSevenDaysFromNow(String card_date) {
        if (TextUtils.isEmpty(card_date)) {
            return false;
        }

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date endDate = new Date();
        try {
            endDate = sdf.parse(card_date);
        } catch (
                ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 7);
        if (endDate.before(c.getTime())) {
            return true;
        }

        return false;
    }

    /**
     * Same rule as the seven-day check with a three-day cutoff: at day T 10:00, T+3 returns true
     * and T+4 returns false.
     */
    public static boolean isBeforeThreeDaysFromNow(String card_date) {
        if (TextUtils.isEmpty(card_date)) {
            return false;
        }

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date endDate = new Date();
        try {
            endDate = sdf.parse(card_date);
        } catch (
                ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 3);
        if (endDate.before(c.getTime())) {
            return true;
        }

        return false;
    }

    /**
     * Same rule with a fifteen-day cutoff: at day T 10:00, T+15 returns true and T+16 returns
     * false.
     */
    public static boolean isBeforeFifteenDaysFromNow(String card_date) {
        if (TextUtils.isEmpty(card_date)) {
            return false;
        }

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date endDate = new Date();
        try {
            endDate = sdf.parse(card_date);
        } catch (
                ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 15);
        if (endDate.before(c.getTime())) {
            return true;
        }

        return false;
    }

    /**
     * Every T becomes a space so ISO text fits the pattern. DateFormat.parse(String) stops after
     * the seconds and ignores whatever follows, such as fractions or a zone suffix. Returns true
     * when the moment lies strictly more than 90 days before now.
     */
    public static boolean isOlderThanNinetyDays(String card_date) {
        if (TextUtils.isEmpty(card_date)) {
            return false;
        }

        card_date = card_date.replace("T", " ");

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endDate = new Date();
        try {
            endDate = sdf.parse(card_date);
        } catch (
                ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -90);
        if (endDate.before(c.getTime())) {
            return true;
        }

        return false;
    }

    /**
     * Compares whole days in yyyyMMdd form. Equal dates return false because after() is strict,
     * and a null or empty argument also returns false.
     */
    public static boolean isFirstDateAfterSecond(String startDateStr, String endDateStr) {
        if (TextUtils.isEmpty(startDateStr) || TextUtils.isEmpty(endDateStr)) {
            return false;
        }

        DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date startDate = new Date();
        Date endDate = new Date();
        try {
            startDate = sdf.parse(startDateStr);
            endDate = sdf.parse(endDateStr);
        } catch (
                ParseException e) {
            e.printStackTrace();
        }

        if (startDate.after(endDate)) {
            return true;
        }

        return false;
    }

    /**
     * Turns an ISO-style local date-time into yyyy/MM/dd HH:mm, dropping the seconds; null or
     * empty input returns an empty string.
     */
    public static String formatIsoToSlashDateTime(String date) {
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        if (TextUtils.isEmpty(date)) {
            return "";
        }

        date = date.replace("T", " ");

        DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createdDate = new Date();
        try {
            createdDate = isoDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String date2 = sdf.format(createdDate);
        return date2;
    }

    /**
     * Gives the same output form, but the input is the 14-digit compact yyyyMMddHHmmss text.
     */
    public static String formatCompactToSlashDateTime(String date) {
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        if (TextUtils.isEmpty(date)) {
            return "";
        }

        date = date.replace("T", " ");

        DateFormat isoDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date createdDate = new Date();
        try {
            createdDate = isoDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String date2 = sdf.format(createdDate);
        return date2;
    }

    /**
     * Parses orgDate with the caller's pattern, formats it again with MONTH_YEAR_PATTERN in
     * Locale.TAIWAN and upper-cases the result. Null returns an empty string. Any failure returns
     * orgDate untouched, because the empty catch leaves date as it was.
     */
    public static String formatDateToUpper(String orgDate, String pattern) {
        if (orgDate == null) {
            return "";
        }

        DateFormat orgDateFormat = new SimpleDateFormat(pattern);
        DateFormat targetDateFormat = new SimpleDateFormat(GeneralUtils.MONTH_YEAR_PATTERN, Locale.TAIWAN);
        String date = orgDate;

        try {
            date = targetDateFormat.format(orgDateFormat.parse(date));
            date = date.toUpperCase();
        } catch (Exception e) {

        }
        return date;
    }

    /**
     * Like formatDateTaiwan, but both sides use Locale.US, so English month names stay in the
     * output; any failure returns originDate unchanged.
     */
    public static String reformatDate(String originDate, String originFormat, String displayFormat) {
        DateFormat originalFormat = new SimpleDateFormat(originFormat, Locale.US);
        DateFormat targetFormat = new SimpleDateFormat(displayFormat, Locale.US);

        String date = originDate;
        try {
            date = targetFormat.format(originalFormat.parse(date));
        } catch (Exception e2) {

        }

        return date;
    }

    /**
     * new Handler() binds to the calling thread's looper, so call this on a looper thread,
     * normally the main one. The posted task scrolls to 5 px below the view's bottom edge and then
     * focuses the view. That edge is measured within the view's parent when the task runs; null
     * arguments are skipped at that point.
     */
    public static void scrollToView(final NestedScrollView scrollView, final View view) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null && view != null) {
                    scrollView.scrollTo(0, view.getBottom() + 5);
                    view.requestFocus();
                }
            }
        });
    }

    /**
     * Takes everything after the first '?', or the whole string when there is none, since indexOf
     * gives -1 and substring(0) keeps it all. Pairs split on '&'. A pair with no '=' or an empty
     * key is skipped, the value runs from the first '=' to the end, and a repeated key keeps its
     * last value. Nothing is URL-decoded. Example: 'p?x=1&y=&=z&w' gives x=1 and y empty. A null
     * string throws inside the try and yields an empty map.
     */
    public static Map<String, String> parseQueryParams(String s) {
        Map<String, String> params = new HashMap<>();

        try {
            StringBuilder sb = new StringBuilder(s);
            int idx = sb.indexOf("?");
            String queryString = sb.toString().substring(idx + 1);

            if (!TextUtils.isEmpty(queryString)) {
                String[] keyValPairs = queryString.split("&");

                for (String s1 : keyValPairs) {
                    int e = s1.indexOf("=");
                    if (e > 0) {
                        params.put(s1.substring(0, e), s1.substring(e + 1));
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            LogUtil.trace();
        }

        return params;
    }

    /**
     * Delegates to ViewCompat.setElevation; the annotation only silences the lint check on
     * restricted APIs.
     */
    @SuppressLint("RestrictedApi")
    public static void setElevation(View v, float elevation) {
        ViewCompat.setElevation(v, elevation);
    }

    /**
     * Wraps the text in a font element with an unquoted color attribute. Neither argument is
     * escaped, so the caller must pass text that is already safe as markup.
     */
    public static String buildColoredHtml(String originalString, String color){
        return "<font color=" + color + ">" + originalString + "</font>";
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email handlers. The recipient goes in
     * both the URI and EXTRA_EMAIL, and subject and body are added only when non-empty. If nothing
     * can handle the intent, a confirm dialog is shown; it casts activity to BaseActivity, so
     * callers must pass one.
     */
    public static void sendEmail(Activity activity, String subject, String body, String clinicEmail) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));

        if (!TextUtils.isEmpty(clinicEmail)) {
            intent.putExtra(Intent.EXTRA_EMAIL, clinicEmail);
            intent.setData(Uri.parse("mailto:" + clinicEmail));
        }
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!TextUtils.isEmpty(body)) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        try {
            activity.startActivity(Intent.createChooser(intent, "Send email"));
        } catch (android.content.ActivityNotFoundException ex) {
            MessageDialogUtil.showConfirmDialog((BaseActivity) activity, null, activity.getString(R.string.share_email_not_support), ((BaseActivity) activity).getResources().getString(R.string.btn_cancel), null);
        }
    }

    /**
     * setPackage pins the intent to one app's package. When that app is absent, startActivity
     * throws ActivityNotFoundException and a long toast is shown instead.
     */
    public static void shareToWhatsApp(Activity activity, String url) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, url);
        try {
            activity.startActivity(whatsappIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(activity, activity.getString(R.string.share_whatsapp_not_install), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works like shareToWhatsApp but targets the LINE package. A missing app is reported with a
     * confirm dialog, which requires activity to be a BaseActivity.
     */
    public static void shareToLine(Activity activity, String url) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("jp.naver.line.android");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, url);
        try {
            activity.startActivity(whatsappIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            MessageDialogUtil.showConfirmDialog((BaseActivity) activity, null, activity.getString(R.string.share_line_not_install), ((BaseActivity) activity).getResources().getString(R.string.btn_cancel), null);
        }
    }

    /**
     * Lists the activities that accept a plain-text send and pins the intent to the first whose
     * lower-cased package name starts with the Facebook app's package prefix. With no match, it
     * opens the Facebook web sharer instead, appending url as is without encoding.
     */
    public static void shareToFacebook(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        boolean facebookAppFound = false;
        List<ResolveInfo> matches = activity.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                intent.setPackage(info.activityInfo.packageName);
                facebookAppFound = true;
                break;
            }
        }
        if (!facebookAppFound) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + url;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }

        activity.startActivity(intent);
    }

    /**
     * Only requests finalization and collection; the runtime may ignore either request, so no
     * memory is guaranteed to be freed.
     */
    public static void forceGc(){
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Opens the link with ACTION_VIEW only when it starts with http or https, checked
     * case-sensitively. Any other text, an upper-case scheme included, does nothing. url must not
     * be null.
     */
    public static void openUrl(Activity activity, String url){
        if(url.startsWith("https") || url.startsWith("http")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    /**
     * Current device time as 14 digits; Locale.US keeps the digits ASCII whatever the device
     * language.
     */
    public static String getCurrentDateString() {
        DateFormat format = new SimpleDateFormat(GeneralUtils.DATE_TIME_COMPACT_PATTERN, Locale.US);
        Date date = Calendar.getInstance().getTime();
        return format.format(date);
    }

    /**
     * onCreateActionMode returns false, so the selection toolbar with cut, copy and paste never
     * starts for this field.
     */
    public static void disableActionMode(EditText editText) {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /** Reads the display's size once at launch: screenWidth, screenHeight and their ratio. */
    public static void init() {
        android.util.DisplayMetrics metrics = StarbucksApplication.getInstance().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        ratio = screenWidth == 0 ? 0.0f : (float) screenHeight / screenWidth;
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /** This installation's id: the saved one, else a new random one. */
    public static String getInstallationId() {
        // A generated id is not stored here, so until something saves one, each call returns a
        // different random UUID.
        String saved = SharedPreferencesHelper.getInstance().getSavedInstallationId();
        return saved != null ? saved : java.util.UUID.randomUUID().toString();
    }

    /**
     * True when either the GPS or the network location provider is on; a missing LocationManager
     * gives false.
     */
    public static boolean isLocationEnabled(Context context) {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
    }

    /** Text shared through the apps that take plain text. */
    public static void shareText(Activity activity, String text) {
        // A null title leaves the chooser with the system's default title.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Decrypts an AES/CBC Base64 value with the given key and IV. */
    public static String decrypt(String value, String key, String iv) {
        // Mind the argument order: AESCore.decrypt takes the key first, then the value, then the
        // IV.
        return com.jaldara.tw.tools.AESCore.decrypt(key, value, iv);
    }

    /** An account is an email address or a mobile number (09 and eight digits). */
    public static boolean isValidAccount(String account) {
        return isValidEmail(account) || (account != null && account.matches("09\\d{8}"));
    }

    /** Sign-in fields take no spaces or line breaks, typed or pasted. */
    public static void setInputFilter(EditText editText) {
        // setFilters replaces any filters already on the field, such as a length limit. Returning
        // null accepts the inserted text as is; otherwise the copy with whitespace stripped is
        // inserted, so pasting 'ab c' plus a newline inserts 'abc'.
        editText.setFilters(new android.text.InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    String text = source.subSequence(start, end).toString();
                    String kept = text.replaceAll("\\s", "");
                    return kept.equals(text) ? null : kept;
                }});
    }

    /** Whole days from today to the date (yyyy-MM-dd, time ignored); null when it does not parse. */
    private static Long daysFromToday(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        DateFormat sdf = new SimpleDateFormat(DATE_PATTERN_DASHED, Locale.US);
        try {
            // Slashes become dashes, so yyyy/MM/dd input is accepted as well.
            Date day = sdf.parse(date.replace("/", "-"));
            // Formatting now and parsing it back gives today's midnight in the device zone, so
            // both dates are compared from the start of their days.
            Date today = sdf.parse(sdf.format(new Date()));
            // Dividing by one day's milliseconds and rounding absorbs 23- or 25-hour days at
            // daylight-saving changes: two days ahead gives 2, and yesterday gives -1.
            return Math.round((day.getTime() - today.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Exactly zero days from today; empty or unparseable text gives false.
     */
    public static boolean isToday(String date) {
        Long days = daysFromToday(date);
        return days != null && days == 0;
    }

    /**
     * Exactly one day ahead of today.
     */
    public static boolean isTomorrow(String date) {
        Long days = daysFromToday(date);
        return days != null && days == 1;
    }

    /**
     * Any day before today; false when the date does not parse.
     */
    public static boolean isBeforeToday(String date) {
        Long days = daysFromToday(date);
        return days != null && days < 0;
    }

    /** Today or one of the next six days. */
    public static boolean isWithinWeek(String date) {
        Long days = daysFromToday(date);
        return days != null && days >= 0 && days < 7;
    }

    /** True when today (yyyyMMdd) is past the due date (MM/dd/yyyy); false when either does not parse. */
    public static boolean isOverdue(String today, String dueDate) {
        try {
            Date now = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(today);
            Date due = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(dueDate);
            // after() is strict, so on the due day itself the result is false and overdue starts
            // the next day; null arguments land in the catch and give false.
            return now.after(due);
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** The last four digits of the saved default card (else the first saved card); null with no card saved. */
    public static String getLast4DigitsOfCardNumber() {
        java.util.ArrayList<com.jaldara.tw.net.result.QueryCardListResult.SBKCard> cards =
                SharedPreferencesHelper.getInstance().getCardList(StarbucksApplication.getAppContext());
        if (cards == null || cards.isEmpty()) {
            return null;
        }
        com.jaldara.tw.net.result.QueryCardListResult.SBKCard card = cards.get(0);
        // A card whose default flag is Y, in any case, replaces the first card; only the first
        // such card is used.
        for (com.jaldara.tw.net.result.QueryCardListResult.SBKCard c : cards) {
            if ("Y".equalsIgnoreCase(c.getDefaultCard())) {
                card = c;
                break;
            }
        }
        String cardNo = card.getCardNo();
        if (cardNo == null || cardNo.length() < 4) {
            return null;
        }
        // e.g. '1234567812345678' gives '5678'; a number shorter than four characters already
        // returned null above.
        return cardNo.substring(cardNo.length() - 4);
    }
}
