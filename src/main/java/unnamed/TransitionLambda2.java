/*
 * Function used by a weather gauge node for enter and exit transitions. Variant 0 picks an
 * animation spec for a pair of states. Any other variant picks a color for a single state. Both
 * read colorTransition from the owner's repository or preferences data and fall back to defaults
 * when it is null.
 */
package unnamed;

public final class TransitionLambda2 extends Lambda implements Function1 {
    public final byte variant;
    public final WeatherGaugeNode owner;

    public TransitionLambda2(WeatherGaugeNode owner, byte variant) {
        super(1);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object transition) {
        switch (variant) {
            case 0: {
                PairMatcher matcher = (PairMatcher) transition;
                TransitionSpec spec;
                // The PreEnter→Visible pair uses the repository's spec. The Visible→PostExit pair
                // uses the preferences' spec. Any other pair, or a missing transition or spec,
                // gives Transparent.defaultSpec.
                if (matcher.matchesPair(EnterExitState.PreEnter, EnterExitState.Visible)) {
                    ColorTransition pref = owner.repository.data.colorTransition;
                    spec = pref != null ? pref.spec : null;
                    return spec != null ? spec : Transparent.defaultSpec;
                }
                if (matcher.matchesPair(EnterExitState.Visible, EnterExitState.PostExit)) {
                    ColorTransition pref2 = owner.preferences.data.colorTransition;
                    spec = pref2 != null ? pref2.spec : null;
                    return spec != null ? spec : Transparent.defaultSpec;
                }
                return Transparent.defaultSpec;
            }
            default: {
                EnterExitState state = (EnterExitState) transition;
                long color;
                // Chooses by ordinal. 0 uses the repository's initial color. 1 uses the
                // repository's target color, falling back to the preferences' initial color. 2
                // uses the preferences' target color, falling back to owner.cache.color. Where a
                // fallback is itself missing, the result is Gap2.UNSPECIFIED.
                switch (state.ordinal()) {
                    case 0: {
                        ColorTransition pref = owner.repository.data.colorTransition;
                        color = pref != null ? pref.initial : Gap2.UNSPECIFIED;
                        break;
                    }
                    case 1: {
                        ColorTransition pref2 = owner.repository.data.colorTransition;
                        if (pref2 != null) {
                            color = pref2.target;
                        } else {
                            ColorTransition pref3 = owner.preferences.data.colorTransition;
                            color = pref3 != null ? pref3.initial : Gap2.UNSPECIFIED;
                        }
                        break;
                    }
                    case 2: {
                        ColorTransition pref4 = owner.preferences.data.colorTransition;
                        color = pref4 != null ? pref4.target : owner.cache.color;
                        break;
                    }
                    default:
                        // Any ordinal other than 0–2 ends in the no-branch-matched assertion.
                        Assertions.throwNoWhenBranchMatched();
                        return null;
                }
                return new Gap2(color);
            }
        }
    }
}
