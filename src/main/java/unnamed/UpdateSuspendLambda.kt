/*
 * Coroutine body that refreshes one widget, given by widgetId, for one of six receiver types
 * picked by variant. The map receiver (variant 3) refreshes through WidgetRefresher using its
 * widgetState target. The others call their updater's refreshWidget with a per-receiver
 * widgetKind, or with DEFAULT_GRAPH_TYPE for the homescreen receiver. There is one suspension
 * point, guarded by resumed.
 */
package unnamed

internal class UpdateSuspendLambda(
    private val `$receiver`: Any,
    private val `$widgetId`: Int,
    completion: Continuation<*>?,
    val variant: Byte,
) : SuspendLambda(2, completion), SuspendFunction2<CoroutineScope2, Continuation<Any>, Any?> {

    /**
     * The receiver is cast to the type matching variant, so a mismatched pair fails here with
     * ClassCastException. Any variant other than 0 to 4 is treated as 5, the homescreen receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (variant) {
            0.toByte() -> UpdateSuspendLambda(`$receiver` as RadarWidgetReceiver, `$widgetId`, completion, 0)
            1.toByte() -> UpdateSuspendLambda(`$receiver` as TempAndFeelsWidgetReceiver, `$widgetId`, completion, 1)
            2.toByte() -> UpdateSuspendLambda(`$receiver` as HourlyWidgetReceiver, `$widgetId`, completion, 2)
            3.toByte() -> UpdateSuspendLambda(`$receiver` as MapWidgetReceiver, `$widgetId`, completion, 3)
            4.toByte() -> UpdateSuspendLambda(`$receiver` as ForecastWidgetReceiver, `$widgetId`, completion, 4)
            else -> UpdateSuspendLambda(
                `$receiver` as HomescreenWidgetReceiver,
                `$widgetId`,
                completion,
                5,
            )
        } as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope2, p2: Continuation<Any>): Any? =
        (create(p1, p2) as UpdateSuspendLambda).invokeSuspend(Unit)

    private var resumed = false

    override fun invokeSuspend(result: Any?): Any? {
        // This is a resumption after the refresh suspended: only failure is checked before
        // finishing.
        if (resumed) {
            ResultKt.throwOnFailure(result)
            return Unit
        }

        ResultKt.throwOnFailure(result)

        val outcome = when (variant) {
            3.toByte() -> {
                val state = (`$receiver` as MapWidgetReceiver).widgetState
                resumed = true
                WidgetRefresher.refresh(state.target, `$widgetId`, this)
            }

            else -> {
                // Example: variant 1 uses TempAndFeelsWidgetReceiver's updater and its widgetKind;
                // variant 5 falls through both else branches to the homescreen updater and
                // DEFAULT_GRAPH_TYPE.
                val state = when (variant) {
                    0.toByte() -> (`$receiver` as RadarWidgetReceiver).updater
                    1.toByte() -> (`$receiver` as TempAndFeelsWidgetReceiver).updater
                    2.toByte() -> (`$receiver` as HourlyWidgetReceiver).updater
                    4.toByte() -> (`$receiver` as ForecastWidgetReceiver).updater
                    else -> (`$receiver` as HomescreenWidgetReceiver).updater
                }
                val index = when (variant) {
                    0.toByte() -> RadarWidgetReceiver.widgetKind
                    1.toByte() -> TempAndFeelsWidgetReceiver.widgetKind
                    2.toByte() -> HourlyWidgetReceiver.widgetKind
                    4.toByte() -> ForecastWidgetReceiver.widgetKind
                    else -> HomescreenWidgetReceiver.DEFAULT_GRAPH_TYPE
                }
                // Set before refreshWidget so that a suspended call comes back through the early
                // branch.
                resumed = true
                state.refreshWidget(index, `$widgetId`, this)
            }
        }
        if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
            return outcome
        }
        return Unit
    }
}
