/*
 * Holds one shared MotionSpec, built once at class load by ComposableSingletons.springSpec with
 * fixed arguments.
 */
package unnamed;

import java.util.Map;

public abstract class AnimationDefaults {
    public static final MotionSpec defaultSpec;

    static {
        Map styles = MapStyleDefaults.defaults;
        defaultSpec = ComposableSingletons.springSpec(0.0f, 400.0f, new PackedIntPair(4294967297L), 1);
    }
}
