/*
 * Immutable value describing a device OS: a platform code, two version strings and a jailbroken
 * flag, with equals, hashCode and toString over all four fields.
 */
package unnamed;

public final class OperatingSystem extends OperatingSystemInfo {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    public OperatingSystem(
            int platform,
            String version,
            String buildVersion,
            boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof  OperatingSystemInfo) {
            OperatingSystem that = (OperatingSystem)  o;
            // Both version strings are dereferenced directly, so they must be non-null for equals
            // to work.
            return this.platform == that.platform
                    && this.version.equals(that.version)
                    && this.buildVersion.equals(that.buildVersion)
                    && this.jailbroken == that.jailbroken;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed by multiplying the running value by 1000003 and XOR-ing in that
        // field's hash. For platform 2 the first step gives 1000003 ^ 2 = 1000001. The boolean
        // adds 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.platform;
        h$ *= 1000003;
        h$ ^= this.version.hashCode();
        h$ *= 1000003;
        h$ ^= this.buildVersion.hashCode();
        h$ *= 1000003;
        h$ ^= jailbroken ? 1231 : 1237;
        return h$;
    }

    @Override
    public final String toString() {
        return "OperatingSystem{"
                + "platform=" + platform
                + ", version=" + version
                + ", buildVersion=" + buildVersion
                + ", jailbroken=" + jailbroken
                + "}";
    }
}
