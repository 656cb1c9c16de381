/*
 * Packs many unrelated jobs into one Runnable: the type byte fixed at construction picks a branch
 * of run(), which casts target and payload to whatever that branch needs. Values 0 to 21 each have
 * their own branch, and any other value runs target as a Callable into a TaskHandle. Branches
 * forward responses to ActivityHandler, AttributionHandler and PackageHandler, swap in a new list,
 * drain task queues for several executors, bridge a future or a Task to a continuation or
 * completion handle, and hand a Task to a listener under its lock. payload is mutable because the
 * drain loops keep the current task in it.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.AttributionHandler;
import com.adjust.sdk.AttributionResponseData;
import com.adjust.sdk.EventResponseData;
import com.adjust.sdk.IActivityHandler;
import com.adjust.sdk.PackageHandler;
import com.adjust.sdk.ResponseData;
import com.adjust.sdk.TrackingState;
import com.adjust.sdk.scheduler.SingleThreadCachedScheduler;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run() and of toString(); it never changes after construction, so one
     * instance always does the same job.
     */
    public final byte type;
    /**
     * Not final because branches 8 and 11 overwrite it with the task being run, and branch 11
     * resets it to null between tasks.
     */
    public Object payload;
    /**
     * Object the chosen branch acts on; its real type depends on type, for example OrderedExecutor
     * for 11 and a Callable for the default branch.
     */
    public final Object target;

    /**
     * Argument order here is target, payload, type, unlike the four-argument constructor, which
     * takes type first.
     */
    public TaskRunnable(Object target, Object payload, byte type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    // Runs the given task, then keeps taking queued tasks until the queue is empty or the scheduler says to stop.
    private final void drainQueue() {
        SingleThreadCachedScheduler scheduler = (SingleThreadCachedScheduler) this.target;
        // The runnable handed in as payload runs first, before the queue is looked at and outside
        // the lock.
        SingleThreadCachedScheduler.d(scheduler, (Runnable) this.payload);
        while (true) {
            Runnable runnable;
            synchronized (SingleThreadCachedScheduler.b(scheduler)) {
                // When a(...) reports true the loop ends at once, anything still queued stays
                // there, and c(...) is not called.
                if (SingleThreadCachedScheduler.a(scheduler)) {
                    return;
                }
                if (SingleThreadCachedScheduler.b(scheduler).isEmpty()) {
                    // c(...) runs only when the queue is found empty, still inside the lock, so
                    // the empty check and this call happen as one step for threads locking the
                    // same list.
                    SingleThreadCachedScheduler.c(scheduler);
                    return;
                }
                // Index 0 is read and removed, so queued tasks run in the order they were added.
                runnable = (Runnable) SingleThreadCachedScheduler.b(scheduler).get(0);
                SingleThreadCachedScheduler.b(scheduler).remove(0);
            }
            // Each task runs after the lock is released, so other threads can queue work
            // meanwhile.
            SingleThreadCachedScheduler.d(scheduler, runnable);
        }
    }

    private final void deliverResult() {
        TaskListener taskListener = (TaskListener) this.target;
        // Reading and invoking the callback both happen under the listener's lock; a null callback
        // means nothing is delivered.
        synchronized (taskListener.lock) {
            TaskCompleteListener taskCompleteListener = (TaskCompleteListener) taskListener.callback;
            if (taskCompleteListener != null) {
                taskCompleteListener.onComplete((Task) this.payload);
            }
        }
    }

    private final void deliverFailure() {
        TaskListener taskListener = (TaskListener) this.target;
        synchronized (taskListener.lock) {
            ErrorCallback errorCallback = (ErrorCallback) taskListener.callback;
            if (errorCallback != null) {
                Exception exception = ((Task) this.payload).getException();
                // A failure delivery requires the task to carry an exception; checkNotNull is
                // applied before onError is called.
                FlowBuilder.checkNotNull(exception);
                errorCallback.onError(exception);
            }
        }
    }

    private final void deliverSuccess() {
        TaskListener taskListener = (TaskListener) this.target;
        synchronized (taskListener.lock) {
            SuccessCallback successCallback = (SuccessCallback) taskListener.callback;
            if (successCallback != null) {
                // getResult() is called here, so the success callback receives the task's result
                // value rather than the Task itself.
                successCallback.onSuccess(((Task) this.payload).getResult());
            }
        }
    }

    public void drainTasks() {
        // Set once this worker has claimed the executor by moving its state to 4; later passes of
        // the loop skip the claim.
        boolean hasSetRunning = false;
        // Collects interrupts seen between tasks so the flag can be put back when draining stops.
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((OrderedExecutor) this.target).queue) {
                    // Claiming and polling share one lock hold, so a worker that finds state 4
                    // leaves without touching the queue, and the running worker keeps polling
                    // until the queue is empty.
                    if (!hasSetRunning) {
                        // state 4: a worker is already running
                        if (((OrderedExecutor) this.target).state != 4) {
                            ((OrderedExecutor) this.target).count++;
                            ((OrderedExecutor) this.target).state = 4;
                            hasSetRunning = true;
                        } else {
                            break;
                        }
                    }
                    // The polled task is kept in payload so toString can report what is running.
                    this.payload = (Runnable) ((OrderedExecutor) this.target).queue.poll();
                    // An empty queue sets state 1 before the lock is released, so a later call
                    // finds a state other than 4 and can claim the executor again.
                    if (this.payload == null) {
                        ((OrderedExecutor) this.target).state = 1;
                        break;
                    }
                }
                // Thread.interrupted() clears the flag before each task, so an interrupt left by
                // one task does not reach the next; the OR keeps a record for the finally block.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // Only RuntimeException is logged and swallowed, after which the next task is
                    // taken; an Error leaves the loop and the method.
                    OrderedExecutor.logger.log(Level.SEVERE, "Exception while executing runnable ".concat(String.valueOf(this.payload)), (Throwable) e);
                } finally {
                    // Cleared after every task, whether it threw or not, so toString falls back to
                    // the executor state.
                    this.payload = null;
                }
            }
        } finally {
            // Restores a recorded interrupt even when an Error escapes.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // Types 0, 1 and 2 pass the payload, cast to a different response type each, to a
                // different static ActivityHandler method.
                ActivityHandler.j0((ActivityHandler) this.target, (AttributionResponseData) this.payload);
                return;
            case 1:
                ActivityHandler.q0((ActivityHandler) this.target, (ResponseData) this.payload);
                return;
            case 2:
                ActivityHandler.l0((ActivityHandler) this.target, (EventResponseData) this.payload);
                return;
            case 3:
                ListUpdater listUpdater = (ListUpdater) this.target;
                ListHolder listHolder = listUpdater.holder;
                // Nothing is applied when the holder's generation differs from the one stored in
                // the updater.
                if (listHolder.generation != listUpdater.generation) {
                    return;
                }
                List newList = listUpdater.newList;
                ListCallback listCallback = (ListCallback) this.payload;
                Runnable runnable = listUpdater.onApplied;
                // The list and its unmodifiable view are both replaced before the callback and the
                // listeners are told.
                listHolder.list = newList;
                listHolder.readOnlyList = Collections.unmodifiableList(newList);
                listCallback.onListReady(listHolder.listener);
                listHolder.notifyListeners(runnable);
                return;
            case 4:
                AttributionHandler attributionHandler = (AttributionHandler) this.target;
                // The handler reference can yield null, and then the response is dropped.
                IActivityHandler iActivityHandler = (IActivityHandler) AttributionHandler.a(attributionHandler).get();
                if (iActivityHandler != null) {
                    ResponseData responseData = (ResponseData) this.payload;
                    // An opted-out tracking state takes precedence: the opt-out is reported even
                    // when the response is an AttributionResponseData.
                    if (responseData.trackingState == TrackingState.OPTED_OUT) {
                        iActivityHandler.gotOptOutResponse();
                    } else if (responseData instanceof AttributionResponseData) {
                        AttributionHandler.c(attributionHandler, iActivityHandler, (AttributionResponseData) responseData);
                    }
                }
                return;
            case 5:
                DeepLinkRouter deepLinkRouter = DeepLinkRouter.getInstance();
                int limit = EventSink.limit;
                // The single payload event is sent to the target's sink as a one-element array.
                Event[] protoFields = {(Event) this.payload};
                deepLinkRouter.getClass();
                ((EventSink) this.target).sink.send(protoFields);
                return;
            case 6:
                BackgroundTask backgroundTask = (BackgroundTask) this.target;
                TypedHolder typedHolder = (TypedHolder) this.payload;
                backgroundTask.getClass();
                // compute() runs on the current thread; only its outcome is posted through the
                // ResultExecutor.
                ResultExecutor resultExecutor = (ResultExecutor) backgroundTask.executor;
                try {
                    WorkResult workResult = backgroundTask.compute();
                    // Success is posted as a type 18 DeferredRunnable carrying the holder and the
                    // result.
                    resultExecutor.execute(new DeferredRunnable((byte) 18, typedHolder, workResult, false));
                } catch (ServiceException e2) {
                    // A ServiceException is posted unchanged as a type 7 TaskRunnable, with the
                    // holder as payload and the exception as target, as branch 7 expects.
                    resultExecutor.execute(new TaskRunnable((byte) 7, typedHolder, e2, false));
                } catch (Exception e) {
                    ErrorCode errorCode = ErrorCode.UNKNOWN;
                    // Any other exception becomes a ServiceException with code 5 and a fixed
                    // message, then is wrapped again with ErrorCode.UNKNOWN, keeping code and
                    // message and using the first wrapper as cause.
                    ServiceException serviceException = new ServiceException(5, "原因不明のエラーが発生しました", e);
                    ServiceException serviceException2 = new ServiceException(serviceException.code, serviceException.message, errorCode, serviceException);
                    resultExecutor.execute(new TaskRunnable((byte) 7, typedHolder, serviceException2, false));
                }
                return;
            case 7:
                TypedHolder typedHolder2 = (TypedHolder) this.payload;
                ServiceException serviceException3 = (ServiceException) this.target;
                // Branch 7 posts a StateMessage built from 3, null and the exception to the
                // channel held by the holder's delegate.
                StateChannel stateChannel = (StateChannel) ((WeatherSupport) typedHolder2.delegate).tertiary;
                stateChannel.post(new StateMessage(3, null, serviceException3));
                return;
            case 8: {
                // Counts follow-up tasks taken in this pass; it is never reset, so once it reaches
                // 16 every further task triggers the dispatch check.
                int count = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable th) {
                            // A task's throwable is reported and the loop goes on, so one failing
                            // task does not stop the rest.
                            CoroutineErrorReporter.report(EmptyContext.INSTANCE, th);
                        }
                        Runnable runnableNext = ((DrainQueue) this.target).next();
                        // A null from next() ends the pass normally without touching
                        // RUNNING_WORKERS.
                        if (runnableNext == null) {
                            return;
                        }
                        this.payload = runnableNext;
                        // after 16 tasks in a row, hand the worker back to the executor if it wants it
                        if (++count >= 16) {
                            // With count at 16, payload already holds the 17th task; if the
                            // executor needs a dispatch, this runnable is resubmitted with it and
                            // this pass returns, so the 17th task runs in the new dispatch.
                            DrainQueue drainQueue = (DrainQueue) this.target;
                            if (ExecutorHelper.isDispatchNeeded(drainQueue.executor, drainQueue)) {
                                DrainQueue drainQueue2 = (DrainQueue) this.target;
                                ExecutorHelper.dispatch(drainQueue2.executor, drainQueue2, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Only a throwable from next() or from the dispatch calls reaches here, since
                    // task failures are caught above; the worker count is decremented under the
                    // lock and the throwable rethrown.
                    DrainQueue drainQueue = (DrainQueue) this.target;
                    synchronized (drainQueue.lock) {
                        DrainQueue.RUNNING_WORKERS.decrementAndGet(drainQueue);
                    }
                    throw th;
                }
            }
            case 9:
                PackageHandler.c((PackageHandler) this.target, (ActivityPackage) this.payload);
                return;
            case 10:
                // Only the response's continueIn value is handed to PackageHandler.g.
                PackageHandler.g((PackageHandler) this.target, ((ResponseData) this.payload).continueIn);
                return;
            case 11:
                try {
                    // drainTasks logs a task's RuntimeException itself; an Error is caught here to
                    // set state 1, so the executor is not left at state 4, then rethrown.
                    drainTasks();
                    return;
                } catch (Error e10) {
                    synchronized (((OrderedExecutor) this.target).queue) {
                        ((OrderedExecutor) this.target).state = 1;
                    }
                    throw e10;
                }
            case 12:
                // scheduleNext runs in finally under the executor's lock, so it is reached whether
                // the wrapped runnable returns or throws.
                try {
                    ((Runnable) this.target).run();
                } finally {
                    synchronized (((SerialExecutor2) this.payload).lock) {
                        ((SerialExecutor2) this.payload).scheduleNext();
                    }
                }
                return;
            case 13:
                drainQueue();
                return;
            case 14: {
                ResultFuture resultFuture = (ResultFuture) this.payload;
                Continuation5 continuation = (Continuation5) this.target;
                // A cancelled future is never read; the continuation is cancelled through
                // ApiClient instead.
                if (!resultFuture.isCancelled()) {
                    try {
                        Object value;
                        boolean interrupted = false;
                        try {
                            // wait for the result without giving up on interrupts
                            while (true) {
                                try {
                                    value = resultFuture.get();
                                    break;
                                } catch (InterruptedException e) {
                                    interrupted = true;
                                }
                            }
                        } finally {
                            // Interrupts swallowed while waiting are re-asserted once get() has
                            // returned or thrown.
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                        continuation.resumeWith(value);
                        return;
                    } catch (ExecutionException e3) {
                        // The cause, not the ExecutionException, goes to resumeWith inside a
                        // FailureResult; getClass makes a null cause throw NullPointerException.
                        Throwable cause = e3.getCause();
                        cause.getClass();
                        continuation.resumeWith(new FailureResult(cause));
                        return;
                    }
                }
                ApiClient.cancel(continuation);
                return;
            }
            case 15:
                ConnectionResult connectionResult = (ConnectionResult) this.payload;
                CallbackRegistry callbackRegistry = (CallbackRegistry) this.target;
                ClientManager clientManager = (ClientManager) callbackRegistry.clients;
                com.google.android.gms.common.internal.a client = (com.google.android.gms.common.internal.a) callbackRegistry.functions;
                ClientCallback clientCallback = (ClientCallback) clientManager.callbacks.get((ClientKey) callbackRegistry.nestedCallbacks);
                // With no callback registered under the registry's key, the result is dropped.
                if (clientCallback != null) {
                    // Only when e() is true is the registry marked active and h(...) called;
                    // otherwise the original ConnectionResult goes to the failure callback.
                    if (connectionResult.e()) {
                        callbackRegistry.active = true;
                        // When p() is false, h(...) is called with a null first argument.
                        if (!client.p()) {
                            try {
                                client.h(null, client.p() ? client.x : Collections.EMPTY_SET);
                                return;
                            } catch (SecurityException e4) {
                                // A SecurityException from h(...) is reported as a failure with a
                                // new ConnectionResult of code 10.
                                client.c("Failed to get service from broker.");
                                clientCallback.onConnectionFailed(new ConnectionResult(10, null, null), null);
                                return;
                            }
                        }
                        // When p() is true, h(...) runs only if the registry is active and a
                        // pending Token exists, receiving that token and the stored set.
                        if (!callbackRegistry.active || ((Token) callbackRegistry.pendingResults) == null) {
                            return;
                        }
                        client.h((Token) callbackRegistry.pendingResults, (Set) callbackRegistry.extraResults);
                        return;
                    }
                    clientCallback.onConnectionFailed(connectionResult, null);
                    return;
                }
                return;
            case 16:
                ResultHolder resultHolder = (ResultHolder) this.payload;
                Receiver receiver = (Receiver) this.target;
                IdentityTag identityTag = (IdentityTag) resultHolder.value;
                // Only a non-null tag is forwarded, and the receiver gets the tag's inner value,
                // not the tag.
                if (identityTag != null) {
                    receiver.onValue(identityTag.value);
                    return;
                }
                return;
            case 17:
                Task task = (Task) this.payload;
                TaskCallbackAdapter taskCallbackAdapter = (TaskCallbackAdapter) this.target;
                TaskHandle taskHandle = taskCallbackAdapter.completionSource;
                // A cancelled input task cancels the completion handle without calling the
                // listener.
                if (task.isCanceled()) {
                    taskHandle.cancel();
                    return;
                }
                Object result;
                try {
                    result = taskCallbackAdapter.listener.apply(task);
                } catch (ExecutionWrapper e5) {
                    // An ExecutionWrapper is unwrapped when its cause is an Exception; otherwise
                    // the wrapper itself becomes the failure.
                    if (e5.getCause() instanceof Exception) {
                        taskHandle.fail((Exception) e5.getCause());
                        return;
                    } else {
                        taskHandle.fail(e5);
                        return;
                    }
                } catch (Exception e6) {
                    taskHandle.fail(e6);
                    return;
                }
                // succeed is called outside the try, so an exception from it is not turned into a
                // failure.
                taskHandle.succeed(result);
                return;
            case 18:
                TaskCallbackAdapter taskCallbackAdapter2 = (TaskCallbackAdapter) this.target;
                TaskHandle taskHandle2 = taskCallbackAdapter2.completionSource;
                Task task2;
                try {
                    task2 = (Task) taskCallbackAdapter2.listener.apply((Task) this.payload);
                } catch (ExecutionWrapper e7) {
                    if (e7.getCause() instanceof Exception) {
                        taskHandle2.fail((Exception) e7.getCause());
                        return;
                    } else {
                        taskHandle2.fail(e7);
                        return;
                    }
                } catch (Exception e8) {
                    taskHandle2.fail(e8);
                    return;
                }
                // A listener that returns null fails the handle with a NullPointerException
                // instead of leaving it pending.
                if (task2 == null) {
                    taskHandle2.fail(new NullPointerException("Continuation returned null"));
                    return;
                }
                DispatchExecutor dispatchExecutor = ListenerExecutors.executor;
                // The adapter is registered for success, failure and cancellation of the returned
                // task on the shared listener executor; this branch does not complete the handle
                // itself.
                task2.addOnSuccessListener(dispatchExecutor, taskCallbackAdapter2);
                task2.addOnFailureListener(dispatchExecutor, taskCallbackAdapter2);
                task2.addOnCanceledListener(dispatchExecutor, taskCallbackAdapter2);
                return;
            case 19:
                // Types 19, 20 and 21 hand the task to a completion, failure or success callback,
                // each under the listener's lock.
                deliverResult();
                return;
            case 20:
                deliverFailure();
                return;
            case 21:
                deliverSuccess();
                return;
            default:
                // Any type without its own branch runs the target as a Callable: an Exception
                // fails the handle as it is, and any other throwable is wrapped in
                // RuntimeException first.
                TaskHandle taskHandle3 = (TaskHandle) this.payload;
                try {
                    taskHandle3.succeed(((Callable) this.target).call());
                    return;
                } catch (Exception e9) {
                    taskHandle3.fail(e9);
                    return;
                } catch (Throwable th2) {
                    taskHandle3.fail(new RuntimeException(th2));
                    return;
                }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.type) {
            // Only type 11 has its own text: the running task while payload is set, otherwise the
            // executor's state.
            case 11:
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                return "SequentialExecutorWorker{state=" + WorkerStates.describeState(((OrderedExecutor) this.target).state) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Sets the same fields as the three-argument constructor with type first; the boolean is not
     * stored.
     */
    public TaskRunnable(byte type, Object payload, Object target, boolean z) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    /**
     * payload starts null; drainTasks fills it with each polled task.
     */
    public TaskRunnable(OrderedExecutor executor) {
        this.type = 11;
        this.target = executor;
    }
}
