/*
 * Part of the stand-in for the weather service's servers (see WeatherStandInServer): the push
 * subscription server (subscription.push...: /push/v1/), which can't be reached here. It keeps,
 * for each device token ("consumeruri"), the topics it subscribed to, moves them when the token is
 * replaced ("old_consumeruri"), and answers every call with success.
 */
package jp.co.weltalin.android.weather.standin

import java.util.concurrent.ConcurrentHashMap

object PushSubscriptionEndpoints {

    /** Token to its topics, as the app last sent them. */
    val subscriptions: MutableMap<String, List<String>> = ConcurrentHashMap()

    fun register(server: WeatherStandInServer) = server.handle("push/v1/") { request ->
        val token = request.param("consumeruri")
        if (token != null) {
            val old = request.param("old_consumeruri")?.let { subscriptions.remove(it) }
            val topics = request.param("topic_id")?.split(',')?.filter { it.isNotEmpty() }
            subscriptions[token] = topics ?: old ?: subscriptions[token].orEmpty()
        }
        StandInResponse(200, "{}")
    }
}
