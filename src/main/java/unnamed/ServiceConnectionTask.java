/*
 * Task that, while holding the connection manager's lock, registers its wrapped task as pending
 * with a completion listener. It then increments the connection count and binds the service
 * through the stored binder holder.
 */
package unnamed;

public final class ServiceConnectionTask extends ServiceTask {
    public final TaskWrapper taskWrapper;
    public final BinderHolder binderHolder;
    public final ConnectionManager connectionManager;

    public ServiceConnectionTask(ConnectionManager connectionManager, TaskWrapper outerTask, TaskWrapper taskWrapper, BinderHolder binderHolder) {
        super(outerTask);
        this.taskWrapper = taskWrapper;
        this.binderHolder = binderHolder;
        this.connectionManager = connectionManager;
    }

    @Override
    public final void execute() {
        synchronized (this.connectionManager.lock) {
            ConnectionManager connectionManager = this.connectionManager;
            TaskWrapper taskWrapper = this.taskWrapper;
            connectionManager.pendingTasks.add(taskWrapper);
            taskWrapper.task.addOnCompleteListener(new CompletionListener(connectionManager, taskWrapper, (byte) 22));
            // getAndIncrement returns the old count. The first run sees 0 and raises it to 1; a
            // later run sees 1 or more and logs, but bind is still called every time.
            if (this.connectionManager.connectionCount.getAndIncrement() > 0) {
                this.connectionManager.logger.log("Already connected to the service.");
            }
            ConnectionManager.bind(this.connectionManager, this.binderHolder);
        }
    }
}
