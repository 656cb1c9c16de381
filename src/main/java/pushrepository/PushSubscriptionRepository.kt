package pushrepository

/** The device's subscription on the push subscription server: its token and its topics. */
interface PushSubscriptionRepository {
    /** Makes the next [registerTopicIdIfNeed] reach the server even when the topics are unchanged. */
    suspend fun markPending()

    suspend fun registerTokenIfNeed(token: String): Result<Unit>

    suspend fun registerTopicIdIfNeed(topicId: String): Result<Unit>
}
