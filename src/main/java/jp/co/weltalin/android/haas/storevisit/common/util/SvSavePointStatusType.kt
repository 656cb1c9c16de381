package jp.co.weltalin.android.haas.storevisit.common.util

/**
 * SV ポイント保存の状態
 */
internal enum class SvSavePointStatusType(
    val value: String
) {
    // 処理開始
    EventStarted("SvSavePointEventStarted"),

    // 処理終了
    EventFinished("SvSavePointEventFinished"),

    // 処理完了(保存)
    EventSaved("SvSavePointEventSaved"),

    // 保存数制限のため処理をスキップ
    EventLimit("SvSavePointLimit"),

    // 位置情報許可 無し
    LocationDisabled("SvSavePointDisabled"),
}
