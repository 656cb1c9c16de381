/*
 * Interface for values that can report their ValueType.
 */
package unnamed;

public interface TypedValue2 {
   ValueType getType();
}
