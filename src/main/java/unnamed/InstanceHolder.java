/*
 * Exposes one SessionRunner created when the class loads and returned unchanged by every call to
 * getInstance.
 */
package unnamed;

public abstract class InstanceHolder {

    public static final SessionRunner INSTANCE = new SessionRunner();

    public static final SessionRunner getInstance() {
        return INSTANCE;
    }
}
