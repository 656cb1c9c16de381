/*
 * Returns true when the wind data is missing or any Unit is given.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import entity.WindData

private object WindViewModelFailToLoadMapLiveData {

    operator fun invoke(data: WindData?, unit: Unit?): Boolean {
        return data == null || unit != null
    }
}
