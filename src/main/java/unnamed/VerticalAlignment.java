/*
 * Protocol enum of vertical alignments, each carrying a numeric value; UNRECOGNIZED carries -1.
 */
package unnamed;

public enum VerticalAlignment implements ProtoEnum {
    UNSPECIFIED_VERTICAL_ALIGNMENT(0),
    TOP(1),
    CENTER_VERTICALLY(2),
    BOTTOM(3),
    UNRECOGNIZED(-1);

    public final int value;

    private VerticalAlignment(final int value) {
        this.value = value;
    }
}
