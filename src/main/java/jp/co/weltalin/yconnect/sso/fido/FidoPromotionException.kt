/*
 * Exception wrapping a FidoPromotionError, using that error's message as its own.
 */
package jp.co.weltalin.yconnect.sso.fido

data class FidoPromotionException(val error: FidoPromotionError) : Exception(error.msg)
