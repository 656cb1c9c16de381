/*
 * Picks a detail-screen suspend action by kind: 0 starts area observation, any other value
 * processes the area sync use case's state, returning Unit.
 */
package unnamed

import jp.co.weltalin.android.weather.ui.detail.DetailActivity

class DetailSyncContinuation(
    val activity: DetailActivity,
    val kind: Byte,
) {
    suspend fun run(): Any = when (kind.toInt()) {
        0 -> {
            activity.getAreaViewModel().observeAreas()
            Unit
        }
        else -> {
            activity.myAreaSyncOnUpdateUseCase.processState()
            Unit
        }
    }
}
