/*
 * ArrayStep whose shared default has parts 1, 0, 2, passed straight to the parent.
 */
package unnamed;

public final class CoarseVersion extends ArrayStep {
    public static final CoarseVersion DEFAULT = new CoarseVersion(1, 0, 2);

    public CoarseVersion(int first, int second, int third) {
        super(first, second, third);
    }
}
