/*
 * Mutable holder for four rectangle edges, a mode and a visibility flag.
 */
package unnamed;

public final class Bounds {
    public float bottom;
    public float left;
    public int mode;
    public float right;
    public boolean visible;
    public float top;

    public Bounds() {
        super();
    }
}
