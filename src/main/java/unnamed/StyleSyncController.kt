/*
 * Keeps push settings and the device token in sync. syncAll publishes the enabled channel types
 * and loads the city code. When the user is logged in and notifications are allowed, it turns both
 * push kinds on. It then registers the token, which runExclusive guards so that only one
 * registration runs at once. The two setters change one kind each, and only when the user has not
 * changed it by hand.
 */
package unnamed

import account.AccountRepository
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import pushrepository.PushSubscriptionRepository

/** The app's [PushController]: keeps the current-location pushes and the device's token on the subscription server. */
@Singleton
class StyleSyncController @Inject constructor(
    val context: Context,
    val repository: AlertTagger,
    val remoteStore: PushSubscriptionRepository,
    val logger: AccountRepository
) : PushController {
    /**
     * SupervisorJob keeps one failed sync from cancelling the scope for later launches.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    val running = AtomicBoolean(false)

    suspend fun syncAll() {
        repository.enabledChannels.value = repository.enabledChannelTypes()

        repository.loadCityCode()

        if (logger.loggedIn.first() && hasNotificationPermission(context)) {
            val settings = repository.currentSettings()
            repository.saveRainState(settings.config.copy(enabled = true))

            // Settings are read again so the second save starts from the state already written by
            // the first.
            val updated = repository.currentSettings()
            repository.saveEmergencyState(updated.weather.copy(enabled = true))
        }
        runExclusive()
    }

    suspend fun fetchStatus() = repository.currentSettings().status

    override suspend fun isReady(): Boolean {
        val pushStatus = repository.currentSettings()
        return pushStatus.config.enabled || pushStatus.weather.enabled
    }

    override fun launchSync() {
        scope.launch { syncAll() }
    }

    /**
     * Returns true only when a new state was saved. Example: enabled=true without notification
     * permission gives target=false, so if the state is already off, nothing is written and the
     * result is false.
     */
    suspend fun setWidgetEnabled(enabled: Boolean): Boolean {
        val state = repository.currentSettings().config
        if (!state.available) return false
        if (state.userChanged) return false
        val target = enabled && hasNotificationPermission(context)
        if (state.enabled == target) return false
        repository.saveRainState(state.copy(enabled = target))
        return true
    }

    suspend fun setPinnedWidgetEnabled(enabled: Boolean): Boolean {
        val state = repository.currentSettings().weather
        if (!state.available) return false
        if (state.userChanged) return false
        val target = enabled && hasNotificationPermission(context)
        if (state.enabled == target) return false
        repository.saveEmergencyState(state.copy(enabled = target))
        return true
    }

    suspend fun runExclusive() {
        // A caller arriving while a registration runs returns at once, without waiting for that
        // registration to finish.
        if (!running.compareAndSet(false, true)) return
        try {
            val token = repository.pushToken()
            remoteStore.registerTokenIfNeed(token)
        } finally {
            running.set(false)
        }
    }
}

/** Whether the app may post notifications (the app's switch in the OS settings, and the runtime permission from API 33). */
fun hasNotificationPermission(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
