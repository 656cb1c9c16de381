/*
 * Callback for a BasePendingResult, with two roles chosen by kind. Kind 0 completes a TaskWrapper
 * from the pending result when the status passes, or fails it with the status turned into an
 * exception. Kind 1 removes the pending result from a MultiRoleWrapper's primary map. Each
 * constructor fixes kind and what callback holds.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ResultCallback {
    public final byte kind;
    public final BasePendingResult pendingResult;
    public final Object callback;

    public ResultCallback(BasePendingResult pendingResult, TaskWrapper taskWrapper) {
        this.kind = 0;
        this.pendingResult = pendingResult;
        this.callback = taskWrapper;
    }

    public final void onResult(Status status) {
        PendingOutcome outcome;
        switch (this.kind) {
            case 0:
                TaskWrapper taskWrapper = (TaskWrapper) this.callback;
                // Taken when status.a is zero or less; any positive value fails the task through
                // ActivityFinder.statusToException.
                if (status.a <= 0) {
                    BasePendingResult basePendingResult = this.pendingResult;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    boolean z = true;
                    // Checks that the result is unconsumed, then waits zero milliseconds on b. If
                    // the wait returns false or the thread is interrupted, c is called with a
                    // Status constant before the result is required to be ready.
                    FlowBuilder.require("Result has already been consumed.", !basePendingResult.g);
                    try {
                        if (!basePendingResult.b.await(0L, timeUnit)) {
                            basePendingResult.c(Status.h);
                        }
                    } catch (InterruptedException unused) {
                        basePendingResult.c(Status.f);
                    }
                    FlowBuilder.require("Result is not ready.", basePendingResult.d());
                    // The checks repeat under the lock on a, so taking e, clearing it and setting
                    // g all happen under one hold of that lock.
                    synchronized (basePendingResult.a) {
                        FlowBuilder.require("Result has already been consumed.", !basePendingResult.g);
                        if (!basePendingResult.d()) {
                            z = false;
                        }
                        FlowBuilder.require("Result is not ready.", z);
                        outcome = basePendingResult.e;
                        basePendingResult.e = null;
                        basePendingResult.g = true;
                    }
                    // The task gets a null result only when d held null; the outcome is only
                    // checked to be non-null and is not passed on.
                    if (basePendingResult.d.getAndSet(null) == null) {
                        FlowBuilder.checkNotNull(outcome);
                        taskWrapper.trySetResult(null);
                    } else {
                        ThrowHelpers.throwClassCast();
                    }
                    return;
                }
                taskWrapper.setException(ActivityFinder.statusToException(status));
                return;
            default:
                ((Map) ((MultiRoleWrapper) this.callback).primary).remove(this.pendingResult);
                return;
        }
    }

    public ResultCallback(MultiRoleWrapper multiRoleWrapper, BasePendingResult basePendingResult) {
        this.kind = 1;
        this.pendingResult = basePendingResult;
        Objects.requireNonNull(multiRoleWrapper);
        this.callback = multiRoleWrapper;
    }
}
