/*
 * Declares one shared ByteTag constant built from a fixed byte value.
 */
package unnamed;

public interface SharedConstants {
   ByteTag SHARED_CONSTANT = new ByteTag((byte)28);
}
