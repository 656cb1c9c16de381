/*
 * Immutable holder of an array of ad groups with value-based equality and a debug string. The
 * shared NONE instance has no groups. The static EMPTY_AD_GROUP is returned for negative lookups.
 * The static initializer builds that empty group by resizing a template group's arrays to length
 * zero, so it holds no state or duration entries. equals and hashCode compare the groups array
 * element by element, and toString walks each group's parallel states and durations arrays.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackStates {
    public static final AdPlaybackStates NONE = new AdPlaybackStates(new AdGroup[0]);
    public static final AdGroup EMPTY_AD_GROUP;
    public final int adGroupCount;
    /**
     * The array is stored as passed, so later writes to it by the caller show through this object.
     */
    public final AdGroup[] adGroups;

    static {
        // an empty group copied with index 0
        final AdGroup template = new AdGroup(-1, new int[0], new MediaItemHolder[0], new long[0], new String[0]);
        final int[] states = template.states;
        final int stateCount = states.length;
        // With the empty template, stateCount is 0, so stateSize is 0 and the fill below covers
        // the empty range [0, 0).
        final int stateSize = Math.max(0, stateCount);
        final int[] resizedStates = Arrays.copyOf(states, stateSize);
        Arrays.fill(resizedStates, stateCount, stateSize, 0);
        final long[] durations = template.durations;
        final int durationCount = durations.length;
        final int durationSize = Math.max(0, durationCount);
        final long[] resizedDurations = Arrays.copyOf(durations, durationSize);
        // Any slots added by a resize would get this fixed default duration; with the empty
        // template the range is empty.
        Arrays.fill(resizedDurations, durationCount, durationSize, -9223372036854775807L);
        final MediaItemHolder[] mediaItems = Arrays.copyOf(template.mediaItems, 0);
        final String[] ids = Arrays.copyOf(template.ids, 0);
        // Arrays.copyOf returns new arrays, so the result shares no array with the template.
        EMPTY_AD_GROUP = new AdGroup(0, resizedStates, mediaItems, resizedDurations, ids);
        MediaUtils.keyFor(1);
        MediaUtils.keyFor(2);
        MediaUtils.keyFor(3);
        MediaUtils.keyFor(4);
    }

    public AdPlaybackStates(final AdGroup[] adGroups) {
        this.adGroupCount = adGroups.length;
        this.adGroups = adGroups;
    }

    /**
     * Negative indexes map to the shared empty group instead of failing; an index at or past
     * adGroupCount throws ArrayIndexOutOfBoundsException.
     */
    public final AdGroup getAdGroup(final int index) {
        if (index < 0) {
            return AdPlaybackStates.EMPTY_AD_GROUP;
        }
        return this.adGroups[index];
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o != null && AdPlaybackStates.class == o.getClass()) {
                final AdPlaybackStates adPlaybackStates = (AdPlaybackStates)o;
                // Groups are compared element by element through each group's own equals.
                if (this.adGroupCount != adPlaybackStates.adGroupCount || !Arrays.equals(this.adGroups, adPlaybackStates.adGroups)) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with no groups, adGroupCount is 0 and Arrays.hashCode of an empty array is 1,
        // so the result is (0 * 29791 + 1) * 961 + 1 = 962.
        return (this.adGroupCount * 29791 + 1) * 961 + Arrays.hashCode(this.adGroups);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[");
        int n = 0;
        // The outer loop runs once: the inner loop covers every group and then the method returns.
        while (true) {
            while (n < this.adGroups.length) {
                sb.append("adGroup(timeUs=");
                // The group time is printed as 0 for every group.
                sb.append(0);
                sb.append(", ads=[");
                int i = 0;
                // A null group fails here with NullPointerException before any of its fields are
                // read.
                this.adGroups[n].getClass();
                while (i < this.adGroups[n].states.length) {
                    sb.append("ad(state=");
                    // Codes 0 to 4 map to '_', 'R', 'S', 'P' and '!', and any other code prints
                    // '?'. Example: states {1, 3} with durations {5, 7} give "ad(state=R,
                    // durationUs=5), ad(state=P, durationUs=7)".
                    switch (this.adGroups[n].states[i]) {
                        case 4: {
                            sb.append('!');
                            break;
                        }
                        case 1: {
                            sb.append('R');
                            break;
                        }
                        case 2: {
                            sb.append('S');
                            break;
                        }
                        case 0: {
                            sb.append('_');
                            break;
                        }
                        case 3: {
                            sb.append('P');
                            break;
                        }
                        default: {
                            sb.append('?');
                            break;
                        }
                    }
                    sb.append(", durationUs=");
                    // durations is read at each state index, so it must be at least as long as
                    // states.
                    sb.append(this.adGroups[n].durations[i]);
                    sb.append(')');
                    // The separator goes only between entries, never after the last one.
                    if (i < this.adGroups[n].states.length - 1) {
                        sb.append(", ");
                    }
                    ++i;
                }
                sb.append("])");
                if (n < this.adGroups.length - 1) {
                    sb.append(", ");
                }
                ++n;
            }
            sb.append("])");
            return sb.toString();
        }
    }
}
