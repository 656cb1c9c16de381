/*
 * Immutable value describing a loaded binary image by base address, size, name and optional uuid.
 * equals and hashCode use all four fields, treating a null uuid as equal only to another null
 * uuid, and toString prints them in a fixed brace form.
 */
package unnamed;

public final class BinaryImage
        extends ImageEntry {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public BinaryImage(long l, long l2, String string, String string2) {
        this.baseAddress = l;
        this.size = l2;
        this.name = string;
        this.uuid = string2;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ImageEntry) {
            BinaryImage other = (BinaryImage) object;
            if (this.baseAddress == other.baseAddress && this.size == other.size && this.name.equals(other.name)) {
                String otherUuid = other.uuid;
                if (this.uuid == null ? otherUuid == null : this.uuid.equals(otherUuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long l = this.baseAddress;
        long l2 = this.size;
        // Each long is folded to an int by xoring its high and low 32 bits, e.g. 0x1_0000_0002
        // gives 3, then mixed in with the 1000003 multiplier.
        int n = 1000003 ^ (int) (l ^ l >>> 32);
        n = n * 1000003 ^ (int) (l2 ^ l2 >>> 32);
        n = n * 1000003 ^ this.name.hashCode();
        n *= 1000003;
        String string = this.uuid;
        // A null uuid contributes 0, which matches equals, where two null uuids compare equal.
        return (string == null ? 0 : string.hashCode()) ^ n;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BinaryImage{baseAddress=").append(this.baseAddress)
                .append(", size=").append(this.size)
                .append(", name=").append(this.name).append(", uuid=");
        return TextJoin.finish(this.uuid, "}", builder);
    }
}
