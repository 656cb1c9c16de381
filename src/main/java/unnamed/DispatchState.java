/*
 * Enumerates three dispatch states: unknown, dispatching and not dispatching.
 */
package unnamed;

public enum DispatchState {
    Unknown,
    Dispatching,
    NotDispatching;

}
