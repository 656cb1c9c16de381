/*
 * Exposes a tagVersion of 0 and calls createWorkName with a fixed tag when the class loads.
 */
package unnamed;

public abstract class ConstraintTrackerTags {
    public static final int tagVersion;

    static {
        tagVersion = 0;
        DeepLinkRouter.createWorkName("BrdcstRcvrCnstrntTrckr");
    }
}
