package unnamed

/**
 * Blocks run for a [WeugcConfigurationFragment].
 *
 * Handles two operations:
 * - Mode 0: receives a flag and stores it in the fragment's prefetch status
 * - Other modes: loads the area code list from the fragment's view model and passes it to the area select presenter
 */
class PrefetchSettingsCoroutine(
    val owner: WeugcConfigurationFragment,
    val mode: Byte
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (mode.toInt()) {
            // Mode 0: the argument is the new flag
            0 -> {
                // A non-Boolean argument in this mode throws ClassCastException.
                val enabled = value as Boolean
                owner.prefetchStatus.enabled = enabled
            }

            // Other modes: the argument is the coroutine scope and is not used
            else -> {
                // The view model is read each time this runs, so the current state's area codes
                // are used.
                val areaCodes = owner.viewModel().state.areaCodes
                val remoteAreaCodes: List<*> = firstValue(FlowAdapter(areaCodes, 5))

                // The presenter receives the list untyped, as List<*>.
                owner.areaSelectPresenter.update(remoteAreaCodes)
            }
        }
    }
}
