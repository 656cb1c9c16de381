package unnamed;

/** A hash function over bytes. */
public interface HashAlgorithm {
    HashValue hashBytes(byte[] bytes);
}
