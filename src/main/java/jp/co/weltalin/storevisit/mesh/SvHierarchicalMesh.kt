package jp.co.weltalin.storevisit.mesh

/**
 * A mesh whose cells nest: each level splits its parent's cell (SvJapanMesh).
 */
internal abstract class SvHierarchicalMesh : SvMesh() {
    abstract fun getParent(targetLevel: Int): SvMesh
    abstract fun getChildren(): List<SvMesh>
}
