/*
 * Ends a SingleLocationTask unconditionally when run, logging a timeout message first; unlike
 * MinTimeElapsedRunnable, it ignores lastLocation and accuracy.
 */
package jp.co.lorrara.networkreachability.task;

import jp.co.lorrara.networkreachability.utils.Logger2;

/**
 * 位置情報取得のタイムアウト時に実行されるランナブル。
 *
 * <p>{@link SingleLocationTask#finish()} を呼び出してタスクを終了させる。</p>
 */
public final class TimeoutRunnable implements Runnable {
    /** タイムアウトを通知する先の [SingleLocationTask] */
    public final SingleLocationTask task;

    public TimeoutRunnable(final SingleLocationTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Logger2.logMessage("v", "location process timeout");
        this.task.finish();
    }
}
