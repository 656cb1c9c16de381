/*
 * Holds one float constant, computed once when the class loads.
 */
package unnamed;

public abstract class FlingConstants {
    public static final float FLING_DECELERATION;
    static {
        FLING_DECELERATION = (float)(Math.log(0.78) / Math.log(0.9));
    }
}
