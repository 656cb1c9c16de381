/*
 * Builds the widget settings screen: a single RecyclerView shows the widgets already placed on the
 * home screen, then either a list of widget types the user can pin or, when pinning is not
 * supported, a help row. onViewCreated creates one small adapter per section and joins them in a
 * ConcatAdapter, whose order fixes the section order on screen. onResume reloads the placed
 * widgets from WidgetViewModel each time the screen returns, so it relies on onViewCreated having
 * already created the adapters. Taps open the widget configuration screen, ask the launcher to pin
 * a widget, or open the help page, and each action is also reported to SettingsViewModel.
 */
package jp.co.weltalin.android.weather.ui.settings

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import decoration.LabelDecoration
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentWidgetBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemPlacedWidgetBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemWidgetHelpBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemWidgetLabelBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemWidgetTypeBinding
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.ui.settings.WidgetViewModel.WidgetItem
import jp.co.weltalin.android.weather.ui.settings.WidgetViewModel.WidgetTypeItem
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationActivity
import jp.co.weltalin.android.weather.util.extension.autoCleared
import logger.SettingsViewModel
import model.WidgetParam.AreaType
import model.WidgetParam.WidgetType
import provider.WidgetProviders
import theme.colorFromAttr
import jp.co.weltalin.android.weather.ui.settings.ConfigureWidgetAction
import widgetconfig.WidgetParamBuilder

class WidgetFragment : Fragment(R.layout.fragment_widget) {
    private var binding: FragmentWidgetBinding by autoCleared(this)
    private var placedWidgetLabelAdapter: LabelAdapter by autoCleared(this)
    private var placedWidgetAdapter: PlacedWidgetAdapter by autoCleared(this)

    private val widgetViewModel: WidgetViewModel by viewModels()
    private val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * Set only in onViewCreated when the launcher accepts pin requests, then passed with the
     * placed count to onVisibleSteps on every resume.
     */
    private var pinSupported: Boolean = false

    /**
     * Keeps the first onResume from scrolling: the placed adapter starts empty, so loading any
     * non-empty list then would otherwise count as a change.
     */
    private var firstResume = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentWidgetBinding.bind(view)

        val activity = requireActivity()
        binding.list.addItemDecoration(
            LabelDecoration(activity, R.drawable.divider_list, 1, 4, 0)
        )

        placedWidgetLabelAdapter = LabelAdapter(activity, R.string.menu_widget_titlebar_placed)
        // Tapping a placed widget opens the configuration screen with that widget's builder. The
        // index is reported 1-based, so the first row (position 0) is sent as 1.
        placedWidgetAdapter = PlacedWidgetAdapter(activity) { position, builder ->
            val intent = Intent(activity, WidgetConfigurationActivity::class.java)
                .putExtra("EXTRA_WIDGET_PARAM_BUILDER", builder)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay)
            settingsViewModel.onWidgetConfigured(position + 1)
        }
        // Adapters are added in display order: placed label, placed widgets, then the add section
        // or the help row.
        val adapters = mutableListOf<RecyclerView.Adapter<*>>(
            placedWidgetLabelAdapter,
            placedWidgetAdapter,
        )

        val manager = AppWidgetManager.getInstance(activity.applicationContext)
        // The widget types to add are offered only when the launcher can pin widgets; otherwise a
        // single help row takes their place.
        if (manager.isRequestPinAppWidgetSupported) {
            pinSupported = true

            adapters.add(LabelAdapter(activity, R.string.menu_widget_titlebar_add))

            // This list is indexed by position in WidgetTypeAdapter, so its order is the order
            // shown and the 1-based position sent to onPinItemAdded.
            val items = listOf(
                WidgetTypeItem(
                    type = WidgetType.FORECAST_1DAY,
                    imageRes = R.drawable.img_widget_oneday,
                    titleRes = R.string.menu_widget_item_1day,
                    descRes = R.string.menu_widget_desc_data,
                ),
                WidgetTypeItem(
                    type = WidgetType.FORECAST_2DAYS,
                    imageRes = R.drawable.img_widget_twoday,
                    titleRes = R.string.menu_widget_item_2day,
                    descRes = R.string.menu_widget_desc_data,
                ),
                WidgetTypeItem(
                    type = WidgetType.FORECAST_4DAYS,
                    imageRes = R.drawable.img_widget_fourday,
                    titleRes = R.string.menu_widget_item_4day,
                    descRes = R.string.menu_widget_desc_data,
                ),
                WidgetTypeItem(
                    type = WidgetType.RAIN_RADAR,
                    imageRes = R.drawable.img_widget_rainradar,
                    titleRes = R.string.menu_widget_item_radar,
                    descRes = R.string.menu_widget_desc_other,
                ),
                WidgetTypeItem(
                    type = WidgetType.TEMPERATURE_GRAPH,
                    imageRes = R.drawable.img_widget_temperaturegraph,
                    titleRes = R.string.menu_widget_item_temperature,
                    descRes = R.string.menu_widget_desc_other,
                ),
            )
            adapters.add(
                WidgetTypeAdapter(activity, items) { position, widgetType ->
                    val provider = WidgetProviders.component(activity, widgetType)
                    val intent = Intent(activity, WidgetConfigurationActivity::class.java)
                        .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    // From Android 12 a PendingIntent must state its mutability. It is marked
                    // mutable so extras can be filled into the intent when the launcher fires this
                    // callback after pinning.
                    val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    }
                    // With request code 0 and FLAG_UPDATE_CURRENT, each tap reuses the same
                    // PendingIntent slot instead of creating a new one per tap.
                    val pending = PendingIntent.getActivity(activity, 0, intent, flag)
                    // The launcher shows its own confirmation, and the configuration screen is
                    // started through pending only after the user accepts.
                    manager.requestPinAppWidget(provider, null, pending)
                    // Reported 1-based like the placed-widget click: the first type
                    // (FORECAST_1DAY) is sent as 1.
                    settingsViewModel.onPinItemAdded(position + 1)
                }
            )
        } else {
            adapters.add(
                HelpAdapter2(activity) {
                    BrowserActivity.open(
                        activity = activity,
                        url = "https://notice.example/weather/android/help/widget.html"
                    )
                    settingsViewModel.onHelpClicked()
                }
            )
        }

        // Each child adapter receives positions local to itself, so both bindingAdapterPosition
        // values used in the click handlers count from 0 within their own section.
        val concatAdapter = ConcatAdapter(adapters)
        binding.list.adapter = concatAdapter

        // Logged once per view creation, not on each resume.
        settingsViewModel.pageView("setting-widget")
    }

    override fun onResume() {
        super.onResume()

        // Reloaded on every resume so that widgets added, removed or reconfigured elsewhere show
        // up when the user returns.
        val widgets = widgetViewModel.getPlacedWidgetItems()
        // Compared before submitList, while itemCount still holds the old size. For example, 2
        // rows shown and 3 widgets loaded gives true, and the list is scrolled to the top below.
        val labelScroll = placedWidgetAdapter.itemCount != widgets.size
        // The label row is shown only when at least one widget is placed, so an empty section has
        // no heading.
        placedWidgetLabelAdapter.updateVisible(widgets.isNotEmpty())
        placedWidgetAdapter.submitList(widgets)

        settingsViewModel.onVisibleSteps(widgets.size, pinSupported)

        if (!firstResume && labelScroll) {
            // 配置済みウィジェットの数が変わったときは少し待ってから先頭へスクロールする
            val list = binding.list
            binding.root.postDelayed({ list.scrollToPosition(0) }, 100L)
        }
        firstResume = false
    }

    /**
     * Section header with zero or one row: one while visible and none while hidden. It always
     * shows the same string.
     */
    class LabelAdapter(
        activity: FragmentActivity,
        @StringRes private val textResId: Int,
    ) : RecyclerView.Adapter<LabelViewHolder>() {
        private val layoutInflater = activity.layoutInflater
        /**
         * Starts visible, so an empty first load triggers one removal notice through
         * updateVisible.
         */
        private var visible: Boolean = true

        /**
         * Notifies only on a real change, and inserts or removes position 0 to match the count
         * moving between 1 and 0. This lets ConcatAdapter shift the sections below it correctly.
         */
        fun updateVisible(visible: Boolean) {
            if (this.visible != visible) {
                this.visible = visible
                if (visible) {
                    notifyItemInserted(0)
                } else {
                    notifyItemRemoved(0)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
            return layoutInflater.inflate(R.layout.item_widget_label, parent, false)
                .let(ItemWidgetLabelBinding::bind)
                .let(::LabelViewHolder)
        }

        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            holder.binding.text.setText(textResId)
        }

        override fun getItemCount(): Int {
            return if (visible) 1 else 0
        }
    }

    class LabelViewHolder(
        val binding: ItemWidgetLabelBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows for placed widgets. ListAdapter diffs each submitted list against the previous one with
     * PlacedWidgetDiff.
     */
    class PlacedWidgetAdapter(
        activity: FragmentActivity,
        private val onItemClick: (Int, WidgetParamBuilder) -> Unit
    ) : ListAdapter<WidgetItem, PlacedWidgetViewHolder>(PlacedWidgetDiff()) {
        /**
         * Kept as Activity because colorFromAttr is called on it to resolve a theme colour.
         */
        private val activity: Activity = activity
        private val resources = activity.resources
        private val layoutInflater = activity.layoutInflater

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacedWidgetViewHolder {
            return layoutInflater.inflate(R.layout.item_placed_widget, parent, false)
                .let(ItemPlacedWidgetBinding::bind)
                .let(::PlacedWidgetViewHolder)
        }

        override fun onBindViewHolder(holder: PlacedWidgetViewHolder, position: Int) {
            val item = getItem(position)

            // The position is read at click time rather than captured at bind time, so it stays
            // correct after rows above are inserted or removed.
            holder.binding.root.setOnClickListener { onItemClick(holder.bindingAdapterPosition, item.builder) }

            val binding = holder.binding
            binding.label.text = item.label

            val builder = item.builder
            val widgetType = builder.type
            val areaType = builder.areaType

            val image = binding.image
            val text = binding.text
            // A widget with no area type gets the text view instead of a preview image.
            if (areaType != null) {
                image.isVisible = true
                text.isVisible = false

                // Both lookups are asserted non-null, so ConfigureWidgetAction.types must hold an
                // entry for every placed widget's type and area type.
                val entry = ConfigureWidgetAction.types[widgetType]!!
                    .firstOrNull { it.area == areaType }!!
                image.setImageResource(entry.imageRes)

                val lp = image.layoutParams
                // The 1-day and 2-day previews get a fixed width from dimension resources, and
                // every other type wraps its image. WidgetTypeAdapter applies the same rule.
                lp.width = when (widgetType) {
                    WidgetType.FORECAST_1DAY -> resources.getDimensionPixelSize(R.dimen.widget_preview_width_1day)
                    WidgetType.FORECAST_2DAYS -> resources.getDimensionPixelSize(R.dimen.widget_preview_width_2days)
                    else -> ViewGroup.LayoutParams.WRAP_CONTENT
                }
                image.layoutParams = lp

                // LOCAL and ISLAND previews sit on a solid theme colour, while every other area
                // type uses a drawable background.
                when (areaType) {
                    AreaType.LOCAL, AreaType.ISLAND ->
                        image.setBackgroundColor(activity.colorFromAttr(R.attr.colorWidgetPreviewBackground))
                    else -> image.setBackgroundResource(R.drawable.ic_widget_preview_bg_prefecture)
                }
            } else {
                // Both views have their visibility set in each branch because recycled holders may
                // still carry the other branch's state.
                image.isVisible = false
                text.isVisible = true
            }
        }
    }

    class PlacedWidgetViewHolder(
        val binding: ItemPlacedWidgetBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class HelpViewHolder(
        val binding: ItemWidgetHelpBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Always exactly one row. Its tap runs the callback given by the fragment.
     */
    class HelpAdapter2(
        activity: FragmentActivity,
        private val onHelpClick: () -> Unit,
    ) : RecyclerView.Adapter<HelpViewHolder>() {
        private val layoutInflater = activity.layoutInflater

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
            return layoutInflater.inflate(R.layout.item_widget_help, parent, false)
                .let(ItemWidgetHelpBinding::bind)
                .let(::HelpViewHolder)
        }

        override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
            holder.binding.root.setOnClickListener { onHelpClick() }
        }

        override fun getItemCount(): Int = 1
    }

    /**
     * One row per entry of widgetTypes. A tap passes the row's local position and its widget type
     * to onAddClick.
     */
    class WidgetTypeAdapter(
        activity: FragmentActivity,
        private val widgetTypes: List<WidgetTypeItem>,
        private val onAddClick: (Int, WidgetType) -> Unit,
    ) : RecyclerView.Adapter<WidgetTypeViewHolder>() {
        private val resources = activity.resources
        private val layoutInflater = activity.layoutInflater

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetTypeViewHolder {
            return layoutInflater.inflate(R.layout.item_widget_type, parent, false)
                .let(ItemWidgetTypeBinding::bind)
                .let(::WidgetTypeViewHolder)
        }

        override fun onBindViewHolder(holder: WidgetTypeViewHolder, position: Int) {
            // position here is local to this adapter, so it indexes widgetTypes directly even
            // though the rows sit below other sections.
            val item = widgetTypes[position]

            val binding = holder.binding
            binding.image.setImageResource(item.imageRes)
            binding.title.setText(item.titleRes)
            binding.desc.setText(item.descRes)
            // Like the placed rows, the position is read when the tap happens rather than when the
            // row is bound.
            binding.root.setOnClickListener { onAddClick(holder.bindingAdapterPosition, item.type) }

            val image = binding.image
            val lp = image.layoutParams
            lp.width = when (item.type) {
                WidgetType.FORECAST_1DAY -> resources.getDimensionPixelSize(R.dimen.widget_preview_width_1day)
                WidgetType.FORECAST_2DAYS -> resources.getDimensionPixelSize(R.dimen.widget_preview_width_2days)
                else -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
            image.layoutParams = lp
        }

        override fun getItemCount(): Int = widgetTypes.size
    }

    class WidgetTypeViewHolder(
        val binding: ItemWidgetTypeBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
