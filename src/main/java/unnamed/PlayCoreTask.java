/*
 * Runs one of two background actions for Play Core, chosen by kind. Kind 0 asks the bound update
 * service for update info for a package, and any remote failure completes the task with an
 * exception. Kind 1 registers a completion with a ServiceConnectionManager and starts connecting,
 * passing along another PlayCoreTask.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

public final class PlayCoreTask extends RemoteTask {
    public final byte kind;
    public final Object owner;
    public final Object argument;
    public final TaskWrapper taskCompletion;

    public PlayCoreTask(UpdateServiceClient client, TaskWrapper task, String argument, TaskWrapper completion) {
        super(task);
        this.kind = 0;
        this.owner = client;
        this.argument = argument;
        this.taskCompletion = completion;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                TaskWrapper completion = this.taskCompletion;
                UpdateServiceClient client = (UpdateServiceClient) this.owner;
                String argument = (String) this.argument;
                try {
                    // Passes the client's package name and extras built from argument. The
                    // UpdateInfoCallback receives both the client and the completion.
                    client.connection.service.requestUpdateInfo(client.packageName, UpdateServiceClient.buildExtras(client, argument), new UpdateInfoCallback(client, completion, argument));
                } catch (RemoteException e) {
                    PlayCoreLogger logger = UpdateServiceClient.LOGGER;
                    Object[] args = {argument};
                    // Priority 6 is Log.ERROR. The failure is formatted only when that level is
                    // loggable, but the task fails either way.
                    if (Log.isLoggable("PlayCore", 6)) {
                        PlayCoreLogger.format(logger.tag, "requestUpdateInfo(%s)", args);
                    }
                    completion.setException(new RuntimeException(e));
                }
                return;
            }
            default:
                // Holding the manager's lock keeps registration, counting and the connect call in
                // one step relative to other threads using the same lock.
                synchronized (((ServiceConnectionManager) this.owner).lock) {
                    ServiceConnectionManager manager = (ServiceConnectionManager) this.owner;
                    TaskWrapper completion = this.taskCompletion;
                    manager.pendingTasks.add(completion);
                    completion.task.addOnCompleteListener(new TaskCleanup(manager, completion));
                    // getAndIncrement returns the earlier count, so any value above 0 logs that a
                    // connection already exists. connect is still called in both cases.
                    if (((ServiceConnectionManager) this.owner).bindCount.getAndIncrement() > 0) {
                        ((ServiceConnectionManager) this.owner).logger.info("Already connected to the service.");
                    }
                    ServiceConnectionManager.connect((ServiceConnectionManager) this.owner, (PlayCoreTask) this.argument);
                }
                return;
        }
    }

    /**
     * Builds kind 1. pendingTask is stored in argument and handed to connect.
     */
    public PlayCoreTask(ServiceConnectionManager manager, TaskWrapper task, TaskWrapper completion, PlayCoreTask pendingTask) {
        super(task);
        this.kind = 1;
        this.owner = manager;
        this.taskCompletion = completion;
        this.argument = pendingTask;
    }
}
