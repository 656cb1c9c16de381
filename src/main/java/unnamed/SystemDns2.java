/*
 * Resolves a host name to all of its addresses through InetAddress.getAllByName and returns them
 * as a list. A NullPointerException raised during the lookup, including one for a null result
 * array, becomes an UnknownHostException that keeps the original error as its cause.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class SystemDns2 implements HostResolver {
    public static final SystemDns2 INSTANCE = new SystemDns2();

    @Override
    public final List resolve(String hostname) {
        try {
            // A null host name throws NullPointerException here, outside the inner try, so it is
            // not wrapped.
            hostname.getClass();
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                // A null result array throws inside the inner try, so it is reported as
                // UnknownHostException.
                allByName.getClass();
                return ArrayUtils.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable th) {
            // Any throwable is rethrown unchanged, which lets the checked UnknownHostException
            // escape from a method that does not declare it.
            throw rethrow(th);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
