package jp.co.weltalin.android.haas.storevisit.common.util

/**
 * SV 位置情報保存の状態
 */
internal enum class SvSaveLocationStatusType(
    val value: String
) {
    // 処理開始
    EventStarted("SvSaveLocationEventStarted"),

    // 処理終了
    EventFinished("SvSaveLocationEventFinished"),

    // 位置情報許可 無し
    LocationDisabled("SvSaveLocationDisabled"),
}
