/*
 * Start and completion statuses of a surrounding event.
 */
package jp.co.weltalin.android.haas.location.util

enum class HaasSurroundingStatusType(val value: String) {
    EventStarted("HaasSurroundingEventStarted"),
    EventCompleted("HaasSurroundingEventCompleted"),
}
