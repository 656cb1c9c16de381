/*
 * Reads every stored polygon log string from HaasPolygonLogManager, turns each into a PolygonLog
 * and posts the list as a success result.
 */
package jp.co.weltalin.android.haas.debug.domain

import jp.co.weltalin.android.haas.debug.util.HaasPolygonLogManager
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PolygonLog

internal class LoadPolygonLogUseCase() : DebugAppUseCase<Unit, List<PolygonLog>>() {

    override suspend fun execute(parameter: Unit) {
        val logs = HaasPolygonLogManager.loadData()
        val polygonLogs = mutableListOf<PolygonLog>()
        logs.forEach {
            // Strings that fromJson maps to null are skipped.
            PolygonLog.fromJson(it)?.apply { polygonLogs.add(this) }
        }
        result.postValue(DebugAppUseCaseResult.Success(polygonLogs))
    }
}
