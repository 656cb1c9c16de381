/*
 * Wraps a string value as a TagSource whose getType always returns one fixed integer.
 */
package unnamed;

public final class TaggedString implements TagSource {
    public final String value;

    public TaggedString(String value) {
        this.value = value;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}
