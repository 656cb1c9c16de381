/*
 * Runs one location-saving pass and records each status change on the shared state object. It
 * stops early when the stored send count has reached its cap or when location is turned off.
 * Otherwise it asks the repository for locations and hands them back to it for storage. The
 * repository is built with the same state, so both report through one status holder.
 */
package jp.co.weltalin.android.haas.location.domain

import android.content.Context
import android.location.Location
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.isLocationEnabled
import jp.co.weltalin.android.haas.location.data.SdkPreferences
import jp.co.weltalin.android.haas.location.data.repository.LocationRepository
import jp.co.weltalin.android.haas.location.util.HaasSaveStatusType
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState

public class SaveLocationUseCase(
    private val context: Context,
    private val state: HaasSdkHaasState
) : UseCase<Unit, Unit>() {

    companion object {
        private const val TAG = "SaveLocationUseCase"
    }

    private val repository = LocationRepository(context, state)
    private val preferences = SdkPreferences(context)

    public override suspend fun execute(parameter: Unit) {
        SdkLog.debug(TAG, "get location...")
        state.changeStatus(HaasSaveStatusType.EventStarted)

        // Stop once the number of sent data reaches the limit
        val count = preferences.getSendDataCount()
        // Example: a stored count of 12 or more reports EventLimit and returns before any location
        // check, so EventFinished is never set on this path.
        if (count >= 12) {
            state.changeStatus(HaasSaveStatusType.EventLimit)
            return
        }

        if (!context.isLocationEnabled()) {
            state.changeStatus(HaasSaveStatusType.LocationDisabled)
            SdkLog.debug(TAG, "location disabled.")
            return
        }

        repository.getData { locations: List<Location> ->
            repository.addData(locations)
            SdkLog.debug(TAG, "location got. size=${locations.size}")
            state.changeStatus(HaasSaveStatusType.EventSaved)
        }

        // Reached only when both checks pass; the two early returns skip it.
        state.changeStatus(HaasSaveStatusType.EventFinished)
        SdkLog.debug(TAG, "finished.")
    }
}
