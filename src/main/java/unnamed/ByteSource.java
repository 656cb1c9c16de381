/*
 * Interface for a byte source that can be duplicated, copied or transferred into another source,
 * sliced, sought forward and backward, and sized.
 */
package unnamed;

public interface ByteSource {
    ByteSource duplicate();

    long copyTo(ByteSource byteSource, long offset);

    long transferTo(ByteSource byteSource, long offset);

    FloatRect openSlice(ByteSource byteSource, boolean flag);

    long seekForward(long offset);

    long size();

    boolean isExhausted();

    long seekBackward(long offset);
}
