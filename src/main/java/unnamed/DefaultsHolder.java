package unnamed;

public abstract class DefaultsHolder {
    /**
     * One empty instance is created at class load and shared by every user.
     */
    public static final Deferred2 defaults = CollectionUtils.emptyDeferred();
}
