package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for simple-item-decoration's GridTopOffsetItemDecoration (not served by Maven Central),
 * written from the app's callers: space above the first row of a list or grid.
 */
public class GridTopOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public GridTopOffsetItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int columns = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < columns) {
            outRect.top = offset;
        }
    }
}
