/*
 * Static helpers that derive class ids and paths from declarations and descriptors, test hierarchy
 * and type-refiner conditions, and search or unwrap item collections. classIdOf builds ids
 * recursively through the containing declarations. The other helpers delegate to ClassIdUtils,
 * UtilityHelpers or descriptor accessors, and most turn an unsuitable result into null.
 */
package unnamed;

import java.util.Objects;

public abstract class TypeUtils {
    public static final int ZERO;

    static {
        ClassName.identifier("value");
        ZERO = 0;
    }

    public static final boolean matchesInHierarchy(ValueParameter valueParameter) {
        // The single parameter is wrapped in a list. A null Boolean from anyMatch throws
        // NullPointerException at getClass.
        Boolean result = UtilityHelpers.anyMatch(CollectionUtils2.listOf(valueParameter), SdkHelper.KIND_CLASS, MatchPredicate.INSTANCE);
        result.getClass();
        return result.booleanValue();
    }

    // Depth-first search starting from the given item, handled by the predicate.
    public static ItemCollection2 findFirst(ItemCollection2 itemCollection2, UnaryFunction predicate) {
        itemCollection2.getClass();
        // A new holder is made for each call, so search state never carries over between searches.
        SearchQueryHolder holder = new SearchQueryHolder();
        return (ItemCollection2) UtilityHelpers.search(CollectionUtils2.listOf(itemCollection2), new NeighborLambdas((byte) 29, false), new SearchHandler(predicate, holder));
    }

    public static final Path2 safePathOrNull(Declaration declaration) {
        QualifiedName qualifiedName = ClassIdUtils.qualifiedNameOf(declaration);
        qualifiedName.getClass();
        QualifiedName safeName = qualifiedName;
        // A qualified name that is not safe yields null instead of a path.
        if (!qualifiedName.isSafe()) {
            safeName = null;
        }
        if (safeName != null) {
            return safeName.toPath();
        }
        return null;
    }

    public static final ParameterizedDescriptor descriptorOf(AnnotationSet annotationSet) {
        annotationSet.getClass();
        DeclarationDescriptor declarationDescriptor = annotationSet.getType().getTypeConstructor().getDescriptor();
        // Returns null when the type constructor's descriptor is not a ParameterizedDescriptor.
        if (declarationDescriptor instanceof ParameterizedDescriptor) {
            return (ParameterizedDescriptor) declarationDescriptor;
        }
        return null;
    }

    public static final DescriptorUtils descriptorUtilsOf(Declaration declaration) {
        declaration.getClass();
        NodeQuery nodeQuery = ClassIdUtils.nodeQueryOf(declaration);
        nodeQuery.getClass();
        return nodeQuery.getDescriptorUtils();
    }

    public static final ClassId classIdOf(DeclarationDescriptor declarationDescriptor) {
        Declaration container;
        ClassId outerId;
        // Example: Inner nested in Outer in package p first resolves Outer to (p, Outer), then
        // nests Inner under it. A null descriptor, a missing container, a container that is
        // neither a package nor class-like, or a parent without an id all give null.
        if (!(declarationDescriptor == null || (container = declarationDescriptor.getContainer()) == null)) {
            if (container instanceof PackageNode) {
                return new ClassId(((PackageNodeImpl) ((PackageNode) container)).packagePath, Objects.requireNonNull(declarationDescriptor.getName()));
            } else if ((container instanceof ClassLikeDeclaration) && (outerId = classIdOf((DeclarationDescriptor) container)) != null) {
                ClassName name = declarationDescriptor.getName();
                name.getClass();
                return outerId.nested(name);
            }
        }
        return null;
    }

    public static final Path2 pathOf(Declaration declaration) {
        declaration.getClass();
        Path2 classId = ClassIdUtils.pathOrNull(declaration);
        // Falls back to the computed qualified name only when pathOrNull gives null.
        return classId == null ? ClassIdUtils.computeQualifiedName(declaration).toPath() : classId;
    }

    public static final void checkNoTypeRefiner(NodeQuery nodeQuery) {
        nodeQuery.getClass();
        // Returns normally when no node is found under AppUtils.typeRefinerTag; otherwise
        // ThrowHelpers.throwClassCast is called.
        if (nodeQuery.resolveNode(AppUtils.typeRefinerTag) == null) {
            return;
        }
        ThrowHelpers.throwClassCast();
    }

    public static final ItemCollection2 unwrap(ItemCollection2 itemCollection2) {
        itemCollection2.getClass();
        // Only one wrapper layer is removed, so an inner value that is itself an ItemWrapper comes
        // back still wrapped.
        return itemCollection2 instanceof ItemWrapper ? ((ItemWrapper) itemCollection2).inner : itemCollection2;
    }
}
