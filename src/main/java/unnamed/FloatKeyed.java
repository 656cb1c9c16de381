/*
 * Gives any float-valued holder the float context key by default, so implementers only supply
 * getValue.
 */
package unnamed;

public interface FloatKeyed extends KeyHolder {
    @Override
    default ContextKeyType getKey() {
        return ContextKeys.FLOAT_VALUE_KEY;
    }

    float getValue();
}
