/*
 * Holds the list of underlying property names paired with types for a value class, and prints it
 * in a data-class style string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FullValueClassRepresentation extends ggc {
    public final List underlyingPropertyNamesToTypes;

    public FullValueClassRepresentation(ArrayList underlyingPropertyNamesToTypes) {
        this.underlyingPropertyNamesToTypes = underlyingPropertyNamesToTypes;
        // A null list is stored as is and skips the cu6.I call.
        if (underlyingPropertyNamesToTypes != null) {
            cu6.I(underlyingPropertyNamesToTypes);
        }
    }

    @Override
    public final String toString() {
        // The output starts with the class name and field label and ends with the list followed by
        // ')'.
        return StringAppender.appendClosing(new StringBuilder("FullValueClassRepresentation(underlyingPropertyNamesToTypes="), this.underlyingPropertyNamesToTypes, ')');
    }
}
