/*
 * WebView that reports vertical scrolling to a WebViewFragment.ScrollListener together with
 * whether a finger is down. onTouchEvent sets the touching flag on down and clears it on up or
 * cancel, and onScrollChanged passes the new and old vertical offsets plus that flag. When a touch
 * ends, the listener also gets one call with the current offset as both values and the flag false,
 * so it learns that the gesture finished even without further scrolling.
 */
package jp.co.weltalin.android.weather.type1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import common.WebViewFragment;

public class ObservableWebView extends WebView {

    private WebViewFragment.ScrollListener listener;
    private boolean touching = false;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(
            WebViewFragment.ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (listener != null) {
                    listener.onScroll(getScrollY(), getScrollY(),
                            false);
                }
            default:
                break;
        }
        // The event is always passed on to WebView, so tracking never consumes touches.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // リスナーが設定されている場合のみ
        if(listener == null) return;

        listener.onScroll(t, oldt, touching);
    }
}
