/*
 * Shows one typhoon's details as a scrolling list inside a radar sheet, using a detail record
 * passed in the fragment arguments. onViewCreated reads that record, then stacks two adapters in a
 * ConcatAdapter: DetailAdapter always supplies three fixed rows (headline, Gaikyo text and image,
 * forecast header), and ForecastAdapter supplies one row per forecast plus a closing description
 * row. Both adapters get the same record at construction and expose no way to replace it, so the
 * list content is fixed for the view's lifetime. Two activity-scoped view models drive the list
 * afterwards: one toggles scrolling, the other resets the position whenever it emits a non-null
 * value.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.typhoon

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.Disposable
import databinding.SnowCoverSheetBinding
import databinding.TyphoonForecastItemBinding
import databinding.TyphoonHeadlineBinding
import databinding.TyphoonPageBinding
import datetime.DateUtils
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.TyphoonViewModel
import jp.co.weltalin.android.weather.util.extension.autoCleared
import layoutbinding.TyphoonGaikyoBinding
import model.TyphoonDetail
import viewbinding.TyphoonDescriptionBinding

class TyphoonPageFragment : Fragment(R.layout.fragment_typhoon_page) {

    companion object {
        private const val KEY_TYPHOON = "KEY_TYPHOON"
    }

    /**
     * Assigned in onViewCreated before any observer is registered, so the observers below can use
     * it.
     */
    private var binding: TyphoonPageBinding by autoCleared()

    private val zoomRadarViewModel by activityViewModels<ZoomRadarViewModel>()
    private val typhoonViewModel by activityViewModels<TyphoonViewModel>()

    /**
     * Set once in onViewCreated from the arguments; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var detail: TyphoonDetail.Detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = requireArguments()
        // runCatching turns any exception from getParcelable into null. That null, or a record of
        // another type, then fails on the next line, so the arguments must hold a
        // TyphoonDetail.Detail under KEY_TYPHOON.
        val parcelable = runCatching {
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(KEY_TYPHOON, TyphoonDetail.Detail::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(KEY_TYPHOON)
            }
        }.getOrNull()
        detail = parcelable!! as TyphoonDetail.Detail
        binding = TyphoonPageBinding.bind(view)
        // Detail rows come first, and forecast rows follow in list order.
        binding.recyclerView.adapter = ConcatAdapter(
            DetailAdapter(layoutInflater, detail),
            ForecastAdapter(layoutInflater, detail),
        )
        // The scroll setting comes from the activity's shared view model, so this page follows the
        // same flag as the rest of the radar screen.
        zoomRadarViewModel.scrollableLiveData.observe(viewLifecycleOwner) { scrollable ->
            binding.recyclerView.setScrollable(scrollable)
        }
        typhoonViewModel.loadingSubject.observe(viewLifecycleOwner) {
            // Null emissions are skipped. Any non-null value, whatever its content, triggers the
            // action below.
            it ?: return@observe
            // 先頭へ戻る
            binding.recyclerView.j0(0)
        }
    }

    /**
     * Base type for the three fixed rows. unbind does nothing by default, and only the Gaikyo row
     * overrides it.
     */
    private abstract class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(detail: TyphoonDetail.Detail)
        open fun unbind() = Unit
    }

    private class DetailAdapter(
        private val layoutInflater: LayoutInflater,
        private val detail: TyphoonDetail.Detail,
    ) : RecyclerView.Adapter<DetailViewHolder>() {

        /**
         * Always exactly three rows. Since the view type equals the position, position 0 is the
         * headline, 1 is Gaikyo and 2 is the forecast header.
         */
        override fun getItemCount(): Int = 3

        override fun getItemViewType(position: Int): Int = position

        override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
            holder.bind(detail)
        }

        /**
         * Any view type other than 0 or 1 falls to the forecast header, which is position 2 in
         * practice.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder =
            when (viewType) {
                HeadlineViewHolder.viewType -> HeadlineViewHolder(TyphoonHeadlineBinding.inflate(layoutInflater, parent, false))
                GaikyoViewHolder.viewType -> GaikyoViewHolder(TyphoonGaikyoBinding.inflate(layoutInflater, parent, false))
                else -> ForecastHeaderViewHolder(SnowCoverSheetBinding.inflate(layoutInflater, parent, false))
            }

        /**
         * Lets a recycled holder cancel work it started in bind, such as the Gaikyo image load.
         */
        override fun onViewRecycled(holder: DetailViewHolder) {
            holder.unbind()
        }
    }

    private class HeadlineViewHolder(
        private val binding: TyphoonHeadlineBinding,
    ) : DetailViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }

        override fun bind(detail: TyphoonDetail.Detail) = binding.run {
            // A numeric number such as "12" uses the numbered name format with the name. Any
            // non-numeric number uses the other format, with the name cut after "熱低". If that
            // marker is absent, substringAfter returns the whole name.
            typhoonName.text = detail.number.toIntOrNull()?.let { number ->
                binding.root.context.getString(R.string.radar_typhoon_name, number, detail.name)
            } ?: binding.root.context.getString(R.string.radar_typhoon_tc_name, detail.name.substringAfter("熱低"))
            typhoonScale.text = detail.scale
            typhoonIntensity.text = detail.intensity
            typhoonCenterPressure.text = detail.centerPressure
            // "---" marks a missing value, so the unit label is hidden rather than shown next to
            // it.
            typhoonCenterPressureUnit.visibility = if (detail.centerPressure == "---") View.GONE else View.VISIBLE
            val speed = detail.speed
            val speedVal = speed.toIntOrNull()
            // A parsed speed below 10, e.g. "5", is replaced by the slow-movement text without a
            // unit. "15" shows as is with its unit. "---" does not parse, so it takes the else
            // branch and hides the unit there.
            if (speedVal != null && speedVal < 10) {
                typhoonSpeed.setText(R.string.radar_typhoon_speed_slowly)
                typhoonSpeedUnit.visibility = View.GONE
            } else {
                typhoonSpeed.text = speed
                typhoonSpeedUnit.visibility = if (speed == "---") View.GONE else View.VISIBLE
            }
            typhoonWindSpeed.text = detail.windSpeed
            typhoonWindSpeedUnit.visibility = if (detail.windSpeed == "---") View.GONE else View.VISIBLE
            typhoonInstWindSpeed.text = detail.instWindSpeed
            typhoonInstWindSpeedUnit.visibility = if (detail.instWindSpeed == "---") View.GONE else View.VISIBLE
        }
    }

    private class GaikyoViewHolder(
        private val binding: TyphoonGaikyoBinding,
    ) : DetailViewHolder(binding.root) {
        companion object {
            const val viewType = 1
        }

        /**
         * Held so that unbind can dispose of a load that is still running when the row is
         * recycled.
         */
        private var imageRequest: Disposable? = null

        override fun bind(detail: TyphoonDetail.Detail) = binding.run {
            typhoonGaikyo.text = detail.title

            // With no URL, the old drawable is cleared and the image is hidden, so a recycled
            // holder does not keep a previous image.
            if (detail.imageUrl.isNotEmpty()) {
                typhoonImage.load(detail.imageUrl) {
                    listener(TyphoonImageListener(this@GaikyoViewHolder))
                }.let {
                    imageRequest = it
                }
            } else {
                typhoonImage.setImageDrawable(null)
                typhoonImage.visibility = View.GONE
            }
        }

        override fun unbind() {
            imageRequest?.dispose()
            imageRequest = null
        }
    }

    /**
     * Separate base from DetailViewHolder because forecast rows bind per-forecast ForecastData
     * instead of the whole record.
     */
    private abstract class ForecastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(data: ForecastData)
    }

    private class TyphoonDescriptionViewHolder(
        binding: TyphoonDescriptionBinding,
    ) : ForecastViewHolder(binding.root) {
        companion object {
            const val viewType = 11
        }

        /**
         * The description row has no per-item data, so binding does nothing.
         */
        override fun bind(data: ForecastData) =
            Unit
    }

    private class ForecastItemViewHolder(
        private val binding: TyphoonForecastItemBinding,
    ) : ForecastViewHolder(binding.root) {
        companion object {
            const val viewType = 10
        }

        override fun bind(data: ForecastData) {
            binding.typhoonLocation.text = data.forecast.location
            // Only the first forecast hides its top border. INVISIBLE keeps the space, so row
            // heights stay equal.
            binding.typhoonBorderTop.visibility = if (data.isHeader) View.INVISIBLE else View.VISIBLE
            // The date is hidden but keeps its space when the previous forecast falls on the same
            // day.
            binding.typhoonDate.visibility = if (!data.withoutDate) View.VISIBLE else View.INVISIBLE

            // 日付の表示有無に応じて時刻マーカーの位置を変更する
            binding.typhoonTimeMarker.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMarginsRelative(
                    top = binding.root.resources.getDimensionPixelSize(
                        if (data.withoutDate) R.dimen.radar_typhoon_sheet_marker_top else R.dimen.radar_typhoon_sheet_marker_top_with_date,
                    ),
                )
            }

            val context = binding.root.context
            val date = data.forecast.time
            // Both texts format the same timestamp with patterns from resources. The title pattern
            // depends on whether the entry is an estimate or a forecast.
            binding.typhoonDate.text = DateFormat.format(context.getString(R.string.radar_typhoon_date_format), date)
            val formatResId = if (data.forecast.isEstimated) {
                R.string.radar_typhoon_estimate_time_format
            } else {
                R.string.radar_typhoon_forecast_time_format
            }
            binding.typhoonForecastTitle.text = DateFormat.format(context.getString(formatResId), date)

            binding.typhoonIntensity.text = data.forecast.intensity
            val pressure = data.forecast.centerPressure
            binding.typhoonCenterPressure.text = pressure
            binding.typhoonCenterPressureUnit.visibility = if (pressure == "---") View.GONE else View.VISIBLE

            val windSpeed = data.forecast.windSpeed
            binding.typhoonWindSpeed.text = windSpeed
            binding.typhoonWindSpeedUnit.visibility = if (windSpeed == "---") View.GONE else View.VISIBLE

            val instWindSpeed = data.forecast.instWindSpeed
            binding.typhoonInstWindSpeed.text = instWindSpeed
            binding.typhoonInstWindSpeedUnit.visibility = if (instWindSpeed == "---") View.GONE else View.VISIBLE
        }
    }

    /**
     * Holds one forecast plus its display flags: isHeader is set only for index 0, and withoutDate
     * is set when the entry shares its day start with the previous entry.
     */
    private data class ForecastData(
        val forecast: TyphoonDetail.Forecast,
        val isHeader: Boolean,
        val withoutDate: Boolean,
    )

    private class ForecastHeaderViewHolder(
        private val binding: SnowCoverSheetBinding,
    ) : DetailViewHolder(binding.root) {
        companion object {
            const val viewType = 2
        }

        override fun bind(detail: TyphoonDetail.Detail) {
            // The no-data label appears only when the record has no forecasts, which is also when
            // ForecastAdapter shows no rows.
            binding.typhoonForecastNoData.visibility = if (detail.forecasts.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private class ForecastAdapter(
        private val layoutInflater: LayoutInflater,
        detail: TyphoonDetail.Detail,
    ) : RecyclerView.Adapter<ForecastViewHolder>() {

        // 直前の予報と同じ日の場合は日付を表示しない
        private val forecasts: List<ForecastData> = if (detail.forecasts.isEmpty()) {
            emptyList()
        } else {
            // previousDay starts at 0L, so the first entry's date is shown unless its day start
            // equals 0. For times of day A 09:00, day A 15:00 and day B 03:00, withoutDate comes
            // out false, true, false.
            var previousDay = 0L
            detail.forecasts.mapIndexed { index, forecast ->
                val day = DateUtils.toDayStart(forecast.time)
                ForecastData(forecast, index == 0, previousDay == day).also {
                    previousDay = day
                }
            }
        }

        /**
         * The extra row is the trailing description, added only when forecasts exist: 3 forecasts
         * give 4 rows, and 0 forecasts give none.
         */
        override fun getItemCount(): Int =
            if (forecasts.isEmpty()) 0 else forecasts.size + 1

        /**
         * The position one past the last forecast is the description row. All other positions are
         * forecast items.
         */
        override fun getItemViewType(position: Int): Int = if (position == forecasts.size) {
            TyphoonDescriptionViewHolder.viewType
        } else {
            ForecastItemViewHolder.viewType
        }

        override fun onBindViewHolder(holder: ForecastViewHolder, position: Int) {
            // This guard skips the description row, whose position has no matching ForecastData.
            if (position < forecasts.size) {
                holder.bind(forecasts[position])
            }
        }

        /**
         * Any view type other than the description's falls to a forecast item holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForecastViewHolder =
            when (viewType) {
                TyphoonDescriptionViewHolder.viewType -> TyphoonDescriptionViewHolder(
                    TyphoonDescriptionBinding.inflate(layoutInflater, parent, false)
                )
                else -> ForecastItemViewHolder(TyphoonForecastItemBinding.inflate(layoutInflater, parent, false))
            }
    }
}
