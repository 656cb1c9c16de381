/*
 * Adapts one FormatStructurePart to the FormatStructureElement interface, forwarding format and
 * style lookups to it and deriving equality, hash and text from it alone.
 */
package unnamed;

public final class BasicFormatStructure implements FormatStructureElement {
    public final FormatStructurePart structure;

    public BasicFormatStructure(FormatStructurePart forage) {
        this.structure = forage;
    }

    @Override
    public final FormatSpec getFormat() {
        return this.structure.getFormat();
    }

    @Override
    public final StyleSpec getStyle() {
        return this.structure.getStyle();
    }

    @Override
    public final boolean equals(Object object) {
        // Only another BasicFormatStructure with an equal wrapped part counts as equal, which
        // keeps equals consistent with hashCode.
        if (object instanceof BasicFormatStructure) {
            FormatStructurePart pattern = ((BasicFormatStructure) object).structure;
            if (this.structure.equals(pattern)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.structure.hashCode();
    }

    @Override
    public final String toString() {
        return "BasicFormatStructure(" + this.structure + ")";
    }
}
