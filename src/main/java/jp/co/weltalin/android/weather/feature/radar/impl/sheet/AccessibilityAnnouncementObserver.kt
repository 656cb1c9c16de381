/*
 * Speaks each non-empty string through the sheet root's announceForAccessibility, but only while a
 * binding exists and the AccessibilityManager reports itself enabled.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat

internal class AccessibilityAnnouncementObserver(
    private val controller: SnowDepthSheetController,
) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        // Empty strings are dropped, so no blank announcement is made.
        if (value.isEmpty()) {
            return
        }
        controller.binding?.run {
            ContextCompat.getSystemService(controller.activity, AccessibilityManager::class.java)?.run {
                if (isEnabled) {
                    root.announceForAccessibility(value)
                }
            }
        }
    }
}
