/*
 * Statuses that execute reports around the basic-info event.
 */
package jp.co.weltalin.android.haas.location.util

enum class HaasUserBasicInfoStatusType(val value: String) {
    EventStarted("HaasUserBasicInfoStarted"),
    EventCompleted("HaasUserBasicInfoCompleted"),
}
