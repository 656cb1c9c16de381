package jp.co.weltalin.android.haas.storevisit.common.util

/**
 * タイムイベントで訪店イベントを送信する機能（以下SendEvent）チェック時のステータス
 *
 * ログ出力を後で区別しやすいよう内容を正規化しています。
 */
internal enum class SvSendPointStatusType(val value: String) {
    /**
     * 機能開始
     */
    EventStarted("SvSendEventStarted"),

    /**
     * 機能終了
     */
    EventFinished("SvSendEventFinished"),

    /**
     * SendEvent送信成功
     */
    EventSent("SvSendEventSent"),

    /**
     * SendEvent送信失敗
     */
    EventError("SvSendEventError"),

    /**
     * SendEvent送信上限
     */
    EventLimit("SvSendLimit"),

    /**
     * SendEvent送信未発生（送信するデータなし）
     */
    DataEmpty("SvSendDataEmpty"),

    /**
     * SendEvent送信未発生（送信するデータをまとめる処理でグループなし）
     */
    DataNoGroup("SvSendDataNoGroup")
}
