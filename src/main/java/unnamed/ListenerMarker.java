/*
 * Extends ActionBase without declaring any member of its own.
 */
package unnamed;

public interface ListenerMarker extends ActionBase {
}
