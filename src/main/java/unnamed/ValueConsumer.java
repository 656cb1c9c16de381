package unnamed;

/** Used to send a value to a consumer. */
public interface ValueConsumer {
    /**
     * Implementations receive one value per call and return nothing.
     */
    void accept(Object obj);
}
