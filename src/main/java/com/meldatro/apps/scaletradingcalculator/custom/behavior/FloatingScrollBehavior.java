package com.meldatro.apps.scaletradingcalculator.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingScrollBehavior extends FloatingActionButton.Behavior {

    public FloatingScrollBehavior() {
        super();
    }

    public FloatingScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child,
                                          View dependency) {
        // Delegates unchanged to the default behavior.
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * 스크롤 방향에 따른 floating button 표시 구분 함수
     * dyConsumed > 0 (= 아래로 스크롤시)
     * dyConsumed < 0 일때 (= 위로 스크롤시)
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               FloatingActionButton child,
                               View target, int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // The 5 px threshold ignores small movements, so the button does not flicker on jitter.
        // The visibility check avoids starting a hide that is already done.
        if (dyConsumed > 5 && child.getVisibility() == View.VISIBLE) {
            // The listener sets INVISIBLE after the hide callback. The else branch tests for "not
            // VISIBLE", so this state is what lets the button be shown again.
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < -5 && child.getVisibility() != View.VISIBLE) {
            child.show(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onShown(FloatingActionButton fab) {
                    super.onShown(fab);
                    fab.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Called when a descendant of the CoordinatorLayout attempts to initiate a nested scroll.
     * This function gets called before {@link #onNestedScroll(CoordinatorLayout, FloatingActionButton, View, int, int, int, int, int)}
     *
     * @param coordinatorLayout the CoordinatorLayout parent of the view this Behavior is associated with
     * @param child             the child view of the CoordinatorLayout this Behavior is associated with
     * @param directTargetChild the child view of the CoordinatorLayout that either is or contains the target of the nested scroll operation
     * @param target            the descendant view of the CoordinatorLayout initiating the nested scroll
     * @param nestedScrollAxes  the axes that this nested scroll applies to (vertical: ViewCompat.SCROLL_AXIS_VERTICAL)
     * @param type              the type of input which cause this scroll event
     * @return true if the Behavior is interested in this lifecycle
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Returning true for every vertical scroll makes onNestedScroll receive vertical scrolls
        // even when the default behavior would decline them.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
