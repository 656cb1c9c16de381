/*
 * Contract for objects that expose a State through one getter.
 */
package unnamed;

public
interface HasState {
    State getState();
}
