/*
 * Builds the widget settings screen: a list of widgets already placed on the home screen, followed
 * either by cards for adding new widgets or by a help link. onViewCreated puts a label, the
 * placed-widget list and the add-or-help section, in that order, into one ConcatAdapter. onResume
 * reloads the placed widgets from WidgetFragmentViewModel each time the screen comes back. It then
 * shows or hides the label, submits the list, logs a page view and scrolls to the top when the
 * widget count has changed. Tapping a placed widget opens WidgetConfigurationActivity with that
 * widget's parameters, and tapping a new-widget card asks the launcher to pin that widget type.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import decoration.WidgetDividerDecoration

import jp.co.weltalin.android.weather.app.widget.WidgetUtils
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam.Design
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam.Type
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.feature.common.extension.autoClearedValue
import jp.co.weltalin.android.weather.feature.common.extension.finishActivity
import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant
import jp.co.weltalin.android.weather.feature.log.LogViewModel2
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentWidgetBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemNewWidgetBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemPlacedWidgetBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemWidgetLinkBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemWidgetMenuLabelBinding
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.ui.widget.WidgetConfigurationActivity
import jp.co.weltalin.android.weather.ui.widget.WidgetDesignUtils
import jp.co.weltalin.android.weather.ui.widget.WidgetParamBuilder

import kotlinx.coroutines.launch

import theme.ThemeColors

class WidgetFragment : SettingsBaseFragment(R.layout.fragment_widget) {

    /**
     * Both view models are scoped to this fragment, so they live as long as the fragment, not only
     * as long as its view.
     */
    private val viewModel by viewModels<WidgetFragmentViewModel>()
    private val logViewModel by viewModels<LogViewModel2>()

    // view binding
    private var binding: FragmentWidgetBinding by autoClearedValue()
    /**
     * Both adapters are created in onViewCreated and read in onResume, which the fragment
     * lifecycle always runs after onViewCreated; autoClearedValue ties them to the view's
     * lifetime.
     */
    private var placedWidgetLabelAdapter: LabelAdapter by autoClearedValue()
    private var placedWidgetAdapter: PlacedWidgetAdapter by autoClearedValue()

    /**
     * Set in onViewCreated from AppWidgetManager and only read later, as an argument to the
     * page-view log in onResume.
     */
    private var pinWidgetSupported = false
    /**
     * Stays true until the first onResume coroutine finishes, so the very first display of the
     * list never triggers the scroll-to-top.
     */
    private var firstLoad = true

    /**
     * Runs on first display and again whenever the user returns, for example from the
     * configuration screen or after pinning a widget, so the placed list is always rebuilt from
     * the view model.
     */
    override fun onResume() {
        super.onResume()
        // 配置済みwidgetの一覧をロード
        viewLifecycleOwner.lifecycleScope.launch {
            val placedWidgetList = viewModel.makePlacedWidgetList()
            // Read before submitList, while itemCount still reflects the old list; only the size
            // is compared, so going from 2 widgets to 3 gives true, but swapping one widget for
            // another keeps the count and gives false.
            val placedWidgetsAddedOrRemoved = placedWidgetAdapter.itemCount != placedWidgetList.size
            // ラベルを更新
            placedWidgetLabelAdapter.apply {
                val hasItems = placedWidgetList.isNotEmpty()
                // The label adapter is notified only when its visibility actually changes.
                // hasItems starts as true, so a first load with no widgets goes true to false and
                // removes the single row at 0, and a later load with one widget inserts it back at
                // 0.
                if (this.hasItems != hasItems) {
                    this.hasItems = hasItems
                    if (hasItems) {
                        notifyItemRangeInserted(0, 1)
                    } else {
                        notifyItemRangeRemoved(0, 1)
                    }
                }
            }
            // リストを更新
            placedWidgetAdapter.submitList(placedWidgetList)

            // ログ記録
            logViewModel.logPageView(
                sqvString = "s_step=1",
                placedWidgetList.size,
                pinWidgetSupported
            )
            // The RecyclerView is captured into a local before posting, so the delayed lambda
            // never reads binding; the scroll then runs 100 ms after posting rather than inside
            // this coroutine.
            if (!firstLoad && placedWidgetsAddedOrRemoved) {
                // このフラグメントに戻ってきた場合は一番上にスクロール
                val list = binding.list
                binding.root.postDelayed({
                    list.smoothScrollToPosition(0)
                }, 100)
            }
            // Cleared after the first pass, so every later onResume may scroll when the count
            // changes.
            firstLoad = false
        }
    }

    /**
     * Assembles the adapters once per view; the order of additions to placedWidgetsConcatAdapter
     * is the order the sections appear on screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // view binding
        binding = FragmentWidgetBinding.bind(view)
        // context
        val activity = requireActivity()
        // divider
        binding.list.addItemDecoration(
            WidgetDividerDecoration(activity, R.drawable.divider_list)
        )

        placedWidgetLabelAdapter =
            LabelAdapter(activity, R.string.settings_menu_widget_change_title)

        // position is the row index inside PlacedWidgetAdapter alone, not inside the
        // ConcatAdapter, so the label row above it does not shift it.
        placedWidgetAdapter = PlacedWidgetAdapter(activity) { position, paramBuilder ->
            // start config activity
            activity.startActivity(
                Intent(
                    activity,
                    WidgetConfigurationActivity::class.java,
                ).putExtra(
                    "EXTRA_WIDGET_PARAM_BUILDER",
                    paramBuilder
                )
            )
            // Called right after starting the configuration screen, before the click is logged.
            activity.finishActivity()

            // Logged one-based: the first placed widget is sent as 1.
            logViewModel.logWidgetClick(position + 1)
        }

        // Label, placed widgets, then the add-or-help section; onResume's label notifications rely
        // on the label being the first adapter here.
        val placedWidgetsConcatAdapter = mutableListOf<RecyclerView.Adapter<*>>()
        // 配置済みwidget
        placedWidgetsConcatAdapter.add(placedWidgetLabelAdapter)
        placedWidgetsConcatAdapter.add(placedWidgetAdapter)
        // new widget
        AppWidgetManager
            .getInstance(activity.applicationContext)
            .apply {
                // Pinning needs launcher support; when it is missing, the screen shows only the
                // help link below the placed list and pinWidgetSupported stays false.
                if (isRequestPinAppWidgetSupported) {
                    // ウィジェットの追加がサポートされている
                    pinWidgetSupported = true
                    placedWidgetsConcatAdapter.add(
                        LabelAdapter(
                            activity,
                            R.string.settings_menu_widget_place_title
                        )
                    )
                    // Five fixed cards are shown. The three forecast types share one
                    // design-variation string and the rain radar and temperature graph share
                    // another.
                    placedWidgetsConcatAdapter.add(
                        NewWidgetAdapter(
                            activity,
                            listOf(
                                WidgetFragmentViewModel.NewWidgetEntry(
                                    Type.FORECAST_1DAY,
                                    R.drawable.img_widget_design_1day_white,
                                    R.string.widget_name_1day,
                                    R.string.setting_widget_design_variation_6
                                ),
                                WidgetFragmentViewModel.NewWidgetEntry(
                                    Type.FORECAST_2DAYS,
                                    R.drawable.img_widget_design_2days_white,
                                    R.string.widget_name_2days,
                                    R.string.setting_widget_design_variation_6
                                ),
                                WidgetFragmentViewModel.NewWidgetEntry(
                                    Type.FORECAST_4DAYS,
                                    R.drawable.img_widget_design_4days_white,
                                    R.string.widget_name_4days,
                                    R.string.setting_widget_design_variation_6
                                ),
                                WidgetFragmentViewModel.NewWidgetEntry(
                                    Type.RAIN_RADAR,
                                    R.drawable.img_widget_design_rain_radar_white,
                                    R.string.widget_name_rain_radar,
                                    R.string.setting_widget_design_variation_2
                                ),
                                WidgetFragmentViewModel.NewWidgetEntry(
                                    Type.TEMPERATURE_GRAPH,
                                    R.drawable.img_widget_design_temperature_graph_white,
                                    R.string.widget_name_temperature_graph,
                                    R.string.setting_widget_design_variation_2
                                ),
                            )
                        ) { position, type ->
                            // create component name
                            val receiver = WidgetUtils.getComponentName(activity, type)
                            // create pending intent
                            val pendingIntent = PendingIntent.getActivity(
                                activity,
                                0,
                                Intent(activity, WidgetConfigurationActivity::class.java)
                                    .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE),
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    // From Android S on, a PendingIntent must declare its
                                    // mutability. It is mutable here so the system can add the new
                                    // widget's details when it fires the configuration screen.
                                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one
                                    // PendingIntent for every card.
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                                } else {
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                }
                            )
                            // request to pin widget
                            requestPinAppWidget(receiver, null, pendingIntent)

                            // Logged one-based against the position within the five cards, e.g.
                            // the rain radar card is sent as 4.
                            logViewModel.logWidgetPlaceClick(position + 1)
                        }
                    )
                } else {
                    // ウィジェットの追加がサポートされていない
                    placedWidgetsConcatAdapter.add(
                        LinkAdapter(
                            activity
                        ) {
                            // ヘルプを開く
                            BrowserActivity.open(
                                activity,
                                "https://notice.weather.example/weather/android/help/widget.html"
                            )

                            logViewModel.logHelpLinkClick()
                        }
                    )
                }
            }

        // RecyclerView
        binding.list.adapter = ConcatAdapter(placedWidgetsConcatAdapter)

        // Logged once per view creation, not on every resume like the page view.
        logViewModel.logExperiment(
            "setting-widget",
            ExperimentVariant.CURRENT
        )
    }

    // <editor-fold desc="PlacedWidgetAdapter">
    private class PlacedWidgetAdapter(
        val activity: FragmentActivity,
        private val onSelect: (Int, WidgetParamBuilder) -> Unit
    ) : ListAdapter<WidgetFragmentViewModel.PlacedWidgetEntry, PlacedWidgetViewHolder>(
        PlacedWidgetDiffCallback()
    ) {

        private val inflater: LayoutInflater = activity.layoutInflater
        private val resources = activity.resources

        /**
         * The click listener is rebound on every bind, capturing this entry, while the position is
         * read at click time so it reflects any later list changes.
         */
        override fun onBindViewHolder(vh: PlacedWidgetViewHolder, position: Int) {
            val entry = getItem(position)

            vh.binding.root.setOnClickListener {
                onSelect(vh.bindingAdapterPosition, entry.paramBuilder)
            }
            vh.binding.area.text = entry.areaName

            // validate design
            val type = entry.paramBuilder.type
            val design = entry.paramBuilder.design

            validateDesign(vh, type, design)
        }

        /**
         * Chooses between a sample image and a text placeholder for a placed widget. When a design
         * is set, designSampleMap must hold the type and a sample with that exact design, or the
         * !! operators throw.
         */
        private fun validateDesign(vh: PlacedWidgetViewHolder, type: Type, design: Design?) {
            val image = vh.binding.image
            val text = vh.binding.text
            // type, design が設定されている場合
            if (design != null) {
                // Both views of each pair are set explicitly because recycled rows may arrive in
                // the opposite state.
                image.isVisible = true
                text.isGone = true

                // The first sample whose design equals the widget's design supplies the image and,
                // below, the background choice.
                val sampleItem = WidgetDesignUtils.designSampleMap.value[type]!!.firstOrNull { item ->
                    item.design == design
                }!!.also { item ->
                    image.setImageResource(item.imageRes)
                }

                // サイズパラメータを画像に設定する
                image.layoutParams.apply {
                    // Only the 1-day and 2-day types get a fixed width from dimension resources;
                    // every other type wraps its image's own width.
                    width = when (type) {
                        Type.FORECAST_1DAY -> resources.getDimensionPixelSize(
                            R.dimen.widget_config_width_1day
                        )
                        Type.FORECAST_2DAYS -> resources.getDimensionPixelSize(
                            R.dimen.widget_config_width_2days
                        )
                        else -> ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    // Assigning layoutParams back to the view makes it request a new layout;
                    // editing the object in place alone would not.
                    image.layoutParams = this
                }

                // 画像に背景色を設定
                when (sampleItem.design) {
                    // BLACK and WHITE samples sit on the theme's content background color; every
                    // other design uses the bg_widget_sample drawable.
                    Design.BLACK, Design.WHITE -> {
                        image.setBackgroundColor(ThemeColors.resolveColor(activity, CommonR.attr.colorBackgroundContent))
                    }
                    else -> {
                        image.setBackgroundResource(R.drawable.bg_widget_sample)
                    }
                }
            } else {
                // サンプル画像が設定されていない場合
                image.isGone = true
                // Reached when the widget has no design set, so the text placeholder replaces the
                // image.
                text.isVisible = true
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacedWidgetViewHolder {
            return PlacedWidgetViewHolder(
                ItemPlacedWidgetBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    private class PlacedWidgetViewHolder(val binding: ItemPlacedWidgetBinding) :
        RecyclerView.ViewHolder(binding.root)
    // </editor-fold>

    // <editor-fold desc="NewWidgetAdapter">
    private class NewWidgetAdapter(
        activity: FragmentActivity,
        private val list: List<WidgetFragmentViewModel.NewWidgetEntry>,
        private val onSelect: (Int, Type) -> Unit,
    ) : RecyclerView.Adapter<NewWidgetViewHolder>() {

        private val inflater: LayoutInflater = activity.layoutInflater
        private val resources = activity.resources

        /**
         * The list is fixed at construction and never changes, so no diffing or notifications are
         * needed.
         */
        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(vh: NewWidgetViewHolder, position: Int) {
            // entry
            val entry = list[position]
            vh.binding.apply {
                // image
                image.setImageResource(entry.image)
                // name
                name.setText(entry.name)
                // variation
                variation.setText(entry.variation)
                // listener
                root.setOnClickListener {
                    // bindingAdapterPosition is relative to this adapter, so the first card
                    // reports 0 even though labels precede it in the ConcatAdapter.
                    onSelect(vh.bindingAdapterPosition, entry.type)
                }
                // サイズパラメータを画像に設定する
                image.layoutParams.apply {
                    // Same width rule as the placed-widget rows, keeping a widget type's sample
                    // the same size in both sections.
                    width = when (entry.type) {
                        Type.FORECAST_1DAY -> resources.getDimensionPixelSize(
                            R.dimen.widget_config_width_1day
                        )
                        Type.FORECAST_2DAYS -> resources.getDimensionPixelSize(
                            R.dimen.widget_config_width_2days
                        )
                        else -> ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    // Reassigned so the view picks up the new width on its next layout pass.
                    image.layoutParams = this
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): NewWidgetViewHolder {
            return NewWidgetViewHolder(
                ItemNewWidgetBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    private class NewWidgetViewHolder(val binding: ItemNewWidgetBinding) :
        RecyclerView.ViewHolder(binding.root)
    // </editor-fold>

    // <editor-fold desc="LabelAdapter">
    private class LabelAdapter(
        activity: FragmentActivity,
        private val titleRes: Int,
    ) : RecyclerView.Adapter<LabelViewHolder>() {

        private val inflater: LayoutInflater = activity.layoutInflater
        // ラベルの表示非表示はここで操作する
        var hasItems = true

        override fun getItemCount(): Int = if (hasItems) 1 else 0

        override fun onBindViewHolder(vh: LabelViewHolder, position: Int) {
            // titleRes is fixed per instance; the two labels differ only in this string.
            vh.binding.label.setText(titleRes)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LabelViewHolder {
            return LabelViewHolder(
                ItemWidgetMenuLabelBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    private class LabelViewHolder(val binding: ItemWidgetMenuLabelBinding) :
        RecyclerView.ViewHolder(binding.root)
    // </editor-fold>

    // <editor-fold desc="LinkAdapter">
    private class LinkAdapter(
        activity: FragmentActivity,
        private val onClick: () -> Unit
    ) : RecyclerView.Adapter<LinkViewHolder>() {

        private val inflater: LayoutInflater = activity.layoutInflater

        /**
         * The help link is always exactly one row; the adapter is only added when pinning is
         * unsupported.
         */
        override fun getItemCount(): Int = 1

        override fun onBindViewHolder(vh: LinkViewHolder, position: Int) {
            // Delegates everything to onClick, which opens the help page in BrowserActivity and
            // logs the click.
            vh.binding.root.setOnClickListener {
                onClick()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LinkViewHolder {
            return LinkViewHolder(
                ItemWidgetLinkBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    private class LinkViewHolder(val binding: ItemWidgetLinkBinding) :
        RecyclerView.ViewHolder(binding.root)
    // </editor-fold>
}
