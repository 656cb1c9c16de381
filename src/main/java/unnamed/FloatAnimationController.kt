/*
 * Runs a snapping fling: it asks the layout source how far to travel for a given velocity,
 * animates that distance, and hands back any velocity left over. invoke passes a no-op callback to
 * calculateValue, which calls runAnimation. runAnimation runs on the MotionScales.DEFAULT context
 * and pairs the offset with the final animated state. runSpring chooses between a decay approach
 * and a target approach for that offset. equals and hashCode both compare the three constructor
 * values, so the two stay consistent.
 */
package unnamed

class FloatAnimationController(
    private val source: SnapLayoutSource,
    private val config: DefaultValueProvider2,
    private val spec: SnapSpec,
) : FlingPerformer {
    private val dispatcher = MotionScales.DEFAULT

    override suspend fun invoke(
        scope: FlingScope,
        velocity: Float,
    ): Any? = calculateValue(scope, velocity, {})

    suspend fun runAnimation(
        scope: ScrollOwner,
        velocity: Float,
        onRemainingDistanceUpdated: (Float) -> Unit,
    ): AnimationOutcome {
        val result = CoroutineHelpers.withContext(dispatcher) {
            val offset = source.approachOffset(velocity)
            AnimationOutcome(offset, runSpring(scope, offset, velocity, onRemainingDistanceUpdated))
        }
        // This runs after withContext has returned, so the last distance the caller sees is always
        // 0, whichever approach ran.
        onRemainingDistanceUpdated(0.0f)
        return result
    }

    suspend fun calculateValue(
        scope: FlingScope,
        velocity: Float,
        onRemainingDistanceUpdated: (Float) -> Unit,
    ): Float {
        val result = runAnimation(scope, velocity, onRemainingDistanceUpdated)
        val remaining = result.remaining
        val state = result.state
        // The final state's velocity is returned only while the outcome still reports a non-zero
        // remaining value; otherwise no velocity is carried on.
        return if (remaining != 0.0f) (state.velocity as Number).toFloat() else 0.0f
    }

    suspend fun runSpring(
        scope: ScrollOwner,
        offset: Float,
        velocity: Float,
        onUpdate: (Float) -> Unit,
    ): AnimatedState {
        // Nothing to animate when either the distance or the velocity is zero
        if (Math.abs(offset) == 0.0f || Math.abs(velocity) == 0.0f) {
            return AnimatedStates.create(offset, velocity, 28)
        }
        val decaySpec = config
        // The decay is projected from 0 at the current velocity. If it alone would cover at least
        // the offset's magnitude, decay is used. For example, if 2000 px/s projects to 900 and the
        // offset is 600, decay is chosen; if the offset were 1200, the target approach would be
        // used.
        val animation = if (Math.abs(
                (DecayCalculator(decaySpec.floatSpec)
                    .targetValue(FloatVector(0.0f), FloatVector(velocity)) as FloatVector).value
            ) >= Math.abs(offset)
        ) {
            DecayApproach(decaySpec, 15)
        } else {
            TargetApproach(spec, 8)
        }
        return (animation.approach(scope, offset, velocity, onUpdate) as AnimationOutcome).state
    }

    override fun equals(other: Any?): Boolean {
        if (other is FloatAnimationController) {
            return other.spec == spec && other.config == config &&
                    other.source == source
        }
        return false
    }

    override fun hashCode(): Int {
        var result = spec.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }
}
