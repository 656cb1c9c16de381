package jp.co.weltalin.android.weather.ui.search

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.yjvoice2.recognizer.Recognizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The area search's mic opens the voice panel; the recognizer hears nothing, the panel offers what to say, and a choice is searched. */
@RunWith(RobolectricTestRunner::class)
class AreaSearchVoiceTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitUntil(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).filter { v.getChildAt(it).visibility == View.VISIBLE }.flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun nothingHeardOffersWhatToSayAndAChoiceIsSearched() {
        StandIn.server
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val search = Robolectric.buildActivity(AreaSearchActivity::class.java, Intent(app, AreaSearchActivity::class.java)).setup().visible().get()
        val page = search.supportFragmentManager.fragments.filterIsInstance<AreaSearchFragment>().single()
        val mic = search.requireViewById<View>(R.id.mic_icon)
        waitUntil { mic.width > 0 }
        mic.performClick()

        // the panel opens and listens
        val panel = page.permissionHelper!!.voiceScreen.value.activeSession!!
        waitUntil { panel.rootView.isAttachedToWindow }
        assertEquals(app.getString(R.string.voice_ui_message_listening), panel.messageText.text.toString())

        // nothing is heard: the panel offers what to say and the mic to try again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Recognizer.LISTENING_MILLIS))
        waitUntil { panel.messageText.text.toString() == app.getString(R.string.voice_ui_message_no_result) }
        assertEquals(View.VISIBLE, panel.startButton.visibility)
        val offered = texts(panel.suggestionContainer)
        assertEquals(setOf("千代田区", "大阪市中央区"), offered.toSet())

        // a choice is searched, and the panel closes
        panel.suggestionItems.first { it.text.text == "千代田区" }.root.performClick()
        waitUntil { search.supportFragmentManager.fragments.any { it is AreaSearchResultFragment } }
        val results = search.supportFragmentManager.fragments.filterIsInstance<AreaSearchResultFragment>().single()
        assertEquals("千代田区", results.requireArguments().getString("query"))
        assertFalse(panel.rootView.isAttachedToWindow)
    }
}
