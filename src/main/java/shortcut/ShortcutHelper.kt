package shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import jp.co.weltalin.android.weather.type1.R

object ShortcutHelper {
    /**
     * Asks the launcher to pin the rain radar's shortcut (yjweather://zoomradar?from=shortcut);
     * nothing happens when the launcher cannot pin shortcuts.
     */
    fun requestPinShortcut(context: Context) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
        if (!shortcutManager.isRequestPinShortcutSupported) return
        // The launcher identifies the shortcut by this id
        val uri = Uri.Builder().scheme("yjweather").authority("zoomradar").appendQueryParameter("from", "shortcut").build()
        val shortcutInfo = ShortcutInfo.Builder(context, "zoomradar")
            .setShortLabel(context.getString(R.string.shortcut_title_icon_zoom_radar))
            .setLongLabel(context.getString(R.string.shortcut_title_icon_zoom_radar_long))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_zoom_radar))
            .setIntent(Intent(Intent.ACTION_VIEW).setData(uri))
            .build()
        shortcutManager.requestPinShortcut(shortcutInfo, null)
    }
}
