package jp.co.weltalin.android.weather.ui.detail.disaster

import android.content.Intent
import jp.co.weltalin.android.weather.core.common.weather.Alert

/** One row of the top disaster module: a warning, earthquake, typhoon or tsunami notice. */
data class TopDisasterItem(val title: String, val alert: Alert? = null, val intent: Intent? = null)
