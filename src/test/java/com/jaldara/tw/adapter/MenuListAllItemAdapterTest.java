package com.jaldara.tw.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridTopOffsetItemDecoration;
import com.jaldara.tw.R;
import com.jaldara.tw.net.result.CakesResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu's "all items" list: its first row keeps the page padding above it, the others none. */
@RunWith(RobolectricTestRunner.class)
public class MenuListAllItemAdapterTest {

    @Test
    public void firstRowIsPaddedFromTheTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        // One span with orientation 1 (vertical) puts each item in its own row, so child 1 is the
        // second row.
        list.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        MenuListAllItemAdapter adapter = new MenuListAllItemAdapter(activity, false);
        for (String name : new String[] {"Cheesecake", "Brownie", "Scone"}) {
            CakesResult cake = new CakesResult();
            cake.cakeNameCht = name;
            adapter.cakes.add(cake);
        }
        adapter.imageSize = 200;
        int padding = (int) activity.getResources().getDimension(R.dimen.page_padding);
        list.addItemDecoration(new GridTopOffsetItemDecoration(padding));
        list.setAdapter(adapter);
        // The list is measured and laid out so that getChildAt finds the first two rows below.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);

        Rect first = new Rect();
        Rect second = new Rect();
        // These are the offsets the decorations give each laid-out child. Only the first row gets
        // the padding on top.
        list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(0), first);
        list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(1), second);
        assertEquals(padding, first.top);
        assertEquals(0, second.top);
    }
}
