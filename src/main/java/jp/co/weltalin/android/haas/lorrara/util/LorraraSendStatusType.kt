package jp.co.weltalin.android.haas.lorrara.util

/**
 * Each value is "LorraraSend" plus the constant name, e.g. FailedUltLog gives LorraraSendFailedUltLog.
 */
public enum class LorraraSendStatusType(public val value: String) {
    FinishedNetwork("LorraraSendFinishedNetwork"),
    FinishedThroughput("LorraraSendFinishedThroughput"),
    FinishedUnknown("LorraraSendFinishedUnknown"),
    FailedUltLog("LorraraSendFailedUltLog"),
    FailedEncodedJsonText("LorraraSendFailedEncodedJsonText")
}
