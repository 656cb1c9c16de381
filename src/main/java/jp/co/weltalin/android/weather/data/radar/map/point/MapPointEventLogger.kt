package jp.co.weltalin.android.weather.data.radar.map.point

import android.content.Context
import jp.co.weltalin.android.customlog.CustomLogSender
import unnamed.createLogClient

/** The point radar's events, sent to the logging SDK as named events with their parameters. */
internal class MapPointEventLogger(context: Context) {
    val client = Client(createLogClient(context, this))

    class Client(private val sender: CustomLogSender) {
        fun log(data: Map<String, String>, event: String) = sender.logEvent(event, HashMap(data))
    }
}
