/*
 * Starts periodic logging in the Lorrara SDK, using the interval fixed at construction. The SDK
 * call is made on the main dispatcher.
 */
package jp.co.weltalin.android.haas.lorrara.domain

import jp.co.lorrara.networkreachability.NetworkConnectivity
import jp.co.weltalin.android.haas.core.domain.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Agoop定期ログをスタートするUseCaseです
 */
class StartLorraraUseCase(
    private val intervalMinute: Int
) : UseCase<Unit, Unit>() {

    companion object {
        private const val TAG = "StartLorraraUseCase"
    }

    /**
     * @param parameter 使用しません
     */
    override suspend fun execute(parameter: Unit) {
        // The switch to Dispatchers.Main makes the SDK call run on the main thread whatever
        // context the caller is in. execute resumes once logPeriodic returns.
        return withContext(Dispatchers.Main) {
            NetworkConnectivity.logPeriodic(intervalMinute)
        }
    }
}
