/*
 * Subscribes to the platform LocationManager's network and GPS providers for the
 * SingleLocationTask flow, each through its own LocationForwarder. startLocating applies the same
 * looper, preference and permission checks as the fused variant. It then registers every provider
 * whose permission is granted and which is enabled. The volatile requesting flag records whether
 * at least one registration was made, and onRelease uses it to decide whether to unregister.
 */
package jp.co.lorrara.networkreachability.task;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Map;

import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.PermissionChecker;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;

/**
 * LocationManager を使用して位置情報を取得するタスク。
 *
 * <p>ネットワークプロバイダと GPS プロバイダをそれぞれ個別の {@link LocationForwarder}
 * （{@link #listeners}）で購読する。</p>
 *
 * <p>{@link #startLocating(Context)} はメインスレッド以外の {@link android.os.Looper}
 * を持つスレッドから呼び出す必要がある。</p>
 */
public final class LegacyLocationTask extends SingleLocationTask {
    public static final int ZERO_VALUE = 0;
    /** プロバイダ購読用リスナー配列（[0] = ネットワーク, [1] = GPS） */
    public final LocationForwarder[] listeners;
    /** [LocationManager] システムサービス */
    public final LocationManager locationManager;
    /** 位置情報の購読中かどうかのフラグ（[volatile] で可視性を保証） */
    public volatile boolean requesting;

    /**
     * コンストラクタ。
     *
     * @param context           コンテキスト
     * @param values            取得したデータを格納するマップ
     * @param processController プロセス制御オブジェクト
     */
    public LegacyLocationTask(final Context context, final Map values, final ProcessController processController) {
        super(context, values, processController);
        // Index 0 is always used for NETWORK_PROVIDER and index 1 for GPS_PROVIDER; startLocating
        // and onRelease both rely on this fixed order.
        this.listeners = new LocationForwarder[]{new LocationForwarder(this),
                new LocationForwarder(this)};
        // May be null; startLocating checks it before any use.
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * ネットワークプロバイダと GPS プロバイダの位置情報取得を開始する。
     *
     * <p>バックグラウンドロギング設定に応じて必要なパーミッションを確認し、
     * 有効なプロバイダのみ購読を開始する。1 つも購読できなければ
     * {@code false} を返す。</p>
     *
     * <p>メインスレッド以外の {@link android.os.Looper} を持つスレッドで
     * 呼び出されなかった場合は {@code false} を返す。</p>
     *
     * @param context 位置情報取得に使用する {@link Context}
     * @return プロバイダの少なくとも 1 つで購読を開始できた場合は {@code true}
     */
    @Override
    public final boolean startLocating(final Context context) {
        if (this.locationManager == null) {
            Logger2.logWarn("q", "LocationManager null");
            return false;
        }
        final Looper looper = Looper.myLooper();
        // Both a missing looper and the main looper are rejected, since the listeners are bound to
        // this thread's looper.
        if (looper != null && looper != Looper.getMainLooper()) {
            final Boolean isBackgroundExecute = PrefsHelper.getBackgroundLoggingTest(context);
            if (isBackgroundExecute == null) {
                Logger2.logWarn("q", "pref_key_enable_background_logging_test's value is null");
                return false;
            }

            if (!isBackgroundExecute) {
                if (!PermissionChecker.hasCoarseLocationPermission(context)) {
                    Logger2.logWarn("q", "ForegroundLogging permission(ACCESS_COARSE_LOCATION) denied...");
                    return false;
                }
            } else {
                if (!PermissionChecker.hasLocationPermissions(context)) {
                    Logger2.logWarn("q", "BackgroundLogging permission(ACCESS_BACKGROUND_LOCATION ACCESS_COARSE_LOCATION) denied...");
                    return false;
                }
            }

            // The network provider needs coarse permission and must be enabled. Either provider
            // setting requesting is enough for a true result: with coarse granted, network on and
            // GPS off, only listeners[0] is registered and the method returns true.
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                this.requesting = true;
                // 1000L asks for updates about once a second, and 0.0F sets no minimum distance,
                // so fixes arrive even when the device does not move.
                this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0.0F, this.listeners[0], looper);
            }

            // GPS requires fine location, so with only coarse granted this block is skipped.
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                this.requesting = true;
                this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0F, this.listeners[1], looper);
            }

            // requesting is still false here when neither provider was usable, whether because of
            // permissions or disabled providers, though the message names only permissions.
            if (!this.requesting) {
                Logger2.logWarn("q", "Missing ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
            }

            return this.requesting;
        } else {
            Logger2.logWarn("q", "Location task must run in a thread backed by a looper");
            return false;
        }
    }

    /**
     * 位置情報の受信を停止し、LocationManager の購読を解除する。
     */
    @Override
    public final void onRelease() {
        // Clearing the flag first makes repeated onRelease calls no-ops.
        if (this.requesting) {
            this.requesting = false;
            // Both listeners are removed even when only one of them was registered.
            this.locationManager.removeUpdates(this.listeners[0]);
            this.locationManager.removeUpdates(this.listeners[1]);
        }
    }
}
