package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import forecastdomain.Forecast
import repository.AmedasData
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity

/** Kizashi (what users report of the weather around) with its post buttons, and the AMeDAS observation. */
class KizashiAmedasAdapter(private val context: Context) : RecyclerView.Adapter<KizashiAmedasAdapter.ViewHolder>() {

    sealed class Event {
        object Posted : Event()
    }

    var onKizashiClick: (KizashiActivity.Target, WeugcChoiceId) -> Unit = { _, _ -> }
    var onAmedasClick: (Intent) -> Unit = {}
    var onMoreClick: (Intent) -> Unit = {}

    private var weather: Forecast? = null
    private var amedas: AmedasData? = null
    var summary: KizashiModuleResponse? = null
        set(value) { field = value; notifyDataSetChanged() }

    fun submit(weather: Forecast?, amedas: AmedasData?) {
        this.weather = weather
        this.amedas = amedas
        notifyDataSetChanged()
    }

    /** Whether the users' reports show before the observation; the pair's draw (0 or 1) decides. */
    private var reportsFirst = false

    /** The observation and the reports summary shown as a pair, in the order [variant] (0: the observation first, 1: the reports) draws. */
    fun addAmedasEntry(observation: AmedasData, themeSummary: KizashiModuleResponse, variant: Int) {
        amedas = observation
        reportsFirst = variant == 1
        summary = themeSummary
    }

    fun onEvent(event: Event) {
        notifyDataSetChanged()
    }

    class ViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root)

    override fun getItemCount() = if (weather == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.root.removeAllViews()
        holder.root.addView(ModuleViews.row(context).apply {
            id = R.id.kizashi_map_button
            setText(R.string.kizashi_map)
            setOnClickListener { onKizashiClick(KizashiActivity.Target.MAP, WeugcChoiceId.SUNNY) }
        })
        val choices = LinearLayout(context)
        WeugcChoiceId.entries.filter { it != WeugcChoiceId.OTHER }.forEachIndexed { index, choice ->
            choices.addView(ModuleViews.row(context).apply {
                text = context.resources.getStringArray(R.array.kizashi_choices)[index]
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                setOnClickListener { onKizashiClick(KizashiActivity.Target.POST, choice) }
            })
        }
        holder.root.addView(choices)
        val pair = listOfNotNull(summary?.reportsCount?.let { count ->
            val names = context.resources.getStringArray(R.array.kizashi_choices)
            val counts = listOf(count.sunny, count.cloudy, count.rainy, count.snowy)
            ModuleViews.row(context, 14f).apply {
                text = context.getString(R.string.kizashi_summary_format, names.indices.joinToString(" ") { "${names[it]}${counts[it]}" })
            }
        }, amedas?.takeIf { it.temperature != null || it.humidity != null || it.windSpeed != null }?.let { observation ->
            ModuleViews.row(context).apply {
                id = R.id.amedas_observation
                text = context.getString(
                    R.string.amedas_format,
                    observation.temperature?.toString() ?: "-", observation.humidity?.toString() ?: "-", observation.windSpeed?.toString() ?: "-",
                )
            }
        })
        (if (reportsFirst) pair else pair.reversed()).forEach(holder.root::addView)
    }
}
