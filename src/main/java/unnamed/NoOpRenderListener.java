/*
 * Frame-render listener whose callback ignores every argument and does nothing.
 */
package unnamed;

import android.media.MediaFormat;

public final class NoOpRenderListener implements FrameMetadataListener {
    @Override
    public final void onFrameRendered(long presentationTimeUs, long nanoTime, Format2 format2, MediaFormat mediaFormat) {}
}
