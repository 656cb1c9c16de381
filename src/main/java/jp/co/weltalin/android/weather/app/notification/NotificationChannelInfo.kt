package jp.co.weltalin.android.weather.app.notification

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

/**
 * The app's notification channels. The push kinds are high importance; the quick tool's ongoing
 * forecast is low, so it makes no sound.
 */
enum class NotificationChannelInfo(val id: String, val label: String, val importance: Int, val isPush: Boolean) {
    FORECAST("101forecast", "天気予報", NotificationManagerCompat.IMPORTANCE_HIGH, true),
    RAIN_CLOUD("102rain_cloud", "雨雲接近", NotificationManagerCompat.IMPORTANCE_HIGH, true),
    TEMP_DIFF("103temp_diff", "気温差", NotificationManagerCompat.IMPORTANCE_HIGH, true),
    WARNING("104warning", "気象警報", NotificationManagerCompat.IMPORTANCE_HIGH, true),
    TYPHOON("105typhoon", "台風情報", NotificationManagerCompat.IMPORTANCE_HIGH, true),
    EARTHQUAKE_TSUNAMI("106earthquake_tsunami", "地震・津波", NotificationManagerCompat.IMPORTANCE_HIGH, true),
    KAFUN("107kafun", "花粉", NotificationManagerCompat.IMPORTANCE_HIGH, true),
    HEATSTROKE("108heatstroke", "熱中症", NotificationManagerCompat.IMPORTANCE_HIGH, true),
    HEAVY_RAIN_RISK("109heavy_rain_risk", "大雨リスク", NotificationManagerCompat.IMPORTANCE_HIGH, true),
    VIDEO_NEWS("190video_news", "動画ニュース", NotificationManagerCompat.IMPORTANCE_HIGH, true),
    NOTICE("201notice", "お知らせ", NotificationManagerCompat.IMPORTANCE_HIGH, true),
    QUICK_TOOL("301status", "通知バー", NotificationManagerCompat.IMPORTANCE_LOW, false);

    companion object {
        /** The channel [id] names, by its id or by its id's name without the number ("warning"). */
        @JvmStatic
        fun find(id: String?): NotificationChannelInfo? =
            entries.firstOrNull { it.id == id || it.id.trimStart { c -> c.isDigit() } == id }

        /** Creates every channel; existing ones keep the settings the user gave them. */
        @JvmStatic
        fun createNotificationChannel(context: Context) {
            NotificationManagerCompat.from(context).createNotificationChannelsCompat(
                entries.map { NotificationChannelCompat.Builder(it.id, it.importance).setName(it.label).build() }
            )
        }
    }
}
