/*
 * Holds the logging state for a detail screen inside a view model. It has an Ult created for this
 * instance, a UltSender wrapping that Ult, a UltLogger built from two fixed labels and a
 * preference service that is built lazily. The companion defines navigation events once for all
 * instances: five under the f_nav category and two under a_nav.
 */
package jp.co.weltalin.android.weather.log.logger

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import container.AppContainer
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl
import jp.co.weltalin.android.weather.tool.log.ult.Ult
import jp.co.weltalin.android.weather.tool.log.ult.UltEvent
import jp.co.weltalin.android.weather.tool.log.ult.UltLogger
import jp.co.weltalin.android.weather.tool.log.ult.createUlt
import tracking.UltSender

class DetailActivityLogger(application: Application) : AndroidViewModel(application) {

    private val ult: Ult = application.createUlt(this)
    private val ultScreen = UltLogger("detail", "weather")

    /**
     * Built from AppContainer.instance on first access, not when the view model is created.
     */
    private val preference: PreferenceService by lazy {
        PreferenceServiceImpl(AppContainer.instance)
    }

    private var currentScreen = ""

    private val sender = UltSender(ult)

    companion object {
        val menuNavEvent = UltEvent.create("f_nav", "menu")
        val searchNavEvent = UltEvent.create("f_nav", "search")
        val radarNavEvent = UltEvent.create("f_nav", "zmradar")
        val countryNavEvent = UltEvent.create("f_nav", "cntrywth")
        val newsNavEvent = UltEvent.create("f_nav", "news")

        val areaNavEvent = UltEvent.create("a_nav", "area")
        val registNavEvent = UltEvent.create("a_nav", "regist")
    }
}
