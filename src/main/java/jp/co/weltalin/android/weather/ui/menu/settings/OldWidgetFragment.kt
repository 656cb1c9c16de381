/*
 * Builds the widget settings screen as one RecyclerView made of several adapters joined by a
 * ConcatAdapter: a label and list of widgets already placed, followed by either a catalog of
 * designs that can be pinned or a single link row when pinning is not available. onViewCreated
 * assembles the adapters once per view, and onResume reloads the placed widgets on every resume,
 * pushing them into the kept adapters and logging the count. The fields pinSupported and
 * initialLoad carry state from view creation and from earlier resumes into that reload.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.protobuf.SharedHelpers
import decoration.WidgetDividerDecoration
import jp.co.weltalin.android.weather.core.app.oldwidget.OldWidgetParam
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.feature.experiment.ExperimentIdSubscriber
import jp.co.weltalin.android.weather.feature.log.LogViewModel
import jp.co.weltalin.android.weather.feature.widget.ui.menu.LinkClickListener
import jp.co.weltalin.android.weather.feature.widget.ui.menu.ScrollRunnable
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentWidgetBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemNewWidgetBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemPlacedWidgetBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemWidgetLinkBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemWidgetMenuLabelBinding
import jp.co.weltalin.android.weather.ui.oldwidget.OldWidgetDesignMap
import kotlinx.coroutines.launch
import viewutil.viewBinding

class OldWidgetFragment : SettingsLayoutFragment(R.layout.fragment_widget) {

    /**
     * Assigned in onViewCreated and read in onResume; the fragment lifecycle runs onViewCreated
     * before onResume, so the reload always finds it set.
     */
    private var binding: FragmentWidgetBinding by viewBinding { }
    /**
     * Stays false unless the pin branch in onViewCreated runs; it is only passed on to the
     * placed-widget logging call.
     */
    private var pinSupported = false

    /**
     * True until the first reload finishes, so the first list shown after creation never triggers
     * a scroll.
     */
    private var initialLoad = true

    private val settingsViewModel by viewModels<SettingsViewModel>()
    private val logViewModel by viewModels<LogViewModel>()

    /**
     * Kept as fields because onResume must update these two adapters, unlike the other adapters,
     * which are built and left alone.
     */
    private var placedWidgetLabelAdapter: LabelAdapter by viewBinding { }
    private var placedWidgetAdapter: PlacedWidgetAdapter by viewBinding { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentWidgetBinding.bind(view)
        val activity = requireActivity()
        binding.list.addItemDecoration(
            WidgetDividerDecoration(
                activity,
                R.drawable.divider_list,
                1,
                4,
                0,
            )
        )

        placedWidgetLabelAdapter =
            LabelAdapter(activity, R.string.settings_menu_widget_change_title)
        placedWidgetAdapter =
            PlacedWidgetAdapter(activity, PlacedWidgetItemClickListener(activity, this))

        val appWidgetManager =
            AppWidgetManager.getInstance(activity.applicationContext)
        // Adapter order here is the on-screen order: placed label, placed widgets, then exactly
        // one of the two branches below.
        val adapters = buildList<RecyclerView.Adapter<*>> {
            add(placedWidgetLabelAdapter)
            add(placedWidgetAdapter)

            // Android reports whether the current launcher accepts pin requests; this picks
            // between the design catalog and the link row.
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                pinSupported = true
                // Not stored in a field, so setVisible is never called on it and it keeps its
                // initial single visible row.
                add(LabelAdapter(activity, R.string.settings_menu_widget_place_title))
                // The design list is read once here; later resumes do not refresh the catalog.
                add(
                    NewWidgetAdapter(
                        activity = activity,
                        items = settingsViewModel.getDesign(),
                        itemClickListener = AreaListCoordinator(this@OldWidgetFragment, activity, appWidgetManager),
                    )
                )
            } else {
                // Fallback when pinning is unsupported: a single row whose click goes to
                // LinkClickListener.
                add(
                    LinkAdapter(
                        activity,
                        LinkClickListener(
                            5,
                            activity,
                            this@OldWidgetFragment,
                        )
                    )
                )
            }
        }
        binding.list.adapter = ConcatAdapter(adapters)

        // Logged once per view creation, whereas the placed-widget logging in onResume repeats on
        // every resume.
        logViewModel.trackScreenView(ExperimentIdSubscriber.WIDGET_LINK_SETTING)
    }

    override fun onResume() {
        super.onResume()

        // Launched in the view's lifecycle scope so the coroutine is cancelled with the view and
        // never touches binding after it is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val placementList = settingsViewModel.loadPlacedWidgets()

            // Must be computed before submitList, while itemCount still reflects the old list.
            // Only sizes are compared: going from 2 to 3 widgets gives true, but swapping one
            // widget for another at the same count gives false.
            val isListChanged = placedWidgetAdapter.itemCount != placementList.size
            // With no placed widgets the header collapses to zero rows instead of labelling an
            // empty section.
            placedWidgetLabelAdapter.setVisible(placementList.isNotEmpty())
            placedWidgetAdapter.submitList(placementList)

            logViewModel.trackPlacedWidgetScreenView(placementList.size, pinSupported)

            // Scroll only when the placed widgets changed after the first load
            if (!initialLoad && isListChanged) {
                binding.root.postDelayed(ScrollRunnable(binding.list, 1), 100)
            }

            // Cleared even when the first load was empty, so any later size change scrolls.
            initialLoad = false
        }
    }

    /**
     * Header adapter holding either one row or none, so it can disappear from the ConcatAdapter
     * without leaving a gap.
     */
    class LabelAdapter(activity: FragmentActivity, @StringRes private val titleResId: Int) : RecyclerView.Adapter<LabelViewHolder>() {
        private val inflater = activity.layoutInflater
        /**
         * Starts visible; only setVisible changes it.
         */
        private var showLabel: Boolean = true

        /**
         * The early return avoids sending a notification when nothing changed. A real change sends
         * an insert or remove at position 0, letting the ConcatAdapter shift the rows that follow;
         * for example, going from hidden to visible changes the count from 0 to 1 and reports one
         * row inserted at 0.
         */
        fun setVisible(visible: Boolean) {
            if (showLabel == visible) {
                return
            }

            showLabel = visible
            if (visible) {
                notifyItemRangeInserted(0, 1)
            } else {
                notifyItemRangeRemoved(0, 1)
            }
        }

        override fun getItemCount() = if (showLabel) 1 else 0

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LabelViewHolder {
            val binding = ItemWidgetMenuLabelBinding.inflate(inflater, parent, false)
            return LabelViewHolder(binding)
        }

        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            holder.binding.titleText.setText(titleResId)
        }
    }

    class LabelViewHolder(val binding: ItemWidgetMenuLabelBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Despite its name, fragment is an activity here; it supplies the inflater, the resources and
     * the theme for the color lookup.
     */
    class PlacedWidgetAdapter(
        private val fragment: FragmentActivity,
        private val itemClickListener: PlacedWidgetItemClickListener,
    ) : ListAdapter<SettingsViewModel.PlacedWidget, PlacedWidgetViewHolder>(
        DiffCallback()
    ) {

        private val inflater = fragment.layoutInflater
        private val resources = fragment.resources

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacedWidgetViewHolder {
            val binding = ItemPlacedWidgetBinding.inflate(inflater, parent, false)
            return PlacedWidgetViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PlacedWidgetViewHolder, position: Int) {
            val placedWidget = getItem(position)
            val binding = holder.binding

            // Rebound on every bind so that a recycled holder clicks through with the widget now
            // at this position.
            binding.root.setOnClickListener {
                itemClickListener(placedWidget)
            }

            binding.area.text = placedWidget.areaName

            placedWidget.widget.let { area ->
                val image = binding.image
                val text = binding.text

                // A widget without a design shows the text view in place of a preview image.
                if (area.design != null) {
                    image.isVisible = true
                    text.isVisible = false

                    // Looks up the design entries for this widget type and takes the one with a
                    // matching design; the non-null assertion throws if the map has no such entry.
                    val design = OldWidgetDesignMap[area.type].find { it.design == area.design }!!
                    image.setImageResource(design.imageResId)

                    // Width is set on every bind because holders are recycled: the 1-day and 2-day
                    // types get fixed widths and every other type wraps its content.
                    image.updateLayoutParams {
                        width = when (area.type) {
                            OldWidgetParam.Type.FORECAST_1DAY -> resources.getDimensionPixelSize(R.dimen.widget_config_width_1day)
                            OldWidgetParam.Type.FORECAST_2DAYS -> resources.getDimensionPixelSize(R.dimen.widget_config_width_2days)
                            else -> ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }

                    // The BLACK and WHITE designs sit on the theme's content background color, and
                    // every other design sits on the sample drawable; both paths overwrite
                    // whatever background a recycled view had.
                    when (area.design) {
                        OldWidgetParam.Design.BLACK, OldWidgetParam.Design.WHITE -> {
                            image.setBackgroundColor(
                                SharedHelpers.getAttrColor(fragment, CommonR.attr.colorBackgroundContent)
                            )
                        }
                        else -> {
                            image.setBackgroundResource(R.drawable.bg_widget_sample)
                        }
                    }
                } else {
                    image.isVisible = false
                    text.isVisible = true
                }
            }
        }
    }

    class PlacedWidgetViewHolder(val binding: ItemPlacedWidgetBinding)
        : RecyclerView.ViewHolder(binding.root)

    class NewWidgetAdapter(
        activity: FragmentActivity,
        private val items: List<SettingsViewModel.Design>,
        private val itemClickListener: AreaListCoordinator,
    ) : RecyclerView.Adapter<NewWidgetViewHolder>() {

        private val inflater = activity.layoutInflater
        private val resources = activity.resources

        /**
         * The list is fixed at construction and nothing calls notify, so the count never changes.
         */
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): NewWidgetViewHolder {
            val binding = ItemNewWidgetBinding.inflate(inflater, parent, false)
            return NewWidgetViewHolder(binding)
        }

        override fun onBindViewHolder(holder: NewWidgetViewHolder, position: Int) {
            val design = items[position]

            holder.binding.let { binding ->
                binding.image.setImageResource(design.imageResId)
                binding.name.setText(design.nameResId)
                binding.variation.setText(design.variationResId)

                binding.root.setOnClickListener {
                    itemClickListener(design)
                }

                // Uses the same width rule as the placed list, so a design's preview has the same
                // size in both sections.
                binding.image.updateLayoutParams {
                    width = when (design.type) {
                        OldWidgetParam.Type.FORECAST_1DAY -> resources.getDimensionPixelSize(R.dimen.widget_config_width_1day)
                        OldWidgetParam.Type.FORECAST_2DAYS -> resources.getDimensionPixelSize(R.dimen.widget_config_width_2days)
                        else -> ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        }
    }

    class NewWidgetViewHolder(val binding: ItemNewWidgetBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Always exactly one row, whose only behavior is its click.
     */
    class LinkAdapter(
        activity: FragmentActivity,
        private val linkClickListener: LinkClickListener,
    ) : RecyclerView.Adapter<LinkViewHolder>() {

        private val inflater = activity.layoutInflater

        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
            val binding = ItemWidgetLinkBinding.inflate(inflater, parent, false)
            return LinkViewHolder(binding)
        }

        override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
            // Set on each bind; the listener takes no argument because the row carries no data.
            holder.binding.root.setOnClickListener {
                linkClickListener.invoke()
            }
        }
    }

    class LinkViewHolder(val binding: ItemWidgetLinkBinding) : RecyclerView.ViewHolder(binding.root)
}
