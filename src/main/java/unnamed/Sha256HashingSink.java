/*
 * Forwards writes to another sink while feeding the same bytes into a SHA-256 digest. hash returns
 * the digest of all bytes written since creation or the last hash call.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public final class Sha256HashingSink extends ForwardingSink {
    public final MessageDigest digest;

    public Sha256HashingSink(Sink sink) throws NoSuchAlgorithmException {
        super(sink);
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        instance.getClass();
        this.digest = instance;
    }

    @Override
    public final void write(Buffer2 buffer, long byteCount) {
        Objects.requireNonNull(buffer);
        // byteCount must fit within the buffer's size.
        Helpers.checkOffsetAndCount(buffer.size, 0, byteCount);

        Segment head = buffer.head;
        Objects.requireNonNull(head);

        long hashedCount = 0;
        // Walks the segments from the head, hashing at most each segment's readable range until
        // byteCount bytes are covered. The bytes are only read here, not consumed.
        while (hashedCount < byteCount) {
            int updateLen = (int) Math.min(byteCount - hashedCount, head.limit - head.pos);
            byte[] data = head.data;
            int start = head.pos;
            digest.update(data, start, updateLen);
            hashedCount += updateLen;
            head = head.next;
            Objects.requireNonNull(head);
        }
        // Hashing happens before the delegate write, which may consume the bytes that were just
        // read.
        delegate.write(buffer, byteCount);
    }

    /**
     * MessageDigest.digest finishes and resets the hash, so a second call starts from empty input.
     */
    public final PackageFragment hash() {
        byte[] digest = this.digest.digest();
        return new PackageFragment(Objects.requireNonNull(digest));
    }
}
