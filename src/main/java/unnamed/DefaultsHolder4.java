/*
 * Holds one shared static delegate, built once when the class is initialized.
 */
package unnamed;

public abstract class DefaultsHolder4 {
    public final static FallbackTaskDelegate defaults = CornerTreatment.create(new DefaultDelegate((byte) 16));
}
