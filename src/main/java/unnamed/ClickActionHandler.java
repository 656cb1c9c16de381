/*
 * Adds no members to ClickHandler2 and only gives it a narrower type name.
 */
package unnamed;

public interface ClickActionHandler extends ClickHandler2 {
}
