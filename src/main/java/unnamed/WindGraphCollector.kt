/*
 * Suspending event handler whose branch is fixed at construction by caseIndex. It forwards either
 * an enabled flag or the current item list into the sheet.
 */
package unnamed

class WindGraphCollector(
    private val windSheet: RadarConfigurationFragment,
    private val caseIndex: Byte,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        val windSheet = windSheet

        when (caseIndex.toInt()) {
            0 -> {
                val onEvent = event as Boolean
                windSheet.sharedViewModel.enabled = onEvent
            }
            else -> {
                // The incoming event is ignored here; the list comes from awaiting the mapped
                // store flow.
                val items = awaitValue(MappedFlow(windSheet.viewModel().store.itemsFlow, 4)) as List<*>
                windSheet.itemAdapter.setItems(items)
            }
        }
    }
}
