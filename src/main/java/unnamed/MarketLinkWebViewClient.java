package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public final class MarketLinkWebViewClient extends WebViewClient {

    public final Context context;
    public final DispatchedAction onLoadSuccess;
    public final a44 onLoadError;
    public final a44 onLoginRedirect;
    public final WebViewNavigationAction onHistoryUpdated;
    public boolean pageFailed;

    public MarketLinkWebViewClient(Context context, DispatchedAction onLoadSuccess, a44 onLoadError, WebViewNavigationAction onHistoryUpdated, a44 onLoginRedirect) {
        super();
        // Both callbacks are null-checked, so a null one throws NullPointerException.
        onLoadError.getClass();
        onLoginRedirect.getClass();
        this.context = context;
        this.onLoadSuccess = onLoadSuccess;
        this.onLoadError = onLoadError;
        this.onHistoryUpdated = onHistoryUpdated;
        this.onLoginRedirect = onLoginRedirect;
    }

    public static String toPlayStoreUrl(String str) {
        String[] strArr = {"market://details?", "market://dev?", "market://search?", "market://apps/collection/"};
        String[] strArr2 = {"https://play.google.com/store/apps/details?", "https://play.google.com/store/apps/dev?", "https://play.google.com/store/search?", "https://play.google.com/store/apps/collection/"};
        for (int i = 0; i < 4; i++) {
            String prefix = strArr[i];
            String replacement = strArr2[i];
            if (!mab.Q(str, prefix, true)) {
                continue;
            } else {
                return mab.O(true, str, prefix, replacement);
            }
        }
        return str;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        super.doUpdateVisitedHistory(webView, str, z);
        this.onHistoryUpdated.invoke();
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Success is reported only if no error was recorded since the last page start.
        if (!this.pageFailed) {
            this.onLoadSuccess.invoke();
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // The flag is cleared here so an error on an earlier page does not suppress this page's
        // success.
        this.pageFailed = false;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Errors on subresources such as images or scripts do not count as a failed page.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            this.pageFailed = true;
            this.onLoadError.invoke();
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            this.pageFailed = true;
            this.onLoadError.invoke();
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // An SSL error on any resource marks the page failed, and the base implementation cancels
        // the request.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        this.pageFailed = true;
        this.onLoadError.invoke();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url;
        // A missing request or URL returns false, which leaves loading to the WebView.
        if (!(webResourceRequest == null || (url = webResourceRequest.getUrl()) == null)) {
            String uri = url.toString();
            if (uri != null) {
                boolean z = false;
                try {
                    // The host must equal the login host exactly. Subdomains and other schemes'
                    // hosts do not match.
                    z = fb5.d(new URL(uri).getHost(), "login.portal.example");
                } catch (MalformedURLException unused) {
                    // Unparseable URLs are not treated as login pages.
                }
                // Login navigation runs the callback and then falls through to return true, so the
                // WebView does not load the page.
                if (z) {
                    this.onLoginRedirect.invoke();
                } else if (URLUtil.isNetworkUrl(uri)) {
                    // http and https URLs are left for the WebView to load.
                    return false;
                } else {
                    if (mab.Q(uri, "intent://", true)) {
                        Context context2 = this.context;
                        try {
                            Intent parseUri = Intent.parseUri(uri, 1);
                            // Clearing the component and selector and adding the BROWSABLE
                            // category means the intent resolves only through browsable filters,
                            // not an explicit target.
                            parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                            parseUri.setComponent(null);
                            parseUri.setSelector(null);
                            // When nothing resolves, the fallback URL is tried in order. Network
                            // URLs load in the WebView, market links load as their web page, and
                            // other schemes start a browsable VIEW activity if one resolves.
                            if (parseUri.resolveActivity(context2.getPackageManager()) == null) {
                                String stringExtra = parseUri.getStringExtra("browser_fallback_url");
                                if (stringExtra != null && stringExtra.length() != 0) {
                                    if (URLUtil.isNetworkUrl(stringExtra)) {
                                        if (webView != null) {
                                            webView.loadUrl(stringExtra);
                                        }
                                        return true;
                                    } else if (mab.Q(stringExtra, "market://", true)) {
                                        String a2 = toPlayStoreUrl(stringExtra);
                                        if (webView != null) {
                                            webView.loadUrl(a2);
                                        }
                                        return true;
                                    }
                                    // A fallback in another scheme opens only if an activity
                                    // resolves it. Otherwise control falls through to the package
                                    // check below.
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringExtra));
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    if (intent.resolveActivity(context2.getPackageManager()) != null) {
                                        try {
                                            context2.startActivity(intent);
                                            return true;
                                        } catch (ActivityNotFoundException unused) {
                                            // If the activity cannot start, false hands the
                                            // original URL back to the WebView.
                                            return false;
                                        }
                                    }
                                }
                                // No usable fallback: send the user to the store page of the target app.
                                String str = parseUri.getPackage();
                                if (str != null && str.length() != 0) {
                                    if (webView != null) {
                                        webView.loadUrl("https://play.google.com/store/apps/details?id=".concat(str));
                                    }
                                    return true;
                                }
                            } else {
                                // 268435456 is FLAG_ACTIVITY_NEW_TASK, so the intent can start
                                // even if the context is not an activity.
                                parseUri.setFlags(268435456);
                                context2.startActivity(parseUri);
                            }
                        } catch (ActivityNotFoundException unused2) {
                            // A failure from startActivity returns false and leaves loading to the
                            // WebView.
                            return false;
                        } catch (URISyntaxException unused3) {
                            // A malformed intent URI is consumed, so nothing loads.
                            return true;
                        }
                    } else if (mab.Q(uri, "market://", true)) {
                        String a3 = toPlayStoreUrl(uri);
                        if (webView != null) {
                            webView.loadUrl(a3);
                        }
                        return true;
                    }
                }
                // Reached for login redirects, for resolved intents, and for unresolved intents
                // with no fallback or package. All of these, and any unhandled scheme, are
                // consumed without loading.
                return true;
            }
        }
        return false;
    }
}
