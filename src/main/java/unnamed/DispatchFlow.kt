/*
 * Runs the upstream step with the downstream collector wrapped in an adapter chosen by a one-byte
 * mode, so one upstream can be collected through different wrappers. Each execute call builds a
 * new wrapper, so nothing is shared between calls.
 */
package unnamed

class DispatchFlow(
    private val upstream: SuspendStep,
    private val mode: Byte
) : SuspendStep {

    override suspend fun execute(collector: ActionCallback2) {
        val flow = upstream

        // The mode is compared as an Int, so any value outside 0..15, including a negative byte,
        // takes the else branch with EmitFilter(collector, 6). For example, mode 4 becomes
        // KindedCollector(collector, 11).
        when (mode.toInt()) {
            0 -> flow.execute(KindedCollector(collector, 0))
            // Mode 1 is the only mode that uses CoroutineStep2, and each call gets a fresh Cell.
            1 -> flow.execute(
                CoroutineStep2(
                    Cell(),
                    collector,
                    3
                )
            )

            2 -> flow.execute(KindedCollector(collector, 9))
            3 -> flow.execute(KindedCollector(collector, 10))
            4 -> flow.execute(KindedCollector(collector, 11))
            5 -> flow.execute(KindedCollector(collector, 13))
            6 -> flow.execute(KindedCollector(collector, 14))
            7 -> flow.execute(KindedCollector(collector, 15))
            8 -> flow.execute(KindedCollector(collector, 17))
            9 -> flow.execute(KindedCollector(collector, 21))
            10 -> flow.execute(KindedCollector(collector, 22))
            11 -> flow.execute(KindedCollector(collector, 23))
            12 -> flow.execute(KindedCollector(collector, 24))
            13 -> flow.execute(KindedCollector(collector, 28))
            14 -> flow.execute(KindedCollector(collector, 29))
            15 -> flow.execute(EmitFilter(collector, 1))
            else -> flow.execute(EmitFilter(collector, 6))
        }
    }


}
