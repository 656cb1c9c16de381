/*
 * Builds a cold flow that saves up to ten sensor readings and emits each reading's GPS location.
 * Before collecting, it stops early when sendDataCount is 300 or more or location services are
 * off, and it reports each outcome through the shared HaasSdkSvState. Myspots fetched with the
 * caller's access token feed PointRepository.getData, and each item is persisted as it arrives.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.domain

import android.content.Context
import android.location.Location
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.isLocationEnabled
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.common.util.SvSavePointStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.getAppState
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.SdkPreferences
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository.MyspotRepository
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository.PointRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.take

internal class SavePointUseCase(
    private val context: Context,
    private val state: HaasSdkSvState
) : UseCase<SavePointUseCaseParameter, Flow<Location>>() {

    private val pointRepository = PointRepository(context, state)
    private val myspotRepository = MyspotRepository(context)
    private val preference = SdkPreferences(context)

    override suspend fun execute(parameter: SavePointUseCaseParameter): Flow<Location> =
        channelFlow {
            SdkLog.debug(TAG, "execute")

            state.changeStatus(SvSavePointStatusType.EventStarted)

            // A count of exactly 300 already stops the run. On this path EventLimit follows
            // EventStarted, and EventFinished is never set.
            if (preference.sendDataCount >= 300) {
                state.changeStatus(SvSavePointStatusType.EventLimit)
                return@channelFlow
            }

            if (!context.isLocationEnabled()) {
                state.changeStatus(SvSavePointStatusType.LocationDisabled)
                SdkLog.debug(TAG, "location disabled.")
                return@channelFlow
            }

            val myspots = myspotRepository.getMyspot(parameter.accessToken)

            // take(10) cancels the upstream after the tenth item, so at most ten records are saved
            // per collection. Fewer are saved if getData completes sooner.
            pointRepository.getData(myspots)
                .take(SENSOR_SAVE_COUNT)
                .collect { data ->
                    val historyId = pointRepository.addData(data, getAppState())
                    SdkPreferences(context).lastSavedTimestamp = System.currentTimeMillis()
                    SdkLog.debug(TAG, "data saved. historyId=$historyId")
                    state.changeStatus(SvSavePointStatusType.EventSaved)

                    // Readings without GPS data or a last location are still saved but not
                    // emitted, so the output can hold fewer locations than saved records.
                    data.gps?.lastLocation?.let { location ->
                        send(
                            location
                        )
                    }
                }

            // This is reached only after the upstream completes or take stops it. An exception
            // during collection skips this status.
            state.changeStatus(SvSavePointStatusType.EventFinished)

            SdkLog.debug(TAG, "finished")
        }

    companion object {
        private const val SENSOR_SAVE_COUNT = 10
        private val TAG = "SavePointUseCase"
    }
}
