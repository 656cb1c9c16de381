/*
 * Passes both flags and the value unchanged to Base64Encoder's constructor.
 */
package unnamed;

public final class FlagConfig extends Base64Encoder {
    public FlagConfig(boolean primaryFlag, boolean secondaryFlag, int value) {
        super(primaryFlag, secondaryFlag, value);
    }
}
