package unnamed;

/** The session MFN.setUserId(userId, session) keeps for the scenario requests; the SDK holds it and hands it on. */
public final class ApiSession {
}
