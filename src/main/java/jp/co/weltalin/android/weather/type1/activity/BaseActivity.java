/*
 * Base activity for the app's screens, handling screen orientation, dialog messages, in-app scheme
 * links, sharing, location permission, a radar shortcut and page-view beacons. On creation, three
 * screens save the current rotation as a fixed orientation, and most screens lock themselves to
 * that saved value; being recreated, or finding a changed saved value in onStart, makes the
 * activity finish and reopen WeatherDetail. Dialog requests are Messages sent to the handler of a
 * retained State fragment, found by the tag "State"; the handler holds them while paused, replays
 * them on resume, and then calls handleDialogMessage on the attached activity. Scheme URIs from
 * web content become ZoomRadarActivity intents, and coordinates are looked up by area code when
 * the link gives one. App Indexing and Tracker sessions start in onStart and end in onStop.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.smrtbeat.SmartBeat;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jp.appAdForce.android.AnalyticsManager;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherAreaBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.yssens.YSSensBeaconer;
import jp.co.weltalin.android.yssens.YSSensPvRequest;
import jp.co.weltalin.yconnect.AppLoginExplicit;

import o.AlertDialogFragment;
import o.AppPrefs;
import o.AreaByJisLoader;
import o.AreaSearchListener;
import o.BaseFragmentActivity;
import o.BcookieSyncCallback;
import o.ImageAction;
import o.ImageRequest;
import o.ImageTarget;
import o.ImageUtils;
import o.PicassoRequest;
import o.SchemeHosts;
import o.Tracker;
import o.WebViewFragment;

/**
 * Implements the web-view and alert-dialog listener callbacks; most web-view callbacks are empty
 * bodies here, so subclasses can override only the ones they use.
 */
public class BaseActivity extends BaseFragmentActivity implements WebViewFragment.WebViewListener, AlertDialogFragment.AlertDialogListener {

    /**
     * 一時停止中に受け取ったメッセージを保留し、再開後に送り直すハンドラー
     */
    abstract static class PauseHandler extends Handler {
        /**
         * Copies of messages that arrived while paused, in arrival order; State.onResume drains
         * them from index 0.
         */
        final Vector<Message> pendingMessages = new Vector<Message>();

        /**
         * Starts false, so a handler that has never seen onPause processes messages at once;
         * State.onPause and State.onResume toggle it.
         */
        boolean paused;

        @Override
        public final void handleMessage(final Message msg) {
            if (paused) {
                //一時停止中なのでメッセージを保留す
                final Message message = new Message();
                // The message is copied because the looper recycles the original Message after
                // handleMessage returns, so keeping msg itself would keep a reused object.
                message.copyFrom(msg);
                pendingMessages.add(message);
            } else {
                //既に表示可能になっているのでそのままメッセージを処理する
                processMessage(msg);
            }
        }

        //メッセージ処理
        protected abstract void processMessage(final Message msg);

    }

    /**
     * アクティビティ上でハンドラーを保持す
     *
     */
    protected static class ConcreteHandler extends PauseHandler {
        /**
         * Null before the first attach and after State.onDestroy; processMessage drops messages
         * while it is null instead of queuing them.
         */
        protected BaseActivity activity;

        final void attach(final BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        protected final void processMessage(final Message msg) {
            if (activity != null) {
                // The dialog is shown with the attached activity's own support fragment manager,
                // so it belongs to the activity that is current at replay time.
                activity.handleDialogMessage(msg, activity.getSupportFragmentManager());
            }
        }

    }

    /**
     * ハンドラーを保持・復元す
     */
    public static class State extends Fragment {
        /**
         * Public and read only in onResume, where it is attached to the handler; if it is null
         * there, replayed messages reach processMessage and are dropped.
         */
        public BaseActivity hostActivity;

        /**
         * Because the fragment is retained, this one handler and its pending queue outlive each
         * activity instance.
         */
        public ConcreteHandler handler = new ConcreteHandler();

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the handler, the paused flag and the queued messages
            // across activity recreation such as rotation.
            setRetainInstance(true);
        }

        @Override
        public void onResume() {
            super.onResume();

            //アタッチしてメッセージ処理を可能にする
            handler.attach(hostActivity);

            // paused is cleared before the replay, because sendMessage only re-enqueues each copy;
            // it reaches processMessage on a later loop pass, or is queued again if onPause has
            // set paused by then.
            handler.paused = false;

            //一時停止中に発生したメッセージを再送す
            while (handler.pendingMessages.size() > 0) {
                // Taking index 0 each time keeps the original order: messages A then B queued
                // while paused are re-sent A then B.
                final Message pendingMessage = handler.pendingMessages.elementAt(0);
                handler.pendingMessages.removeElementAt(0);
                handler.sendMessage(pendingMessage);
            }
        }

        @Override
        public void onPause() {
            super.onPause();

            // From now on handleMessage stores copies in pendingMessages instead of calling
            // processMessage.
            handler.paused = true;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            //デタッチ
            handler.attach(null);
        }

    }

    /**
     * Only messages with this what value produce a dialog in handleDialogMessage; any other what
     * is ignored there.
     */
    private static final int MESSAGE_WHAT_DIALOG = 4609089;

    /**
     * arg1 selects the dialog: 101 is the location dialog, whose obj is a String[] of message and
     * tag, and 102 is the shortcut dialog, whose obj is null.
     */
    private static final int MESSAGE_ARG1_LOCATION_SETTING = 101;
    private static final int MESSAGE_ARG1_SHORTCUT_SETTING = 102;

    /**
     * These tags travel with the AlertDialogFragment and come back to onDialogAction, which picks
     * the follow-up action by tag.
     */
    private static final String TAG_DIALOG_DEVICE_LOCATION_PERMISSION = "TAG_DIALOG_DEVICE_LOCATION_PERMISSION";
    private static final String TAG_DIALOG_APPLI_LOCATION_PERMISSION = "TAG_DIALOG_APPLI_LOCATION_PERMISSION";
    private static final String TAG_DIALOG_CREATE_SHORTCUT = "TAG_DIALOG_CREATE_SHORTCUT";

    /**
     * Permission requestCode
     */
    private static final int REQUEST_PERMISSION_CODE = 300;

    /**
     * Created in sendPvRequest when pageId is non-empty; the back button listener from
     * setHeaderWithBack calls it, so a page view must have been sent before the header can be
     * used.
     */
    public YSSensBeaconer beaconer;

    /**
     * Activityの向き
     */
    protected int orientation = -1;

    /**
     * Set in onResume and cleared by openModal, so at most one ModalActivity is opened per resume.
     */
    private boolean resumed;

    /**
     * The last share request's type and URI; shareFromUri copies both into locals before the
     * asynchronous image callback uses them.
     */
    private String shareType;

    private Uri shareUri;

    /**
     * 日付時刻フォーマット
     */
    protected final String dateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * 日付フォーマット
     */
    protected final String dateFormat = "yyyy-MM-dd";

    /**
     * ユーザ行動ログ用Page ID
     *
     */
    protected String screenName;
    /**
     * Set only by loadPageId, and only to a non-empty value; while it is empty, sendPvRequest does
     * nothing.
     */
    protected String pageId;

    /**
     * Both are set by initAppIndex; onStart and onStop use App Indexing only when both are
     * non-null.
     */
    protected Action appIndexAction;
    protected GoogleApiClient apiClient;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // As in the other lifecycle overrides here, AppPrefs.ensureLoaded runs before super.
        AppPrefs.ensureLoaded();

        super.onCreate(savedInstanceState);

        //Activityを再作成す。画面回転時。
        if (savedInstanceState != null && shouldRestartOnRecreate() && (Build.VERSION.SDK_INT < 24 || !isInMultiWindowMode())) {
            restartWeatherDetail();
            // Returning skips the orientation lock and loadPageId, because the activity is already
            // finishing.
            return;
        }

        //天気詳細Activityの場合のみ、現在のActivityの向きを保存
        if (("WeatherDetail".equals(getClass().getSimpleName())
                || "WidgetConfigLauncherActivity".equals(getClass().getSimpleName()) || "WeatherDetailLauncher".equals(getClass().getSimpleName()))) {

            // Only these three classes, matched by simple class name, store the display rotation
            // and configuration orientation as an ActivityInfo orientation under
            // SHARED_KEY_ORIENTATION; any other configuration orientation at a given rotation
            // writes nothing and leaves the old value.
            final Configuration config = getResources().getConfiguration();
            final int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

            if (rotation == Surface.ROTATION_0) {

                // At rotation 0, a portrait configuration stores PORTRAIT (1) and a landscape
                // configuration, as on a device whose natural orientation is landscape, stores
                // LANDSCAPE (0).
                if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    AppPrefs.putInt(getApplicationContext(), "SHARED_KEY_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AppPrefs.putInt(getApplicationContext(), "SHARED_KEY_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            } else if (rotation == Surface.ROTATION_180) {
                // At 180 degrees the same two cases store the reverse orientations,
                // REVERSE_PORTRAIT (9) and REVERSE_LANDSCAPE (8).
                if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    AppPrefs.putInt(getApplicationContext(), "SHARED_KEY_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);

                } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AppPrefs.putInt(getApplicationContext(), "SHARED_KEY_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            } else if (rotation == Surface.ROTATION_90) {
                // At 90 degrees a landscape configuration stores LANDSCAPE, and a portrait one,
                // which means a device that is landscape by nature, stores REVERSE_PORTRAIT.
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AppPrefs.putInt(getApplicationContext(), "SHARED_KEY_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    AppPrefs.putInt(getApplicationContext(), "SHARED_KEY_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                }

            } else if (rotation == Surface.ROTATION_270) {
                // At 270 degrees a landscape configuration stores REVERSE_LANDSCAPE and a portrait
                // one stores PORTRAIT.
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AppPrefs.putInt(getApplicationContext(), "SHARED_KEY_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    AppPrefs.putInt(getApplicationContext(), "SHARED_KEY_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        //WebView、ピンチイン、降水強度・雷マップのActivityには適用しない
        if (!"WebViewActivity".equals(getClass().getSimpleName()) && !"ZoomRadarActivity".equals(getClass().getSimpleName())
                && !"RainFallActivity".equals(getClass().getSimpleName())) {
            //Activityの向きを設定
            orientation = AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_ORIENTATION", -1);

            // The field now holds the saved value, or -1 if none was saved; only the four
            // orientation constants are applied, so any other value leaves the requested
            // orientation unchanged. For the three excluded classes the field stays -1, which also
            // disables the check in onStart.
            switch (orientation) {
                //縦
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                //横
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                //逆回転の縦
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                //逆回転の横
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        }

        // The simple class name is used for crash breadcrumbs and, through getScreenName, as the
        // key for page ids.
        screenName = getClass().getSimpleName();

        loadPageId();
    }

    @Override
    protected void onStart() {
        AppPrefs.ensureLoaded();

        super.onStart();

        // Paired with Tracker.endSession in onStop.
        Tracker.startSession();

        // App Indexing starts only if initAppIndex ran earlier, for example in a subclass's
        // onCreate; connect is called before AppIndexApi.start.
        if (apiClient != null && appIndexAction != null) {
            apiClient.connect();
            AppIndex.AppIndexApi.start(apiClient, appIndexAction);
        }

        // The saved orientation may have changed since onCreate read it, when one of the three
        // orientation-saving screens stored a new rotation. For example, if this activity locked
        // to PORTRAIT (1) and the saved value is now LANDSCAPE (0), it restarts into
        // WeatherDetail, except in multi-window mode.
        if (orientation != -1 && orientation != AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_ORIENTATION", -1)
                && (Build.VERSION.SDK_INT < 24 || !isInMultiWindowMode())) {
            restartWeatherDetail();
            return;
        }
    }

    @Override
    public void onResume() {
        AppPrefs.ensureLoaded();

        super.onResume();

        // Paired with SmartBeat.notifyOnPause in onPause.
        SmartBeat.notifyOnResume(this);
        // レジュームフラグを立てる
        resumed = true;

        screenName = getClass().getSimpleName();
        SmartBeat.leaveBreadcrumbs(screenName);

        // The start-session event is sent only when the startup count is exactly 1, the user is
        // logged in, and AppPrefs reports no started session.
        if (AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_FOX_STARTUP_COUNT", 0) == 1 && AppPrefs.isLoggedIn(getApplicationContext())
                && !AppPrefs.isSessionStarted()) {
            AnalyticsManager.sendStartSession(getApplicationContext());
        }
    }

    @Override
    protected void onStop() {
        // Tracker.endSession and the App Indexing end run only if super.onStop returns normally;
        // any exception in this block is caught and discarded.
        try {
            AppPrefs.ensureLoaded();

            super.onStop();

            Tracker.endSession();

            // The end-then-disconnect order mirrors the connect-then-start order in onStart.
            if (apiClient != null && appIndexAction != null) {
                AppIndex.AppIndexApi.end(apiClient, appIndexAction);
                apiClient.disconnect();
            }
        } catch (final Exception e) {
        }
    }

    @Override
    protected void onPause() {
        AppPrefs.ensureLoaded();

        super.onPause();

        SmartBeat.notifyOnPause(this);
    }

    @Override
    protected void onDestroy() {
        // Any exception from super.onDestroy is caught and discarded.
        try {
            AppPrefs.ensureLoaded();

            super.onDestroy();
        } catch (final Exception e) {
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        AppPrefs.ensureLoaded();

        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        AppPrefs.ensureLoaded();

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finishes first, then suppresses the exit transition with (0, 0) and the entry one with
     * FLAG_ACTIVITY_NO_ANIMATION, so the switch to WeatherDetail shows no animation; callers
     * return right after calling this.
     */
    protected final void restartWeatherDetail() {
        finish();
        overridePendingTransition(0, 0);
        final Intent intent = new Intent(this, WeatherDetail.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Leaving multi-window mode always restarts into WeatherDetail; entering it does nothing
        // extra.
        if (!isInMultiWindowMode) {
            restartWeatherDetail();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // The result is handled 600 ms later on a new Handler on the calling thread, and
                // skipped if the activity is finishing by then. Only grantResults[0], the
                // fine-location entry that is first in the request, is checked, and an empty
                // array, as from a cancelled request, counts as denied.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        //既に画面が閉じていたら何もしない
                        if (isFinishing()) {
                            return;
                        }

                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            //現在地を許可した場合
                            sendLocationAllowBroadcast();
                        } else {
                            //現在地を拒否した場合
                            onLocationPermissionDenied();
                        }
                    }
                }, 600);
                break;

            default:
                // Results for any other request code go to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ダイアログ表示用のメッセージを{@link State}のハンドラーへ送る（最大5回再試行）
     *
     * @param arg1        Message.arg1
     * @param arg2        Message.arg2
     * @param obj         Message.obj
     * @param delayMillis 遅延時間（ミリ秒）
     */
    public final void postMessage(final int arg1, final int arg2, final Object obj, final int delayMillis) {
        // Always uses the dialog what value and 5 retries.
        postMessageWithRetry(MESSAGE_WHAT_DIALOG, arg1, arg2, obj, delayMillis, 5);
    }

    /**
     * {@link State}のハンドラーへメッセージを送る。{@link State}がまだ無い場合は500ミリ秒後に再試行する
     *
     * @param what        Message.what
     * @param arg1        Message.arg1
     * @param arg2        Message.arg2
     * @param obj         Message.obj
     * @param delayMillis 遅延時間（ミリ秒）
     * @param retryMaxNum 残りの再試行回数
     */
    protected final void postMessageWithRetry(final int what, final int arg1, final int arg2, final Object obj, final int delayMillis,
                                              final int retryMaxNum) {
        //永続化されたステートを取得
        final State state = (State) getSupportFragmentManager().findFragmentByTag("State");
        // The State fragment is looked up by tag "State"; delayMillis applies only once it is
        // found, and retry waits are added on top of it.
        if (state != null) {
            //メッセージの送信
            state.handler.sendMessageDelayed(state.handler.obtainMessage(what, arg1, arg2, obj), delayMillis);
            //終了
            return;
        }
        //再試行する場合
        if (retryMaxNum > 0) {
            // Each retry waits 500 ms and counts down; starting from 5 this means at most six
            // lookups over about 2.5 seconds. After that the message is dropped without notice,
            // and retries stop early if the activity is finishing.
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                public void run() {
                    //既に画面が閉じていたら何もしない
                    if (isFinishing()) {
                        return;
                    }
                    //再度送信を試す
                    postMessageWithRetry(what, arg1, arg2, obj, delayMillis, retryMaxNum - 1);
                }
            };
            handler.postDelayed(runnable, 500);
        }
    }

    /**
     * An empty hook that subclasses override to react to a denied location permission.
     */
    public void onLocationPermissionDenied() {
    }

    public void sendLocationAllowBroadcast() {
        // The action is the package name plus a fixed suffix; for a package "a.b" it is
        // "a.b.ACTION_APPLI_LOCATION_ALLOW".
        final Intent intent = new Intent(getPackageName() + ".ACTION_APPLI_LOCATION_ALLOW");
        sendBroadcast(intent);
    }

    /**
     * 現在地パーミッション確認
     *
     * @return 確認ダイアログまたはパーミッション要求を出した場合true
     */
    protected final boolean checkLocationPermission() {
        //設定画面から端末位置情報を有効化するフロー
        if (!AppPrefs.isLocationEnabled(getApplicationContext())) {
            // Device location is checked before the app permission. Both branches return true,
            // either after posting the settings dialog or after starting the permission request,
            // and false means location can be used now.
            showPermissionDialog(TAG_DIALOG_DEVICE_LOCATION_PERMISSION);
            return true;
        } else if (!AppPrefs.hasLocationPermission(getApplicationContext())) {
            requestLocationPermission();
            return true;
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected final void requestLocationPermission() {
        // Either shows the system permission prompt and records that it was shown, or falls back
        // to the dialog that leads to the app's settings screen.
        if (shouldRequestLocationPermission()) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION_CODE);
            AppPrefs.putBoolean(getApplicationContext(), "SHARED_KEY_PERMISSION_LOCATION_CONFIRMED", true);
        } else {
            showPermissionDialog(TAG_DIALOG_APPLI_LOCATION_PERMISSION);
        }
    }

    private boolean shouldRequestLocationPermission() {
        // Below API 23 there are no runtime permissions, so this returns false and the
        // app-settings dialog is shown instead.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }

        // True when the platform asks for a rationale for both permissions, or when the prompt has
        // never been shown. After an earlier prompt where the rationale is not requested for one
        // of them, as the platform reports after a permanent denial, it returns false.
        if ((shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION))
                || !AppPrefs.getBoolean(getApplicationContext(), "SHARED_KEY_PERMISSION_LOCATION_CONFIRMED", false)) {
            return true;
        }

        return false;
    }

    private void showPermissionDialog(final String dialogTag) {
        // The message stays empty for any other tag; the calls shown pass only the two location
        // tags.
        String message = "";

        switch (dialogTag) {
            case TAG_DIALOG_DEVICE_LOCATION_PERMISSION:
                message = getResources().getString(R.string.gps_provider_disabled);
                break;
            case TAG_DIALOG_APPLI_LOCATION_PERMISSION:
                message = getResources().getString(R.string.gps_permission_disabled);
                break;
            default:
                break;
        }
        // obj is a String[] of message and tag; handleDialogMessage reads them back as index 0 and
        // index 1. It is sent with no delay and 5 retries.
        postMessageWithRetry(MESSAGE_WHAT_DIALOG, MESSAGE_ARG1_LOCATION_SETTING, 0, new String[]{message, dialogTag}, 0, 5);
    }

    /**
     * ヘッダーセットアップ（戻る・タイトル）
     *
     * @param title 画面タイトル
     */
    protected final void setHeaderWithBack(final String title) {
        // The click sends a beacon through beaconer before finishing, so sendPvRequest must
        // already have created it.
        setHeader(title, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //ユーザ行動ログ
                beaconer.doClickBeacon("", "h_nav", "bck", "0");
                finish();
            }
        });
    }

    /**
     * ヘッダーセットアップ（タイトルのみ）
     *
     * @param title          画面タイトル
     * @param backbtnListner 「戻る」ボタンのイベントリスナ（nullの場合はタイトルに余白を付ける）
     */
    protected final void setHeader(final String title, final View.OnClickListener backbtnListner) {

        final TextView headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setText(title);

        // With no listener, the title gets medium left padding and header_back gets no click
        // listener. The layout must contain header_title and header_back.
        if (backbtnListner == null) {
            findViewById(R.id.header_title).setPadding(getResources().getDimensionPixelSize(R.dimen.padding_medium), 0, 0, 0);
        } else {
            findViewById(R.id.header_back).setOnClickListener(backbtnListner);
        }
    }

    /**
     * ヘッダーセットアップ（「戻る」ボタン・「キャンセル」ボタン・タイトルあり）
     *
     * @param title          画面タイトル
     * @param backbtnListner 「戻る」ボタンのイベントリスナ
     * @param cancelListener 「キャンセル」ボタンのイベントリスナ
     */
    protected final void setHeaderWithCancel(final String title, final View.OnClickListener backbtnListner, final View.OnClickListener cancelListener) {

        // The layout must contain header_title, header_back and header_cancel; null listeners are
        // set as given.
        final TextView headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setText(title);

        findViewById(R.id.header_back).setOnClickListener(backbtnListner);
        findViewById(R.id.header_cancel).setOnClickListener(cancelListener);
    }

    /**
     * ハンドラー経由で受け取ったダイアログ表示メッセージを処理する
     *
     * @param msg 通知内容
     * @param fm  表示対象のフラグメントマネージャー
     */
    public void handleDialogMessage(final Message msg, final FragmentManager fm) {
        // Any exception, such as a ClassCastException when obj is not a String[], is caught and no
        // dialog is shown.
        try {
            String title = "";
            switch (msg.what) {
                case MESSAGE_WHAT_DIALOG:
                    String message = "";
                    String positive = "";
                    String negative = "";

                    // With a null fragment manager, nothing is shown.
                    if (fm != null) {
                        switch (msg.arg1) {
                            //位置情報設定ダイアログ
                            case MESSAGE_ARG1_LOCATION_SETTING:
                                title = getResources().getString(R.string.gps_error_title);
                                positive = getResources().getString(R.string.set_up);
                                negative = getResources().getString(R.string.later);
                                final String[] gpsMessages = (String[]) msg.obj;
                                message = gpsMessages[0];
                                // The tag from obj[1] goes into the dialog and returns through
                                // onDialogAction; the fragment itself is tagged with this
                                // activity's simple class name.
                                AlertDialogFragment.newInstance(title, message, gpsMessages[1], positive, negative).show(fm, getClass().getSimpleName());
                                break;
                            case MESSAGE_ARG1_SHORTCUT_SETTING:
                                // The shortcut dialog uses fixed Japanese strings and
                                // TAG_DIALOG_CREATE_SHORTCUT, so a positive answer leads to
                                // createShortcut(false).
                                title = "ショートカットの作成";
                                message = "ホーム画面に雨雲レーダーへのショートカットを作成しますか。";
                                positive = "はい";
                                negative = "いいえ";
                                AlertDialogFragment.newInstance(title, message, TAG_DIALOG_CREATE_SHORTCUT, positive, negative).show(fm, getClass().getSimpleName());
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (final Exception e) {
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void onSchemeAction(final String action) {
    }

    @Override
    public void openUrl(final String url) {
        // The URL is passed to whichever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onDialogCancel(final String tag) {
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public void onPageReady() {
    }

    @Override
    public void onPageHidden() {
    }

    @Override
    public void onUriLoaded(final Uri uri) {
    }

    @Override
    public void handleSchemeUri(final Uri uri) {
        String referer;
        // For a non-http(s) scheme, the referer comes from the "from" parameter and may be null,
        // in which case openRadarActivity records "app". Web links always use "web".
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            referer = uri.getQueryParameter("from");
        } else {
            referer = "web";
            // The lightning path opens the radar at zoom 5.0 in lightning mode and ignores the
            // query.
            if ("/weather/lightning/".equals(uri.getPath())) {
                final Intent intent = new Intent(getApplicationContext(), ZoomRadarActivity.class);
                intent.putExtra("EXTRA_KEY_ZOOMLEVEL", 5.0);
                intent.putExtra("EXTRA_KEY_RADAR_MODE_TYPE", "lightning");
                intent.putExtra("EXTRA_KEY_ULT_REFERER", "web");
                startActivity(intent);
                return;
            }
            // A web link with no query opens the radar in mode "zenkoku" with no zoom extra.
            if (TextUtils.isEmpty(uri.getQuery())) {
                final Intent intent = new Intent(getApplicationContext(), ZoomRadarActivity.class);
                intent.putExtra("EXTRA_KEY_RADAR_MODE_TYPE", "zenkoku");
                intent.putExtra("EXTRA_KEY_ULT_REFERER", "web");
                startActivity(intent);
                return;
            }
        }

        final String queryAreaCode = uri.getQueryParameter("jis");
        final String name = AppPrefs.orEmpty(uri.getQueryParameter("name"));
        final String latitude = uri.getQueryParameter("lat");
        final String longitude = uri.getQueryParameter("lon");
        // The zoom defaults to 10 and is parsed as an integer, so "zoom=7" gives 7.0, while
        // "zoom=7.5" or "zoom=x" fails to parse and keeps 10.
        double zoomLevel = 10;
        final String mode = uri.getQueryParameter("mode");
        final String jis = uri.getQueryParameter("area");
        final String typhoonTrack = uri.getQueryParameter("num");

        if (!TextUtils.isEmpty(uri.getQueryParameter("zoom"))) {
            try {
                zoomLevel = Integer.valueOf(uri.getQueryParameter("zoom"));
            } catch (final Exception e) {
            }
        }

        //エリアコード指定が無いか
        if (TextUtils.isEmpty(queryAreaCode) && TextUtils.isEmpty(jis)) {
            if (!TextUtils.isEmpty(latitude)) {
                TextUtils.isEmpty(longitude);
            }
            // With neither "jis" nor "area", lat and lon are passed straight through;
            // openRadarActivity adds no area extras because queryAreaCode is empty.
            openRadarActivity(queryAreaCode, name, latitude, longitude, zoomLevel, mode, referer, typhoonTrack);
            return;
        }

        // AppPrefs.resolveAreaCode gets both the "jis" and "area" values, and its result, as a
        // string, is the only parameter of the area lookup.
        final String jisCode = String.valueOf(AppPrefs.resolveAreaCode(getApplicationContext(), queryAreaCode, jis));
        final Map<String, String> areaByJisParams = new HashMap<>();
        areaByJisParams.put("jis", jisCode);

        //事前に代入すことで、リスナー内で使うことが可能
        final double zoom = zoomLevel;
        final String referrer = referer;

        final AreaByJisLoader areaByJisLoader = new AreaByJisLoader(getApplicationContext(), new AreaSearchListener() {
            @Override
            public final void onAreaFound(final List<WeatherBean> bean) {
                // The first result is used. Its name and coordinates replace the query's name, lat
                // and lon, and jisCode is passed as the area code. onAreaError is empty, so a
                // failed lookup opens nothing.
                final WeatherAreaBean wab = (WeatherAreaBean) bean.get(0);
                final String latitude = wab.getLatitude();
                final String longitude = wab.getLongitude();
                openRadarActivity(jisCode, wab.getJisName(), latitude, longitude, zoom, mode, referrer, typhoonTrack);
            }

            @Override
            public final void onAreaError(final int errMsg) {
            }
        });
        areaByJisLoader.load(areaByJisParams);
    }

    @Override
    public void openModal(final Uri uri) {
        // Repeated calls before the next onResume are ignored, so two quick modal links open one
        // ModalActivity, with request code 301.
        if (!resumed) {
            return;
        }
        // レジュームフラグをクリア
        resumed = false;

        final String url = uri.getQueryParameter("url");

        final Intent modalIntent = new Intent(getApplicationContext(), ModalActivity.class);
        modalIntent.putExtra("EXTRA_KEY_WEB_URL", url);
        startActivityForResult(modalIntent, 301);
        overridePendingTransition(0, 0);
    }

    private void openRadarActivity(final String jis, final String name, final String latitude, final String longitude, final double zoom, final String radarMode,
                                   final String referer, final String typhoonTrack) {
        final Intent bundleIntent = new Intent(getApplicationContext(), ZoomRadarActivity.class);
        bundleIntent.putExtra("EXTRA_KEY_ZOOMLEVEL", zoom);

        // The area extras are added only when both code and name are present; Integer.valueOf
        // throws NumberFormatException for a code that is not numeric.
        if (!TextUtils.isEmpty(jis) && !TextUtils.isEmpty(name)) {
            bundleIntent.putExtra("EXTRA_KEY_JIS_CODE", Integer.valueOf(jis));
            bundleIntent.putExtra("EXTRA_KEY_SEARCH_NAME", name);
        }
        // The same coordinate strings are written under two pairs of keys.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            bundleIntent.putExtra("EXTRA_KEY_URL_SCHEME_LATITUDE", latitude);
            bundleIntent.putExtra("EXTRA_KEY_URL_SCHEME_LONGITUDE", longitude);
            bundleIntent.putExtra("EXTRA_LATITUDE", latitude);
            bundleIntent.putExtra("EXTRA_LONGITUDE", longitude);
        }

        if (!TextUtils.isEmpty(radarMode)) {
            // A mode listed in SchemeHosts.TYPHOON_TYPES also sets the typhoon flag; the mode
            // string itself is always passed as is.
            if (Arrays.asList(SchemeHosts.TYPHOON_TYPES).contains(radarMode)) {
                bundleIntent.putExtra("EXTRA_KEY_TYPHOON_MODE", true);
            }

            bundleIntent.putExtra("EXTRA_KEY_RADAR_MODE_TYPE", radarMode);
        }

        //遷移元を記録
        if (!TextUtils.isEmpty(referer)) {
            // An empty or null referer is recorded as "app".
            bundleIntent.putExtra("EXTRA_KEY_ULT_REFERER", referer);
        } else {
            bundleIntent.putExtra("EXTRA_KEY_ULT_REFERER", "app");
        }

        if (!TextUtils.isEmpty(typhoonTrack)) {
            // The "num" value is put into a fixed typhoon track page address ending in ".html" and
            // passed as EXTRA_KEY_WEB_URL.
            final String trackUrl = "https://typhoon.example/weather/jp/typhoon/" + typhoonTrack + ".html";
            bundleIntent.putExtra("EXTRA_KEY_WEB_URL", trackUrl);
        }

        startActivity(bundleIntent);
    }

    @Override
    public final void handleCreateShortcutUri(final Uri uri) {
        // Only type=create_shortcut does anything, and it posts the confirmation dialog rather
        // than creating the shortcut directly.
        final String type = uri.getQueryParameter("type");
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "create_shortcut":
                postMessageWithRetry(MESSAGE_WHAT_DIALOG, MESSAGE_ARG1_SHORTCUT_SETTING, 0, null, 0, 5);
                break;
            default:
                break;
        }
    }

    protected final void showShortcutDialog() {
        // Posts the same confirmation dialog as a create_shortcut link, with 5 retries.
        postMessageWithRetry(MESSAGE_WHAT_DIALOG, MESSAGE_ARG1_SHORTCUT_SETTING, 0, null, 0, 5);
    }

    @Override
    public final void shareFromUri(final Uri uri) {
        // The type picks a package from SchemeHosts.SHARE_PACKAGES: "fb" gives index 0, "tw" 1 and
        // "ln" 2; any other type gets a load-failed toast, and a package that is not installed
        // gets the install prompt.
        shareUri = uri;
        shareType = uri.getQueryParameter("type");
        String shareUrl = "";
        if ("fb".equals(shareType)) {
            shareUrl = SchemeHosts.SHARE_PACKAGES[0];
        } else if ("tw".equals(shareType)) {
            shareUrl = SchemeHosts.SHARE_PACKAGES[1];
        } else if ("ln".equals(shareType)) {
            shareUrl = SchemeHosts.SHARE_PACKAGES[2];
        }
        if (TextUtils.isEmpty(shareUrl)) {
            final Toast toast = Toast.makeText(this, getString(R.string.load_failed), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 350);
            toast.show();
            AppPrefs.commit();
            return;
        }

        //インストールチェック
        if (!AppPrefs.isAppInstalled(getApplicationContext(), shareUrl)) {
            AppPrefs.promptInstall(this, shareUrl);
            return;
        }
        final Uri currentUri = shareUri;
        final String type = shareType;
        // The link comes from the "ur" parameter, the text from "text" and the image URL from
        // "img".
        final String url = AppPrefs.orEmpty(currentUri.getQueryParameter("ur"));
        final String text = AppPrefs.orEmpty(currentUri.getQueryParameter("text"));
        final String imageUrl = AppPrefs.orEmpty(currentUri.getQueryParameter("img"));

        if ("fb".equals(type)) {
            try {
                // "fb" shares the link through ShareDialog without downloading an image; the
                // IllegalAccessException thrown when the dialog cannot be shown becomes a toast.
                shareToFacebook(url);
            } catch (final IllegalAccessException e) {
                final Toast toast = Toast.makeText(this, getString(R.string.load_failed), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM, 0, 350);
                toast.show();
                AppPrefs.commit();
            }
            return;
        }

        // Only "tw" and "ln" reach this point; both download the "img" image first.
        final PicassoRequest picassoRequest = Picasso.with(getApplicationContext()).load(imageUrl);

        //画像ダウンロード後の共有処理
        final ImageTarget target = new ImageTarget() {
            @Override
            public final void onBitmapLoaded(final Bitmap bitmap) {
                //既に画面が閉じていたら何もしない
                if (isFinishing()) {
                    return;
                }
                try {
                    //保存先ファイル作成
                    final File file = new File(getExternalCacheDir(), System.currentTimeMillis() + "share.png");
                    final OutputStream os = new FileOutputStream(file);
                    //画像をPNG形式で保存
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
                    os.close();
                    //Twitterの場合
                    if ("tw".equals(type)) {
                        shareTextAndImage(file.getPath(), text, url);
                        //LINEの場合
                    } else if ("ln".equals(type)) {
                        shareToLine(file.getPath(), true);
                    }
                } catch (final Exception e) {
                    String errorMsg = getString(R.string.image_load_failed);
                    final Toast toast = Toast.makeText(BaseActivity.this, errorMsg, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.BOTTOM, 0, 350);
                    toast.show();
                    AppPrefs.commit();
                }
            }

            @Override
            public final void onBitmapFailed() {
                //既に画面が閉じていたら何もしない
                if (isFinishing()) {
                    return;
                }
                String errorMsg = getString(R.string.image_load_failed);
                final Toast toast = Toast.makeText(BaseActivity.this, errorMsg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM, 0, 350);
                toast.show();
                AppPrefs.commit();
            }
        };

        //画像をターゲットへ読み込む
        final long started = System.nanoTime();
        // The image request is handled step by step: a deferred request is rejected with
        // IllegalStateException.
        ImageUtils.checkMain();
        if (picassoRequest.deferred) {
            throw new IllegalStateException("Fit cannot be used with a Target.");
        }
        final ImageRequest.Builder data = picassoRequest.data;
        // The expression is 0 only when the request has neither a URI nor a resource id; it then
        // cancels any request for the target and returns without calling it, so no toast is shown.
        if ((data.uri == null && data.resourceId == 0 ? 0 : 1) == 0) {
            picassoRequest.picasso.cancelRequest(target);
            if (picassoRequest.setPlaceholder && picassoRequest.placeholderResId != 0) {
                picassoRequest.picasso.context.getResources().getDrawable(picassoRequest.placeholderResId);
            }
            return;
        }
        final ImageRequest request = picassoRequest.createRequest(started);
        final String requestKey = ImageUtils.createKey(request);
        // When MemoryPolicy.ॱ accepts the policy and quickMemoryCacheCheck finds the key,
        // onBitmapLoaded runs at once on this thread and the method returns.
        if (MemoryPolicy.ॱ(picassoRequest.memoryPolicy)) {
            final Bitmap cached = picassoRequest.picasso.quickMemoryCacheCheck(requestKey);
            if (cached != null) {
                picassoRequest.picasso.cancelRequest(target);
                Picasso.LoadedFrom from = Picasso.LoadedFrom.MEMORY;
                target.onBitmapLoaded(cached);
                return;
            }
        }
        if (picassoRequest.setPlaceholder && picassoRequest.placeholderResId != 0) {
            picassoRequest.picasso.context.getResources().getDrawable(picassoRequest.placeholderResId);
        }
        // Otherwise an ImageAction carrying the target, request, policies, key, tag and error
        // resources is built and passed to picasso.ॱ.
        final ImageAction action = new ImageAction(picassoRequest.picasso, target, request, picassoRequest.memoryPolicy,
                picassoRequest.networkPolicy, picassoRequest.errorDrawable, requestKey, picassoRequest.tag, picassoRequest.errorResId);
        picassoRequest.picasso.ॱ(action);
    }

    protected final void shareText(final String text, final String url) {
        // An empty path means no EXTRA_STREAM is attached.
        shareTextAndImage("", text, url);
    }

    protected final void shareTextAndImage(final String imagePath, final String text, final String url) {
        final Intent intent = new Intent();

        //Twitterアプリに限定して共有
        intent.setAction(Intent.ACTION_SEND);
        // The share goes only to SHARE_PACKAGES[1] with type image/png, even when there is no
        // image; text and URL are joined by one space, so "Rain" and "u" give "Rain u".
        intent.setPackage(SchemeHosts.SHARE_PACKAGES[1]);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        //ファイルのパスからImageURIを生成
        if (!TextUtils.isEmpty(imagePath)) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        }

        startActivity(intent);
    }

    protected final void shareToFacebook(final String imageUrl) throws IllegalAccessException {
        // The link is shared as content URL, despite the parameter name; the checked exception
        // lets shareFromUri show its failure toast.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            final ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(imageUrl)).build();
            ShareDialog.show(this, linkContent);
        } else {
            throw new IllegalAccessException("can not show dialog.");
        }
    }

    protected final void shareToLine(final String urlOrMessage, final boolean isImage) {
        // Adds "image/" or "text/" to the message path and appends the argument unencoded;
        // shareFromUri passes a file path here.
        String lineUrlTemplate = "line://msg/";
        if (isImage) {
            lineUrlTemplate += "image/";
        } else {
            lineUrlTemplate += "text/";
        }
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(lineUrlTemplate + urlOrMessage));
        startActivity(intent);
    }

    @Override
    public void onDialogResult(final int requestCode, final int resultCode, final boolean cancelable) {

    }

    @Override
    public void onDialogAction(final String tag) {
        // The device tag opens the location source settings, and the app tag opens this package's
        // details screen, both with REQUEST_PERMISSION_CODE; the shortcut tag creates the shortcut
        // by broadcast.
        switch (tag) {
            case TAG_DIALOG_DEVICE_LOCATION_PERMISSION:
                final Intent locSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locSettingIntent, REQUEST_PERMISSION_CODE);
                break;
            case TAG_DIALOG_APPLI_LOCATION_PERMISSION:
                final Intent appSettingIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                final Uri uri = Uri.fromParts("package", getPackageName(), null);
                appSettingIntent.setData(uri);
                startActivityForResult(appSettingIntent, REQUEST_PERMISSION_CODE);
                break;
            case TAG_DIALOG_CREATE_SHORTCUT:
                createShortcut(false);
                break;
            default:
                break;
        }
    }

    protected final void createShortcut(final boolean result) {
        //setResultを投げるときは7.0以降でも動作
        if (result || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (!AppPrefs.isFeatureDisabled()) {
                final Context context = this.getApplicationContext();

                try {
                    final Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, createRadarShortcutIntent());
                    final Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, R.drawable.icon_shortcut_radar);
                    intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                    intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcut_radar_short_title));
                    // setResult returns the intent to the caller; the broadcast path also shows a
                    // confirmation toast. Either way the created flag is saved, but an exception
                    // shows the failure toast and leaves the flag unset.
                    if (result) {
                        setResult(RESULT_OK, intent);
                    } else {
                        sendBroadcast(intent);
                        final Toast toast = Toast.makeText(this, getString(R.string.radar_shortcut_created), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.BOTTOM, 0, 350);
                        toast.show();
                        AppPrefs.commit();
                    }
                    AppPrefs.putBoolean(context, "SHARED_KEY_IS_SHORTCUT_CREATED", true);
                } catch (final Exception e) {
                    final Toast toast = Toast.makeText(this, getString(R.string.shortcut_failed), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.BOTTOM, 0, 350);
                    toast.show();
                    AppPrefs.commit();
                }
            }
        }
    }

    /**
     * An explicit intent to ZoomRadarActivity, marked with referer "shortcut" so the radar can
     * tell shortcut launches apart.
     */
    final Intent createRadarShortcutIntent() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName(getApplicationContext(), ZoomRadarActivity.class.getName());
        intent.putExtra("EXTRA_KEY_ULT_REFERER", "shortcut");
        intent.putExtra("EXTRA_KEY_IS_SHORTCUT", true);
        return intent;
    }

    public String getScreenName() {
        // The same value as screenName; loadPageId uses it as the key into the page-id maps.
        return this.getClass().getSimpleName();
    }

    /**
     * ユーザー行動トラッキング用のログイン状態パラメータ
     *
     * @return Map
     */
    protected final HashMap<String, String> getLoginStatusParams() {
        // Returns a single entry, status set to "login" or "logout".
        final StringBuilder sb = new StringBuilder();
        final String status_loggedin = "login";
        final String status_loggedout = "logout";

        if (AppPrefs.isLoginStatusActive(getApplicationContext())) {
            sb.append(status_loggedin);
        } else {
            sb.append(status_loggedout);
        }

        final HashMap<String, String> map = new HashMap<>();
        map.put("status", sb.toString());
        return map;
    }

    protected final void sendPageView() {
        sendPvRequest(false);
    }

    protected final void sendPvRequest(final boolean ignoreReferer) {
        // Nothing is sent while pageId is empty. The beaconer is rebuilt on every call with
        // ignoreReferer false, and with true only when none exists yet.
        if (!AppPrefs.isEmpty(pageId)) {

            final YSSensPvRequest request = new YSSensPvRequest(getApplicationContext());
            request.setYSSensPvRequestListener(new BcookieSyncCallback() {
                @Override
                public final void onSyncSuccess() {
                    // A successful sync callback starts a further bcookie sync on the same
                    // request; failure is ignored.
                    request.startBcookieSync();
                    AppPrefs.commit();
                }

                @Override
                public final void onSyncFailure() {

                }
            });
            final AppLoginExplicit lgi = AppLoginExplicit.getInstance();
            request.pvRequest(pageId, lgi.getAccessToken(getApplicationContext()), ignoreReferer);

            if (!ignoreReferer || beaconer == null) {
                beaconer = new YSSensBeaconer(this, "", pageId);
            }
        }
    }

    protected final void loadPageId() {
        String loadPageId = null;
        // The page id comes from the logged-in or logged-out map, keyed by simple class name; a
        // missing or empty entry leaves pageId unchanged.
        if (AppPrefs.isLoggedIn(getApplicationContext())) {
            loadPageId = SchemeHosts.LOGGED_IN_PAGES.get(getScreenName());
        } else {
            loadPageId = SchemeHosts.LOGGED_OUT_PAGES.get(getScreenName());
        }
        if (!AppPrefs.isEmpty(loadPageId)) {
            AppPrefs.commit();
            pageId = loadPageId;
        }
    }

    protected boolean shouldRestartOnRecreate() {
        // Subclasses return false to stay open when recreated instead of jumping to WeatherDetail.
        return true;
    }

    protected final void initAppIndex(final String title, final String urlString, final String uriString) {
        if (!AppPrefs.isFeatureDisabled()) {
            apiClient = new GoogleApiClient.Builder(getApplicationContext()).addApi(AppIndex.API).build();

            // An empty web URL becomes null in the action; when the feature is disabled, both
            // fields stay null and onStart and onStop skip App Indexing.
            Uri url = AppPrefs.isEmpty(urlString) ? null : Uri.parse(urlString);
            final Uri uri = Uri.parse(uriString);
            appIndexAction = Action.newAction(Action.TYPE_VIEW, title, url, uri);
        }
    }

}
