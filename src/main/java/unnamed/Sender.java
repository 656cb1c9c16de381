/*
 * Single-method contract that builds an OffsetBase from a send time, a direction and a scale.
 */
package unnamed;

public interface Sender {
    OffsetBase createOffset(long sendTime, TextDirection baseLayoutDirection, DensityScale baseTextStyle);
}
