/*
 * Immutable snapshot of one card's on-screen layout. The constructor stores its inputs and derives
 * a visibility state, a string key and several nullable report values from them. copy rebuilds a
 * snapshot with new times and a new frame while carrying identity and flags over. withPosition
 * uses copy to turn a snapshot into one with an empty frame, folding the time since origin into
 * accumulatedMillis.
 */
package unnamed;

import android.graphics.Rect;

import java.util.UUID;

public final class CardLayoutState {
    public final boolean anchor;
    public final Timestamp cardA;
    public final boolean dirty;
    public final ContentDetails end;
    public final Timestamp visibleSince;
    public final UUID id;
    public final long accumulatedMillis;
    public final boolean label;
    public final boolean matchesSince;
    public final Timestamp origin;
    public final boolean pinned;
    public final FrameSpec position;
    public final String key;
    public final boolean removed;
    public final Timestamp start;
    public final int state;
    public final SizeSpec timestamp;
    public final Timestamp reportedSince;
    public final Long reportedMillis;
    public final Integer reportedArea;
    public final Long elapsed;

    public CardLayoutState(Timestamp cardA, SizeSpec sizeSpec, ContentDetails contentDetails, UUID id, Timestamp timestamp, long j, FrameSpec frameSpec, Timestamp timestamp2, boolean z, boolean z2, boolean z3, boolean z4) {
        // Read before anything else, so a null frameSpec fails here; contentDetails must also be
        // non-null, because its fields are read without checks.
        float visiblePercent = frameSpec.visiblePercent;
        String str;
        this.cardA = cardA;
        this.timestamp = sizeSpec;
        this.end = contentDetails;
        this.id = id;
        this.visibleSince = timestamp;
        this.accumulatedMillis = j;
        this.position = frameSpec;
        this.origin = timestamp2;
        this.anchor = z;
        this.removed = z2;
        this.label = z3;
        this.dirty = z4;
        if (sizeSpec != null) {
            str = sizeSpec.toString();
        } else {
            str = null;
        }
        // Each null key part becomes an empty string, so no part of the six-part key below comes
        // from a null.
        str = str == null ? "" : str;
        String str2 = contentDetails.contentId;
        String str3 = str2 == null ? "" : str2;
        String str4 = contentDetails.contentType;
        String str5 = str4 == null ? "" : str4;
        String str6 = contentDetails.groupId;
        String str7 = str6 == null ? "" : str6;
        String str8 = contentDetails.slotId;
        String str9 = str8 == null ? "" : str8;
        String str10 = contentDetails.layoutId;
        String str11 = str10 == null ? "" : str10;
        String str12 = contentDetails.sourceId;
        String str13 = str12 == null ? "" : str12;
        StringBuilder sb = KeyBuilders.start(str, "-", str3, "-", str5);
        KeyBuilders.appendParts(sb, "-", str7, "-", str9);
        this.key = KeyBuilders.finish(sb, "-", str11, "-", str13);
        // State is 1 when any part of the card is visible and 2 otherwise, while pinned needs at
        // least half: 49.9 gives state 1 but not pinned, 50.0 gives both, and 0.0 gives state 2.
        this.state = visiblePercent > 0.0f ? 1 : 2;
        this.matchesSince = this.state == 1 && Intrinsics.areEqual(cardA, timestamp);
        this.pinned = visiblePercent >= 50.0f;
        this.reportedSince = z ? null : timestamp;
        // start is set only for a state-2 snapshot that is not removed, and elapsed also needs
        // reportedSince: cardA at 5000 ms and visibleSince at 2000 ms give 3000.
        this.start = z2 || this.state == 1 ? null : cardA;
        this.elapsed = this.start != null && this.reportedSince != null ? Long.valueOf(this.start.millis - this.reportedSince.millis) : null;
        // The int cast truncates the area, so 1234.9 becomes 1234.
        this.reportedArea = z3 ? null : Integer.valueOf((int) frameSpec.visibleArea);
        // reportedMillis is kept only when dirty, anchor and removed are all false.
        this.reportedMillis = !z4 && !z && !z2 ? Long.valueOf(j) : null;
    }

    /**
     * Bit 16 of mask keeps the source's visibleSince in place of timestamp2, and bit 32 keeps its
     * accumulatedMillis in place of j. Size, content, id and the four flags always come from the
     * source, while cardA, frame and origin always come from the arguments.
     */
    public static CardLayoutState copy(CardLayoutState cardLayoutState, Timestamp timestamp, Timestamp timestamp2, long j, FrameSpec frameSpec, Timestamp timestamp3, int mask) {
        SizeSpec sizeSpec = cardLayoutState.timestamp;
        ContentDetails contentDetails = cardLayoutState.end;
        UUID uuid = cardLayoutState.id;
        if ((mask & 16) != 0) {
            timestamp2 = cardLayoutState.visibleSince;
        }
        Timestamp timestamp4 = timestamp2;
        if ((mask & 32) != 0) {
            j = cardLayoutState.accumulatedMillis;
        }
        return new CardLayoutState(timestamp, sizeSpec, contentDetails, uuid, timestamp4, j, frameSpec, timestamp3, cardLayoutState.anchor, cardLayoutState.removed, cardLayoutState.label, cardLayoutState.dirty);
    }

    public final CardLayoutState withPosition(Timestamp origin) {
        origin.getClass();
        // The cases are entries of VisibilitySwitchMap.ORDINALS, looked up by the state's ordinal,
        // not the raw state values.
        switch (VisibilitySwitchMap.ORDINALS[InlineHelpers.ordinalOf(this.state)]) {
            case 1:
                FrameSpec frameSpec = this.position;
                // Keeps the same container, viewport and display, with an empty Rect as the card's
                // bounds.
                FrameSpec hiddenFrame = new FrameSpec(new Rect(), frameSpec.container, frameSpec.viewport, frameSpec.display);
                Timestamp timestamp = this.origin;
                long j = this.accumulatedMillis;
                // Adds the time since origin: an accumulated 1000 with origin 4000 and a new
                // origin of 6500 gives 3500, and with no origin the total stays the same. Mask
                // 3870 has bit 16 set but not bit 32, so visibleSince is kept and the new total is
                // used. The result's origin is null.
                return copy(this, origin, null, timestamp != null ? j + (origin.millis - timestamp.millis) : j, hiddenFrame, null, 3870);
            case 2:
                return this;
            default:
                // Reached for any other table entry; null is returned if unexpected returns.
                BranchFailures.unexpected();
                return null;
        }
    }
}
