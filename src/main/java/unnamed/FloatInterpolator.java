/*
 * Maps one float input to one float output.
 */
package unnamed;

public interface FloatInterpolator {
   float interpolate(float value);
}
