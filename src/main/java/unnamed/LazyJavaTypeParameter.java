/*
 * Type parameter descriptor built from a reflected Java TypeVariable; it takes its name from the
 * variable and fixes its variance to invariant. resolveUpperBounds turns the reflected bounds into
 * converted types, and substitutes a flexible Any bound when there are none.
 * processBoundsWithoutCycles applies qualifier enhancement to each bound in turn.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class LazyJavaTypeParameter extends TypeParameterDescriptorBase {
    public final RadarAppHelper context;
    public final JavaTypeParameter javaTypeParameter;

    public LazyJavaTypeParameter(RadarAppHelper context, JavaTypeParameter javaTypeParameter, int i, Declaration containingDeclaration) {
        // The index i and the containing declaration go to the base class, together with a
        // TypeParameterResolver made for this same parameter.
        super(i, new TypeParameterResolver(context, javaTypeParameter, false), containingDeclaration, ((ContextHolder) context.first).moduleDescriptor, ClassName.identifier(javaTypeParameter.typeVariable.getName()), Variance.INVARIANT, false);
        this.context = context;
        this.javaTypeParameter = javaTypeParameter;
    }

    @Override
    public final List resolveUpperBounds() {
        Type[] bounds = this.javaTypeParameter.typeVariable.getBounds();
        ArrayList boundTypes = new ArrayList<>(bounds.length);
        List upperBounds = boundTypes;
        for (Type type : bounds) {
            boundTypes.add(new ReflectJavaType(type));
        }
        ReflectJavaType single = (ReflectJavaType) CollectionUtils.singleOrNull(upperBounds);
        // a lone Object bound counts as no bound
        if (Intrinsics.areEqual(single != null ? single.reflectType : null, Object.class)) {
            upperBounds = EmptyList.INSTANCE;
        }
        RadarAppHelper context = this.context;
        // With no bounds the result is one flexible type from Any to nullable Any. A bare <T>,
        // whose only bound was Object, is one such case.
        if (upperBounds.isEmpty()) {
            return CollectionUtils2.singletonListOf(DurationFormatter.flexibleType(((ContextHolder) context.first).module.builtIns.getAnyType(), ((ContextHolder) context.first).module.builtIns.getNullableAnyType()));
        }
        ArrayList arrayList = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(upperBounds, 10));
        // Each bound is converted through context.fourth in the COMMON scope with this parameter
        // attached. So <T extends Number & Comparable> yields two converted types in declaration
        // order.
        for (ReflectJavaType bound : (List<ReflectJavaType>) upperBounds) {
            arrayList.add(((AppHelper) context.fourth).convertType(bound, ErrorUtils.newDataFrame(TypeScope.COMMON, false, this, 3)));
        }
        return arrayList;
    }

    @Override
    public final List processBoundsWithoutCycles(List bounds) {
        RadarAppHelper context = this.context;
        ArrayList result = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(bounds, 10));
        for (KotlinFunction bound : (List<KotlinFunction>) bounds) {
            // Bounds that match TYPE_CHECK are added unchanged. Others are enhanced from their
            // unwrapped form, and the original is kept when enhancement yields null, so the result
            // has the input's size and order.
            if (!TypeChecks.contains(bound, BoundPredicates.TYPE_CHECK, null)) {
                ItemContentFactory qualifiers = new BoundEnhancer(this, false, context, QualifierApplicability.TYPE_PARAMETER_BOUNDS, false).computeQualifiers(bound, EmptyList.INSTANCE, null, false);
                KotlinFunction enhanced = (KotlinFunction) VastParserHelper.enhance(bound.unwrap(), qualifiers, 0, false).type;
                if (enhanced != null) {
                    bound = enhanced;
                }
            }
            result.add(bound);
        }
        return result;
    }
}
