package com.jaldara.tw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.jaldara.tw.backend.BackendStandIn;
import com.jaldara.tw.firebase.MyFirebaseMessagingService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the app's host here. Not a test (its name is outside surefire's default includes);
 * README "Start" runs it:
 * mvn -B -ntp test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false [-Dsteps=file]
 * It starts the backend stand-in, points the app at it (jaldara.api.host), launches the manifest's
 * launcher activity inside the application class (the user allows every permission the app asks
 * for, at any step; the device has a GPS fix in Taipei), follows the activities it starts, and runs
 * the steps file, on a small phone's screen (360 x 740 dp): "tap NAME" (a view by id name, else by shown text, its line
 * breaks as spaces; of those shown, in the top-most window that has one, the one drawn last that is on
 * screen once scrolled into view; pressed for its click as by a finger; a list row is clicked as the
 * list's item; one with no visible rectangle is not tapped: "not on screen: NAME", nor one that another view
 * is drawn over at its middle: "covered: NAME by ..."), "type NAME TEXT"
 * (focuses the field as a tap does, then types), "back", "wait [ms]" (runs the main looper, in real time too), "link URL" (a link tapped in
 * another app), "push key=value ..." (a push message, then the notification it posted tapped). After each
 * step it prints the visible texts, writes target/start/step-NN.png and prints the faults of the top-most
 * window ("fault: ...", see faults; with -Dviews=true each view's size and place).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp")
public class AppHost {

    private static BackendStandIn backend;
    /** The step being run (for what report tells). */
    protected String step = "launch";
    private Activity current;
    private ActivityController<? extends Activity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn(0);
        backend.start();
        String base = backend.baseUrl();
        System.setProperty("jaldara.api.host", base.endsWith("/") ? base.substring(0, base.length() - 1) : base);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // The device is in Taipei: its clock in Taiwan time (as the backend's), its GPS on with a fix
        // near the seeded stores.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Taipei"));
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0330);
        here.setLongitude(121.5654);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        current = start(launch);
        show(0, "launch " + launch.getComponent().getClassName());

        int n = 0;
        for (String line : Files.readAllLines(steps().toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            step = line;
            step(line);
            show(++n, line);
        }
    }

    /** The steps file: -Dsteps, else the example. */
    protected File steps() {
        return new File(System.getProperty("steps", "src/test/resources/start-steps.txt"));
    }

    /** What a user could not do or see on a screen (a tap that found nothing, a fault of the window): printed. */
    protected void report(String fault) {
        System.out.println(fault);
    }

    private void step(String line) throws InterruptedException {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "tap": {
                View view = find(line.substring(4).trim());
                if (view != null && !onScreen(view)) {
                    report("not on screen: " + line.substring(4).trim());
                    break;
                }
                View over = view == null ? null : coveredBy(view);
                if (over != null) {
                    report("covered: " + line.substring(4).trim() + " by " + name(over));
                    break;
                }
                while (view != null && !view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (view == null) {
                    report("no view " + line.substring(4).trim());
                } else if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                    // a row of a list: the list takes the tap as a click on that item
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    // a finger presses the view for its click (code may check isPressed)
                    view.setPressed(true);
                    view.performClick();
                    view.setPressed(false);
                }
                break;
            }
            case "type": {
                View view = find(parts[1]);
                if (view != null && !onScreen(view)) {
                    report("not on screen: " + parts[1]);
                } else if (view instanceof EditText) {
                    // a user's tap focuses the field (Robolectric's activity keeps its own focused view)
                    view.requestFocus();
                    shadowOf(current).setCurrentFocus(view);
                    ((EditText) view).setText(parts.length > 2 ? parts[2] : "");
                } else {
                    report("no field " + parts[1]);
                }
                break;
            }
            case "back": {
                // the key goes to the focused window: the top-most dialog of this activity, else the activity
                Dialog top = null;
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    Context context = dialog.getContext();
                    while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (dialog.isShowing() && context == current) {
                        top = dialog;
                    }
                }
                if (top != null) {
                    top.onBackPressed();
                } else {
                    current.onBackPressed();
                }
                break;
            }
            case "wait":
                // the main looper's clock and the real one both run on (answers from the network arrive meanwhile)
                for (long left = parts.length > 1 ? Long.parseLong(parts[1]) : 0; left > 0; left -= 50) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
                    Thread.sleep(Math.min(50, left));
                    follow(); // an activity started meanwhile runs for the rest of the wait
                }
                break;
            case "link": {
                Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])).addCategory(Intent.CATEGORY_BROWSABLE);
                List<ResolveInfo> found = current.getPackageManager().queryIntentActivities(link, 0);
                if (found.isEmpty()) {
                    System.out.println("no app takes " + parts[1]);
                } else {
                    current = start(link.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
                }
                break;
            }
            case "push": {
                Bundle data = new Bundle();
                for (String pair : line.substring(4).trim().split("\\s+")) {
                    data.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                NotificationManager notifications = (NotificationManager) current.getSystemService(Context.NOTIFICATION_SERVICE);
                List<Notification> before = shadowOf(notifications).getAllNotifications();
                Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
                List<Notification> posted = shadowOf(notifications).getAllNotifications();
                posted.removeAll(before); // the one this message posted (its id is random)
                if (posted.isEmpty()) {
                    System.out.println("no notification posted");
                } else {
                    Notification notification = posted.get(0);
                    System.out.println("notification tapped: " + shadowOf(notification).getContentText());
                    current = start(shadowOf(notification.contentIntent).getSavedIntent());
                }
                break;
            }
            default:
                System.out.println("unknown step " + line);
        }
        ShadowLooper.idleMainLooper();
        follow();
    }

    /** The user allows what the permission dialog asks; closing the dialog resumes the activity. */
    private void allow() {
        ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
        System.out.println("permission asked and allowed: " + String.join(", ", asked.requestedPermissions));
        shadowOf(current.getApplication()).grantPermissions(asked.requestedPermissions);
        current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Launches what the current activity started, as Android would. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                allow();
                continue;
            }
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(current.getPackageName())) {
                System.out.println("outside the app: " + next);
                continue;
            }
            current = start(next);
        }
    }

    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent).setup();
            current = controller.get();
            ShadowLooper.idleMainLooper();
            follow();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The windows from the top: the dialogs, the last shown first, then the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        roots.add(current.getWindow().getDecorView());
        return roots;
    }

    /**
     * What a user can touch: of the shown views with that id (else that text), in the top-most
     * window that has one, the one drawn last (stacked screens are drawn bottom first) that is on
     * screen, once scrolled into view; else the one drawn last (not on screen).
     */
    private View find(String name) {
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            if (id != 0) {
                findLast(root, v -> v.getId() == id, found);
            }
            if (found.isEmpty()) {
                // a text on several lines is named with spaces for its line breaks
                findLast(root, v -> v instanceof TextView && name.equals(((TextView) v).getText().toString().replace('\n', ' ')), found);
            }
            for (View view : found) {
                if (onScreen(view)) {
                    return view;
                }
            }
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    /** The shown views that match, the one drawn last first. */
    private static void findLast(View view, java.util.function.Predicate<View> match, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                findLast(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
        if (match.test(view)) {
            found.add(view);
        }
    }

    /**
     * Whether a finger can reach the view: scrolled into view as a user scrolls (its lists and
     * scroll views), some of it is then visible on screen (a pager's page not shown is not).
     */
    public static boolean onScreen(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        return view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof com.google.android.material.appbar.CollapsingToolbarLayout) {
            // a collapsing bar draws its title itself
            com.google.android.material.appbar.CollapsingToolbarLayout bar = (com.google.android.material.appbar.CollapsingToolbarLayout) view;
            if (bar.isTitleEnabled() && !android.text.TextUtils.isEmpty(bar.getTitle())) {
                out.add(bar.getTitle().toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void show(int n, String step) throws Exception {
        String screen = current.getClass().getSimpleName();
        if (current instanceof androidx.fragment.app.FragmentActivity) {
            for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                screen += fragment.isVisible() ? " " + fragment.getClass().getSimpleName() : "";
            }
        }
        System.out.println("=== " + n + ": " + step + "  [" + screen + "]");
        List<View> roots = roots();
        for (View root : roots) {
            List<String> out = new ArrayList<>();
            texts(root, out);
            for (String text : out) {
                System.out.println("  " + text);
            }
        }
        View root = roots.get(0);
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, String.format("step-%02d.png", n));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  -> " + png.getPath());
        }
        for (String fault : faults(root)) {
            report("  fault: " + fault); // of the top-most window, the one a user touches
        }
    }

    /**
     * The window's shown controls, texts and images that a user cannot use: 0 px, off screen once
     * scrolled into view, covered at their middle by another view, a control with no word or shape,
     * a text in the colour of what lies under it. With -Dviews=true each view's size and place is printed.
     */
    public static List<String> faults(View window) {
        List<View> shown = new ArrayList<>();
        drawn(window, shown);
        List<String> faults = new ArrayList<>();
        for (View view : Boolean.getBoolean("views") ? shown : new ArrayList<View>()) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            System.out.println("    " + name(view) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]);
        }
        // the look scrolls views into sight: the lists and scroll views are put back as they were after it
        java.util.Map<View, Object> scrolls = new java.util.HashMap<>();
        for (View view : shown) {
            if (view instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) view).getLayoutManager() != null) {
                scrolls.put(view, ((androidx.recyclerview.widget.RecyclerView) view).getLayoutManager().onSaveInstanceState());
            } else {
                scrolls.put(view, new int[] {view.getScrollX(), view.getScrollY()});
            }
        }
        for (View view : shown) {
            if (!within(view, window) || !view.isShown()) {
                continue; // gone meanwhile (a screen that was on its way out)
            }
            boolean control = view.hasOnClickListeners() || view instanceof EditText;
            boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
            if (!control && !text && !(view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null)
                    || onHiddenPage(view) || (view instanceof androidx.recyclerview.widget.RecyclerView || view instanceof AdapterView)
                    && ((ViewGroup) view).getChildCount() == 0) {
                continue; // nothing to see or touch (an empty list among them)
            }
            if ((view.getWidth() == 0 || view.getHeight() == 0) && !(view instanceof ViewGroup && !marked(view))) {
                faults.add("0 px: " + name(view) + " " + view.getWidth() + "x" + view.getHeight());
                continue;
            }
            if (!onScreen(view)) {
                faults.add("off screen: " + name(view));
                continue;
            }
            if (!within(view, window)) {
                continue;
            }
            android.graphics.Rect seen = new android.graphics.Rect();
            view.getGlobalVisibleRect(seen);
            View top = coveredBy(view);
            android.graphics.Rect over = new android.graphics.Rect();
            if (top != null && top.getGlobalVisibleRect(over) && over.intersect(seen)
                    && over.width() * over.height() * 2 < seen.width() * seen.height()) {
                top = null; // a badge on an icon: most of it shows
            }
            // a control under any view that takes the touch; a text or an image under one that shows something
            if (top != null && !underScreen(view, top) && (control || shows(top))) {
                faults.add("covered: " + name(view) + " by " + name(top));
            }
            if (control && !marked(view)) {
                faults.add("no word or shape: " + name(view));
            }
            if (text && contrast(((TextView) view).getCurrentTextColor(), under(view)) < 1.5
                    && contrast(((TextView) view).getCurrentTextColor(), behind(window, view, seen)) < 1.5) {
                faults.add("in its background's colour: " + name(view));
            }
            if (text && cut((TextView) view)) {
                faults.add("cut: " + name(view) + " " + view.getWidth() + "x" + view.getHeight());
            }
        }
        scrolls.forEach((view, scroll) -> {
            if (scroll instanceof int[]) {
                view.scrollTo(((int[]) scroll)[0], ((int[]) scroll)[1]);
            } else if (scroll != null) {
                ((androidx.recyclerview.widget.RecyclerView) view).getLayoutManager().onRestoreInstanceState((android.os.Parcelable) scroll);
                view.requestLayout();
            }
        });
        ShadowLooper.idleMainLooper();
        return faults;
    }

    /** The shown views in drawing order (children after their parent, by Z then order). */
    private static void drawn(View view, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (View child : children) {
                drawn(child, out);
            }
        }
    }

    /** The view drawn last at that point of the screen that shows something or takes a touch. */
    private static View topAt(View window, int x, int y) {
        List<View> shown = new ArrayList<>();
        drawn(window, shown);
        android.graphics.Rect rect = new android.graphics.Rect();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i);
            if ((shows(view) || view.isClickable()) && view.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
                return view;
            }
        }
        return null;
    }

    /** The view itself draws something: a background, a text or an image. */
    private static boolean shows(View view) {
        return view.getBackground() != null || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null;
    }

    private static boolean within(View view, View ancestor) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** What a finger meets at the middle of the view, if another view than it (or one of its own) is drawn there. */
    private static View coveredBy(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        view.getGlobalVisibleRect(seen);
        View top = topAt(view.getRootView(), seen.centerX(), seen.centerY());
        return top == null || within(top, view) || within(view, top) ? null : top;
    }

    /** The view lies in one screen (a fragment's view) and the other in another stacked on it. */
    private static boolean underScreen(View view, View top) {
        View mine = screenOf(view);
        View its = screenOf(top);
        return mine != null && its != null && !within(top, mine) && !within(view, its);
    }

    private static View screenOf(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getTag(androidx.fragment.R.id.fragment_container_view_tag) != null) {
                return at;
            }
        }
        return null;
    }

    /** A view on a pager's page that the pager does not show: a swipe brings it, no fault. */
    private static boolean onHiddenPage(View view) {
        for (View at = view; at.getParent() instanceof View; at = (View) at.getParent()) {
            if (at.getParent() instanceof androidx.viewpager.widget.ViewPager
                    && at.getLeft() != ((View) at.getParent()).getScrollX()) {
                return true;
            }
        }
        return false;
    }

    /** A control shows a word, an image or a shape of its own (or of a view inside it). */
    private static boolean marked(View view) {
        if (shows(view) || view instanceof TextView && ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i).isShown() && marked(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The colour under the view's middle: the nearest background, drawn (the window's at the bottom). */
    private static int under(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            android.graphics.drawable.Drawable background = at.getBackground();
            if (background != null && at.getWidth() > 0 && at.getHeight() > 0) {
                Bitmap drawn = Bitmap.createBitmap(at.getWidth(), at.getHeight(), Bitmap.Config.ARGB_8888);
                background.setBounds(0, 0, at.getWidth(), at.getHeight());
                background.draw(new Canvas(drawn));
                int[] mine = new int[2];
                int[] its = new int[2];
                view.getLocationOnScreen(mine);
                at.getLocationOnScreen(its);
                int pixel = drawn.getPixel(Math.max(0, Math.min(at.getWidth() - 1, mine[0] - its[0] + view.getWidth() / 2)),
                        Math.max(0, Math.min(at.getHeight() - 1, mine[1] - its[1] + view.getHeight() / 2)));
                if (android.graphics.Color.alpha(pixel) > 128) {
                    return pixel;
                }
            }
        }
        return android.graphics.Color.WHITE;
    }

    /** The colour most of the window shows where the view stands, drawn without the view. */
    private static int behind(View window, View view, android.graphics.Rect seen) {
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        float alpha = view.getAlpha();
        view.setAlpha(0);
        window.draw(new Canvas(drawn));
        view.setAlpha(alpha);
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        int most = android.graphics.Color.WHITE;
        for (int x = Math.max(0, seen.left); x < Math.min(drawn.getWidth(), seen.right); x++) {
            for (int y = Math.max(0, seen.top); y < Math.min(drawn.getHeight(), seen.bottom); y++) {
                int pixel = drawn.getPixel(x, y);
                if (counts.merge(pixel, 1, Integer::sum) > counts.getOrDefault(most, 0)) {
                    most = pixel;
                }
            }
        }
        return most;
    }

    /** A text that its view cannot hold (wider than a single line allows, or taller), and that it does not ellipsize. */
    private static boolean cut(TextView view) {
        android.text.Layout layout = view.getLayout();
        if (layout == null || view.getEllipsize() != null) {
            return false;
        }
        int wide = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        int high = view.getHeight() - view.getExtendedPaddingTop() - view.getExtendedPaddingBottom();
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getLineWidth(line) > wide + 1) {
                return true;
            }
        }
        return layout.getHeight() > high + 1 && !(view instanceof EditText);
    }

    private static double contrast(int a, int b) {
        double one = android.graphics.Color.luminance(a) + 0.05;
        double two = android.graphics.Color.luminance(b) + 0.05;
        return Math.max(one, two) / Math.min(one, two);
    }

    private static String name(View view) {
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += " " + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                name += " " + Integer.toHexString(view.getId());
            }
        }
        return view instanceof TextView && ((TextView) view).getText().length() > 0
                ? name + " \"" + ((TextView) view).getText().toString().replace('\n', ' ') + "\"" : name;
    }
}
