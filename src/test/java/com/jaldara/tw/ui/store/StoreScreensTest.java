package com.jaldara.tw.ui.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.backend.BackendStandIn;
import com.jaldara.tw.net.WebServiceModel;
import com.jaldara.tw.AppHost;
import com.jaldara.tw.ui.order.OrderChangePickupFragment;
import com.jaldara.tw.ui.order.OrderStoreSelectFragment;
import com.jaldara.tw.ui.order.OrderStoreSelectorSheetFragment;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The store locator pushed on MainActivity's fragment stack (as its one opener, the left-out
 * HomeV1Fragment$22, does), against the backend stand-in: the store list and map, a store's
 * details, keyword search; and, on a phone, the Order tab's store sheet, its list and the pick-up.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {
    private BackendStandIn server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears the helper's cached singleton so it is made again for this test's application,
        // not carried over from an earlier test in the same JVM.
        java.lang.reflect.Field instance = SharedPreferencesHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = new BackendStandIn(0);
        server.start();
        String base = server.baseUrl();
        WebServiceModel.apiHost = base.substring(0, base.length() - 1);
        // The device is in Taipei, its GPS on and location allowed.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0330);
        here.setLongitude(121.5654);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        // Built last: setup() takes the activity through create, start and resume, so the host,
        // permissions and location must already be in place.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // the Order tab's store and pick-up are process-wide: the next test starts with none chosen
        OrderUtil.storeInfo = null;
        OrderUtil.storeSelected = false;
        OrderUtil.pickupMethodType = OrderUtil.PickupMethodType.indoor;
        WebServiceModel.apiHost = "";
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 seconds of real time, while the looper's clock moves only 20 ms per
        // round.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // Runs main-looper work due within the next 20 ms of the paused clock, including
            // callbacks posted from other threads.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // A real sleep lets threads off the main looper make progress between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The screen of that type once it is up (its view made and resumed). */
    private <T extends Fragment> T shown(Class<T> type) {
        // Holds the match because the lambda cannot assign a local variable.
        AtomicReference<T> found = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once it has a view and is resumed; the first such one in
                // the manager's list is returned.
                if (type.isInstance(f) && f.getView() != null && f.isResumed()) {
                    found.set(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    private static void texts(View view, List<String> out) {
        // Hidden views, invisible or gone, add nothing, and neither do any of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so the joined string has no blank entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String screenText(Fragment screen) {
        List<String> out = new ArrayList<>();
        texts(screen.getView(), out);
        // Each view's text stays whole: ["Xinyi Square", "Taichung Park"] gives "Xinyi Square |
        // Taichung Park", so a contains() check spans two views only if it includes the separator.
        return String.join(" | ", out);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches only the whole text of one visible TextView; the first match in depth-first
        // order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text on that screen (its nearest clickable ancestor). */
    private static void tap(Fragment screen, String text) {
        AtomicReference<View> found = new AtomicReference<>();
        waitFor(() -> {
            found.set(findText(screen.getView(), text));
            return found.get() != null;
        });
        View view = found.get();
        // If no ancestor is clickable, the topmost view reached is the one clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private StoreMainFragment openStoreLocator() {
        activity.addFragment(new StoreMainFragment());
        return shown(StoreMainFragment.class);
    }

    @Test
    public void storeLocatorListsTheBackendsStores() {
        StoreMainFragment stores = openStoreLocator();
        // No location fix comes without Google Play services here: no nearby group, all stores in
        // the backend's order (the map shows play-services' own notice)
        View list = stores.getView().findViewById(2131297237);
        waitFor(() -> {
            List<String> rows = new ArrayList<>();
            texts(list, rows);
            // Passes only when the list's visible texts are exactly these three names, in this
            // order, and nothing else.
            return rows.equals(java.util.Arrays.asList("Xinyi Square", "Banqiao Drive-thru", "Taichung Park"));
        });
    }

    @Test
    public void storeDetailsShowTheAddressAndServices() {
        StoreMainFragment stores = openStoreLocator();
        waitFor(() -> screenText(stores).contains("Banqiao Drive-thru"));
        tap(stores, "Banqiao Drive-thru");
        waitFor(() -> stores.getView().findViewById(2131296994).getVisibility() == View.VISIBLE);
        stores.getView().findViewById(2131296742).performClick();
        StoreDetailsFragment details = shown(StoreDetailsFragment.class);
        // The address must be the text of a single view, since the join would put " | " between
        // separate ones.
        waitFor(() -> screenText(details).contains("New TaipeiBanqiaoNo. 88, Wenhua Rd, Banqiao Dist, New Taipei")
                && screenText(details).contains("Drive-thru") && screenText(details).contains("02-2960-0002"));
    }

    @Test
    public void keywordSearchFindsTheStore() {
        StoreMainFragment stores = openStoreLocator();
        waitFor(() -> screenText(stores).contains("Taichung Park"));
        stores.getView().findViewById(2131297206).performClick();
        StoreKeywordSearchFragment search = shown(StoreKeywordSearchFragment.class);
        ((TextView) search.getView().findViewById(R.id.search_et)).setText("taichung");
        waitFor(() -> screenText(search).contains("Taichung Park"));
        // Checked after the match appears, so it cannot pass merely because results had not loaded
        // yet.
        assertFalse(screenText(search).contains("Xinyi Square"));
        tap(search, "Taichung Park");
        StoreDetailsFragment details = shown(StoreDetailsFragment.class);
        waitFor(() -> screenText(details).contains("04-2220-0003"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void orderStoreScreensShowWhatAUserTapsOnAPhone() {
        // the store sheet pushed as its opener, the Order tab's store field, does
        activity.addFragment(new OrderStoreSelectorSheetFragment());
        OrderStoreSelectorSheetFragment sheet = shown(OrderStoreSelectorSheetFragment.class);
        waitFor(() -> screenText(sheet).contains("Banqiao Drive-thru"));
        View sheetView = sheet.getView();
        // the store row's details icon sits beside its name
        View row = (View) findText(sheetView, "Banqiao Drive-thru").getParent().getParent();
        assertTrue(AppHost.onScreen(sheetView.findViewById(R.id.filterButton)) && AppHost.onScreen(sheetView.findViewById(R.id.listButton))
                && AppHost.onScreen(row.findViewById(R.id.iconView)));
        sheetView.findViewById(R.id.listButton).performClick();
        View list = shown(OrderStoreSelectFragment.class).getView();
        assertTrue(AppHost.onScreen(list.findViewById(R.id.keywordSearchLayout)) && AppHost.onScreen(list.findViewById(R.id.btnConfirm)));
        // Back is expected to return to the sheet; shown() waits until it is resumed again.
        activity.onBackPressed();
        tap(shown(OrderStoreSelectorSheetFragment.class), "Banqiao Drive-thru");
        OrderChangePickupFragment pickup = shown(OrderChangePickupFragment.class);
        tap(pickup, "Outdoor pick-up");
        assertTrue(AppHost.onScreen(pickup.getView().findViewById(R.id.layout_pickup_point_select))
                && AppHost.onScreen(pickup.getView().findViewById(R.id.text_view_pick_up_time)));
    }
}
