/*
 * Runs one job for the selected-area screen, chosen by kind. Kind 0 runs StatementBlock 25 on the
 * forecast loader's database. Kind 1 fetches areas into queryState. Any other kind saves the
 * selected area as a search history row through EntityInsertBlock, then clears the selection.
 */
package unnamed

import android.widget.Toast

class PageLoadTask(
    private val viewModel: SelectedAreaViewModel,
    private val kind: Byte,
) {

    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val loader = viewModel.forecastLoader
                runDatabaseBlock(loader.dao.database, false, true, StatementBlock(25))
            }
            1 -> {
                val state = viewModel.queryState
                // On failure the list is emptied rather than left stale, and a short toast is
                // shown using text from the context's resources.
                viewModel.fetcher.fetchAreas().fold(
                    onSuccess = { areas -> state.setValue(areas) },
                    onFailure = {
                        state.setValue(emptyList())
                        val context = viewModel.context
                        Toast.makeText(
                            context,
                            context.resources.getText(2131886802),
                            Toast.LENGTH_SHORT,
                        ).show()
                    },
                )
            }
            else -> {
                val area = viewModel.selectedArea
                // With no selected area, nothing is written and the method only clears the
                // selection.
                if (area != null) {
                    val loader = viewModel.forecastLoader
                    val dao = loader.dao
                    val entity = SearchHistoryEntity(
                        id = area.id,
                        timestamp = System.currentTimeMillis(),
                        areaCode = area.jisCode,
                        cityName = area.displayName,
                        name = area.cityName,
                        latitude = area.latitude,
                        longitude = area.longitude,
                        isCurrentLocation = area.isLandmark,
                    )
                    runDatabaseBlock(dao.database, false, true, EntityInsertBlock(dao, entity, 26))
                }
                // The selection is cleared whether or not a row was queued, so a repeated call
                // does not save the same selection again.
                viewModel.selectedArea = null
            }
        }
    }
}
