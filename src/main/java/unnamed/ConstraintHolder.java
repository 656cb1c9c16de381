/*
 * Builds three shared ConstraintSpec constants once, at class initialization. Each one wraps a
 * singleton constraint in a FieldValueSetter under that constraint's own name and shares a common
 * CacheKeyHolder.
 */
package unnamed;

public abstract class ConstraintHolder {
    public static final ConstraintSpec CONSTRAINTS_PRIMARY;
    public static final ConstraintSpec CONSTRAINTS_SECONDARY;
    public static final ConstraintSpec CONSTRAINTS_TERTIARY;

    static {
        // A single CacheKeyHolder instance is shared by all three specs.
        CacheKeyHolder cacheKeyHolder = new CacheKeyHolder();
        PrimaryConstraint primaryConstraint = PrimaryConstraint.INSTANCE;
        FieldValueSetter fieldValueSetter = new FieldValueSetter(primaryConstraint, primaryConstraint.getName());
        // The primary spec differs from the other two only in its third numeric argument, 18
        // rather than 59.
        CONSTRAINTS_PRIMARY = new ConstraintSpec(fieldValueSetter, 0, 18, cacheKeyHolder, 8);
        SecondaryConstraint secondaryConstraint = SecondaryConstraint.INSTANCE;
        FieldValueSetter fieldValueSetter2 = new FieldValueSetter(secondaryConstraint, secondaryConstraint.getName());
        // The secondary and tertiary specs take identical numeric arguments and differ only in the
        // constraint they wrap.
        CONSTRAINTS_SECONDARY = new ConstraintSpec(fieldValueSetter2, 0, 59, cacheKeyHolder, 8);
        TertiaryConstraint tertiaryConstraint = TertiaryConstraint.INSTANCE;
        FieldValueSetter fieldValueSetter3 = new FieldValueSetter(tertiaryConstraint, tertiaryConstraint.getName());
        CONSTRAINTS_TERTIARY = new ConstraintSpec(fieldValueSetter3, 0, 59, cacheKeyHolder, 8);
    }
}
