/*
 * Declares six composition locals, created once at class initialization: five dynamic ones backed
 * by DefaultValueProvider2 in modes 4 to 8, and one static one backed by MultiCaseFunction.
 */
package unnamed;

public abstract class LocalProviders {
    public static final LocalScopeType LocalBaseline;
    public static final LocalScopeType LocalDensity;
    public static final StaticLocalType LocalScope;
    public static final LocalScopeType LocalFocus;
    public static final LocalScopeType LocalClock;
    public static final LocalScopeType LocalSettings;

    static {
        // LocalBaseline alone passes 0 as the second argument; the other four dynamic locals pass
        // 1.
        LocalBaseline = new LocalScopeType(new DefaultValueProvider2((byte) 4), (byte) 0);
        LocalDensity = new LocalScopeType(new DefaultValueProvider2((byte) 5), (byte) 1);
        LocalScope = new StaticLocalType(new MultiCaseFunction((byte) 8));
        LocalFocus = new LocalScopeType(new DefaultValueProvider2((byte) 6), (byte) 1);
        LocalClock = new LocalScopeType(new DefaultValueProvider2((byte) 7), (byte) 1);
        LocalSettings = new LocalScopeType(new DefaultValueProvider2((byte) 8), (byte) 1);
    }

    public static final LocalScopeType getCurrentLocal() {
        return LocalDensity;
    }

    /**
     * Never returns normally; for the name "LocalClock" the message reads "CompositionLocal
     * LocalClock not present".
     */
    public static final void throwMissingLocal(String name) {
        String msg = "CompositionLocal " + name + " not present";
        throw new IllegalStateException(msg.toString());
    }
}
