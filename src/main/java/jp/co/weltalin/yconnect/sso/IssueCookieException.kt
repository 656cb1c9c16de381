/*
 * Turns an IssueCookieError into an exception whose message is that error's text.
 */
package jp.co.weltalin.yconnect.sso

internal class IssueCookieException(error: IssueCookieError) : Exception(error.message)
