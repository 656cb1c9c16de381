/*
 * Extends StateSourceBase with getSnapshot, which returns the current StateSnapshot.
 */
package unnamed;

public interface StateSource extends StateSourceBase {
    StateSnapshot getSnapshot();
}
