package jp.co.weltalin.android.weather.ui.search

import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.voice.ui.RecognizerParams.Filter
import jp.co.weltalin.android.voice.ui.n_2
import jp.co.weltalin.android.weather.feature.common.R.attr
import jp.co.weltalin.android.weather.type1.R

internal class VoiceControllerFactory(private val voiceUi: VoiceUi) : () -> n_2 {

    override fun invoke(): n_2 {
        val activity = voiceUi.activity
        // The cast throws if the activity is not a FragmentActivity.
        val voiceController = n_2(activity as FragmentActivity)

        // dynamic suggestions
        val suggestions = listOf(
            activity.getString(R.string.voice_ui_hint_1),
            activity.getString(R.string.voice_ui_hint_2),
        )
        // Clearing before adding keeps repeated calls from stacking duplicate hints; the second
        // list is filled only when its holder is present.
        voiceController.f.clear()
        voiceController.f.addAll(suggestions)
        voiceController.e?.let {
            it.y.clear()
            it.y.addAll(suggestions)
        }

        voiceController.a = VoiceResultListener(voiceUi, voiceController)

        voiceController.j.apply {
            // 説明文の設定
            v = R.string.search_area_voice_description
            w = null
            m0.a = Filter.SENTENCE
            Z = true

            // 色の設定
            i = V4.d_2.x(activity, attr.colorBackgroundContent)
            n = V4.d_2.x(activity, attr.colorTextPrimary)
            l = V4.d_2.x(activity, attr.colorTextPrimary)
            k = V4.d_2.x(activity, attr.colorTextPrimary)
            j = V4.d_2.x(activity, attr.colorBackgroundContentSub)
            g = V4.d_2.x(activity, attr.colorTextPrimary)
            o = V4.d_2.x(activity, attr.colorTextPrimary)
            p = V4.d_2.x(activity, attr.colorTextPrimary)
            m = V4.d_2.x(activity, attr.colorTextSecondary)

            // for multi-window mode
            if (activity.isInMultiWindowMode) {
                c0 = false
                b0 = false
                T = R.string.search_area_voice_description
                U = null
            }
        }
        return voiceController
    }
}
