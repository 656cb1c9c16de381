package unnamed;

/**
 * Candidates order by pixel area, smallest first; an unknown area (-1) sorts before every sized
 * candidate.
 */
public final class SizedCandidate extends AbstractItem implements Comparable {
    public final int area;

    /**
     * 1 if the format support passes {@link SupportChecks#isSupported} for the given parameters, else 0.
     */
    public final int preferred;

    public SizedCandidate(int groupIndex, Holder item, int index, TrackParams context, int supported) {
        super(groupIndex, item, index);

        this.preferred = SupportChecks.isSupported(supported, context.mask) ? 1 : 0;

        // Pixel area, or -1 when either dimension is unknown.
        int area = -1;
        Response response = value;
        int width = response.width;
        int height = response.height;
        if (width != -1 && height != -1) {
            area = width * height;
        }
        this.area = area;
    }

    @Override
    public final int typeId() {
        // The type id is the preference flag, so it is only ever 0 or 1.
        return preferred;
    }

    @Override
    public final int compareTo(Object other) {
        SizedCandidate o = (SizedCandidate) other;
        return Integer.compare(area, o.area);
    }
}
