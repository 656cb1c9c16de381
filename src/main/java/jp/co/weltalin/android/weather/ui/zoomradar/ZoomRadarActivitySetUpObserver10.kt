/*
 * Shows each non-null message resource ID as a long toast over the activity.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.widget.Toast
import kotlin.jvm.internal.Lambda

/**
 * メッセージIDのトーストを出す処理
 */
internal class ZoomRadarActivitySetUpObserver10(

    private val activity: ZoomRadarActivity
) : Lambda<Unit>(1), (Int?) -> Unit {

    /**
     * メッセージIDのトーストを出す処理
     */
    override fun invoke(_messageId: Int?) {
        _messageId?.let { messageId ->
            activity.run {
                // The ID is resolved through resources.getText, so it must name an existing string
                // resource or the lookup throws.
                Toast.makeText(this, resources.getText(messageId), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}
