/*
 * Creates a shared four-thread pool on the first submit and hands tasks to it, returning the
 * task's Future. Both methods lock on the object, so creating the pool and checking it never
 * interleave. isAvailable reports false before any submit and also when the pool is shut down or
 * terminated. A rejected task's exception is passed on to the caller.
 */
package jp.co.weltalin.android.ads.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

internal object YJAdSdkThreadPool {

    private var executor: ExecutorService? = null

    /**
     * スレッドプールへのタスク登録
     */
    fun submit(runnable: Runnable): Future<*>? = synchronized(this) {
        // スレッドプールが未生成の時のみ生成
        if (executor == null) {
            executor = synchronized(this) {
                synchronized(YJAdSdkThreadPool::class.java) {
                    Executors.newFixedThreadPool(4)
                }
            }
        }
        try {
            executor?.submit(runnable)
        } catch (e: RejectedExecutionException) {
            // 呼び出しているライブラリ側に例外を返す
            throw e
        }
    }

    /**
     * SDKスレッドプールが使用可能かを確認
     *
     * @return true:使用可能な場合 / false:使用不可なの場合
     */
    @Synchronized
    fun isAvailable(): Boolean =
        when {
            // SDKの初期化前
            executor == null -> false
            // スレッドプールがシャットダウンする場合は非使用状態とする
            executor?.isShutdown == true || executor?.isTerminated == true -> {
                // Dropping the dead pool lets the next submit build a new one instead of
                // submitting to a pool that has stopped.
                executor = null
                false
            }
            else -> true
        }
}
