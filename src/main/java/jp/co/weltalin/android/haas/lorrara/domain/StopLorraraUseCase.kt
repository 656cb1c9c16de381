/*
 * Stops the SDK's periodic logging, the call paired with logPeriodic, making it on the main
 * dispatcher.
 */
package jp.co.weltalin.android.haas.lorrara.domain

import jp.co.lorrara.networkreachability.NetworkConnectivity
import jp.co.weltalin.android.haas.core.domain.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Agoopログをストップするユースケースです
 */
class StopLorraraUseCase : UseCase<Unit, Unit>() {

    companion object {
        private const val TAG = "StopLorraraUseCase"
    }

    override suspend fun execute(parameter: Unit) {
        // withContext yields Unit here, so the return simply ends execute after stopLogPeriodic
        // has run on the main thread.
        return withContext(Dispatchers.Main) {
            NetworkConnectivity.stopLogPeriodic()
        }
    }
}
