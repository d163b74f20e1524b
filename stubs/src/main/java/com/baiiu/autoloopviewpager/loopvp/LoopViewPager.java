package com.baiiu.autoloopviewpager.loopvp;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AutoLoopViewPager's LoopViewPager (not served by Maven Central), written from the
 * app's callers: a ViewPager that pages round in a loop. The app's adapter is wrapped so that its
 * pages repeat many rounds over, each page standing for (page % count) of the app's adapter; the
 * pager starts and, when it comes to rest near either end, resumes in the middle. Page listeners
 * added to it hear the app adapter's positions.
 */
public class LoopViewPager extends ViewPager {

    private static final int ROUNDS = 400;

    private LoopAdapter loopAdapter;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageScrolled(realPosition(position), offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    recentre();
                }
                for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        recentre();
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    private int realCount() {
        return loopAdapter == null ? 0 : loopAdapter.adapter.getCount();
    }

    private int realPosition(int position) {
        int count = realCount();
        return count == 0 ? position : position % count;
    }

    /** Moves, without animation, to the same page in the middle round when near either end. */
    private void recentre() {
        int count = realCount();
        int current = getCurrentItem();
        if (count > 1 && (current < count || current >= count * (ROUNDS - 1))) {
            setCurrentItem(count * (ROUNDS / 2) + current % count, false);
        }
    }

    /** Repeats the app's adapter's pages ROUNDS times over. */
    private class LoopAdapter extends PagerAdapter {
        final PagerAdapter adapter;

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    if (loopAdapter == LoopAdapter.this) {
                        notifyDataSetChanged();
                        recentre();
                    }
                }
            });
        }

        @Override
        public int getCount() {
            int count = adapter.getCount();
            return count > 1 ? count * ROUNDS : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, realPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object) == POSITION_NONE ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, realPosition(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(realPosition(position));
        }
    }
}
