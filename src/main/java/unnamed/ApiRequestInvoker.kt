/*
 * Runs one of several suspend calls chosen by kind, casting payload to the type that branch
 * expects and returning that call's result. Kinds 2 to 4 share one payload type and differ only in
 * which API its service is cast to.
 */
package unnamed

// Several suspend lambdas merged into one class; kind selects which body runs.
public class ApiRequestInvoker(private val kind: Int, private val payload: Any?) {

    public suspend operator fun invoke(): Any? = when (this.kind) {
        0 -> { (this.payload as SessionCallback).cancel() }
        1 -> {
            val st = this.payload as ItemsConfig
            (st.repository as DataRepository).fetch((st.area as AreaInfo).code, "json")
        }
        2 -> { ((this.payload as TopicSubscriptionManager).service as BadgeApi).fetchBadge() }
        3 -> { ((this.payload as TopicSubscriptionManager).service as NoticeApi).getNotices() }
        4 -> { ((this.payload as TopicSubscriptionManager).service as RadarModeApi).fetchRadarMode() }
        5 -> {
            val request = this.payload as AmedasRequest
            WeatherApi2.getAmedasDefault(request.api, request.area.code)
        }
        else -> {
            // Any kind other than 0 to 5 lands here, so the payload must be a ServiceClient.
            val client = this.payload as ServiceClient
            client.cache.read(client.area.code, "weather")
        }
    }
}
