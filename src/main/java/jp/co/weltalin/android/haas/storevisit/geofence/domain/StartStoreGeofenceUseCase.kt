/*
 * Asks the repository to apply geofences and reports progress through the shared HaasSdkSvState.
 * Statuses are pushed in a fixed order: started, then success or failure, then finished, so the
 * log can tell a finished run from one still in progress. The secondary constructor builds the
 * repository from a context; the primary one accepts any repository.
 */
package jp.co.weltalin.android.haas.storevisit.geofence.domain

import android.content.Context
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.common.util.SvStartStoreGeofenceStatusType
import jp.co.weltalin.android.haas.storevisit.geofence.data.StoreGeofenceRepository

/**
 * ジオフェンス設定をする機能（以下StartGeofence）
 */
internal class StartStoreGeofenceUseCase(
    private val repository: StoreGeofenceRepository,
    private val state: HaasSdkSvState
) : UseCase<Unit, Unit>() {

    /**
     * コンテキストからリポジトリを生成してインスタンス生成
     *
     * @param context アプリケーションコンテキスト
     */
    constructor(context: Context, state: HaasSdkSvState) : this(
        StoreGeofenceRepository(context),
        state
    )

    override suspend fun execute(parameter: Unit) {
        // 機能開始ステータス
        state.changeStatus(SvStartStoreGeofenceStatusType.EventStarted)

        // The result arrives as a Boolean. If this call throws, neither the result status nor
        // EventFinished is recorded, leaving only EventStarted in the log.
        val success = repository.applyGeofences()

        // ジオフェンス設定の結果ステータス
        state.changeStatus(
            if (success) {
                // A true result is recorded as success, and false as failure; EventFinished
                // follows in both cases.
                SvStartStoreGeofenceStatusType.EventSuccess
            } else {
                SvStartStoreGeofenceStatusType.EventFailed
            }
        )

        // 機能終了ステータス
        state.changeStatus(SvStartStoreGeofenceStatusType.EventFinished)
    }
}
