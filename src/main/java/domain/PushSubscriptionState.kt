package domain

/** What the push subscription server last accepted: the device token, the topics, and whether a resend is due. */
data class PushSubscriptionState(
    val registeredTopicId: String?,
    val needToForceUpdateTopicId: Boolean,
    val registeredToken: String? = null,
)
