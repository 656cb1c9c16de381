/*
 * Holds one Android AutofillValue, fixed at construction in a final field.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class AutofillData {
    public final AutofillValue value;

    public AutofillData(AutofillValue autofillValue) {
        this.value = autofillValue;
    }
}
