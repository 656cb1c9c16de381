/*
 * A string source that always returns the value fixed at construction.
 */
package unnamed;

public final class ConstantStringValue extends StringValueSource {
    public final String value;

    public ConstantStringValue(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return value;
    }
}
