/*
 * Member scope for a class whose descriptor list is held in a LazyValue built from the storage
 * manager and an IndexedLambda. Every lookup reads that list through ToastUtils.getValue, keyed by
 * the single entry in delegatedProperties. The name lookups filter the list by descriptor type and
 * exact name, while contributedDescriptors returns the whole list or nothing. declaredFunctions
 * builds one open function on the containing class.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class ClassScope extends MemberScopeBase {
    public final ContainingClass containingClass;
    public final LazyValue allDescriptors;
    /**
     * One property reference, passed as the key whenever allDescriptors is read.
     */
    public static final KProperty[] delegatedProperties;

    static {
        delegatedProperties = new KProperty[]{new PropertyReferenceImpl(ClassScope.class, "allDescriptors", "getAllDescriptors()Ljava/util/List;", 0)};
    }

    public ClassScope(LazyStorage storageManager, ContainingClass containingClass) {
        super();
        // Throws NullPointerException on a null storageManager before any field is set.
        storageManager.getClass();
        this.containingClass = containingClass;
        this.allDescriptors = new LazyValue(storageManager, new IndexedLambda(this, (byte) 28));
    }

    @Override
    public final Collection functionsNamed(Identifier name, Location location) {
        name.getClass();
        List all = (List)ToastUtils.getValue(this.allDescriptors, ClassScope.delegatedProperties[0]);
        if(all.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        CompactList matches = new CompactList();
        for(Object descriptor: all) {
            if(descriptor instanceof SimpleFunction && Intrinsics.areEqual(((SimpleFunction)descriptor).getName(), name)) {
                matches.add(descriptor);
            }
        }
        return matches;
    }

    @Override
    public final Collection contributedDescriptors(KindFilter kindFilter, Function1 nameFilter) {
        // The whole list comes back only when the filter accepts the MEMBERS mask. nameFilter is
        // ignored, so callers must filter names themselves.
        kindFilter.getClass();
        return kindFilter.acceptsKinds(KindFilter.MEMBERS.mask) ? ((List)ToastUtils.getValue(this.allDescriptors, ClassScope.delegatedProperties[0])) : EmptyList.INSTANCE;
    }

    @Override
    public final Collection propertiesNamed(Identifier name, Location location) {
        name.getClass();
        List all = (List)ToastUtils.getValue(this.allDescriptors, ClassScope.delegatedProperties[0]);
        if(all.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        CompactList matches = new CompactList();
        for(Object descriptor: all) {
            if(descriptor instanceof Property && Intrinsics.areEqual(((Property)descriptor).getName(), name)) {
                matches.add(descriptor);
            }
        }
        return matches;
    }

    /**
     * Creates a function named WellKnownNames.SPECIAL_NAME with no source reference. It gets the
     * class's this receiver, three empty lists, the class's default type, open modality and
     * default visibility, and is wrapped in a one-element list.
     */
    public List declaredFunctions() {
        Identifier functionName = WellKnownNames.SPECIAL_NAME;
        SourceRef source = SourceRefs.NONE;
        SimpleFunction function = SimpleFunction.create(this.containingClass, functionName, 1, source);
        function.initialize(null, this.containingClass.thisReceiver(), EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, TypeLookup.of(this.containingClass).defaultType(), ModalityKind.OPEN, Visibility2.DEFAULT);
        return CollectionUtils2.listOf(function);
    }
}
