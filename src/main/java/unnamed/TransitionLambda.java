/*
 * One-argument lambda whose behaviour depends on kind. Kind 0 picks the fade animation spec for a
 * change between phases, kind 1 picks the scale animation spec the same way, and any other kind
 * places a layout item. For kinds 0 and 1 the state holds the enter spec and the other value holds
 * the exit spec. For placement the state is the placeable and the other value is the modifier.
 */
package unnamed;

public final class TransitionLambda extends LambdaBase implements SingleArgFunction {
    public final byte kind;
    public final Object state;
    public final Object other;

    public TransitionLambda(Object state, Object other, byte kind) {
        super(1);
        this.kind = kind;
        this.state = state;
        this.other = other;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        TransitionPhase postExit = TransitionPhase.PostExit;
        TransitionPhase visible = TransitionPhase.Visible;
        TransitionPhase preEnter = TransitionPhase.PreEnter;
        Object state = this.state;
        Object other = this.other;

        switch (kind) {
            case 0: {
                PairMatcher matcher = (PairMatcher) value;
                FadeTransitionAnimator source;

                // PreEnter to Visible uses the enter fade spec, and Visible to PostExit uses the
                // exit fade spec. A missing transition or spec, and every other phase pair, fall
                // back to Transparent.DEFAULT_SPEC.
                if (matcher.matchesPair(preEnter, visible)) {
                    FadeTransition transition = ((EnterSpec) state).data.fade;
                    FadeTransitionAnimator anim = transition != null ? transition.animationSpec : null;
                    source = anim != null ? anim : Transparent.DEFAULT_SPEC;
                } else if (matcher.matchesPair(visible, postExit)) {
                    FadeTransition transition = ((ExitSpec) other).data.fade;
                    FadeTransitionAnimator anim = transition != null ? transition.animationSpec : null;
                    source = anim != null ? anim : Transparent.DEFAULT_SPEC;
                } else {
                    source = Transparent.DEFAULT_SPEC;
                }

                return source;
            }
            case 1: {
                PairMatcher matcher = (PairMatcher) value;
                FadeTransitionAnimator source;

                // Same selection as kind 0, reading the scale part of the enter and exit specs.
                if (matcher.matchesPair(preEnter, visible)) {
                    ScaleTransition transition = ((EnterSpec) state).data.scale;
                    FadeTransitionAnimator anim = transition != null ? transition.animationSpec : null;
                    source = anim != null ? anim : Transparent.DEFAULT_SPEC;
                } else if (matcher.matchesPair(visible, postExit)) {
                    ScaleTransition transition = ((ExitSpec) other).data.scale;
                    FadeTransitionAnimator anim = transition != null ? transition.animationSpec : null;
                    source = anim != null ? anim : Transparent.DEFAULT_SPEC;
                } else {
                    source = Transparent.DEFAULT_SPEC;
                }

                return source;
            }
            default: {
                PlacementContext scope = (PlacementContext) value;
                SizedLayoutModifier modifier = (SizedLayoutModifier) other;
                PlaceableItem placeable = (PlaceableItem) state;
                float fraction = modifier.fraction;
                // Auto-mirroring is applied first; the item is then placed at its own offset added
                // to zero, with the modifier's fraction passed along.
                scope.applyAutoMirror(placeable);
                placeable.placeAt(IntOffsets.plus(0L, placeable.offset), fraction, null);
                return UnitValue.INSTANCE;
            }
        }
    }
}
