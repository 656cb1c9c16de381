/*
 * Runs one of three suspend bodies against a RadarAppHelper, chosen by kind. Kind 0 gets a
 * directory on cache.ioContext through StorageDirSuspend, deletes it recursively and recreates it
 * empty. Kind 1 awaits cache.clear and returns true unless an ordinary exception occurred. Any
 * other kind awaits cache.prepare. The started flag lets a later invokeSuspend call, made with the
 * resumed value, skip the first step and go on from the suspension point.
 */
package unnamed

import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CacheSetupContinuation(
        val cache: RadarAppHelper,
        completion: Continuation3?,
        val kind: Byte,
) : SuspendLambdaBase(2, completion), Function2<CoroutineScope2, Continuation3, Any?> {
    /**
     * False until the first suspending call has been issued; when true, result holds that call's
     * value rather than marking a fresh start.
     */
    var started = false

    override fun create(value: Any?, completion: Continuation3): Continuation3 {
        val cache = this.cache
        // Kinds 0 and 1 map to themselves and every other value becomes 2, which invokeSuspend
        // handles like any non-0, non-1 kind.
        return when (kind.toInt()) {
            0 -> CacheSetupContinuation(cache, completion, 0)
            1 -> CacheSetupContinuation(cache, completion, 1)
            else -> CacheSetupContinuation(cache, completion, 2)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val dirs: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    dirs = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    started = true
                    // Setting started before the call means that if withContext suspends, the
                    // resumed invocation takes the branch above and reads the directory from
                    // result.
                    dirs = CoroutineBuilders.withContext(cache.ioContext, StorageDirSuspend(cache, null, 1), this)
                    if (dirs === COROUTINE_SUSPENDED) {
                        return dirs
                    }
                }
                val file = dirs as File
                // Deleting and then calling mkdirs leaves an empty directory at the same path; the
                // mkdirs return value is ignored.
                FileUtils.deleteRecursively(file)
                file.mkdirs()
                return Unit
            }
            1 -> {
                // Reports whether clearing finished without an error; cancellation is passed on.
                val outcome: Any = if (started) {
                    try {
                        ResultChecks.throwOnFailure(result)
                        Unit
                    } catch (th: CancellationException) {
                        throw th
                    } catch (th: Exception) {
                        // An exception from clear is kept as a value instead of being thrown, so
                        // the caller receives false rather than a failure.
                        ResultFailure(th)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        started = true
                        if (cache.clear(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    } catch (th: CancellationException) {
                        throw th
                    } catch (th: Exception) {
                        ResultFailure(th)
                    }
                }
                // For example, clear completing normally gives Unit and so true, while clear
                // throwing an IOException gives a ResultFailure and so false.
                return outcome !is ResultFailure
            }
            else -> {
                ResultChecks.throwOnFailure(result)
                if (!started) {
                    started = true
                    if (cache.prepare(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }

    override fun invoke(scope: CoroutineScope2, completion: Continuation3): Any? {
        // The scope argument is not used by create; each invoke starts a fresh copy with started
        // false, so calls never share progress.
        return (create(scope, completion) as CacheSetupContinuation).invokeSuspend(Unit)
    }
}
