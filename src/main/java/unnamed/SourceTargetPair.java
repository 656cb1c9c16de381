/*
 * Immutable pairing of a source resource with a target resource; the constructor's path argument
 * becomes target.
 */
package unnamed;

public final class SourceTargetPair {
    public final SourceResource source;
    public final TargetResource target;

    public SourceTargetPair(SourceResource source, TargetResource path) {
        this.source = source;
        target = path;
    }
}
