/*
 * Shows or hides the rainband panel. The first show inflates the view stub, checks its required
 * views, wires the close button and stores a RainbandController on the delegate. Later calls reuse
 * that controller and only toggle visibility, logging each show.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.R
import rainband.RainbandController

/**
 * @see [RadarActivityDelegateImpl.setUpRainbandMessage]
 */
class SetUpRainbandMessage2 constructor(
    private val delegate: RadarActivityDelegateImpl,
) {
    suspend operator fun invoke(
        show: Boolean,
    ) {
        // バインディングを生成する
        if (delegate.rainbandController == null) {
            // While hidden nothing is inflated; only the stub's visibility is set below.
            if (!show) return
            delegate.binding.rainbandStub.inflate().apply {
                // 必須ビューの確認
                val close = requireChild<ImageView>(this, R.id.rainband_close)
                requireChild<ImageView>(this, R.id.rainband_icon)
                requireChild<TextView>(this, R.id.rainband_note)
                requireChild<TextView>(this, R.id.rainband_text)
                val controller = RainbandController()
                // 閉じるボタン
                close.setOnClickListener(DelegateClickListener(delegate, 1))

                delegate.rainbandController = controller
            }
        }
        // 可視・不可視
        delegate.binding.rainbandStub.visibility = if (show) View.VISIBLE else View.GONE

        // ログ送信
        if (show) {
            delegate.logger.showRainband()
        }
    }

    // 見つからなければリソース名付きで例外
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
