/*
 * A one-argument block that wraps another block, with kind choosing the result. Kind 0 builds a
 * ReadonlySnapshot with a fresh id, and any other kind returns the string form of the wrapped
 * block's result.
 */
package unnamed;

public final class TransformFunction1 implements Block {
    public final byte kind;

    public final Block block;

    public TransformFunction1(Block block, byte kind) {
        this.kind = kind;
        this.block = block;
    }

    @Override // unnamed.Block
    public final Object invoke(Object input) {
        Block block = this.block;
        switch (this.kind) {
            case 0:
                Source idSet = (Source) input;
                long id;
                // The lock makes the read and the increment one step, so concurrent callers never
                // get the same id; for example, nextSnapshotId 5 gives id 5 and leaves 6.
                synchronized (IdGenerator.lock) {
                    id = IdGenerator.nextSnapshotId++;
                }
                return new ReadonlySnapshot(id, idSet, block);
            default:
                KotlinFunction value = (KotlinFunction) input;
                value.getClass();
                return block.invoke(value).toString();
        }
    }
}
