/*
 * Builds and posts a weather forecast notification from a push payload's string map. notify first
 * waits briefly for experiment setup, then builds a tap PendingIntent for the first local area
 * code and stops if there is none. It then derives a weather icon and, for experiment patterns A
 * and B, a shorter title and text parsed out of the default text. It falls back to the default
 * text whenever any parsed piece is missing. The icon is squared into a bitmap when needed, and
 * the notification is posted under the payload type's name.
 */
package jp.co.weltalin.android.weather.app.push.notifier

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.push.PushPayloadType
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant
import jp.co.weltalin.android.weather.feature.experiment.ForecastPushExperiment
import jp.co.weltalin.android.weather.type1.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull
import notification.notifyIfPossible
import resources.DrawableResources
import theme.getColorFromAttribute
import weather.WeatherParser

/**
 * 天気予報のプッシュ通知
 */
class ForecastPushNotifier(private val payloadType: PushPayloadType) : PushNotifier {
    /**
     * Regexes and the symbol table are immutable and shared by every notifier instance.
     */
    companion object {
        private val forecastChannelId = NotificationChannelInfo.FORECAST.id

        /**
         * `.` does not match a line break, so the match ends at the end of the line. The code
         * later uses the whole match, prefix included, not the captured group.
         */
        private val nationalRegex = Regex("全国：(.*)")
        /**
         * This matches a date such as "12/3(水)". `.+` is greedy, so a title with a later ")" on
         * the same line widens the match up to that last parenthesis.
         */
        private val dateRegex = Regex("\\d+/\\d+\\(.+\\)")
        /**
         * This matches digits followed by the full-width percent sign, as in "30％". Only the first
         * occurrence in the text is used.
         */
        private val precipitationRegex = Regex("\\d+％")
        /**
         * This matches a high/low pair such as "25℃/-3℃". Either value may be negative.
         */
        private val temperatureRegex = Regex("-?\\d+℃/-?\\d+℃")

        /**
         * Keys are compared against the raw "weather_code" string exactly, so a code with extra
         * characters or padding finds no symbols.
         */
        private val weatherSymbols = mapOf(
            // 晴れ
            "100" to "☀",
            "101" to "☀/☁",
            "102" to "☀/☔",
            "103" to "☀/☔",
            "104" to "☀/⛄",
            "105" to "☀/⛄",
            "111" to "☀→☁",
            "114" to "☀→☔",
            "117" to "☀→⛄",
            "119" to "☀→☔⚡",
            "140" to "☀/☔⚡",
            "149" to "☀→⛄⚡",
            "150" to "☀/⛄⚡",
            "156" to "☀/☁",
            "158" to "☀/☁⚡",
            "166" to "☀→☁",
            "168" to "☀→☁⚡",
            // くもり
            "200" to "☁",
            "201" to "☁/☀",
            "202" to "☁/☔",
            "203" to "☁/☔",
            "204" to "☁/⛄",
            "205" to "☁/⛄",
            "211" to "☁→☀",
            "214" to "☁→☔",
            "217" to "☁→⛄",
            "219" to "☁→☔⚡",
            "240" to "☁/☔⚡",
            "249" to "☁→⛄⚡",
            "250" to "☁/⛄⚡",
            "255" to "☁",
            "256" to "☁/☀",
            "257" to "☁⚡",
            "258" to "☁⚡/☀",
            "266" to "☁→☀",
            "268" to "☁⚡→☀",
            // 雨
            "300" to "☔",
            "301" to "☔/☀",
            "302" to "☔/☁",
            "311" to "☔→☀",
            "313" to "☔→☁",
            "315" to "☔→⛄",
            "330" to "☔/⛄",
            "341" to "☔⚡→☀",
            "343" to "☔⚡→☁",
            "345" to "☔⚡→⛄",
            "350" to "☔⚡",
            // 雪
            "400" to "⛄",
            "401" to "⛄/☀",
            "402" to "⛄/☁",
            "411" to "⛄→☀",
            "413" to "⛄→☁",
            "414" to "⛄→☔",
            "441" to "⛄⚡→☀",
            "443" to "⛄⚡→☁",
            "444" to "⛄⚡→☔",
            "450" to "⛄⚡",
            "500" to "☔",
            "550" to "☔⚡",
            "600" to "⛄",
            "650" to "⛄⚡",
            // 雨で暴風あり
            "700" to "☔(暴風雨)",
            // 雷を伴い雨で暴風あり
            "750" to "☔⚡(暴風雨)",
            // 雪で暴風あり
            "800" to "⛄(暴風雪)",
            // 雷を伴い雪で暴風あり
            "850" to "⛄⚡(暴風雪)",
            // 情報なし
            "999" to "不明"
        )
    }

    override suspend fun notify(context: Context, data: Map<String, String>) {
        // The result is discarded. If initialisation takes longer than three seconds, the
        // notification still goes out and the pattern checks below run on whatever state the
        // experiment holds.
        withTimeoutOrNull(3.toDuration(DurationUnit.SECONDS)) {
            ExperimentVariant.init()
        }
        val localAreaCode = PushConfigurations.getLocalAreaCodeFirst()
        val pendingIntent = createPendingIntent(context, localAreaCode)
        // Without a tap target no notification is posted at all.
        if (pendingIntent == null) {
            return
        }
        val notificationText = NotificationText.create(data)

        val weatherCode = data["weather_code"]
        // A missing or non-numeric code gives no icon. -1 is passed as the fallback resource and
        // checked for below.
        val weatherIcon = weatherCode?.toIntOrNull()?.let { weatherCodeInt ->
            val resId = WeatherParser.getWeatherResId(weatherCodeInt, -1, false)
            return@let if (resId == -1) {
                null
            } else {
                DrawableResources.getDrawable(context, resId)
            }
        }

        // The compact text is built only when a pattern applies, the code has symbols, and date,
        // precipitation, temperature and national line are all found. Otherwise it stays null and
        // the default text is shown.
        val displayedNotificationText = if (ForecastPushExperiment.isPatternA() || ForecastPushExperiment.isPatternB()) {
            if (weatherCode == null) {
                null
            } else {
                val symbols = weatherSymbols[weatherCode]
                if (symbols == null) {
                    null
                } else {
                    val date = dateRegex.find(notificationText.title)?.value
                    val precipitation = precipitationRegex.find(notificationText.text)?.value
                    val temperature = temperatureRegex.find(notificationText.text)?.value
                    // For example, take the title "12/3(水) …" and a text containing "30％",
                    // "25℃/18℃" and "全国：…" with code "100". Pattern A gives
                    // "【12/3(水)】☀30％🌡25℃/18℃", and pattern B gives "【12/3(水)】☀30％".
                    val title = if (date == null || precipitation == null || temperature == null) {
                        null
                    } else {
                        if (ForecastPushExperiment.isPatternA()) {
                            String.format("【%s】%s%s🌡%s", date, symbols, precipitation, temperature)
                        } else if (ForecastPushExperiment.isPatternB()) {
                            String.format("【%s】%s%s", date, symbols, precipitation)
                        } else {
                            null
                        }
                    }
                    val nationalMatch = nationalRegex.find(notificationText.text)
                    // The new body is the single national line, including its "全国：" prefix.
                    val text = nationalMatch?.value
                    if (title == null || text == null) {
                        null
                    } else {
                        NotificationText(title, text)
                    }
                }
            }
        } else {
            null
        }

        val shownNotificationText = displayedNotificationText ?: notificationText
        val notification = NotificationCompat.Builder(context, forecastChannelId)
            .apply {
                setContentIntent(pendingIntent)
                setContentTitle(shownNotificationText.title)
                setContentText(shownNotificationText.text)

                // Only pattern A tints the notification with the sunny colour from the theme.
                if (ForecastPushExperiment.isPatternA()) {
                    color = context.getColorFromAttribute(CommonR.attr.colorWeatherSunny)
                }

                // Pattern B never sets a large icon. Other cases set one explicitly, passing null
                // when no icon was resolved.
                if (!ForecastPushExperiment.isPatternB()) {
                    if (weatherIcon == null) {
                        setLargeIcon(null as Bitmap?)
                    } else {
                        val intrinsicWidth = weatherIcon.intrinsicWidth
                        val intrinsicHeight = weatherIcon.intrinsicHeight
                        // A square bitmap drawable is used as is. Anything else is redrawn onto a
                        // square canvas.
                        if (weatherIcon is BitmapDrawable && intrinsicWidth == intrinsicHeight) {
                            setLargeIcon(weatherIcon.bitmap)
                        } else {
                            // The current bounds are saved so they can be restored after drawing,
                            // leaving the drawable as it was.
                            val bounds = weatherIcon.bounds
                            val left = bounds.left
                            val top = bounds.top
                            val right = bounds.right
                            val bottom = bounds.bottom
                            // For a 48×32 icon, size is 48, x is 0 and y is 8. The icon is centred
                            // vertically, with transparent rows above and below.
                            val size = kotlin.math.max(intrinsicWidth, intrinsicHeight)
                            val x = (size - intrinsicWidth) / 2
                            val y = (size - intrinsicHeight) / 2
                            weatherIcon.setBounds(x, y, x + intrinsicWidth, y + intrinsicHeight)
                            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(bitmap)
                            weatherIcon.draw(canvas)
                            weatherIcon.setBounds(left, top, right, bottom)
                            setLargeIcon(bitmap)
                        }
                    }
                }
                setSmallIcon(R.drawable.ic_notification)
                setAutoCancel(true)
                priority = NotificationCompat.PRIORITY_HIGH
                // BigTextStyle repeats the same title and text so the expanded view shows the full
                // body.
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .setBigContentTitle(shownNotificationText.title)
                        .bigText(shownNotificationText.text)
                )
            }
            .build()

        // The tag is the payload type's name and the id is fixed at 1.
        NotificationManagerCompat.from(context)
            .notifyIfPossible(context, payloadType.name, 1, notification)
    }

    /**
     * 通知をタップした時に遷移するIntentを作成
     */
    internal suspend fun createPendingIntent(
        context: Context,
        localAreaCode: String
    ): PendingIntent? {
        // A null intent from the dispatcher propagates as null, which makes notify return without
        // posting.
        val intent = NotificationIntentDispatcher.createAsync(context, payloadType, localAreaCode)
        if (intent == null) {
            return null
        }

        // Request code 1 is fixed. With FLAG_UPDATE_CURRENT, a matching existing PendingIntent
        // gets this intent's extras. FLAG_IMMUTABLE is needed because newer Android versions
        // require a mutability flag.
        return PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
