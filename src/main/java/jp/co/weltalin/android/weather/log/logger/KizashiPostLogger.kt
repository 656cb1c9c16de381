/*
 * Supplies parameters for the Kizashi post screen's events, as a ViewModel built the same way as
 * the map logger. Its pageEvent also carries s_pref from the badge area, and buildParams adds a
 * two-character s_pmtsig location status recomputed on each call.
 */
package jp.co.weltalin.android.weather.log.logger

import account.StartPageRepository
import android.app.Application
import androidx.compose.animation.core.M_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import jp.co.weltalin.android.voice.ui.AreaCodes
import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant
import jp.co.weltalin.android.weather.feature.log.UseLocationDialogLogger
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.repository.PreferenceRepository
import jp.co.weltalin.android.weather.repository.preference.Key.Main
import jp.co.weltalin.android.weather.tool.log.ult.LogEvent
import jp.co.weltalin.android.weather.tool.log.ult.Ult
import jp.co.weltalin.android.weather.tool.log.ult.UltFactory
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity
import relay.UltRelay

/**
 * Kizashi投稿画面のロガー
 *
 */
class KizashiPostLogger(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val accountRepository: StartPageRepository
) : AndroidViewModel(application) {

    val ult: Ult = UltFactory.create(application, this)

    val ultRelay: UltRelay = UltRelay(ult)

    var tag = ""

    companion object {
        /**
         * Each event here uses its own section string rather than one shared screen name.
         */
        val postLog = LogEvent.of(0, 12, "post", "post")
        val policyLog = LogEvent.of(0, 12, "terms", "policy")
        val recmdLog = LogEvent.of(0, 12, "recmd", "recmd")
        val plotLog = LogEvent.of(0, 12, "map", "plot")
        val bannedLog = LogEvent.of(0, 12, "banned", "banned")
    }

    /**
     * 投稿画面を開くこのページの親ページ
     */
    val referrer: String

    val pageEvent: M_2

    init {
        // Kept as a property as well as being placed in pageEvent as s_ref.
        referrer = KizashiActivity.getReferrer(savedStateHandle)
        val badge = KizashiActivity.getBadge(savedStateHandle)

        // s_pref comes from AreaCodes.prefectureCode with the badge area and "00" as its second
        // argument.
        pageEvent = M_2(
            "kizashi",
            "post",
            arrayOf(
                Pair(
                    "s_pref",
                    AreaCodes.prefectureCode(
                        badge.area,
                        "00"
                    )
                ),
                Pair("s_area", badge.area),
                Pair("s_ref", referrer)
            )
        )

    }

    /**
     * 位置情報利用確認ダイアログ
     */
    val kizashiUseLocationDialog = UseLocationDialogLogger(ult) { buildParams() }

    /**
     * Same q-then-f order as the map logger, with s_pmtsig added after the optional mtestid and
     * s_tag.
     */
    fun buildParams(): LinkedHashMap<String, String> {
        pageEvent.q(accountRepository.isLoggedIn())

        return pageEvent.f(buildMap {
            val testId = ExperimentVariant.testId
            if (testId.isNotEmpty()) put("mtestid", testId)
            if (tag.isNotEmpty()) put("s_tag", tag)

            // Read inside the supplier so the permission is checked on every log call.
            val application = getApplication<Application>()

            // 位置情報利用の確認済みか
            val confirmed = if (PreferenceRepository.instance.preferences.getBoolean(Main.KIZASHI_USE_LOCATION_CONFIRMED_BOOLEAN, false)) "1" else "2"
            // 位置情報が利用できるか
            val granted = if (Locations.isGranted(application)) "1" else "2"

            // The first digit is the confirmation preference and the second is the permission,
            // each "1" for true and "2" for false. Confirmed but not granted gives "12"; neither
            // gives "22".
            put("s_pmtsig", confirmed + granted)
        })
    }
}
