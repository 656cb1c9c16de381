package unnamed;

import java.util.List;

/** The "domain" targeting: a user takes part when the domain of the user id is the rule's value or one of its parameters. */
public final class DomainExtractor {

    public static boolean matchesTarget(List<String> parameters, String userId, String domain) {
        if (userId == null) {
            return false;
        }
        String userDomain = userId.substring(userId.lastIndexOf('@') + 1);
        return userDomain.equals(domain) || (parameters != null && parameters.contains(userDomain));
    }
}
