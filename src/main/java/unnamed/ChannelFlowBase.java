/*
 * Base for a configurable flow that hands values on through a channel, with a context, a channel
 * capacity and an overflow policy fixed per instance. fuse folds a downstream request into these
 * three settings and calls create for the merged copy. produceIn launches a producer coroutine
 * that feeds a newly created channel. Capacity -3 acts as no preference: fuse lets the other
 * side's capacity win, produceIn turns it into -2, and toString leaves it out.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ChannelFlowBase implements FusibleSource {
    public final ContextMerger context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public abstract Object flowCollect(LocationHolder collector, Continuation3 continuation);

    public abstract ChannelFlowBase create(ContextMerger context, int capacity, BufferOverflow onBufferOverflow);

    public ChannelFlowBase(ContextMerger context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    public String name() {
        return null;
    }

    @Override
    public Object collect(FlowCollector2 collector, Continuation3 continuation) {
        Object collectWithContextUndispatched = ActivityFinder.collectWithContextUndispatched(new CoroutineTask(collector, this, null, (byte) 1), continuation);
        if (collectWithContextUndispatched == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collectWithContextUndispatched;
        }
        return Unit.INSTANCE;
    }

    public DataStream produceImpl() {
        return null;
    }

    public ReceiveChannel2 produceIn(CoroutineScope2 scope) {
        int i = this.capacity;
        if (i == -3) {
            i = -2;
        }
        SuspendFunctionCall function = new SuspendFunctionCall((byte) 1, null, this);
        ChannelBuffer channel = FlowUtils.createChannel(i, 4, this.onBufferOverflow);
        ContextMerger plus = CoroutineLauncher.newCoroutineContext(scope, this.context);
        LocationListener2 produceCoroutine = new LocationListener2(plus, channel);
        produceCoroutine.start(CoroutineStart.ATOMIC, produceCoroutine, function);
        return produceCoroutine;
    }

    @Override
    public final DataStream fuse(ContextMerger context, int capacity, BufferOverflow onBufferOverflow) {
        ContextMerger plus = context.plus(this.context);
        // Capacities are merged only for a SUSPEND request, and this flow's own policy is kept;
        // any other policy replaces both capacity and policy with the requested ones. For 10 and
        // 20 the result is 30. A sum past Integer.MAX_VALUE, such as Integer.MAX_VALUE plus 5,
        // wraps negative and is clamped to Integer.MAX_VALUE. A -2 on either side yields to the
        // other side.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            int i2 = this.capacity;
            if (i2 != -3) {
                if (capacity != -3) {
                    if (i2 != -2) {
                        if (capacity != -2) {
                            capacity += i2;
                            if (capacity < 0) {
                                capacity = Integer.MAX_VALUE;
                            }
                        } else {
                            capacity = i2;
                        }
                    }
                } else {
                    capacity = i2;
                }
            }
            onBufferOverflow = this.onBufferOverflow;
        }
        // When context, capacity and policy all come out unchanged, the same instance is returned
        // and no copy is built.
        if (KotlinRuntime.areEqual(plus, this.context) && capacity == this.capacity && onBufferOverflow == this.onBufferOverflow) {
            return this;
        }
        return create(plus, capacity, onBufferOverflow);
    }

    @Override
    public String toString() {
        ArrayList arrayList = new ArrayList(4);
        String str = name();
        if (str != null) {
            arrayList.add(str);
        }
        if (this.context != EmptyContext.INSTANCE) {
            arrayList.add("context=" + this.context);
        }
        int i = this.capacity;
        if (i != -3) {
            arrayList.add("capacity=" + i);
        }
        if (this.onBufferOverflow != BufferOverflow.SUSPEND) {
            arrayList.add("onBufferOverflow=" + this.onBufferOverflow);
        }
        // With no name, the empty context, capacity 10 and SUSPEND, the text is the simple class
        // name followed by [capacity=10].
        return MiscHelpers.appendAndFinish(new StringBuilder(getClass().getSimpleName()).append('['),
                ListHelpers.joinToString(arrayList, ", ", null, null, null, 62), ']');
    }
}
