/*
 * Interface combining BaseScope and OneArgFunction that declares no members of its own.
 */
package unnamed;

public interface CombinedScope extends BaseScope, OneArgFunction {
}
