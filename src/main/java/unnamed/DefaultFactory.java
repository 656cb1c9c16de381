/*
 * Shares one Factory built with 0 and also creates fresh default Factory instances.
 */
package unnamed;

public abstract class DefaultFactory {
    public static final Factory defaultInstance = new Factory(0);

    public static final Factory createDefault() {
        return new Factory();
    }
}
