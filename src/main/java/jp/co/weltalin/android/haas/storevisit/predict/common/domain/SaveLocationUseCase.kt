/*
 * Stores one device location if it passes validation, and reports each stage of the attempt as a
 * status on the shared HaasSdkSvState. The location is the newest fix in the given LocationResult.
 * It is checked against the newest saved record from the six hours before that fix. An accepted
 * fix is encrypted and written as a GpsTable row. A rejected fix only changes the status.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.domain

import android.content.Context
import com.google.android.gms.location.LocationResult
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.isLocationEnabled
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.common.util.SaveLocationStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.getAppState
import jp.co.weltalin.android.haas.storevisit.predict.common.data.LocationRepository
import jp.co.weltalin.android.haas.storevisit.predict.common.data.LocationRepositoryImpl
import jp.co.weltalin.android.haas.storevisit.predict.common.data.ValidateLocationRepository
import jp.co.weltalin.android.haas.storevisit.predict.common.data.ValidateLocationRepository.ValidateResult
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.GpsTable

data class SaveLocationUseCaseParameter(
    val accessToken: String?,
    val gpsModelData: LocationResult?,
    val locationSource: LocationSource,
)

/**
 * GPS情報を保存する
 *
 * @property context Context
 * @property state HaasSdkSvState
 * @property locationRepository LocationRepository
 * @property validateLocationRepository ValidateLocationRepository
 */
internal class SaveLocationUseCase(
    private val context: Context,
    private val state: HaasSdkSvState,
    private val locationRepository: LocationRepository,
    private val validateLocationRepository: ValidateLocationRepository,
) : UseCase<SaveLocationUseCaseParameter, Unit>() {

    /**
     * Builds the default repositories from the context, so callers only have to supply the context
     * and the state.
     */
    constructor(context: Context, state: HaasSdkSvState) :
        this(context, state, LocationRepositoryImpl(context), ValidateLocationRepository())

    override suspend fun execute(parameter: SaveLocationUseCaseParameter) {

        SdkLog.debug(TAG, "execute")

        state.changeStatus(SaveLocationStatusType.EventStarted)

        // When location is disabled the method returns here, so EventFinished is never reported
        // for this call.
        if (!context.isLocationEnabled()) {
            state.changeStatus(SaveLocationStatusType.LocationDisabled)
            SdkLog.debug(TAG, "location disabled.")
            return
        }

        // A null LocationResult or a null last location skips validation and saving, and goes
        // straight to EventFinished.
        parameter.gpsModelData?.lastLocation?.let { location ->

            val time = location.time
            // The lookup window ends at the fix's own time; for example, 100,000,000 minus
            // 21,600,000 gives a start of 78,400,000.
            val duration = time - LAST_LOCATION_EXPIRED_TIME

            /** バリデーション用に最新のデータ取得 */
            val lastSavedEntity = locationRepository.getDataLatest(duration, time)
            // With no saved record in the window, the validator receives null as the previous
            // data.
            val lastSavedData = lastSavedEntity?.let {
                locationRepository.decrypt(it.data)
            }

            /** バリデーション */
            val validateResult = validateLocationRepository.validate(location, lastSavedData)

            // Available saves the fix, Duplicate and InvalidAccuracy only set skip statuses, and
            // any other result changes nothing.
            when (validateResult) {
                ValidateResult.Available -> {

                    /** データ登録 */
                    locationRepository.encrypt(location)?.let { source ->
                        locationRepository.addData(
                            GpsTable(
                                data = source,
                                createTime = System.currentTimeMillis(),
                                measurementTime = location.time,
                                sendTime = null,
                                source = parameter.locationSource,
                                appState = getAppState(),
                            )
                        )
                    }

                    // This status comes from the location source's type, and it is set even when
                    // encrypt returns null and no row was added.
                    state.changeStatus(parameter.locationSource.type)

                }
                ValidateResult.Duplicate -> {
                    state.changeStatus(SaveLocationStatusType.SkipDuplicate)
                }
                ValidateResult.InvalidAccuracy -> {
                    state.changeStatus(SaveLocationStatusType.SkipInvalidAccuracy)
                }
                else ->{ }
            }
        }

        // Every path that gets past the location-enabled check ends here, whatever the validation
        // result was.
        state.changeStatus(SaveLocationStatusType.EventFinished)
        SdkLog.debug(TAG, "finished.")
    }

    companion object {
        private const val TAG = "SaveLocationUseCase"
        /**
         * Six hours is 21,600,000 ms.
         */
        private val LAST_LOCATION_EXPIRED_TIME = TimeUnit.HOURS.toMillis(6)
    }
}
