/*
 * Builds two static tables keyed by qualifier names. nullableDefaultQualifiers maps three marker
 * names to default nullability: two to not-null and one to forced flexibility. Each applies to
 * fields, return types, value parameters, type-parameter bounds and type uses. defaults adds two
 * entries that make value parameters not-null or nullable.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class NullabilityQualifierDefaults {
    public static final Map nullableDefaultQualifiers;
    public static final LinkedHashMap defaults;

    static {
        List allTargets = ParcelUtils.listOf(new bt[]{bt.FIELD, bt.METHOD_RETURN_TYPE, bt.VALUE_PARAMETER, bt.TYPE_PARAMETER_BOUNDS, bt.TYPE_USE});
        // The two parameter entries below get only the value-parameter target, unlike the three
        // base entries.
        List parameterTargets = ParcelUtils.singletonListOf(bt.VALUE_PARAMETER);
        nullableDefaultQualifiers = BundleMapUtils.linkedMapOf(new AnalyticsParam[]{
                new AnalyticsParam(QualifierNames.notNullMarked, new QualifierDefaults(new NullabilityFlags(NullabilityQualifier.NOT_NULL, false), allTargets, false, true, true)),
                new AnalyticsParam(QualifierNames.notNullMarkedAlias, new QualifierDefaults(new NullabilityFlags(NullabilityQualifier.NOT_NULL, false), allTargets, false, true, true)),
                new AnalyticsParam(QualifierNames.flexibleMarked, new QualifierDefaults(new NullabilityFlags(NullabilityQualifier.FORCE_FLEXIBILITY, false), allTargets, 4))});
        AnalyticsParam parametersNotNull = new AnalyticsParam(QualifierNames.parametersNotNull, new QualifierDefaults(new NullabilityFlags(NullabilityQualifier.NOT_NULL, false), parameterTargets, 28));
        AnalyticsParam parametersNullable = new AnalyticsParam(QualifierNames.parametersNullable, new QualifierDefaults(new NullabilityFlags(NullabilityQualifier.NULLABLE, false), parameterTargets, 28));
        // defaults holds the three base entries plus the two parameter entries.
        defaults = BundleMapUtils.mergeMaps(nullableDefaultQualifiers, BundleMapUtils.linkedMapOf(parametersNotNull, parametersNullable));
    }
}
