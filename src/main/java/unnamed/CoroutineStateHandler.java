/*
 * A marker subtype of ClickHandler2 that adds no members.
 */
package unnamed;

public interface CoroutineStateHandler extends ClickHandler2 {}
