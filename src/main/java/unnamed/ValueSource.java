/*
 * An interface that adds no members to ClickHandler2 and only introduces its own type.
 */
package unnamed;

public interface ValueSource extends ClickHandler2 {
}
