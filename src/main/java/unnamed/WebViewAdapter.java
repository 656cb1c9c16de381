/*
 * A one-item list adapter hosting a single WebView that is built lazily, only once the lifecycle
 * is at least RESUMED and a holder is bound. Binding records the holder and tries to load.
 * Recycling saves the WebView's stable height and forgets the holder if it is current.
 * loadPendingUrl builds the WebView on first use, wires its callbacks, queues pageUrl, and loads
 * pendingUrl once, clearing it so later binds do not reload it. javascriptCallback and
 * schemeListener must be set before a WebView is built, or building throws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Objects;

public final class WebViewAdapter extends BaseListAdapter {

    public final LifecycleTracker lifecycleOwner;

    public final LayoutInflater layoutInflater;

    /**
     * Equal to 180 density-independent pixels converted to pixels; for example, density 2.0 gives
     * 360, and the cast truncates any fraction.
     */
    public final int heightPx;

    public WeatherDetailViewModel renderer;

    public LoadState2 loadState;

    public String baseUrl;

    public String pageUrl;

    public WebViewHolder pendingHolder;

    public WebViewHolder currentHolder;

    public String pendingUrl;

    public ThrowHelpers javascriptCallback;

    public EventRecordWriter schemeListener;

    /**
     * The last stable height read at recycle time; it is applied to a newly built WebView only
     * when it is positive.
     */
    public int stableHeight;

    public WebViewAdapter(Context context, LifecycleTracker lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        layoutInflater = LayoutInflater.from(context);
        loadState = LoadState2.NOT_ATTEMPTED;
        heightPx = (int) (180.0F * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at 1, so position is always 0.
        return 1;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        currentHolder = (WebViewHolder) holder;
        loadPendingUrl();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = this.layoutInflater;
        View view = layoutInflater.inflate(R.layout.item_weather_detail_web_view, parent, false);
        if (view != null) {
            return new WebViewHolder(new WebViewItemBinding((FrameLayout) view));
        }
        ThrowHelpers.throwNullPointer("rootView");
        return null;
    }

    @Override
    public final void onViewRecycled(BaseViewHolder viewHolder) {
        WebViewHolder holder = (WebViewHolder) viewHolder;
        StableHeightWebView webView = holder.webView;
        if (webView != null) {
            // The height is saved so that a WebView built later can start at the same height.
            stableHeight = webView.getStableHeight();
        }
        // currentHolder is cleared only when it is the holder being recycled, so recycling some
        // other holder leaves it in place.
        if (currentHolder == holder) {
            currentHolder = null;
        }
    }

    public final void loadPendingUrl() {
        LifecycleTracker lifecycleOwner = this.lifecycleOwner;
        // Below RESUMED nothing happens, and any queued URL waits for a later call.
        if (lifecycleOwner.currentState.compareTo(LifecycleState.RESUMED) >= 0) {
            WebViewHolder currentHolder = this.currentHolder;
            if (currentHolder != null) {
                LoadState2 state = loadState;
                // In the STOPPED state nothing is built or loaded, not even a pending URL.
                if (state == LoadState2.STOPPED) {
                    return;
                }
                StableHeightWebView webView = currentHolder.webView;
                // The WebView is built once per holder; when one already exists, only the pending
                // URL is loaded.
                if (webView == null) {
                    FrameLayout container = currentHolder.container;
                    webView = new StableHeightWebView(Objects.requireNonNull(container.getContext()));
                    webView.setLayoutParams(currentHolder.layoutParams);
                    webView.setStableHeight(currentHolder.initialHeight);
                    container.addView(webView);
                    currentHolder.webView = webView;
                    // The state becomes ATTEMPTED only when a pendingHolder was set, and
                    // pendingHolder is cleared in both cases.
                    if (pendingHolder != null) {
                        loadState = LoadState2.ATTEMPTED;
                    }
                    pendingHolder = null;
                    ThrowHelpers javascriptCallback = this.javascriptCallback;
                    if (javascriptCallback == null) {
                        UninitializedErrors.throwUninitialized("javascriptCallback");
                        throw null;
                    }
                    webView.setJavascriptCallback(javascriptCallback);
                    EventRecordWriter schemeListener = this.schemeListener;
                    if (schemeListener == null) {
                        UninitializedErrors.throwUninitialized("schemeListener");
                        throw null;
                    }
                    webView.setSchemeListener(schemeListener);
                    webView.setRenderProcessGoneListener(new RenderProcessGoneListener(this, currentHolder, (byte) 0));
                    int height = stableHeight;
                    // A saved height of 0 means nothing has been recorded, so the holder's
                    // initialHeight set above is kept.
                    if (height > 0) {
                        webView.setStableHeight(height);
                    }
                    boolean valid = CoreUtils.isValidPrefectureCode(baseUrl);
                    // 0 and 8 are View.VISIBLE and View.GONE, so the view is hidden when baseUrl
                    // fails isValidPrefectureCode.
                    webView.setVisibility(valid ? 0 : 8);
                    // A newly built view always queues pageUrl, so the load below picks it up.
                    pendingUrl = pageUrl;
                }
                String url = pendingUrl;
                if (url != null) {
                    // pendingUrl is cleared before loadUrl, so later binds do not load the same
                    // URL again.
                    pendingUrl = null;
                    webView.loadUrl(url);
                }
            }
        }
    }
}
