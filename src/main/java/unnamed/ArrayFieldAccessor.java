/*
 * Field accessor whose array handling depends on a kind byte fixed at construction; only kind 1
 * replaces the inherited behavior.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ArrayFieldAccessor extends ReflectiveBase {
    public final byte kind;

    /**
     * Uses flag true and kind 0, so accessArray always falls through to the superclass.
     */
    public ArrayFieldAccessor(Field field) {
        super(field, true);
        this.kind = 0;
    }

    public ArrayFieldAccessor(Field field, boolean flag, byte kind) {
        super(field, flag);
        this.kind = kind;
    }

    @Override
    public void accessArray(Object[] values) {
        switch (this.kind) {
            // Kind 1 sizes storage to the input length before replacing the values with a list
            // view of the array.
            case 1:
                ensureCapacity(values.length);
                setValues(ArrayUtils.asList(values));
                return;
            default:
                super.accessArray(values);
                return;
        }
    }
}
