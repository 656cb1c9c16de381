/*
 * Finds which keyframe segment in a non-empty list covers a progress value, keeping the current
 * segment plus the last segment and progress passed to g. i keeps current while progress stays
 * between current.b() and current.a(), and otherwise searches anew. g reports whether the same
 * segment and progress were already seen. j and k read values from the last and first keyframes.
 */
package unnamed;

import java.util.List;

public final class KeyframeTrack implements mn0 {
    public final List keyframes;
    public so5 current;
    public so5 lastSegment;
    public float lastProgress;

    /**
     * lastSegment starts null, so the first g call always returns false. current is chosen for
     * progress 0.
     */
    public KeyframeTrack(List keyframes) {
        this.lastSegment = null;
        this.lastProgress = -1.0F;
        this.keyframes = keyframes;
        this.current = this.findSegment(0.0F);
    }

    public final so5 findSegment(float progress) {
        List keyframes = this.keyframes;
        // An empty list throws here, so the track needs at least one keyframe.
        so5 last = (so5) keyframes.get(keyframes.size() - 1);
        if (progress >= last.b()) {
            return last;
        }
        // Scans from the second-to-last down to index 1, skipping the current segment, then falls
        // back to index 0 even when progress is not in its range. With three keyframes only index
        // 1 is tested.
        for (int i = keyframes.size() - 2; i >= 1; i--) {
            so5 segment = (so5) keyframes.get(i);
            if (this.current != segment && progress >= segment.b() && progress < segment.a()) {
                return segment;
            }
        }
        return (so5) keyframes.get(0);
    }

    @Override
    public final boolean g(float progress) {
        so5 lastSegment = this.lastSegment;
        so5 current = this.current;
        // Two identical calls return false then true. Changing either the segment or the progress
        // stores the new pair and returns false.
        if (lastSegment == current && this.lastProgress == progress) {
            return true;
        }
        this.lastSegment = current;
        this.lastProgress = progress;
        return false;
    }

    @Override
    public final so5 h() {
        return this.current;
    }

    @Override
    public final boolean i(float progress) {
        so5 current = this.current;
        // Inside the current range the result is the negation of current.c(). Leaving the range
        // always returns true.
        if (progress >= current.b() && progress < current.a()) {
            return !this.current.c();
        }
        this.current = this.findSegment(progress);
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final float j() {
        List keyframes = this.keyframes;
        return ((so5) keyframes.get(keyframes.size() - 1)).a();
    }

    @Override
    public final float k() {
        return ((so5) this.keyframes.get(0)).b();
    }
}
