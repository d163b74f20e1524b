package com.jaldara.tw.items;

import android.view.View;

public class TopExpandViewItem {
    /**
     * -1 marks a height not yet set; items start expandable and collapsed.
     */
    public int collapsedHeight = -1;
    public int expandedHeight = -1;
    public boolean expandable = true;
    public boolean expanded = false;
    public String collapseText;
    public String expandText;
    public View.OnClickListener onExpandClickListener;
    public View.OnClickListener onCollapseClickListener;
    /** The header's title, its back button's listener, and whether that button shows. */
    public String title;
    public View.OnClickListener backClickListener;
    public boolean showBack;
    /** A second line under the title, an icon at the end, and the header's actions. */
    public String subTitle;
    public int iconResId;
    public ActionListener clickListener;

    public interface ActionListener {
        void onClickLeft();

        void onClickRight();

        void onGoTopClick();
    }
}
