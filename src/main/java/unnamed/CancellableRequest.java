/*
 * A contract for an in-flight request that can be cancelled and asked for its response and state.
 */
package unnamed;

public interface CancellableRequest {
    void cancel();

    ResponseInfo getResponse();

    Sink2 getState();
}
