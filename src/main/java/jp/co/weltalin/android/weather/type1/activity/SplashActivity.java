/*
 * Acts as the launch dispatcher: each create or new intent configures the shared login singleton,
 * starts time-gated background refreshes (holidays, clime list, version check) and push
 * registration, then picks a destination from the startup count, login state, deep-link tokens,
 * the launch URI and the intent extras. The fields launchUri, referer, registeredPointId, jisCode,
 * needsAreaLookup, zoomLevel and startTime are written while routing (navigateByUri,
 * resolveStartPage) and read when the next intent is built (launchWithExtras, startZoomRadar).
 * resolveStartPage must run before launchWithExtras, because it fills the point id and the
 * area-lookup state that launchWithExtras reads. Every start goes through the overridden
 * startActivity, which finishes this activity. Some routes complete later in loader or login
 * callbacks, not in onCreate.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherAreaBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.push.WeatherPushParameter;
import jp.co.weltalin.android.weather.type1.receiver.CommonReceiver;
import jp.co.weltalin.yconnect.AppLoginExplicit;
import jp.co.weltalin.yconnect.core.ult.LinkData;
import jp.co.weltalin.yconnect.sso.AppLoginListener;

import common.AppInitializer;
import common.AppPrefs;
import common.AreaByJisLoader;
import common.AreaSearchListener;
import common.ClimeListLoader;
import common.NationalHolidayLoader;
import common.PushKeyList;
import common.PushRegistrationTask;
import common.RegisteredPointDao;
import common.RegisteredPointLoader;
import common.SchemeHosts;
import common.VersionCheckLoader;
import common.WeatherListFetcher;

public class SplashActivity
  extends BaseActivity
  implements AppLoginListener
{
  private static final String TAG = SplashActivity.class.getSimpleName();
  /** リクエストコード */
  private static final int REQUEST_APPLOGIN_CODE     = 220;
  private static final int REQUEST_INITIALLOGIN_CODE = 230;
  private static final int REQUEST_GOOGLE_PLAY_API   = 401;

  /** AndroidManifestから取得したリダイレクトURLからのUri */
  private Uri launchUri;

  /** 地域検索に利用するJISコード **/
  private int jisCode;
  /** 起動前にJISコードから地域情報を取得する必要があるか **/
  private boolean needsAreaLookup = false;
  /** Referer **/
  private String referer;
  /** スタートアクティビティ用登録ポイントID **/
  private int registeredPointId = 0;
  /** スタートアクティビティ用ズームレベル **/
  private double zoomLevel      = 10;


  /**
   * Launch timestamp taken in onCreate. It is written to preferences only on launchWithExtras'
   * direct path (no pending area lookup); on every other route the preference keeps the 0 written
   * in onCreate.
   */
  private long startTime = 0;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The time is read before super.onCreate, and the stored start time is reset to 0, so a stale
    // value from an earlier launch can't survive a launch that doesn't reach the direct path.
    long t = System.currentTimeMillis();
    AppPrefs.putLong(getApplicationContext(), "SHARED_KEY_START_APPLICATION_TIME", 0);
    startTime = t;
    super.onCreate(savedInstanceState);
    /* ------------------------------------------------------------
     * ログイン・ログアウトの初期設定
     */
    // アプリケーションIDの設定
    String cId = AppPrefs.getClientId(getApplicationContext());
    // ログイン用　URLスキーム
    String loginScheme = "";
    // The login scheme is the staging or production scheme string from resources, then "://", then
    // the login host resource.
    if (AppPrefs.isStaging()) {
      loginScheme = getString(R.string.login_urlscheme_miniy) + "://" + getString(R.string.login_host);
    } else {
      loginScheme = getString(R.string.login_urlscheme_prod) + "://" + getString(R.string.login_host);
    }
    // Login setup runs on every create, before dispatch, because dispatchIntent may start
    // deep-link login at once. The listener is removed again in onActivityResult or in startActivity.
    AppLoginExplicit aple = AppLoginExplicit.getInstance();
    aple.setCarrierLogin(true);
    aple.setClientId(cId);
    aple.setCustomUriScheme(loginScheme);
    aple.setListener(this);//ログイン時に必須

    // Kept in a field because routing is re-entered later from login callbacks and from the
    // deep-link failure path, where the original intent data is needed again.
    launchUri = getIntent().getData();
    dispatchIntent(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent is not called, so getIntent() in the routing code still returns the intent that
    // created the activity, while launchUri holds the new intent's data.
    launchUri = intent.getData();
    dispatchIntent(intent);
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    AppPrefs.logTrace();
    // リスナーを削除
    AppLoginExplicit.getInstance().removeListener();
    // For the deep-link login code only a trace runs here; in the shown code, routing after
    // deep-link login is driven by onFinishedDeepLinkLogin.
    if (requestCode == REQUEST_GOOGLE_PLAY_API) {
      navigateByUri(getIntent().getData());
    } else if (requestCode == REQUEST_APPLOGIN_CODE) {
      AppPrefs.logTrace();
    } else if (requestCode == REQUEST_INITIALLOGIN_CODE) {
      navigateByUri(getIntent().getData());
    }
  }

  @Override
  public void startActivity(Intent intent) {
    intent.getComponent().getClassName();
    AppPrefs.logTrace();
    // Exclude transition when launching each activity
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    AppLoginExplicit.getInstance().removeListener();
    super.startActivity(intent);
    finish();
    overridePendingTransition(0, 0);
  }

  /**
   * DeepLinkとLaunchUriに応じて処理を切り替え
   * @param intent
   */
  private void dispatchIntent(final Intent intent) {
    // These run on every dispatch, including onNewIntent, but each is gated by its own stored
    // timestamp or by the push settings.
    refreshNationalHolidaysIfStale();
    refreshClimeListIfStale();
    checkVersionIfStale();
    registerPushIfEnabled();
    AppPrefs.logTrace();
    // Initialization runs before the startup count is read below.
    AppInitializer.initialize(getApplicationContext());
    AppPrefs.logTrace();

    // A startup count of 0 means the tutorial has not run. Deep-link login is then tried only when
    // the deferred-deep-link preference is set and both dltoken and snonce extras are present.
    // After the return, routing continues from onFinishedDeepLinkLogin or from the catch in
    // loginWithDeepLink.
    if (AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_STARTUP_COUNT", 0) == 0) {
      boolean hasDeferredDeepLink = AppPrefs.getBoolean(getApplicationContext(), "SHARED_KEY_DEFERRED_DEEP_LINKING", false);
      String dltoken = intent.getStringExtra("dltoken");
      String snonce  = intent.getStringExtra("snonce");
      AppPrefs.logTrace();
      if (hasDeferredDeepLink && dltoken != null && snonce != null) {
        loginWithDeepLink(dltoken, snonce);
        return;
      } else {
        navigateByUri(launchUri);
      }
    } else {
      // When logged in, the weather list fetch is started with a listener that ignores its
      // outcome, and routing goes on at once without waiting for it.
      if (AppPrefs.isLoggedIn(getApplicationContext())) {
        AreaSearchListener listener = new AreaSearchListener() {
          @Override
          public void onLoaded(List<WeatherBean> result) {
          }
          @Override
          public void onError(final int statuscode) {
          }
        };
        WeatherListFetcher.fetch(this, listener);
      } else {
        // When not logged in, the two tokens alone trigger deep-link login; the deferred-link
        // preference is not checked on this path.
        String dltoken = intent.getStringExtra("dltoken");
        String snonce  = intent.getStringExtra("snonce");
        AppPrefs.logTrace();
        if (dltoken != null && snonce != null) {
          loginWithDeepLink(dltoken, snonce);
          return;
        }
      }
      navigateByUri(launchUri);
    }
  }
  /**
   * スキーム別の起動ページを判定
   * @param navigateUri スキーム
   */
  private void navigateByUri(Uri navigateUri) {
    // Referer defaults to "start" and is replaced by a non-empty "appfr" query parameter. Later
    // branches may overwrite it again.
    referer = "start";
    if (navigateUri != null && !AppPrefs.isEmpty(navigateUri.getQueryParameter("appfr"))) {
      referer = navigateUri.getQueryParameter("appfr");
    }

    if (AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_GUIDE_REGIST_AREA_COUNT", 0) > 0) {
      // 地域登録済みの場合
      // 現在地利用状態をクリア
      AppPrefs.remove(getApplicationContext(), "SHARED_KEY_STARTUP_COUNT_FROM_1ST_SEARCH");
    }

    // First launch: broadcasts the update action to CommonReceiver, limited to this package, then
    // opens the tutorial. A "jis" or "area" query parameter is turned into a JIS code, and a
    // logged-in state is passed as the deep-link login flag.
    if (AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_STARTUP_COUNT", 0) == 0) {
      // 起動カウントが0の場合はチュートリアルへ遷移
      Intent intent = new Intent(getApplicationContext(), CommonReceiver.class);
      intent.setAction(AppPrefs.getUpdateAction(getApplicationContext()));
      intent.setPackage(getPackageName());
      sendBroadcast(intent);
      // チュートリアル実行
      String jisCode = null;
      String area    = null;
      if (navigateUri != null) {
        jisCode = navigateUri.getQueryParameter("jis");
        area    = navigateUri.getQueryParameter("area");
      }
      Intent tutorialIntent = new Intent(getApplicationContext(), InitialActivity.class);
      if (AppPrefs.isLoggedIn(getApplicationContext())) {
        tutorialIntent.putExtra("EXTRA_KEY_DEEP_LINK_LOGIN", true);
      }
      if (jisCode != null || area != null) {
        tutorialIntent.putExtra("EXTRA_KEY_JIS_CODE", AppPrefs.getJisCode(getApplicationContext(), jisCode, area));
      }
      startActivity(tutorialIntent);
      return;
    }
    // An explicit request for the zoom radar screen, given by canonical class name, takes its
    // values straight from the extras. The null area name makes startZoomRadar fall back to the
    // EXTRA_KEY_SEARCH_NAME extra.
    if (getIntent().hasExtra("EXTRA_KEY_EXEC_ACTIVITY") &&
        getIntent().getStringExtra("EXTRA_KEY_EXEC_ACTIVITY").equals(ZoomRadarActivity.class.getCanonicalName())) {
      // ズームレーダー画面の起動指定
      int    jisCode        = getIntent().getIntExtra("EXTRA_KEY_JIS_CODE", 0);
      String latitude       = getIntent().getStringExtra("EXTRA_LATITUDE");
      String longitude      = getIntent().getStringExtra("EXTRA_LONGITUDE");
      int    registeredPoint= getIntent().getIntExtra("EXTRA_KEY_REGISTERED_POINT_ID", 0);
      referer = getIntent().getStringExtra("EXTRA_KEY_ULT_REFERER");

      startZoomRadar(jisCode, latitude, longitude, registeredPoint, null);
      return;
    }
    // 新UI
    Intent detailIntent = new Intent(getApplicationContext(), DetailActivity.class);
    // Referer priority for the zoomradar host: the "from" query parameter, then the "mode" extra
    // (zenkoku, lightning, a typhoon host, a snow host, else "urlscheme"). With neither, only the
    // default "start" becomes "urlscheme", so a value taken from "appfr" is kept.
    if (navigateUri != null && "zoomradar".equals(navigateUri.getHost()) ) {
      String jisCode  = "0";
      String latitude = "";
      String longitude= "";
      String area     = "";
      String from = navigateUri.getQueryParameter("from");
      if (!TextUtils.isEmpty(from)) {
        referer = from;
      } else if (getIntent().hasExtra("mode")) {
        String type = getIntent().getStringExtra("mode");
        if ("zenkoku".equals(type)) {
          referer = "zenkoku";
        } else if ("lightning".equals(type)) {
          referer = "lightning";
        } else if (Arrays.asList(SchemeHosts.typhoonHosts).contains(type)) {
          referer = "typhoon";
        } else if (Arrays.asList(SchemeHosts.snowHosts).contains(type)) {
          referer = "snow";
        } else {
          referer = "urlscheme";
        }
      } else {
        if ("start".equals(referer)) {
          referer = "urlscheme";
        }
      }
      // The zoom parameter is parsed as an integer and stored in a double. For example "7.5"
      // throws and falls back to 10. An absent or empty parameter leaves zoomLevel unchanged,
      // which is 10 unless set earlier.
      if (!TextUtils.isEmpty(navigateUri.getQueryParameter("zoom"))) {
        try {
          zoomLevel = Integer.valueOf(navigateUri.getQueryParameter("zoom"));
        } catch (Exception e) {
          zoomLevel = 10;
        }
      }
      // The location comes from the intent extras, not the URI query, in this order: "jis", else
      // "area", else "lat" and "lon" only when both are present.
      if (getIntent().hasExtra("jis")) {
        jisCode = getIntent().getStringExtra("jis");
      } else if (getIntent().hasExtra("area")) {
        area = getIntent().getStringExtra("area");
      } else {
        if (getIntent().hasExtra("lat") && getIntent().hasExtra("lon")) {
          latitude  = getIntent().getStringExtra("lat");
          longitude = getIntent().getStringExtra("lon");
        }
      }
      // With no JIS code and no area, radar opens on the coordinates if both are non-empty;
      // Integer.valueOf("0") gives 0. Passing "" as the area name means no JIS extras and no
      // fallback search name are added.
      if ("0".equals(jisCode) && TextUtils.isEmpty(area)) {
        if ( !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) ) {
          startZoomRadar(Integer.valueOf(jisCode), latitude, longitude, 0, "");
        } else {
          startZoomRadar(0, "", "", 0, "");
        }
        return;
      }
      // Otherwise the jis or area value is mapped to a JIS code and the area is resolved
      // asynchronously before the radar starts.
      int _jisCode = AppPrefs.getJisCode(getApplicationContext(), jisCode, area);
      startZoomRadarForJis(_jisCode);
      return;
    } else if (getIntent().hasExtra("EXTRA_KEY_SCHEME_WEB_URL")) {
      if (getIntent().hasExtra("EXTRA_KEY_SCHEME_WEB_URL")) {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("EXTRA_KEY_SCHEME_WEB_URL", toAllowedWebUrl(getIntent().getStringExtra("EXTRA_KEY_SCHEME_WEB_URL")));
        startActivity(intent);
      } else {
        int page = resolveStartPage();
        launchWithExtras(detailIntent, page);
      }
      return;
    } else if (navigateUri != null && "web".equals(navigateUri.getHost())) {
      AppPrefs.logTrace();
      String url = navigateUri.getQueryParameter("url");
      if (!AppPrefs.isEmpty(url)) {
        Uri r = Uri.parse(url);
        if ((!"http".equals(r.getScheme()) && !"https".equals(r.getScheme())) || !AppPrefs.isValidHost(r.getHost())) {
          // 許可されていないWebサイトが起動された場合は天気アプリWebViewに設定することで回避
          url = "https://weather.weltalin.co.jp/weather/app/";
        }
      } else {
        url = "https://weather.weltalin.co.jp/weather/app/";
      }
      Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
      intent.putExtra("EXTRA_KEY_SCHEME_WEB_URL", url);
      startActivity(intent);
      return;
    } else if (getIntent().hasExtra("EXTRA_KEY_LOCAL_NOTIFICATION_ID")) {
      // Only the "howto" notification id opens the web view, and all extras of this intent are
      // copied to it.
      if ("howto".equals(getIntent().getStringExtra("EXTRA_KEY_LOCAL_NOTIFICATION_ID"))) {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
      }
    } else {
      // Default route: compute the pager page and open the detail screen.
      int page = resolveStartPage();
      launchWithExtras(detailIntent, page);
    }
  }
  /**
   * 許可されたWebサイトのURLのみを返し、それ以外は天気アプリWebViewのURLを返す
   * @param url URL
   * @return WebViewで表示するURL
   */
  private String toAllowedWebUrl(String url) {
    if (!AppPrefs.isEmpty(url)) {
      Uri r = Uri.parse(url);
      if (("http".equals(r.getScheme()) || "https".equals(r.getScheme())) && AppPrefs.isValidHost(r.getHost())) {
        return url;
      }
    }
    return "https://weather.weltalin.co.jp/weather/app/";
  }
  /**
   * 起動ページとCODEの決定
   * @return
   */
  private int resolveStartPage() {
    // 遷移するページ
    int tab = -1;
    // Returns the detail pager page and, as side effects, sets registeredPointId, jisCode and
    // needsAreaLookup for launchWithExtras. startTab -1 means no page is decided yet. tab holds a
    // registered point id to match, with -1 standing for none.
    int startTab = -1;
    RegisteredPointLoader regLoader = new RegisteredPointLoader(getApplicationContext());
    List<WeatherBean> result =regLoader.load(new HashMap<String, String>());
    // The list of all registered points decides page positions. If it is null, page 0 is returned
    // and the fields keep their earlier values.
    if (result == null) {
      // エラー発生時は後処理を行わない
      return 0;
    }
    Intent intent = getIntent();
    // 何の情報から地域検索を実行するかを確認する
    boolean exists_Jis_Area = intent.hasExtra("jis") || intent.hasExtra("area");
    // 前回表示した登録ポイントIDの取得
    tab = AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_LAST_AREA_REGISTERED_ID", -2);
    if (tab == -1) {
      startTab = 0;
      tab = -1;
    } else if (tab == -2) {
      tab = -1;
      startTab = 1;
    }
    // If a registered, non-search point already has this JIS code, that point's page is chosen.
    // Otherwise the area is opened as an extra page after all registered points. For example, with
    // 3 points startTab becomes 4 and needsAreaLookup is set so launchWithExtras resolves the
    // area. An exception in this block leaves the values set before it.
    if (exists_Jis_Area) {
      // JISコード or 都道府県名が含まれる場合処理実行
      String jis    = getIntent().getStringExtra("jis");
      String area   = getIntent().getStringExtra("area");
      int areaJisCode = AppPrefs.getJisCode(getApplicationContext(), jis, area);
      if (areaJisCode > 0) {
        try{
          AppPrefs.logTrace();
          boolean hasJisAlready = false;
          Map<String, String> map = new HashMap<String, String>();
          map.put("jis_code", String.valueOf(areaJisCode));
          map.put("search_flg", "0");
          RegisteredPointLoader rl = new RegisteredPointLoader(getApplicationContext());
          List<WeatherBean> list = rl.load(map);
          for (WeatherBean bean : list) {
            WeatherRegisteredPointBean rb = (WeatherRegisteredPointBean) bean;
            if (!rb.isSearchArea()) {
              // JisCodeと一致する場合は地点タブで開く
              hasJisAlready = true;
              this.registeredPointId = rb.getRegisteredPointId();
              tab = rb.getRegisteredPointId();
              break;
            }
          }
          // 地域タブで表示
          if (!hasJisAlready) {
            this.jisCode = areaJisCode;
            needsAreaLookup = true;
            startTab = result.size()+1;
          }
          // The "from" query of launchUri wins. Otherwise only the default "start" is turned into
          // "urlscheme".
          if (launchUri != null && !AppPrefs.isEmpty(launchUri.getQueryParameter("from"))) {
            referer = launchUri.getQueryParameter("from");
          } else {
            if ("start".equals(referer)) {
              referer = "urlscheme";
            }
          }
        } catch(Exception e){
        }
      }
    }
    // An explicit point id extra overrides the choices above. startTab resets to -1, and referer
    // is taken from the extra, which may be null if that extra is absent.
    if (intent.hasExtra("EXTRA_KEY_REGISTERED_POINT_ID")) {
      startTab = -1;
      Bundle bundle = intent.getExtras();
      tab = bundle.getInt("EXTRA_KEY_REGISTERED_POINT_ID", -1);
      // WIDGET/NOTIFICATION
      int widgetId    = bundle.getInt("appWidgetId", 0);
      int widgetType  = bundle.getInt("EXTRA_KEY_WIDGET_TYPE", 0);
      referer = bundle.getString("EXTRA_KEY_ULT_REFERER");
      AppPrefs.logTrace();
      AppPrefs.logTrace();
      this.registeredPointId = tab;
      // Launch from a widget: if the widget id is found in the registered point table, a nonzero
      // point id is kept and 0 becomes -1. If it is not found, a delete broadcast is sent for that
      // widget id and type, and tab becomes 0.
      if (widgetId != 0) {
        // ウィジェットからの起動
        Map<String, String> map = new HashMap<String, String>();
        map.put("widget_id", String.valueOf(widgetId));
        RegisteredPointDao regDao = new RegisteredPointDao(getApplicationContext());
        List<WeatherBean> list = regDao.find(map);
        if (list != null && list.size() != 0) {
          if (tab != 0) {
            this.registeredPointId = tab;
          } else {
            tab = -1;
            this.registeredPointId = -1;
          }
        } else {
          // ウィジェットが登録されていない場合はwidgetIdの削除のブロードキャストを送信
          Intent widgetIntent = new Intent(getApplicationContext(), CommonReceiver.class);
          widgetIntent.setAction(AppPrefs.getWidgetUpdateAction(getApplicationContext()));
          widgetIntent.putExtra("appWidgetId", widgetId);
          widgetIntent.putExtra("EXTRA_KEY_WIDGET_TYPE", widgetType);
          widgetIntent.putExtra("EXTRA_KEY_WIDGET_DELETE", true);
          sendBroadcast(widgetIntent);
          AppPrefs.logTrace();
          tab = 0;
        }
      } else {
        // 地点IDが存在しない場合は、JISコードで地域を検索する
        Map<String, String> map = new HashMap<String, String>();
        map.put("registered_point_id", String.valueOf(this.registeredPointId));
        List<WeatherBean> reslist = new RegisteredPointLoader(getApplicationContext()).load(map);
        if (reslist == null || reslist.size() == 0) {
          try {
            int jis = bundle.getInt("EXTRA_KEY_JIS_CODE", -1);
            if (jis > 0) {
              AppPrefs.logTrace();
              this.registeredPointId = 0;
              tab = 0;
              this.jisCode = jis;
              needsAreaLookup = true;
              startTab = result.size()+1;
            }
          } catch (Exception e) {
          }
        }
        if (tab == 0) {
          tab = -1;
        }
      }
    }
    int spinnerpos = 0;
    // 登録ポイントIDまたはJISコードに一致する地点を探す
    if ((tab >= 0 && startTab == -1) || (jisCode >= 0)) {
      Iterator<WeatherBean> iterator = result.iterator();
      while (iterator.hasNext()) {
        WeatherBean bean = iterator.next();
        WeatherRegisteredPointBean rb = (WeatherRegisteredPointBean) bean;
        if (rb.getRegisteredPointId() == tab) {
          startTab = (spinnerpos)+1;
          break;
        } else if (rb.getJisCode() == this.jisCode && !rb.isSearchArea()) {
          startTab = spinnerpos+1;
          this.needsAreaLookup = false;
          break;
        }
        spinnerpos++;
      }
    }
    // 現在地ページを表示しない場合はページ位置を1つ前にずらす
    if (!AppPrefs.isCurrentLocationEnabled(getApplicationContext())
        || !AppPrefs.getBoolean(getApplicationContext(), "SHARED_KEY_CURRENT_SHOW_ON_OFF", true)) {
      // For example, startTab 1 with the current-location page hidden becomes 0, and -1 becomes
      // -2, which the clamp below turns into page 0.
      startTab--;
    }
    int page = startTab < 0 ? 0 : startTab;
    AppPrefs.logTrace();
    return page;
  }
  /**
   * スプラッシュパラメータを組み込んで起動
   * @param intent
   * @param page
   */
  private void launchWithExtras(final Intent intent, int page) {
    // Three paths follow: no area lookup means start at once; if the incoming intent already
    // carries a JIS code and name, its area extras are copied; otherwise the area is loaded by
    // jisCode in the background. The intent is final because the loader callbacks fill and start
    // it.
    intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", this.registeredPointId);
    intent.putExtra("EXTRA_KEY_START_PAGE", page);
    intent.putExtra("EXTRA_KEY_ULT_REFERER", referer);

    if (getIntent().hasExtra("mode")) {
      intent.putExtra("mode", getIntent().getStringExtra("mode"));
    }

    if (!needsAreaLookup) {
      long t = startTime;
      AppPrefs.putLong(getApplicationContext(), "SHARED_KEY_START_APPLICATION_TIME", t);
      startActivity(intent);
      return;
    }
    // EXTRA_KEY_JIS_CODE is read with getInt, so this path expects the extra stored as an int.
    if (getIntent().hasExtra("EXTRA_KEY_JIS_CODE") && getIntent().hasExtra("EXTRA_KEY_JIS_NAME")) {
      Bundle bundle = getIntent().getExtras();
      intent.putExtra("EXTRA_KEY_JIS_CODE"    , bundle.getInt("EXTRA_KEY_JIS_CODE"));
      intent.putExtra("EXTRA_KEY_SEARCH_NAME" , bundle.getString("EXTRA_KEY_SEARCH_NAME"));
      intent.putExtra("EXTRA_KEY_JIS_NAME"    , bundle.getString("EXTRA_KEY_JIS_NAME"));
      intent.putExtra("EXTRA_LATITUDE"        , bundle.getString("EXTRA_LATITUDE"));
      intent.putExtra("EXTRA_LONGITUDE"       , bundle.getString("EXTRA_LONGITUDE"));
      intent.putExtra("EXTRA_KEY_SEARCH_FLG"  , bundle.getBoolean("EXTRA_KEY_SEARCH_FLG"));
      startActivity(intent);
      return;
    }

    Map<String, String> map = new HashMap<String, String>();
    map.put("jis", String.valueOf(jisCode));
    // Only the first result is used, and its name fills both the search name and the JIS name. An
    // empty result or a load error still opens the screen, just without area extras.
    AreaByJisLoader loader = new AreaByJisLoader(getApplicationContext(), new AreaSearchListener() {
      @Override
      public void onLoaded(List<WeatherBean> result) {
        // 地域が存在する場合のみ地域情報を設定
        if (result == null || result.size() <= 0) {
          startActivity(intent);
          return;
        }
        WeatherAreaBean area = (WeatherAreaBean) result.get(0);
        intent.putExtra("EXTRA_KEY_JIS_CODE"   , area.getJisCode());
        intent.putExtra("EXTRA_KEY_SEARCH_NAME", area.getJisName());
        intent.putExtra("EXTRA_KEY_JIS_NAME"   , area.getJisName());
        intent.putExtra("EXTRA_LATITUDE"       , area.getLatitude());
        intent.putExtra("EXTRA_LONGITUDE"      , area.getLongitude());
        intent.putExtra("EXTRA_KEY_SEARCH_FLG" , false);
        startActivity(intent);
      }

      @Override
      public void onError(int statuscode) {
        startActivity(intent);
      }
    });
    loader.load(map);
  }
  /**
   * 祝日リストの更新が必要な場合、更新を開始する。
   */
  private void refreshNationalHolidaysIfStale() {
    // 7日経過で再取得
    long prev = AppPrefs.getLong(getApplicationContext(), "SHARED_KEY_NATIONAL_HOLIDAY_LAST_DATETIME");
    // Counts whole days by integer division. For example, 6.9 days gives 6 and skips the refresh.
    // The timestamp is updated only on success, so a failed load is retried on the next launch.
    int day = (int) ((System.currentTimeMillis()-prev)/86400000L);
    if (day >= 7) {
      AppPrefs.logTrace();
      // 祝日の取得
      NationalHolidayLoader loader = new NationalHolidayLoader(getApplicationContext(), new AreaSearchListener() {
        @Override
        public void onLoaded(List<WeatherBean> result) {
          AppPrefs.putLong(getApplicationContext(), "SHARED_KEY_NATIONAL_HOLIDAY_LAST_DATETIME", System.currentTimeMillis());
        }
        @Override
        public void onError(int statuscode) {
        }
      });
      loader.load(new HashMap<String, String>());
    }
  }
  /**
   * 地点リストの更新が必要な場合、更新を開始する。
   */
  private void refreshClimeListIfStale() {
    long prev = AppPrefs.getLong(getApplicationContext(), "SHARED_KEY_CLIME_LIST_LAST_DATETIME");
    // Uses the same seven-day rule as the holiday refresh, and its timestamp is also written only
    // after a successful load.
    int day = (int) ((System.currentTimeMillis()-prev)/86400000L);
    if (day >= 7) {
      ClimeListLoader loader = new ClimeListLoader(getApplicationContext(), new AreaSearchListener() {
        @Override
        public void onLoaded(List<WeatherBean> result) {
          AppPrefs.putLong(getApplicationContext(), "SHARED_KEY_CLIME_LIST_LAST_DATETIME", System.currentTimeMillis());
        }
        @Override
        public void onError(int statuscode) {
        }
      }, (byte) 0);
      loader.load(new HashMap<String, String>());
    }
  }
  /**
   * バージョン情報の再チェック. １日１回実行する.
   */
  private void checkVersionIfStale() {
    long prev = AppPrefs.getLong(getApplicationContext(), "SHARED_KEY_VERSION_CHECK_LAST_DATETIME");
    // Compares raw milliseconds, so the check runs once a full 24 hours have passed; 23 hours 59
    // minutes does not trigger it.
    if (System.currentTimeMillis() - prev >= 86400000L) {
      AppPrefs.logTrace();
      new VersionCheckLoader(getApplicationContext(), new AreaSearchListener() {
        @Override
        public void onLoaded(List<WeatherBean> result) {
          AppPrefs.putLong(getApplicationContext(), "SHARED_KEY_VERSION_CHECK_LAST_DATETIME", System.currentTimeMillis());
        }
        @Override
        public void onError(int statuscode) {
        }
      }).load(new HashMap<String, String>());
    }
  }
  /**
   * ズームレーダー画面を起動
   */
  private void startZoomRadar(int jisCode, String latitude, String longitude, int registeredPoint, String areaName) {
    // A null areaName falls back to the intent's search name, while "" stays empty. The JIS extras
    // are added only when jisCode > 0 or areaName itself is non-empty, so a null areaName with
    // jisCode 0 adds none of them.
    String name = areaName;
    if (areaName == null) {
      name = getIntent().getStringExtra("EXTRA_KEY_SEARCH_NAME");
    }
    Intent intent = new Intent(getApplicationContext(), ZoomRadarActivity.class);
    intent.putExtra("EXTRA_KEY_ULT_REFERER", referer);

    if (jisCode > 0 || !AppPrefs.isEmpty(areaName)) {
      intent.putExtra("EXTRA_KEY_JIS_CODE"   , jisCode);
      intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registeredPoint);
      intent.putExtra("EXTRA_KEY_SEARCH_NAME" , name);
      intent.putExtra("EXTRA_KEY_JIS_NAME"    , getIntent().getStringExtra("EXTRA_KEY_JIS_NAME"));
      intent.putExtra("EXTRA_KEY_SEARCH_FLG"  , getIntent().getBooleanExtra("EXTRA_KEY_SEARCH_FLG", false));
    }
    // Launches referred by app indexing get zoom 5; all others get the current zoomLevel.
    if ("appindexapi".equals(referer) || "appindex".equals(referer)) {
      intent.putExtra("EXTRA_KEY_ZOOMLEVEL", 5);
    } else {
      intent.putExtra("EXTRA_KEY_ZOOMLEVEL", zoomLevel);
    }
    // Coordinates are added only when both are non-empty, under both the URL-scheme keys and the
    // plain latitude and longitude keys.
    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
      intent.putExtra("EXTRA_KEY_URL_SCHEME_LATITUDE", latitude);
      intent.putExtra("EXTRA_KEY_URL_SCHEME_LONGITUDE", longitude);
      intent.putExtra("EXTRA_LATITUDE", latitude);
      intent.putExtra("EXTRA_LONGITUDE", longitude);
    }
    // The raw mode value is passed through, and the typhoon flag is added only when the mode is
    // one of the typhoon hosts.
    if (getIntent().hasExtra("mode")) {
      intent.putExtra("EXTRA_KEY_RADAR_MODE_TYPE", getIntent().getStringExtra("mode"));

      if (Arrays.asList(SchemeHosts.typhoonHosts).contains(getIntent().getStringExtra("mode"))) {
        intent.putExtra("EXTRA_KEY_TYPHOON_MODE", true);
      }
    }

    if (getIntent().hasExtra("num")) {
      // The page address is the fixed typhoon path, then the "num" extra, then ".html".
      StringBuilder builder = new StringBuilder("https://typhoon.weltalin.co.jp/weather/jp/typhoon/");
      builder.append(getIntent().getStringExtra("num"));
      builder.append(".html");
      intent.putExtra("EXTRA_KEY_WEB_URL", builder.toString());
    }
    if (getIntent().hasExtra("EXTRA_KEY_ACTION_FILTER")) {
      intent.putExtra("EXTRA_KEY_ACTION_FILTER", getIntent().getStringExtra("EXTRA_KEY_ACTION_FILTER"));
    }
    startActivity(intent);
  }
  /**
   * レーダー画面遷移
   * @param jisCode
   */
  private void startZoomRadarForJis(final int jisCode) {
    // For a positive JIS code the area is loaded, and the radar opens at the first result's
    // coordinates and name. An empty result, a load error or a code of 0 or less falls back to the
    // detail screen through resolveStartPage.
    if (jisCode > 0) {
      Map<String, String> map = new HashMap<String, String>();
      map.put("jis", String.valueOf(jisCode));
      AreaByJisLoader loader = new AreaByJisLoader(getApplicationContext(), new AreaSearchListener() {
        @Override
        public void onLoaded(List<WeatherBean> result) {
          if (result == null || result.isEmpty()) {
            Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
            launchWithExtras(intent, resolveStartPage());
            return;
          }
          WeatherAreaBean area = (WeatherAreaBean) result.get(0);
          String lat = area.getLatitude();
          String lon = area.getLongitude();
          startZoomRadar(jisCode, lat, lon, 0, area.getJisName());
        }

        @Override
        public void onError(int statuscode) {
          Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
          launchWithExtras(intent, resolveStartPage());
        }
      });
      loader.load(map);
    } else {
      Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
      launchWithExtras(intent, resolveStartPage());
    }

  }
  /**
   * プッシュ対応のためSPLASH実行時にtoken更新
   */
  private void registerPushIfEnabled() {
    // Push registration starts if any key in PushKeyList has a checked setting. A key with no
    // stored JSON is judged by a default parameter built with the default area, and the scan stops
    // at the first checked key.
    boolean isEnable = false;
    for (String check : PushKeyList.keys) {
      String checkJson = AppPrefs.getString(getApplicationContext(), check, "");
      if (TextUtils.isEmpty(checkJson)) {
        WeatherPushParameter wpp = new WeatherPushParameter(check);
        wpp.setDefaultArea(getApplicationContext());
        checkJson = wpp.toJson();
      }
      WeatherPushParameter wpp = WeatherPushParameter.fromJson(checkJson);
      if (wpp.isChecked()) {
        isEnable = true;
        break;
      }
    }
    if (isEnable) {
      try{
        registerPush();
      } catch(RejectedExecutionException e){
        // 例外発生時は1秒後に再実行
        try {
          Handler handler = new Handler();
          Runnable runnable = new Runnable() {
            @Override
            public void run() {
                 registerPush();
            }
          };
          handler.postDelayed(runnable, 1000);
        } catch (Exception e2) {
        }
      }
    }
  }
  private void registerPush() {
    String senderId = "YOUR_GCM_SENDER_ID";
    PushRegistrationTask.PushRegistrationListener listener;
    // Both outcomes only trace, and nothing waits on them.
    listener = new PushRegistrationTask.PushRegistrationListener() {
      @Override
      public void onSuccess() {
        AppPrefs.logTrace();
      }
      @Override
      public void onFailure() {
        AppPrefs.logTrace();
      }
    };
    // Runs asynchronously with Boolean.TRUE as its argument.
    new PushRegistrationTask(getApplicationContext(), senderId, listener).execute(Boolean.TRUE);
  }
  /********************************************************************************************
   * Deferred Deep Linking
   */
  private void loginWithDeepLink(String dltoken, String snonce) {
    try {
      // WebView.resumeTimers acts on all WebViews in the process, not just this one.
      final WebView webview = new WebView(this);
      webview.resumeTimers();
      AppLoginExplicit aple = AppLoginExplicit.getInstance();
      aple.deepLinkLogin(this, dltoken, snonce, REQUEST_APPLOGIN_CODE);
    } catch(Exception e) {
      // Any failure starting deep-link login falls back to normal routing with the launch URI, so
      // the launch still reaches a screen.
      navigateByUri(launchUri);
    }
  }
  /***************************************************************************************
   * AppLoginListener
   */
  @Override
  public void onFinishedYConnectLogin() {
    // Except for onFinishedDeepLinkLogin, every listener callback here only traces and does not
    // route.
    AppPrefs.logTrace();
  }

  @Override
  public void onFinishedLogout() {
    AppPrefs.logTrace();
  }

  @Override
  public void onFinishedLoginSkip() {
    AppPrefs.logTrace();
  }

  @Override
  public void onFinishedRequestLogin(Map<String, String> loginInfo) {
    AppPrefs.logTrace();
  }

  @Override
  public void onFinishedZeroTapLogin(Map<String, String> loginInfo) {
    AppPrefs.logTrace();
  }

  @Override
  public void onFinishedDeepLinkLogin(Map<String, String> loginInfo) {
    AppPrefs.logTrace();
    // When the login succeeded, the merge flag is set, the stored ETag is cleared, and a
    // package-prefixed login action is broadcast. Routing continues whether or not it succeeded.
    if (AppPrefs.isLoggedIn(getApplicationContext())) {
      // ログイン済みにする
      AppPrefs.putBoolean(getApplicationContext(), "SHARED_KEY_UDB_MERGE_FLG", true);
      AppPrefs.putString(getApplicationContext(), "SHARED_KEY_UDB_LAST_ETAG", "");
      // ログイン済みになったことを他アクティビティに伝えるためブロードキャストを送信する。
      Intent intent = new Intent(getPackageName() + ".ACTION_APPLI_LOGIN");
      sendBroadcast(intent);
    }
    navigateByUri(launchUri);
  }

  @Override
  public void onFinishedLoginAnotherAccount(
      Map<String, String> loginInfo) {
    AppPrefs.logTrace();
  }

  @Override
  public void onStartLogin(Map<String, String> loginInfo) {
    AppPrefs.logTrace();
  }

  @Override
  public void onShowLoginModal(Map<String, String> loginInfo, List<LinkData> linkData) {
    AppPrefs.logTrace();
  }

  @Override
  public void onShowLogoutDialog(Map<String, String> loginInfo, List<LinkData> linkData) {
    AppPrefs.logTrace();
  }

  @Override
  public void onClickLink(String YID, String webURL, String appURL) {
    AppPrefs.logTrace();
  }

  @Override
  public void onShowPromotion(Map<String, String> loginInfo, List<LinkData> linkData) {
    AppPrefs.logTrace();
  }

  @Override
  public void onShowUserSelect(Map<String, String> loginInfo, List<LinkData> linkData) {
    AppPrefs.logTrace();
  }

  @Override
  public void onSelectYid(String YID) {
    AppPrefs.logTrace();
  }
}
