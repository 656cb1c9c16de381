package jp.co.weltalin.android.haas.storevisit.common.util

/**
 * Status codes for one save-location run: start and finish, skips for poor accuracy or duplicates,
 * which kind of store a fix was saved as, or disabled permission. value is the reported event
 * string. Unlike the other status enums here, it is public.
 */
enum class SaveLocationStatusType(
    val value: String
) {
    // 処理開始
    EventStarted("SaveLocationEventStarted"),

    // 位置情報取得拒否のため処理をスキップ(精度が悪い)
    SkipInvalidAccuracy("SaveLocationSkipInvalidAccuracy"),

    // 位置情報取得拒否のため処理をスキップ(重複)
    SkipDuplicate("SaveLocationSkipDuplicate"),

    // 処理終了
    EventFinished("SaveLocationEventFinished"),

    // 処理完了(SvPointとして保存)
    EventSavedSvPoint("SaveLocationEventSavedSvPoint"),

    // 処理完了(HaasLocationとして保存)
    EventSavedHaasLocation("SaveLocationEventSavedHaasLocation"),

    // 処理完了(SvLocationとして保存)
    EventSavedSvLocation("SaveLocationEventSavedSvLocation"),

    // 処理完了(外部向けに保存)
    EventSavedExternLocation("SaveLocationEventSavedExternLocation"),

    // 処理完了(判別できないパターンで保存)
    EventSavedUnknown("SaveLocationEventSavedUnknown"),

    // 位置情報許可 無し
    LocationDisabled("SaveLocationDisabled"),
}
