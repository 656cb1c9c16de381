/*
 * Base for mesh cells whose equality and hash depend only on the concrete class and the code
 * string.
 */
package jp.co.weltalin.storevisit.mesh

import jp.co.weltalin.storevisit.mesh.entity.SvPoint

internal abstract class SvMesh {
    abstract val code: String
    abstract val level: Int
    abstract val center: SvPoint
    /**
     * Reads center once, on first access, and returns that cached value afterwards.
     */
    val centerPoint: SvPoint by lazy(::center)

    override fun equals(other: Any?): Boolean {
        if (other !is SvMesh) {
            return false
        }
        return this::class == other::class && this.code == other.code
    }

    override fun hashCode(): Int = code.hashCode()
}
