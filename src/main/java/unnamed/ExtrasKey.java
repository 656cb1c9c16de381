/*
 * Small multi-role object whose kind byte only changes toString: kind 0 prints a creation-extras
 * key label, other kinds use Object's form. It also serves as a consumer that requests the last
 * location from a LocationServiceClient, and offers a static DisplayMode lookup by value.
 */
package unnamed;

import android.app.Application;

public final class ExtrasKey implements CreationExtrasKey, PairConsumer {

    public static final ExtrasKey INSTANCE = new ExtrasKey((byte) 3);

    public final byte kind;

    public ExtrasKey(byte kind) {
        this.kind = kind;
    }

    /**
     * Scans DisplayMode.ENTRIES in order and returns the first mode whose value matches exactly.
     * An unknown value yields OTHER, and a null value throws.
     */
    public static DisplayMode fromValue(String value) {
        value.getClass();
        IndexedIterator iterator = new IndexedIterator(DisplayMode.ENTRIES, (byte) 0);
        while (iterator.hasNext()) {
            DisplayMode displayMode = (DisplayMode) iterator.next();
            if (displayMode.value.equals(value)) {
                return displayMode;
            }
        }
        return DisplayMode.OTHER;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Passes the task wrapper through with fixed request parameters, so every call builds an
        // identical request.
        TaskWrapper taskWrapper = (TaskWrapper) obj2;
        ((LocationServiceClient) obj).requestLastLocation(new LastLocationParams(Long.MAX_VALUE, 0, false, null), taskWrapper);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                int hashCode = hashCode();
                RadixUtils.checkRadix(16);
                // Builds the label from the identity hash in hexadecimal, so a hash of 255 shows
                // as "ff", followed by the Application class's display name in angle brackets.
                return "CreationExtras.Key@" + Integer.toString(hashCode, 16) + "<" + ClassReflection.factory.kotlinClass(Application.class).displayName() + ">";
            default:
                return super.toString();
        }
    }
}
