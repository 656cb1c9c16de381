package jp.co.weltalin.android.weather.ui.detail

import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import coil.Coil
import coil.ImageLoader
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.standin.StandInResponse
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData.Companion.OSAKA
import jp.co.weltalin.android.weather.ui.detail.dialog.ForceUpdateDialogFragment
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import kotlinx.coroutines.runBlocking
import n8.AppInstallStatusRepository
import n8.InstallStatus
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main screen's start-up dialogs from the launch: the version check's force-update dialog, and
 * without it the appeal dialog, on a first page with no disaster (大阪市中央区: no warning, low
 * risk; the stand-in answers no earthquake, typhoon or tsunami).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class StartUpDialogsTest {

    private val data = MainScreenData(listOf(OSAKA), mapOf(OSAKA.code to "晴れ"))

    /** The stand-in's version check; null: its own data file (an entry for older versions only). */
    @Volatile
    private var versionCheck: String? = null

    /** The stand-in's appeals; null: its own data file. */
    @Volatile
    private var appeals: String? = null

    @Before
    fun setUp() {
        val empty = """{"ResultSet":{"Result":[]}}"""
        with(data.server) {
            handle("dl/weather/android/version_check.json") { versionCheck?.let { StandInResponse(200, it) } }
            handle("Weather/V1/getEarthquake") { StandInResponse(200, empty) }
            handle("Weather/V1/getTyphoon") { StandInResponse(200, empty) }
            handle("Weather/V1/getTsunami") { StandInResponse(200, empty) }
            handle("dl/weather/android/appeal.json") { appeals?.let { StandInResponse(200, it) } }
            handle("dl/weather/android/appeal/") { StandInResponse(200, png(), "image/png") }
        }
        // the appeal's image through the app's shared client, which the stand-in setting redirects
        val app = RuntimeEnvironment.getApplication()
        Coil.setImageLoader(ImageLoader.Builder(app).okHttpClient(AppGraph.get(OkHttpClient::class.java)).build())
    }

    private fun png(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    private fun <T : Any> waitFor(millis: Long = 30_000, find: () -> T?): T? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun DetailActivity.fragment(tag: String) = supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

    @Test
    fun aForcedUpdateAnswerShowsTheForceUpdateDialogAsOftenAsItSays() {
        versionCheck = """[{"Id":"vc-2","StartDate":"2026-01-01 00:00:00","EndDate":"2099-01-01 00:00:00",
            "TargetAppVersion":"10000000-10010000","TargetOsVersion":"21-","DispCount":"1","DispInterval":"0","Type":"force",
            "Title":"アップデートのお願い","Message":"最新版にアップデートしてください","Button":[{"Type":"update","Title":"アップデート","Action":"store"}]}]"""
        data.bind()
        val activity = Launcher.launch("") as DetailActivity
        val dialog = waitFor { activity.fragment("ForceUpdateDialog") }
        assertNotNull("no force-update dialog", dialog)
        assertFalse(dialog!!.isCancelable)
        val alert = dialog.dialog as AlertDialog
        assertEquals("最新版にアップデートしてください", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // its button opens the app's page in the store
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        // no appeal competes with it
        assertNull(waitFor(3_000) { activity.fragment("appeal") })

        // shown once (DispCount 1): the next start has none
        val next = Launcher.launch("") as DetailActivity
        assertNull(waitFor(3_000) { next.fragment("ForceUpdateDialog") })
    }

    @Test
    fun withoutAForcedUpdateTheAppealOfThisVersionShowsAndNotTheSameOneTwice() {
        data.bind()
        // a user who installed an older version (the start's install check is done first)
        val installStatus = AppGraph.get(AppInstallStatusRepository::class.java)
        runBlocking {
            installStatus.awaitCompletion()
            installStatus.setAppVersionCodeAtFirstInstall(10000000)
        }
        val activity = Launcher.launch("") as DetailActivity
        val appeal = waitFor { activity.fragment("appeal") }
        assertNotNull("no appeal dialog", appeal)
        assertNull(activity.fragment("ForceUpdateDialog"))
        // the first appeal for this version (the others are for other versions, newer OSes or links it can't open)
        assertEquals("雨雲レーダーが新しくなりました", appeal!!.dialog!!.findViewById<TextView>(R.id.message)!!.text.toString())

        // next start, of a user who installed this version and is past its first days, with the
        // app's notifications off: the appeal just shown is skipped, and the one for users whose
        // warning notifications are off shows
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            installStatus.setAppVersionCodeAtFirstInstall(10010000)
            installStatus.setDailyLog(InstallStatus.DailyLog(4, 4, 0L))
        }
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val next = Launcher.launch("") as DetailActivity
        val second = waitFor { next.fragment("appeal") }
        assertNotNull("no appeal dialog on the next start", second)
        assertEquals("警報の通知がオフになっています", second!!.dialog!!.findViewById<TextView>(R.id.message)!!.text.toString())
    }

    @Test
    fun anAppealButtonWithARadarLinkOpensTheRadar() {
        appeals = """{"appeals":[{"id":1,"versionsIncluded":[10000000],"image":"https://cdn.example/dl/weather/android/appeal/1.png",
            "message":"雨雲レーダーが新しくなりました","buttons":[{"text":"見る","action":"yjweather://zoomradar"}],"updateUser":true,"newUser":true}]}"""
        data.bind()
        // a user who installed an older version, whom the appeals of this version are for
        val installStatus = AppGraph.get(AppInstallStatusRepository::class.java)
        runBlocking {
            installStatus.awaitCompletion()
            installStatus.setAppVersionCodeAtFirstInstall(10000000)
        }
        val activity = Launcher.launch("") as DetailActivity
        val appeal = waitFor { activity.fragment("appeal") }
        assertNotNull("no appeal dialog", appeal)
        (appeal!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val radar = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(RadarActivity::class.java.name, radar!!.component!!.className)
    }
}
