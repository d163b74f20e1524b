package com.jaldara.tw.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.baiiu.autoloopviewpager.AutoLoopViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The image pager of the item detail and inbox detail screens: pages loop and move on their interval. */
@RunWith(RobolectricTestRunner.class)
public class LoopImagePageAdapterTest {

    @Test
    public void imagePagerMovesOnItsIntervalAndLoops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoLoopViewPager pager = new AutoLoopViewPager(activity);
        activity.setContentView(pager, new ViewGroup.LayoutParams(400, 300));
        LoopImagePageAdapter adapter = new LoopImagePageAdapter(activity);
        // Three pages are enough to show the wrap from the last page back to the first. The image
        // strings are never checked.
        adapter.imageUrls = new ArrayList<>(Arrays.asList(" ", " ", " "));
        final ArrayList<Integer> shown = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                shown.add(position);
            }
        });
        pager.setInterval(5000L);
        pager.startAutoScroll();
        pager.setAdapter(adapter);
        // Drops any selection made while the adapter was being set, so only timed moves are
        // counted.
        shown.clear();

        for (int i = 0; i < 4; i++) {
            // Each 5000 ms step matches the interval and gives one move, so four steps give 1, 2,
            // 0, 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        }
        // Three images: after the third comes the first again.
        assertEquals(Arrays.asList(1, 2, 0, 1), shown);

        // A page the pager shows is one the app's adapter made.
        View page = pager.getChildAt(0);
        assertSame(page, page.findViewById(com.jaldara.tw.R.id.image).getParent());

        pager.stopAutoScroll();
        // Two more intervals pass after the stop. No move may be added, so the count stays at 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(4, shown.size());
    }
}
