/*
 * Holds a singleton and a shared ValueSupplier built with byte 28.
 */
package unnamed;

public final class DurationUnits {
    public static final DurationUnits INSTANCE = new DurationUnits();
    public static final ValueSupplier SUPPLIER = new ValueSupplier((byte) 28);
}
