package jp.co.weltalin.android.haas.storevisit.common.util

/**
 * SV エリア判定の状態
 */
internal enum class SvAreaStatusType(
    val value: String
) {
    // 処理開始
    EventStarted("SvAreaEventStarted"),

    // 処理完了(送信完了)
    EventSent("SvAreaEventSent"),

    // 送信制限のため送信をスキップ
    EventLimit("SvAreaSendLimit"),

    // 送信対象のデータ無し
    EventDataEmpty("SvAreaEventDataEmpty"),

    // 処理終了
    EventFinished("SvAreaEventFinished"),

    // 位置情報取得拒否のため処理をスキップ(精度が悪い)
    SkipInvalidAccuracy("SvAreaSkipInvalidAccuracy"),

    // 位置情報からの判定時のエラー
    FailedPredict("SvAreaFailedPredict"),

    // 送信時のエラー
    FailedSend("SvAreaFailedSend")
}
