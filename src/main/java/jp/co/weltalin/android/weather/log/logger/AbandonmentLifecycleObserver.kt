/*
 * Times a screen visit: u stamps the start time, and n logs an abandonment event with the screen
 * name, that start time, the current time and the experiment key.
 */
package jp.co.weltalin.android.weather.log.logger

import androidx.lifecycle.f_2
import androidx.lifecycle.q_2
import jp.co.weltalin.android.weather.feature.experiment.Experiment

class AbandonmentLifecycleObserver(private val logger: AbandonmentLogger, private val screen: String) :
    f_2 {
    /**
     * Stays 0 until u runs, so an n call with no earlier u reports a start of 0.
     */
    private var startTime: Long = 0

    override fun n(owner: q_2) {
        val start = startTime
        val stop = System.currentTimeMillis()
        logger.ult.logEvent(
            "abandonment",
            mapOf(
                "screen" to screen,
                "start" to start.toString(),
                "stop" to stop.toString(),
                "mtestid" to Experiment.experimentKey
            )
        )
    }

    override fun u(owner: q_2) {
        startTime = System.currentTimeMillis()
    }
}
