/*
 * Exposes a state built from the account repository's alert flow, with an error handler wrapping a
 * ManageSection. Side effects go through a separate channel.
 */
package unnamed

class ShareViewModel(accountRepository: AlertTagger) : ViewModelBase() {
    @JvmField val state: ChannelSourceFlow
    @JvmField val sideEffects: EventChannel

    init {
        val manageSection = ManageSection(true)
        val alertFlow = accountRepository.createAlertFlow()
        this.state = ValueFactory.toState(ChainedFlowCollector(alertFlow, 4.toByte()), ScopeProvider.scopeOf(this), ErrorHandler2(manageSection))
        this.sideEffects = ChannelFactory.create(-2, 6, null)
    }
}
