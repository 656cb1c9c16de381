/*
 * Runs one startup task for the application, chosen by the kind byte, as a suspend function that
 * takes a coroutine scope. Kinds 0 and 2 move work onto the IO dispatcher. Kinds 1, 3 and 4 get a
 * component from a provider on the application and call it. Any other kind builds a kind-5
 * instance and runs it on the Main dispatcher; that instance reads the shared AppLifecycleState to
 * decide which coroutine, if any, to launch in GlobalScope.
 */
package unnamed

import jp.co.weltalin.android.mfn.MFN
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.yconnect.YJLoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Each kind selects one startup task; kind 5 carries the login state checked by the last branch.
class AppStartupCoroutine(
    private val application: ReleaseApplication,
    val kind: Byte,
    private val started: Boolean = false,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Always builds kind 5, the only branch that reads started; the else branch relies on this.
     */
    constructor(application: ReleaseApplication, started: Boolean) : this(application, 5, started)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                withContext(
                    Dispatchers.IO,
                    TaggedSuspendLambda(12, null, application)
                )
            }

            1 -> {
                val notificationChannelMigrator: NotificationChannelMigrator =
                    application.appInstallStatusChecker.get()
                notificationChannelMigrator.runCleanup()
            }

            2 -> {
                // The shared holder gets the application context, and its initialized flag is
                // cleared before MFN is configured.
                AppContextHolder.appContext = application.applicationContext
                AppContextHolder.initialized = false

                MFN.setAppid("YOUR_MFN_APP_ID")
                MFN.setDebugLog(false)
                MFN.setEnvironment(Environment.Production)
                MFN.changeListenerCallThread(true)
                // Runs on IO only after every MFN setting above has been applied.
                withContext(
                    Dispatchers.IO,
                    ExperimentInitializer(application, null, 0)
                )
            }

            3 -> {
                val dataRepository: DataRepository = application.detailUiRecordRepository.get()
                dataRepository.cleanUp()
            }

            4 -> {
                val googleServicesHelper: GoogleServicesHelper = application.geolocationRepository.get()
                googleServicesHelper.updateLocation()
            }

            5 -> {
                val lazyValue = AppLifecycleState.lazyValue
                // When disabled, nothing is launched; when started is false, ViewabilityTracker is
                // launched at once.
                if (AppLifecycleState.enabled) {
                    if (!started) {
                        GlobalScope.launch(block = ViewabilityTracker(2, null, 2))
                    } else {
                        val lifecyclePhase = AppLifecycleState.phase
                        // The fallback launch is skipped only when both phase and process are set.
                        // A background process then launches ForegroundCoroutine, and any other
                        // process launches nothing.
                        if (lifecyclePhase != LifecyclePhase.NONE) {
                            val processType = AppLifecycleState.process
                            if (processType != ProcessType.NONE) {
                                if (processType == ProcessType.BACKGROUND) {
                                    GlobalScope.launch(block = ForegroundCoroutine(application, null))
                                }
                                return
                            }
                        }

                        // Reached when the phase or the process is NONE.
                        GlobalScope.launch(block = ViewabilityTracker(2, null, 2))
                    }
                }
            }

            else -> {
                val mutex = TokenRefresher.mutex
                var z = false
                try {
                    // A thrown exception counts as false, so the kind-5 instance takes the
                    // not-started path.
                    z = YJLoginManager.c(application)
                } catch (e: Exception) {
                    z = false
                }

                val isLoggedIn = z
                val coroutine = AppStartupCoroutine(
                    application = application,
                    started = isLoggedIn
                )
                // The kind-5 state checks run on the Main dispatcher.
                withContext(Dispatchers.Main, coroutine)
            }
        }
    }
}
