/*
 * Appends a lazy-layout item animation element to a modifier, built from three springs that are
 * all created with 0.0f and 400.0f.
 */
package unnamed;

import java.util.Map;

public final class AnimationSpecFactory {

    public ScopeState startState;

    public ScopeState endState;

    public static Modifier applyAnimations(AnimationSpecFactory provider, Modifier modifier) {
        SpringSpec fadeInSpec = AnimationSpecs.spring(0.0f, 400.0f, null, 5);
        Map thresholds = MapStyleDefaults.defaults;
        // Only the placement spring gets an explicit threshold value; the fade-in and fade-out
        // springs are identical.
        SpringSpec placementSpec = AnimationSpecs.spring(0.0f, 400.0f, new PackedIntPair(4294967297L), 1);
        SpringSpec fadeOutSpec = AnimationSpecs.spring(0.0f, 400.0f, null, 5);
        return modifier.then(new LazyLayoutAnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec));
    }
}
