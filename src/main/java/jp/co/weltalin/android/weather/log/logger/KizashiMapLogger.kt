/*
 * Holds the Kizashi map screen's event definitions and the parameters sent with them, as a
 * ViewModel. The init block builds pageEvent from the saved state's badge area and referrer. Every
 * child logger receives ult plus a lambda that calls buildParams only when invoked, so login
 * state, experiment id and tag are read at logging time rather than at construction.
 */
package jp.co.weltalin.android.weather.log.logger

import account.StartPageRepository
import android.app.Application
import androidx.compose.animation.core.M_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant
import jp.co.weltalin.android.weather.feature.log.ActionSelectDialogLogger
import jp.co.weltalin.android.weather.feature.log.BlockPostConfirmDialogLogger
import jp.co.weltalin.android.weather.feature.log.BlockUserConfirmDialogLogger
import jp.co.weltalin.android.weather.feature.log.DeleteDialogLogger
import jp.co.weltalin.android.weather.feature.log.ShareMapDialogLogger
import jp.co.weltalin.android.weather.feature.log.ViolationReportDialogLogger
import jp.co.weltalin.android.weather.tool.log.ult.LogEvent
import jp.co.weltalin.android.weather.tool.log.ult.Ult
import jp.co.weltalin.android.weather.tool.log.ult.UltFactory
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity
import relay.UltRelay

/**
 * Kizashiマップのロギングを担当する
 *
 */
class KizashiMapLogger(
        application: Application,
        savedStateHandle: SavedStateHandle,
        val accountRepository: StartPageRepository
) : AndroidViewModel(application) {

    /**
     * Every child logger below receives this same instance.
     */
    val ult: Ult = UltFactory.create(application, this)

    val ultRelay: UltRelay = UltRelay(ult)

    companion object {
        // All map-screen events share the first three arguments and differ only in the final
        // string.
        val zoomInLog   = LogEvent.of(0, 12, "zmradar", "plus")
        val zoomOutLog  = LogEvent.of(0, 12, "zmradar", "minus")
        val kizashiButtonLog    = LogEvent.of(0, 12, "zmradar", "kizashi")
        val hereButtonLog   = LogEvent.of(0, 12, "zmradar", "here")
        val copyButtonLog   = LogEvent.of(0, 12, "zmradar", "copy")
        val rtagsButtonLog  = LogEvent.of(0, 12, "zmradar", "rtags")
    }

    val pageEvent: M_2

    init {
        val badge = KizashiActivity.getBadge(savedStateHandle)
        val ref = KizashiActivity.getReferrer(savedStateHandle)

        // Built once here: s_area is the badge area and s_ref the referrer, both read from the
        // SavedStateHandle.
        pageEvent = M_2("kizashi", "zmradar", arrayOf(
                Pair("s_area", badge.area),
                Pair("s_ref", ref)
        ))
    }

    /**
     * While empty, s_tag is omitted from buildParams; a non-empty value is sent on every later
     * call.
     */
    var tag = ""

    /**
     * 削除ダイアログのロガー
     */
    val deleteDialogLogger = DeleteDialogLogger(ult) { buildParams() }

    /**
     * 違反報告ダイアログのロガー
     */
    val violationReportDialogLogger = ViolationReportDialogLogger(ult) { buildParams() }

    /**
     * アクション選択ダイアログのロガー
     */
    val actionSelectDialogLogger = ActionSelectDialogLogger(ult) { buildParams() }

    /**
     * ユーザーブロック確認ダイアログのロガー
     */
    val blockUserConfirmDialogLogger = BlockUserConfirmDialogLogger(ult) { buildParams() }

    /**
     * 投稿ブロック確認ダイアログのロガー
     */
    val blockPostConfirmDialogLogger = BlockPostConfirmDialogLogger(ult) { buildParams() }

    /**
     * 共有のダイアログのロガー
     */
    val shareMapDialogLogger = ShareMapDialogLogger(ult) { buildParams() }

    /**
     * POIのロガー
     */
    val poiLogger = PoiLogger(ult) { buildParams() }

    /**
     * POIのロガー
     */
    class PoiLogger(
        val ult: Ult,
        val extraSupplier: () -> Map<String, String>
    ) {
        /**
         * PoiLogger keeps only ult, the supplier and this event definition.
         */
        companion object {
            val poiLog   = LogEvent.of(0, 12, "zmradar", "poi")
        }
    }


    /**
     * カードのロガー
     */
    val cardLogger = CardLogger(ult) { buildParams() }

    /**
     * カードのロガー
     */
    class CardLogger(
        val ult: Ult,
        val extraSupplier: () -> Map<String, String>
    ) {
        /**
         * Card events use "card" as their third argument instead of "zmradar".
         */
        companion object {
            val cardTagsLog   = LogEvent.of(0, 12, "card", "tags")
            val cardGoodLog   = LogEvent.of(0, 12, "card", "good")
            val cardDeleteLog  = LogEvent.of(0, 12, "card", "delete")
            val cardMenuLog  = LogEvent.of(0, 12, "card", "menu")
            val cardSideLog  = LogEvent.of(0, 12, "card", "side")
            val cardClsLog  = LogEvent.of(0, 12, "card", "cls")
        }
    }

    /**
     * Calls q with the current login state, then passes f an extras map. The map holds mtestid
     * only when ExperimentVariant.testId is non-empty and s_tag only when tag is non-empty. With
     * testId "" and tag "rain", the map holds just s_tag to "rain"; with both empty, it is empty.
     */
    fun buildParams(): LinkedHashMap<String, String> {
        pageEvent.q(accountRepository.isLoggedIn())

        return pageEvent.f(buildMap {
            val testId = ExperimentVariant.testId
            if (testId.isNotEmpty()) put("mtestid", testId)
            if (tag.isNotEmpty()) put("s_tag", tag)
        })
    }
}
