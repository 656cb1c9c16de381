/*
 * Renders block within scope through BlockComposables.render when invoked with a composer and an
 * Integer; the constructor used picks the branch.
 */
package unnamed;

public final class ComposeBlockWrapper implements q44 {

    public final byte variant;
    public final ComposerScope scope;
    public final Block block;

    public ComposeBlockWrapper(ComposerScope composerScope, Block block) {
        // The two-argument form takes the checked path in invoke; the three-argument form sets
        // variant 0 instead.
        this.variant = (byte) 1;
        this.scope = composerScope;
        this.block = block;
    }

    public ComposeBlockWrapper(ComposerScope composerScope, Block block, int flags) {
        this.variant = (byte) 0;
        this.scope = composerScope;
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c64 composer = (c64) obj;
        Integer changed = (Integer) obj2;
        switch (this.variant) {
            case 0:
                BlockComposables.render(this.scope, this.block, composer, pv6.M(9));
                return n9c.a;
            default:
                int changedFlags = changed;
                // Example: changed 3 passes (1, true), changed 2 passes (0, false); a true result
                // renders, otherwise composer.V() runs.
                if (composer.S(changedFlags & 1, (changedFlags & 3) != 2)) {
                    BlockComposables.render(this.scope, this.block, composer, 8);
                } else {
                    composer.V();
                }
                return n9c.a;
        }
    }
}
