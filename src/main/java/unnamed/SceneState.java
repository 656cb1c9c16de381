/*
 * Value holder for a scene stack: a list of entries, the overlay scenes, the current PaneScene and
 * the scenes before it. equals requires the same class and compares the four fields in declared
 * order, stopping at the first mismatch. currentScene is compared through EqualityUtil, and
 * toString lists all four fields.
 */
package unnamed;

import java.util.ArrayList;

public final class SceneState {
    public final ArrayList entries;
    public final ArrayList overlayScenes;
    public final PaneScene currentScene;
    public final ArrayList previousScenes;

    public SceneState(
        ArrayList entries, 
        ArrayList overlayScenes, 
        PaneScene currentScene, 
        ArrayList previousScenes
    ) {
        this.entries = entries;
        this.overlayScenes = overlayScenes;
        this.currentScene = currentScene;
        this.previousScenes = previousScenes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SceneState.class == obj.getClass()) {
            SceneState other = (SceneState)obj;
            
            return this.entries.equals(other.entries) 
                   ? (this.overlayScenes.equals(other.overlayScenes) 
                      ? (EqualityUtil.areEqual(this.currentScene, other.currentScene) 
                         ? this.previousScenes.equals(other.previousScenes) 
                         : false)
                      : false) 
                   : false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field hash is multiplied by 31 and then summed, not chained, so hashes 1, 2, 3 and
        // 4 give 31 + 62 + 93 + 124 = 310. Swapping two fields leaves the hash unchanged, which
        // the equality contract still allows.
        int result = this.entries.hashCode() * 31 + this.overlayScenes.hashCode() * 31;
        return result + this.currentScene.hashCode() * 31 + this.previousScenes.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "SceneState(entries=" + this.entries + ", overlayScenes=" + this.overlayScenes + 
               ", currentScene=" + this.currentScene + ", previousScenes=" + this.previousScenes + ")";
    }
}
