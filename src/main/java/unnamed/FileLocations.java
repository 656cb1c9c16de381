/*
 * Mutable holder for a settings client and five directory File references.
 */
package unnamed;

import java.io.File;

public final class FileLocations {
    public HaasLocationClient settings;
    public File cacheDir;
    public File dataDir;
    public File logDir;
    public File tempDir;
    public File outputDir;
}
