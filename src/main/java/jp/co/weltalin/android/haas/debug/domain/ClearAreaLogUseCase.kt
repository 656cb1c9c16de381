/*
 * Clears the stored area log, then posts Success with Unit so observers leave the loading state.
 */
package jp.co.weltalin.android.haas.debug.domain

import jp.co.weltalin.android.haas.debug.util.HaasAreaLogManager

internal class ClearAreaLogUseCase : DebugAppUseCase<Unit, Unit>() {

    override suspend fun execute(parameter: Unit) {
        HaasAreaLogManager.clearData()
        result.postValue(DebugAppUseCaseResult.Success(Unit))
    }
}
