/*
 * Hosts a WebView and steers its navigation: some page URLs are turned into area codes for the
 * host activity, some links go to other activities or apps, and the rest are reloaded here with
 * custom request headers. onAttach requires the host to implement WebViewListener. onCreateView
 * builds the WebView with pageClient and chromeClient, and onActivityCreated caches the activity,
 * the progress scale and the shared login headers; loadPage relies on both having run. The two
 * clients share currentUrl, pageTitle, weatherMode and hasError with the public methods, so the
 * title bar, progress line and favorite icon track the page being loaded. Login and logout pages
 * are diverted to loadWithLogin, and releaseWebView or onDestroy tears the WebView down.
 */
package jp.co.weltalin.android.weather.type1.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherFavoriteBean;
import jp.co.weltalin.android.weather.core.bean.WeatherPushSettingBean;
import jp.co.weltalin.android.weather.core.dao.FavoriteDao;
import jp.co.weltalin.android.weather.core.request.PushSettingSyncTask;
import jp.co.weltalin.android.weather.core.service.GeoLocationUpdateService;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.YahooWeatherApplication;
import jp.co.weltalin.android.weather.type1.activity.MunicipalityActivity;
import jp.co.weltalin.android.weather.type1.activity.WebViewActivity;

public class WebViewFragment extends BaseFragment implements
        AlertDialogFragment.AlertDialogListener {

    /**
     * Header sent with ordinary in-app loads from loadPage and the weather-mode branch of
     * shouldOverrideUrlLoading; it is built once by the instance initializer and never changed
     * afterwards.
     */
    private static final Map<String, String> BROWSER_HEADERS = new HashMap<String, String>() {
        {
            put("X-YAHOOJ-APP-BROWSER", "YJWeatherApp");
        }
    };
    /**
     * Static, so it is shared by every instance in the process. onActivityCreated fills it only
     * once, guarded by containsKey, and it is used only for login and edit hosts in weather mode.
     */
    private static final Map<String, String> extraHeaders = new HashMap<>();

    private static final String TAG = WebViewFragment.class.getSimpleName();

    /**
     * Set in onCreateView and set back to null by destroyWebView. Public methods that touch it
     * either null-check it or catch NullPointerException, except reload.
     */
    private WebView webView = null;

    private View rootView;

    private TextView titleView;

    private Activity activity;

    private WebViewListener listener;

    private View progressLine;
    /**
     * Starts true and is set false only in onActivityCreated, when WeatherUtils.shouldShowProgress
     * says no; nothing sets it back to true.
     */
    private boolean showProgress = true;
    /**
     * Pixels of progress-line width per percent of load progress, so progress 100 fills the whole
     * display width.
     */
    private float progressScale;

    /**
     * Last URL this fragment asked to load or accepted as the page shown. It can differ from
     * webView.getUrl(), which getCurrentUrl returns, because onPageStarted replaces it only for
     * URLs on the recognised domain outside the rd hosts.
     */
    private String currentUrl;
    /**
     * Title of the page as trimmed for display. toggleFavorite saves it together with currentUrl.
     */
    private String pageTitle;

    /**
     * Held between onShowCustomView and hideCustomView, which calls onCustomViewHidden on it and
     * then clears it.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;

    /**
     * Set to LOAD_DEFAULT in onCreateView before configureWebSettings reads it, so that assignment
     * must stay ahead of the call.
     */
    private int cacheMode;

    /**
     * Used only outside weather mode. onReceivedError sets it, and onPageFinished then keeps the
     * hidden WebView hidden. Only loadPage clears it.
     */
    private boolean hasError;

    /**
     * One-shot gate for external links. onResume opens it and openNativeBrowser closes it after
     * one use, so a chain of redirects launches at most one external browser between resumes.
     */
    private boolean canOpenExternal;

    /**
     * Chosen by each loadPage call. It decides whether navigation stays in this WebView with the
     * title and favorite icon managed (true), or whether in-domain links open a new
     * WebViewActivity and load errors hide the view (false).
     */
    private boolean weatherMode;

    private Context appContext = null;

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(cacheMode);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setDefaultTextEncodingName(null);
        webSettings.setSaveFormData(false);
        webSettings.setNeedInitialFocus(false);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(this.getActivity().getDir("appcache", Context.MODE_PRIVATE)
                .getPath());
        webSettings.setDatabasePath(this.getActivity().getDir("databases", Context.MODE_PRIVATE)
                .getPath());
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        // On API 18 and lower, built-in zoom is first switched on through the setter and then
        // reflectively switched off in the private field. If reflection fails, the public setter
        // turns it off instead. From API 19, built-in zoom stays on and only the on-screen zoom
        // buttons are hidden.
        if (Build.VERSION.SDK_INT <= 18) {
            try {
                Field f = webSettings.getClass().getDeclaredField("mBuiltInZoomControls");
                f.setAccessible(true);
                f.set(webSettings, false);
            } catch (Exception e) {
                webSettings.setBuiltInZoomControls(false);
            }
        } else {
            webSettings.setDisplayZoomControls(false);
        }

        // 標準画面サイズでWebViewを表示
        webSettings.setLoadWithOverviewMode(true);
    }

    private WebViewClient pageClient = new WebViewClient() {

        // Runs after the page finishes loading. In weather mode it refreshes the favorite star for
        // the finished URL. Otherwise it reveals the WebView unless an error was reported since
        // the last loadPage.
        @Override
        public void onPageFinished(WebView view, String url) {
            WeatherUtils.logDebug(TAG, "onPageFinished url:" + url);
            super.onPageFinished(view, url);
            if (weatherMode) {
                updateFavoriteIcon(url);
            } else {
                if (!hasError) {
                    view.setVisibility(View.VISIBLE);
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                // Returns early, before any view or listener call, while the activity is finishing
                // or after onDetach has cleared the listener.
                if (isFinishing() || listener == null) {
                    return;
                }
                WeatherUtils.logDebug(TAG, "onPageStarted url:" + url + " _mUrl:" + currentUrl);

                Pattern hostPattern = Pattern.compile("rd[\\.]{0,1}[0-9a-zA-Z]+.yahoo\\.co\\.jp",
                        Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);

                // currentUrl follows only domain URLs whose host does not match hostPattern, so
                // hops through rd hosts keep the previous page as the one favorites and reloads
                // refer to.
                if (WeatherUtils.isYahooDomain(url)
                        && !hostPattern.matcher(Uri.parse(url).getHost()).matches()) {
                    //weather.yahooのURLの場合のみ改めて現在表示しているURLを更新する
                    currentUrl = url;
                }

                // Matches a prefecture segment (one or two digits or 1a–1d) and a four-digit area
                // number ending in .html. For example, /weather/jp/13/4410.html captures 4410,
                // which WeatherUtils.toJisCode converts before it is reported.
                Pattern pattern = Pattern.compile("^http\\:\\/\\/weather\\.yahoo\\.co\\.jp\\/weather\\/jp\\/(?:[0-9]{1,2}|1[a-d])\\/([0-9]{4})\\.html",
                        Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
                // Five-day form. A path such as /weather/jp/13/4410/13101.html, or one ending
                // /13101/1234567.html, captures 13101 as group 2, which is passed on unconverted.
                Pattern fiveDayPattern = Pattern.compile(
                        "^http\\:\\/\\/weather\\.yahoo\\.co\\.jp\\/weather\\/jp\\/(?:[0-9]{1,2}|1[a-d])\\/([0-9]{4})\\/([0-9]{4,5})(?:\\.html|\\/[0-9]{7}\\.html)",
                        Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
                Pattern patternTokiwa = Pattern.compile("^http\\:\\/\\/weather\\.yahoo\\.co\\.jp\\/weather\\/jp\\/(27)\\/(?:$|\\?day=[0-9]$)",
                        Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
                Pattern patternHiroshima = Pattern.compile("^http\\:\\/\\/weather\\.yahoo\\.co\\.jp\\/weather\\/jp\\/(37)\\/(?:$|\\?day=[0-9]$)",
                        Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
                Matcher areaCodeMatcher = pattern.matcher(url);
                Matcher fiveDayMatcher = fiveDayPattern.matcher(url);
                Matcher matcherTokiwa = patternTokiwa.matcher(url);
                Matcher matcherHiroshima = patternHiroshima.matcher(url);
                // The two fixed patterns are tested before the general area pattern, so those
                // prefecture index pages map to their hard-coded codes. In each matching branch,
                // loading is stopped so the host activity can show its own screen.
                if (matcherTokiwa.matches()) {
                    view.stopLoading();
                    listener.onAreaCodeResolved("27128");
                } else if (matcherHiroshima.matches()) {
                    view.stopLoading();
                    listener.onAreaCodeResolved("37201");
                } else if (areaCodeMatcher.matches()) {
                    view.stopLoading();
                    int areaCode = Integer.parseInt(areaCodeMatcher.group(1));
                    int jisCode = WeatherUtils.toJisCode(getActivity().getApplicationContext(), areaCode);
                    WeatherUtils.logDebug(TAG, "area_code:" + areaCode + " jis_code:" + jisCode);
                    listener.onAreaCodeResolved(String.valueOf(jisCode));
                } else if (fiveDayMatcher.matches()) {
                    view.stopLoading();
                    String areaCode = fiveDayMatcher.group(2);
                    listener.onAreaCodeResolved(areaCode);
                } else if (isLoginUrl(url) || isLogoutUrl(url)) {
                    //ログイン/ログアウト後は、元画面に戻ってもらうためにURLを変更する
                    loadWithLogin(view, url);
                } else {
                    // When the progress setting is on, the real title is not known yet, so either
                    // the top-page title or a loading placeholder is shown. onProgressChanged
                    // later replaces it with the page title.
                    if (WeatherUtils.shouldShowProgress(appContext)) {
                        if (weatherMode && titleView != null) {
                            if (isWeatherAppUrl(currentUrl)) {
                                titleView.setText(
                                        getString(R.string.web_view_weather_top_title));
                            } else {
                                titleView.setText(R.string.loading);
                            }
                        }
                    } else {
                        pageTitle = webView.getTitle();
                        if (weatherMode && titleView != null) {
                            if (url.equals("http://weather.weltalin.co.jp/weather/")
                                || isWeatherAppUrl(url)) {
                                titleView.setText(
                                        getString(R.string.web_view_weather_top_title));
                            } else {
                                // Keeps only the text before the first " - ". For example, "Osaka
                                // - Forecast" becomes "Osaka". A separator at index 0 is left in
                                // place because start must be positive.
                                int start = pageTitle.indexOf(" - ");
                                if (start > 0) {
                                    pageTitle = pageTitle.substring(0, start);
                                }
                                titleView.setText(pageTitle);
                            }
                        }
                    }
                    // The progress line is shown only in weather mode, with progress enabled, and
                    // when currentUrl is not an app page. onProgressChanged hides it again at 100.
                    if (!weatherMode || !showProgress || isWeatherAppUrl(currentUrl)) {
                        progressLine.setVisibility(View.GONE);
                    } else {
                        progressLine.setVisibility(View.VISIBLE);
                    }
                    if (weatherMode) {
                        updateFavoriteIcon(url);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            WeatherUtils.logDebug(TAG, "onReceivedError url:" + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.stopLoading();
            if (!weatherMode) {
                view.setVisibility(View.GONE);
                view.setBackgroundColor(Color.TRANSPARENT);
                hasError = true;
            }
            if (listener != null) {
                listener.onLoadError();
            }
        }

        @Override
        @TargetApi(24)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Main-frame errors are forwarded to the older overload so both paths share the same
            // handling.
            if (!request.isForMainFrame()) {
                return;
            }
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(),
                    request.getUrl().toString());
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            WeatherUtils.logDebug(TAG, "shouldOverrideUrlLoading url:" + url + " _mUrl:" + currentUrl);

            boolean result = true;
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // A login or logout URL that is already currentUrl is let through unchanged (false),
            // so the page loadWithLogin handles is not intercepted a second time.
            if (url != null && url.equals(currentUrl) && (isLoginUrl(url) || isLogoutUrl(url))) {
                result = false;
            } else if (url == null) {
                result = false;
            } else if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                    && !"play.google.com".equals(uri.getHost())) {
                // Outside weather mode, off-domain links go to the external browser, the rdsig
                // host also goes external, and other domain links, or any with appwebview=true,
                // open in a new WebViewActivity instead of replacing this page.
                if (!weatherMode && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
                    String param = uri.getQueryParameter("appwebview");
                    WeatherUtils.logDebug(TAG, "host:" + host + " param:" + param);
                    if (!WeatherUtils.isYahooDomain(host)) {
                        WeatherUtils.logDebug(TAG, "open native browser other domain");
                        openNativeBrowser(url);
                    } else if ( (param != null && param.equals("true")) || (WeatherUtils.isYahooDomain(host) && !host.equals("rdsig.weltalin.co.jp"))) {
                        WeatherUtils.logDebug(TAG, "open web view");
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("EXTRA_KEY_WEB_URL", url);
                        startActivity(intent);
                    } else if (host.equals("rdsig.weltalin.co.jp")) {
                        WeatherUtils.logDebug(TAG, "open native browser rdsig");
                        openNativeBrowser(url);
                    } else {
                        WeatherUtils.logDebug(TAG, "open web view");
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("EXTRA_KEY_WEB_URL", url);
                        startActivity(intent);
                    }
                } else {
                    // In weather mode, links stay in this WebView only for the recognised domain
                    // or the rdsig host. The feedback host is forced external when the host
                    // activity is MunicipalityActivity.
                    boolean openNativeBrowserFlg = !(WeatherUtils.isYahooDomain(host) || host.equals("rdsig.weltalin.co.jp"));
                    Class activityClass = getActivity().getClass();
                    if (MunicipalityActivity.class == activityClass && "feedback.promotionalads.weltalin.co.jp".equals(host)) {
                        openNativeBrowserFlg = true;
                    }
                    if (openNativeBrowserFlg) {
                        WeatherUtils.logDebug(TAG, "open native browser other domain");
                        openNativeBrowser(url);
                    } else {
                        String defUrl = "http://weather.weltalin.co.jp/weather/";
                        try {
                            // The bare top URL is swapped for WeatherUtils.getWeatherTopUrl and
                            // returns at once. Login and edit hosts get extraHeaders, which carry
                            // the in-app access header, and every other host gets BROWSER_HEADERS.
                            // A null webView is silently ignored.
                            if (defUrl.equals(url)) {
                                String requestUrl = WeatherUtils.getWeatherTopUrl(getContext());
                                webView.loadUrl(requestUrl, BROWSER_HEADERS);
                                return true;
                            } else if (host.contains("login.weltalin.co.jp") || host.contains("edit.weltalin.co.jp")){
                                webView.loadUrl(url, extraHeaders);
                            } else {
                                webView.loadUrl(url, BROWSER_HEADERS);
                            }
                        }catch (NullPointerException e) {
                        }
                    }
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Pattern noticePattern = Pattern.compile("^(http|https)\\:\\/\\/notice\\.yahoo\\.co\\.jp\\/weather\\/android\\/.*",
                        Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
                Pattern appliPattern = Pattern.compile("^(http|https)\\:\\/\\/weather\\.yahoo\\.co\\.jp\\/weather\\/appli\\/.*",
                        Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
                Matcher noticeMatcher = noticePattern.matcher(url);
                Matcher appliMatcher = appliPattern.matcher(url);
                if (("market".equals(uri.getScheme()) || "play.google.com".equals(uri.getHost())) && WeatherUtils.isAmazonDevice()
                        && (noticeMatcher.matches() || appliMatcher.matches())) {
                    uri = Uri.parse(String.format("amzn://apps/android?p=%s", uri.getQueryParameter("id")));
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (!WeatherUtils.canHandleIntent(appContext, intent)) {
                        uri = Uri.parse(url);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                    }
                }

                // The app's own yjweather scheme is dispatched by host (detail, zoomradar, share)
                // to the listener. Any other scheme is started only if some app can handle it, so
                // unhandled links are dropped without an error.
                if ("yjweather".equals(uri.getScheme()) && "detail".equals(uri.getHost())) {
                    listener.onDetailScheme(uri);
                } else if ("yjweather".equals(uri.getScheme()) && "zoomradar".equals(uri.getHost())) {
                    listener.onZoomRadarScheme(uri);
                } else if ("yjweather".equals(uri.getScheme()) && "share".equals(uri.getHost())) {
                    listener.onShareScheme(uri);
                } else {
                    if (WeatherUtils.canHandleIntent(appContext, intent)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
                view.stopLoading();
            }
            return result;
        }
    };

    /**
     * Stops the login or logout page and reads its .done parameter as the page to return to,
     * URL-decoded, falling back to a fixed portal URL when it is absent or empty. It then
     * registers the result callback on the manager and starts the flow.
     */
    private void loadWithLogin(final WebView view, String url) {
        view.stopLoading();
        // 一時停止されたWebViewのタイマーを再開する
        WebView tmpView = new WebView(getActivity());
        tmpView.resumeTimers();
        tmpView.destroy();

        Map<String, String> queryMap = parseQuery(url);
        String nextUrl = queryMap.get(".done");
        try {
            nextUrl = nextUrl == null ? null : URLDecoder.decode(nextUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        final String finalUrl;
        if (WeatherUtils.isEmpty(nextUrl)) {
            finalUrl = "http://m.weltalin.co.jp";
        } else {
            finalUrl = nextUrl;
        }
        final jp.co.weltalin.yconnect.a_2 yconnectManager = jp.co.weltalin.yconnect.a_2.a();
        yconnectManager.a(new jp.co.weltalin.yconnect.sso.b_2() {
            @Override
            public void x() {

            }

            // Does nothing once the fragment is finishing or detached. Otherwise it records the
            // zero-tap flag and, if a login is confirmed, re-sends push settings and stops the
            // location service before loading the return page with the current mode.
            @Override
            public void y() {
                if (isFinishing() || listener == null) {
                    return;
                }
                WeatherUtils.putBoolean(activity.getApplicationContext(), "SHARED_KEY_ZERO_TAP_LOGIN", true);

                if (WeatherUtils.isLoggedIn(getActivity(), true)) {
                    // Stored push settings are filtered before the sync: entries whose push type
                    // is 3 are left out, and an empty or null list still results in a sync task
                    // with an empty list.
                    List<WeatherBean> pushSettingList = PushSettingSyncTask.getPushSettings(activity.getApplicationContext(), new HashMap<String, String>());

                    List<WeatherBean> sendList = new ArrayList<WeatherBean>();
                    if (pushSettingList != null && pushSettingList.size() > 0) {
                        for (WeatherBean bean : pushSettingList) {
                            WeatherPushSettingBean pushSetting = (WeatherPushSettingBean) bean;
                            if (pushSetting.getPushType() != 3) {
                                sendList.add(bean);
                            }
                        }
                    }
                    new PushSettingSyncTask(activity.getApplicationContext(), null, true).execute(new List[]{sendList});

                    Intent i = new Intent(activity.getApplicationContext(), GeoLocationUpdateService.class);
                    i.putExtra("EXTRA_KEY_SERVICE_STOP_FLG", true);
                    activity.startService(i);
                }
                loadPage(finalUrl, weatherMode);

            }

            @Override
            public void z() {

            }

            @Override
            public void c(Map<String, String> map) {
                try {
                    view.loadUrl(finalUrl);
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void d(Map<String, String> map) {
                // Reloads the current page, and does so through reload(), which does not
                // null-check webView.
                reload();
            }

            @Override
            public void e(Map<String, String> map) {

            }

            @Override
            public void f(String s, String s1, String s2) {

            }

            @Override
            public void h(String s) {

            }

            @Override
            public void a(Map<String, String> map) {
                yconnectManager.e();
                try {
                    view.loadUrl(finalUrl);
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void b(Map<String, String> map) {

            }

            @Override
            public void c(Map<String, String> map, List<jp.co.weltalin.yconnect.a.d.a_2> list) {

            }

            @Override
            public void d(Map<String, String> map, List<jp.co.weltalin.yconnect.a.d.a_2> list) {

            }

            @Override
            public void a(Map<String, String> map, List<jp.co.weltalin.yconnect.a.d.a_2> list) {

            }

            @Override
            public void b(Map<String, String> map, List<jp.co.weltalin.yconnect.a.d.a_2> list) {

            }

        });

        // Login URLs and logout URLs start different calls on the manager, using the activity and
        // the request codes given here.
        if (isLoginUrl(url)) {
            yconnectManager.e(getActivity(), 200);
        } else {
            yconnectManager.d(activity, 300);
        }
    }

    /**
     * Linear scan of all saved favorites for an exact URL match, returning its menu id or -1 when
     * there is none. It is synchronized so the scans it performs do not overlap.
     */
    private synchronized int findFavoriteMenuId(String url) {
        FavoriteDao dao = new FavoriteDao(appContext);
        List<WeatherBean> beanList = dao.findAll(new HashMap<String, String>());
        if (beanList != null) {
            for (WeatherBean b : beanList) {
                WeatherFavoriteBean f = (WeatherFavoriteBean) b;
                if (f.getUrl().equals(url)) {
                    return f.getMenuId();
                }
            }
        }
        return -1;
    }

    /**
     * Switches the add-favorite button on the activity between the on and off icons, depending on
     * whether the URL is saved. Errors such as a missing button are swallowed.
     */
    private void updateFavoriteIcon(String url) {
        if (isFinishing()) {
            return;
        }
        try {
            int menuId = findFavoriteMenuId(url);

            ImageView favoriteButton = (ImageView) activity.findViewById(R.id.add_web_button);
            if (menuId != -1) {
                favoriteButton.setImageResource(R.drawable.icon_favorite_on);
            } else {
                favoriteButton.setImageResource(R.drawable.icon_favorite_off);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Passes the URL to the listener only if the gate opened by onResume is still open, and closes
     * it at once. Later calls before the next resume do nothing.
     */
    private void openNativeBrowser(String url) {
        if (canOpenExternal) {
            canOpenExternal = false;
            listener.onExternalUrl(url);
        }
    }

    /**
     * A URL on the login path counts as a login unless its logout parameter is exactly "1". A
     * missing parameter therefore means login.
     */
    private boolean isLoginUrl(String url) {
        if (url.matches(".*login.weltalin.co.jp/config/login.*")) {
            String isLogout = parseQuery(url).get("logout");
            return !"1".equals(isLogout);
        }
        return false;
    }

    /**
     * Complement of isLoginUrl on the same path: true only when logout=1.
     */
    private boolean isLogoutUrl(String url){
        if (url.matches(".*login.weltalin.co.jp/config/login.*")) {
            String isLogout = parseQuery(url).get("logout");
            return "1".equals(isLogout);
        } else {
            return false;
        }
    }

    /**
     * Splits the raw query into a map without decoding. For example, a=1&b gives {a=1, b=""}, and
     * a repeated key keeps the last value. For a=b=c, only "b" is kept. A malformed URL gives an
     * empty map.
     */
    private Map<String, String> parseQuery (String url) {
        Map<String, String> queryMap = new HashMap<>();
        try {
            URL tmpUrl = new URL(url);
            String[] queryStrings = tmpUrl.getQuery() == null ? new String[0] : tmpUrl.getQuery().split("&");
            for (String query : queryStrings) {
                String[] queryMapping = query.split("=");
                queryMap.put(queryMapping[0], queryMapping.length > 1 ? queryMapping[1] : "");
            }
        } catch (MalformedURLException e) {

        }
        return queryMap;
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        // Set web view title
        @Override
        public void onProgressChanged(WebView view, int progress) {

            try {
                // Progress can be reported before onActivityCreated or after destroyWebView, so
                // the fields are checked first. Any other exception is swallowed.
                if (isFinishing() || activity == null || webView == null || progressLine == null) {
                    return;
                }
                if (progress > 60) {
                    listener.onPageLoaded();
                    if (webView.getTitle() != null) {
                        pageTitle = webView.getTitle();
                        if (weatherMode && titleView != null) {
                            if (webView.getUrl().equals("http://weather.weltalin.co.jp/weather/")
                                || isWeatherAppUrl(webView.getUrl())) {
                                titleView.setText(
                                        getString(R.string.web_view_weather_top_title));
                            } else {
                                int start = pageTitle.indexOf(" - ");
                                if (start > 0) {
                                    pageTitle = pageTitle.substring(0, start);
                                }
                                titleView.setText(pageTitle);
                            }
                        }
                    }
                    //progress=100の時、progress lineを非表示
                    if (progress == 100) {
                        progressLine.setVisibility(View.GONE);
                    }
                }
                if (showProgress && !isWeatherAppUrl(webView.getUrl())) {
                    progressLine.getLayoutParams().width = (int) (progress * progressScale);
                    progressLine.requestLayout();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            if (view == null) {
                return;
            }

            // The callback is kept even when rootView is null, so that a later hideCustomView can
            // still release it.
            customViewCallback = callback;

            if (rootView == null) {
                return;
            }
            FrameLayout videoFrame = (FrameLayout) activity.findViewById(R.id.video_frame);
            videoFrame.addView(view);
            videoFrame.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            hideCustomView();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                final GeolocationPermissions.Callback callback) {

            String originHost = origin == null ? null : Uri.parse(origin).getHost();
            if (!weatherMode && originHost != null && WeatherUtils.isYahooDomain(originHost)) {
                callback.invoke(origin, true, false);
            } else {
                String title = getResources().getString(R.string.setting_open_geo_title);
                String msg = getResources().getString(R.string.web_view_get_location_msg);
                String yes = getResources().getString(R.string.web_view_get_location_yes);
                String no = getResources().getString(R.string.web_view_get_location_no);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title);
                builder.setMessage(String.format(msg, weatherMode ? currentUrl : origin));
                builder.setNegativeButton(no, new DialogInterface.OnClickListener() {

                    // Choosing no leaves the callback uninvoked, so the page gets no grant.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                });
                builder.create().show();
            }

        }

    };

    /**
     * Compares the first 39 characters with the app-page URL prefix. A null URL or one shorter
     * than 39 characters throws inside substring and yields false.
     */
    private boolean isWeatherAppUrl(String url) {
        try {
            return url.substring(0, 39).equals("http://weather.weltalin.co.jp/weather/app/");
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Returns false when there is no root view, no video frame, or the frame is already gone, so
     * callers can tell whether a full-screen view was actually closed. Otherwise it restores the
     * WebView and window flags and releases the stored callback.
     */
    private boolean hideCustomView() {
        if (rootView == null) {
            return false;
        }

        FrameLayout videoFrame = (FrameLayout) activity.findViewById(R.id.video_frame);
        if (videoFrame == null) {
            return false;
        }

        if (videoFrame.getVisibility() == View.GONE) {
            return false;
        }

        try {
            videoFrame.removeAllViews();
            videoFrame.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            customViewCallback.onCustomViewHidden();
        } catch (Exception e) {
            WeatherUtils.logError(TAG, e.getMessage(), e);
        }

        customViewCallback = null;

        return true;
    }

    /**
     * Detaches the WebView from its parent and the base layout, clears its cache, form data,
     * history and clients, then destroys it and nulls the field. This runs once: the null check
     * makes later calls no-ops.
     */
    private void destroyWebView() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            if (rootView != null) {
                if (rootView.findViewById(R.id.base_webview_layout) != null) {
                    ((RelativeLayout) rootView.findViewById(R.id.base_webview_layout)).removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public void setContainerVisibility(int visibility) {
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
    }

    /**
     * Sets the mode, resets the error flag and replaces either form of the top URL with
     * WeatherUtils.getWeatherTopUrl before loading with BROWSER_HEADERS. After destroyWebView, the
     * NullPointerException is swallowed and nothing loads.
     */
    public void loadPage(String url, boolean weatherMode) {
        this.weatherMode = weatherMode;
        currentUrl = url;
        hasError = false;
        if ("http://weather.weltalin.co.jp/weather/app/".equals(currentUrl)
            || "http://weather.weltalin.co.jp/weather/".equals(currentUrl)) {
            currentUrl = WeatherUtils.getWeatherTopUrl(getContext());
        }
        try {
            webView.loadUrl(currentUrl, BROWSER_HEADERS);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Reloads by URL rather than by WebView history, so the page is requested again with the
     * headers loadPage uses and the mode can change.
     */
    public void reloadPage(boolean weatherMode) {
        loadPage(currentUrl, weatherMode);
    }

    public void evaluateScript(String script) {
        if (webView != null) {
            try {
                // From API 19 the script is evaluated directly. On older versions it goes through
                // loadUrl, so the string must then be something loadUrl accepts, such as a
                // javascript: URL.
                if (Build.VERSION.SDK_INT >= 19) {
                    webView.evaluateJavascript(script, null);
                } else {
                    webView.loadUrl(script);
                }
            } catch (NullPointerException e) {

            }
        }
    }

    public void releaseWebView() {
        if (webView != null) {
            webView.stopLoading();
            // pauseTimers affects every WebView in the process. The WebView is destroyed here, so
            // destroyWebView in onDestroy then skips it.
            webView.pauseTimers();
            webView.destroyDrawingCache();
            webView.onPause();
        }
        destroyWebView();
    }

    public void goBack() {
        if (webView != null) {
            try {
                webView.goBack();
            } catch (Exception e) {
                WeatherUtils.logError(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Returns false when the WebView is gone or the call throws.
     */
    public boolean canGoBack() {
        boolean result = false;
        if (webView != null) {
            try {
                result = webView.canGoBack();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Unlike the other public methods, this has no null check and throws once the WebView has been
     * destroyed.
     */
    public void reload() {
        webView.reload();
    }

    /**
     * Reports the WebView's own URL, which can differ from currentUrl after redirects.
     */
    public String getCurrentUrl() {
        return webView == null ? null : webView.getUrl();
    }

    public boolean exitFullscreen() {
        return hideCustomView();
    }

    /**
     * Adds or removes the current page as a favorite, using pageTitle and currentUrl. Nothing
     * happens when either is missing.
     */
    public void toggleFavorite() {
        String title = pageTitle;
        String url = currentUrl;

        if (url == null || WeatherUtils.isEmpty(title)) {
            return;
        }
        WeatherUtils.logDebug(TAG, "title:" + title + "  url:" + url);
        int rowId = -1;

        FavoriteDao dao = new FavoriteDao(appContext);
        List<WeatherBean> beanList = dao.findAll(new HashMap<String, String>());
        if (beanList != null) {
            rowId = findFavoriteMenuId(url);
        } else {
            beanList = new LinkedList<WeatherBean>();
        }
        ImageView favoriteButton = (ImageView) activity.findViewById(R.id.add_web_button);
        // When adding, onFavoriteAdding fires before the capacity check. With five favorites
        // already stored, the listener gets onFavoriteAdding and then onFavoriteFull, and returns
        // without onFavoriteUpdated.
        if (rowId == -1) {
            listener.onFavoriteAdding();
            if (beanList.size() < 5) {
                WeatherFavoriteBean bean = new WeatherFavoriteBean();
                bean.setTitle(title);
                bean.setUrl(url);
                // The new bean is appended to the full stored list, and the whole list is handed
                // to insert. The icon switches on only when insert returns 0.
                beanList.add(bean);

                int addRowId = dao.insert(beanList);
                if (addRowId == 0) {
                    favoriteButton.setImageResource(R.drawable.icon_favorite_on);
                }
            } else {
                listener.onFavoriteFull();
                return;
            }
        } else {
            listener.onFavoriteRemoving();
            // The row is deleted by the menu id that findFavoriteMenuId found. The icon switches
            // off only when delete returns 0, but onFavoriteUpdated fires either way.
            if (dao.delete(rowId) == 0) {
                favoriteButton.setImageResource(R.drawable.icon_favorite_off);
            }
        }
        listener.onFavoriteUpdated();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title view is looked up in the activity layout, not the fragment's own view, so it
        // is null if the host has no main_title. The clients check for that.
        this.activity = getActivity();
        appContext = this.activity.getApplicationContext();
        titleView = (TextView) activity.findViewById(R.id.main_title);

        //progressbarの拡大率計算
        Display display  = WeatherUtils.getDisplay(activity);
        final DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // widthPixels / 100.0 gives pixels per percent. For example, 720 pixels gives 7.2, so
        // progress 100 spans the full width.
        progressScale = (float) (dm.widthPixels / 100.0);

        if (!WeatherUtils.shouldShowProgress(appContext)) {
            showProgress = false;
        }
        // Filled only once per process. The version and client key are read from the first context
        // that reaches here.
        if (!extraHeaders.containsKey("YahooJ-InApp-WebView-Access")) {
            extraHeaders.put("X-YAHOOJ-APP-BROWSER", "YJWeatherApp");
            extraHeaders.put("YahooJ-InApp-WebView-Access"
                    ,String.format("os 'android'; ckey '%s'; version '%s'; allow-smartlogin '%s'"
                            , WeatherUtils.getCkey(appContext), WeatherUtils.getAppVersion(appContext), String.valueOf(true)));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Make sure that context implements the listener and store it.
        try {
            // The host activity must implement WebViewListener. Otherwise attaching fails with a
            // ClassCastException naming the context.
            listener = (WebViewListener) context;
        } catch (ClassCastException ignored) {
            throw new ClassCastException(
                    context.toString() + " must implement WebViewListener");
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // A root view kept from an earlier call is detached from its old parent before a new one
        // is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_webview, container, false);
            progressLine = rootView.findViewById(R.id.progress_line);
            // get web view
            webView = (WebView) rootView.findViewById(R.id.webview);

            // The WebView client is set before the settings, so the first navigation already goes
            // through pageClient.
            webView.setWebViewClient(pageClient);

            // searchBoxJavaBridge_ の脆弱性対策
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    && (Build.VERSION.SDK_INT <= 16)) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            }

            // Must be assigned before configureWebSettings, which passes this value to
            // setCacheMode.
            cacheMode = WebSettings.LOAD_DEFAULT;
            WebSettings webSettings = webView.getSettings();
            configureWebSettings(webSettings);

            webView.setWebChromeClient(chromeClient);
            webView.setVerticalScrollbarOverlay(true);

            //UserAgentを取得し、アプリ識別文字列を付加する
            String useragent = webSettings.getUserAgentString();
            // The app id and version are appended to the default user agent, so servers can
            // recognise in-app requests on every load.
            useragent += " YJApp-ANDROID " + YahooWeatherApplication.getAppId() + "/" + YahooWeatherApplication.getAppVersionName();
            webSettings.setUserAgentString(useragent);

        } catch (InflateException e) {
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // After releaseWebView has already run, destroyWebView here does nothing.
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes onPageStarted and the login callback stop early once the
        // fragment is detached.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes any full-screen video, so the window flags are restored before
        // the activity pauses.
        hideCustomView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-opens the one-shot gate, so each return to the fragment allows one more external
        // link.
        canOpenExternal = true;
    }

    @Override
    public void onPositiveClick(String tag) {

    }

    @Override
    public void onNegativeClick(String tag) {

    }

    /*
     * Callback WebView Fragment
     */
    public interface WebViewListener {
        void onDetailScheme(Uri uri);

        void onZoomRadarScheme(Uri uri);

        void onShareScheme(Uri uri);

        /**
         * Receives either a converted area code, a five-day area number taken straight from the
         * URL, or one of the two fixed codes.
         */
        void onAreaCodeResolved(String jisCode);

        void onExternalUrl(String url);

        void onFavoriteFull();

        void onFavoriteUpdated();

        void onFavoriteAdding();

        void onFavoriteRemoving();

        /**
         * Called on every progress step above 60, so it can arrive several times for one page.
         */
        void onPageLoaded();

        /**
         * Called for main-frame errors in both modes, after the WebView has stopped loading.
         */
        void onLoadError();
    }
}
