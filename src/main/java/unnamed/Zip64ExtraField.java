/*
 * Handles one extra field of a zip entry and is called with the header id and data size. Header 1
 * (zip64) may appear once and must be at least expectedLength bytes long; it replaces each size or
 * offset that still holds the 32-bit sentinel with a 64-bit little-endian value read from source.
 * Header 10 (NTFS) skips four bytes and passes the rest to an NtfsExtraReader that fills the three
 * timestamp refs. Other ids read nothing.
 */
package unnamed;

public final class Zip64ExtraField implements SuspendFunction2 {
    public final StartGate seenZip64;
    public final long expectedLength;
    public final MutableLong compressedSize;
    public final ByteSource source;
    public final MutableLong uncompressedSize;
    public final MutableLong localOffset;
    public final MutableRef ntfsModified;
    public final MutableRef ntfsAccessed;
    public final MutableRef ntfsCreated;

    public Zip64ExtraField(StartGate seenZip64, long expectedLength, MutableLong compressedSize,
                           ByteSource source, MutableLong uncompressedSize, MutableLong localOffset,
                           MutableRef ntfsModified, MutableRef ntfsAccessed, MutableRef ntfsCreated) {
        this.seenZip64 = seenZip64;
        this.expectedLength = expectedLength;
        this.compressedSize = compressedSize;
        this.source = source;
        this.uncompressedSize = uncompressedSize;
        this.localOffset = localOffset;
        this.ntfsModified = ntfsModified;
        this.ntfsAccessed = ntfsAccessed;
        this.ntfsCreated = ntfsCreated;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int headerId = ((Integer) arg1).intValue();
        long dataSize = ((Long) arg2).longValue();
        ByteSource source = this.source;

        if (headerId == 1) {
            // seenZip64 is kept across calls, so a second zip64 field seen through the same gate
            // fails.
            if (seenZip64.flag) {
                ComponentDispatcher.throwIo("bad zip: zip64 extra repeated");
                return null;
            }
            seenZip64.flag = true;

            if (dataSize < expectedLength) {
                ComponentDispatcher.throwIo("bad zip: zip64 extra too short");
                return null;
            }
            // 0xFFFFFFFF marks a value that is stored in this extra field
            MutableLong compressed = this.compressedSize;
            // Reads happen in the fixed order compressed, uncompressed, offset, and only for
            // fields holding the sentinel; for example, if only the uncompressed size is
            // 0xFFFFFFFF, exactly one 8-byte value is consumed.
            long value = compressed.value;
            compressed.value = (value == 4294967295L) ? source.readLongLe() : value;

            MutableLong uncompressed = this.uncompressedSize;
            long uncompVal = uncompressed.value;
            uncompressed.value = (uncompVal == 4294967295L) ? source.readLongLe() : uncompVal;

            MutableLong offset = this.localOffset;
            offset.value = (offset.value == 4294967295L) ? source.readLongLe() : offset.value;

        } else if (headerId == 10) {
            if (dataSize < 4) {
                ComponentDispatcher.throwIo("bad zip: NTFS extra too short");
                return null;
            }
            source.skip(4L);
            // With dataSize 32, four bytes are skipped and 28 are passed on.
            DistanceResult.readExtra(source, (int) (dataSize - 4),
                    new NtfsExtraReader(ntfsModified, source, ntfsAccessed, ntfsCreated));
        }
        return UnitResult.INSTANCE;
    }
}
