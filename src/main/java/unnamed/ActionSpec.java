/*
 * Interface that extends ClickHandler2 without declaring any members of its own.
 */
package unnamed;

public interface ActionSpec extends ClickHandler2 {
}
