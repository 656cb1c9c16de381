/*
 * Holds four shared composable lambdas for the app-exit alert dialog: the confirm and dismiss
 * button labels, the title and the body text. Each lambda looks up its string resource through the
 * Context read from LocalContext and renders it with Text. The two button lambdas take a RowScope
 * receiver, while the title and text lambdas take none. Every lambda first checks whether
 * recomposition may be skipped before reading anything.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import jp.co.weltalin.android.privacypolicyagreement.sdk.R

@OptIn(InternalComposeApi::class)
object `ComposableSingletons$AppExitAlertDialogKt` {
	@JvmField
	val confirmButtonContent =
		composableLambdaInstance(263481249, false) { scope: RowScope, composer: Composer, i: Int ->
			if ((i and 81) == 16 && composer.skipping) {
				// If the flag check holds and the Composer is skipping, the group is closed and
				// the earlier Text stays as it was.
				composer.skipToGroupEnd()
			} else {
				val id = R.string.ppsdk_app_exit_alert_dialog_confirm_button_label
				// LocalConfiguration is read only to subscribe this group, so a configuration
				// change such as a new locale recomposes it and fetches the string again.
				composer.consume(LocalConfiguration)
				Text(
					(composer.consume<Context>(LocalContext)).resources.getString(
						`id`
					),
					null, 0L, 0L,
					null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
					composer, 0, 0, 131070
				)
			}
		}

	/**
	 * The dismiss label follows the same skip-then-render path as the confirm label.
	 */
	@JvmField
	val dismissButtonContent =
		composableLambdaInstance(-288567694, false) { scope: RowScope, composer: Composer, i: Int ->
			if ((i and 81) == 16 && composer.skipping) {
				composer.skipToGroupEnd()
			} else {
				val id = R.string.ppsdk_app_exit_alert_dialog_dismiss_button_label
				composer.consume(LocalConfiguration)
				Text(
					(composer.consume<Context>(LocalContext)).resources.getString(
						`id`
					),
					null, 0L, 0L,
					null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
					composer, 0, 0, 131070
				)
			}
		}

	@JvmField
	val titleContent =
		composableLambdaInstance(-88253427, false) { composer: Composer, i: Int ->
			if ((i and 11) == 2 && composer.skipping) {
				// Title and text lambdas have no RowScope parameter, so their skip check uses a
				// different mask.
				composer.skipToGroupEnd()
			} else {
				val id = R.string.ppsdk_app_exit_alert_dialog_title
				composer.consume(LocalConfiguration)
				Text(
					(composer.consume<Context>(LocalContext)).resources.getString(
						`id`
					),
					null, 0L, 0L,
					null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
					composer, 0, 0, 131070
				)
			}
		}

	@JvmField
	val textContent =
		composableLambdaInstance(961615788, false) { composer: Composer, i: Int ->
			if ((i and 11) == 2 && composer.skipping) {
				composer.skipToGroupEnd()
			} else {
				val id = R.string.ppsdk_app_exit_alert_dialog_text
				composer.consume(LocalConfiguration)
				Text(
					(composer.consume<Context>(LocalContext)).resources.getString(
						`id`
					),
					null, 0L, 0L, null,
					null, null, 0L, null, null, 0L, 0,
					false, 0, 0, null, null, composer, 0, 0, 131070
				)
			}
		}
}
