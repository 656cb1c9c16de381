/*
 * Host resolver backed by the platform's InetAddress lookup; newCall wraps a lookup call in a task
 * on the default task runner.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class SystemDns implements HostResolver {
    @Override
    public final List lookup(String name) {
        try {
            RuntimePlatform platform = RuntimePlatforms.INSTANCE;
            try {
                // Returns every address the platform reports, in its order, as a list.
                InetAddress[] allByName = InetAddress.getAllByName(name);
                return ArraysExt.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHost = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(name));
                unknownHost.initCause(e);
                throw unknownHost;
            }
        } catch (Throwable thrown) {
            // The checked UnknownHostException leaves lookup unwrapped even though the method
            // declares nothing.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final DnsLookupTask newCall(LookupCall call) {
        RuntimePlatform platform = RuntimePlatforms.INSTANCE;
        LookupPolicy policy = LookupPolicy.DEFAULT;
        return new DnsLookupTask(TaskRunners.DEFAULT, policy, call);
    }

    @Override
    public final String toString() {
        return "Dns.SYSTEM";
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
