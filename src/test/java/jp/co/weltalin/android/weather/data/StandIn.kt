package jp.co.weltalin.android.weather.data

import jp.co.weltalin.android.weather.standin.WeatherStandInServer
import network.HttpClients

/** The stand-in server of the tests, started once; the app's client is pointed at it. */
object StandIn {
    val server: WeatherStandInServer by lazy {
        WeatherStandInServer().start().also { System.setProperty(HttpClients.STAND_IN_PROPERTY, it.url) }
    }
}
