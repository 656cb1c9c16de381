/*
 * PathSegment subtype exposing a single shared LARGE instance, built with 3.
 */
package unnamed;

public final class SizeOption extends PathSegment {
    public static final SizeOption LARGE;

    public SizeOption(int i) {
        super(i);
    }

    static {
        LARGE = new SizeOption(3);
    }
}
