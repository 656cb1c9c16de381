package jp.co.weltalin.android.haas.storevisit.common.util

/**
 * ジオフェンス設定をする機能（以下StartGeofence）チェック時のステータス
 *
 * ログ出力を後で区別しやすいよう内容を正規化しています。
 */
internal enum class SvStartStoreGeofenceStatusType(val value: String) {
    /**
     * 機能開始
     */
    EventStarted("SvStartStoreGeofenceStarted"),

    /**
     * 機能終了
     */
    EventFinished("SvStartStoreGeofenceFinished"),

    /**
     * StartGeofence成功
     */
    EventSuccess("SvStartStoreGeofenceSuccess"),

    /**
     * StartGeofence失敗
     */
    EventFailed("SvStartStoreGeofenceFailed")
}
