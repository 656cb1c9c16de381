/*
 * Wraps any failure, defaulting to a generic unknown-error cause.
 */
package jp.co.weltalin.storevisit

class SVEncipherError(cause: Throwable = Throwable("unknown error")) : Error(cause)
