/*
 * Defines a protected-and-package visibility whose parent is package visibility, and ranks it
 * against other visibilities.
 */
package unnamed;

public final class ProtectedVisibility extends Visibility {
    public static final ProtectedVisibility PROTECTED_AND_PACKAGE = new ProtectedVisibility("protected_and_package", true);

    /**
     * Returns 0 for itself, null against local visibility, 1 against the two private kinds and -1
     * against every other visibility.
     */
    @Override
    public final Integer compareTo(Visibility visibility) {
        visibility.getClass();
        if (this == visibility) {
            return 0;
        }
        if (visibility == LocalVisibility.LOCAL) {
            return null;
        }
        HeaderMap visibilityConstants = VisibilityConstants.INSTANCE;
        if (visibility == PrivateVisibility.PRIVATE || visibility == PrivateToThisMode.PRIVATE_TO_THIS) {
            return 1;
        }
        return -1;
    }

    @Override
    public final String getDisplayName() {
        return "protected/*protected and package*/";
    }

    @Override
    public final Visibility getParent() {
        return PackageVisibility.PACKAGE;
    }

    public ProtectedVisibility(String str, boolean z) {
        super(str, z);
    }
}
