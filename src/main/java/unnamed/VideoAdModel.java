/*
 * An immutable value that holds a video ad's data, state and player state. Equality covers all
 * three fields, with a matching hash and a readable toString.
 */
package unnamed;

public final class VideoAdModel {
    public final PlayerState playerState;
    public final VideoAdData videoAdData;
    public final VideoAdState videoAdState;

    public VideoAdModel(VideoAdData videoAdData, VideoAdState videoAdState, PlayerState playerState) {
        // Only playerState is null-checked here.
        playerState.getClass();
        this.videoAdData = videoAdData;
        this.videoAdState = videoAdState;
        this.playerState = playerState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VideoAdModel) {
            VideoAdModel videoAdModel = (VideoAdModel) obj;
            if (this.videoAdData.equals(videoAdModel.videoAdData) && this.videoAdState.equals(videoAdModel.videoAdState) && Intrinsics.areEqual(this.playerState, videoAdModel.playerState)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The hash is (data*31 + ui)*31 + player, where ui is only the state's playerUiState; for
        // example, data 1, ui 2 and player 3 give (31+2)*31+3 = 1026.
        return this.playerState.hashCode() + ((this.videoAdState.playerUiState.hashCode() + (this.videoAdData.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "VideoAdModel(videoAdData=" + this.videoAdData + ", videoAdState=" + this.videoAdState + ", playerState=" + this.playerState + ')';
    }
}
