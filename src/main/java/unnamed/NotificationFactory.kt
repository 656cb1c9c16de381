package unnamed

import android.content.Context

/**
 * Shows the notification of one push category: [data] is the message's data, [message] the push
 * settings at the time it arrived.
 */
interface NotificationFactory {
    suspend fun notify(context: Context, data: Map<String, String>, message: RawMessage)
}
