package unnamed

import android.app.Activity
import android.view.View
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * mode sets how many arguments block takes and what shape value has. Any mode above 4 treats value
 * as an Activity and block as a ScreenController.
 */
class SuspendCallWrapper(
    private val mode: Int,
    private val block: Any?
) {
    constructor(block: Function<*>, mode: Int) : this(mode, block)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any?, value: Any?) {
        when (mode) {
            // 🔹 Case 0 — transforms one value and emits the result
            0 -> {
                val transform = block as suspend (Any?) -> Any?
                val result = transform(value)
                (receiver as FlowCollector<Any?>).emit(result)
            }

            // 🔹 Case 1 — combines 3 values and emits the result
            1 -> {
                // value needs at least as many elements as block takes. Extra elements are
                // ignored, and too few throw ArrayIndexOutOfBoundsException.
                val args = value as Array<Any?>
                val transform = block as suspend (Any?, Any?, Any?) -> Any?
                val result = transform(args[0], args[1], args[2])
                (receiver as FlowCollector<Any?>).emit(result)
            }

            // 🔹 Case 2 — combines 4 values and emits the result
            2 -> {
                val args = value as Array<Any?>
                val transform = block as suspend (Any?, Any?, Any?, Any?) -> Any?
                val result = transform(args[0], args[1], args[2], args[3])
                (receiver as FlowCollector<Any?>).emit(result)
            }

            // 🔹 Case 3 — combines 5 values and emits the result
            3 -> {
                val args = value as Array<Any?>
                val transform = block as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
                val result = transform(args[0], args[1], args[2], args[3], args[4])
                (receiver as FlowCollector<Any?>).emit(result)
            }

            // 🔹 Case 4 — combines 2 values and emits the result
            4 -> {
                val args = value as Array<Any?>
                val transform = block as suspend (Any?, Any?) -> Any?
                val result = transform(args[0], args[1])
                (receiver as FlowCollector<Any?>).emit(result)
            }

            // 🔹 Case 5 — restarts the controller's job for the activity's content view
            else -> {
                val activity = value as Activity
                val controller = block as ScreenController
                // Cancel, join and launch all happen under the mutex, so concurrent calls start at
                // most one job per controller.
                controller.mutex.withLock {
                    // A controller in state 3 gets no new job.
                    if (controller.state == 3) return@withLock
                    // Wait for the previous job to finish before starting a new one
                    controller.job?.cancelAndJoin()
                    val contentRef = WeakReference(activity.findViewById<View>(android.R.id.content))
                    val params = ContentParams(ScreenController.defaultParams, controller.params)
                    // The job runs in its own scope, not the caller's, so it outlives this call.
                    // controller.job is its only handle.
                    controller.job = CoroutineScope(controller.scopeContext).launch {
                        ContentTask(controller, activity, params, contentRef).invoke(this)
                    }
                }
            }
        }
    }
}
