/*
 * Mutable holder extending AppUtils2, with a Measurement and a long value kept as public fields.
 */
package unnamed;

public final class StateHolder8 extends AppUtils2 {
    public Measurement measurement;
    public long value;
}
