/*
 * Wraps suggestScrollAnimation in one shared lambda that takes an AnimatedVisibilityScope, ignores
 * that scope, and passes zero flags.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$SuggestScrollAnimationKt` {
	@JvmField
	val suggestScrollAnimationContent =
		composableLambdaInstance(-2059053008, false) { scope: AnimatedVisibilityScope, composer: Composer, i: Int ->
			suggestScrollAnimation(
				composer,
				0
			)
		}
}
