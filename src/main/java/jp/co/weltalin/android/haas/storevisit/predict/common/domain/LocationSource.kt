/*
 * Tags each stored location with where it came from. Each entry pairs the status type reported on
 * save with a prefix for custom log type strings.
 */
package jp.co.weltalin.android.haas.storevisit.predict.common.domain

import jp.co.weltalin.android.haas.storevisit.common.model.AppState
import jp.co.weltalin.android.haas.storevisit.common.util.SaveLocationStatusType

/**
 * ロケーションソース Enum
 *
 * @property type 保存ロケーションステータス タイプ
 * @suppress
 */
enum class LocationSource(
    val type: SaveLocationStatusType,
    private val customLogType: String
) {
    SvPoint(SaveLocationStatusType.EventSavedSvPoint, "flp"),
    HaasLocation(SaveLocationStatusType.EventSavedHaasLocation, "flp"),
    SvLocation(SaveLocationStatusType.EventSavedSvLocation, "flp"),
    ExternLocation(SaveLocationStatusType.EventSavedExternLocation, "external"),
    Unknown(SaveLocationStatusType.EventSavedUnknown, "unknown");

    /**
     * カスタムログタイプ
     *
     * @param appState アクティビティ状態
     */
    fun customLogType(appState: AppState): String {
        // The suffix follows the app state: SvPoint in the foreground gives "flp_fg",
        // ExternLocation in the background gives "external_bg", and Unknown with an unknown state
        // gives just "unknown".
        return customLogType + when (appState) {
            AppState.FOREGROUND -> {
                "_fg"
            }
            AppState.BACKGROUND -> {
                "_bg"
            }
            AppState.UNKNOWN -> {
                ""
            }
        }
    }
}
