package domain

import kotlinx.coroutines.flow.Flow

/** The stored state of the device's push subscription. */
interface PushSubscriptionStateRepository {
    fun observeSubscriptionState(): Flow<PushSubscriptionState>
    suspend fun updateRegisteredToken(token: String)
    suspend fun updateRegisteredTopicId(topicId: String)
    suspend fun updateNeedToForceUpdateTopicId(forceUpdate: Boolean)
}
