/*
 * Runs push-topic work on a background IO scope: setDirty asks the repository to mark a pending
 * state, and updateSubscriptionIfNeed builds a topic id and registers it. The repository must be
 * assigned before either call.
 */
package jp.co.weltalin.android.weather.app.push

import java.util.concurrent.atomic.AtomicBoolean
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pushrepository.PushSubscriptionRepository

object PushSubscription {

    /**
     * SupervisorJob keeps a failed launch from cancelling this scope, so later launches still run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val updating = AtomicBoolean(false)

    lateinit var pushSubscriptionRepository: PushSubscriptionRepository

    fun setDirty() {
        scope.launch {
            pushSubscriptionRepository.markPending()
        }
    }

    fun updateSubscriptionIfNeed() {
        if (updating.getAndSet(true)) { // すでに実行中の場合はスキップ
            return
        }
        scope.launch {
            val topicId = PushConfigurations.createTopicId()
            pushSubscriptionRepository.registerTopicIdIfNeed(topicId)
            updating.set(false)
        }
    }
}
