package unnamed

import android.view.Window
import androidx.appcompat.app.ActionBar
import androidx.core.view.WindowCompat
import kotlin.time.Duration
import kotlinx.coroutines.withTimeout

/** Whether the content keeps clear of the system bars (false: drawn edge to edge). */
fun Window.configureWindow(fitsSystemWindows: Boolean) = WindowCompat.setDecorFitsSystemWindows(this, fitsSystemWindows)

/** The browser's bar: the page title, no logo. */
fun ActionBar.applyDefaults() {
    setDisplayShowTitleEnabled(true)
    setDisplayUseLogoEnabled(false)
}

/** [block]'s result, or a failure when it takes longer than [timeout] or throws. */
suspend fun <T> runWithTimeout(timeout: Duration, block: suspend () -> Result<T>): Result<T> =
    runCatching { withTimeout(timeout) { block() } }.fold({ it }, { Result.failure(it) })
