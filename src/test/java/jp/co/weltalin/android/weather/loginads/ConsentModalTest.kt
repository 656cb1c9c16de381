package jp.co.weltalin.android.weather.loginads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreement
import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreementDialogFragment
import jp.co.weltalin.android.privacypolicyagreement.sdk.data.ModalState
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.standin.LoginAdsEndpoints
import jp.co.weltalin.android.weather.standin.StandInResponse
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import jp.co.weltalin.android.weather.ui.detail.MainScreenData.Companion.OSAKA
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.yconnect.YJLoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class, qualifiers = "w411dp-h891dp")
class ConsentModalTest {

    /**
     * Launches the app as its launcher does; the main screen's window then gets the focus, as on a
     * device (the consent SDK shows its modal only over a focused window; Robolectric gives none).
     */
    private fun launch(): DetailActivity {
        val activity = Launcher.launch("") as DetailActivity
        val root = activity.window.decorView.parent
        root.javaClass.getMethod("windowFocusChanged", Boolean::class.javaPrimitiveType).invoke(root, true)
        return activity
    }

    /** Whether the modal shows on [activity], waiting up to [waitMillis] for it to become [expected]. */
    private fun shown(activity: DetailActivity, expected: Boolean, waitMillis: Long): Boolean {
        val deadline = System.currentTimeMillis() + waitMillis
        var shown: Boolean
        do {
            shadowOf(Looper.getMainLooper()).idle()
            shown = activity.supportFragmentManager.fragments.any { it is PrivacyPolicyAgreementDialogFragment && it.isAdded }
            if (shown == expected) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
        return shown
    }

    /** Taps the modal's agree button (its label from the server's contents). */
    private fun agree(activity: DetailActivity) {
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        val root = dialog.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        fun roots(v: View): List<RootForTest> = (if (v is RootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        val button = roots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
                nodes(n).any { t -> t.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "同意する" } == true } }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A logged-in user's first start shows the consent modal over the main screen (its first page has
     * no disaster); agreed, the agreement is recorded on the server and the next start doesn't show it.
     */
    @Test
    fun consentModalShowsOnTheFirstStartUntilAgreed() {
        val data = MainScreenData(listOf(OSAKA), mapOf(OSAKA.code to "晴れ"))
        val empty = """{"ResultSet":{"Result":[]}}"""
        listOf("getEarthquake", "getTyphoon", "getTsunami").forEach { data.server.handle("Weather/V1/$it") { StandInResponse(200, empty) } }
        data.bind()
        Robolectric.buildActivity(Activity::class.java).setup().get().let {
            YJLoginManager.getInstance().a(it, 0)
            completeLogin(it)
        }

        val first = launch()
        assertTrue("no consent modal", shown(first, true, 30_000))
        agree(first)
        // the stand-in's user (LoginTest)
        val deadline = System.currentTimeMillis() + 30_000
        while (LoginAdsEndpoints.agreements["STANDINGUID"] == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("AGREE", LoginAdsEndpoints.agreements["STANDINGUID"]?.getString("status"))
        assertFalse(shown(first, false, 30_000))

        val next = launch()
        assertFalse(shown(next, true, 5_000))
        assertFalse(PrivacyPolicyAgreement.observeModalStatus().value is ModalState.Display)
    }
}
