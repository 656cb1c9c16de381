/*
 * Suspends while FidoAvailabilityChecker decides whether FIDO is available for the given context,
 * then stores that answer in the view model's _fidoAvailable holder.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Context
import jp.co.weltalin.yconnect.sso.fido.FidoAvailabilityChecker

internal suspend fun IssueRefreshTokenViewModel.mayVerifyForFidoAvailable(context: Context) {
    val fidoAvailable = FidoAvailabilityChecker.checkFidoAvailable(context)
    _fidoAvailable.value = fidoAvailable
}
