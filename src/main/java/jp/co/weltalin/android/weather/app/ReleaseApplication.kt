package jp.co.weltalin.android.weather.app

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Properties
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreement
import jp.co.weltalin.android.privacypolicyagreement.sdk.constant.PrivacyPolicyAgreementEnv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.HttpClients
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The app's Application, the root of its object graph ([AppGraph]). Its `@Inject` fields are filled
 * from the graph as Hilt would; onCreate starts the app's initialisers in [applicationScope] as each
 * comes into the build (app/initializer, feature/widget/manage/WidgetInitializer, the startup
 * tasks of unnamed/AppStartupCoroutine).
 */
class ReleaseApplication : Application(), GeneratedComponentManager<Any>, androidx.work.Configuration.Provider {

    /** Work that lives as long as the process: the initialisers and startup tasks run here. */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        AppGraph.application = this
        super.onCreate()
        AppGraph.inject(this)
        // The launch's interactive-time measurement reads the screen's state
        power.PowerState.powerManager = getSystemService(android.os.PowerManager::class.java)
        // The consent modal: shown over the app's screens once the main screen asks for it.
        PrivacyPolicyAgreement.initialize(this, PrivacyPolicyAgreementEnv.PRODUCTION)
        // The logging SDK; its logs go to the stand-in when the setting names one.
        CustomLogger.getInstance().start(this, Properties().apply {
            System.getProperty(HttpClients.STAND_IN_PROPERTY)?.toHttpUrlOrNull()?.let {
                put(CustomLogger.CONFIG_KEY_LOG_DESTINATION_PRODUCTION, "${it.host}:${it.port}")
                put(CustomLogger.CONFIG_KEY_SECURE_TRANSPORT, "0")
            }
        })
        AppGraph.get(jp.co.weltalin.android.weather.app.initializer.HolidayRepositoryInitializer::class.java)(applicationScope)
        // The signed-in account: its state is read and the sign-in SDK's listener set.
        AppGraph.get(account.AccountRepository::class.java).initialize(false)
        // The location and network-measurement SDKs: scheduled 6 s after start, again on each login change.
        AppGraph.get(jp.co.weltalin.android.weather.app.initializer.HaasInitializer::class.java)(applicationScope)
        // The theme the user chose in the settings
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(settingsinit.SettingsServiceInitializer.post().getThemeSetting().nightMode)
        // The notification channels of this version (unnamed/AppStartupCoroutine's task 1).
        applicationScope.launch { AppGraph.get(unnamed.NotificationChannelMigrator::class.java).runCleanup() }
        // Firebase from the app's options (values/firebase.xml), as the library's start-up provider would: the messaging token
        com.google.firebase.FirebaseApp.initializeApp(this)
        // The experiments (unnamed/AppStartupCoroutine's task 2): the SDK set up, then each experiment's variant read
        unnamed.AppContextHolder.context = applicationContext
        unnamed.AppContextHolder.initialized = false
        jp.co.weltalin.android.mfn.MFN.setAppid("YOUR_MFN_APP_ID")
        jp.co.weltalin.android.mfn.MFN.setDebugLog(false)
        jp.co.weltalin.android.mfn.MFN.setEnvironment(unnamed.Environment.Production)
        jp.co.weltalin.android.mfn.MFN.changeListenerCallThread(true)
        applicationScope.launch(Dispatchers.IO) { unnamed.ExperimentInitializer(this@ReleaseApplication, 0).run() }
        // The push kinds' settings and the device's subscription to them
        jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations.context = this
        jp.co.weltalin.android.weather.app.push.PushSubscription.pushSubscriptionRepository = AppGraph.get(pushrepository.PushSubscriptionRepository::class.java)
        // The Glance widgets: updated on each return to the foreground, redrawn on a configuration change
        jp.co.weltalin.android.weather.feature.widget.manage.WidgetInitializer(this)(applicationScope)
        // The install's versions and referrer kept; a new version renews the push subscription
        applicationScope.launch { AppGraph.get(jp.co.weltalin.android.weather.app.initializer.AppInstallStatusChecker::class.java).check() }
        // The background work (push, widget and quick-tool refresh) registered if it isn't
        jp.co.weltalin.android.weather.app.background.BackgroundProcess.ensureSchedule(this, false)
    }

    override fun generatedComponent(): Any = AppGraph.component

    /** WorkManager makes the app's workers through the graph, as Hilt's worker factory would. */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().setWorkerFactory(AppWorkerFactory()).build()

    companion object {
        @JvmField
        val initialFlag = 0

        const val DEFAULT_VALUE = 0
    }
}
