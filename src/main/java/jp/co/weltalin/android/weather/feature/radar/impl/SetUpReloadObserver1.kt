/*
 * Renders a reload message on the delegate's reloadMessage view, visible only when its text is
 * non-empty, with link styling and a click handler when the message carries a link.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.core.view.isVisible
import jp.co.weltalin.android.weather.feature.common.R.style
import jp.co.weltalin.android.weather.feature.radar.R.drawable
import reload.ReloadMessage

/**
 * [RadarActivityDelegateImpl.setUpReloadObserver]
 */
class SetUpReloadObserver1 constructor(
    private val delegate: RadarActivityDelegateImpl,
) {
    operator fun invoke(
        reloadMessage: ReloadMessage,
    ) {
        // メッセージがあるときだけ表示し、リンクの有無で見た目を切り替える
        delegate.binding.reloadMessage.isVisible = reloadMessage.text.isNotEmpty()
        delegate.binding.reloadMessage.text = reloadMessage.text
        // Both branches set style, background and listener, so a view reused after a linked
        // message loses its link look and handler; the text is set even when the view is hidden.
        if (reloadMessage.link.isEmpty()) {
            delegate.binding.reloadMessage.setTextAppearance(style.TextAppearance_Weather_Content_12sp)
            delegate.binding.reloadMessage.setBackgroundResource(drawable.wr_bg_radar_module)
            delegate.binding.reloadMessage.setOnClickListener(null)
        } else {
            delegate.binding.reloadMessage.setTextAppearance(style.TextAppearance_Weather_Link_12sp)
            delegate.binding.reloadMessage.setBackgroundResource(drawable.wr_bg_radar_module_link)
            delegate.binding.reloadMessage.setOnClickListener(ReloadClickListener(delegate, reloadMessage))
        }
    }
}
