package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
        int columns = 1;
        if (manager instanceof GridLayoutManager) {
            columns = ((GridLayoutManager) manager).getSpanCount();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            columns = ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < columns) {
            outRect.top = offset;
        }
    }
}
