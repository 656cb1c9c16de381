/*
 * Stands in for a property whose real descriptor cannot be resolved. It builds a
 * PropertyDescriptorImpl inside the error class, with the special name "<Error property>", no
 * source and the error property type. Most calls forward to that delegate. A few give fixed
 * answers: null user data, no stable or synthesized parameter names, and an empty context receiver
 * list. Several getters call getClass on the delegate's result, which throws NullPointerException
 * if the delegate returned null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ErrorPropertyDescriptor implements PropertyDescriptor {
    public final PropertyDescriptorImpl delegate;

    public ErrorPropertyDescriptor() {
        ErrorTypes errorTypes = ErrorTypes.INSTANCE;
        ErrorClassDescriptor errorClass = ErrorTypes.ERROR_CLASS_TYPE;
        Visibility visibility = Visibility2.DEFAULT;
        ClassName n4 = ClassName.special("<Error property>");
        NoSourceElement source = SourceElement.NO_SOURCE;
        // Container is the error class type, with open modality, default visibility and no source.
        // The true and 1 arguments are passed through to create as they are.
        PropertyDescriptorImpl descriptor = PropertyDescriptorImpl.create(errorClass, Modality.OPEN, visibility, true, n4, 1, source);
        EmptyList g;
        // Gives the property the error property type, with the same empty list for both list
        // arguments and null for the two others.
        descriptor.setType(ErrorTypes.ERROR_PROPERTY_TYPE, g = EmptyList.INSTANCE, null, null, g);
        // Every forwarding method reads this one instance, built once in the constructor.
        this.delegate = descriptor;
    }

    @Override
    public final InitializerValue getInitializer() {
        return delegate.getInitializer();
    }

    @Override
    public final CallableMember copy(DeclarationDescriptor p1, Modality p2, Visibility p3) {
        return delegate.copy(p1, p2, p3);
    }

    @Override
    public final Object accept(DescriptorVisitor p1, Object p2) {
        // The visitor is handed the delegate, not this wrapper, so visitProperty sees a
        // PropertyDescriptorImpl.
        return p1.visitProperty(delegate, p2);
    }

    @Override
    public final List getContextReceiverParameters() {
        // Returns Collections.EMPTY_LIST whatever the delegate holds.
        delegate.getContextReceiverParameters();
        List l = Collections.EMPTY_LIST;
        l.getClass();
        return l;
    }

    @Override
    public final ReceiverParameter getExtensionReceiverParameter() {
        return delegate.extensionReceiver;
    }

    @Override
    public final boolean isMutable() {
        return delegate.mutable;
    }

    @Override
    public final ReceiverParameter getDispatchReceiverParameter() {
        return delegate.dispatchReceiver;
    }

    @Override
    public final FieldDescriptor getDelegateField() {
        return delegate.delegateField;
    }

    @Override
    public final FieldDescriptor getBackingField() {
        return delegate.backingField;
    }

    @Override
    public final List getAccessors() {
        List list = delegate.getAccessors();
        list.getClass();
        return list;
    }

    @Override
    public final boolean isLateInit() {
        return delegate.lateInit;
    }

    @Override
    public final void setOverriddenDescriptors(Collection p1) {
        // Written straight into the delegate's field, which getOverriddenDescriptors reads back
        // through the delegate.
        delegate.overriddenDescriptors = p1;
    }

    @Override
    public final PropertyDescriptor getOriginal() {
        PropertyDescriptor i = delegate.getOriginal();
        i.getClass();
        return i;
    }

    @Override
    public final PropertyGetter getGetter() {
        return delegate.getter;
    }

    @Override
    public final boolean hasStableParameterNames() {
        // Fixed false no matter what the delegate says.
        return false;
    }

    @Override
    public final PropertySetter getSetter() {
        return delegate.setter;
    }

    @Override
    public final SourceElement getSource() {
        SourceElement d = delegate.getSource();
        d.getClass();
        return d;
    }

    @Override
    public final PropertyDescriptor substitute(TypeSubstitutor p1) {
        p1.getClass();
        return delegate.substitute(p1);
    }

    @Override
    public final Annotations getAnnotations() {
        Annotations b = delegate.getAnnotations();
        b.getClass();
        return b;
    }

    @Override
    public final ClassName getName() {
        ClassName n = delegate.getName();
        n.getClass();
        return n;
    }

    @Override
    public final KotlinType getReturnType() {
        return delegate.getReturnType();
    }

    @Override
    public final KotlinType getType() {
        KotlinType type = delegate.getType();
        type.getClass();
        return type;
    }

    @Override
    public final List getTypeParameters() {
        return delegate.getTypeParameters();
    }

    @Override
    public final Visibility getVisibility() {
        Visibility visibility = delegate.getVisibility();
        visibility.getClass();
        return visibility;
    }

    @Override
    public final Modality getModality() {
        Modality h = delegate.getModality();
        h.getClass();
        return h;
    }

    @Override
    public final boolean isExternal() {
        return delegate.external;
    }

    @Override
    public final DeclarationDescriptor getContainingDeclaration() {
        DeclarationDescriptor k = delegate.getContainingDeclaration();
        k.getClass();
        return k;
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        Collection collection = delegate.getOverriddenDescriptors();
        collection.getClass();
        return collection;
    }

    @Override
    public final int getKind() {
        // A kind of 0 makes throw null raise NullPointerException; any other kind is returned
        // unchanged.
        int i = delegate.getKind();
        if (i == 0) {
            throw null;
        }
        return i;
    }

    @Override
    public final ArrayList getValueParameters() {
        return delegate.getValueParameters();
    }

    @Override
    public final Object getUserData(UserDataKey p1) {
        // Ignores the key and returns null for every key.
        return null;
    }

    @Override
    public final boolean isConst() {
        return delegate.constant;
    }

    @Override
    public final boolean hasSynthesizedParameterNames() {
        return false;
    }

    @Override
    public final boolean isExpect() {
        return delegate.expect;
    }

    @Override
    public final boolean isActual() {
        return delegate.actual;
    }

    @Override
    public final DeclarationDescriptor getOriginalDeclaration() {
        // Same result as getOriginal, which comes from the delegate.
        return getOriginal();
    }
}
