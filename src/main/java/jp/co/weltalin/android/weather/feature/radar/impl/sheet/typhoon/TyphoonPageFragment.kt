/*
 * Shows one typhoon's details as a scrolling page. The fragment reads a parcelled
 * TyphoonDetailItem from its arguments and hands it to two adapters joined in a ConcatAdapter. The
 * first adapter gives three fixed rows: headline, outline with image, and forecast header. The
 * second gives one row per forecast plus a trailing description row. The page's scrolling follows
 * the radar view model's sheetScrollable, and each loading emission from the typhoon view model
 * returns the list to the top.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.typhoon

import jp.co.weltalin.android.weather.core.common.util.TimeUtils
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import databinding.WrFragmentTyphoonPageBinding
import databinding.WrItemTyphoonForecastBinding
import databinding.WrItemTyphoonForecastHeaderBinding
import databinding.WrItemTyphoonGaikyoBinding
import databinding.WrItemTyphoonHeadlineBinding
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.TyphoonViewModel
import model.TyphoonDetail.ForecastItem
import model.TyphoonDetail.TyphoonDetailItem
import viewutil.observe
import viewutil.viewBinding

class TyphoonPageFragment : Fragment(R.layout.wr_fragment_typhoon_page) {

    companion object {
        /**
         * Argument key under which newInstance stores the detail and onViewCreated reads it back.
         */
        private const val KEY_TYPHOON = "KEY_TYPHOON"

        /** The page of the typhoon [detail]. */
        fun newInstance(detail: TyphoonDetailItem) = TyphoonPageFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_TYPHOON, detail) }
        }
    }

    private var binding: WrFragmentTyphoonPageBinding by viewBinding()
    private val radarViewModel by activityViewModels<RadarViewModel>()
    private val typhoonViewModel by activityViewModels<TyphoonViewModel>()
    /**
     * Assigned at the start of onViewCreated, before either adapter is built from it.
     */
    private lateinit var detail: TyphoonDetailItem

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // runCatching turns any read failure into null, and the following !! then throws, so a
        // missing or mistyped argument fails here at view creation.
        detail = runCatching {
            BundleCompat.getParcelable(args, KEY_TYPHOON, TyphoonDetailItem::class.java)
        }.getOrNull()!!
        binding = WrFragmentTyphoonPageBinding.bind(view)
        val typhoonHeaderAdapter = TyphoonHeaderAdapter(layoutInflater, detail)
        val forecastsAdapter = ForecastAdapter(layoutInflater, detail)
        // Order matters: the header adapter's three rows take positions 0 to 2 and the forecast
        // rows follow.
        binding.root.adapter = ConcatAdapter(typhoonHeaderAdapter, forecastsAdapter)
        radarViewModel.sheetScrollable.observe(viewLifecycleOwner) { isShown ->
            binding.root.setScrollable(isShown)
        }
        // The emitted value is ignored; every emission scrolls back to the first row.
        typhoonViewModel.loading.observe(viewLifecycleOwner) {
            binding.root.scrollToPosition(0)
        }
    }

    /**
     * Always three rows, each bound to the same detail; a row's view type is simply its position.
     */
    private class TyphoonHeaderAdapter(
        private val layoutInflater: LayoutInflater,
        private val detail: TyphoonDetailItem,
    ) : RecyclerView.Adapter<DetailViewHolder>() {

        /**
         * Works because HeadlineViewHolder.VIEW_TYPE is 0 and GaikyoViewHolder.VIEW_TYPE is 1.
         * Position 2 falls to the else branch and becomes the forecast header. Changing
         * getItemCount or those constants must keep this match.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun getItemCount(): Int = 3

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder =
            when (viewType) {
                GaikyoViewHolder.VIEW_TYPE -> {
                    GaikyoViewHolder(WrItemTyphoonGaikyoBinding.inflate(layoutInflater, parent, false))
                }
                HeadlineViewHolder.VIEW_TYPE -> {
                    HeadlineViewHolder(WrItemTyphoonHeadlineBinding.inflate(layoutInflater, parent, false))
                }
                else -> {
                    HeaderViewHolder(WrItemTyphoonForecastHeaderBinding.inflate(layoutInflater, parent, false))
                }
            }

        override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
            holder.bind(detail)
        }

        /**
         * Lets GaikyoViewHolder cancel a pending image load; the other holders inherit the empty
         * unbind.
         */
        override fun onViewRecycled(holder: DetailViewHolder) {
            holder.unbind()
        }
    }

    private class ForecastAdapter(
        private val layoutInflater: LayoutInflater,
        detail: TyphoonDetailItem,
    ) : RecyclerView.Adapter<ForecastDataViewHolder>() {

        /**
         * Example: forecasts at day 1 09:00, day 1 21:00 and day 2 09:00 give withoutDate false,
         * true, false. Only index 0 gets isHeader. previousDay starts at 0, so the first row shows
         * its date unless its truncated day equals 0.
         */
        private val items = if (detail.forecasts.isEmpty()) emptyList() else {
            // The date is hidden when the forecast falls on the same day as the previous one
            var previousDay = 0L
            detail.forecasts.mapIndexed { i, forecast ->
                val isHeader = i == 0
                val day = TimeUtils.truncateToDay(forecast.time)
                val withoutDate = previousDay == day
                previousDay = day
                ForecastData(forecast, isHeader, withoutDate)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The extra row after the last forecast is the description. With 3 forecasts,
            // positions 0 to 2 are forecasts and position 3 is the description.
            return if (position == items.size) {
                DescriptionViewHolder.VIEW_TYPE
            } else {
                ForecastItemViewHolder.VIEW_TYPE
            }
        }

        /**
         * With no forecasts the adapter shows nothing, not even the description, and
         * HeaderViewHolder shows its no-data view instead.
         */
        override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForecastDataViewHolder =
            when (viewType) {
                ForecastItemViewHolder.VIEW_TYPE -> {
                    ForecastItemViewHolder(WrItemTyphoonForecastBinding.inflate(layoutInflater, parent, false))
                }
                else -> {
                    // Inflated without a binding class because the row's content never changes;
                    // its bind does nothing.
                    val viewGroup = layoutInflater.inflate(R.layout.wr_item_typhoon_description, parent, false)
                    DescriptionViewHolder(viewGroup)
                }
            }

        override fun onBindViewHolder(holder: ForecastDataViewHolder, position: Int) {
            // getOrNull gives null for the description position (index items.size), so that row is
            // not bound.
            val forecast = items.getOrNull(position)
            if (forecast != null) {
                holder.bind(forecast)
            }
        }
    }

    /**
     * Base for the three header rows, which all bind the whole detail rather than a single
     * forecast.
     */
    private abstract class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(detail: TyphoonDetailItem)

        open fun unbind() {
        }
    }

    private class GaikyoViewHolder(
        private val binding: WrItemTyphoonGaikyoBinding
    ) : DetailViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 1
        }

        /**
         * The handle of the running image load, kept so unbind can dispose of it when the row is
         * recycled.
         */
        private var imageRequest: Disposable? = null

        override fun bind(detail: TyphoonDetailItem) {
            binding.typhoonGaikyo.text = detail.gaikyo
            binding.typhoonImage.run {
                val url = detail.imageUrl

                // A nonempty URL leaves the view's visibility alone until the listener sets it. A
                // recycled view that was hidden stays hidden until a load succeeds.
                if (url.isNotEmpty()) {
                    val loader = Coil.imageLoader(context)
                    val request = ImageRequest.Builder(context)
                        .data(url)
                        .target(this)
                        .listener(GaikyoImageListener(this@GaikyoViewHolder))
                        .build()
                    // enqueue returns at once with a Disposable; the image is set on the target
                    // view asynchronously.
                    val req = loader.enqueue(request)
                    imageRequest = req
                } else {
                    setImageDrawable(null)
                    visibility = View.GONE
                }
            }
        }

        override fun unbind() {
            imageRequest?.dispose()
            imageRequest = null
        }
    }

    /** Shows the outline's image once it is loaded, and hides it when it can't be had. */
    private class GaikyoImageListener(private val holder: GaikyoViewHolder) : ImageRequest.Listener {
        /**
         * Success makes the image view visible and an error hides it, so an image that fails to
         * load takes no space.
         */
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            holder.itemView.findViewById<View>(R.id.typhoon_image)!!.visibility = View.VISIBLE
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            holder.itemView.findViewById<View>(R.id.typhoon_image)!!.visibility = View.GONE
        }
    }

    private class HeadlineViewHolder(
        private val binding: WrItemTyphoonHeadlineBinding
    ) : DetailViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }

        override fun bind(detail: TyphoonDetailItem) {
            val context = binding.root.context
            // A numeric number such as "05" becomes 5 in the named-typhoon format. Otherwise the
            // tropical-cyclone format is used, with the fixed prefix stripped from the name.
            val numberInt = detail.number.toIntOrNull()
            val typhoonName = if (numberInt != null) {
                context.getString(R.string.wr_radar_typhoon_name, numberInt, detail.name)
            } else {
                context.getString(R.string.wr_radar_typhoon_tc_name, detail.name.removePrefix("熱低"))
            }
            binding.typhoonName.text = typhoonName
            binding.typhoonScale.text = detail.scale
            binding.typhoonIntensity.text = detail.intensity

            binding.typhoonCenterPressure.text = detail.centerPressure
            // "---" is the placeholder for a missing value; the unit label is hidden so no unit
            // follows it.
            binding.typhoonCenterPressureUnit.isGone = detail.centerPressure == "---"

            val speedInt = detail.speed.toIntOrNull()
            // A numeric speed under 10, such as "7", is replaced by the fixed slow-speed text with
            // no unit. "15" shows the number and its unit. A non-numeric "---" falls to the else
            // branch and shows with the unit hidden.
            if (speedInt != null && speedInt < 10) {
                binding.typhoonSpeed.setText(R.string.wr_radar_typhoon_speed_slowly)
                binding.typhoonSpeedUnit.visibility = View.GONE
            } else {
                binding.typhoonSpeed.text = detail.speed
                binding.typhoonSpeedUnit.isGone = detail.speed == "---"
            }

            binding.typhoonWindSpeed.text = detail.windSpeed
            binding.typhoonWindSpeedUnit.isGone = detail.windSpeed == "---"

            binding.typhoonInstWindSpeed.text = detail.instWindSpeed
            binding.typhoonInstWindSpeedUnit.isGone = detail.instWindSpeed == "---"
        }
    }

    private class HeaderViewHolder(
        private val binding: WrItemTyphoonForecastHeaderBinding
    ) : DetailViewHolder(binding.root) {

        override fun bind(detail: TyphoonDetailItem) {
            // Pairs with ForecastAdapter, which has no rows when forecasts is empty.
            binding.typhoonForecastNoData.isVisible = detail.forecasts.isEmpty()
        }
    }

    /**
     * Per-row display flags. isHeader is true only for the first forecast; withoutDate is true
     * when the forecast's day equals the previous forecast's day.
     */
    private data class ForecastData(
        val forecast: ForecastItem,
        val isHeader: Boolean,
        val withoutDate: Boolean,
    )

    private abstract class ForecastDataViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: ForecastData)
    }

    private class ForecastItemViewHolder(
        private val binding: WrItemTyphoonForecastBinding
    ) : ForecastDataViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 10
        }

        override fun bind(data: ForecastData) {
            val forecast = data.forecast
            binding.typhoonLocation.text = forecast.location
            // Invisible rather than gone, so the first row keeps the border's space while the line
            // above it is hidden.
            binding.typhoonBorderTop.isInvisible = data.isHeader
            binding.typhoonDate.isInvisible = data.withoutDate
            // The time marker's top margin changes with whether the date line is shown, so the
            // marker lines up in both layouts.
            binding.typhoonTimeMarker.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                val markerTop = if (data.withoutDate) {
                    R.dimen.wr_radar_typhoon_sheet_marker_top
                } else {
                    R.dimen.wr_radar_typhoon_sheet_marker_top_with_date
                }
                updateMarginsRelative(top = binding.root.resources.getDimensionPixelSize(markerTop))
            }
            val context = binding.root.context

            val time = forecast.time
            // The date text is set even when hidden, so the invisible view keeps a real size.
            binding.typhoonDate.text = DateFormat.format(context.getString(R.string.wr_radar_typhoon_date_format), time)

            // Estimated points and forecast points use different time formats over the same
            // timestamp.
            val foreTimeId = if (forecast.estimated) {
                R.string.wr_radar_typhoon_estimate_time_format
            } else {
                R.string.wr_radar_typhoon_forecast_time_format
            }
            binding.typhoonForecastTitle.text = DateFormat.format(context.getString(foreTimeId), time)

            binding.typhoonIntensity.text = forecast.intensity

            binding.typhoonCenterPressure.text = forecast.centerPressure
            binding.typhoonCenterPressureUnit.isGone = forecast.centerPressure == "---"

            binding.typhoonWindSpeed.text = forecast.windSpeed
            binding.typhoonWindSpeedUnit.isGone = forecast.windSpeed == "---"

            binding.typhoonInstWindSpeed.text = forecast.instWindSpeed
            binding.typhoonInstWindSpeedUnit.isGone = forecast.instWindSpeed == "---"
        }
    }

    private class DescriptionViewHolder(view: View) : ForecastDataViewHolder(view) {

        companion object {
            const val VIEW_TYPE = 11
        }

        /**
         * The description row's content comes from its layout alone, so there is nothing to bind.
         */
        override fun bind(data: ForecastData) {}
    }
}
