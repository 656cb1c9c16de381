/*
 * Logs a boot event for an app launch that carries a push type. It first waits up to three seconds
 * for the experiment subscription, then reads the experiment key and sends the event.
 */
package jp.co.weltalin.android.weather.log.logger

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.weather.feature.experiment.Experiment
import jp.co.weltalin.android.weather.tool.log.ult.Ult
import jp.co.weltalin.android.weather.tool.log.ult.createUlt

class PushEventLogger(context: Context) {

    private val ult: Ult = context.applicationContext.createUlt(this)

    @SuppressLint("CheckResult")
    fun boot(intent: Intent, jisCode: String?) {
        // An intent without the push type extra produces no event at all.
        val type = intent.getStringExtra("EXTRA_KEY_ULT_PUSH_TYPE") ?: return
        Experiment.subscribedEventSingle()
            .timeout(3, TimeUnit.SECONDS)
            .observeOn(vc.a_2.c)
            // Logs also when waiting fails or times out
            .subscribe { _, _ ->
                val data = mutableMapOf<String, String>()
                data["s_type"] = type
                if (jisCode != null) {
                    data["s_loc"] = jisCode
                }
                // The push type is always sent and the area code only when given; the experiment
                // key is left out when it is empty.
                Experiment.experimentKey.takeIf { it.isNotEmpty() }?.let {
                    data["mtestid"] = it
                }

                ult.logEvent("boot", data)
            }
    }
}
