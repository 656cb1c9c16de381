/*
 * Enum of three nullability qualifiers: not null, nullable, flexible.
 */
package unnamed;

public enum NullabilityQualifier {
    NOT_NULL,
    NULLABLE,
    FLEXIBLE;

    NullabilityQualifier() {
    }
}
