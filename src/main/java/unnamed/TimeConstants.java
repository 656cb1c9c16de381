/*
 * Holds DURATION, copied once from Color2.DEFAULT when the class initializes.
 */
package unnamed;

public abstract class TimeConstants {
public static final long DURATION;

static {
    DURATION = Color2.DEFAULT;
}
}
