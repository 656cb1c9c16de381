/*
 * Runs one of several coroutine jobs chosen by kind, casting target and extra to the types that
 * branch expects, so a wrong pairing fails at the cast. Kinds 0 to 2 each make one call and
 * return. Any other kind loops, handing a new helper to the context's frame clock on each pass
 * until the scope stops being active.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class CoroutineTask6(
    private val kind: Byte,
    private val value: Float,
    private val target: Any?,
    private val extra: Any?,
) {
    /**
     * Kind 3 matches no explicit branch in run, so this constructor always reaches the frame loop,
     * with the options as extra.
     */
    constructor(options: LoaderOptions) : this(3, 0f, null, options)

    suspend fun run(scope: CoroutineScope2) {
        when (kind) {
            0.toByte() -> {
                val emitter = target as EventEmitter
                val flow = distinctValues(observeSnapshots(SnapshotValueReader(emitter, value)))
                val callback = CallbackCollector(extra as Function1<Any?, Unit>)
                val counter = Cell()
                flow.collect(CountingCollector(counter, callback))
                return
            }

            1.toByte() -> {
                val provider = target as DataProvider
                val element = extra as ContextKeyedElement
                provider.execute(value, element)
                return
            }

            2.toByte() -> {
                val node = target as LazyNode
                val panel = node.animatable as AdjustmentPanel
                val step = extra as SuspendStep
                panel.execute(value, step)
                return
            }

            else -> {
                val scale = scaleFactor(scope.coroutineContext)
                // スコープが有効な間、フレームごとに処理する
                while (scope.isScopeActive()) {
                    val options = extra as LoaderOptions
                    val helper = MapAnimationHelper(options, scale)
                    coroutineContext.getMonotonicFrameClock().execute(helper)
                }
            }
        }
    }
}
