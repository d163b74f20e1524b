/*
 * A recycler view whose height is capped at 290dp on every measure pass, converted to pixels
 * through GeneralUtils.dpToPx.
 */
package com.jaldara.tw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.util.GeneralUtils;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Cap the height at 290dp; the incoming height spec is ignored
        int maxHieghtDp = 290;
        // AT_MOST lets the view measure shorter than the cap when its content needs less, but
        // never taller, so longer content has to scroll inside it.
        int maxHeightSpec = View.MeasureSpec.makeMeasureSpec(GeneralUtils.dpToPx(maxHieghtDp), View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, maxHeightSpec);
    }
}
