/*
 * Statuses for a secure send: started, finished, sent, or nothing to send.
 */
package jp.co.weltalin.android.haas.location.util

enum class HaasSecureSendStatusType(val value: String) {
    EventStarted("HaasSecureSendEventStarted"),
    EventFinished("HaasSecureSendEventFinished"),
    EventSent("HaasSecureSendEventSent"),
    DataEmpty("HaasSecureSendDataEmpty"),
}
