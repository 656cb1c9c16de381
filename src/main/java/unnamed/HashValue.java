package unnamed;

/** A 32-bit hash code. */
public final class HashValue {
    public final int value;

    public HashValue(int value) {
        this.value = value;
    }
}
