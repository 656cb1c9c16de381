/*
 * Status codes for a polygon-judgement run: start, sent, limit, invalid WKT, finish, three skip
 * reasons, and failures at polygon fetch, prediction, encryption or send. value is the event name
 * reported to listeners.
 */
package jp.co.weltalin.android.haas.storevisit.common.util

/**
 * SV ポリゴン判定の状態
 */
internal enum class SvPolygonStatusType(
    val value: String
) {
    // 処理開始
    EventStarted("SvPolygonEventStarted"),

    // 処理完了(送信完了)
    EventSent("SvPolygonEventSent"),

    // 送信制限のため送信をスキップ
    EventLimit("SvPolygonSendLimit"),

    // WKTが不正
    EventInvalidWKT("SvPolygonEventInvalidWKT"),

    // 処理終了
    EventFinished("SvPolygonEventFinished"),

    // 位置情報取得拒否のため処理をスキップ(精度が悪い)
    SkipInvalidAccuracy("SvPolygonSkipInvalidAccuracy"),

    // 位置情報取得拒否のため処理をスキップ(移動中)
    SkipFastMovement("SvPolygonSkipFastMovement"),

    // 位置情報取得拒否のため処理をスキップ(マイスポット圏内)
    SkipMySpot("SvPolygonSkipMySpot"),

    // ポリゴン取得時のエラー
    FailedGetPolygon("SvPolygonFailedGetPolygon"),

    // 位置情報からの判定時のエラー
    FailedPredict("SvPolygonFailedPredict"),
    /**
     * A separate prediction-failure code with its own event name, so listeners can tell it apart
     * from FailedPredict.
     */
    FailedPredictNoStore("SvPolygonFailedPredictNoStore"),

    // 送信時のエラー(暗号化)
    FailedEncrypt("SvPolygonFailedEncrypt"),

    // 送信時のエラー
    FailedSend("SvPolygonFailedSend"),
}
