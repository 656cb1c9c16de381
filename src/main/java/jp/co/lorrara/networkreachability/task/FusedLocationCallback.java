/*
 * Receives batched location results from the fused provider on the looper given at registration
 * and hands the newest fix to the owning FusedLocationTask, so that task does not need to subclass
 * LocationCallback itself.
 */
package jp.co.lorrara.networkreachability.task;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import com.google.android.gms.location.LocationCallback;

/**
 * Fused Location Provider から位置情報更新コールバックを受け取り、
 * [FusedLocationTask] に転送する [LocationResultCallback] 実装。
 *
 * <p>{@code null} の結果は無視し、それ以外は最新の位置情報を
 * [FusedLocationTask.onLocationUpdate] に転送する。</p>
 */
public final class FusedLocationCallback extends LocationCallback {
    /** 位置情報を転送する先の [FusedLocationTask] */
    public final FusedLocationTask owner;

    public FusedLocationCallback(final FusedLocationTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onLocationResult(final LocationResult result) {
        if (result == null) {
            return;
        }

        // getLastLocation takes the most recent fix in the batch, so any earlier fixes delivered
        // in the same result are dropped.
        final Location re = result.getLastLocation();

        this.owner.onLocationUpdate(re);
    }
}
