/*
 * Picks one flow and emits it into a collector, chosen by a label byte and a MessageType, from
 * what the RadarController exposes. Labels 0 to 3 read per-type layer model flows, and label 4
 * emits per-type text. Any other label emits an active-state flow or a fixed false value.
 */
package unnamed

internal class StateMessageCoroutine(
    private val label: Byte,
    private val resourceProvider: RadarController
) {
    // The label selects which flow is emitted for the given message type.
    suspend fun invoke(collector: FlowCollector2, type: MessageType) {
        val controller = resourceProvider
        // Labels 0 and 1 wrap the layer's flow before emitting it: either a PointFlow tagged with
        // the type, or a SwitchingFlow combined with an ActionCallback2.
        if (label.toInt() == 0) {
            val state = controller.getLayerModel(type).statusFlow()
            val pointFlow = PointFlow(state, type, (16).toByte())
            ActivityLifecycleOwnerUtils.emit(collector, pointFlow)
        } else if (label.toInt() == 1) {
            val state = controller.getLayerModel(type).progressFlow()
            val function2 = ActionCallback2(2, null)
            val switchingFlow = SwitchingFlow(function2, state)
            ActivityLifecycleOwnerUtils.emit(collector, switchingFlow)
        } else if (label.toInt() == 2) {
            // Labels 2 and 3 emit the layer model's flow as it is, with no wrapping.
            val state = controller.getLayerModel(type).enabledFlow()
            ActivityLifecycleOwnerUtils.emit(collector, state)
        } else if (label.toInt() == 3) {
            val state = controller.getLayerModel(type).activeFlow()
            ActivityLifecycleOwnerUtils.emit(collector, state)
        } else {
            if (label.toInt() != 4) {
                // Every label other than 0 to 4 ends up here. Only ordinals 0, 7 and 8 have a live
                // active state, so label 9 with ordinal 3 emits a ThrowableResult holding FALSE.
                val suspendingStateFlow: SuspendingStateFlow =
                    when (type.ordinal) {
                        0 -> controller.getPrimaryLayer().activeState
                        7 -> controller.earthquakeModel.value.activeState
                        8 -> controller.warningModel.value.activeState
                        else -> ThrowableResult(java.lang.Boolean.FALSE, (4).toByte())
                    }
                ActivityLifecycleOwnerUtils.emit(collector, suspendingStateFlow)
            } else {
                // As a when expression on the enum, this must cover every MessageType entry. All
                // entries except SIX wrap a fixed string resource from the controller's activity.
                val progress: SuspendingStateFlow = when (type) {
                    MessageType.ZERO -> ThrowableResult(controller.activity.getString(2131887079), (4).toByte())
                    MessageType.ONE -> ThrowableResult(controller.activity.getString(2131887163), (4).toByte())
                    MessageType.TWO -> ThrowableResult(controller.activity.getString(2131887322), (4).toByte())
                    MessageType.THREE -> ThrowableResult(controller.activity.getString(2131887014), (4).toByte())
                    MessageType.FOUR -> ThrowableResult(controller.activity.getString(2131887080), (4).toByte())
                    MessageType.FIVE -> ThrowableResult(controller.activity.getString(2131887088), (4).toByte())
                    MessageType.SIX -> {
                        // SIX turns the layer settings' updates drawable into a value through
                        // BitmapConverter. It then converts that value into a state flow in the
                        // view model's scope, using a string resource.
                        val vm = controller.getRadarViewModel()
                        val imageString = BitmapConverter.fromDrawable(vm.layerSettings.updates)
                        val i = FlowCollectorDispatcher(imageString, (6).toByte())
                        val appContext = ViewModelScopes.scopeOf(vm)
                        val transcode = vm.context.getString(2131887298)
                        CollectionUtils2.toStateFlow(i, appContext, transcode)
                    }
                    MessageType.SEVEN -> ThrowableResult(controller.activity.getString(2131887052), (4).toByte())
                    MessageType.EIGHT -> ThrowableResult(controller.activity.getString(2131887107), (4).toByte())
                }
                ActivityLifecycleOwnerUtils.emit(collector, progress)
            }
        }
    }
}
