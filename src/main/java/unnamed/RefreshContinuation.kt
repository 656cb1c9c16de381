/*
 * Runs one of two suspend bodies chosen by kind, resuming through label. Kind 0 runs a SyncTask
 * for a SyncController: it counts attempts, executes the task, reports any error, records success
 * and moves the controller to background mode when the app is in the background. Kind 1 reads a
 * value from a FileSource through its serializer. If opening or reading throws
 * FileNotFoundException, a missing file yields the serializer's default value; otherwise the read
 * is retried once. The saved field carries the controller or the open stream across suspensions.
 */
package unnamed

import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RefreshContinuation : SuspendLambdaBase, Function1<Continuation3, Any?> {
    /**
     * Resume point. For file reads, 0 means not started, 1 means suspended in the first read and 2
     * means suspended in the retry read. For tasks, 0 means start, 1 means suspended in execute
     * and 2 means suspended in switchMode.
     */
    var label: Byte = 0
    /**
     * Set to 0 by the task constructor and to 1 by the file constructor; state holds the matching
     * SyncTask or FileSource.
     */
    val kind: Byte
    val state: Any?

    // Holds the controller while running a task, or the open stream while reading a file.
    var saved: Any? = null

    constructor(owner: SyncController, task: SyncTask, completion: Continuation3?) : super(1, completion) {
        kind = 0
        saved = owner
        state = task
    }

    constructor(source: FileSource, completion: Continuation3?) : super(1, completion) {
        kind = 1
        state = source
    }

    override fun create(completion: Continuation3): Continuation3 {
        val state = this.state
        return when (kind.toInt()) {
            // Each invoke runs a rebuilt instance with label 0 and the same owner and task or
            // source.
            0 -> RefreshContinuation(saved as SyncController, state as SyncTask, completion)
            else -> RefreshContinuation(state as FileSource, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (kind.toInt() != 0) {
            val source = state as FileSource
            val step = label.toInt()

            // A missing file is reported together with the folder it was expected in.
            fun readError(e: Exception): Throwable =
                    if (e is FileNotFoundException) StorageErrors.readFailure(source.file.parent, e) else e

            val retryStream: FileInputStream
            if (step == 2) {
                retryStream = saved as FileInputStream
            } else {
                // Any label other than 0, 1 or 2 means resume was called without invoke.
                if (step != 0 && step != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (step == 0) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    // On step 1 the stream opened before the suspension is taken back from saved.
                    val stream = if (step == 0) FileInputStream(source.file) else saved as FileInputStream
                    val value = try {
                        if (step == 0) {
                            val serializer = source.serializer
                            // Saving the stream and the label before readFrom lets a resumed call
                            // find the open stream and take the step-1 path.
                            saved = stream
                            label = 1
                            val read = serializer.readFrom(stream)
                            if (read === COROUTINE_SUSPENDED) {
                                return read
                            }
                            read
                        } else {
                            ResultChecks.throwOnFailure(result)
                            result
                        }
                    } catch (th: Throwable) {
                        // The stream is closed with th attached, and th is then rethrown.
                        CoreHelpers.closeFinally(stream, th)
                        throw th
                    }
                    CoreHelpers.closeFinally(stream, null)
                    return value
                } catch (e: FileNotFoundException) {
                    // Falls through to a second attempt below.
                }
                val file = source.file
                val serializer = source.serializer
                // A file that is absent after the first failure reads as the serializer's default
                // value instead of raising an error.
                if (!file.exists()) {
                    return serializer.defaultValue()
                }
                // The file existed at the check; if opening still fails, readError attaches the
                // folder when the failure is FileNotFoundException.
                retryStream = try {
                    FileInputStream(source.file)
                } catch (e: Exception) {
                    throw readError(e)
                }
            }
            val value = try {
                if (step == 2) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    val serializer = source.serializer
                    saved = retryStream
                    label = 2
                    val read = serializer.readFrom(retryStream)
                    if (read === COROUTINE_SUSPENDED) {
                        return read
                    }
                    read
                }
            } catch (th: Throwable) {
                // Exceptions from the read or the close pass through readError. Throwables that
                // are not Exceptions escape this inner catch unchanged.
                try {
                    CoreHelpers.closeFinally(retryStream, th)
                    throw th
                } catch (e: Exception) {
                    throw readError(e)
                }
            }
            try {
                CoreHelpers.closeFinally(retryStream, null)
            } catch (e: Exception) {
                throw readError(e)
            }
            return value
        } else {
            val task = state as SyncTask
            val owner = saved as SyncController
            val dispatchers = owner.events
            val output: Any? = when (label.toInt()) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    // With maxAttempts 3, the fourth increment returns 4, which is greater than 3,
                    // so AttemptLimitReached is dispatched and the task is not executed.
                    val i = owner.attempts.increment(task)
                    if (i > owner.maxAttempts) {
                        dispatchers.dispatch(AttemptLimitReached(i, owner, task))
                        return Unit
                    }
                    // Every throwable from execute, cancellation included, is captured as a
                    // ResultFailure rather than thrown.
                    try {
                        val executor = owner.executor
                        label = 1
                        if (executor.execute(task, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    } catch (th: Throwable) {
                        ResultFailure(th)
                    }
                }
                // After resuming from execute, a failure carried in result is rethrown by
                // throwOnFailure and captured the same way.
                1 -> try {
                    ResultChecks.throwOnFailure(result)
                    Unit
                } catch (th: Throwable) {
                    ResultFailure(th)
                }
                2 -> {
                    ResultChecks.throwOnFailure(result)
                    return Unit
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // An error captured in output is passed to owner.onError before the event is recorded.
            val a2 = Result2.exceptionOrNull(output)
            if (a2 != null) {
                owner.onError(a2)
            }
            if (output !is ResultFailure) {
                // The EventEntry is recorded only when the run did not end in a ResultFailure.
                dispatchers.record(EventEntry(task, 3))
            }
            // This check runs after every completed attempt. Label 2 makes a resumed switchMode
            // call return Unit directly.
            if (owner.appState.value == AppState.BACKGROUND) {
                dispatchers.record(SimpleEvent(7))
                label = 2
                if (owner.switchMode(RunMode.BACKGROUND, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return Unit
        }
    }

    override fun invoke(completion: Continuation3): Any? {
        return (create(completion) as RefreshContinuation).invokeSuspend(Unit)
    }
}
