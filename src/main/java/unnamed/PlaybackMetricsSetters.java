/*
 * Static helpers that forward one value to the matching setter of
 * android.media.metrics.PlaybackMetrics.Builder. Each passes the builder and the value through
 * unchanged, so callers can reach that platform class through one holder. Durations and byte
 * counts are long; counts, stream and playback types are int.
 */
package unnamed;

public abstract class PlaybackMetricsSetters {
    public static void setStreamSource(android.media.metrics.PlaybackMetrics.Builder builder, int value) {
        builder.setStreamSource(value);
    }

    public static void setNetworkBytesRead(android.media.metrics.PlaybackMetrics.Builder builder, long value) {
        builder.setNetworkBytesRead(value);
    }

    public static void setStreamType(android.media.metrics.PlaybackMetrics.Builder builder, int value) {
        builder.setStreamType(value);
    }

    public static void setMediaDurationMillis(android.media.metrics.PlaybackMetrics.Builder builder, long value) {
        builder.setMediaDurationMillis(value);
    }

    public static void setPlaybackType(android.media.metrics.PlaybackMetrics.Builder builder, int value) {
        builder.setPlaybackType(value);
    }

    public static void setNetworkTransferDurationMillis(android.media.metrics.PlaybackMetrics.Builder builder, long value) {
        builder.setNetworkTransferDurationMillis(value);
    }

    public static void setAudioUnderrunCount(android.media.metrics.PlaybackMetrics.Builder builder, int value) {
        builder.setAudioUnderrunCount(value);
    }

    public static void setVideoFramesDropped(android.media.metrics.PlaybackMetrics.Builder builder, int value) {
        builder.setVideoFramesDropped(value);
    }

    public static void setVideoFramesPlayed(android.media.metrics.PlaybackMetrics.Builder builder, int value) {
        builder.setVideoFramesPlayed(value);
    }

}
