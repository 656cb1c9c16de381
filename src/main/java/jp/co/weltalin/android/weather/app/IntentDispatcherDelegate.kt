/*
 * Routes an activity's incoming links and startup work to the right screen and background task. A
 * detail link's area is resolved in three steps: a JIS code from the query, then a matching
 * registered area, then a lookup of that code, with the caller's default area as the fallback at
 * each step. Link handling runs in the activity's lifecycleScope, while the token refresh uses a
 * separate Main-dispatched scope. The last shown area is read back from the stored detail screen
 * record.
 */
package jp.co.weltalin.android.weather.app

import account.AccountRepository
import account.NotificationPermissionSource
import android.net.Uri
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import areacode.AreaCodeSource
import areaselect.AreaSelect
import com.google.protobuf.SharedHelpers
import domain.DetailUiRecordRepository
import jis.JisSource
import jp.co.weltalin.android.weather.data.area.search.AreaSearchRepository
import jp.co.weltalin.android.weather.domain.app.TutorialSource
import jp.co.weltalin.android.weather.log.logger.AccessTokenLogger
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.radar.RadarStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mapper.AreaMapper
import pusharea.PushAreaSource
import repository.MyAreaRepository
import unnamed.Area
import power.PowerState
import record.DetailUiRecordSource
import unnamed.TutorialChecker
import unnamed.lazyProvider

class IntentDispatcherDelegate(private val activity: AppCompatActivity) {
    private val storeLazy = activity.lazyProvider<Dependencies>()
    private val authLazy = activity.lazyProvider<AccountRepository>()
    private val areaResolverLazy = activity.lazyProvider<AreaSelect>()
    private val areaFinderLazy = activity.lazyProvider<AreaSearchRepository>()
    private val areaRepositoryLazy = activity.lazyProvider<MyAreaRepository>()
    private val tutorialLazy = activity.lazyProvider<TutorialChecker>()
    private val locationLazy = activity.lazyProvider<DetailUiRecordRepository>()

    /**
     * Not tied to the activity's lifecycle. SupervisorJob keeps one failed child from cancelling
     * the rest of the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * runBlocking holds the calling thread until showTutorial finishes, then returns its Boolean
     * result.
     */
    fun blockingStartTutorialIfNeed(): Boolean = runBlocking { tutorialLazy.value.showTutorial(activity) }

    fun getStore(): Dependencies {
        return storeLazy.value
    }

    fun refreshAccessToken() {
        val powerManager = PowerState.powerManager
        // SystemClock.uptimeMillis leaves out time spent in deep sleep. When there is no power
        // manager, or the screen is not interactive, all three counters are zeroed instead.
        if (powerManager != null && powerManager.isInteractive) {
            PowerState.lastInteractiveMillis = SystemClock.uptimeMillis()
        } else {
            // 非インタラクティブ状態での起動時は計測値をリセットする
            PowerState.apply {
                sessionStartMillis = 0
                lastInteractiveMillis = 0
                sessionEndMillis = 0
            }
        }

        // The log is sent before the refresh is launched. The refresh runs only when the stored
        // token reports itself expired.
        AccessTokenLogger(activity).send()
        scope.launch {
            if (authLazy.value.loadAccessTokenIsExpired()) {
                authLazy.value.refreshAccessTokenIfNeed()
            }
        }
    }

    fun handleDetailScheme(
        defaultArea: Area,
        referrer: String,
        schemeUri: Uri
    ) {
        // Any of the three parameters may be null. resolveArea receives the area and jis values as
        // they are.
        val jis = schemeUri.getQueryParameter("jis")
        val areaCode = schemeUri.getQueryParameter("area")
        val mode = schemeUri.getQueryParameter("mode")
        activity.lifecycleScope.launch {
            val jisCode = areaResolverLazy.value.resolveArea(areaCode, jis)
            // Example: for a link like ?area=X&mode=warn whose resolved code matches no registered
            // area, getJisInfo is tried. On success, detail opens on the mapped area with the warn
            // flag set to true.
            if (SharedHelpers.isJisCode(jisCode)) {
                // Landmark (hidden) areas are skipped. If several registered areas share the code, the first
                // one is used.
                val area = areaRepositoryLazy.value.getAll().firstOrNull { !it.isLandmark && it.jisCode == jisCode }
                if (area === null) {
                    // The first lambda handles a found entry. The second falls back to the
                    // caller's default area.
                    areaFinderLazy.value.getJisInfo(jisCode!!).fold(
                        { startDetailActivity(area = AreaMapper.toArea(it), referrer, mode, schemeUri) },
                        {
                            startDetailActivity(defaultArea, referrer, mode, schemeUri)
                        }
                    )
                } else {
                    startDetailActivity(area, referrer, mode, schemeUri)
                }
            } else {
                startDetailActivity(defaultArea, referrer, mode, schemeUri)
            }
        }
    }

    fun startRadarActivity(area: Area, schemeUri: Uri) {
        activity.lifecycleScope.launch {
            // The area from the link wins, and the passed area is used only when the link carries
            // none.
            val radarParam = RadarStarter.createArgumentsByScheme(activity, schemeUri)
            // 詳細画面の上にレーダー画面を重ねて起動する
            activity.startActivities(
                arrayOf(
                    DetailActivity.createIntent(activity, radarParam.area ?: area, false, null),
                    RadarStarter.createIntent(activity, radarParam)
                )
            )
        }
    }

    suspend fun getLastArea(): Area {
        val detailUiRecord = locationLazy.value.load()
        // The id "current" maps to the current location. An id with no registered area also falls
        // back to it.
        return detailUiRecord.areaId.let {
            if (it == "current") {
                Area.CURRENT
            } else { // その他
                areaRepositoryLazy.value.get(it) ?: Area.CURRENT
            }
        }
    }

    private fun startDetailActivity(
        area: Area,
        referrer: String,
        mode: String?,
        schemeUri: Uri
    ) {
        // Only a mode of exactly "warn" sets the flag; null or any other value gives false. The
        // link URI is attached as the intent data.
        activity.startActivity(
            DetailActivity.createIntent(
                activity,
                area,
                mode == "warn",
                referrer
            ).apply {
                this.data = schemeUri
            }
        )
    }


    /**
     * Combines six source interfaces into one type, which getStore returns.
     */
    interface Dependencies :
        AreaCodeSource,
        JisSource,
        PushAreaSource,
        NotificationPermissionSource,
        TutorialSource,
        DetailUiRecordSource
}
