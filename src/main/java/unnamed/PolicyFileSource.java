/*
 * A file source built from a file and a session serializer; it adds nothing to its base.
 */
package unnamed;

import java.io.File;

public final class PolicyFileSource extends FileSourceBase {
    public PolicyFileSource(File file, SessionSerializer serializer) {
        super(file, serializer);
    }
}
