/*
 * Wraps a FidoRepositoryError in an exception that has no message.
 */
package jp.co.weltalin.yconnect.sso.fido

internal class FidoRepositoryException(
    val error: FidoRepositoryError,
) : Exception()
