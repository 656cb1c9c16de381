/*
 * Coroutine body that loads the infeed list for the current location and publishes it to a
 * WeatherViewModel state holder, as a two-step state machine kept in label. It first awaits the
 * location from the deferrer, then loads items for it through updateFilter. It returns
 * COROUTINE_SUSPENDED whenever either call suspends and picks up again on the next invokeSuspend.
 * Variant 0 writes primaryInfeed and sets shouldRefreshRadar on failure; variant 1 writes
 * secondaryInfeed and sets shouldRefreshAlerts.
 */
package unnamed

internal class InfeedListSuspendLambda(
    private val `$receiver`: WeatherViewModel,
    completion: Continuation<*>?,
    val variant: Byte,
) : SuspendLambda(2, completion),
    SuspendFunction2<CoroutineScope2, Continuation<Any>, Any?> {

    /**
     * The value argument is unused; each new instance starts at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return if (variant == 0.toByte()) {
            InfeedListSuspendLambda(`$receiver`, completion, 0)
        } else {
            InfeedListSuspendLambda(`$receiver`, completion, 1)
        }
    }

    override fun invoke(p1: CoroutineScope2, p2: Continuation<Any>): Any? =
        (create(p1, p2) as InfeedListSuspendLambda).invokeSuspend(Unit)

    // 0: not started, 1: waiting for the location, 2: waiting for the infeed list
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val fallback = DefaultValues.EMPTY
        val withoutVideo = InfeedFormat.INFEED_WITHOUT_VIDEO
        val infeed = InfeedFormat.INFEED
        val viewModel = `$receiver`

        if (variant == 0.toByte()) {
            var value = result
            val infeedList: Any?
            if (label == 2) {
                ResultKt.throwOnFailure(value)
                infeedList = (value as Result2).value
            } else {
                ResultKt.throwOnFailure(value)
                // From label 1 this is skipped, and value is the location handed back on
                // resumption.
                if (label == 0) {
                    val deferrer = viewModel.`$deferrer`
                    label = 1
                    value = deferrer.fetchLocation(this)
                    if (value == CoroutineState.COROUTINE_SUSPENDED) {
                        return value
                    }
                }
                // A location that is not a String throws ClassCastException here.
                val location = value as String
                // Example: with shouldRefreshMap true the request asks for INFEED, otherwise
                // INFEED_WITHOUT_VIDEO.
                val mediaType = if (viewModel.shouldRefreshMap) infeed else withoutVideo

                val filter = viewModel.updateFilter
                label = 2
                infeedList = filter.load(location, mediaType, this)
                if (infeedList == CoroutineState.COROUTINE_SUSPENDED) {
                    return infeedList
                }
            }

            // On success the items are built from the current location key, the loaded list and
            // the deferrer's isEnabled flag. On failure the holder gets EMPTY and the radar
            // refresh flag is set.
            if (Result2.exceptionOrNull(infeedList) == null) {
                val loaded = infeedList as List<*>
                val graphType = viewModel.`$deferrer`.isEnabled()

                val list = InfeedItems.build(
                    viewModel.getCurrentLocation().key,
                    loaded,
                    graphType,
                )
                val stateFlow = viewModel.primaryInfeed

                stateFlow.update(list)
            } else {
                viewModel.shouldRefreshRadar = true

                val stateFlow = viewModel.primaryInfeed
                stateFlow.update(fallback)
            }
            return Unit
        } else {
            val stateFlow = viewModel.secondaryInfeed
            val deferrer = viewModel.`$deferrer`
            var value = result
            val list: Any?
            if (label == 2) {
                ResultKt.throwOnFailure(value)
                list = (value as Result2).value
            } else {
                ResultKt.throwOnFailure(value)
                // These are the same steps as variant 0, but the location comes from the deferrer
                // captured above.
                if (label == 0) {
                    label = 1
                    value = deferrer.fetchLocation(this)
                    if (value == CoroutineState.COROUTINE_SUSPENDED) {
                        return value
                    }
                }
                val location = value as String
                val mediaType = if (viewModel.shouldRefreshMap) infeed else withoutVideo

                val filter = viewModel.updateFilter
                label = 2
                list = filter.load(location, mediaType, this)
                if (list == CoroutineState.COROUTINE_SUSPENDED) {
                    return list
                }
            }

            // A failed load leaves secondaryInfeed at EMPTY and sets shouldRefreshAlerts.
            if (Result2.exceptionOrNull(list) == null) {
                val loaded = list as List<*>
                val graphType = deferrer.isEnabled()

                val currentLocation = viewModel.getCurrentLocation()
                val key = currentLocation.key

                val infeedList = InfeedItems.build(key, loaded, graphType)

                stateFlow.update(infeedList)
            } else {
                viewModel.shouldRefreshAlerts = true

                stateFlow.update(fallback)
            }
            return Unit
        }
    }
}
