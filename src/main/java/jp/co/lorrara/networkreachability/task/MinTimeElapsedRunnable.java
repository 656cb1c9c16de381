/*
 * Marks on the shared SingleLocationTask that the minimum locating time has passed, and ends the
 * task early if the fix already held is precise enough.
 */
package jp.co.lorrara.networkreachability.task;

import android.location.Location;

import jp.co.lorrara.networkreachability.utils.Logger2;

/**
 * 最小時間の経過時に実行されるランナブル。
 *
 * <p>最小時間経過フラグを立て、直近の位置情報の精度が 30 m 未満の場合は
 * タスクを終了する。</p>
 */
public final class MinTimeElapsedRunnable implements Runnable {
    /** 最小時間経過を通知する先の [SingleLocationTask] */
    public final SingleLocationTask task;

    public MinTimeElapsedRunnable(final SingleLocationTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Logger2.logMessage("v", "mMinTimeElapsed run");

        this.task.singleFix = true;

        final Location lastLocation = this.task.lastLocation;
        // Accuracy is a radius in meters and the comparison is strict: a 25 m fix finishes the
        // task, while a 30 m fix or a null lastLocation leaves it running with singleFix set.
        if (lastLocation != null && lastLocation.getAccuracy() < 30.0F) {
            this.task.finish();
        }
    }
}
