/*
 * Scroll container that reports scroll progress to a ScrollListener as a fraction. It also looks
 * for a visible warning balloon under the view given by setParentView; touches outside that
 * balloon are intercepted and reported as outside touches.
 */
package jp.co.weltalin.android.weather.type1.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import jp.co.weltalin.android.weather.type1.R;

public class OneAreaScrollView extends ScrollView {

	private static final String TAG = OneAreaScrollView.class.getSimpleName();

	public OneAreaScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
	public interface ScrollListener {
		void onScrollPercent(float percent);
		void onOutsideTouch();
	}
	
	/**
	 * The balloon is looked up on every intercepted event; while this is null, touch handling is
	 * plain ScrollView behavior.
	 */
	View parentView;
	private ScrollListener scrollListener;
	public void setScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}
	/**
	 親ViewのViewを設定する。
	 */
	public void setParentView(View view) {
		parentView = view;
	}
    
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    View balloon = null;
	    if (parentView == null) {
	        return super.onInterceptTouchEvent(ev);
	    } else {
	        balloon = parentView.findViewById(R.id.warn_balloon);
	    }
            
        if (balloon != null && balloon.getVisibility() != View.GONE) {
            Rect balloonRect = new Rect();
            // The balloon rect is in screen coordinates, so it is compared with the event's raw
            // coordinates, not view-local ones.
            balloon.getGlobalVisibleRect(balloonRect);
            // バルーンのViewの範囲外をタッチした場合は通知をする
            if (!balloonRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                if (scrollListener != null) {
                    scrollListener.onOutsideTouch();
                }
                // Returning true takes the gesture from the children even when no listener is set.
                return true;
            } else {
                // A touch inside the balloon stops this view and its ancestors from intercepting
                // the rest of the gesture, so the balloon keeps it.
                requestDisallowInterceptTouchEvent(true);
            }
        }

        return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
		View view = getChildAt(0);
		if (view == null)
			return;

		// The scroll range is child height minus own height; e.g. child 1500, view 500 and t 250
		// give 250/1000 = 0.25.
		int maxHeight = view.getHeight() - getHeight();
		scrollListener.onScrollPercent((float)t / (float)maxHeight);
	}
}
