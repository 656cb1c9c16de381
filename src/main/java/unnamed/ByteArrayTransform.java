/*
 * Turns an offset-and-length slice of a byte array into a byte array.
 */
package unnamed;

public interface ByteArrayTransform {
    byte[] transform(byte[] bytes, int offset, int length);
}
