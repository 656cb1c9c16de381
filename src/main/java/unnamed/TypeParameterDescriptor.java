/*
 * Type parameter descriptor built from a TypeParameterProto and a controller. The constructor
 * resolves name, variance, reified flag, config and declaration before calling the base, and sets
 * up lazily loaded annotations. getSupertypes reads the proto's supertypes through the
 * controller's streamIds and maps each through the controller's type deserializer, falling back to
 * the built-in default bound when none exist.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TypeParameterDescriptor extends DescriptorBase {

    /**
     * Shared source of config, declaration, name table, supertype lookup and type deserializer.
     */
    public final RadarFeedbackController controller;

    public final TypeParameterProto proto;

    public final LazyAnnotations annotations;

    public TypeParameterDescriptor(RadarFeedbackController radarFeedbackController, TypeParameterProto typeParameterProto, int i) {
        // The config comes from the controller's vibrator field, cast to ContentPipeline, and the
        // declaration from its context field.
        PipelineConfig pipelineConfig = ((ContentPipeline) radarFeedbackController.vibrator).config;
        Declaration declaration = (Declaration) radarFeedbackController.context;
        SourceInfo source = NullabilityDefaults.TYPE_NULLABILITY;
        // The name is looked up in the controller's soundPool, cast to NameTable, at the proto's
        // nameIndex.
        IdentifierName name = UiHelpers.getParsedString((NameTable) radarFeedbackController.soundPool, typeParameterProto.nameIndex);
        ProtoVariance protoVariance = typeParameterProto.variance;
        int iOrdinal = protoVariance.ordinal();
        VarianceKind type;
        // Ordinal 0 maps to IN_VARIANCE, 1 to OUT_VARIANCE, 2 to INVARIANT; any other ordinal goes
        // to the no-branch error.
        if (iOrdinal != 0) {
            if (iOrdinal != 1) {
                if (iOrdinal != 2) {
                    ErrorHandler.throwNoBranchMatched();
                    throw null;
                }
                type = VarianceKind.INVARIANT;
            } else {
                type = VarianceKind.OUT_VARIANCE;
            }
        } else {
            type = VarianceKind.IN_VARIANCE;
        }
        boolean reified = typeParameterProto.reified;
        // Null config or declaration is reported as parameter 0 or 1 before the base constructor
        // runs.
        if (pipelineConfig == null) {
            DescriptorBase.throwNullParameter(0);
            throw null;
        }
        if (declaration == null) {
            DescriptorBase.throwNullParameter(1);
            throw null;
        }
        super(i, source, declaration, pipelineConfig, name, type, reified);
        this.controller = radarFeedbackController;
        this.proto = typeParameterProto;
        // Annotations are loaded on demand by an AnnotationLoader of kind 23 that receives this
        // descriptor.
        this.annotations = new LazyAnnotations(pipelineConfig, new AnnotationLoader(this, (byte) 23));
    }

    @Override
    public final List getSupertypes() {
        RadarFeedbackController radarFeedbackController = this.controller;
        TaggedDelegate streamIds = (TaggedDelegate) radarFeedbackController.streamIds;
        List supertypes = RequestParams.collectSupertypes(this.proto, streamIds);
        // A type parameter with no listed supertypes gets a single default bound from the
        // built-ins.
        if (supertypes.isEmpty()) {
            return ParcelUtils.singletonListOf(BuiltInsLookup.builtInsOf(this).defaultBound());
        }
        ResultMapper typeDeserializer = (ResultMapper) radarFeedbackController.pendingFuture;
        ArrayList arrayList = new ArrayList<>(ParcelUtils.sizeOrDefault(supertypes, 10));
        Iterator it = supertypes.iterator();
        while (it.hasNext()) {
            // Each proto supertype is mapped in order, so the result keeps the proto's order.
            arrayList.add(typeDeserializer.mapItem((SubMessage) it.next()));
        }
        return arrayList;
    }

    @Override
    public final Annotations getAnnotations() {
        return this.annotations;
    }
}
