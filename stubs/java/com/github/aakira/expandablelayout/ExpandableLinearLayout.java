// Stand-in for aakira's expandable-layout ExpandableLinearLayout (not served here): a LinearLayout
// that shows its content when expanded and hides it when collapsed, without the animation. It
// starts expanded unless the layout gives it android:visibility="gone".
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }
}
