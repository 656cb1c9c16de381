package jp.co.weltalin.android.weather.core.common.weather

/** Whether a typhoon is in progress ([status]), and what the main screen says of it ([message]). */
data class Typhoon(val status: Status, val message: Message) {

    enum class Status { NONE, FORMED }

    /** The text shown for the typhoons now in progress. */
    data class Message(val text: String) {
        companion object {
            val EMPTY = Message("")
        }
    }
}
