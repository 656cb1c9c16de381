/*
 * Holds the page parameters and the event logger for the widget settings screen, scoped to a view
 * model. On creation it keeps the login flag in the page parameters current from the account's
 * login flow. Once AppContextHolder reports ready, it adds the mtest id if that id is not empty.
 * logSettingMode copies those parameters, adds the step and the mode, and logs them with the
 * finish link event.
 */
package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import analytics.EventLogger
import analytics.EventLoggerFactory
import analytics.LinkEvent
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import report.MtestIdReporter
import tracking.PageParams
import unnamed.AppContextHolder

class WidgetSettingLogger(
    application: Application,
    accountRepository: AccountRepository
) : AndroidViewModel(application) {

    companion object {
        val typeBeEvent = LinkEvent.create(
            "edwidget",
            "type_be"
        )

        val typeNwEvent = LinkEvent.create(
            "edwidget",
            "type_nw"
        )

        val helpWidgetEvent = LinkEvent.create(
            "help",
            "widget"
        )

        val finishEvent = LinkEvent.create(
            "edwidget",
            "finish"
        )
    }

    val analyticsLogger: EventLogger = EventLoggerFactory.create(
        application,
        this
    )

    val settingLogger = PageParams(
        "setting",
        "widget2",
        arrayOf(),
    )

    init {
        accountRepository
            .loggedIn
            .onEach {
                // Runs for each emitted login value until viewModelScope is cancelled, so later
                // login changes overwrite the flag.
                settingLogger.setLogin(it)
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            AppContextHolder.ready.await()

            // An empty mtest id is left out, so the key is present only when an id was received.
            if (AppContextHolder.mtestId.isNotEmpty()) {
                settingLogger.put("mtestid", AppContextHolder.mtestId)
            }
        }
    }

    fun logMtestId() {
        // Unlike the init block, this does not wait on AppContextHolder.ready, so it reports
        // whatever id is held when it is called.
        MtestIdReporter.report("setting-widget", AppContextHolder.mtestId)
    }

    fun logSettingMode(s:String) {
        // Copied so the step and mode entries go only into this event and are not kept in
        // settingLogger's params.
        val logParams = settingLogger.params.toMutableMap()
        logParams.putAll(
            arrayOf(
                "s_step" to "2",
                "s_mode" to s
            )
        )

        analyticsLogger.logEvents(
            logParams,
            finishEvent
        )
    }
}
