package unnamed;

/** Supplies a value. */
public interface ValueSupplier {
    /**
     * Callers cast the returned Object to the type they expect.
     */
    Object get();
}
