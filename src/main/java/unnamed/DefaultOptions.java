package unnamed;

/**
 * Holds one shared CallbackRegistry whose five slots are all Arrangement.INSTANCE, with the flag
 * false.
 */
public abstract class DefaultOptions {
    public static final CallbackRegistry DEFAULT;

    static {
        Arrangement arrangement = Arrangement.INSTANCE;
        DEFAULT = new CallbackRegistry(arrangement, arrangement, arrangement, arrangement, arrangement, false);
    }
}
