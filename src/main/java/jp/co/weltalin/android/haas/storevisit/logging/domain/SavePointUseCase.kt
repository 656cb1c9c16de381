/*
 * Stores up to ten sensor-derived point records per run, built from myspot data that is fetched
 * with the caller's access token. execute reports progress through state: EventStarted comes
 * first. It then either returns early with EventLimit or LocationDisabled, or reports one
 * EventSaved per stored record followed by EventFinished. Each saved record also updates the
 * last-saved timestamp in SdkPreferences.
 */
package jp.co.weltalin.android.haas.storevisit.logging.domain

import android.content.Context
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.isLocationEnabled
import jp.co.weltalin.android.haas.storevisit.common.model.PointData
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.common.util.SvSavePointStatusType
import jp.co.weltalin.android.haas.storevisit.logging.data.SdkPreferences
import jp.co.weltalin.android.haas.storevisit.logging.data.repository.MyspotRepository
import jp.co.weltalin.android.haas.storevisit.logging.data.repository.PointRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take

/**
 * sensor と myspot からのデータを結合し、データベースに格納します。
 */
class SavePointUseCase(
    internal val context: Context,
    internal val state: HaasSdkSvState
) : UseCase<SavePointUseCaseParameter, Unit>() {

    private val pointRepository = PointRepository(context, state)
    private val myspotRepository = MyspotRepository(context)
    private val preference = SdkPreferences(context)

    override suspend fun execute(parameter: SavePointUseCaseParameter) {
        SdkLog.debug(TAG, "execute")
        state.changeStatus(SvSavePointStatusType.EventStarted)

        // 投入回数の上限
        if (preference.sendDataCount >= 300) {
            // 投入回数が上限に達している場合は取得しない
            state.changeStatus(SvSavePointStatusType.EventLimit)
            return
        }

        if (!isLocationEnabled(context)) {
            // 位置情報が無効な場合は何もせず終了
            state.changeStatus(SvSavePointStatusType.LocationDisabled)
            SdkLog.debug(TAG, "location disabled.")
            return
        }

        // マイスポット情報の取得
        val myspotData = myspotRepository.getMyspot(parameter.accessToken)

        // センサーデータの取得としてデータ取得
        val dataFlow = pointRepository.getData(myspotData)

        // n件に到達している場合、取得をやめる
        val limitedDataFlow = dataFlow.take(SENSOR_SAVE_COUNT)

        // 取得したデータの配列をデータベースに格納する
        limitedDataFlow.collect(object : FlowCollector<PointData> {
            override suspend fun emit(value: PointData) {
                // The record is written before the timestamp and EventSaved, so an addData failure
                // skips both and aborts the whole collection.
                val id = pointRepository.addData(value)

                // 最終データ保存時刻を保存
                SdkPreferences(context).setLastSavedTimestamp(System.currentTimeMillis())

                SdkLog.debug(TAG, "data saved. historyId=$id")
                state.changeStatus(SvSavePointStatusType.EventSaved)
            }
        })
        state.changeStatus(SvSavePointStatusType.EventFinished)
        SdkLog.debug(TAG, "finished")
    }

    companion object {
        internal const val TAG = "SavePointUseCase"
        val SENSOR_SAVE_COUNT = 10
    }
}
