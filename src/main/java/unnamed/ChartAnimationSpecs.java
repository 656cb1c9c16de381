/*
 * Builds three shared specs once. Two of them share one cubic curve (0.4, 0, 0.6, 1) and differ
 * only in their first argument, 150 versus 120.
 */
package unnamed;

public abstract class ChartAnimationSpecs {
    public static final f3c DEFAULT_SPEC;
    public static final f3c SLOW_SPEC;
    public static final f3c EASED_SPEC;

    static {
        w22 cubicBezierEasing = new w22(0.4f, 0.0f, 0.6f, 1.0f);
        DEFAULT_SPEC = new f3c(120, 0, d13.a);
        SLOW_SPEC = new f3c(150, 0, cubicBezierEasing);
        EASED_SPEC = new f3c(120, 0, cubicBezierEasing);
    }
}
