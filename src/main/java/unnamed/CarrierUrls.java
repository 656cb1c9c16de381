/*
 * Holds one shared pattern that matches http or https URLs under certain .jp domains.
 */
package unnamed;

public abstract class CarrierUrls {
    public static final yv9 CARRIER_URL_PATTERN = new yv9("(http|https)://([\\w-]+\\.)*(whitecloud|softbank)(\\.ne)?\\.jp.*");
}
