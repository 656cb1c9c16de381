/*
 * Suspends while FidoAvailabilityChecker decides whether the FIDO promotion should be displayed,
 * then stores that answer in the view model's _fidoPromotion holder.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Context
import jp.co.weltalin.yconnect.sso.fido.FidoAvailabilityChecker

internal suspend fun IssueRefreshTokenViewModel.shouldDisPlayFidoPromotion(context: Context) {
    val fidoPromotion = FidoAvailabilityChecker.shouldDisplayFidoPromotion(context)
    _fidoPromotion.value = fidoPromotion
}
