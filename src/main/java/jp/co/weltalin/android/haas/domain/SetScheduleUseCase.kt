/*
 * Decides which app runs scheduling and, if it is this app, restarts jobs on the connected
 * services of the apps the selector picks. execute builds the selector from the parameter, then
 * bind does the work under a lock. The repository supplies both the service connections and the
 * status list. Connections are closed and unbound after every attempt, whatever the outcome.
 */
package jp.co.weltalin.android.haas.domain

import android.content.Context

import java.util.concurrent.CancellationException

import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.data.AppStatusRepository
import jp.co.weltalin.android.haas.data.ServiceConn

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SetScheduleUseCase(private val context: Context) : UseCase<SetScheduleUseCaseParameter, Unit>() {
    companion object {
        /**
         * bind処理の並行実行を防ぐためのロック
         */
        private val MUTEX = Mutex()
        private val TAG = "SetScheduleUseCase"
    }

    private val repository = AppStatusRepository(context)
    /**
     * Assigned on every execute call before bind reads it.
     */
    private lateinit var selector: JobAppSelector

    override suspend fun execute(parameter: SetScheduleUseCaseParameter) {
        // 引数からJobAppのセレクターを決定する
        selector = JobAppSelector(parameter.storeVisitSelector, parameter.haasSelector)
        bind()
    }

    /**
     * サービスに接続し、Jobをスケジュールする
     */
    private suspend fun bind() {
        // MUTEX sits in the companion object, so the lock is shared by every instance in the
        // process, not just this one.
        MUTEX.withLock {
            // Starts empty, so if getAppStatus throws, finally has nothing to close.
            var connections: List<ServiceConn> = emptyList()
            try {
                val result = repository.getAppStatus()
                connections = result.first
                val statusList = result.second
                // sdkが最新バージョンのなかで一番lastScheduledTimeが新しいパッケージを選択する
                val newVersion = statusList.map { it.sdkVersionCode }.maxOrNull()
                val maxPackageName = statusList.filter { it.sdkVersionCode == newVersion }
                        .maxByOrNull { it.lastScheduledTime }?.packageName
                // 上で選択したパッケージと同じ場合スケジュールを行う
                if (context.packageName == maxPackageName) {
                    val targets = selector.select(statusList)

                    // 接続先のJobを一旦すべて停止してから、選択されたアプリでJobを開始する
                    connections.forEach { conn ->
                        conn.stopJob()
                    }
                    // A target with no matching connection is skipped without a log.
                    targets.forEach { info ->
                        val conn = connections.firstOrNull { it.getPackageName() == info.packageName }
                        conn?.startJob(info.options)
                    }
                }
            } catch (e: CancellationException) {
                SdkLog.debug(TAG, "cancellation.")
            } catch (e: Exception) {
                SdkLog.warn(TAG, "schedule error.", e)
            } finally {
                // スケジュールの成否にかかわらず、取得した接続はunbindする
                connections.forEach { connection ->
                    connection.close()
                    // Each connection is closed before it is unbound.
                    context.unbindService(connection)
                }
            }
        }
    }
}
