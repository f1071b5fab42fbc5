/*
 * Extends the app bar scrolling behavior so the scrolling child gets bottom padding equal to the
 * part of the app bar that is still visible. This keeps the child's bottom content reachable while
 * the app bar is expanded.
 */
package com.dravelor.recording.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {
    public AppBarLayout headerLayout;

    public FixScrollingBehavior() {
        super();
    }

    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Caches the first dependency it sees; the cast assumes that dependency is an
        // AppBarLayout.
        if (headerLayout == null) {
            headerLayout = (AppBarLayout) dependency;
        }
        boolean handled = super.onDependentViewChanged(parent, child, dependency);       // Let the ScrollingViewBehavior do the scrolling
        int newBottomPadding = getScrollOffset(headerLayout);

        boolean bottomPaddingChanged = newBottomPadding != child.getPaddingBottom();
        if (bottomPaddingChanged) {
            child.setPadding(
                    child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    newBottomPadding
            );
            child.requestLayout();
        }

        // Reports a change if the base class moved the child or the padding was updated.
        return bottomPaddingChanged || handled;
    }

    public final int getScrollOffset(AppBarLayout appBarLayout) {
        // Top is 0 when expanded and minus the scroll range when fully collapsed. For example, a
        // range of 200 gives padding 200 when expanded and 0 when collapsed.
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
