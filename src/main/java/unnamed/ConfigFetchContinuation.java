/*
 * Runs after the installation ID task and the auth token task finish. If either task failed, it
 * returns a failed task wrapping that cause in NetworkConnectException. Otherwise it fetches
 * synchronously with the ID, the token, the fetch time and the custom signals. A response with a
 * nonzero status goes back directly, while status 0 starts a chain of rollout tasks on the
 * provider's executor and ends with a ResponseHandler on the controller's executor.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ConfigFetchContinuation implements TaskContinuation {
    public final RemoteConfigController fetchHandler;
    public final Task installationIdTask;
    public final Task authTokenTask;
    public final Date fetchTime;
    public final HashMap customSignals;
    public ConfigFetchContinuation(RemoteConfigController fetchHandler, TaskHandle installationIdTask, TaskHandle authTokenTask, Date fetchTime, HashMap customSignals) {
        this.fetchHandler = fetchHandler;
        this.installationIdTask = installationIdTask;
        this.authTokenTask = authTokenTask;
        this.fetchTime = fetchTime;
        this.customSignals = customSignals;
    }
    @Override
    public final Object then(Task task) {
        RemoteConfigController remoteConfigController = this.fetchHandler;
        Date date = this.fetchTime;
        HashMap hashMap = this.customSignals;
        Task idTask = this.installationIdTask;
        // The ID is checked first, so when both tasks failed the error reports the installation
        // ID.
        if (!idTask.isSuccessful()) {
            return Tasks.forException(new NetworkConnectException("Firebase Installations failed to get installation ID for fetch.", (Throwable) idTask.getException()));
        }
        Task tokenTask = this.authTokenTask;
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(new NetworkConnectException("Firebase Installations failed to get installation auth token for fetch.", (Throwable) tokenTask.getException()));
        }
        // Results are read only after both success checks, so getResult is never called on a
        // failed task.
        String str = (String) idTask.getResult();
        String token = ((InstallationToken) tokenTask.getResult()).token;
        try {
            FetchResponse response = remoteConfigController.fetch(str, token, date, hashMap);
            // A nonzero status skips rollout processing and completes with the raw response.
            if (response.status != 0) {
                return Tasks.forResult(response);
            }
            TaskProvider taskProvider = (TaskProvider) remoteConfigController.fetchHandler;
            Rollouts rollouts = response.rollouts;
            Executor executor = taskProvider.executor;

            Task chain = Tasks.call(executor, new ActionCallable(taskProvider, rollouts, (byte) 0));

            // onSuccessTask chaining means a failure in the first rollout step skips the callback
            // and the response handler, and the failure passes through to the returned task.
            chain = chain.onSuccessTask(
                    executor,
                    new RolloutsCallback(taskProvider, rollouts, (byte) 1));

            return chain.onSuccessTask((Executor) remoteConfigController.executor, new ResponseHandler(response, (byte) 7));
        } catch (ApiException2 e) {
            return Tasks.forException(e);
        }
    }
}
