/*
 * Horizontal scroll view that reports every change of horizontal offset to one optional listener.
 * onScrollChanged passes the new left offset to ScrollListener.onScroll after the base class has
 * handled the scroll; with no listener set, it behaves as the base class.
 */
package jp.co.weltalin.android.weather.type1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

	private ScrollListener listener;

	public ObservableHorizontalScrollView(Context context) {
		super(context);
	}

	public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableHorizontalScrollView(Context context, AttributeSet attrs,
										  int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setObservableHorizontalScrollViewListener(
			ScrollListener listener) {
		// Replaces any earlier listener; null stops notifications.
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// リスナーが設定されている場合のみ
		if(listener == null) return;

		listener.onScroll(l);
	}

	public interface ScrollListener {
		public void onScroll(int getScrollX);
	}
}
