/*
 * Ties periodic background work to the whole app's foreground state: a process-wide lifecycle
 * observer schedules work on resume and cancels it on pause. start() and stop() each launch a
 * coroutine on the main thread. start() waits for stop() to finish before adding the observer.
 * Each concrete subclass is a lazily created singleton that holds the application context. Each
 * subclass catches any error from its WorkFacade calls and logs it as a warning, so the error
 * never reaches the host app.
 */
package jp.co.weltalin.android.haas

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.domain.WorkFacade
import jp.co.weltalin.android.haas.model.PeriodicWorkRequestInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Schedules periodic work while the app is in the foreground
 * and cancels it when the app is paused.
 */
internal sealed class LaunchTrigger(context: Context) :
    WorkFacade(context),
    LifecycleObserver {
    /**
     * Implemented by each subclass's companion object, so callers can get that subclass's
     * singleton through one common type.
     */
    interface LaunchTriggerInstance {
        fun getInstance(context: Context): LaunchTrigger
    }

    // start listening to AppLifecycleEvent
    fun start(): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            SdkLog.debug(TAG, "start")
            // Calling stop() first cancels the scheduled work and removes this observer. join()
            // makes that finish before the new addObserver. Adding the observer again replays
            // lifecycle events up to the current state, so if the app is already resumed,
            // onAppResume runs at once.
            stop().join()
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@LaunchTrigger)
        }
    }

    // stop listening to AppLifecycleEvent
    fun stop(): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            SdkLog.debug(TAG, "stop")
            // Removing the observer does not deliver a pause event, so the work is cancelled here
            // directly.
            onAppPause()
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this@LaunchTrigger)
        }
    }

    // is called when the app lifecycle comes to ON_RESUME event.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    abstract fun onAppResume()

    // is called when the app lifecycle comes to ON_PAUSE event.
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    abstract fun onAppPause()

    class HaasLaunchTrigger(context: Context) : LaunchTrigger(context) {
        companion object : LaunchTriggerInstance {
            @SuppressLint("StaticFieldLeak")
            private var instance: HaasLaunchTrigger? = null
            override fun getInstance(context: Context): HaasLaunchTrigger {
                // The cached instance is checked once without the lock and again inside it, so
                // concurrent first calls create only one object. The application context is stored
                // so the singleton does not keep an Activity alive.
                return instance ?: synchronized(this) {
                    instance ?: HaasLaunchTrigger(context.applicationContext).also {
                        instance = it
                    }
                }
            }
        }

        override fun onAppResume() {
            SdkLog.debug(TAG, "onAppResume")
            try {
                // Only the HaaS location job is tied to the foreground here.
                schedulePeriodicWork(PeriodicWorkRequestInfo.LAUNCH_SAVE_HAAS_LOCATION)
            } catch (e: Throwable) {
                // WorkRequestの登録によるエラーをアプリ側に伝播させない
                SdkLog.warn(TAG, "launch failed.", e)
            }
        }

        override fun onAppPause() {
            SdkLog.debug(TAG, "onAppPause")
            try {
                cancelJob(PeriodicWorkRequestInfo.LAUNCH_SAVE_HAAS_LOCATION)
            } catch (e: Throwable) {
                // WorkRequestの登録によるエラーをアプリ側に伝播させない
                SdkLog.warn(TAG, "launch failed.", e)
            }
        }
    }

    class SVLaunchTrigger(context: Context) : LaunchTrigger(context) {
        companion object : LaunchTriggerInstance {
            @SuppressLint("StaticFieldLeak")
            private var instance: SVLaunchTrigger? = null
            override fun getInstance(context: Context): SVLaunchTrigger {
                return instance ?: synchronized(this) {
                    instance ?: SVLaunchTrigger(context.applicationContext).also {
                        instance = it
                    }
                }
            }
        }

        override fun onAppResume() {
            SdkLog.debug(TAG, "onAppResume")
            try {
                // Both calls share one try block, so if scheduling LAUNCH_SAVE_POINT throws,
                // LAUNCH_SAVE_SV_LOCATION is not scheduled on this resume.
                schedulePeriodicWork(PeriodicWorkRequestInfo.LAUNCH_SAVE_POINT)
                schedulePeriodicWork(PeriodicWorkRequestInfo.LAUNCH_SAVE_SV_LOCATION)
            } catch (e: Throwable) {
                // WorkRequestの登録によるエラーをアプリ側に伝播させない
                SdkLog.warn(TAG, "launch failed.", e)
            }
        }

        override fun onAppPause() {
            SdkLog.debug(TAG, "onAppPause")
            try {
                // If cancelling the first job throws, the second job stays scheduled until the
                // next pause or stop().
                cancelJob(PeriodicWorkRequestInfo.LAUNCH_SAVE_POINT)
                cancelJob(PeriodicWorkRequestInfo.LAUNCH_SAVE_SV_LOCATION)
            } catch (e: Throwable) {
                // WorkRequestの登録によるエラーをアプリ側に伝播させない
                SdkLog.warn(TAG, "launch failed.", e)
            }
        }
    }
}
