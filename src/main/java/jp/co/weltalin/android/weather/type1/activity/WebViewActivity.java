/*
 * Shows one web page in an embedded WebViewFragment, with a close button, a favorite toggle,
 * pull-to-refresh, Back-key history navigation and a path that opens the detail screen for a JIS
 * area code. onCreate picks the URL from the launching Intent and loads it. The view beacon sent
 * in onResume carries that URL and referer once, and both fields are then cleared. Callbacks from
 * the fragment (onLoadStart, onLoadEnd, onLoadError, onShareCancelled) come back into this
 * activity. finish() broadcasts a favorite-changed action, may open DetailActivity and releases
 * the fragment before the activity closes.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherAreaBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherFavoriteBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.view.CustomEffectImageView;
import jp.co.weltalin.android.weather.type1.view.CustomizeSwipeRefreshLayout;
import jp.co.weltalin.android.yssens.YSSensBeaconer;
import jp.co.weltalin.android.yssens.YSSensList;

import common.AlertDialogFragment;
import common.AppPrefs;
import common.AreaByJisLoader;
import common.AreaSearchListener;
import common.BeaconBuilder;
import common.FavoriteStore;
import common.MessageDialog;
import common.ProgressDialogFragment;
import common.RegisteredPointLoader;
import common.WebViewFragment;

public class WebViewActivity extends BaseActivity implements AlertDialogFragment.AlertDialogListener, CustomizeSwipeRefreshLayout.ChildScrollUpCallback {
    private static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * Taken from the layout in onCreate; its pageTitle and pageUrl fields describe the page now
     * shown and feed both the favorite toggle and refresh.
     */
    private WebViewFragment mWebViewFragment;

    /**
     * Holds the URL loaded in onCreate until onResume sends it as s_url, after which it is set to
     * an empty string.
     */
    private String			mWebUrl;

    /**
     * Neither flag is set anywhere else in this class; when mFavoriteBusy is true, a favorite
     * click only sets mFavoriteDone and returns.
     */
    private boolean mFavoriteBusy		= false;
    private boolean mFavoriteDone		= false;

    /**
     * Set when the URL came from the scheme extra, so finish() opens DetailActivity; cleared when
     * onShareCancelled has already started DetailActivity, so it is not opened twice.
     */
    private boolean mOpenDetailOnFinish;

    /** 計測用のリファラ */
    private String mReferer;

    /**
     * Set at the start of finish() so that onStop skips pausing WebView timers while the activity
     * is closing.
     */
    private boolean mFinishRequested;

    private CustomizeSwipeRefreshLayout mSwipeRefreshLayout;
    private MyOnRefreshListener mRefreshListener;
    private WebView mWebView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        // The State fragment gets a reference back to this activity and is added with no
        // container, under the tag "State". commitAllowingStateLoss lets the commit go through
        // even if the state has already been saved.
        State state = new State();
        state.hostActivity = this;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        t.add(state, "State");
        t.commitAllowingStateLoss();

        mWebViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_view_fragment);

        // Intentで受け取ったURLとリファラを取得
        Intent intent = getIntent();
        if ((intent != null) && (intent.getExtras() != null)) {
            mWebUrl = intent.getStringExtra("EXTRA_KEY_WEB_URL");
            // URL precedence: a non-empty EXTRA_KEY_WEB_URL is used first, then
            // EXTRA_KEY_SCHEME_WEB_URL (which also arms mOpenDetailOnFinish), and otherwise the
            // fixed web top page.
            if ((mWebUrl == null) || ("".equals(mWebUrl))) {
                if (intent.hasExtra("EXTRA_KEY_SCHEME_WEB_URL")) {
                    // スキーマ経由
                    mWebUrl = intent.getStringExtra("EXTRA_KEY_SCHEME_WEB_URL");
                    // 終了時に詳細画面を開く
                    mOpenDetailOnFinish = true;
                } else {
                    // Webトップ
                    mWebUrl = "https://weather.example/weather/app/";
                }
            }

            // A missing or empty referer becomes "" so that onResume never puts null into the
            // s_ref parameter.
            mReferer = intent.getStringExtra("EXTRA_KEY_ULT_REFERER");
            if (TextUtils.isEmpty(mReferer) == true) {
                mReferer = "";
            }
        }

        // WebトップのURLだった場合はタイトル差し替え
        if ("https://weather.example/weather/app/".equals(mWebUrl) == true) {
            TextView headerTitle = (TextView) findViewById(R.id.main_title);
            headerTitle.setText(R.string.web_view_weather_top_title);
        }

        // Web読み込み
        mWebViewFragment.loadUrl(mWebUrl, true);

        // ★閉じるボタン
        ((ImageView) findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                beaconer.doClickBeacon("", "h_nav", "cls", "0");
                finish();
            }
        });

        // ★お気に入りボタン
        final CustomEffectImageView addWebButton = (CustomEffectImageView) findViewById(R.id.add_web_button);
        addWebButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                AppPrefs.log();
                addWebButton.setDefaultColor();

                // Every click first logs and resets the button color; the busy check comes before
                // any favorite lookup.
                if (mFavoriteBusy == true) {
                    // 処理中のため、処理完了後にクリックされたものとする
                    mFavoriteDone = true;
                    return;
                }

                WebViewFragment fragment = mWebViewFragment;
                String title = fragment.pageTitle;
                String url = fragment.pageUrl;
                // The toggle works only once the page has a URL and a non-empty title. If the
                // store returns null, an empty list is used and index stays -1, so the page is
                // treated as not yet registered.
                if ((url != null) && !AppPrefs.isEmpty(title)) {
                    AppPrefs.log();
                    int index = -1;
                    FavoriteStore store = new FavoriteStore(fragment.context);
                    new HashMap<String, String>();
                    List<WeatherBean> favorites = store.load();
                    if (favorites != null) {
                        index = fragment.indexOfFavorite(url);
                    } else {
                        favorites = new LinkedList<WeatherBean>();
                    }
                    ImageView favoriteButton = (ImageView) fragment.activity.findViewById(R.id.add_web_button);
                    if (index == -1) {
                        // 未登録のため追加する
                        fragment.listener.onLoadEnd();
                        // The limit is five entries: with five or more stored, the listener's
                        // onLoadStart is called and nothing is saved. For example, a sixth add
                        // attempt stops here and the list stays at five.
                        if (favorites.size() >= 5) {
                            fragment.listener.onLoadStart();
                            return;
                        }
                        WeatherFavoriteBean bean = new WeatherFavoriteBean();
                        bean.setTitle(title);
                        bean.setUrl(url);
                        favorites.add(bean);
                        // A return value of 0 from save or delete is what switches the icon; any
                        // other result leaves the button image unchanged.
                        if (store.save(favorites) == 0) {
                            favoriteButton.setImageResource(R.drawable.icon_favorite_on);
                        }
                        return;
                    }
                    // 登録済みのため削除する
                    fragment.listener.onLoadError();
                    // Removal is done by the position that indexOfFavorite found for the current
                    // URL, not by the URL itself.
                    if (store.delete(index) == 0) {
                        favoriteButton.setImageResource(R.drawable.icon_favorite_off);
                    }
                }
            }
        });

        // WebViewの高さを最大にしておく
        if (mWebViewFragment.getView() != null) {
            // The lookup depends on the fragment's view already existing; if it does not, mWebView
            // stays unassigned.
            mWebView = (WebView) mWebViewFragment.getView().findViewById(R.id.webview);
            ViewGroup.LayoutParams param = mWebView.getLayoutParams();
            param.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mWebView.setLayoutParams(param);
        }

        mRefreshListener = new MyOnRefreshListener();

        mSwipeRefreshLayout = (CustomizeSwipeRefreshLayout) findViewById(R.id.refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.blue, R.color.black);
        mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);
        // The refresh layout asks canScrollUp before starting a pull, so a pull refresh can begin
        // only when the page is near its top.
        mSwipeRefreshLayout.setCanChildScrollUpCallback(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStop() {
        AppPrefs.log();
        super.onStop();

        // 終了処理中でなければWebViewのタイマーを停止する
        if (mFinishRequested == false) {
            // pauseTimers and resumeTimers act on the timers of every WebView in the process, so a
            // temporary instance is enough. Skipping the pause during finish leaves the timers
            // running for other screens.
            new WebView(this).pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        AppPrefs.log();
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStart() {
        super.onStart();

        // The timers are resumed here as well as in onResume, which undoes the pause made in
        // onStop.
        new WebView(this).resumeTimers();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();

        beaconer = new YSSensBeaconer(this, "", pageId);

        HashMap<String, String> commonParams = getLoginStatusParams();
        commonParams.put("pagetype", "controller");
        commonParams.put("conttype", "webview");
        // The source URL and referer go into only the first view beacon after launch. Because both
        // fields are cleared just below, a later resume sends s_url and s_ref as empty strings.
        commonParams.put("s_url", mWebUrl);
        commonParams.put("s_ref", mReferer);

        // 送信後はクリア
        mWebUrl = "";
        mReferer = "";

        // Declares the three h_nav links (favon, favoff, cls) that the click beacons in onLoadEnd,
        // onLoadError and the close button report against.
        BeaconBuilder beaconBuilder = new BeaconBuilder("h_nav");
        beaconBuilder.addLink("favon", "0");
        beaconBuilder.addLink("favoff", "0");
        beaconBuilder.addLink("cls", "0");

        YSSensList adList = new YSSensList();
        adList.add(beaconBuilder.build());

        beaconer.doViewBeacon("", adList, commonParams);

        new WebView(this).resumeTimers();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Back handling order: the fragment may consume the key first; if the WebView has no
        // history the activity finishes; otherwise one page of history is popped. In all three
        // cases the key is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {

                boolean isProcessed = mWebViewFragment.handleBack();
                if (isProcessed == true) {
                    return true;
                }

                if (mWebViewFragment.canGoBack() == false) {
                    finish();
                    return true;
                } else {
                    boolean webBack = false;
                    // WebViewの履歴を戻る
                    try {
                        // A failing goBack is only logged, and webBack is still set to true, so
                        // the key is not passed on to the default handling.
                        if (mWebViewFragment.webView != null) {
                            try {
                                mWebViewFragment.webView.goBack();
                            } catch (Exception e) {
                                e.getMessage();
                                AppPrefs.logError();
                            }
                        }
                        webBack = true;
                    } catch (Exception e) {
                        e.getMessage();
                        AppPrefs.logError();
                    }
                    return webBack;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The reload is posted to run after the refresh callback returns. The spinner is hidden after
     * a fixed 1000 ms, whether or not the page has finished loading.
     */
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (mWebViewFragment != null) {
                        // Reloads whatever page is currently shown (pageUrl), which may differ
                        // from the URL first loaded in onCreate.
                        mWebViewFragment.loadUrl(mWebViewFragment.pageUrl, true);
                    }
                }
            });

            // Show Effect clearly
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, 1000);
        }
    }

    @Override
    public final void onSchemeAction(final String url) {

    }

    /**
     * Shows the favorite-limit dialog, with the count 5 formatted into the message; the title and
     * close texts are left empty.
     */
    @Override
    public final void onLoadStart() {
        // お気に入り登録数の上限ダイアログ
        String message = getResources().getString(R.string.not_registered_over_favorite);
        String title = "";
        String closeText = "";
        String ok = getResources().getString(R.string.ok);
        final DialogFragment dialogFragment = AlertDialogFragment.newInstance(title,
                String.format(message, 5), closeText, ok, null);
        dialogFragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * jisName is used as a JIS code string and is parsed with Integer.parseInt, so a non-numeric
     * value throws NumberFormatException. The progress dialog stays up until one of the branches
     * below dismisses it.
     */
    @Override
    public final void onShareCancelled(final String jisName) {
        final ProgressDialogFragment progresbar = ProgressDialogFragment.newInstance(getString(R.string.detail_getting_weather));
        progresbar.show(getSupportFragmentManager(), "WebViewActivity");

        final String jisCode = jisName;

        // JISコード→登録地点ID→詳細画面
        Map<String, String> conds = new HashMap<String, String>();
        conds.put("jis", jisCode);

        List<WeatherBean> shortBeanList = new RegisteredPointLoader(getApplicationContext()).query(conds);

        int registeredPointId = 0;
        boolean isExistShort = false;
        for (WeatherBean shortBean : shortBeanList) {
            WeatherRegisteredPointBean bean = (WeatherRegisteredPointBean) shortBean;
            // Only a registered point whose code equals the given one and which is not a search
            // area counts as a match; the first match wins. For example, with code 13101 and two
            // matching points, the earlier one's ID is passed on.
            if ((bean.getJisCode() == Integer.parseInt(jisCode)) && (bean.isSearchArea() == false)) {
                // 一致する登録地点があった場合はフラグを立てて、IDを保持する
                isExistShort = true;
                registeredPointId = bean.getRegisteredPointId();
                break;
            }
        }

        final Intent detailIntent = new Intent(getApplicationContext(), DetailActivity.class);

        if (isExistShort == false) {
            // With no registered point, the area is looked up asynchronously, and the detail
            // screen is started from the callback rather than from this method.
            AreaByJisLoader loader = new AreaByJisLoader(getApplicationContext(), new AreaSearchListener() {
                @Override
                public final void onSuccess(final List<WeatherBean> data) {

                    // The callback may arrive after the activity has begun finishing; it then does
                    // nothing, so no detail screen is started from a closing activity.
                    if (isFinishing()) {
                        return;
                    }

                    // The first area in the result supplies the JIS name (sent as both search name
                    // and JIS name) and the coordinates. An empty or null result goes to onError
                    // with code 999.
                    if ((data != null) && (data.size() != 0)) {
                        // 先頭の地域情報を詳細画面に引き継ぐ
                        detailIntent.putExtra("EXTRA_KEY_JIS_CODE", Integer.parseInt(jisCode));
                        detailIntent.putExtra("EXTRA_KEY_SEARCH_NAME", ((WeatherAreaBean) data.get(0)).getJisName());
                        detailIntent.putExtra("EXTRA_KEY_JIS_NAME", ((WeatherAreaBean) data.get(0)).getJisName());
                        detailIntent.putExtra("EXTRA_LATITUDE", ((WeatherAreaBean) data.get(0)).getLatitude());
                        detailIntent.putExtra("EXTRA_LONGITUDE", ((WeatherAreaBean) data.get(0)).getLongitude());
                        detailIntent.putExtra("EXTRA_KEY_SEARCH_WORD", "");
                        detailIntent.putExtra("EXTRA_KEY_SEARCH_FLG", false);
                        detailIntent.putExtra("EXTRA_KEY_ULT_REFERER", "cntry");

                        startActivity(detailIntent);
                        // 終了時に詳細画面を二重に開かない
                        mOpenDetailOnFinish = false;
                        progresbar.dismiss();
                        finish();
                    } else {
                        // 地点情報が取得できなかった場合もエラー扱い
                        onError(999);
                    }
                }

                @Override
                public final void onError(final int resultSubCode) {
                    progresbar.dismiss();

                    // エラーダイアログ表示
                    String title = getResources().getString(R.string.detail_getting_weather_error);
                    // Whatever the sub-code, the same message dialog is shown, and the activity
                    // stays open.
                    MessageDialog.newInstance(null, title, "tag_dialog_none").show(
                            getSupportFragmentManager(), "");
                }
            });

            // JIS検索
            loader.load(conds);
        } else {
            // The registered-point path passes only the point ID, unlike the area path, which
            // passes a JIS code, a name and coordinates.
            detailIntent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registeredPointId);
            startActivity(detailIntent);
            mOpenDetailOnFinish = false;
            progresbar.dismiss();
            finish();
        }
    }

    @Override
    public final void onLoadEnd() {
        // Records the favon link click; onLoadError below records favoff in the same way.
        beaconer.doClickBeacon("", "h_nav", "favon", "0");
    }

    @Override
    public final void onLoadError() {
        beaconer.doClickBeacon("", "h_nav", "favoff", "0");
    }

    @Override
    public void finish() {
        // Set before anything else so that the onStop call that follows finishing does not pause
        // the WebView timers.
        mFinishRequested = true;
        // 自分自身のお気に加入状態の変更をBroadCastする
        Intent intent = new Intent(getPackageName() + ".ACTION_APPLI_FAVORITE_CHANGED");
        sendBroadcast(intent);

        // スキーマ経由で起動した場合は詳細画面を開く
        if (mOpenDetailOnFinish == true) {
            // Opens DetailActivity with no extras, and only when the activity was started through
            // the scheme URL and onShareCancelled has not already opened the detail screen.
            startActivity(new Intent(getApplicationContext(), DetailActivity.class));
        }

        // The fragment is released before super.finish(), while it is still attached.
        if (mWebViewFragment != null) {
            mWebViewFragment.release();
        }

        super.finish();
    }

    @Override
    protected final boolean shouldRestartOnRecreate() {
        return false;
    }

    @Override
    public final boolean canScrollUp() {
        // Returns true once the page has scrolled more than 10 pixels down; at 10 or fewer, the
        // pull gesture is handed to the refresh layout.
        return mWebView.getScrollY() > 10;
    }
}
