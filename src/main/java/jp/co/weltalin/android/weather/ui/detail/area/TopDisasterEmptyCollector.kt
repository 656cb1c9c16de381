/*
 * Emits whether the collected disaster list is empty into the activity view model's
 * locationPermissionFlow.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.disaster.TopDisasterItem

// Collector used by OneAreaFragment.setUpTopDisasterModuleAdapter
internal suspend fun TopDisasterEmptyCollector(list: List<TopDisasterItem>, fragment: OneAreaFragment) {
    fragment.activityViewModel.locationPermissionFlow.tryEmit(list.isEmpty())
}
