/*
 * Runs BackgroundTask objects on one shared fixed pool of four threads, which is created on the
 * first execute call; tasks beyond four wait in the pool's queue.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import tasks.BackgroundTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * スレッドプール
 */
public final class YJAdSdkThreadPool {

    private YJAdSdkThreadPool() {
        //NeedNotToDo
    }

    /** スレッドプールの最大サイズ */
    private static final int MAX_THREAD_COUNT = 4;

    /** ExecutorService */
    public static ExecutorService executor;

    /**
     * スレッドプールにタスクを登録します。</br>
     * 合計で{@literal YJAdSdkThreadPool.MAX_THREAD_COUNT}のタスクを実行可能です。</br>
     * 実行中のタスクに空きが出るまではキューに登録されて待機します。
     * @param task 実行するタスク
     */
    public static synchronized void execute(BackgroundTask task) {
        if (executor == null) {
            synchronized (YJAdSdkThreadPool.class) {
                executor = Executors.newFixedThreadPool(MAX_THREAD_COUNT);
            }
        }

        try {
            // The returned Future is discarded, so an exception thrown by a task stays inside it;
            // a rejection from a shut-down executor is rethrown to the caller.
            executor.submit(task);
        } catch (RejectedExecutionException e) {
            // 例外はそのまま呼び出し元に投げる
            throw e;
        }
    }

}
