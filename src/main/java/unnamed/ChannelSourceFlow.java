/*
 * Wraps an existing channel as a flow whose collectors receive that channel's elements. While the
 * capacity field b holds -3, collecting and producing go straight to the wrapped channel through
 * eb5.f. Any other capacity falls back to the superclass's own path. j and k rebuild instances
 * around the same channel: j takes new settings and k takes the single-argument defaults.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ChannelSourceFlow extends d71 {
    public final b71 channel;
    private volatile int consumed$volatile;

    static {
        AtomicIntegerFieldUpdater.newUpdater(ChannelSourceFlow.class, "consumed$volatile");
    }

    public ChannelSourceFlow(b71 channel) {
        this(channel, m53.a, -3, vv0.SUSPEND);
    }
    public ChannelSourceFlow(b71 channel, my1 context, int capacity, vv0 onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.channel = channel;
    }
    @Override
    public final String h() {
        StringBuilder sb = new StringBuilder();
        sb.append("channel=");
        sb.append(this.channel);
        return sb.toString();
    }
    @Override
    public final Object c(oo3 collector, uw1 continuation) {
        wy1 coroutineSingletons = wy1.COROUTINE_SUSPENDED;
        Object forwardAll;
        int capacity = this.b;
        // With capacity -3 the elements are forwarded to the collector directly. A suspended
        // marker is passed up unchanged so the caller can resume later; otherwise n9c.a is
        // returned.
        if (capacity == -3) {
            forwardAll = eb5.f(collector, this.channel, false, continuation);
            if (forwardAll == coroutineSingletons) {
                return forwardAll;
            }
        } else {
            forwardAll = super.c(collector, continuation);
            if (forwardAll == coroutineSingletons) {
                return forwardAll;
            }
        }
        return n9c.a;
    }
    
    @Override
    public final Object i(jp8 scope, uw1 continuation) {
        // Wraps the scope in mla so the same forwarding helper used for collection can push every
        // channel element into the scope.
        mla channelCollector = new mla(scope);
        Object whileSelect = eb5.f(channelCollector, this.channel, false, continuation);
        if (whileSelect == wy1.COROUTINE_SUSPENDED) {
            return whileSelect;
        }
        return n9c.a;
    }
    
    @Override
    public final d71 j(my1 context, int n, vv0 onBufferOverflow) {
        return new ChannelSourceFlow(this.channel, context, n, onBufferOverflow);
    }
    
    @Override
    public final mo3 k() {
        return new ChannelSourceFlow(this.channel);
    }
    
    @Override
    public final b71 l(vy1 scope) {
        // Only capacity -3 hands out the wrapped channel itself. Every other setting lets the
        // superclass produce a channel in the given scope.
        if (this.b != -3) {
            return super.l(scope);
        }
        return this.channel;
    }
}
