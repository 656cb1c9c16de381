/*
 * Invoking the action calls setter.set(true) and returns n9c.a; each variant, 0 through 5 and any
 * other byte, takes that same path.
 */
package unnamed;

public final class BooleanCallbackAction implements a44 {

    /**
     * Set at construction; it selects a switch branch, but no branch differs in effect.
     */
    public final byte variant;
    public final BooleanSetter setter;

    public BooleanCallbackAction(BooleanSetter setter, byte variant) {
        this.variant = variant;
        this.setter = setter;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.setter.set(true);
                return n9c.a;
            case 1:
                this.setter.set(true);
                return n9c.a;
            case 2:
                this.setter.set(true);
                return n9c.a;
            case 3:
                this.setter.set(true);
                return n9c.a;
            case 4:
                this.setter.set(true);
                return n9c.a;
            case 5:
                this.setter.set(true);
                return n9c.a;
            default:
                // Default covers every variant above 5 and any negative byte.
                this.setter.set(true);
                return n9c.a;
        }
    }
}
