/*
 * A relative layout that always measures as a square whose side is the smaller of the two offered
 * sizes.
 */
package com.jaldara.tw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class DynamicSquareLayout extends RelativeLayout {

    public DynamicSquareLayout(Context context) {
        super(context);
    }

    public DynamicSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are compared and the modes are ignored, so a spec offering a size of 0
        // gives a side of 0.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        if (width > height) {
            width = height;
        }

        // For example, an offer of 400 wide and 300 high gives a side of 300, and the children are
        // measured against an exact 300 by 300 box.
        int squareSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        super.onMeasure(squareSpec, squareSpec);

        //noinspection SuspiciousNameCombination
        setMeasuredDimension(width, width);
    }
}
