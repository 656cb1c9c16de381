package jp.co.weltalin.android.weather.data.radar.map.point

import android.content.Context
import android.util.Log

/** The point radar's events (the analysis SDK is not in this build: they go to logcat). */
internal class MapPointEventLogger(context: Context) {
    val client = Client()

    class Client {
        fun log(data: Map<String, String>, event: String) {
            Log.i("MapPointRepository", "$event $data")
        }
    }
}
