/*
 * Value model pairing a Uri2 with Parameters, with equality, hashing and text built from both
 * fields.
 */
package unnamed;

public final class DisplayModel extends AbstractModel {

    public final Uri2 modalContent;
    public final Parameters parameters;

    public DisplayModel(Uri2 uri2, Parameters parameters) {
        this.modalContent = uri2;
        this.parameters = parameters;
        // getClass throws NullPointerException on null, so a built object never has a null field,
        // which hashCode relies on.
        uri2.getClass();
        parameters.getClass();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayModel)) {
            return false;
        }
        DisplayModel display = (DisplayModel) obj;
        if (!Intrinsics.areEqual(this.modalContent, display.modalContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parameters, display.parameters)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier mix: a modalContent hash of 2 and a parameters hash of 5 give
        // 2*31+5 = 67.
        return this.parameters.hashCode() + (this.modalContent.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Display(modalContent=" + this.modalContent + ", parameters=" + this.parameters + ')';
    }
}
