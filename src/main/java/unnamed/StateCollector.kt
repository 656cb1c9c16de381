/*
 * Suspend callback that reads the view model's selected message type and, through the switch map,
 * calls either showAdIfNeeded(flag) or checkAndShowAd.
 */
package unnamed

class StateCollector(
    val owner: AdSessionContext,
    val flag: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        val viewModel = owner.viewModel as MainViewModel2
        val type: MessageType? = viewModel.getSelectedType()
        // A null type maps to -1, which, like any value other than 1 or 2, calls nothing.
        when (if (type == null) -1 else SwitchMapHolder.switchMap[type.ordinal]) {
            1 -> {
                owner.showAdIfNeeded(flag)
            }
            2 -> {
                owner.checkAndShowAd()
            }
        }
    }
}
