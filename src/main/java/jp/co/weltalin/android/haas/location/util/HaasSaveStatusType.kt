/*
 * Progress and outcome statuses of a save, including location disabled and limit.
 */
package jp.co.weltalin.android.haas.location.util

enum class HaasSaveStatusType(val value: String) {
    EventStarted("HaasSaveEventStarted"),
    EventFinished("HaasSaveEventFinished"),
    EventSaved("HaasSaveEventSaved"),
    LocationDisabled("HaasSaveLocationDisabled"),
    EventLimit("HaasSaveLimit"),
}
