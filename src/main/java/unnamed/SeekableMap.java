/*
 * Seek table that always reports seeking as possible and returns the same fixed duration constant.
 * Each requested time maps to a result whose two points are the same SeekTarget, built from that
 * time and 0.
 */
package unnamed;

public final class SeekableMap implements SeekTable
{
    @Override
    public final boolean isSeekable() {
        return true;
    }
    
    @Override
    public final long getDurationUs() {
        return -9223372036854775807L;
    }
    
    @Override
    public final SeekResult getSeekPoints(final long n) {
        final SeekTarget seekPoint;
        return new SeekResult(seekPoint = new SeekTarget(n, 0L), seekPoint);
    }
}
