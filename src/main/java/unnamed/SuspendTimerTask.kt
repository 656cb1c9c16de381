/*
 * Runs one of three suspending actions, chosen by which constructor built the object. The kind
 * byte steers execute, and the Any-typed fields are cast back to the types that constructor
 * stored. Kind 0 waits for a RainSheetJob, then emits a start and stop event pair into a
 * BrushSpec. Kind 1 waits out the gap between two CacheLock timestamps, then sends a value through
 * a ResultBundle channel. Kind 2 moves an OffsetAnimationState by a pixel offset. The long value
 * is the event payload, the fallback value or the offset, depending on kind.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

// kind 값에 따라 세 가지 일시 중단 작업 중 하나를 실행
class SuspendTimerTask private constructor(
    private val kind: Byte,
    private val value: Long,
    private val startMark: Any?,
    private val subject: Any,
    private val handler: Any
) {

    // BrushSpec / RainSheetJob 액션
    constructor(job: RainSheetJob, l: Long, source: BrushSpec) : this(
        kind = 0,
        value = l,
        startMark = null,
        subject = job,
        handler = source
    )

    // CacheLock / LongTransformer 액션
    constructor(
        start: CacheLock,
        end: CacheLock,
        state: LongTransformer,
        l: Long
    ) : this(
        kind = 1,
        value = l,
        startMark = start,
        subject = end,
        handler = state
    )

    // OffsetAnimationState / OffsetAnimationSpec 액션
    constructor(state: OffsetAnimationState, spec: OffsetAnimationSpec, l: Long) : this(
        kind = 2,
        value = l,
        startMark = null,
        subject = state,
        handler = spec
    )

    suspend fun execute() {
        when (kind.toInt()) {
            0 -> {
                val source = handler as BrushSpec
                val job = subject as RainSheetJob
                // join suspends until the job completes, so both events are emitted only after it
                // has finished.
                job.join()
                val startEvent = TyphoonEvent(value)
                // The stop event wraps the start event, and the two are emitted start first.
                val stopEvent = TyphoonStopEvent(startEvent)
                source.emit(startEvent)
                source.emit(stopEvent)
            }

            1 -> {
                val state = handler as LongTransformer
                val startNanos = (startMark as CacheLock).nanoTime
                val endNanos = (subject as CacheLock).nanoTime

                // When the end mark is later, the task sleeps for the gap and then sends the
                // provider's current value; otherwise it sends the stored value without waiting.
                if (startNanos < endNanos) {
                    // Example: start 1_000_000_000 ns and end 1_250_700_000 ns give 250 ms;
                    // integer division drops the sub-millisecond rest.
                    val millis = (endNanos - startNanos) / 1_000_000L
                    delay(millis)

                    val current = (state.valueProvider.invoke() as Number).toLong()
                    val bundle = state.host.channel as ResultBundle
                    bundle.send(AnimationSpec0(0, current))
                    // lastValue is updated under state.lock only after the send returns.
                    synchronized(state.lock) {
                        state.lastValue = current
                    }
                } else {
                    eb5.D()

                    val fixedValue = value
                    val bundle = state.host.channel as ResultBundle
                    bundle.send(AnimationSpec0(0, fixedValue))
                    synchronized(state.lock) {
                        state.lastValue = fixedValue
                    }
                }
            }

            else -> {
                val state = subject as OffsetAnimationState
                val animatable = state.animatable
                try {
                    val running = animatable.isRunning
                    var spec = handler as OffsetAnimationSpec
                    // While an animation is running, an InterruptibleSpec is kept and any other
                    // spec is replaced by OffsetAnimationDefaults.fallbackSpec.
                    if (running) {
                        spec = if (spec is InterruptibleSpec) spec else OffsetAnimationDefaults.fallbackSpec
                    }
                    // isRunning is read again here. If nothing is running, the animatable first
                    // jumps to the offset and onSnapped runs, so the animation below starts from
                    // there.
                    if (!animatable.isRunning) {
                        animatable.snapTo(PixelOffset(value))
                        state.onSnapped.invoke()
                    }
                    // Example: from idle with value 10, the snap goes to 10 and the target becomes
                    // 20; while running at 35, the target is 45.
                    val target = animatable.value + PixelOffset(value)
                    animatable.animateTo(target, spec, block = OffsetUpdateCallback(state, target))
                    // The progress flags are cleared only when animateTo returns normally; on
                    // cancellation they are left as they were.
                    state.inProgressState.value = false
                    state.inProgress = false
                } catch (e: CancellationException) {
                    // 취소되면 진행 상태를 되돌리지 않고 종료
                }
            }
        }
    }
}
