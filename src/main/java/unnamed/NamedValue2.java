/*
 * Pairs a name with a data value; a null name throws NullPointerException through getClass.
 */
package unnamed;

public final class NamedValue2 {
    public final String name;
    public final DataValue data;

    public NamedValue2(String name, DataValue data) {
        name.getClass();
        this.name = name;
        this.data = data;
    }
}
