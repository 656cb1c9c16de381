package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import jp.co.weltalin.android.weather.app.AppGraph
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/** Closes or opens the activity without a transition animation. */
fun Activity.clearActivityTransition() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }
}

/** Sends the system back gesture (API 33 and later) through the activity's OnBackPressedDispatcher. */
fun ComponentActivity.enableBackCompat() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}

/** Emits once at once, then once for each value of this flow. */
fun <T> Flow<T>.observeChanges(): Flow<Unit> = map { }.onStart { emit(Unit) }

/** Collects this flow while [owner] is started. */
fun <T> Flow<T>.launchAndCollect(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { action(it) }
        }
    }

/** Opens [url] in the app that handles it (the browser). */
fun Activity.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** An intent started for a result: the intent is passed through [prepare] first. */
class ResultContract(private val prepare: (Intent) -> Unit) : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: android.content.Context, input: Intent): Intent = input.also(prepare)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}

/** A result launcher registered by an activity, with a way to reach that activity. */
class LauncherHolder<I>(val activity: () -> Activity, val launcher: ActivityResultLauncher<I>)

/** An object of the app's graph, made at its first use. */
inline fun <reified T : Any> ComponentActivity.lazyProvider(): Lazy<T> = lazy { AppGraph.get(T::class.java) }
