package jp.co.weltalin.android.weather.core.common.weather

import domain.Summary

/** The main screen's typhoon module: whether a typhoon has formed, and the line and image it shows. */
data class Typhoon(val status: Status, val message: Message, val main: Summary.Main = Summary.Main.None) {

    enum class Status { NONE, FORMED }

    data class Message(val text: String, val imageUrl: String) {
        companion object {
            val EMPTY = Message("", "")
        }
    }

    companion object {
        /** From the typhoon summary: formed while there is a numbered typhoon ([Summary.main]). */
        fun of(summary: Summary): Typhoon =
            if (summary.main === Summary.Main.None) {
                Typhoon(Status.NONE, Message.EMPTY)
            } else {
                Typhoon(Status.FORMED, Message(summary.main.name, summary.current.imageUrl), summary.main)
            }
    }
}
