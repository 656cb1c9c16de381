/*
 * Unsafe-backed accessor that reads and writes floats and doubles through their raw int and long
 * bit patterns, and reports no support for unaligned access. How booleans are read and written
 * depends on MemoryAccessHelper.bigEndian.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {

  @Override
  public final boolean getBoolean(long offset, Object object) {
    // On the little-endian path the byte is read from the aligned int that contains it. For offset
    // 6, it reads the int at 4, shifts right by (6 & 3) * 8 = 16 bits and masks the low byte, and
    // any nonzero value means true.
    if (MemoryAccessHelper.bigEndian)
      return MemoryAccessHelper.getBoolean(offset, object);
    else
      return (0xFF & (MemoryAccessHelper.getInt(offset & ~3, object) >>> ((int) (offset & 3) << 3))) != 0;
  }

  @Override
  public final void putBoolean(Object target, long offset, boolean value) {
    // A boolean is stored as a single byte, 1 for true and 0 for false.
    if (MemoryAccessHelper.bigEndian)
      MemoryAccessHelper.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
    else
      MemoryAccessHelper.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
  }

  @Override
  public final float getFloat(long offset, Object object) {
    return Float.intBitsToFloat(unsafe.getInt(object, offset));
  }

  @Override
  public final void putFloat(Object target, long offset, float value) {
    int rawFloat = Float.floatToIntBits(value);
    unsafe.putInt(target, offset, rawFloat);
  }

  @Override
  public final double getDouble(long offset, Object object) {
    return Double.longBitsToDouble(unsafe.getLong(object, offset));
  }

  @Override
  public final void putDouble(Object target, long offset, double value) {
    long rawDouble = Double.doubleToLongBits(value);
    unsafe.putLong(target, offset, rawDouble);
  }

  public UnsafeMemoryAccessor(Unsafe unsafe, byte variant) {
    super(unsafe, variant);
  }

  @Override
  public final boolean isUnalignedSupported() {
    return false;
  }
}
