/*
 * Runs ne3.a() once when the class is first loaded; each instance keeps no state.
 */
package unnamed;

public final class DescriptorHolder implements j98 {
    static {
        ne3.a();
    }

    public DescriptorHolder(j74 message) {}
}
