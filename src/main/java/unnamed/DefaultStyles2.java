/*
 * Holds one shared default text style, built from a packed value of 24 and the default font
 * family.
 */
package unnamed;

public abstract class DefaultStyles2 {

    /** The default style */
    public final static StyleWrapper DEFAULT_STYLE = new StyleWrapper(
            new TextStyleSpec(0L, UiHelpers.packInt(24), FontFamilyRef.DEFAULT,
                    0L, 0, 0L, 16777177), null, 32759);
}
