package com.meldatro.apps.scaletradingcalculator.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    @Override
    public void onNestedScroll(
            CoordinatorLayout coordinatorLayout,
            AppBarLayout abl,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type) {
        // The default behavior runs first, so the check below sees the offset after this scroll
        // step is applied.
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // 스크롤링 된 후 경계점을 벗어났을 때의 처리
        handleFlingEdge(dyUnconsumed, abl, target, type);
    }

    // Fling 도중에 경계점을 벗어났을 때 처리
    // 예를 들면 AppBarLayout이 collapse 됐을 때 해당 영역을 벗어나면 nested scroll을 종료한다.
    public final void handleFlingEdge(int dy, AppBarLayout abl, View target, int type) {
        // 터치가 아닌 스크롤 (fling)
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // The value of getTopAndBottomOffset() is compared with 0 and with minus the total scroll range. These are
            // the two ends the bar can reach.
            int currentOffset = getTopAndBottomOffset();
            // Moving up while at 0, or down while at the full negative range, means the bar cannot
            // move further that way.
            if ((dy < 0 && currentOffset == 0) || (dy > 0 && currentOffset == -abl.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        // Pre-scroll runs the same edge check, so a fling that starts at an edge is handled before
        // the child consumes anything.
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);

        // 스크롤링 되기 전 경계점을 벗어날 때의 처리
        handleFlingEdge(dy, abl, target, type);
    }

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
       super(context, attrs);
    }
}
