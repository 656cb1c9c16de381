/*
 * Steps through an offset table one entry per call and tracks which run of a second table the
 * current entry falls in. Each call to advance reads the next offset and, at each run boundary,
 * loads the next run's value and start index. Both tables are read sequentially, so callers must
 * call advance in order and must not read the tables in between.
 */
package unnamed;

public final class SampleToChunkIterator {

    public int nextChunkIndex;
    public final boolean useLongOffsets;
    public final e98 chunkTable;
    public final e98 offsetTable;
    public final int sampleCount;
    public int remainingRuns;
    public int sampleIndex;
    public int chunkIndex;
    public long sampleOffset;

    public SampleToChunkIterator(e98 chunkTable, e98 offsetTable, boolean useLongOffsets) throws l98 {
        this.chunkTable = chunkTable;
        this.offsetTable = offsetTable;
        this.useLongOffsets = useLongOffsets;
        // Both tables skip a 12-byte header before their entry count. Only the first run's first
        // index is read here, and it must equal 1.
        offsetTable.I(12);
        this.sampleCount = offsetTable.A();
        chunkTable.I(12);
        this.remainingRuns = chunkTable.A();
        boolean firstChunkValid;
        if (chunkTable.j() == 1) {
            firstChunkValid = true;
        } else {
            firstChunkValid = false;
        }
        UtilityHelpers.checkCondition("first_chunk must be 1", firstChunkValid);
        // Starting at -1 makes the first advance land on entry 0.
        this.sampleIndex = -1;
    }

    public final boolean advance() {
        int next = this.sampleIndex + 1;
        this.sampleIndex = next;
        // Returns false once every counted entry has been read. Offsets read after that are not
        // valid.
        if (next == this.sampleCount) {
            return false;
        }
        // useLongOffsets chooses whether each offset is read with B or with y.
        if (this.useLongOffsets) {
            this.sampleOffset = this.offsetTable.B();
        } else {
            this.sampleOffset = this.offsetTable.y();
        }
        // nextChunkIndex starts at 0, so the first call loads the first run.
        if (this.sampleIndex == this.nextChunkIndex) {
            this.chunkIndex = this.chunkTable.A();
            this.chunkTable.J(4);
            int remaining = this.remainingRuns - 1;
            this.remainingRuns = remaining;
            if (remaining > 0) {
                // Run starts are stored 1-based and converted to 0-based. For example, a stored 3
                // triggers the next load at entry index 2.
                this.nextChunkIndex = this.chunkTable.A() - 1;
            } else {
                // -1 never equals a sample index, so no more runs are loaded after the last one.
                this.nextChunkIndex = -1;
            }
        }
        return true;
    }
}
