/*
 * Pairs a name with its source PackageFragment and shares one pattern for text that starts or ends
 * with a dot, or ends in a decimal or 0x-prefixed hex part.
 */
package unnamed;

public final class DomainPatternRule {
    public static final RegexWrapper PATTERN = new RegexWrapper("(\\..*)|(.*\\.)|((.*\\.)?[0-9]+)|((.*\\.)?0[xX][0-9a-fA-F]*)");
    public final String name;
    public final PackageFragment source;

    public DomainPatternRule(PackageFragment packageFragment, String name) {
        this.name = name;
        this.source = packageFragment;
    }

    public final PackageFragment getSource() {
        return this.source;
    }

    public final String getName() {
        return this.name;
    }
}
