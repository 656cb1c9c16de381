/*
 * Immutable pair of an integer id and its label text.
 */
package unnamed;

public final class IndexedLabel {
    public final int id;
    public final String label;

    public IndexedLabel(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
