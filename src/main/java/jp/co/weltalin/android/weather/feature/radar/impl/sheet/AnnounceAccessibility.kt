/*
 * Speaks a non-empty text through the sheet's root view, but only while a binding exists and the
 * system accessibility manager reports itself enabled.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.view.accessibility.AccessibilityManager
import androidx.core.content.getSystemService

internal fun RainSheetController.announceAccessibility(text: String) {
    if (text.isNotEmpty()) {
        val binding = this.binding ?: return
        val accessibilityManager = activity.getSystemService<AccessibilityManager>()
        if (accessibilityManager?.isEnabled == true) {
            binding.root.announceForAccessibility(text)
        }
    }
}
