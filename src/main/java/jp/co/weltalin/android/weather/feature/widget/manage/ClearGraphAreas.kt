/*
 * Suspending action, run with a GraphPreferencesEditor as receiver, that clears its preferences.
 */
package jp.co.weltalin.android.weather.feature.widget.manage

import jp.co.weltalin.android.weather.feature.widget.impl.graph.GraphPreferencesEditor

internal val clearGraphAreas: suspend GraphPreferencesEditor.() -> Unit = {
    preferences.clear()
}
