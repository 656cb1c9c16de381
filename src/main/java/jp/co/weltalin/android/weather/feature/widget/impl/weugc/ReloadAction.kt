package jp.co.weltalin.android.weather.feature.widget.impl.weugc

import android.content.Context
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import unnamed.ConfigRequest
import unnamed.SessionParams
import unnamed.WeugcWidgetState
import unnamed.WidgetAction
import unnamed.runPreferencesAction
import unnamed.updateWidgetSizes

class ReloadAction : WidgetAction {

    companion object {
        const val resultCode = 0
        /**
         * Built from a ten-second Duration.
         */
        val delayMillis = 10.toDuration(DurationUnit.SECONDS).f
    }

    override suspend fun reload(context: Context, sessionParams: SessionParams) {
        // Preferences are changed first, so the size update below runs after ConfigRequest.set().
        context.runPreferencesAction(sessionParams) {
            ConfigRequest.set()
        }
        WeugcWidgetState().updateWidgetSizes(context, sessionParams)
    }
}
