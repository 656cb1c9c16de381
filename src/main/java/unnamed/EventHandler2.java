/*
 * Callback contract: handle receives a single qn8 value and returns nothing.
 */
package unnamed;

public interface EventHandler2 {
	void handle(qn8 product);
}
