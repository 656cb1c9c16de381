/*
 * Events from the opt-in check, each value being the constant name prefixed with
 * CheckLocationOptIn, reported through HaasSdkCheckinState.changeStatus.
 */
package jp.co.weltalin.android.haas.util

/**
 * 位置情報オプトイン確認に関するイベントを表します
 */
enum class CheckLocationOptInStatusType(val value: String) {
    EventStarted("CheckLocationOptInEventStarted"),
    EventFinished("CheckLocationOptInEventFinished"),
    EventGranted("CheckLocationOptInEventGranted"),
    EventNotGranted("CheckLocationOptInEventNotGranted"),
    AccessTokenEmpty("CheckLocationOptInAccessTokenEmpty"),
    OptInRequestFailed("CheckLocationOptInOptInRequestFailed"),
    OptInInvalidResponse("CheckLocationOptInOptInInvalidResponse"),
}
