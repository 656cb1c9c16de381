/*
 * Loads the stored area log entries and posts them as Success.
 */
package jp.co.weltalin.android.haas.debug.domain

import jp.co.weltalin.android.haas.debug.util.HaasAreaLogManager
import jp.co.weltalin.android.haas.storevisit.predict.area.model.AreaLog

internal class LoadAreaLogUseCase : DebugAppUseCase<Unit, List<AreaLog>>() {

    override suspend fun execute(parameter: Unit) {
        result.postValue(
            DebugAppUseCaseResult.Success(
                HaasAreaLogManager.loadData().mapNotNull {
                    AreaLog.fromJson(it)
                }
            )
        )
    }
}
