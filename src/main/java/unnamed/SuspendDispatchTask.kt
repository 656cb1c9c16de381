/*
 * Writes true to one repository preference picked by mode: 0 sets the flag pref, 1 the finished
 * pref, 2 the telemetry pref.
 */
package unnamed

internal class SuspendDispatchTask(private val mode: Byte, private val owner: MainViewModel2) {

    suspend fun run() {

        when (this.mode) {
            0.toByte() -> {
                owner.repository.writeFlagPref(true)
            }
            1.toByte() -> {
                owner.repository.writeFinishedPref(true)
            }
            2.toByte() -> {
                owner.repository.writeTelemetryPref(true)
            }
            else -> {
                // Any other mode byte, such as 3 or -1, writes the extra pref.
                owner.repository.writeExtraPref(true)
            }
        }

    }
}
