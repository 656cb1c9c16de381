/*
 * Fixed selection of one or more tracks from a TrackGroup. The constructor copies the chosen
 * formats, sorts them with FormatComparator and records each sorted format's position in the
 * group, so the index getters translate between selection order and group order. Equality and the
 * cached hash depend on the group and those indices. The lifecycle and playback callbacks do
 * nothing beyond reading the reason byte. A static helper reports a bitrate total together with
 * each listener's own share.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class FixedTrackSelection implements TrackSelection {
    public int cachedHashCode;
    public final byte reason;
    public final TrackGroup trackGroup;
    public final int length;
    public final Response[] formats;
    public final int[] trackIndices;

    public FixedTrackSelection(TrackGroup trackGroup, int[] tracks, byte reason) {
        this.reason = reason;
        // At least one track is required, because g() and h() read slot 0.
        Preconditions.B(tracks.length > 0);
        Response[] formats = trackGroup.d;
        this.trackGroup = trackGroup;
        this.length = tracks.length;
        this.formats = new Response[this.length];
        for (int i = 0; i < tracks.length; i++) {
            // Every entry of tracks must be a valid index into the group's formats, or the copy
            // throws.
            this.formats[i] = formats[tracks[i]];
        }
        Arrays.sort(this.formats, new FormatComparator((byte) 1));
        this.trackIndices = new int[this.length];
        for (int i = 0; i < this.length; i++) {
            Response format = this.formats[i];
            // Position of the sorted format inside the group, or -1
            int index = -1;
            // Matching is by reference, so two equal format objects at different group positions
            // still map to their own indices.
            for (int j = 0; j < formats.length; j++) {
                if (format == formats[j]) {
                    index = j;
                    break;
                }
            }
            this.trackIndices[i] = index;
        }
        long[] times = new long[this.length];
    }

    /**
     * Sums every bitrate, then gives each non-null listener an estimate holding the total and the
     * bitrate at that listener's index; bitrates needs at least as many entries as there are
     * listeners. Example: bitrates {100, 300} with two listeners yield (400, 100) and (400, 300).
     */
    public static void notifyBitrateListeners(ArrayList listeners, long[] bitrates) {
        long total = 0;
        for (int i = 0; i < bitrates.length; i++) {
            total += bitrates[i];
        }

        for (int i = 0; i < listeners.size(); i++) {
            BitrateEstimateListener listener = (BitrateEstimateListenerImpl) listeners.get(i);
            if (listener != null) {
                listener.onEstimate(new BitrateEstimate(total, bitrates[i]));
            }
        }
    }

    private final void onPauseState() {
    }

    private final void onResumeState() {
    }

    private final void applySpeed(float v1) {
    }

    @Override
    public final TrackGroup a() {
        return this.trackGroup;
    }

    @Override
    public final void b(boolean bl) {
    }

    @Override
    public final Response c(int nextFeedIndex) {
        // Position here is in sorted selection order, not group order.
        return this.formats[nextFeedIndex];
    }

    @Override
    public void d() {
        byte reason = this.reason;
    }

    @Override
    public final int e(int nextFeedIndex) {
        // Maps a selection position to the group index of the format held there.
        return this.trackIndices[nextFeedIndex];
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> class_ = this.getClass();
            Class<?> class_2 = o.getClass();
            // Needs the exact same class, not a subclass; selections are then equal when their
            // groups are equal and their group indices match in sorted order.
            if (class_ == class_2) {
                FixedTrackSelection fixedTrackSelection = (FixedTrackSelection) o;
                if (this.trackGroup.equals(fixedTrackSelection.trackGroup)) {
                    if (Arrays.equals(this.trackIndices, fixedTrackSelection.trackIndices)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void f() {
        byte reason = this.reason;
    }

    @Override
    public final int g() {
        return this.trackIndices[0];
    }

    @Override
    public final Response h() {
        return this.formats[0];
    }

    @Override
    public final int hashCode() {
        // Zero marks a hash not yet computed, so a real hash of zero is recomputed on each call.
        // Value is Arrays.hashCode(indices) + 31 * identity hash of the group.
        if (this.cachedHashCode == 0) {
            int n = System.identityHashCode(this.trackGroup);
            int code = Arrays.hashCode(this.trackIndices);
            this.cachedHashCode = code + n * 31;
        }
        return this.cachedHashCode;
    }

    @Override
    public void i(float f2) {
        byte reason = this.reason;
    }

    @Override
    public final int l(int nextFeedIndex) {
        // Linear search for the selection position holding a group index; -1 when that track is
        // not in this selection.
        for (int i2 = 0; i2 < this.length; i2++) {
            if (this.trackIndices[i2] != nextFeedIndex) continue;
            return i2;
        }
        return -1;
    }

    @Override
    public final int length() {
        return this.trackIndices.length;
    }

    public final void onResetState() {
    }

    public final void onStopState() {
    }

    public final void applyVolume(float v1) {
    }
}
