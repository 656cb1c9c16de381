/*
 * BaseItem built with two empty strings and -1, used as a blank entry.
 */
package unnamed;

public final class EmptyPlaceholder extends BaseItem {
    public EmptyPlaceholder() {
        super("", -1, "");
    }
}
