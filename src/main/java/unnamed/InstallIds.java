/*
 * Holds three installation identifiers as a value object. The first is required and the other two
 * may be null, and equality and hashing compare all three null-safely.
 */
package unnamed;

public final class InstallIds {
    public final String crashlyticsInstallId;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
        if (crashlyticsInstallId == null) {
            NullChecks.fail("Null crashlyticsInstallId");
            // Ensures construction cannot continue with a null first id even if fail() were to
            // return.
            throw null;
        }
        this.crashlyticsInstallId = crashlyticsInstallId;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallIds) {
            InstallIds other = (InstallIds) o;
            if (crashlyticsInstallId.equals(other.crashlyticsInstallId)) {
                String otherInstallationId = other.firebaseInstallationId;
                String installationId = this.firebaseInstallationId;
                if (installationId == null ? otherInstallationId == null : installationId.equals(otherInstallationId)) {
                    String otherToken = other.firebaseAuthenticationToken;
                    String token = this.firebaseAuthenticationToken;
                    if (token == null ? otherToken == null : token.equals(otherToken)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 is 1000003. Starting from 1, each field is combined as h = (h * 1000003) ^
        // fieldHash. A null field contributes 0, which matches equals() treating two nulls as
        // equal.
        int hash = (crashlyticsInstallId.hashCode() ^ 0xf4243) * 1000003;
        String installationId = this.firebaseInstallationId;
        int hash1 = (hash ^ (installationId == null ? 0 : installationId.hashCode())) * 1000003;
        String token = this.firebaseAuthenticationToken;
        return hash1 ^ (token != null ? token.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InstallIds{crashlyticsInstallId=").append(crashlyticsInstallId)
                .append(", firebaseInstallationId=").append(firebaseInstallationId).append(", firebaseAuthenticationToken=");
        // Appends the token and the closing brace, then builds the string.
        return CommonHelpers.appendAndBuild(firebaseAuthenticationToken, "}", builder);
    }
}
