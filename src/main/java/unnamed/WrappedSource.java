/*
 * BaseSource that only keeps the ContentSource it is given in a final field.
 */
package unnamed;

public final class WrappedSource extends BaseSource {
    public final ContentSource source;

    public WrappedSource(ContentSource source) {
        this.source = source;
    }
}
