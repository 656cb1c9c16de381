/*
 * Wraps a connection that is already established, so the plan is ready at once and handleSuccess
 * just returns it. Connecting, retrying or cancelling all throw IllegalStateException.
 */
package unnamed;

public final class ConnectionPlan implements RoutePlan {

    public final PooledConnection route;

    public ConnectionPlan(PooledConnection pooledConnection) {
        pooledConnection.getClass();
        this.route = pooledConnection;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final RoutePlan retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final PooledConnection handleSuccess() {
        return this.route;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final ConnectResult connectTcp() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final ConnectResult connectTls() {
        throw new IllegalStateException("already connected");
    }
}
