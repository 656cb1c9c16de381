package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import jp.co.weltalin.android.weather.ui.tutorial.TutorialContent

/**
 * The contents that A/B tests choose between; one variant each here. It also keeps the
 * experiments SDK's scenarios as the API gave them (a preparing one under its id + "_preparing").
 */
object ExperimentStore {
    /** The tutorial screen's content. */
    @JvmField
    val tutorialContent: @Composable () -> Unit = { TutorialContent() }

    private const val SCENARIOS = "mfn_scenarios"

    private fun key(id: String, status: JobState2) = if (status == JobState2.Preparing) "${id}_preparing" else id

    /** Drops the scenarios kept under the other status (a status change asks for them again). */
    @JvmStatic
    fun prepare(context: Context) {
        val preferences = context.getSharedPreferences(SCENARIOS, Context.MODE_PRIVATE)
        val preparing = MfnConfig.status == JobState2.Preparing
        preferences.edit().apply {
            preferences.all.keys.filter { it.endsWith("_preparing") != preparing }.forEach { remove(it) }
        }.apply()
    }

    @JvmStatic
    fun lookup(context: Context, id: String, status: JobState2): String? =
        context.getSharedPreferences(SCENARIOS, Context.MODE_PRIVATE).getString(key(id, status), null)

    @JvmStatic
    fun save(context: Context, id: String, status: JobState2, value: String) {
        context.getSharedPreferences(SCENARIOS, Context.MODE_PRIVATE).edit().putString(key(id, status), value).apply()
    }

    @JvmStatic
    fun loadPreparing(context: Context): ArrayList<String> =
        ArrayList(context.getSharedPreferences(SCENARIOS, Context.MODE_PRIVATE).all.keys.filter { it.endsWith("_preparing") })
}
