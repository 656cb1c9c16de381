/*
 * Asks the Lorrara SDK for a single log on the main dispatcher. The Unit parameter carries
 * nothing.
 */
package jp.co.weltalin.android.haas.lorrara.domain

import jp.co.lorrara.networkreachability.NetworkConnectivity
import jp.co.weltalin.android.haas.core.domain.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Agoop単発ログをスタートするUseCaseです
 */
class StartOneTimeLorraraUseCase : UseCase<Unit, Unit>() {

    companion object {
        private const val TAG = "StartOneTimeLorraraUseCase"
    }

    override suspend fun execute(parameter: Unit) {
        // execute suspends until logOnce has returned on the main thread, then resumes in the
        // caller's context.
        withContext(Dispatchers.Main) {
            NetworkConnectivity.logOnce()
        }
    }
}
