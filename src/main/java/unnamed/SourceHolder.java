package unnamed;

/**
 * Holds one IndoorState2 set at construction, with no null check.
 */
public final class SourceHolder {
    public final IndoorState2 source;

    public SourceHolder(final IndoorState2 source) {
        this.source = source;
    }
}
