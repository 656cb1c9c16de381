/*
 * Submits each collected disaster list to the adapter, along with a commit callback that gets the
 * scroll position and item count from before the update.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.weltalin.android.weather.ui.detail.disaster.TopDisasterItem
import jp.co.weltalin.android.weather.ui.detail.disaster.TopDisasterModuleAdapter

// Collector used by OneAreaFragment.setUpTopDisasterModuleAdapter
internal suspend fun TopDisasterListCollector(
    list: List<TopDisasterItem>, fragment: OneAreaFragment, adapter: TopDisasterModuleAdapter,
) {
    val manager = fragment.binding.modules.layoutManager as? LinearLayoutManager
    // Falls back to 0 when the modules list has no LinearLayoutManager.
    val firstVisible = manager?.findFirstVisibleItemPosition() ?: 0
    // Read before submitList, so this is the old list's count.
    val lastPosition = adapter.itemCount
    adapter.submitList(list, TopDisasterCommitCallback(firstVisible, lastPosition, fragment))
}
