package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Shows one push message: reads the push settings, then hands both to the category's notifier.
 */
class PushHandlingTask(
    private val settings: AlertTagger,
    private val notifier: NotificationFactory,
    private val context: Context,
    private val data: Map<String, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        notifier.notify(context, data, settings.collectAlertData())
    }
}
