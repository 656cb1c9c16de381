/*
 * Builds, once at class load, a HashSet of the ids from KnownIdSource, collapsing duplicates and
 * giving hashed lookups.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class KnownIds {

    public static final HashSet knownIds = new HashSet<>(Arrays.asList(KnownIdSource.INSTANCE.getIds()));
}
