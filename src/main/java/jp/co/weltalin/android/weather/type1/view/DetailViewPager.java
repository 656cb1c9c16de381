/*
 * Detail page pager that looks up the current page from its adapter and, when a touch falls inside
 * that page's hourly recycler while the fragment is added and shown, asks not to intercept touches
 * so the recycler keeps the drag. In every other case it keeps the pager's default interception.
 */
package jp.co.weltalin.android.weather.type1.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import jp.co.weltalin.android.weather.type1.R;

import app.AppPrefs;
import app.DetailPage;

public class DetailViewPager extends ViewPager {
    private static final String TAG = DetailViewPager.class.getSimpleName();

    public DetailViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (getAdapter() == null) {
            return super.onInterceptTouchEvent(event);
        }

        // The adapter is assumed to return a DetailPage for the current index; any other item type
        // would throw a ClassCastException here.
        final DetailPage page = (DetailPage) getAdapter().instantiateItem(this, getCurrentItem());
        if (page != null && page.getView() != null
                && page.fragment != null && page.fragment.isAdded() && page.fragment.shown) {

            final RecyclerView hourlyRecycler = (RecyclerView) page.getView().findViewById(R.id.hourly_recycler);
            if (hourlyRecycler != null
                    && page.fragment != null && page.fragment.isAdded() && page.fragment.shown) {

                Rect rect = new Rect();
                hourlyRecycler.getGlobalVisibleRect(rect);

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                int top = rect.top;
                int bottom = rect.bottom;
                int left = rect.left;
                int right = rect.right;

                AppPrefs.isDebug();

                // keep the hourly list scrolling horizontally instead of paging
                if (rect.contains(x, y)) {
                    requestDisallowInterceptTouchEvent(true);
                }
            }

            // An IllegalArgumentException from the base pager's handling is treated as not
            // intercepting, rather than being passed up.
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                return false;
            }
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }
}
