/*
 * Shows the widget design samples for the widget type held in the activity-scoped configuration,
 * saves the tapped design into that configuration and schedules CommonNavigateRunnable 500 ms
 * later. DesignAdapter draws each sample, marks the row equal to the current selection and locks
 * all rows after the first tap by clearing its interactive flag. onResume is the only place that
 * unlocks it again. Logging sends one page view covering positions 1..n on view creation and one
 * design event per tap with a 1-based position.
 */
package jp.co.weltalin.android.weather.ui.widget

import analytics.AnalyticsTracker
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import decoration.WidgetDividerDecoration
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.feature.common.extension.autoCleared
import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant
import jp.co.weltalin.android.weather.feature.log.LogViewModel2
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentWidgetDesignSelectBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemWidgetDesignSampleBinding

class WidgetDesignSelectFragment : BaseFragment(R.layout.fragment_widget_design_select) {

    private val configViewModel: WidgetConfigurationViewModel by activityViewModels()
    private val logViewModel: LogViewModel2 by viewModels()

    private var binding: FragmentWidgetDesignSelectBinding by autoCleared()

    /**
     * Kept so onResume can unlock the list. It is set to null in onDestroyView, so onResume
     * without a view does nothing.
     */
    private var adapter: DesignAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // A locked adapter is unlocked and fully rebound, because click listeners are only
        // attached in onBindViewHolder.
        adapter?.let {
            if (!it.interactive) {
                it.interactive = true
                it.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentWidgetDesignSelectBinding.bind(view)
        with(requireActivity()) {
                    binding.recyclerView.setItemAnimator(null)
                    binding.recyclerView.addItemDecoration(
                        WidgetDividerDecoration(
                            this,
                            R.drawable.divider_widget_design_select,
                        )
                    )
                    val type = configViewModel.widgetConfiguration?.type
                    // With no configured widget type there are no samples to show, so the activity
                    // is closed.
                    if (type == null) {
                        finish()
                    } else {
                        // The !! throws if designSampleMap has no entry for this type.
                        val items = WidgetDesignUtils.designSampleMap.value[type]!!
                        val adapter = DesignAdapter(
                            this,
                            items,
                            configViewModel.widgetConfiguration?.design
                        ) { position, design ->
                            configViewModel.widgetConfiguration?.design = design
                            val navigationController = findNavController()
                            // The 500 ms delay leaves the rebound list, with its check mark on the
                            // new design, on screen before CommonNavigateRunnable runs on the main
                            // thread.
                            Handler(Looper.getMainLooper()).postDelayed(
                                CommonNavigateRunnable(navigationController, this@WidgetDesignSelectFragment),
                                500L
                            )
                            // Positions are logged 1-based, so tapping the first row sends
                            // forDesign(1).
                            logViewModel.logSender.send(LogViewModel2.forDesign(position + 1))
                        }
                        this@WidgetDesignSelectFragment.adapter = adapter
                        binding.recyclerView.adapter = adapter

                        val itemCount = items.count()
                        val isEnabled = logViewModel.repository.isEnabled()
                        val pageState = logViewModel.pageState
                        pageState.update(isEnabled)
                        // toMutableMap makes a copy, so adding s_step = 2 leaves pageState.params
                        // unchanged.
                        val param = pageState.params.toMutableMap().apply {
                            putAll(arrayOf("s_step" to "2"))
                        }
                        // The page view covers every row; with 4 samples this passes range(1..4).
                        logViewModel.logSender.sendPageView(param, *LogViewModel2.range(1..itemCount))
                    }
                }
        AnalyticsTracker.track("setting-widget", ExperimentVariant.B)
    }

    private class DesignAdapter(
        activity: FragmentActivity,
        private val items: List<DesignSample>,
        private var selectedDesign: WidgetParam.Design?,
        private val onDesignSelected: (Int, WidgetParam.Design) -> Unit
    ) : RecyclerView.Adapter<DesignViewHolder>() {

        private val inflater = activity.layoutInflater
        /**
         * Becomes false after a tap and stays false until the fragment's onResume sets it back.
         */
        var interactive = true

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DesignViewHolder {
            return DesignViewHolder(
                ItemWidgetDesignSampleBinding.bind(
                    inflater.inflate(R.layout.item_widget_design_sample, parent, false)
                )
            )
        }

        override fun onBindViewHolder(holder: DesignViewHolder, position: Int) {
            val item = items[position]
            holder.binding.apply {
                image.setImageResource(item.imageRes)
                // Rows are matched by equality with selectedDesign. When it is null, no row is
                // selected and every check mark is hidden.
                root.isSelected = item.design == selectedDesign
                check.isInvisible = item.design != selectedDesign
                if (this@DesignAdapter.interactive) {
                    root.setOnClickListener {
                        // A row keeps its listener until it is rebound, so this guard drops a
                        // second tap that arrives before the rebind.
                        if (!this@DesignAdapter.interactive) return@setOnClickListener
                        this@DesignAdapter.interactive = false
                        // The selection is set before notifyDataSetChanged, so the rebind moves
                        // the check mark and strips the listeners from all rows.
                        selectedDesign = item.design
                        notifyDataSetChanged()
                        onDesignSelected(position, item.design)
                    }
                } else {
                    // Locked rows lose both their listener and clickability, so a tap on them has
                    // no effect.
                    root.setOnClickListener(null)
                    root.isClickable = false
                }
            }
        }
    }

    /**
     * Holds the item binding so onBindViewHolder can reach image, check and root directly.
     */
    private class DesignViewHolder(val binding: ItemWidgetDesignSampleBinding) : RecyclerView.ViewHolder(binding.root)
}
