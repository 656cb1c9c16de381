/*
 * Shows a three-day hourly timeline in a RecyclerView. updateData turns a forecast state into one
 * list of date headers, sunrise and sunset rows and one forecast row per hour slot, sorts it and
 * submits it. Each row's type selects one of four view holders. Those holders only read flags such
 * as past, current hour and night, which ViewData.create computes once from a single clock
 * reading. updateData stores baseTime and currentTime, which the two scroll methods read later, so
 * scrolling finds nothing until a list has been submitted. Holders that load remote stickers keep
 * the request and dispose it when the view is recycled.
 */
package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.google.protobuf.SharedHelpers
import datetime.DateTimeUtils
import forecastdomain.Forecast
import imageutil.IconTransformation
import jp.co.weltalin.android.weather.core.app.config.OmotenashiIcon
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragmentViewModel
import kotlin.math.min
import time.Sun
import unnamed.IconResourceTable

/**
 * Scrolls through the RecyclerView and ForecastLayoutManager given here directly, so both should
 * belong to the list this adapter is attached to.
 */
class HourlyForecastListAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val layoutManager: DayForecastViewHolder.ForecastLayoutManager
) : ListAdapter<HourlyForecastListAdapter.ViewData, HourlyForecastListAdapter.BaseViewHolder>(
    ViewDataDiffCallback()
) {

    companion object {
        /**
         * The type values also break ties in the sort at the end of updateData. At equal times the
         * date row (0) comes before sunrise (1), sunset (2) and forecast (3).
         */
        private const val VIEW_TYPE_DATE = 0
        private const val VIEW_TYPE_SUNRISE = 1
        private const val VIEW_TYPE_SUNSET = 2
        private const val VIEW_TYPE_FORECAST = 3

        /**
         * One instance is shared by every holder that loads a sticker image.
         */
        private val iconTransformation = IconTransformation()

        /**
         * bind uses this check to choose between the snowfall display (cm with a snow drawable)
         * and the precipitation display (mm).
         */
        fun isSnowyCode(id: Int): Boolean {
            return id == 43 || id == 56 || id == 63 || id == 66 ||
                id == 83 || id == 86 || id == 52 || id == 53
        }
    }

    /**
     * Read once in pixels. scrollToDay uses it to place the target just off its start edge before
     * smooth scrolling.
     */
    private val scrollOffset =
        context.resources.getDimensionPixelOffset(R.dimen.hourly_smooth_scroll_offset)
    /**
     * The anchor of the three-day window, copied from the forecast state. Every day start and hour
     * slot is derived from it as baseTime plus whole days or hours.
     */
    private var baseTime = 0L
    /**
     * A snapshot of the clock taken at the last updateData. It is not refreshed, so the past and
     * current flags age until the next call.
     */
    private var currentTime = 0L

    var scrollPosition: Int = 0
    var hasPendingScroll = false
    /**
     * While true, onViewAttachedToWindow skips the pop-in animation.
     */
    var isAnimating = false

    init {
        recyclerView.addOnScrollListener(AdapterScrollListener(this))
    }

    /**
     * updateData reads this only while it builds rows. Setting it afterwards changes nothing on
     * screen until the next updateData.
     */
    var omotenashiIcons: List<OmotenashiIcon> = emptyList()

    /**
     * 現在時刻にスクロールする
     */
    fun scrollToCurrentTime() {
        val list = currentList
        if (list.isEmpty()) return
        // Integer division by 3,600,000 ms floors to whole epoch hours. For example, 10:00:00 and
        // 10:59:59 fall into the same bucket.
        val currentHour = currentTime / 3600000L
        // Placeholder rows are also VIEW_TYPE_FORECAST, so they can match. If no row matches, the
        // method does nothing.
        list.indexOfFirst {
            it.type == VIEW_TYPE_FORECAST && it.time / 3600000L == currentHour
        }.takeIf { it >= 0 }?.let { position ->
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * 特定の日にスクロールする
     */
    fun scrollToDay(day: Int, isDaytimeFirst: Boolean) {
        // Day 0 targets the current hour. Other days target baseTime's hour plus 24 per day plus
        // 18 or 6. For day 1 with isDaytimeFirst true that is H+42, which is 18:00 of the next day
        // when baseTime falls on a midnight.
        val targetTime = if (day == 0) {
            currentTime / 3600000L
        } else {
            val offset = if (isDaytimeFirst) 18 else 6
            offset + (baseTime / 3600000L + day * 24)
        }
        val targetPosition = currentList.indexOfFirst {
            it.type == VIEW_TYPE_FORECAST && it.time / 3600000L == targetTime
        }.takeIf { it >= 0 } ?: return
        // When the first visible item differs from the target, the list first jumps to the target,
        // offset by scrollOffset with a sign set by direction (+1 when moving forward or when
        // nothing is visible, which gives -1). The posted smooth scroll then covers only a short
        // stretch instead of the whole list.
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first != targetPosition) {
            val delta = (if (first <= targetPosition) 1 else -1)
            layoutManager.scrollToPositionWithOffset(targetPosition, scrollOffset * delta)
        }
        // Posted so that it runs after the layout pass triggered by the jump.
        recyclerView.post { recyclerView.smoothScrollToPosition(targetPosition) }
    }

    fun updateData(forecastState: OneAreaFragmentViewModel.ForecastState) {
        baseTime = forecastState.baseTime
        // Read once per call, so every row built here shares the same "now" and gets consistent
        // past and current flags.
        currentTime = System.currentTimeMillis()
        val forecast = forecastState.forecast
        val list = if (forecast != null) {
            val start = baseTime
            val now = currentTime
            // The window is 3 × 86,400,000 = 259,200,000 ms long. Stickers below use it as a
            // closed range, and hourly rows below exclude the end.
            val end = start + 86400000L * 3
            val omotenashiIcons = omotenashiIcons.filter { it.time in start..end }

            val viewData = mutableListOf<ViewData>()

            // 日出・日没
            forecast.day.take(3).forEach { daily ->
                val dayIndex = ((daily.date - start) / 86400000L).toInt()
                // A day without a sunrise or sunset time skips that row.
                daily.sunrise?.let { sunrise ->
                    viewData.add(
                        ViewData.create(
                            now = now,
                            type = VIEW_TYPE_SUNRISE,
                            time = sunrise,
                            dateIndex = dayIndex,
                            omotenashi = omotenashiIcons
                                .find { it.position == OmotenashiIcon.Position.SUNRISE && it.time == daily.date }
                                ?.url
                                .orEmpty()
                        )
                    )
                }
                // A sunset sticker matches only when its time equals daily.date exactly, the same
                // rule as for sunrise.
                daily.sunset?.let { sunset ->
                    viewData.add(
                        ViewData.create(
                            now = now,
                            type = VIEW_TYPE_SUNSET,
                            time = sunset,
                            dateIndex = dayIndex,
                            omotenashi = omotenashiIcons
                                .find { it.position == OmotenashiIcon.Position.SUNSET && it.time == daily.date }
                                ?.url
                                .orEmpty()
                        )
                    )
                }
            }

            // 時間別予報
            val forecastTimes = mutableSetOf<Long>()
            // Server hours outside [start, end) are dropped, so at most 72 hourly rows come from
            // the forecast.
            forecast.hour.filter { it.time in start until end }.forEach {
                // Floors to a day number. For example, an hour at start + 30 h gives 108,000,000 /
                // 86,400,000 = 1, so that hour uses day 1's sunrise and sunset for its night icon.
                val dayIndex = ((it.time - start) / 86400000L).toInt()
                viewData.add(
                    ViewData.create(
                        now = now,
                        type = VIEW_TYPE_FORECAST,
                        time = it.time,
                        dateIndex = dayIndex,
                        dailyForecast = forecast.day.getOrElse(dayIndex) { Forecast.EMPTY_DAY },
                        hourlyForecast = it
                    )
                )
                // Placeholders are skipped only for slots whose time equals a recorded time to the
                // millisecond.
                forecastTimes.add(it.time)
            }

            // DateView
            for (day in 0..2) {
                val dateTime = start + day * 86400000L
                // Today's header never gets a sticker. Days 1 and 2 take the DATELINE icon whose
                // time equals that day's start exactly, or "" for none.
                val sticker = if (day == 0) "" else
                    omotenashiIcons
                        .find { it.position == OmotenashiIcon.Position.DATELINE && it.time == dateTime }
                        ?.url
                        .orEmpty()
                viewData.add(
                    ViewData.create(
                        now = now,
                        type = VIEW_TYPE_DATE,
                        time = dateTime,
                        dateIndex = day,
                        omotenashi = sticker
                    )
                )
            }

            // 空の時間別予報
            for (dayOffset in 0..2) {
                // Fills each of the 3 × 24 slots that the server did not cover with a row that has
                // no hourly forecast, which bind shows as no-data. If the server gives 60 slots,
                // 12 placeholders are added.
                for (hourOffset in 0..23) {
                    val targetTime =
                        start + dayOffset * 86400000L + hourOffset * 3600000L
                    if (!forecastTimes.contains(targetTime)) {
                        viewData.add(
                            ViewData.create(
                                now,
                                VIEW_TYPE_FORECAST,
                                targetTime,
                                dayOffset
                            )
                        )
                    }
                }
            }

            // Sorts by time, then type. A day's header sorts before that day's first hour. A 5:30
            // sunrise sorts between the 5:00 and 6:00 rows.
            viewData.sortedWith(compareBy<ViewData> { it.time }.thenBy { it.type })
        } else {
            // With no forecast the list is always 3 date rows plus 72 placeholders, with no
            // sunrise or sunset rows and no stickers.
            val start = baseTime
            val now = currentTime
            val viewData = mutableListOf<ViewData>()

            // DateView
            for (day in 0..2) {
                val dateTime = start + day * 86400000L
                viewData.add(
                    ViewData.create(
                        now = now,
                        type = VIEW_TYPE_DATE,
                        time = dateTime,
                        dateIndex = day
                    )
                )
            }

            // 空の時間別予報
            for (dayOffset in 0..2) {
                for (hourOffset in 0..23) {
                    val targetTime =
                        start + dayOffset * 86400000L + hourOffset * 3600000L
                    viewData.add(
                        ViewData.create(
                            now = now,
                            type = VIEW_TYPE_FORECAST,
                            time = targetTime,
                            dateIndex = dayOffset
                        )
                    )
                }
            }

            viewData.sortedWith(compareBy<ViewData> { it.time }.thenBy { it.type })
        }
        // ListAdapter diffs in the background, so currentList, and with it any scroll target,
        // changes only after the diff has been applied.
        submitList(list)
    }

    /**
     * The row's type is used directly as the RecyclerView view type.
     */
    override fun getItemViewType(position: Int) = getItem(position).type

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_DATE -> DateViewHolder.create(context, parent)
            VIEW_TYPE_SUNRISE -> SunriseViewHolder.create(context, parent)
            VIEW_TYPE_SUNSET -> SunsetViewHolder.create(context, parent)
            // Any unknown type falls back to the hourly holder below.
            VIEW_TYPE_FORECAST -> HourlyViewHolder.create(context, parent)
            else -> HourlyViewHolder.create(context, parent)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        // Pop-in runs only while the list is moving and isAnimating is false. Views laid out while
        // the list is idle appear without animation.
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE && !isAnimating) {
            holder.animateIn()
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Lets holders cancel a pending sticker load, so a late image cannot land on a view that
        // was reused for another row.
        holder.unbind()
    }

    /**
     * unbind and animateIn do nothing unless a subclass overrides them.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(viewData: ViewData)
        open fun unbind() = Unit
        open fun animateIn() = Unit
    }

    class HourlyViewHolder(view: View) : BaseViewHolder(view) {

        companion object {
            /**
             * Maps a wind direction code to degrees of rotation. Codes 9 to 16 step by 22.5 from
             * 22.5 to 180, codes 1 to 7 continue from 202.5 to 337.5, and codes 0 and 8 both give
             * 0. A code missing from the map, such as 999 for placeholders, rotates by 0.
             */
            val windDirectionAngles = mapOf<Int, Float>(
                0 to 0.0f, 1 to 202.5f, 2 to 225.0f, 3 to 247.5f,
                4 to 270.0f, 5 to 292.5f, 6 to 315.0f, 7 to 337.5f,
                8 to 0.0f, 9 to 22.5f, 10 to 45.0f, 11 to 67.5f,
                12 to 90.0f, 13 to 112.5f, 14 to 135.0f, 15 to 157.5f,
                16 to 180.0f
            )

            fun create(context: Context, parent: ViewGroup): HourlyViewHolder {
                // Inflated without attaching, because RecyclerView adds the view itself.
                val view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.item_hourly_forecast,
                        parent, false
                    )
                return HourlyViewHolder(view)
            }
        }

        private val context = view.context

        // 時刻
        private val timeText = view.requireViewById<TextView>(R.id.time_text)
        private val timeMarker = view.requireViewById<View>(R.id.time_marker)

        // 天気
        private val weatherIcon = view.requireViewById<ImageView>(R.id.weather_icon)
        private val temperatureText = view.requireViewById<TextView>(R.id.temperature_text)
        private val temperatureUnit = view.requireViewById<TextView>(R.id.temperature_unit)
        private val precipitationProbabilityText =
            view.requireViewById<TextView>(R.id.precipitation_probability_text)
        private val precipitationProbabilityUnit =
            view.requireViewById<TextView>(R.id.precipitation_probability_unit)
        private val precipitationAmountText =
            view.requireViewById<TextView>(R.id.precipitation_amount_text)
        private val precipitationAmountUnit =
            view.requireViewById<TextView>(R.id.precipitation_amount_unit)
        private val humidityText = view.requireViewById<TextView>(R.id.humidity_text)
        private val humidityUnit = view.requireViewById<TextView>(R.id.humidity_unit)

        // 風
        private val windDirectionIcon = view.requireViewById<ImageView>(R.id.wind_direction_icon)
        private val windDirectionText = view.requireViewById<TextView>(R.id.wind_direction_text)
        private val windSpeedText = view.requireViewById<TextView>(R.id.wind_speed_text)
        private val windSpeedUnit = view.requireViewById<TextView>(R.id.wind_speed_unit)

        /**
         * Colours are resolved once per holder from the current theme and reused on every bind.
         */
        private val tertiaryTextColor =
            SharedHelpers.getAttrColor(
                context,
                CommonR.attr.colorTextTertiary
            )
        private val translucentColor =
            ContextCompat.getColor(context, CommonR.color.wr_translucent_20)
        private val windRainColor =
            SharedHelpers.getAttrColor(
                context,
                CommonR.attr.colorWeatherRainSub
            )
        private val primaryTextColor =
            SharedHelpers.getAttrColor(
                context,
                CommonR.attr.colorTextPrimary
            )
        private val rainSubColor = SharedHelpers.getAttrColor(
            context,
            CommonR.attr.colorWeatherRainSub
        )

        /**
         * Used only by animateIn, as the starting downward offset of the icon.
         */
        private val weatherHeight = context.resources.getDimension(R.dimen.hourly_weather_height)

        init {
            // The time and wind direction use the small size, and the five value fields use the
            // medium size. The sizes are fixed once per holder, not on every bind.
            val scaleableTextViews = listOf(
                timeText,
                windDirectionText
            )

            val scaleableTextSize = listOf(
                temperatureText,
                precipitationProbabilityText,
                precipitationAmountText,
                humidityText,
                windSpeedText
            )

            // fontScaleに従いつつも、最大1.3倍まで
            val scaleableTextSizeS =
                min(context.resources.getDimension(CommonR.dimen.wr_text_10sp), context.resources.getDimension(CommonR.dimen.wr_text_10dp) * 1.3f)
            // The min caps the size. At font scale 1.5, 10sp equals 15dp of pixels while 10dp ×
            // 1.3 is 13dp of pixels, so the text is set to 13dp.
            scaleableTextViews.forEach {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleableTextSizeS)
            }

            // fontScaleに従いつつも、最大1.3倍まで
            val scaleableTextSizeM =
                min(context.resources.getDimension(CommonR.dimen.wr_text_13sp), context.resources.getDimension(CommonR.dimen.wr_text_13dp) * 1.3f)

            scaleableTextSize.forEach {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleableTextSizeM)
            }
        }

        // 各要素のバインド処理
        override fun bind(viewData: ViewData) {
            // 時刻
            val timeTextString = DateTimeUtils.hourOf(viewData.time).toString()
            // Only the hour number from DateTimeUtils.hourOf is shown, with no minutes.
            timeText.text = timeTextString

            // 時刻マーカー
            val timeMarkerColor = if (viewData.isCurrentForecast) {
                // The current hour gets the key border colour and, below, a bold label. Every
                // other row resets to the secondary colour and normal weight, which matters for
                // recycled views.
                SharedHelpers.getAttrColor(context, CommonR.attr.colorBorderKey)
            } else {
                SharedHelpers.getAttrColor(context, CommonR.attr.colorBorderSecondary)
            }
            timeMarker.setBackgroundColor(timeMarkerColor)

            // 時刻フォント
            if (viewData.isCurrentForecast) {
                timeText.typeface = Typeface.DEFAULT_BOLD
            } else {
                timeText.typeface = Typeface.DEFAULT
            }

            // 文字色（過去は薄くする）
            val tertiaryColor = if (viewData.isPast) tertiaryTextColor else primaryTextColor

            // 天気アイコン (an hour the server gives nothing for: no weather, its values "---")
            val hour = viewData.hourlyForecast
            // This one string stands in for every missing value on placeholder rows.
            val noData = context.getString(R.string.nodata)
            // A placeholder row has no hourly forecast, so the icon lookup receives weather code
            // 99.
            val hourlyResId = IconResourceTable.resolvePrimaryIcon(
                hour?.weatherCode ?: 99,
                viewData.isNightIcon,
                viewData.isPast
            )

            weatherIcon.setImageResource(hourlyResId)
            // Setting null clears a translucent tint left over from a past-hour binding.
            weatherIcon.imageTintList =
                if (viewData.isPast) ColorStateList.valueOf(translucentColor) else null

            // 気温
            temperatureText.text = hour?.temp?.toString() ?: noData
            temperatureText.setTextColor(tertiaryColor)

            // Units are blanked on placeholder rows, so only the no-data text shows.
            temperatureUnit.text = if (hour != null) {
                context.getString(R.string.string_sessi)
            } else {
                ""
            }
            temperatureUnit.setTextColor(tertiaryColor)

            // 降水確率
            precipitationProbabilityText.text = hour?.precipProbability?.toString() ?: noData

            // 降水確率の単位をセットする
            precipitationProbabilityUnit.text =
                if (hour != null) {
                    context.getString(R.string.percent)
                } else {
                    ""
                }

            // 色変える（Text・unit）
            if (!viewData.isPast && hour != null && hour.precipProbability >= 50) {
                // The highlight applies only to current or future hours at 50% or more. For
                // example, 50 is highlighted and 49 is not, and a past hour at 80 keeps the normal
                // colour.
                precipitationProbabilityText.setTextColor(rainSubColor)
                precipitationProbabilityUnit.setTextColor(rainSubColor)
            } else {
                precipitationProbabilityText.setTextColor(tertiaryColor)
                precipitationProbabilityUnit.setTextColor(tertiaryColor)
            }

            // 降水量(snowなら雪)
            val isSnowy = hour != null && isSnowyCode(hour.weatherCode)
            // Snowy weather codes replace the precipitation amount with snowfall, in centimetres
            // and with a snow drawable.
            if (isSnowy) {
                precipitationAmountText.text = hour?.snowFall?.toString() ?: noData
                precipitationAmountText.setTextColor(tertiaryColor)
                val pic =
                    if (hour != null) R.drawable.ic_hourly_snow else 0
                precipitationAmountText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    pic,
                    0,
                    0,
                    0
                )
                // Past hours grey out the snow drawable. Null removes any earlier tint.
                TextViewCompat.setCompoundDrawableTintList(
                    precipitationAmountText,
                    if (viewData.isPast) ColorStateList.valueOf(tertiaryTextColor) else null
                )

                // 降水量の単位セットする
                precipitationAmountUnit.text =
                    if (hour != null) {
                        context.getString(R.string.centimeter)
                    } else {
                        ""
                    }
                precipitationAmountUnit.setTextColor(tertiaryColor)
            } else {
                // 降水量
                precipitationAmountText.text =
                    hour?.precip ?: noData
                precipitationAmountText.setTextColor(tertiaryColor)
                // Removes a snow drawable that a recycled holder may still carry from an earlier
                // snowy row.
                precipitationAmountText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

                // 降水量の単位セットする
                precipitationAmountUnit.text =
                    if (hour != null) {
                        context.getString(R.string.millimeter)
                    } else {
                        ""
                    }
                precipitationAmountUnit.setTextColor(tertiaryColor)
            }

            // 湿度
            humidityText.text =
                hour?.humidity?.toString() ?: noData
            humidityText.setTextColor(tertiaryColor)

            // 湿度の単位をセットする
            humidityUnit.text = if (hour != null) {
                context.getString(R.string.percent)
            } else {
                ""
            }
            humidityUnit.setTextColor(tertiaryColor)

            // 風向き
            windDirectionText.text =
                hour?.windDirection ?: noData
            windDirectionText.setTextColor(tertiaryColor)

            // 風速
            windSpeedText.text =
                hour?.windSpeed?.toString() ?: noData
            windSpeedText.setTextColor(tertiaryColor)

            // 風速の単位をセットする
            windSpeedUnit.text = if (hour != null) {
                context.getString(R.string.meter)
            } else {
                ""
            }
            windSpeedUnit.setTextColor(tertiaryColor)

            // Placeholders fall back to 999. Codes 0 and 999 both choose the no-direction icon.
            val windDirectionId = hour?.windDirectionCode ?: 999
            val drawableRes =
                if (windDirectionId == 0 || windDirectionId == 999) R.drawable.icon_wind_no_direction else R.drawable.icon_wind_direction
            windDirectionIcon.setImageResource(drawableRes)
            // The checks run in order, so past hours turn translucent even when no direction is
            // shown.
            windDirectionIcon.imageTintList = if (viewData.isPast) {
                ColorStateList.valueOf(translucentColor)
            } else if (drawableRes == R.drawable.icon_wind_no_direction) {
                ColorStateList.valueOf(primaryTextColor)
            } else {
                ColorStateList.valueOf(windRainColor)
            }
            windDirectionIcon.rotation = windDirectionAngles[windDirectionId] ?: 0f
        }

        /**
         * The icon starts half the weather height lower, at 80% scale and half opacity, then
         * returns to rest in 150 ms. Only the weather icon moves.
         */
        override fun animateIn() {
            weatherIcon.translationY = weatherHeight / 2
            weatherIcon.scaleX = 0.8f
            weatherIcon.scaleY = 0.8f
            weatherIcon.alpha = 0.5f
            weatherIcon.animate().translationY(0f).alpha(1f).scaleX(1f).scaleY(1f).setDuration(150L).start()
        }
    }

    class DateViewHolder(view: View) : BaseViewHolder(view) {

        companion object {
            fun create(context: Context, parent: ViewGroup): DateViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.item_hourly_date, parent, false)
                return DateViewHolder(view)
            }
        }

        private val context = view.context
        private val dateText = view.requireViewById<TextView>(R.id.date_text)
        private val icon = view.requireViewById<ImageView>(R.id.icon)

        private var imageRequest: Disposable? = null

        override fun bind(viewData: ViewData) {
            // dateIndex 0 and 1 give today and tomorrow, and any other value gives the day-after
            // label.
            dateText.text = when (viewData.dateIndex) {
                0 -> context.getString(R.string.detail_today)
                1 -> context.getString(R.string.detail_tomorrow)
                else -> context.getString(R.string.detail_after_tomorrow)
            }

            // Resets to the blank image first, so a recycled header cannot keep a previous row's
            // sticker.
            icon.setImageResource(R.drawable.ic_day_change_blank)
            // An empty sticker URL hides the icon and starts no load.
            if (viewData.omotenashi.isNotEmpty()) {
                icon.isVisible = true
                // The request is kept so that unbind can dispose it when the view is recycled.
                imageRequest = Coil.imageLoader(icon.context).enqueue(ImageRequest.Builder(icon.context)
                    .data(viewData.omotenashi)
                    .target(icon)
                    .transformations(iconTransformation)
                    .placeholder(R.drawable.ic_day_change_blank)
                    .build())
            } else {
                icon.isVisible = false
            }
        }

        override fun unbind() {
            imageRequest?.dispose()
            imageRequest = null
        }
    }

    /**
     * Shows the sunrise time with a sun icon that a remote sticker can replace. The sunset holder
     * below follows the same steps.
     */
    class SunriseViewHolder(view: View) : BaseViewHolder(view) {

        companion object {
            fun create(context: Context, parent: ViewGroup): SunriseViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.item_hourly_sunrise, parent, false)
                return SunriseViewHolder(view)
            }
        }

        private val context = view.context
        private val timeText = view.requireViewById<TextView>(R.id.time_text)
        private val icon = view.requireViewById<ImageView>(R.id.icon)
        private val telopText = view.requireViewById<TextView>(R.id.telop)

        private var imageRequest: Disposable? = null

        override fun bind(viewData: ViewData) {
            // "H:mm" gives 24-hour time without a leading zero, for example 5:07, using the
            // device's default time zone.
            timeText.text = DateFormat.format("H:mm", viewData.time)
            // Past rows tint the icon translucent and dim the caption. Current rows clear the
            // tint, because recycled views can carry the previous row's tint.
            if (viewData.isPast) {
                icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(
                    context,
                    CommonR.color.wr_translucent_20
                ))
                telopText.setTextColor(SharedHelpers.getAttrColor(
                    context,
                    CommonR.attr.colorTextTertiary
                ))
            } else {
                icon.imageTintList = null
                telopText.setTextColor(SharedHelpers.getAttrColor(
                    context,
                    CommonR.attr.colorTextPrimary
                ))
            }

            // The default icon also serves as the placeholder while a sticker loads. The icon
            // stays visible either way, unlike on date rows.
            icon.setImageResource(R.drawable.ic_sunrise)
            if (viewData.omotenashi.isNotEmpty()) {
                imageRequest = Coil.imageLoader(icon.context).enqueue(ImageRequest.Builder(icon.context)
                    .data(viewData.omotenashi)
                    .target(icon)
                    .transformations(iconTransformation)
                    .placeholder(R.drawable.ic_sunrise)
                    .build())
            }
        }

        override fun unbind() {
            imageRequest?.dispose()
            imageRequest = null
        }
    }

    class SunsetViewHolder(view: View) : BaseViewHolder(view) {
        companion object {
            fun create(context: Context, parent: ViewGroup): SunsetViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.item_hourly_sunset, parent, false)
                return SunsetViewHolder(view)
            }
        }

        private val context = view.context
        private val timeText = view.requireViewById<TextView>(R.id.time_text)
        private val icon = view.requireViewById<ImageView>(R.id.icon)
        private val telopText = view.requireViewById<TextView>(R.id.telop)

        private var imageRequest: Disposable? = null

        override fun bind(viewData: ViewData) {
            // Same formatting and past-dimming rules as the sunrise row.
            timeText.text = DateFormat.format("H:mm", viewData.time)
            if (viewData.isPast) {
                icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(
                    context,
                    CommonR.color.wr_translucent_20
                ))
                telopText.setTextColor(SharedHelpers.getAttrColor(
                    context,
                    CommonR.attr.colorTextTertiary
                ))
            } else {
                icon.imageTintList = null
                telopText.setTextColor(SharedHelpers.getAttrColor(
                    context,
                    CommonR.attr.colorTextPrimary
                ))
            }

            icon.setImageResource(R.drawable.ic_sunset)
            if (viewData.omotenashi.isNotEmpty()) {
                imageRequest = Coil.imageLoader(icon.context).enqueue(ImageRequest.Builder(icon.context)
                    .data(viewData.omotenashi)
                    .target(icon)
                    .transformations(iconTransformation)
                    .placeholder(R.drawable.ic_sunset)
                    .build())
            }
        }

        override fun unbind() {
            imageRequest?.dispose()
            imageRequest = null
        }
    }

    /**
     * One row of the timeline. type is one of the four view types, and dateIndex counts days from
     * baseTime (0 to 2 as built here).
     */
    data class ViewData(
        val type: Int,
        val time: Long,
        val dateIndex: Int,
        val isPast: Boolean,
        val isNightIcon: Boolean,
        val isCurrentForecast: Boolean,
        val hourlyForecast: Forecast.HourlyForecast?,
        val isNightPosition: Boolean,
        val omotenashi: String = "",
    ) {
        companion object {
            /**
             * Takes the hour bucket of each time and of now. With now at 10:20, a 10:00 row is
             * current and not past, a 9:00 row is past, and an 11:00 row is neither.
             * isNightPosition is true for any non-date row whose hour is 18 or later.
             */
            fun create(
                now: Long,
                type: Int,
                time: Long,
                dateIndex: Int,
                dailyForecast: Forecast.DailyForecast = Forecast.EMPTY_DAY,
                hourlyForecast: Forecast.HourlyForecast? = null,
                omotenashi: String = ""
            ) = ViewData(
                type = type,
                time = time,
                dateIndex = dateIndex,
                isPast = time / 3600000L != now / 3600000L && time < now,
                isNightIcon = type == VIEW_TYPE_FORECAST && isNightTime(time, dailyForecast),
                isCurrentForecast = time / 3600000L == now / 3600000L,
                hourlyForecast = hourlyForecast,
                isNightPosition = type != VIEW_TYPE_DATE && DateTimeUtils.hourOf(time) >= 18,
                omotenashi = omotenashi
            )

            /** Night: outside the day's sunrise to sunset (a day without both times has none). */
            private fun isNightTime(time: Long, day: Forecast.DailyForecast): Boolean {
                val sunrise = day.sunrise ?: return false
                val sunset = day.sunset ?: return false
                // Sun.isDaytime receives sunrise and sunset as offsets from day.date. For example,
                // a sunrise at date + 5 h is passed as 18,000,000 ms.
                return !Sun.isDaytime(time, sunrise - day.date, sunset - day.date)
            }

        }
    }
}
