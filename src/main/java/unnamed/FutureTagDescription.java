/*
 * Describes a future by the tag of its completer, which it reads through the future's reference
 * field a.
 */
package unnamed;

public final class FutureTagDescription extends h3 {
    public final g21 future;

    public FutureTagDescription(g21 future) {
        this.future = future;
    }

    @Override
    public final String h() {
        d21 completer = (d21) this.future.a.get();
        // When that reference yields null there is no completer to read, so a warning text
        // replaces the tag.
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completer.a + "]";
    }
}
