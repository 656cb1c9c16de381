/*
 * Two location levels, AREA and CITY, carrying no extra state.
 */
package unnamed;

public enum LocationLevel {
    AREA,
    CITY
}
