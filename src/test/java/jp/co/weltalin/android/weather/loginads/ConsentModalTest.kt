package jp.co.weltalin.android.weather.loginads

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreement
import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreementDialogFragment
import jp.co.weltalin.android.privacypolicyagreement.sdk.constant.PrivacyPolicyAgreementEnv
import jp.co.weltalin.android.weather.app.ReleaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.PpaHandler

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConsentModalTest {

    /** Whether the modal shows on [activity], waiting up to [waitMillis] for it to become [expected]. */
    private fun shown(activity: FragmentActivity, expected: Boolean, waitMillis: Long): Boolean {
        val deadline = System.currentTimeMillis() + waitMillis
        var shown: Boolean
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            shown = activity.supportFragmentManager.fragments.any { it is PrivacyPolicyAgreementDialogFragment }
            if (shown == expected) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
        return shown
    }

    /** The consent modal shows on the first start; agreed, it is recorded and doesn't show again. */
    @Test
    fun consentModalShowsUntilAgreed() {
        val handler = PpaHandler(File("../stubs/ppa"))
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { createContext("/", handler); start() }
        try {
            val app = RuntimeEnvironment.getApplication() as ReleaseApplication
            PrivacyPolicyAgreement.initialize(app, PrivacyPolicyAgreementEnv("http://127.0.0.1:${server.address.port}/"))

            val first = Robolectric.buildActivity(FragmentActivity::class.java).setup().windowFocusChanged(true).get()
            PrivacyPolicyAgreement.fetchAndDisplayIfNeeded("guid1", "token")
            assertTrue(shown(first, true, 10000))

            PrivacyPolicyAgreement.onAgree()
            val deadline = System.currentTimeMillis() + 10000
            while (handler.agreements["guid1"] == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals("AGREE", handler.agreements["guid1"]?.getString("status"))
            assertFalse(shown(first, false, 5000))

            val next = Robolectric.buildActivity(FragmentActivity::class.java).setup().windowFocusChanged(true).get()
            PrivacyPolicyAgreement.fetchAndDisplayIfNeeded("guid1", "token")
            assertFalse(shown(next, true, 3000))
        } finally {
            server.stop(0)
        }
    }
}
