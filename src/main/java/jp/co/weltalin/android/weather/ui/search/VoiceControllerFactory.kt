/*
 * Builds a fresh VoiceScreen each time it is invoked as a () -> VoiceScreen factory. The screen
 * gets two localized example phrases, a VoiceResultListener bound to the helper, sentence-level
 * recognition, and colors resolved from the current theme. Multi-window mode then trims the
 * screen's buttons. The helper's context must be a FragmentActivity, because the screen is
 * constructed from it.
 */
package jp.co.weltalin.android.weather.ui.search

import androidx.fragment.app.FragmentActivity
import com.google.android.material.color.MaterialColors
import jp.co.weltalin.android.voice.ui.RecognizerParams.Filter
import jp.co.weltalin.android.weather.feature.common.R.attr
import jp.co.weltalin.android.weather.type1.R
import unnamed.VoiceScreen
import unnamed.VoiceSearchHelper

internal class VoiceControllerFactory(private val voiceUi: VoiceSearchHelper) : () -> VoiceScreen {

    override fun invoke(): VoiceScreen {
        val activity = voiceUi.context
        // The cast throws ClassCastException if the helper's context is not a FragmentActivity.
        val voiceController = VoiceScreen(activity as FragmentActivity)

        // dynamic suggestions
        val suggestions = listOf(
            activity.getString(R.string.voice_ui_hint_1),
            activity.getString(R.string.voice_ui_hint_2),
        )
        // Clearing before adding leaves exactly the two hints, even if the screen starts with
        // default examples.
        voiceController.examples.clear()
        voiceController.examples.addAll(suggestions)
        // A session that is already active gets the same hints, so it does not show stale
        // suggestions; when activeSession is null this step is skipped.
        voiceController.activeSession?.let {
            it.searchSuggestions.clear()
            it.searchSuggestions.addAll(suggestions)
        }

        // The listener receives both the helper and the screen it belongs to.
        voiceController.listener = VoiceResultListener(voiceUi, voiceController)

        voiceController.config.apply {
            // 説明文の設定
            hintMessageRes = R.string.search_area_voice_description
            hintMessage = null
            recognizerParams.filter = Filter.SENTENCE
            showKeyboardButton = true

            // 色の設定
            backgroundColor = MaterialColors.getColor(activity, attr.colorBackgroundContent, backgroundColor)
            // MaterialColors.getColor returns its third argument when the theme lacks the
            // attribute, so each color falls back to the config's existing value.
            textColor = MaterialColors.getColor(activity, attr.colorTextPrimary, textColor)
            startIconColor = MaterialColors.getColor(activity, attr.colorTextPrimary, startIconColor)
            messageColor = MaterialColors.getColor(activity, attr.colorTextPrimary, messageColor)
            suggestionBackgroundColor = MaterialColors.getColor(activity, attr.colorBackgroundContentSub, suggestionBackgroundColor)
            iconColor = MaterialColors.getColor(activity, attr.colorTextPrimary, iconColor)
            suggestionTextColor = MaterialColors.getColor(activity, attr.colorTextPrimary, suggestionTextColor)
            suggestionIconColor = MaterialColors.getColor(activity, attr.colorTextPrimary, suggestionIconColor)
            hintColor = MaterialColors.getColor(activity, attr.colorTextSecondary, hintColor)

            // for multi-window mode
            if (activity.isInMultiWindowMode) {
                // This block runs after showKeyboardButton was set to true above, so in
                // multi-window mode it overrides that choice and hides both buttons.
                showHelpButton = false
                showKeyboardButton = false
                emptyTextRes = R.string.search_area_voice_description
                emptyText = null
            }
        }
        return voiceController
    }
}
