/*
 * Starts the Haas network logging six seconds after invoke is called, schedules the Haas job once,
 * and then schedules it again on each later change of the account's logged-in flow. The first
 * schedule passes false and every later one passes true. All of this runs in the caller's scope,
 * so cancelling that scope stops both the delayed start and the login listener.
 */
package jp.co.weltalin.android.weather.app.initializer

import account.AccountRepository
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.HaasNetworkLogging
import jp.co.weltalin.android.weather.app.ReleaseApplication
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HaasInitializer @Inject constructor(
    private val application: ReleaseApplication,
    private val accountRepository: AccountRepository
) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            delay(6000)
            HaasNetworkLogging.initialize(
                application,
                HaasNetworkLogging.Type.Network,
                HaasNetworkLogging.Ground.Background
            )
            // アプリ起動時にHaasJobを設定する
            scheduleHaasJob(false)
            // アカウントの変更時にHaasJobを設定し直す
            accountRepository.loggedIn.drop(1).onEach {
                // The emitted login value is not used; each change passes true.
                scheduleHaasJob(true)
            }.launchIn(scope)
        }
    }

    /**
     * loginStatus is passed straight to schedule along with fixed options.
     */
    private fun scheduleHaasJob(loginStatus: Boolean) {
        val jobScheduler = HaasJobScheduler.getInstance(application)
        val launchOptions = HaasJobScheduler.LaunchOptions()
        launchOptions.storeVisitEnabled = 1
        launchOptions.haasEnabled = 1
        launchOptions.serviceKey = "weather"
        jobScheduler.schedule(launchOptions, loginStatus)
    }
}
