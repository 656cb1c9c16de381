/*
 * Abstract base whose subclasses report a value type and a name.
 */
package unnamed;

public abstract class Descriptor {

    public abstract ValueType getValueType();

    public abstract String getName();

}
