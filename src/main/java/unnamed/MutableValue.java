/*
 * A readable value whose content can also be replaced.
 */
package unnamed;

public interface MutableValue extends ReadableValue {
    void setValue(Object value);
}
