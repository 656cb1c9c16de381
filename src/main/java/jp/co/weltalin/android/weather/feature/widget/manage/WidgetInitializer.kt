/*
 * Sets up widget upkeep once per instance: the first invoke registers the configuration-change
 * receiver with the application and observes the process lifecycle, and later calls return at
 * once. Each time the app resumes to the foreground, a coroutine in the caller's scope waits three
 * seconds and then enqueues WidgetUpdateWorker.
 */
package jp.co.weltalin.android.weather.feature.widget.manage

import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.weltalin.android.weather.app.ReleaseApplication
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WidgetInitializer(
    private val application: ReleaseApplication,
) {

    private val started = AtomicBoolean(false)

    operator fun invoke(scope: CoroutineScope) {
        // getAndSet flips the flag atomically, so concurrent callers cannot register the receiver
        // or the observer twice.
        if (started.getAndSet(true)) {
            return
        }
        // CONFIGURATION_CHANGEDを受け取るためにBroadcastReceiverを登録する
        application.registerReceiver(
            WidgetConfigurationReceiver(),
            IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)
        )

        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Runs in the caller's scope, so cancelling that scope drops pending updates;
                // resumes are not debounced, and each one enqueues.
                scope.launch {
                    delay(delay)
                    // アプリがフォアグラウンドになったタイミングでWidgetのデータを更新
                    WidgetUpdateWorker.enqueue(application)
                }
            }
        })
    }

    companion object {
        private val delay = 3.seconds
    }

}
