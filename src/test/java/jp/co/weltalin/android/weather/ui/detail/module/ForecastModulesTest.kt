package jp.co.weltalin.android.weather.ui.detail.module

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import databinding.ModuleDayForecastBinding
import domain.DetailUiRecordRepository
import forecastdomain.Forecast
import forecastdomain.ForecastRepository
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import jp.co.weltalin.android.weather.core.common.util.TimeUtils
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragmentViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** The rules the main screen's forecast modules show their days and hours by. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class, qualifiers = "h2000dp")
class ForecastModulesTest {
    private val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
    private val logger = OneAreaFragmentLogger(RuntimeEnvironment.getApplication())
    private val record = AppGraph.get(DetailUiRecordRepository::class.java)
    private val hour = 3_600_000L

    private fun hour(time: Long, code: Int, snow: Int = 0) =
        Forecast.HourlyForecast(time, code, "", 5, "0", 50, 60, "北", 1, 3, snow, time)

    private fun show(activity: Activity, view: View) = FrameLayout(activity).also {
        it.addView(view)
        activity.setContentView(it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHourlyListsTooltipTellsOfSnowBeforeRainFromThisHourOnUntilEachIsSeen() {
        runBlocking { record.updateShowHourlyAppealTime(0); record.updateLastHourlyExpandTime(0) }
        val thisHour = System.currentTimeMillis() / hour * hour
        val today = TimeUtils.truncateToDay(thisHour)
        val coming = arrayOf(hour(thisHour + hour, 43, 2), hour(thisHour + 2 * hour, 41))
        /** A module bound with [hours]: its tooltip's text, null when none shows. */
        fun bound(vararg hours: Forecast.HourlyForecast): Pair<DayForecastViewHolder, String?> {
            val binding = ModuleDayForecastBinding.inflate(activity.layoutInflater, FrameLayout(activity), false)
            val holder = DayForecastViewHolder(binding, AppGraph.get(HolidayRepository::class.java), record).also { it.logger = logger }
            show(activity, binding.root)
            val day = Forecast.EMPTY_DAY.copy(date = today)
            holder.bind(OneAreaFragmentViewModel.ForecastState(today, today, Forecast(hours.toList(), emptyList(), listOf(day)), false))
            shadowOf(Looper.getMainLooper()).idle()
            val tooltip = binding.snowRainTooltipText.text.toString().takeIf { binding.snowRainTooltip.visibility == View.VISIBLE }
            return holder to tooltip?.plus(if (binding.snowLottie.visibility == View.VISIBLE) " (animated)" else "")
        }
        val snow = activity.getString(R.string.detail_hourly_tooltip_snow)
        val rain = activity.getString(R.string.detail_hourly_tooltip_rain)
        // snow of an hour gone by doesn't count; rain to come does
        assertEquals(rain, bound(hour(thisHour - hour, 43, 2), coming[1]).second)
        // snow to come goes first, with its animation; expanding the list while it shows marks it seen
        val (holder, tooltip) = bound(*coming)
        assertEquals("$snow (animated)", tooltip)
        holder.toggleExpand()
        waitFor { record.getCachedRecordOrDefault().hourlyAppealedTime > 0 }
        assertEquals(0L, record.getCachedRecordOrDefault().hourlyExpandedTime)
        // then the rain one shows; once the list has been expanded (rain seen) none shows for 90 days
        assertEquals(rain, bound(*coming).second)
        runBlocking { record.updateLastHourlyExpandTime(thisHour) }
        assertEquals(null, bound(*coming).second)
    }

    /** A day module bound with [forecast] from [today] on. */
    private fun bound(forecast: Forecast, today: Long): ModuleDayForecastBinding {
        val binding = ModuleDayForecastBinding.inflate(activity.layoutInflater, FrameLayout(activity), false)
        val holder = DayForecastViewHolder(binding, AppGraph.get(HolidayRepository::class.java), record).also { it.logger = logger }
        show(activity, binding.root)
        holder.bind(OneAreaFragmentViewModel.ForecastState(today, today, forecast, false))
        shadowOf(Looper.getMainLooper()).idle()
        return binding
    }

    /** The hourly list's rows' [id] views. */
    private fun <T : View> ModuleDayForecastBinding.hourly(id: Int) = hourlyList.let { list -> (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<T>(id) } }

    /** The names of the drawables [icons] were set to. */
    private fun names(icons: List<ImageView>) = icons.map { activity.resources.getResourceEntryName(ReflectionHelpers.getField(it, "mResource")) }

    @Test
    fun eachHourAndDayShowsTheIconOfItsCodeFromTheIconTable() {
        val thisHour = System.currentTimeMillis() / hour * hour
        val today = TimeUtils.truncateToDay(thisHour)
        val days = listOf(Forecast.EMPTY_DAY.copy(date = today, weatherCode = 100, weatherLabel = "晴れ"), Forecast.EMPTY_DAY.copy(date = today + 24 * hour, weatherCode = 300, weatherLabel = "雨"))
        val binding = bound(Forecast(listOf(hour(thisHour + hour, 43, 2), hour(thisHour + 2 * hour, 41)), emptyList(), days), today)
        // hours by their two-digit codes (the hours without data: code 99's icon), days by their three-digit ones
        assertEquals(listOf("wr_ic_weather_hourly_43", "wr_ic_weather_hourly_41"), names(binding.hourly(R.id.weather_icon)).filter { !it.contains("_99") })
        assertEquals(listOf("wr_ic_weather_100", "wr_ic_weather_300", "wr_ic_weather_999"), names(listOf(binding.todayIcon, binding.tomorrowIcon, binding.dayAfterTomorrowIcon)))
    }

    @Test
    @Config(qualifiers = "+w2000dp")
    fun theStandInsSnowyAreaShowsItsSnowfallAndTheSnowTooltip() {
        StandIn.server
        MainScreenData(emptyList(), emptyMap()).unanswer(MainScreenData.OSAKA.code)
        runBlocking { record.updateShowHourlyAppealTime(0); record.updateLastHourlyExpandTime(0) }
        val forecast = runBlocking { AppGraph.get(ForecastRepository::class.java).forecast(MainScreenData.OSAKA.code).getOrThrow() }
        val binding = bound(forecast, TimeUtils.truncateToDay(System.currentTimeMillis()))
        val units = binding.hourly<TextView>(R.id.precipitation_amount_unit).map { it.text.toString() }
        assertTrue(units.toString(), activity.getString(R.string.centimeter) in units)
        assertEquals(View.VISIBLE, binding.snowRainTooltip.visibility)
        assertEquals(activity.getString(R.string.detail_hourly_tooltip_snow), binding.snowRainTooltipText.text.toString())
    }

    @Test
    fun theLongForecastListShowsEightDaysThenFifteenWithTheReliabilityFromTheEighthRow() {
        val today = TimeUtils.truncateToDay(System.currentTimeMillis())
        val days = (0 until 17).map {
            Forecast.EMPTY_DAY.copy(date = today + it * 24 * hour, weatherLabel = "晴れ", tempMax = Forecast.Temperature(10 + it),
                reliability = Forecast.Reliability.Value("B"))
        }
        val view = LongForecastView(activity, null)
        val root = show(activity, view)
        view.setAnimationRootView(root)
        view.setLogger(logger)
        view.holidayRepository = AppGraph.get(HolidayRepository::class.java)
        view.render(OneAreaFragmentViewModel.LongForecastUiState(LongForecastMode.VERTICAL, Forecast(emptyList(), emptyList(), days)))
        val rows = view.binding.container
        assertEquals(8, rows.childCount)
        // the days after tomorrow: the first row is the third day
        assertEquals("12", rows.getChildAt(0).requireViewById<TextView>(R.id.max_temp).text.toString())
        view.binding.expand.performClick()
        assertEquals(15, rows.childCount)
        assertEquals(View.GONE, view.binding.expand.visibility)
        assertEquals(View.INVISIBLE, rows.getChildAt(6).requireViewById<View>(R.id.reliability).visibility)
        assertEquals("B", rows.getChildAt(7).requireViewById<TextView>(R.id.reliability).text.toString())
    }

    @Test
    fun aShortLongForecastListsItsDaysFirstAndTheDaysItLacksAfterThem() {
        val today = TimeUtils.truncateToDay(System.currentTimeMillis())
        val days = (0 until 10).map { Forecast.EMPTY_DAY.copy(date = today + it * 24 * hour, tempMax = Forecast.Temperature(10 + it)) }
        val view = LongForecastView(activity, null)
        view.setAnimationRootView(show(activity, view))
        view.setLogger(logger)
        view.holidayRepository = AppGraph.get(HolidayRepository::class.java)
        view.render(OneAreaFragmentViewModel.LongForecastUiState(LongForecastMode.VERTICAL, Forecast(emptyList(), emptyList(), days)))
        val rows = view.binding.container
        assertEquals((12..19).map { "$it" }, (0 until 8).map { rows.getChildAt(it).requireViewById<TextView>(R.id.max_temp).text.toString() })
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
