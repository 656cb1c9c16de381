/*
 * Collects a filter view model's state flow and its event channel, tied to the owner's lifecycle
 * at STARTED. Each collected value goes to an ActionDispatcher writing into sink.
 */
package unnamed

suspend fun collectFilterState(source: FilterViewModel, owner: LifecycleHost, sink: MutableValue) {
    val flow = CommonHelpers.wrapFlow(launchCollect(source.filterState, owner.lifecycle(), LifecycleState.STARTED))
    flow.collect(ActionDispatcher(sink, 16))
}

suspend fun collectFilterEvents(source: FilterViewModel, owner: LifecycleHost, sink: MutableValue) {
    val flow = launchCollect(ChannelFlowSource(source.filterEvents), owner.lifecycle(), LifecycleState.STARTED)
    flow.collect(ActionDispatcher(sink, 17))
}
