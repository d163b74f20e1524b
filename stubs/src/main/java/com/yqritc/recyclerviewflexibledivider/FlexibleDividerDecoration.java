package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for RecyclerView-FlexibleDivider's FlexibleDividerDecoration (not served by Maven
 * Central), written from the app's callers: a solid divider of one colour and size between the
 * items of a list, none after the last. Subclasses say where it goes.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 2;

    protected final Paint paint = new Paint();
    protected final int size;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    /** The divider's rectangle below or beside the given child. */
    protected abstract void dividerBounds(Rect bounds, RecyclerView parent, View child);

    /** Makes room for the divider after an item. */
    protected abstract void setOffset(Rect outRect, int size);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLast(parent, parent.getChildAdapterPosition(view))) {
            setOffset(outRect, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isLast(parent, position)) {
                continue;
            }
            dividerBounds(bounds, parent, child);
            c.drawRect(bounds, paint);
        }
    }

    private static boolean isLast(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        /**
         * With no color set the paint stays 0, a transparent divider; the library's Builder
         * instead falls back to the theme's android:listDivider drawable.
         */
        private int color;
        private int size = DEFAULT_SIZE;

        public Builder(Context context) {
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }
    }
}
