/*
 * Supplier whose invoke result depends on the kind byte fixed at construction: kind 0 wraps the
 * source's delegate in a new SwitchedValue, and every other kind returns DurationFormatter.create
 * for the whole source with false as its flag.
 */
package unnamed;

public final class SwitchingSupplier implements Supplier {
    public final byte kind;
    public final SwitchSource source;

    public SwitchingSupplier(SwitchSource source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        SwitchSource switchSource = this.source;
        switch (kind) {
            case 0:
                return new SwitchedValue(switchSource.delegate);
            default:
                return DurationFormatter.create(switchSource, false);
        }
    }
}
