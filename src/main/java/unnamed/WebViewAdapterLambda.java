/*
 * Two coroutine bodies for WebViewAdapter, chosen by kind: 0 reloads the adapter's base URL when a
 * Unit trigger arrives, and 1 decides on each scroll offset whether to record a one-time
 * "viewable" analytics event. invoke makes a fresh copy through create and runs invokeSuspend on
 * it at once. Neither body suspends, so each call completes before invoke returns Unit.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class WebViewAdapterLambda extends SuspendLambda implements Function2 {
  /**
   * 0 selects the URL reload body and any other value selects the viewability body; create, invoke
   * and invokeSuspend all branch the same way.
   */
  public final byte kind;
  public final WebViewAdapter adapter;

  public WebViewAdapterLambda(WebViewAdapter webViewAdapter, Continuation continuation, byte kind) {
    super(2, continuation);
    this.kind = kind;
    this.adapter = webViewAdapter;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    switch (kind) {
      case 0:
        return new WebViewAdapterLambda(adapter, continuation, (byte) 0);
      default:
        return new WebViewAdapterLambda(adapter, continuation, (byte) 1);
    }
  }

  @Override
  public final Object invoke(Object first, Object second) {
    Object unit = Unit.INSTANCE;
    switch (kind) {
      case 0:
        Unit trigger = (Unit) first;
        Continuation continuation = (Continuation) second;
        WebViewAdapterLambda lambda = (WebViewAdapterLambda) create(trigger, continuation);
        lambda.invokeSuspend(unit);
        break;
      default:
        // The offset value is never read; the check below uses only the view's layout.
        ScrollOffset offset = (ScrollOffset) first;
        Continuation scrollContinuation = (Continuation) second;
        WebViewAdapterLambda scrollLambda = (WebViewAdapterLambda) create(offset, scrollContinuation);
        scrollLambda.invokeSuspend(unit);
        break;
    }
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    switch (kind) {
      case 0:
        CoroutineResults.throwOnFailure(obj);
        WebViewAdapter webViewAdapter = this.adapter;
        String str = webViewAdapter.baseUrl;
        if (str != null) {
          webViewAdapter.baseUrl = str;
          webViewAdapter.pendingUrl = str;
          // A STOPPED load is reset to NOT_ATTEMPTED and its pending holder is dropped before
          // loadPendingUrl runs.
          if (webViewAdapter.loadState == LoadState2.STOPPED) {
            webViewAdapter.loadState = LoadState2.NOT_ATTEMPTED;
            webViewAdapter.pendingHolder = null;
          }
          webViewAdapter.loadPendingUrl();
        }
        return Unit.INSTANCE;
      default:
        CoroutineResults.throwOnFailure(obj);
        WebViewAdapter viewAdapter = this.adapter;
        BaseViewHolder holder = viewAdapter.currentHolder;
        // Without a current holder, an item view or a ViewGroup parent, the check is skipped and
        // nothing is logged.
        if (holder != null) {
          View view = holder.itemView;
          if (view != null) {
              ViewParent parent = view.getParent();
              ViewGroup candidate = null;
              if (parent instanceof ViewGroup) {
                  candidate = (ViewGroup)parent;
              }
              // log "viewable" once, when the item fits within its parent's height
              if (candidate != null && view.getTop() + viewAdapter.heightPx <= candidate.getHeight()) {
                  WeatherDetailViewModel logger = viewAdapter.logger;
                  if (logger != null) {
                      // initialized is set before the event is sent, so later scrolls never log
                      // again through this logger.
                      if (!logger.initialized) {
                          logger.initialized = true;
                          Analytics analytics = logger.analytics;
                          HeaderMap hm = new HeaderMap();
                          hm.put("s_wv", "1");
                          String jisCode = logger.loadState.jisCode;
                          // Prefecture and area keys are added only for a code that CoreUtils
                          // accepts; otherwise the event carries only s_wv=1.
                          if (CoreUtils.isValidPrefectureCode(jisCode)) {
                              hm.put("s_pref", CoreUtils.extractPrefix(jisCode));
                              hm.put("s_area", jisCode);
                          }
                          analytics.logEvent("viewable", hm.toMap());
                      }
                  }
                  else {
                      Intrinsics.throwUninitializedPropertyAccessException("logger");
                      throw null;
                  }
              }
          }
        }
        return Unit.INSTANCE;
    }
  }
}
