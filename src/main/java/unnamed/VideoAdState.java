/*
 * Wraps one non-null PlayerState, with equality by reference to that state and hashing by its
 * hashCode.
 */
package unnamed;

public final class VideoAdState {

    public final PlayerState playerUiState;

    public VideoAdState(PlayerState playerState) {
        playerState.getClass();
        this.playerUiState = playerState;
    }

    public final boolean equals(Object arg) {
        if (this == arg) {
            return true;
        }
        if (arg instanceof VideoAdState) {
            // Uses == rather than equals, so two wrappers match only when they hold the very same
            // PlayerState instance.
            return this.playerUiState == ((VideoAdState) arg).playerUiState;
        }
        return false;
    }

    public final int hashCode() {
        return this.playerUiState.hashCode();
    }

    public final String toString() {
        return "VideoAdState(playerUiState=" + this.playerUiState + ")";
    }
}
