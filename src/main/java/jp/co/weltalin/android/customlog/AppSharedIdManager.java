/*
 * Keeps one shared identifier in step across the installed apps returned by
 * CustomLogUtil.getSignedPackageNames. syncAppSharedIds queries each other package's content
 * provider for an id and timestamp, keeps the oldest pair, and writes it through YJPvLibrary only
 * when another package supplied it. initAppSharedId first runs syncEICookieVersion, which re-syncs
 * once per library version recorded in preferences. It then either copies an existing shared id to
 * the app's own value or falls through to initEICookie, which seeds or generates one. Every sync
 * runs inside syncAppSharedIds, which is static synchronized, so syncs never overlap.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;
import jp.co.weltalin.customlogpv.YJPvLibrary;

import unnamed.SharedBCookieListener;

public final class AppSharedIdManager {
    /**
     * 同じ署名のアプリの中から、タイムスタンプが最も古いAppSharedIdを選んで保存する
     */
    public static synchronized void syncAppSharedIds(Context context, ArrayList packageNames) {
        // These names serve both as the query projection and as the keys for getColumnIndexOrThrow
        // below, so index 0 is the id and index 1 the timestamp.
        String queryColum[] = {"app_shared_id", "timestamp"};
        String pn = context.getPackageName();

        // The stored pair is the starting candidate; a timestamp of 0 means there is no candidate,
        // so the first valid provider row replaces it.
        String currentId = YJPvLibrary.getInstance().getSharedBCookieFromPreferences(context);
        long currentTstamp = YJPvLibrary.getInstance().getSharedBCookieTimestampFromPreferences(context);

        if (currentId != null && currentTstamp != 0) {
            Locale locale = Locale.ROOT;
            String logTag = CustomLogUtil.sharedBCookie;
            LoggerProvider.getLogger();
        }
        // Records which package supplied the winning pair; it starts as this app so the final
        // check can tell whether anything else won.
        String currentPkg = pn;

        // 常に取得処理をする
        for (int i = 0, n = packageNames.size(); i < n; i++) {
            String packageName = (String) packageNames.get(i);
            // 自分のパッケージの場合は何もしない
            if (pn.equals(packageName)) {
                continue;
            }
            // The authority is the package name plus ".appsharedidprovider"; a package without
            // that provider yields a null cursor or an exception, and either way it is skipped.
            Uri uri = Uri.parse("content://" + packageName + ".appsharedidprovider/appsharedid");
            // try-with-resources closes the cursor; a SecurityException or any other exception
            // from one package only skips that package, and the loop goes on.
            try (Cursor cursor = context.getContentResolver().query(
                    uri, queryColum, null, null, null)) {
                // Every row is considered, not just the first; rows with a null id or a zero
                // timestamp are ignored.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String sharedId = cursor.getString(cursor.getColumnIndexOrThrow(queryColum[0]));
                        long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(queryColum[1]));

                        if (sharedId != null && timestamp != 0) {
                            Locale locale = Locale.ROOT;
                            String logTag = CustomLogUtil.sharedBCookie;
                            LoggerProvider.getLogger();

                            // The older timestamp wins, and a tie goes to the lexicographically
                            // smaller package name, so the result does not depend on query order.
                            // Example: own stamp 2000, then "com.a" at 1500 wins; "com.b" at 1500
                            // does not replace it because "com.b" sorts after "com.a".
                            if (timestamp < currentTstamp || currentTstamp == 0
                                    || (timestamp == currentTstamp && packageName.compareTo(currentPkg) < 0)) {
                                currentPkg = packageName;
                                currentId = sharedId;
                                currentTstamp = timestamp;
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (SecurityException e) {
                String logTag = CustomLogUtil.sharedBCookie;
                LoggerProvider.getLogger();
            } catch (Exception e2) {
                String logTag = CustomLogUtil.sharedBCookie;
                LoggerProvider.getLogger();
            }
        }

        // 最初と同じパッケージ以外のものが選ばれたら、再設定
        if (!currentPkg.equals(pn)) {
            // The pair is written back only when it came from another package, and it keeps that
            // package's timestamp, so the oldest stamp survives.
            YJPvLibrary.getInstance().setSharedBCookieToPreferences(context, currentId, currentTstamp);
            String logTag = CustomLogUtil.sharedBCookie;
            LoggerProvider.getLogger();
        } else {
            String logTag = CustomLogUtil.sharedBCookie;
            LoggerProvider.getLogger();
        }
    }

    /**
     * sharedBCookieの初期化処理を行う。
     */
    public static synchronized void initAppSharedId(Context context) {
        // A null context makes the whole call a no-op.
        if (context != null) {
            // The per-version sync runs before the stored id is read, so an id just adopted from a
            // peer is the one copied below.
            syncEICookieVersion(context);
            String commonSharedId = YJPvLibrary.getInstance().getSharedBCookieFromPreferences(context);
            if (commonSharedId != null) {
                // An existing shared id overwrites the app's own value, and no new identifier is
                // generated.
                YJPvLibrary.getInstance().copySharedBCookieToAppBCookie(context);
                String savedMessage = "AppSharedId is already saved.: " + commonSharedId;
                String logTag = CustomLogUtil.sharedBCookie;
                LoggerProvider.getLogger();
            } else {
                initEICookie(context);
            }
        }
    }

    /**
     * インストールされているアプリから、同じ署名のアプリを取得しAppSharedIdを取得する。
     * AppSharedIdを上書きしていいかどうかの判断はsyncAppSharedIdsで行う。
     *
     * @param context アプリコンテキスト
     */
    public static synchronized void syncFromInstalledApps(Context context) {
        syncAppSharedIds(context, CustomLogUtil.getSignedPackageNames(context));
    }

    /**
     * SDKバージョンアップ時の場合（バージョンが変わっている場合）だけ、
     * .appsharedidprovider から常に取得し直す
     */
    public static void syncEICookieVersion(Context context) {
        if (context != null) {
            // The application context, not the caller's, is handed to the preference store and to
            // the sync.
            Context context2 = context.getApplicationContext();
            String libraryVersion = CustomLogUltUtil.getAppVersion();
            // With no library version known, nothing is synced or recorded, so the check runs
            // again on the next call.
            if (TextUtils.isEmpty(libraryVersion)) {
                String logTag = CustomLogUtil.sharedBCookie;
                LoggerProvider.getLogger();
            } else {
                SensPreferenceStore sensPreferenceStore = new SensPreferenceStore(context2);
                SharedPreferences sharedPreferences = sensPreferenceStore.prefs;
                // A missing preference store reads as an empty last version, which never equals a
                // non-empty library version, so the sync runs.
                String lastSyncVersion = sharedPreferences == null
                        ? "" : sharedPreferences.getString("yssens_last_eicookie_sync_version", "");

                // 現在のライブラリバージョンと、最後にEICookie同期したライブラリバージョンが一致しないときのみ同期。
                if (!libraryVersion.equals(lastSyncVersion)) {
                    // The finally block records the version even when the sync throws, so a
                    // failing sync is not retried until the library version changes.
                    try {
                        String logTag = CustomLogUtil.sharedBCookie;
                        LoggerProvider.getLogger();

                        // ここで同期的に EICookie 同期
                        synchronized (AppSharedIdManager.class) {
                            syncAppSharedIds(context2, CustomLogUtil.getSignedPackageNames(context2));
                        }

                        LoggerProvider.getLogger();
                    } catch (Exception e) {
                        e.getMessage();
                        String logTag = CustomLogUtil.sharedBCookie;
                        LoggerProvider.getLogger();
                    } finally {
                        // result によらず、同期処理が走った場合はバージョン保存
                        sensPreferenceStore.saveEicookieSyncVersion(libraryVersion);
                    }
                }
            }
        }
    }

    /**
     * AppSharedIDが通知されたときに、AppSharedIdを再同期する。
     */
    public static void onAppSharedIdChanged(Context context, String newSharedId, long newTstamp) {
        String logTag = CustomLogUtil.sharedBCookie;
        LoggerProvider.getLogger();

        // A change notice triggers a full re-sync across all signed packages; the timestamp
        // comparison there decides whether anything is adopted.
        synchronized (AppSharedIdManager.class) {
            syncAppSharedIds(context, CustomLogUtil.getSignedPackageNames(context));
        }
    }

    /**
     * EICookieの初期化処理を行う。
     */
    public static synchronized void initEICookie(Context context) {
        if (context != null) {
            // Peers are tried first, and sharedBCookie is reloaded only if it is still unset
            // afterwards.
            syncFromInstalledApps(context);

            // まだ読み込まれていない場合は読み込む
            if (CustomLogUtil.sharedBCookie == null) {
                CustomLogUtil.loadSharedBCookie();
            }

            // If no peer supplied an id, the app's own cookie becomes the shared id; if that is
            // also absent, a listener is registered and a new value is generated.
            if (CustomLogUtil.sharedBCookie == null) {
                String appBCookie = YJPvLibrary.getInstance().getBCookieFromPreferences(context);
                if (appBCookie != null) {
                    // The seed is stamped with the current time, so a peer holding an older stamp
                    // wins later syncs.
                    long currentTimeMillis = System.currentTimeMillis();
                    YJPvLibrary.getInstance().setSharedBCookieToPreferences(
                            context, appBCookie, currentTimeMillis);
                    LoggerProvider.getLogger();
                } else {
                    YJPvLibrary.getInstance().setYJPvSharedBCookieListener(new SharedBCookieListener(context));
                    new CustomLogEICookieManager(context).generateEICookie();
                }
            }
        }
    }
}
