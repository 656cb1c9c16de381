/*
 * Suspends while the repository records the area ID from the fragment's arguments as the linked
 * area.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

internal suspend fun LinkAreaFragment.linkService() {
    myAreaRepository.updateLinkedArea(args.areaId)
}
