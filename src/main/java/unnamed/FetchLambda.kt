/*
 * Picks an app ID from the client kind's ordinal, then suspends while a new event carrying the
 * token and cookie is started on StreamSession. WeatherSupport receives the continuation, so it
 * decides when this call resumes.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

class FetchLambda(
    private val kind: ClientType,
    private val client: EventReporter,
    private val token: String,
    private val cookie: String,
) {
    suspend fun run(): RidData? {
        // Any ordinal above 2 throws NoWhenBranchMatchedException instead of returning null.
        val auth = when (kind.ordinal) {
            0 -> "YOUR_APP_ID_1"
            1 -> "YOUR_APP_ID_2"
            2 -> "YOUR_APP_ID_3"
            else -> throw NoWhenBranchMatchedException()
        }
        return suspendCancellableCoroutine { cont ->
            val event = client.createEvent(auth, token)
            event.cookie = cookie
            event.listener = WeatherSupport(event, client, cont, auth, 1)
            StreamSession.start(event)
        }
    }
}
