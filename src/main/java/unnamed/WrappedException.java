/*
 * Exception type that adds nothing to BaseException and offers message-only, message-and-cause and
 * cause-only constructors.
 */
package unnamed;

public final class WrappedException extends BaseException {
    public WrappedException(String str) {
        super(str);
    }

    public WrappedException(String str, Throwable th) {
        super(str, th);
    }

    public WrappedException(Throwable th) {
        super(th);
    }
}
