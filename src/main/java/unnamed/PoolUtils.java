/*
 * Static helpers that hand out a pooled wf7 buffer and wrap a block into an ik2 context.
 */
package unnamed;

public abstract class PoolUtils {
    public static final m97 bufferPool = new m97((byte) 21);
    public static final m97 contextPool = new m97((byte) 21);

    public static final wf7 getPooledBuffer() {
        m97 pool = contextPool;
        // Reuses the wf7 that w() returns when there is one. Otherwise it creates an empty wf7,
        // registers it with F, and returns that new buffer.
        wf7 buffer = (wf7) pool.w();
        if (buffer != null) {
            return buffer;
        }
        wf7 snapshotList = new wf7(new b64[0]);
        pool.F(snapshotList);
        return snapshotList;
    }

    public static final ik2 wrapContext(a44 block) {
        return new ik2(block, null);
    }
}
