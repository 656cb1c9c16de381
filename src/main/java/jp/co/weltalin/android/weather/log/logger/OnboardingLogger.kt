package jp.co.weltalin.android.weather.log.logger

import analytics.EventLoggerFactory
import analytics.LinkEvent
import android.content.Context

/** The log of the first-run tutorial, sent to the logging SDK. */
class OnboardingLogger(context: Context) {
    private val client = EventLoggerFactory.create(context, this)

    /** The tutorial ended on the main screen, from its take-over page: the tutorial's finish event. */
    fun logFinish() = client.logEvents(mapOf("conttype" to "tutorial", "pagetype" to "take_over"), LinkEvent.create("tutorial", "finish"))
}
