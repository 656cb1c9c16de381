package log

import android.util.Log

object ErrorLogger {
    fun log(throwable: Throwable) {
        Log.w("ErrorLogger", throwable)
    }
}
