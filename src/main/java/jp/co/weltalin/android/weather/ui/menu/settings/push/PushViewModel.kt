package jp.co.weltalin.android.weather.ui.menu.settings.push

import android.content.Context
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.weather.app.push.configuration.PushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations

/** The push conditions page's texts and the kept configurations its rows and dialogs show. */
class PushViewModel(private val context: Context) {

    /** Every push kind's kept configuration, in the page's order. */
    fun configurations(): List<PushConfiguration> = PushConfigurations.run {
        listOf(
            getWeatherConfiguration(), getTimeAndFlagConfiguration(), getTemperatureConfiguration(),
            getWarningConfiguration(), getTyphoonConfiguration(), getTimeConfiguration(), getKafunConfiguration(),
            getHeatstrokeConfiguration(), getReservedConfiguration(), getForecastConfiguration(),
        )
    }

    /** The kept configuration of [config]'s kind. */
    fun getCurrentPushConfig(config: PushConfiguration): PushConfiguration = configurations().first { it.key == config.key }

    /** Comes back to the page of the class [name], drawn again with what is kept now. */
    fun goBackTo(name: String) {
        val manager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        // apart, as the two in one transaction leave the page as it is
        manager.fragments.firstOrNull { it.javaClass.name == name }?.let {
            manager.beginTransaction().detach(it).commitNow()
            manager.beginTransaction().attach(it).commitNow()
        }
    }

    fun Int.formatted(): String = context.getString(this)

    /** A kept time (HHmm) as the page shows it ("8:00"); null when none is set. */
    fun String.formattedArea(): String? = takeIf { it.length == 4 }?.let { "${it.take(2).toInt()}:${it.takeLast(2)}" }
}
