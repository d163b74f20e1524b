/*
 * Turns taps on sticky RecyclerView headers into header-click callbacks with the header's id.
 * While headerClickListener is set, each intercepted event first goes to a GestureDetector whose
 * SingleTapDetector finds the tapped header through the decoration's findHeaderIndex. It then
 * looks up that position's header id in the adapter and calls onHeaderClick. A down event landing
 * on a header is also intercepted, so the RecyclerView treats the gesture as this listener's. The
 * adapter must implement StickyRecyclerHeadersAdapter, or a tap on a header throws
 * IllegalStateException.
 */
package com.jaldara.tw.adapter.customStickyHeader;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.adapter.CustomStickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

public class CustomStickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Public and settable at any time; while it is null, onInterceptTouchEvent claims no events
     * and the gesture detector is not fed.
     */
    public OnHeaderClickListener headerClickListener;
    final RecyclerView recyclerView;
    private final CustomStickyRecyclerHeadersDecoration decoration;
    private final GestureDetector gestureDetector;

    public CustomStickyRecyclerHeadersTouchListener(RecyclerView recyclerView, CustomStickyRecyclerHeadersDecoration decor) {
        // The detector is built before the other fields are assigned, but SingleTapDetector only
        // reads them when a tap is detected later.
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
        this.recyclerView = recyclerView;
        this.decoration = decor;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (headerClickListener != null) {
            // A true result means the detector's listener handled the event, for example a single
            // tap on a header or a double tap.
            if (gestureDetector.onTouchEvent(e)) {
                return true;
            }

            // Claiming the down event over a header keeps the touch from going to the item views
            // beneath it; findHeaderIndex returns -1 when no header is at that point.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                int header = decoration.findHeaderIndex((int) e.getX(), (int) e.getY());
                if (header != -1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Left empty, so events sent here after an intercept reach neither the detector nor the
     * callback.
     */
    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(long headerId);
    }

    class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {

        private CustomStickyRecyclerHeadersTouchListener touchListener;

        /**
         * Keeps a reference to the enclosing listener so the callback can reach its decoration,
         * RecyclerView and click listener.
         */
        private SingleTapDetector() {
            touchListener = CustomStickyRecyclerHeadersTouchListener.this;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The returned value serves as the adapter position for both getHeader and
            // getHeaderId, with -1 meaning the tap missed every header.
            int position = touchListener.decoration.findHeaderIndex((int) e.getX(), (int) e.getY());
            if (position != -1) {
                View headerView = touchListener.decoration.headerProvider.getHeader(touchListener.recyclerView, position);
                // Checked at tap time rather than in the constructor, so an unsuitable adapter
                // only fails when a header is tapped.
                if (touchListener.recyclerView.getAdapter() instanceof StickyRecyclerHeadersAdapter) {
                    @SuppressWarnings(value = "unchecked")
                    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> adapter = (StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>) touchListener.recyclerView.getAdapter();
                    long headerId = adapter.getHeaderId(position);
                    touchListener.headerClickListener.onHeaderClick(headerId);
                    // The tap is also passed to the header view, after the callback has run.
                    headerView.onTouchEvent(e);
                } else {
                    // Builds the error message from the simple names of the library listener and
                    // adapter types.
                    String simpleName = StickyRecyclerHeadersTouchListener.class.getSimpleName();
                    StringBuilder builder = new StringBuilder("A RecyclerView with ").append(simpleName).append(" requires a ");
                    String simpleName2 = StickyRecyclerHeadersAdapter.class.getSimpleName();
                    builder.append(simpleName2);
                    throw new IllegalStateException(builder.toString());
                }
                return true;
            }
            return false;
        }

        // Double taps are consumed so they are not handled as header clicks.
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }
}
