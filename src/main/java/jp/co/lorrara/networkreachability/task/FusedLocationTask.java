/*
 * Subscribes to the fused location provider for the SingleLocationTask flow. startLocating checks
 * the thread's looper, the background-logging preference and the matching permissions. It then
 * builds a one-minute request whose priority depends on whether fine location is granted, and
 * blocks until registration completes. Fixes then arrive through callback2 on that same looper and
 * reach onLocationUpdate. The volatile requesting flag links start and onRelease: it is true only
 * after a successful registration, and onRelease unregisters the same callback instance only while
 * it is set.
 */
package jp.co.lorrara.networkreachability.task;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.WorkSource;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.PermissionChecker;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import com.google.android.gms.location.LocationServices;

/**
 * Fused Location Provider を使用して位置情報を取得するタスク。
 *
 * <p>[FusedLocationProviderClient.requestLocationUpdates] を用いて [FusedLocationCallback] を
 * 購読する。ACCESS_FINE_LOCATION の有無に応じて HIGH_ACCURACY または BALANCED モードを選択する。</p>
 *
 * <p>{@link #startLocating(Context)} はメインスレッド以外の {@link android.os.Looper}
 * を持つスレッドから呼び出す必要がある。</p>
 */
public final class FusedLocationTask extends SingleLocationTask {
    public static final int ZERO_VALUE = 0;
    /** Fused Location Provider クライアント */
    public final FusedLocationProviderClient fusedClient;
    /** 位置情報更新コールバック */
    public final FusedLocationCallback callback2;
    /** 位置情報購読中かどうかのフラグ（[volatile] で可視性を保証） */
    public volatile boolean requesting;

    /**
     * コンストラクタ。
     *
     * @param context           コンテキスト
     * @param values            取得したデータを格納するマップ
     * @param processController プロセス制御オブジェクト
     */
    public FusedLocationTask(final Context context, final Map values, final ProcessController processController) {
        super(context, values, processController);
        // Built once per task so that the same instance given to requestLocationUpdates can later
        // be passed to removeLocationUpdates in onRelease.
        this.callback2 = new FusedLocationCallback(this);
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Fused Location Provider への位置情報購読を開始する。
     *
     * <p>バックグラウンドロギング設定に応じて必要なパーミッションを確認し、満たしていれば
     * [FusedLocationCallback] を購読する。ACCESS_FINE_LOCATION 付与済みの場合は
     * HIGH_ACCURACY モード、それ以外は BALANCED モードを使用する。</p>
     *
     * <p>メインスレッド以外の {@link android.os.Looper} を持つスレッドで
     * 呼び出されなかった場合は [false] を返す。</p>
     *
     * <p>{@link #fusedClient} が null の場合は [false] を返す。</p>
     *
     * @param context 位置情報取得に使用する [android.content.Context]
     * @return 購読開始に成功した場合は [true]、失敗した場合は [false]
     */
    @Override
    public final boolean startLocating(final Context context) {
        // Checked first so a missing client fails before any preference or permission is read.
        if (this.fusedClient == null) {
            Logger2.logWarn("s", "LocationClient null");
            return false;
        }
        final Looper looper = Looper.myLooper();
        // A null looper and the main looper are both rejected; either case falls through to the
        // warning at the end and returns false.
        if (looper != null && looper != Looper.getMainLooper()) {
            final Boolean isBackgroundExecute = PrefsHelper.getBackgroundLoggingTest(context);
            // The preference is a Boolean with three states; null (not set) aborts rather than
            // defaulting to foreground or background mode.
            if (isBackgroundExecute == null) {
                Logger2.logWarn("s", "pref_key_enable_background_logging_test's value is null");
                return false;
            }

            // Foreground mode needs only coarse location, while background mode needs the combined
            // set checked by hasLocationPermissions, as its log message names.
            if (!isBackgroundExecute) {
                if (!PermissionChecker.hasCoarseLocationPermission(context)) {
                    Logger2.logWarn("s", "ForegroundLogging permission(ACCESS_COARSE_LOCATION) denied...");
                    return false;
                }
            } else {
                if (!PermissionChecker.hasLocationPermissions(context)) {
                    Logger2.logWarn("s", "BackgroundLogging permission(ACCESS_BACKGROUND_LOCATION ACCESS_COARSE_LOCATION) denied...");
                    return false;
                }
            }

            // The runtime permissions are re-checked here because the helpers above do not choose
            // between fine and coarse; either grant lets the request proceed, and with coarse only
            // the priority becomes BALANCED_POWER_ACCURACY.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                final int priority;
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // FINE が付与されていれば高精度で取得する。
                    priority = Priority.PRIORITY_HIGH_ACCURACY;
                } else {
                    priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
                }

                // 60000L is the update interval in milliseconds, one minute; every other request
                // field keeps the builder default, which the following log lines print.
                final LocationRequest request = new LocationRequest.Builder(priority, 60000L).build();
                Logger2.logInfo("s", "*Priority:" + request.getPriority());
                Logger2.logInfo("s", "*IntervalMillis:" + request.getIntervalMillis());
                Logger2.logInfo("s", "*MinUpdateDistanceMeters:" + request.getMinUpdateDistanceMeters());
                Logger2.logInfo("s", "*MaxUpdateDelayMillis:" + request.getMaxUpdateDelayMillis());
                Logger2.logInfo("s", "*DurationMillis:" + request.getDurationMillis());
                Logger2.logInfo("s", "*Granularity:" + request.getGranularity());
                Logger2.logInfo("s", "*MaxUpdateAgeMillis:" + request.getMaxUpdateAgeMillis());
                Logger2.logInfo("s", "*MaxUpdates:" + request.getMaxUpdates());
                Logger2.logInfo("s", "*MinUpdateIntervalMillis:" + request.getMinUpdateIntervalMillis());

                // Passing this thread's looper makes callback2 run on this worker thread instead
                // of the main thread.
                final Task<Void> task = this.fusedClient.requestLocationUpdates(request, this.callback2, looper);

                try {
                    // Blocks until the registration task completes, so the return value reflects
                    // whether the subscription was actually accepted.
                    Tasks.await(task);
                    // A completed but failed task leaves requesting false, so onRelease will not
                    // try to remove an update that was never registered.
                    this.requesting = task.isSuccessful();
                } catch (ExecutionException | InterruptedException e) {
                    // Both a failure and an interruption during the wait are treated as not
                    // subscribed.
                    this.requesting = false;
                }

                return this.requesting;
            } else {
                Logger2.logWarn("s", "Missing ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION permission");
                return false;
            }
        } else {
            Logger2.logWarn("s", "Location task must run in a thread backed by a looper");
            return false;
        }
    }

    /**
     * 位置情報の受信を停止し、Fused Location Provider の購読を解除する。
     *
     * <p>[removeLocationUpdates] を呼び出し、1 秒以内に成功しない場合はエラーログを出力する。</p>
     */
    @Override
    public final void onRelease() {
        // Clearing the flag before removal makes a second onRelease call a no-op.
        if (this.requesting) {
            this.requesting = false;
            final Task<Void> task = this.fusedClient.removeLocationUpdates(this.callback2);
            boolean removed = false;

            try {
                // Waits at most 1000 ms; interruption, failure and timeout are all swallowed and
                // leave removed false, so each of them ends in the log line below.
                Tasks.await(task, 1000L, TimeUnit.MILLISECONDS);
                removed = task.isSuccessful();
            } catch (InterruptedException e) {
            } catch (ExecutionException e) {
            } catch (TimeoutException e) {
            }

            if (!removed) {
                Logger2.logMessage("s", "Error removing location update");
            }
        }
    }
}
