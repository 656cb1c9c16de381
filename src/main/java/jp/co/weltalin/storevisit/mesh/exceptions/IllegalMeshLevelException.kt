/*
 * Unchecked mesh-level error that callers can also catch as IllegalStateException.
 */
package jp.co.weltalin.storevisit.mesh.exceptions

class IllegalMeshLevelException(message: String) : IllegalStateException(message)
