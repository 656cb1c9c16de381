/*
 * Value holder for one SinglePaneScene. Equality, hash and string form all come from that scene,
 * and equals also requires the exact same class.
 */
package unnamed;

public final class SceneInfo extends DataClass {
    public final SinglePaneScene scene;

    public SceneInfo(SinglePaneScene scene) {
        this.scene = scene;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Intrinsics.equal(this.scene, ((SceneInfo) obj).scene);
    }

    @Override
    public final int hashCode() {
        return this.scene.hashCode();
    }

    @Override
    public final String toString() {
        return "SceneInfo(scene=" + this.scene + ")";
    }
}
