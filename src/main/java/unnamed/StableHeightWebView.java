/*
 * A WebView whose measured height never drops below a remembered stable height; that height grows
 * whenever a measurement exceeds it. The constructor sets up the page environment: a transparent
 * background, JavaScript and DOM storage, a wide viewport, a custom user agent, and text zoom
 * capped at 130. Page, URL and render-process callbacks reach its WeatherWebViewClient through
 * setters. At the start of a gesture it asks the parent not to intercept touches, and it lifts
 * that request on over-scroll, so scrolling can pass between the page and its container.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class StableHeightWebView extends WebView {
    public final WeatherWebViewClient client;
    /**
     * While true, onMeasure never posts the resize runnable; the constructor sets it to true.
     */
    public boolean measuringDisabled;
    /**
     * Minimum height in pixels. It starts from the styled attribute at index 0 (0 when unset), is
     * raised by larger measurements and can be set directly through setStableHeight.
     */
    public int stableHeight;
    public int lastMeasuredHeight;
    public final MultiTaskRunnable resizeRunnable = new MultiTaskRunnable(this, (byte) 4);

    public StableHeightWebView(Context context) {
        super(context, null, 0);
        GeolocationChromeClient chromeClient = new GeolocationChromeClient();
        client = new WeatherWebViewClient(context);
        measuringDisabled = true;

        TypedArray attrs = context.obtainStyledAttributes(null, StyleableAttrs.stableHeightWebView);
        attrs.getClass();
        // Defaults to 0, so with no attribute the first measurement sets the floor.
        stableHeight = attrs.getDimensionPixelSize(0, 0);
        attrs.recycle();

        setBackgroundColor(0);
        setWebChromeClient(chromeClient);
        setWebViewClient(client);
        // Third-party cookies are accepted for this view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        setVerticalScrollBarEnabled(true);
        WebSettings settings = getSettings();
        String ua = settings.getUserAgentString();
        ua.getClass();
        settings.setUserAgentString(FlowBuilder.buildUserAgent(ua));
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setNeedInitialFocus(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // Only lowers a large user text zoom: 150 becomes 130, while 100 is left as is.
        if (settings.getTextZoom() > 130) {
            settings.setTextZoom(130);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        event.getClass();
        // touchscreen events pass through unchanged; others are re-created without their source
        if (event.isFromSource(4098)) {
            return super.dispatchTouchEvent(event);
        }
        boolean handled;
        try {
            // The copy keeps the times, action, first-pointer position and meta state but not the
            // source. If building or dispatching it throws, the original event is dispatched
            // instead.
            MotionEvent mutated = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                    event.getAction(), event.getX(), event.getY(), event.getMetaState());
            handled = super.dispatchTouchEvent(mutated);
            mutated.recycle();
        } catch (Exception e) {
            handled = super.dispatchTouchEvent(event);
        }
        return handled;
    }

    public final int getStableHeight() {
        return stableHeight;
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        event.getClass();
        // ACTION_SCROLL (8) events are reported as unhandled instead of reaching the page.
        return (event.getAction() == 8) ? false : super.onGenericMotionEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        lastMeasuredHeight = getMeasuredHeight();
        // Example: with a stable height of 600, a measurement of 400 is reported as 600, while a
        // measurement of 800 raises the stable height to 800.
        if (lastMeasuredHeight < stableHeight) {
            setMeasuredDimension(getMeasuredWidth(), stableHeight);
        } else {
            stableHeight = lastMeasuredHeight;
        }
        MultiTaskRunnable resizeRunnable = this.resizeRunnable;
        // Every measure cancels the pending resize. A new one is posted, 500 ms later, only when
        // the page measured smaller than the stable height, so only the last such measurement in a
        // burst fires.
        removeCallbacks(resizeRunnable);
        if (!measuringDisabled && lastMeasuredHeight != stableHeight) {
            postDelayed(resizeRunnable, 0x1f4);
        }
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // A clamped edge or a nonzero vertical scroll lets the parent intercept touches again.
        if (clampedX || clampedY || scrollY != 0) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        // The superclass always receives a vertical scroll of 0.
        super.onOverScrolled(scrollX, 0, clampedX, clampedY);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        // ACTION_DOWN (0) starts a gesture, and the parent is told not to intercept it.
        if (event.getAction() == 0) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Each of these setters replaces the client's earlier callback of that kind.
     */
    public final void setJavascriptCallback(JavascriptCallback callback) {
        callback.getClass();
        WeatherWebViewClient client = this.client;
        client.getClass();
        client.pageCallback = callback;
    }

    public final void setSchemeListener(UrlHandler callback) {
        callback.getClass();
        WeatherWebViewClient client = this.client;
        client.getClass();
        client.urlHandler = callback;
    }

    public final void setRenderProcessGoneListener(SuspendFunction2 callback) {
        callback.getClass();
        WeatherWebViewClient client = this.client;
        client.getClass();
        client.renderGoneHandler = callback;
    }

    /**
     * Can lower the floor; onMeasure then raises it again only when a larger measurement arrives.
     */
    public final void setStableHeight(int stableHeight) {
        this.stableHeight = stableHeight;
    }
}
