/*
 * Draws sticky section headers over a RecyclerView using the sticky-headers library's helpers.
 * getItemOffsets reserves space before each item that starts a new header; the space is the
 * header's size plus its margins. onDrawOver draws a header for each visible child that starts a
 * section or has a stuck header, and records the drawn bounds in headerRects by adapter position.
 * findHeaderIndex reads those recorded bounds to map a touch point to a header position, so it
 * only reflects what the latest draw pass stored.
 */
package com.jaldara.tw.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.HeaderPositionCalculator;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.caching.HeaderProvider;
import com.timehop.stickyheadersrecyclerview.caching.HeaderViewCache;
import com.timehop.stickyheadersrecyclerview.calculation.DimensionCalculator;
import com.timehop.stickyheadersrecyclerview.rendering.HeaderRenderer;
import com.timehop.stickyheadersrecyclerview.util.LinearLayoutOrientationProvider;
import com.timehop.stickyheadersrecyclerview.util.OrientationProvider;

public class CustomStickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    private final DimensionCalculator dimensionCalculator;
    private final HeaderPositionCalculator headerPositionCalculator;
    private final OrientationProvider orientationProvider;
    public final HeaderProvider headerProvider;
    private final HeaderRenderer headerRenderer;
    /**
     * Keyed by adapter position. Each draw updates an entry's Rect in place, and this class never
     * removes entries, so bounds stay for positions that have scrolled out of view.
     */
    public final SparseArray<Rect> headerRects = new SparseArray();
    private final ItemVisibilityAdapter itemVisibilityAdapter;
    /**
     * Scratch Rect that getItemOffsets reuses for header margins, so no Rect is allocated per
     * item.
     */
    private final Rect margins = new Rect();


    /**
     * Links the public constructor to the full one. This step adds a HeaderRenderer and uses a
     * HeaderViewCache as the header provider. The next constructor builds the
     * HeaderPositionCalculator from those parts.
     */
    private CustomStickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider, DimensionCalculator dimensionCalculator, ItemVisibilityAdapter itemVisibilityAdapter) {
        this(adapter, orientationProvider, dimensionCalculator, new HeaderRenderer(orientationProvider), new HeaderViewCache(adapter, orientationProvider), itemVisibilityAdapter);
    }

    private CustomStickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter, HeaderRenderer headerRenderer, OrientationProvider orientationProvider, DimensionCalculator dimensionCalculator, HeaderProvider headerProvider, HeaderPositionCalculator headerPositionCalculator, ItemVisibilityAdapter itemVisibilityAdapter) {
        this.adapter = adapter;
        this.headerProvider = headerProvider;
        this.orientationProvider = orientationProvider;
        this.headerRenderer = headerRenderer;
        this.dimensionCalculator = dimensionCalculator;
        this.headerPositionCalculator = headerPositionCalculator;
        this.itemVisibilityAdapter = itemVisibilityAdapter;
    }

    private CustomStickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider, DimensionCalculator dimensionCalculator, HeaderRenderer headerRenderer, HeaderProvider headerProvider, ItemVisibilityAdapter itemVisibilityAdapter) {
        this(adapter, headerRenderer, orientationProvider, dimensionCalculator, headerProvider, new HeaderPositionCalculator(adapter, headerProvider, orientationProvider, dimensionCalculator), itemVisibilityAdapter);
    }

    /**
     * Defaults to a linear orientation provider and a default DimensionCalculator.
     * itemVisibilityAdapter may be null, and then findHeaderIndex treats every header as visible.
     */
    public CustomStickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter, ItemVisibilityAdapter itemVisibilityAdapter) {
        this(adapter, new LinearLayoutOrientationProvider(), new DimensionCalculator(), itemVisibilityAdapter);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // -1 means the view has no adapter position, for example while it is being removed; no
        // offset is reserved for it.
        int position = parent.getChildAdapterPosition(view);
        if (position != -1) {
            boolean reverseLayout = this.orientationProvider.isReverseLayout(parent);
            if (this.headerPositionCalculator.hasNewHeader(position, reverseLayout)) {
                View header = this.headerProvider.getHeader(parent, position);
                int headerOrientation = this.orientationProvider.getOrientation(parent);
                this.dimensionCalculator.initMargins(this.margins, header);
                // Orientation 1 means vertical, so the space goes above the item; otherwise it
                // goes to the left. For example, a 48px header with 8px top and bottom margins
                // reserves 64px above the item.
                if (headerOrientation == 1) {
                    outRect.top = header.getHeight() + this.margins.top + this.margins.bottom;
                } else {
                    outRect.left = header.getWidth() + this.margins.left + this.margins.right;
                }

            }
        }
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        // Nothing is drawn when no children are laid out or the adapter is empty.
        if (childCount > 0 && this.adapter.getItemCount() > 0) {

            for (int i = 0; i < childCount; ++i) {
                View itemView = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(itemView);
                if (position != -1) {
                    int orientation = this.orientationProvider.getOrientation(parent);
                    // The result of hasStickyHeader is stored in hasNewHeader. A header is drawn
                    // when that is true or when this position starts a new header.
                    boolean hasNewHeader = this.headerPositionCalculator.hasStickyHeader(itemView, orientation, position);
                    if (hasNewHeader || this.headerPositionCalculator.hasNewHeader(position, this.orientationProvider.isReverseLayout(parent))) {
                        View header = this.headerProvider.getHeader(parent, position);
                        // Reuses the Rect stored for this position so that click lookups can find
                        // it later.
                        Rect headerOffset = this.headerRects.get(position);
                        if (headerOffset == null) {
                            headerOffset = new Rect();
                            this.headerRects.put(position, headerOffset);
                        }

                        // Bounds must be set before drawing. The hasStickyHeader result is passed
                        // as the last argument.
                        this.headerPositionCalculator.initHeaderBounds(headerOffset, parent, header, itemView, hasNewHeader);
                        this.headerRenderer.drawHeader(parent, c, header, headerOffset);
                    }
                }
            }

        }
    }

    /**
     * Walks the recorded headers in ascending position order and returns the first one whose
     * bounds contain (x, y) and that itemVisibilityAdapter reports as visible. Returns -1 when
     * none matches.
     */
    public final int findHeaderIndex(int x, int y) {
        for (int it = 0; it < this.headerRects.size(); ++it) {
            if (this.headerRects.get(this.headerRects.keyAt(it)).contains(x, y)) {
                int headerIndex = this.headerRects.keyAt(it);
                boolean isItemHeaderIndex = this.itemVisibilityAdapter == null || this.itemVisibilityAdapter.isItemVisible(headerIndex);
                if (isItemHeaderIndex) {
                    return headerIndex;
                }
            }
        }
        return -1;
    }
}
