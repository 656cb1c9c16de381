/*
 * Implements FrameClock.withFrame in three ways, chosen by the constructor, which records the mode
 * in kind and stores the matching source and coordinator objects. With a Choreographer (kind 0),
 * the caller suspends until a frame callback fires; the callback is either batched through the
 * UiDispatcher's shared callback or posted directly. With an AwaiterListener (kind 1), it
 * registers a FrameAwaiter with a FrameBroadcaster. With another FrameClock (kind 2), it first
 * waits on a Latch and then delegates. Each suspending path registers a cancellation handler.
 */
package unnamed

import android.view.Choreographer

import kotlinx.coroutines.suspendCancellableCoroutine

class SuspendingDispatchElement : FrameClock {
    val kind: Byte
    val source: Any
    val coordinator: Any

    constructor(delegate: FrameClock) {
        kind = 2
        source = delegate
        coordinator = Latch()
    }

    constructor(choreographer: Choreographer, dispatcher: UiDispatcher) {
        kind = 0
        source = choreographer
        coordinator = dispatcher
    }

    constructor(listener: AwaiterListener) {
        kind = 1
        source = listener
        coordinator = FrameBroadcaster(1)
    }

    /**
     * source and coordinator are cast back according to kind, so they must have the types each
     * constructor stores. Any kind other than 0 or 1 takes the latch path.
     */
    override suspend fun <R> withFrame(onFrame: (Long) -> R): R {
        return when (kind.toInt()) {
            0 -> {
                val dispatcher = coordinator as UiDispatcher
                suspendCancellableCoroutine { continuation ->
                    val callback = FrameRequest(continuation, this, onFrame)
                    if (dispatcher.choreographer == source as Choreographer) {
                        // Same choreographer: queue on the dispatcher's shared frame callback.
                        synchronized(dispatcher.lock) {
                            dispatcher.frameCallbacks.add(callback)
                            // Only the first callback added while no frame is scheduled posts
                            // dispatchFrameCallback, so several waiters in one frame share one
                            // post.
                            if (!dispatcher.frameScheduled) {
                                dispatcher.frameScheduled = true
                                dispatcher.choreographer.postFrameCallback(dispatcher.dispatchFrameCallback)
                            }
                        }
                        continuation.invokeOnCancellation(CancellationCleanup(dispatcher, callback, 3))
                    } else {
                        (source as Choreographer).postFrameCallback(callback)
                        continuation.invokeOnCancellation(CancellationCleanup(this, callback, 4))
                    }
                }
            }
            1 -> suspendCancellableCoroutine { continuation ->
                val broadcaster = coordinator as FrameBroadcaster
                val awaiter = FrameAwaiter()
                awaiter.continuation = continuation
                awaiter.onFrame = onFrame
                val handle = broadcaster.addAwaiter(awaiter, source as AwaiterListener)
                continuation.invokeOnCancellation(HandleDisposer(handle, 6))
            }
            else -> {
                // Wait until the latch is open before delegating.
                val latch = coordinator as Latch
                // The open check runs under latch.lock. When the latch is already open, the call
                // goes straight to the delegate without suspending.
                val isOpen = synchronized(latch.lock) { latch.isOpen }
                if (!isOpen) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        synchronized(latch.lock) {
                            latch.awaiters.add(continuation)
                        }
                        continuation.invokeOnCancellation(CancellationCleanup(latch, continuation, 10))
                    }
                }
                (source as FrameClock).withFrame(onFrame)
            }
        }
    }
}
