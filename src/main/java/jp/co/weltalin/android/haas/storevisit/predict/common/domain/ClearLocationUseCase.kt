/*
 * Removes predicted and old location records, reporting EventStarted before and EventFinished
 * after through the shared state object. The secondary constructor builds a LocationRepositoryImpl
 * from a context, while the primary one accepts any LocationRepository.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.domain

import android.content.Context

import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.common.util.ClearLocationStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.predict.common.data.LocationRepository
import jp.co.weltalin.android.haas.storevisit.predict.common.data.LocationRepositoryImpl

/**
 * 古い位置情報を削除する UseCase
 *
 * @param state ステータス状態
 * @param locationRepository ロケーションレポジトリ
 * @suppress
 */
internal class ClearLocationUseCase : UseCase<Unit, Unit> {

    // ステータス状態
    private val state: HaasSdkSvState

    // ロケーションレポジトリ
    private val locationRepository: LocationRepository

    // コンストラクタ
    constructor(context: Context, state: HaasSdkSvState) : this(
        state = state,
        locationRepository = LocationRepositoryImpl(context)
    )

    /**
     * Any LocationRepository can be passed here in place of the context-built one.
     */
    constructor(
        state: HaasSdkSvState,
        locationRepository: LocationRepository
    ) {
        this.state = state
        this.locationRepository = locationRepository
    }

    override suspend fun execute(parameter: Unit) {
        SdkLog.debug(TAG, "execute")
        state.changeStatus(ClearLocationStatusType.EventStarted)
        // Predicted data is deleted before old data. If either call throws, EventFinished is never
        // reported and the state stays at EventStarted.
        locationRepository.deletePredictedData()
        locationRepository.deleteOldData()
        state.changeStatus(ClearLocationStatusType.EventFinished)
    }

    companion object {
        private const val TAG = "ClearLocationUseCase"
    }
}
