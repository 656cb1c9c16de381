package jp.co.weltalin.android.weather.ui.detail.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class DayForecastConstraintLayout extends ConstraintLayout {
    public DayForecastConstraintLayout(Context context, AttributeSet attributeSet, int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attributeSet, 0);
    }

    public DayForecastConstraintLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public DayForecastConstraintLayout(Context context) {
        this(context, null, 6);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Parents clear the disallow-intercept flag at the start of
        // every gesture, so it is set again on each down. This keeps the ViewPager2 from taking
        // over swipes that begin inside this layout.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ViewGroup pagerChild = findPagerAncestor(this);
            if (pagerChild != null) {
                pagerChild.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Outside a ViewPager2 the search returns null, and touches are dispatched as usual.
        return super.dispatchTouchEvent(motionEvent);
    }

    // Returns the ancestor whose direct parent is a ViewPager2, or null if there is none.
    public static ViewGroup findPagerAncestor(ViewGroup viewGroup) {
        ViewParent parent = viewGroup.getParent();
        if (parent instanceof ViewPager2) {
            return viewGroup;
        }
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        // The recursion ends at the view root, because the root's parent is not a ViewGroup.
        return findPagerAncestor((ViewGroup) parent);
    }
}
