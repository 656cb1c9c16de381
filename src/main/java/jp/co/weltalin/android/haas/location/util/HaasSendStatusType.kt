/*
 * Statuses for a send: progress, success, and the precondition or limit that stopped it.
 */
package jp.co.weltalin.android.haas.location.util

enum class HaasSendStatusType(val value: String) {
    EventStarted("HaasSendEventStarted"),
    EventFinished("HaasSendEventFinished"),
    EventSent("HaasSendEventSent"),
    NotLoggedIn("HaasSendNotLoggedIn"),
    InvalidSpaceId("HaasSendInvalidSpaceId"),
    SSensNotStart("HaasSendSSensNotStart"),
    DataEmpty("HaasSendDataEmpty"),
    EventLimit("HaasSendLimit"),
}
