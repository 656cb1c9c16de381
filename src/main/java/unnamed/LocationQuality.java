/*
 * Three categories a location can be classed as; declaration order fixes each ordinal.
 */
package unnamed;

public enum LocationQuality {
    UNACCEPTABLE_LOCATION,
    UNKNOWN_LOCATION,
    FAKED_LOCATION;

    private LocationQuality() {}
}
