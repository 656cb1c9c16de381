/*
 * Pins describeContents to zero for every subclass, and subclasses cannot override it because it
 * is final.
 */
package unnamed;

public abstract class AbstractParcelable implements saa {
    @Override
    public final int describeContents() {
        return 0;
    }
}
