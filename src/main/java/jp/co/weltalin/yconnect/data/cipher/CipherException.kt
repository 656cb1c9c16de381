/*
 * Wraps any throwable in an unchecked RuntimeException, keeping it as the cause.
 */
package jp.co.weltalin.yconnect.data.cipher

class CipherException(e: Throwable) : RuntimeException(e)
