/*
 * Suspending action, run with a LiveStateEditor as receiver, that clears its preferences.
 */
package jp.co.weltalin.android.weather.feature.widget.manage

import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveStateEditor

internal val clearLiveAreas: suspend LiveStateEditor.() -> Unit = {
    preferences.clear()
}
