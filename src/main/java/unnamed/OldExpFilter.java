package unnamed;

import java.util.Set;
import java.util.function.Predicate;

/** Keeps the experiment ids that are not in the old-experiment set (old ones are read from the cache only). */
public final class OldExpFilter implements Predicate<String> {
    public final Set<String> oldExps;
    public final byte kind;

    public OldExpFilter(Set<String> oldExps, byte kind) {
        this.oldExps = oldExps;
        this.kind = kind;
    }

    @Override
    public boolean test(String id) {
        return !oldExps.contains(id);
    }
}
