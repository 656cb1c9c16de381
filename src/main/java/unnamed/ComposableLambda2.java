/*
 * A composable callback that renders through ExperimentStore; kind picks between two content
 * variants and one screen variant. It receives the composer and change flags as its two arguments
 * and always returns the unit value.
 */
package unnamed;

public final class ComposableLambda2 implements q44 {
    public final NavigatorState navigatorLazy;
    public final byte kind;
    public final c44 navigator;

    /**
     * The int parameter takes no part in building the object.
     */
    public ComposableLambda2(NavigatorState navigatorLazy, c44 navigator, int i, byte kind) {
        this.kind = kind;
        this.navigatorLazy = navigatorLazy;
        this.navigator = navigator;
    }

    /**
     * The two-argument form fixes kind to 1.
     */
    public ComposableLambda2(NavigatorState navigatorLazy, c44 navigator) {
        this.kind = (byte) 1;
        this.navigatorLazy = navigatorLazy;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        n9c unit = n9c.a;
        c44 navigator = this.navigator;
        NavigatorState navigatorLazy = this.navigatorLazy;
        c64 composer = (c64) value;
        Integer changed = (Integer) flags;
        switch (this.kind) {
            case 0:
                // Kinds 0 and default pass pv6.M(9) as the last argument, while kind 1 passes the
                // literal 8.
                ExperimentStore.renderContent(navigatorLazy, navigator, composer, pv6.M(9));
                return unit;
            case 1:
                int intValue = changed;
                // Kind 1 renders only when composer.S accepts the lowest bit of changed and
                // whether its two low bits differ from 2; otherwise it calls composer.V(). For
                // example, changed=2 passes 0 and false.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    ExperimentStore.renderContent(navigatorLazy, navigator, composer, 8);
                } else {
                    composer.V();
                }
                return unit;
            default:
                ExperimentStore.renderScreen(navigatorLazy, navigator, composer, pv6.M(9));
                return unit;
        }
    }
}
