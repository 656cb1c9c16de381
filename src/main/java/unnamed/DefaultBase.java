/*
 * Abstract BaseHolder subclass that adds only DEFAULT_FLAG, set to 0 at class load.
 */
package unnamed;

public abstract class DefaultBase extends BaseHolder {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public DefaultBase() {
        super();
    }
}
