package jp.co.weltalin.android.haas.storevisit.common.util

/**
 * ジオフェンス設定を解除する機能（以下StopGeofence）チェック時のステータス
 *
 * ログ出力を後で区別しやすいよう内容を正規化しています。
 */
internal enum class SvStopStoreGeofenceStatusType(val value: String) {
    /**
     * 機能開始
     */
    EventStarted("SvStopStoreGeofenceStarted"),

    /**
     * 機能終了
     */
    EventFinished("SvStopStoreGeofenceFinished"),

    /**
     * StopGeofence成功
     */
    EventSuccess("SvStopStoreGeofenceSuccess"),

    /**
     * StopGeofence失敗
     */
    EventFailed("SvStopStoreGeofenceFailed")
}
