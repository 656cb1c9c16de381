/*
 * Collects registration fields and builds a Registration only when both low bits of requiredFlags
 * are set and registrationStatus is non-zero.
 */
package unnamed;

public final class RegistrationBuilder {
    public String authorizedEntity;
    public int registrationStatus;
    public String fcmToken;
    public String firebaseInstanceId;
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    public String scope;
    public byte requiredFlags;

    public final Registration build() {
        if (requiredFlags == 3 && registrationStatus != 0) {
            return new Registration(authorizedEntity, registrationStatus, fcmToken, firebaseInstanceId, expiresInSecs, tokenCreationEpochInSecs, scope);
        }
        StringBuilder builder = new StringBuilder();
        // Otherwise names each missing property. Example: flags 1 and status 0 give "Missing
        // required properties: registrationStatus tokenCreationEpochInSecs".
        if (registrationStatus == 0) {
            builder.append(" registrationStatus");
        }
        if ((requiredFlags & 1) == 0) {
            builder.append(" expiresInSecs");
        }
        if ((requiredFlags & 2) == 0) {
            builder.append(" tokenCreationEpochInSecs");
        }
        // If fail returns, build returns null.
        ErrorReporter.fail(EnumUtils.prefixBuilder("Missing required properties:", builder));
        return null;
    }
}
