/*
 * Produces a flow of VisibilityState values for a view and all its descendants, walking depth
 * first so each child's states are emitted before the parent's own. invokeSuspend is a resumable
 * state machine: stateLabel 0 starts a scan, 1 continues the child loop, 2 resumes after the view
 * capture, 3 after emitting the state and 4 after sending the event, while the fields hold the
 * locals that must survive each suspension. Each child gets a new scanner that shares clipBounds,
 * the timestamp and env and is collected on UiDispatcher.dispatcher. After a view's state is
 * emitted, it is also wrapped in a VisibilityEvent and sent on env.events.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import java.util.UUID

// Walks a view tree, emitting the visibility state of every view tagged as tracked.
class ViewTreeVisibilityScanner(
    val rootView: View,
    val clipBounds: Rect,
    val config: Timestamp,
    val env: EventSender,
    completion: Continuation<Unit>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * The value given to invoke becomes collector, the FlowCollector the scan emits into;
     * stateLabel starts at 0, so the first invokeSuspend begins a fresh scan.
     */
    override fun create(value: Any?, completion: Continuation<Unit>?): Continuation<Unit> {
        val result = ViewTreeVisibilityScanner(rootView, clipBounds, config, env, completion)
        result.collector = value
        return result
    }

    override fun invoke(corOneFlowCollector: Any?, continuation: Any?): Any? {
        return (create(corOneFlowCollector as FlowCollector, continuation as Continuation<Unit>?) as ViewTreeVisibilityScanner)
            .invokeSuspend(Unit)
    }

    // Fields used by invokeSuspend per-coroutine state
    var visibilityState: Any? = null
    var visibleRect: Rect? = null
    var rectInfo: Any? = null
    var scope: ContentDetails? = null
    var anchorInfo: Timestamp? = null
    var resultValue: CustomThreshold? = null
    /**
     * childIndex and childCount are saved before each child's emitAll, so label 1 can resume the
     * loop at childIndex + 1.
     */
    var childIndex: Int = 0
    var childCount: Int = 0
    var stateLabel: Byte = 0
    /**
     * collector holds the FlowCollector through labels 0 to 2 but the current view at label 3.
     * visibilityState holds the view at labels 1 and 2 and the view rectangle at 3, so each resume
     * branch casts by label.
     */
    var collector: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        val label = stateLabel.toInt()
        var timestamp = config
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var state: VisibilityState
        var parentClippedRect: Rect
        var viewRect: Rect
        var view: View

        // Label 3 resumes after the state emit and restores only what the event step needs.
        if (label == 3) {
            state = rectInfo as VisibilityState
            parentClippedRect = visibleRect as Rect
            viewRect = visibilityState as Rect
            view = collector as View
            CoroutineUtils.throwOnFailure(result)
        } else if (label == 4) {
            // The event has already been sent, so the scan is complete.
            CoroutineUtils.throwOnFailure(result)
            return Unit
        } else if (label != 0 && label != 1 && label != 2) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
            var details: ContentDetails
            var threshold: CustomThreshold?
            val flowCollector: FlowCollector
            val captured: Any?
            if (label == 2) {
                threshold = resultValue
                timestamp = anchorInfo as Timestamp
                details = scope as ContentDetails
                parentClippedRect = rectInfo as Rect
                viewRect = visibleRect as Rect
                view = visibilityState as View
                flowCollector = collector as FlowCollector
                CoroutineUtils.throwOnFailure(result)
                captured = result
            } else {
                var count = 0
                var index = 0
                var scanChildren = true
                // Resuming the child loop: with childCount 3 and childIndex 1, the loop continues
                // at index 2.
                if (label == 1) {
                    count = childCount
                    val previousIndex = childIndex
                    view = visibilityState as View
                    flowCollector = collector as FlowCollector
                    CoroutineUtils.throwOnFailure(result)
                    index = previousIndex + 1
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    flowCollector = collector as FlowCollector
                    view = rootView
                    // A view that is not a ViewGroup has no children, so the loop is skipped and
                    // only its own state is considered.
                    if (view !is ViewGroup) {
                        scanChildren = false
                    } else {
                        count = view.childCount
                        index = 0
                    }
                }

                // Emit every child's scan before this view's own state
                if (scanChildren) {
                    while (index < count) {
                        val child = (view as ViewGroup).getChildAt(index)
                        // A null child is skipped without suspending.
                        if (child != null) {
                            val scanner = ViewTreeVisibilityScanner(child, clipBounds, timestamp, env, null)
                            // The child scanner is wrapped in BlockFlow(scanner, 7) and emitted
                            // into this scan's own collector, so all descendants feed one flow.
                            val flow = CoroutineUtils.flowOn(BlockFlow(scanner, 7), UiDispatcher.dispatcher)
                            collector = flowCollector
                            visibilityState = view
                            childIndex = index
                            childCount = count
                            stateLabel = 1
                            if (FlowUtils.emitAll(flowCollector, flow, this) === coroutineSuspended) {
                                return coroutineSuspended
                            }
                        }
                        index++
                    }
                }

                // Skip invisible views (VISIBLE tag not set or false)
                val isVisible = view.getTag(R.id.tag_key_visible) as? Boolean
                if (isVisible != true) return Unit

                viewRect = ViewVisibility.visibleRect(view)
                // An empty visible rectangle ends this view's scan with no state, though its
                // children have already been emitted.
                if (viewRect.isEmpty) return Unit

                // Calculate parent-clipped rect
                val parentRect = ViewVisibility.parentRect(view)
                // With no parent rectangle, or no overlap with it, the result is an empty Rect,
                // and the intersect below then returns false.
                parentClippedRect = parentRect?.let { parent ->
                    val r = ViewVisibility.visibleRect(view)
                    if (r.intersect(parent)) r else Rect()
                } ?: Rect()

                // intersect also shrinks parentClippedRect in place to the part inside clipBounds,
                // so the rectangle used afterwards is clipped by both the parent and clipBounds.
                if (parentClippedRect.intersect(clipBounds).not()) return Unit

                // The last two arguments measure the clipped top and bottom from the view's top;
                // for example, a view at top 100 clipped to 150..400 gives 50 and 300.
                details = ContentDetails(
                    parentClippedRect,
                    viewRect,
                    parentClippedRect.top - viewRect.top,
                    parentClippedRect.bottom - viewRect.top,
                )

                // Extract custom threshold if set
                threshold = view.getTag(R.id.tag_custom_threshold) as? CustomThreshold

                collector = flowCollector
                visibilityState = view
                visibleRect = viewRect
                rectInfo = parentClippedRect
                scope = details
                anchorInfo = timestamp
                resultValue = threshold
                stateLabel = 2
                // Every local is saved into fields before capture, because a suspension here
                // resumes at label 2, which reads them back.
                captured = ViewVisibility.capture(view, this)
                if (captured === coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            val capture = captured as ViewCapture
            val auid = env.auid as UUID

            // Each exemption tag defaults to false when it is missing or not a Boolean.
            val exemptMinimum = view.getTag(R.id.tag_exempt_minimum_threshold) as? Boolean ?: false
            val exemptMinimumDuration = view.getTag(R.id.tag_exempt_minimum_duration) as? Boolean ?: false
            val exemptPixel = view.getTag(R.id.tag_exempt_pixel_size) as? Boolean ?: false
            val exemptGlobal = view.getTag(R.id.tag_exempt_global_threshold) as? Boolean ?: false

            // Build state
            val visibleStartTimestamp = if (details.visibleHeight > 0f) timestamp else null
            // Both timestamps equal the scan timestamp when set; for example, a visibleHeight of
            // 30 keeps visibleStartTimestamp but leaves enhancedTimestamp null, and 50 or more
            // keeps both.
            val enhancedTimestamp = if (details.visibleHeight >= 50f) timestamp else null
            state = VisibilityState(
                timestamp,
                threshold,
                capture,
                auid,
                visibleStartTimestamp,
                0L,
                details,
                enhancedTimestamp,
                exemptMinimum,
                exemptMinimumDuration,
                exemptPixel,
                exemptGlobal,
            )

            // Only the values the event step needs are kept across the emit, and the others are
            // cleared.
            collector = view
            visibilityState = viewRect
            visibleRect = parentClippedRect
            rectInfo = state
            scope = null
            anchorInfo = null
            resultValue = null
            stateLabel = 3
            if (flowCollector.emit(state, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }

        // Dispatch the completed state
        val events = env.events as EventChannel
        // The event carries the view, both rectangles and the state just emitted.
        val event = VisibilityEvent(view, parentClippedRect, viewRect, state)
        collector = null
        visibilityState = null
        visibleRect = null
        rectInfo = null
        stateLabel = 4
        // A return that does not suspend ends the scan with Unit; after a suspension, label 4
        // finishes it on resume.
        if (events.emit(event, this) !== coroutineSuspended) {
            return Unit
        }
        return coroutineSuspended
    }
}
