/*
 * Start, success and skip statuses reported for last-location events.
 */
package jp.co.weltalin.android.haas.location.util

enum class HaasLastLocationStatusType(val value: String) {
    EventStarted("HaasLastLocationStarted"),
    EventSuccess("HaasLastLocationSuccess"),
    EventSkip("HaasLastLocationSkip"),
}
