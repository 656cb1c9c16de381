package jp.co.weltalin.android.weather.ui.search

import android.app.Activity
import androidx.appcompat.widget.SearchView
import jp.co.weltalin.android.weather.type1.R
import unnamed.VoiceScreen
import unnamed.VoiceSearchHelper

/** What the voice search heard becomes the area search's query, searched at once; nothing heard resets the entry. */
internal class VoiceResultListener(private val voiceUi: VoiceSearchHelper, private val controller: VoiceScreen) : VoiceScreen.ResultListener {
    override fun onResult(text: String) {
        (voiceUi.context as Activity).findViewById<SearchView>(R.id.action_search)?.setQuery(text, true)
    }

    override fun onNoResult() = voiceUi.resetFailureState()
}
