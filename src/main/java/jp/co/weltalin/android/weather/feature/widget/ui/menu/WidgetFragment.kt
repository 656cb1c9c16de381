/*
 * Shows the widget settings list as one RecyclerView whose ConcatAdapter joins a placed-widgets
 * header, the placed widgets themselves and then either a header plus four new widget types or a
 * single link row, depending on whether the system supports pin requests. onViewCreated creates
 * the placed-widget adapters with the header hidden. Each onResume loads the placed widget list
 * from the view model, shows the header only when that list has entries, and builds the combined
 * adapter only if none is attached yet. requestPinAppWidget asks Glance to pin a widget of a given
 * type and opens the setup activity through a callback intent once pinning succeeds.
 */
package jp.co.weltalin.android.weather.feature.widget.ui.menu

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.app.PendingIntent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import databinding.NewWidgetBinding
import databinding.PlacedWidgetBinding
import viewutil.viewBindingFragment

import jp.co.weltalin.android.voice.ui.LinkClickDispatcher
import jp.co.weltalin.android.weather.feature.log.WidgetSettingLogger
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.databinding.WrFragmentWidgetBinding
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetClassResolver
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import webbinding.AccountManagementWebBinding
import labelbinding.LabelBinding
import bindingholder.ViewBindingHolder
import clicklistener.NewWidgetItemClickListener
import clicklistener.PlacedWidgetItemClickListener
import resources.ThemeResources
import decoration.WidgetDividerDecoration
import jp.co.weltalin.android.weather.feature.widget.ui.menu.BaseWidgetMenuFragment
import jp.co.weltalin.android.weather.feature.widget.ui.menu.PlacedWidgetActionListener
import jp.co.weltalin.android.weather.feature.widget.ui.menu.WidgetTypeSelectListener
import jp.co.weltalin.android.weather.feature.widget.ui.menu.LinkClickListener
import jp.co.weltalin.android.weather.feature.widget.ui.menu.PlacedWidgetDiffCallback
import jp.co.weltalin.android.weather.feature.widget.ui.menu.ScrollRunnable
import jp.co.weltalin.android.weather.feature.widget.ui.menu.WidgetFragmentViewModel
import jp.co.weltalin.android.weather.feature.widget.ui.menu.WidgetFragmentViewModel.WidgetTypeItem
import jp.co.weltalin.android.weather.feature.widget.ui.menu.WidgetFragmentViewModel.PlacedWidget

class WidgetFragment : BaseWidgetMenuFragment(R.layout.wr_fragment_widget) {

    /**
     * このフラグメントで使うViewBinding
     */
    private var binding: WrFragmentWidgetBinding by viewBindingFragment()

    /**
     * 配置済みウィジェットラベルAdapter
     */
    private var placedWidgetLabelAdapter: LabelAdapter by viewBindingFragment()

    /**
     * 配置済みウィジェットAdapter
     */
    private var placedWidgetAdapter: PlacedWidgetAdapter by viewBindingFragment()

    private val viewModel: WidgetFragmentViewModel by viewModels()

    private val loggerViewModel: WidgetSettingLogger by viewModels()

    /**
     * Becomes true only while the combined adapter is being built and pin requests are supported;
     * it keeps that value on later resumes and is sent with every view log.
     */
    private var pinRequestSupported = false

    lateinit var cachedBinding: ViewBindingHolder

    /**
     * Holds the coroutine from the latest onResume so the next resume can cancel it first; it
     * starts as an empty Job so the first cancel has something to act on.
     */
    private var resumeJob: Job = Job()

    /**
     * Lazy because requireContext only succeeds once the fragment is attached.
     */
    private val appWidgetManager by lazy { GlanceAppWidgetManager(requireContext()) }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        val recyclerView = binding.list
        // Cancelling the previous load stops an older result from being submitted after a newer
        // one.
        resumeJob.cancel()
        // Runs in the view lifecycle scope, so the load is cancelled with the view and the binding
        // reads after await happen only while the view exists.
        resumeJob = viewLifecycleOwner.lifecycleScope.launch {
            val list = viewModel.makePlacedWidgetList().await()
            // Measured before submitList, against the list currently shown; for example 2 shown
            // and 3 loaded gives true.
            val hadDiffOfItemCount = placedWidgetAdapter.itemCount != list.size
            // The header disappears when no widget is placed, and its setter tells the
            // RecyclerView about the row change.
            placedWidgetLabelAdapter.isVisible = list.isNotEmpty()
            placedWidgetAdapter.submitList(list)

            // The adapter is null only on the first resume after the view is created, so the
            // section layout and pin check are done once per view and later resumes only refresh
            // the placed list.
            if (binding.list.adapter == null) {
                binding.list.adapter = ConcatAdapter(buildList<RecyclerView.Adapter<out RecyclerView.ViewHolder>> {
                    add(placedWidgetLabelAdapter)
                    add(placedWidgetAdapter)
                    if (AppWidgetManager.getInstance(activity.applicationContext).isRequestPinAppWidgetSupported) {
                        pinRequestSupported = true
                        val labelAdapter = LabelAdapter(activity, R.string.wr_settings_menu_widget_place_title)
                        add(labelAdapter)
                        val newWidgetTypeItems = listOf(
                            WidgetTypeItem(WidgetType.FORECAST, R.drawable.wr_img_widget_select_forecast, R.string.wr_widget_label_forecast),
                            WidgetTypeItem(WidgetType.RADAR, R.drawable.wr_img_widget_select_radar, R.string.wr_widget_label_radar),
                            WidgetTypeItem(WidgetType.GRAPH, R.drawable.wr_img_widget_select_graph, R.string.wr_widget_label_graph),
                            WidgetTypeItem(WidgetType.LIVE, R.drawable.wr_img_widget_select_live, R.string.wr_widget_label_live)
                        )
                        val newWidgetAdapter = NewWidgetAdapter(activity, newWidgetTypeItems, WidgetTypeSelectListener(this@WidgetFragment, activity))
                        add(newWidgetAdapter)
                    } else {
                        // When the system cannot pin widgets, a single link row replaces the
                        // header and the new widget types.
                        val linkAdapter = LinkAdapter(activity, LinkClickListener(0, this@WidgetFragment, activity))
                        add(linkAdapter)
                    }
                })
            } else if (hadDiffOfItemCount) {
                // Only on later resumes whose placed count changed, a ScrollRunnable for position
                // 0 is posted 100 ms later rather than run at once.
                recyclerView.postDelayed(ScrollRunnable(recyclerView, 0), 100)
            }

            // Logged after every load with the placed count and the pin support flag.
            loggerViewModel.sendViewLog(list.size, pinRequestSupported)
        }
    }

    /**
     * Runs in the fragment's own lifecycleScope rather than the view's, and the receiver class
     * comes from WidgetClassResolver for the given type. Request code 0 with FLAG_UPDATE_CURRENT
     * makes repeated requests reuse one PendingIntent and update its intent. From Android S on, a
     * mutability flag is required, and FLAG_MUTABLE lets the system add extras to the intent when
     * it sends the callback.
     */
    internal fun requestPinAppWidget(type: WidgetType, context: Context) {
        lifecycleScope.launch {
            appWidgetManager.requestPinGlanceAppWidget(
                receiver = WidgetClassResolver.resolveClass(type),
                successCallback = PendingIntent.getActivity(
                    context,
                    /*requestCode = */0,
                    Intent(context, WidgetSetupActivity::class.java).setAction("jp.co.weltalin.android.weather.action.APPWIDGET_CONFIGURE_FROM_MENU"),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
    }

    /**
     * Adapters are created here for each new view, with the header hidden until onResume finds
     * placed widgets, so the first resume can attach them into a fresh ConcatAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = WrFragmentWidgetBinding.bind(view)

        val activity = requireActivity()
        // The local copy avoids reading the delegated property again below.
        val binding = binding
        binding.list.addItemDecoration(WidgetDividerDecoration(activity, R.drawable.wr_divider_widget_list, 1, 4, 0))

        placedWidgetLabelAdapter = LabelAdapter(activity, R.string.wr_settings_menu_widget_change_title)
        placedWidgetLabelAdapter.isVisible = false
        placedWidgetAdapter = PlacedWidgetAdapter(activity, PlacedWidgetActionListener(this, activity))
        loggerViewModel.logMtestId()
    }

    /**
     * Supplies at most one row, a title from titleRes, so a section header can be shown or hidden
     * inside the ConcatAdapter.
     */
    class LabelAdapter(
        activity: Activity,
        @StringRes private val titleRes: Int
    ) : RecyclerView.Adapter<LabelViewHolder>() {

        private val inflater = activity.layoutInflater
        var isVisible: Boolean = true
            set(value) {
                // Notifies only on a real change, so setting the same value twice sends no extra
                // insert or remove; for example true to false removes row 0 once and a second
                // false does nothing.
                if (field != value) {
                    field = value
                    if (value) {
                        notifyItemInserted(0)
                    } else {
                        notifyItemRemoved(0)
                    }
                }
            }

        /**
         * The count follows isVisible, which keeps it consistent with the notifications sent by
         * the setter.
         */
        override fun getItemCount() = if (isVisible) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LabelViewHolder(LabelBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            holder.binding.label.setText(titleRes)
        }
    }

    class LabelViewHolder(val binding: LabelBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shows the placed widgets as submitted by onResume, with changes between lists worked out by
     * PlacedWidgetDiffCallback.
     */
    class PlacedWidgetAdapter(
        private val activity: FragmentActivity,
        val listener: PlacedWidgetActionListener
    ) : ListAdapter<PlacedWidget, PlacedWidgetViewHolder>(PlacedWidgetDiffCallback()) {

        private val inflater = activity.layoutInflater

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacedWidgetViewHolder {
            val binding = PlacedWidgetBinding.inflate(inflater, parent, false)
            return PlacedWidgetViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PlacedWidgetViewHolder, position: Int) {
            val item = getItem(position)
            with(holder.binding) {
                // A new click listener is made on each bind so it holds this holder and the
                // current item.
                root.setOnClickListener(PlacedWidgetItemClickListener(this@PlacedWidgetAdapter, 1, holder, item))

                val areaId = item.area.id
                val areaNameText = area
                // An empty area id shows the unselected text. Otherwise the name is the themed
                // current-area string when the id is "current" and the area's own name in all
                // other cases.
                if (areaId.isNotEmpty()) {
                    val areaName = when {
                        areaId == "current" -> ThemeResources.getString(activity, R.string.wr_widget_current_area)
                        else -> item.area.name
                    }
                    val stringResId = item.stationNameRes
                    // A null stationNameRes gives null here, which falls back to the plain area
                    // name below.
                    val stationNameText = stringResId?.let { activity.getString(it) }
                    when {
                        // With a station name the row uses the live-area format with both names;
                        // for example area "A" and station "B" become that format filled with A
                        // and B.
                        stationNameText.isNullOrEmpty() -> areaNameText.text = areaName
                        else -> areaNameText.text = activity.getString(R.string.wr_widget_live_area_item, areaName, stationNameText)
                    }
                } else {
                    areaNameText.setText(R.string.wr_widget_area_unselected)
                }

                image.apply {
                    // Made visible on every bind, since holders are reused between rows.
                    isVisible = true
                    setImageResource(item.imageRes)
                }
            }
        }
    }

    class PlacedWidgetViewHolder(val binding: PlacedWidgetBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Always supplies exactly one row, used in place of the new-widget section when pinning is not
     * supported.
     */
    class LinkAdapter(activity: Activity, val listener: LinkClickListener) : RecyclerView.Adapter<LinkViewHolder>() {

        private val inflater = activity.layoutInflater

        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LinkViewHolder(AccountManagementWebBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
            holder.binding.root.setOnClickListener(LinkClickDispatcher(this, 4))
        }
    }

    class LinkViewHolder(val binding: AccountManagementWebBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shows one row per entry in a fixed list of widget types, and positions index that list
     * directly, so the list must not change after creation.
     */
    class NewWidgetAdapter(
        activity: Activity,
        private val types: List<WidgetTypeItem>,
        val listener: WidgetTypeSelectListener
    ) : RecyclerView.Adapter<NewWidgetViewHolder>() {

        private val inflater = activity.layoutInflater

        override fun getItemCount() = types.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            NewWidgetViewHolder(NewWidgetBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: NewWidgetViewHolder, position: Int) {
            val item = types[position]
            with(holder.binding) {
                image.setImageResource(item.drawable)
                name.setText(item.name)
                // Rebuilt on each bind so the listener holds this holder and the item at its
                // current position.
                holder.binding.root.setOnClickListener(
                    NewWidgetItemClickListener(this@NewWidgetAdapter, 1, holder, item)
                )
            }
        }
    }

    class NewWidgetViewHolder(val binding: NewWidgetBinding) : RecyclerView.ViewHolder(binding.root)

}
