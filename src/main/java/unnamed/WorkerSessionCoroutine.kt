/*
 * Runs one of three suspending actions picked by label. Label 0 runs a loader block inside a new
 * coroutine scope. Label 1 moves the loader straight to the target: it resets time and fraction,
 * and awaits composition only when the target is neither the current nor the pending state. Any
 * other label runs a session for a SessionWorker and reports success.
 */
package unnamed

import android.content.Context
import androidx.glance.session.SessionWorker
import kotlinx.coroutines.coroutineScope

class WorkerSessionCoroutine(
   private val owner: Any?,
   private val target: Any?,
   private val options: Any?,
   private val label: Byte
) {
   suspend operator fun invoke(): Any? {
      val result: Any?
      when (label.toInt()) {
         0 -> {
            // coroutineScope returns only after every child the block starts has finished.
            coroutineScope(LoaderScopeBlock(owner as LoaderConfig, target, options as LoaderOptions, null, 2))
            result = Unit
         }
         1 -> {
            val loaderOptions = options as LoaderOptions
            val loaderConfig = owner as LoaderConfig
            loaderConfig.cancelAnimations()
            val targetHolder = loaderConfig.targetState
            loaderConfig.seekTimeNanos = Long.MIN_VALUE
            loaderConfig.setFraction(0.0f)
            // -4 snaps to the current state, -5 to the target state, -3 to a new state
            val fraction = if (target == loaderConfig.currentState.value) {
               -4.0f
            } else if (target == targetHolder.value) {
               -5.0f
            } else {
               -3.0f
            }
            loaderOptions.updateTarget(target)
            loaderOptions.setPlayTimeNanos(0L)
            // Updated only after the fraction is chosen; doing it earlier would make the second
            // check always match and never yield -3.
            targetHolder.value = target
            loaderConfig.setFraction(0.0f)
            loaderConfig.setCurrentState(target)
            loaderOptions.resetAnimationFraction(fraction)
            // Only a target that matches neither state waits for composition before
            // onTransitionEnd runs.
            if (fraction == -3.0f) {
               loaderConfig.awaitComposition()
            }
            loaderOptions.onTransitionEnd()
            result = Unit
         }
         else -> {
            val host = owner as SessionHost
            val worker = target as SessionWorker
            val appContext: Context = worker.a
            // Success is returned only after runSession completes without throwing; an exception
            // propagates instead of producing a result.
            SessionRunner.runSession(host, appContext, options as CacheEntry3, worker.i, WorkerSessionCallback(worker))
            result = WorkerResults.success()
         }
      }

      return result
   }
}
