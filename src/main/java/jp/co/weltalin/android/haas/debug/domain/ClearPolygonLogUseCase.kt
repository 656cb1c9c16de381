/*
 * Clears the stored polygon log, then posts Success with Unit so observers leave the loading
 * state.
 */
package jp.co.weltalin.android.haas.debug.domain

import jp.co.weltalin.android.haas.debug.util.HaasPolygonLogManager

internal class ClearPolygonLogUseCase : DebugAppUseCase<Unit, Unit>() {

    override suspend fun execute(parameter: Unit) {
        HaasPolygonLogManager.clearData()
        result.postValue(DebugAppUseCaseResult.Success(Unit))
    }
}
