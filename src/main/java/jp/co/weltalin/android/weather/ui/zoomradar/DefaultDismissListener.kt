/*
 * A do-nothing callback for places that require a dismiss action.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

internal val DefaultDismissListener: () -> Unit = {
}
