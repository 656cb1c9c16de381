/*
 * A ViewModel that assembles the logging context for a timeline page. It creates an Ult tracker
 * and a PageLogger. In the init block it builds a page event from the badge area and referrer
 * found in the SavedStateHandle. It also gives six dialog loggers one shared parameter builder,
 * buildLogParams. That builder re-reads login state, experiment id, tag, location setting,
 * permission and the two counters each time a logger calls it. So callers should set huserCount
 * and hitemCount before any event that should carry them.
 */
package jp.co.weltalin.android.weather.log.logger

import account.AccountRepository
import logging.PageLogger
import android.app.Application
import androidx.compose.animation.core.M_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl
import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant
import jp.co.weltalin.android.weather.feature.log.ActionSelectDialogLogger
import jp.co.weltalin.android.weather.feature.log.BlockPostConfirmDialogLogger
import jp.co.weltalin.android.weather.feature.log.BlockUserConfirmDialogLogger
import jp.co.weltalin.android.weather.feature.log.DeleteDialogLogger
import jp.co.weltalin.android.weather.feature.log.KizashiUseLocationDialogLogger
import jp.co.weltalin.android.weather.feature.log.ViolationReportDialogLogger
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.repository.PreferenceRepository
import jp.co.weltalin.android.weather.tool.log.ult.LogEvent
import jp.co.weltalin.android.weather.tool.log.ult.Ult
import jp.co.weltalin.android.weather.tool.log.ult.createUlt
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity

class KizashiTimelineLogger(application: Application, savedStateHandle: SavedStateHandle, private val accountRepository: AccountRepository) : AndroidViewModel(application) {
    /**
     * ult is created first because pageLogger and all six dialog loggers take it; property
     * initializers and the init block run in declaration order.
     */
    val ult: Ult = createUlt(application, this)
    val pageLogger = PageLogger(ult)
    /**
     * Assigned once, in the init block, from saved state available at construction, so the area
     * and referrer stay fixed for the ViewModel's life.
     */
    private val pageEvent: M_2

    init {
        pageEvent = KizashiActivity.run {
            val tripleCRecord = getBadge(savedStateHandle)
            val referrer = getReferrer(savedStateHandle)
            // The pref key is the area with "00" appended, e.g. area "13" gives "1300", while
            // s_area carries the area unchanged.
            val sPrefKey = "${tripleCRecord.area}00"
            M_2(
                "kizashi", "list",
                "s_pref" to sPrefKey, "s_area" to tripleCRecord.area, "s_ref" to referrer,
            )
        }
    }

    /**
     * Lazy, so the preference service is built on the first buildLogParams call rather than during
     * construction.
     */
    private val preferenceService: PreferenceService by lazy { PreferenceServiceImpl(PreferenceRepository.instance) }

    private var tag = ""
    /**
     * Both counters start at 0 and are read as strings on each buildLogParams call, so a change
     * shows up in the next dialog event logged.
     */
    var huserCount: Int = 0
    var hitemCount: Int = 0

    private fun buildLogParams(): LinkedHashMap<String, String> {
        val isLogin = accountRepository.isLoggedIn()
        // Login state is re-read and passed to pageEvent on every call rather than fixed at
        // construction, so a login between events is reflected.
        pageEvent.q(isLogin)
        return pageEvent.f(buildMap {
            // mtestid and s_tag are left out, not sent empty, when their values are empty strings.
            ExperimentVariant.id.let {
                if (it.isNotEmpty()) put("mtestid", it)
            }
            if (tag.isNotEmpty()) put("s_tag", tag)

            val isUseLocation = preferenceService.isUseLocation()
            val hasLocationPermission = Locations.hasLocationPermission(getApplication<Application>())
            // Two-digit signal: first digit 1 when the location setting is on and 2 when off,
            // second digit 1 with permission and 2 without, e.g. setting on and permission denied
            // gives "12".
            val pmtsig = if (isUseLocation) {
                if (hasLocationPermission) "11" else "12"
            } else {
                if (hasLocationPermission) "21" else "22"
            }
            // s_pmtsig, s_huser and s_hitem are always put into the map handed to pageEvent,
            // unlike the two optional keys above.
            put("s_pmtsig", pmtsig)
            put("s_huser", huserCount.toString())
            put("s_hitem", hitemCount.toString())
        })
    }

    /**
     * Each dialog logger gets a lambda rather than a built map, so parameters are rebuilt from
     * current state whenever the logger invokes it.
     */
    val deleteDialogLogger = DeleteDialogLogger(ult) { buildLogParams() }
    val violationReportDialogLogger = ViolationReportDialogLogger(ult) { buildLogParams() }
    val actionSelectDialogLogger = ActionSelectDialogLogger(ult) { buildLogParams() }
    val blockUserConfirmDialogLogger = BlockUserConfirmDialogLogger(ult) { buildLogParams() }
    val blockPostConfirmDialogLogger = BlockPostConfirmDialogLogger(ult) { buildLogParams() }
    val kizashiUseLocationDialog = KizashiUseLocationDialogLogger(ult) { buildLogParams() }

    companion object {
        /**
         * Shared event descriptors; recmdSelectedEntry is the only one whose numeric arguments
         * differ from 0 and 12.
         */
        val homeEntry = LogEvent.create(0, 12, "home", "home")
        val attentCloseEntry = LogEvent.create(0, 12, "attent", "close")
        val recmdEntry = LogEvent.create(0, 12, "recmd", "recmd")
        val recmdSelectedEntry = LogEvent.create(1, 8, "recmd", "selected")
        val mapInfoEntry = LogEvent.create(0, 12, "map", "info")
        val mapFullEntry = LogEvent.create(0, 12, "map", "full")
        val timelineContentsEntry = LogEvent.create(0, 12, "timeline", "contents")
        val timelineTagsEntry = LogEvent.create(0, 12, "timeline", "tags")
        val timelineExpandEntry = LogEvent.create(0, 12, "timeline", "expand")
        val timelineDeleteEntry = LogEvent.create(0, 12, "timeline", "delete")
        val timelineMenuEntry = LogEvent.create(0, 12, "timeline", "menu")
        val timelineGoodEntry = LogEvent.create(0, 12, "timeline", "good")
        val postContentEntry = LogEvent.create(0, 12, "post", "content")
        val postLoginEntry = LogEvent.create(0, 12, "post", "login")
        val termsHelpEntry = LogEvent.create(0, 12, "terms", "help")
        val termsPermitEntry = LogEvent.create(0, 12, "terms", "permit")
        val termsFeedbackEntry = LogEvent.create(0, 12, "terms", "feedback")
        val termsPolicyEntry = LogEvent.create(0, 12, "terms", "policy")
    }
}
