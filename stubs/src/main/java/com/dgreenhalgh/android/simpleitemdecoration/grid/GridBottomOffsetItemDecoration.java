package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for simple-item-decoration's GridBottomOffsetItemDecoration (not served by Maven
 * Central), written from the app's callers: space below the last row of a grid of the given
 * number of columns, so that row can scroll clear of what covers the list's bottom.
 */
public class GridBottomOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;
    private final int columns;

    public GridBottomOffsetItemDecoration(int offset, int columns) {
        this.offset = offset;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        int lastRow = count % columns == 0 ? columns : count % columns;
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position >= count - lastRow) {
            outRect.bottom = offset;
        }
    }
}
