package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor

/**
 * Executor and helper settings built around the shared default dispatcher.
 *
 * [ioExecutor] runs on the dispatcher limited to `clamp(availableProcessors - 1, 1, 4)` parallel
 * tasks, [computeExecutor] on the dispatcher itself. If a dispatcher is an [ExecutorDispatcher],
 * its underlying [Executor] is reused; otherwise an [ExecutorAdapter] is wrapped.
 */
class DispatcherConfig(prefHolder: PrefHolder) {
    val ioExecutor: Executor
    val dispatcher: CoroutineDispatcher = SharedDispatchers.default
    val computeExecutor: Executor
    val bufferPool: ServiceLocatorProvider
    val errorHandler: ErrorCallback
    val taskQueue: ProviderWrapper
    val throttle: DebugLogger

    init {
        // Clamped to 1..4. For example, 8 cores give min(7, 4) = 4, and 1 core gives max(1, 0) =
        // 1.
        val parallelism = kotlin.math.max(1, kotlin.math.min(Runtime.getRuntime().availableProcessors() - 1, 4))
        // A limited view of the shared dispatcher adds no threads of its own.
        val ioDispatcher = dispatcher.limitedParallelism(parallelism)
        // Reuses the executor when the dispatcher is an ExecutorDispatcher, otherwise wraps it.
        ioExecutor = (ioDispatcher as? ExecutorDispatcher)?.executor ?: ExecutorAdapter(ioDispatcher)
        computeExecutor = (dispatcher as? ExecutorDispatcher)?.executor ?: ExecutorAdapter(dispatcher)
        bufferPool = ServiceLocatorProvider(26)
        // A null callback falls back to DefaultErrorCallback.
        errorHandler = prefHolder.errorCallback ?: DefaultErrorCallback
        taskQueue = ProviderWrapper(10)
        throttle = DebugLogger(14)
    }
}
