/*
 * A singleton navigation key with a lazily created serializer. Every instance equals every other
 * and hashes to one constant.
 */
package unnamed;

@kma
public final class QuickTool implements MenuNavKey {
    public static final QuickTool INSTANCE = new QuickTool();
    /**
     * Created through mcc.s in y16.PUBLICATION mode with MenuNavKeyFactory kind 10; serializer()
     * reads its value.
     */
    public static final xx5 $cachedSerializer$delegate = mcc.s(y16.PUBLICATION, new MenuNavKeyFactory((byte) 10));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any QuickTool counts as equal, which keeps equals consistent with the constant hashCode.
        if (!(other instanceof QuickTool)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2051635544;
    }

    @Override
    public final String toString() {
        return "QuickTool";
    }

    public final mn5 serializer() {
        return (mn5) $cachedSerializer$delegate.getValue();
    }
}
