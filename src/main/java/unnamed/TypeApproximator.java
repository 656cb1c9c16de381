/*
 * Type substitution that replaces types with approximations. A type whose declaration is a type
 * parameter is replaced by its resolved bound, approximated again. A class type is split into
 * lower and upper bounds, each rebuilt by approximateClassifier and then recombined into a
 * flexible type. approximateClassifier leaves parameterless types alone, approximates an array's
 * single element, turns raw types into error types, and otherwise rebuilds the type from
 * projections computed per declared parameter. The Boolean in each returned pair is true only when
 * that last rebuild path ran.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TypeApproximator extends TypeSubstitution {
    /**
     * Built from the same base policy as upperBoundType, differing only in the flexibility kind it
     * carries.
     */
    public static final ApproximationPolicy lowerBoundType;

    public static final ApproximationPolicy upperBoundType;

    /**
     * Shared resolver for type-parameter bounds, used both by approximateType and for each
     * parameter in approximateClassifier.
     */
    public final UpperBoundResolver typeMapper = new UpperBoundResolver(new ViewStateMapper(0));

    static {
        TypeScope typeScope = TypeScope.COMMON;

        lowerBoundType = ApproximationPolicy.copy(ErrorUtils.createPolicy(typeScope, false, null, 5), FlexibilityKind.FLEXIBLE_LOWER_BOUND, false, null, null, 61);
        upperBoundType = ApproximationPolicy.copy(ErrorUtils.createPolicy(typeScope, false, null, 5), FlexibilityKind.FLEXIBLE_UPPER_BOUND, false, null, null, 61);
    }

    @Override
    public final TypeProjection approximate(KotlinFunction type) {
        // Every call starts from a fresh COMMON policy, and the result is wrapped as a type
        // argument.
        return new TypeArgument(this.approximateType(type, new ApproximationPolicy(TypeScope.COMMON, false, false, null, 62)));
    }

    public final AnalyticsParam approximateClassifier(TypeRef constructor, ParameterizedDescriptor descriptor, ApproximationPolicy policy) {
        // A constructor with no parameters is returned unchanged and flagged as not rebuilt.
        if (constructor.getConstructor().getParameters().isEmpty()) return new AnalyticsParam(constructor, Boolean.FALSE);

        // For arrays, only the first argument is approximated and its projection kind is kept;
        // nullability and attributes come from the original.
        if (DescriptorUtils.isArrayType(constructor)) {
            TypeProjection originalProjection = (TypeProjection) constructor.getArguments().get(0);

            ProjectionKind projectionKind = originalProjection.getProjectionKind();

            KotlinFunction approximatedType = this.approximateType(originalProjection.getType(), policy);
            List arguments = CollectionUtils2.listOf(new TypeArgument(approximatedType, projectionKind));

            return new AnalyticsParam(
                    TypeFactory.createSimpleType(constructor.getAttributes(), constructor.getConstructor(), arguments, constructor.isNullable()),
                    Boolean.FALSE);
        } else if (AppUtil.isRawType(constructor)) {
            // A raw type becomes an error type whose message carries the constructor's text.
            String[] args = new String[]{constructor.getConstructor().toString()};
            ErrorType errorType = ErrorTypes.createErrorTypeWithConstructor(ErrorTypeKind.ERROR_RAW_TYPE, args);

            return new AnalyticsParam(errorType, Boolean.FALSE);
        } else {
            // The arguments come from the descriptor's declared parameters rather than the type's
            // own arguments, one projection per parameter, each using that parameter's resolved
            // bound.
            SubstitutionContext substitution = descriptor.getScope(this);

            TypeAttributes attributes = constructor.getAttributes();

            ClassDescriptor typeConstructor = descriptor.getTypeConstructor();

            Iterable parameters = descriptor.getTypeConstructor().getParameters();
            // The list is presized from the parameter count, falling back to 10 when that count is
            // not known.
            ArrayList arguments = new ArrayList(CollectionUtils2.sizeOrDefault(parameters, 10));

            for (TypeParameter parameter : (Iterable<TypeParameter>) parameters) {
                UpperBoundResolver resolver = this.typeMapper;

                arguments.add(ViewStateMapper.computeProjection(parameter, policy, resolver, resolver.resolveBound(parameter, policy)));
            }

            return new AnalyticsParam(
                    TypeFactory.createSimpleTypeWithScope(
                            attributes,
                            typeConstructor,
                            arguments,
                            constructor.isNullable(),
                            substitution,
                            new ClickHandler(descriptor, this, constructor, policy)),
                    Boolean.TRUE);
        }
    }

    public final KotlinFunction approximateType(KotlinFunction type, ApproximationPolicy policy) {
        DeclarationDescriptor declarationDescriptor = type.getConstructor().getDeclarationDescriptor();

        if (declarationDescriptor instanceof TypeParameter) {
            TypeParameter p = (TypeParameter) declarationDescriptor;
            // The bound is resolved under a copy of the policy, but the recursion on that bound
            // uses the original policy, so it continues until the declaration is no longer a type
            // parameter.
            ApproximationPolicy boundPolicy = ApproximationPolicy.copy(policy, null, true, null, null, 59);

            return approximateType(this.typeMapper.resolveBound(p, boundPolicy), policy);
        } else if (declarationDescriptor instanceof ParameterizedDescriptor) {
            KotlinFunction upperBound = TypeBounds.upperBound(type);
            DeclarationDescriptor upperDeclaration = upperBound.getConstructor().getDeclarationDescriptor();

            if (upperDeclaration instanceof ParameterizedDescriptor) {
                // The lower bound is approximated against the original declaration and the upper
                // bound against its own declaration, each with the matching static policy.
                AnalyticsParam lower = this.approximateClassifier(TypeBounds.lowerBound(type), (ParameterizedDescriptor) declarationDescriptor, lowerBoundType);

                TypeRef lowerType = (TypeRef) lower.first;
                boolean lowerChanged = (Boolean) lower.second;
                AnalyticsParam upper = this.approximateClassifier(TypeBounds.upperBound(type), (ParameterizedDescriptor) upperDeclaration, upperBoundType);

                TypeRef upperType = (TypeRef) upper.first;
                boolean upperChanged = (Boolean) upper.second;

                // If neither bound was rebuilt, the factory builds the flexible type; otherwise
                // the two rebuilt bounds are paired directly.
                return !lowerChanged && !upperChanged ? TypeFactory.createFlexibleType(lowerType, upperType) : new FlexibleTypeBounds(lowerType, upperType);
            } else {
                // A lower bound with a class declaration and an upper bound without one is treated
                // as an illegal state.
                String message = "For some reason declaration for upper bound is not a class but \"" + upperDeclaration + "\" while for lower it's \"" + declarationDescriptor + '\"';

                throw new IllegalStateException(message.toString());
            }
        } else {
            // Any other declaration kind is passed to ThrowHelper.fail, and the null return
            // follows only if fail returns.
            ThrowHelper.fail("Unexpected declaration kind: ", declarationDescriptor);

            return null;
        }
    }
}
