/*
 * Immutable pair of an enum constant and a display label, with equality, hashing and string form
 * all based on both fields.
 */
package unnamed;

public final class SelectOption {

    public final Enum value;
    public final String label;

    public SelectOption(Enum value, String label) {
        // Calling getClass on the label throws NullPointerException at construction when the label
        // is null; the value gets no such check.
        label.getClass();
        this.value = value;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SelectOption) {
                SelectOption selectOption = (SelectOption) obj;
                if (!this.value.equals(selectOption.value) || !fb5.d(this.label, selectOption.label)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as value times 31 plus label, e.g. value hash 2 and label hash 5
        // give 67.
        return this.label.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SelectOption(value=" + this.value + ", label=" + this.label + ")";
    }
}
