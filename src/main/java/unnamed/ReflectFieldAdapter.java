/*
 * A field caller whose argument check depends on a kind byte. Kind 1 also checks the first
 * argument as the instance; every other kind runs only the inherited check.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectFieldAdapter
extends FieldCaller {
    public final byte kind;

    /**
     * The two-argument form fixes the third flag to true and kind to 0.
     */
    public ReflectFieldAdapter(Field field, boolean bl) {
        super(field, bl, true);
        this.kind = 0;
    }

    public ReflectFieldAdapter(Field field, boolean bl, boolean bl2, byte by) {
        super(field, bl, bl2);
        this.kind = by;
    }

    @Override
    public void checkArguments(Object[] args) {
        switch (this.kind) {
            case 1: {
                super.checkArguments(args);
                this.checkInstance(ArrayUtil.firstOrNull(args));
                return;
            }
            default:
                super.checkArguments(args);
                return;
        }
    }
}
