/*
 * Runs one DNS lookup for the configured name as a task, then moves a pending result to the retry
 * state. The state starts idle in an AtomicReference and changes only through compare-and-set
 * loops, so no concurrent update is lost. Success and UnknownHostException lead to the same state
 * move, and every path returns -1.
 */
package unnamed;

import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

public final class DnsLookupTask extends Task {
    public final DnsConfig config;
    public final Resolver resolver;
    public final AtomicReference state;

    public DnsLookupTask(TaskRunner taskRunner, Resolver dns, DnsConfig dnsConfig) {
        // The task name is the host followed by " dns"; for example, a name of api gives "api
        // dns".
        super(dnsConfig.name.concat(" dns"), false);
        taskRunner.getClass();
        this.resolver = dns;
        this.config = dnsConfig;
        this.state = new AtomicReference(IdleState.INSTANCE);
    }

    @Override // unnamed.Task
    public final long computeDelay() {
        Object current;
        Object current2;
        RetryState retryState = RetryState.INSTANCE;
        AtomicReference stateRef = this.state;
        String host = this.config.name;
        try {
            // Lets the checked UnknownHostException be caught below; the resolver does not declare it.
            if (false) {
                throw (UnknownHostException) null;
            }
            // The resolver's return value is discarded; only whether it throws decides which path
            // runs.
            this.resolver.resolve(host);
            // The swap is retried until it succeeds or the state is no longer pending; a state
            // that is idle or already moved is left alone.
            do {
                current2 = stateRef.get();
                ((DnsResult) current2).getClass();
                if (!(current2 instanceof PendingResult)) {
                    break;
                }
            } while (!MessageFormatter.compareAndSet(stateRef, current2, retryState));
            return -1L;
        } catch (UnknownHostException e) {
            do {
                current = stateRef.get();
                ((DnsResult) current).getClass();
                if (!(current instanceof PendingResult)) {
                    return -1L;
                }
            } while (!MessageFormatter.compareAndSet(stateRef, current, retryState));
            return -1L;
        }
    }
}
