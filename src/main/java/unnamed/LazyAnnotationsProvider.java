/*
 * Deferred supplier of field annotations for one property. On invoke it resolves the member
 * container of the context's containing declaration, then asks the annotation loader for that
 * property's annotations. It returns EmptyList instead of null when no container is found.
 */
package unnamed;

import java.util.List;

public final class LazyAnnotationsProvider implements Function0 {
    public final LazyClassContext owner;
    public final boolean fromSuperclass;
    public final PropertyProto name;

    public LazyAnnotationsProvider(LazyClassContext lazyClassContext, boolean fromSuperclass, PropertyProto name) {
        this.owner = lazyClassContext;
        this.fromSuperclass = fromSuperclass;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        LazyClassContext lazyClassContext = this.owner;
        ResolutionContext context = lazyClassContext.context;
        MemberContainer container = lazyClassContext.containerOf((Declaration) context.containingDeclaration);
        List list;
        if (container != null) {
            ComponentsHolder components = (ComponentsHolder) context.components;
            // A true fromSuperclass loads the delegate-field annotations; otherwise the
            // backing-field annotations are loaded.
            if (this.fromSuperclass) {
                list = CollectionUtils.toList(components.annotationLoader.loadDelegateFieldAnnotations(container, this.name));
            } else {
                list = CollectionUtils.toList(components.annotationLoader.loadBackingFieldAnnotations(container, this.name));
            }
        } else {
            list = null;
        }
        return list == null ? EmptyList.INSTANCE : list;
    }
}
