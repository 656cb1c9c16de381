/*
 * Declares no members of its own, so it behaves exactly as DarkModeChecker.
 */
package unnamed;

public final class WidgetCoroutineContext extends DarkModeChecker {
}
