/*
 * Holds one shared TagLogger tagged "PhoneskyVerificationUtils", created at class load.
 */
package unnamed;

public abstract class PhoneskyVerificationUtils {
    public static final TagLogger logger;

    static {
        logger = new TagLogger("PhoneskyVerificationUtils");
    }
}
