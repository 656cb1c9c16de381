/*
 * A base descriptor with fixed defaults. Every modifier flag is false, visibility is the default
 * one, modality is FINAL and kind is ENUM_ENTRY. Constructors, type parameters and context
 * receivers are empty lists. Scopes start out as EmptyMemberScope, and subclasses supply the type
 * reference, the original scope and substitution. getMemberScope and getAccessor both go through
 * getScope, so overriding getScope changes what they return.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class ParameterizedDescriptor implements DescriptorBase, CallableMember {

    public boolean isSuspend() {
        return false;
    }

    public boolean isDelegated() {
        return false;
    }

    public boolean isExpect() {
        return false;
    }

    public boolean isInline() {
        return false;
    }

    public boolean isActual() {
        return false;
    }

    public Collection getConstructors() {
        List constructors = Collections.EMPTY_LIST;

        if (constructors == null) {
            ParameterChecks2.reportNull(16);
            // throw null throws NullPointerException after the error is reported, so this method
            // never returns null.
            throw null;
        } else {
            return (Collection) constructors;
        }
    }

    @Override
    public List getTypeParameters() {
        List typeParameters = Collections.EMPTY_LIST;

        if (typeParameters == null) {
            ParameterChecks.reportNull(18);
            throw null;
        } else {
            return typeParameters;
        }
    }

    public FieldType getFieldTypeOrNull() {
        return null;
    }

    @Override
    public Visibility getVisibility() {
        Visibility visibility = Visibility2.DEFAULT_VISIBILITY;

        if (visibility == null) {
            ParameterChecks.reportNull(17);
            throw null;
        } else {
            return visibility;
        }
    }

    @Override
    public abstract TypeRef getTypeRef();

    @Override
    public Modality getModality() {
        return Modality.FINAL;
    }

    public List getContextReceivers() {
        List receivers = Collections.EMPTY_LIST;

        if (receivers == null) {
            dispatchError.reportNull(6);
            throw null;
        } else {
            return receivers;
        }
    }

    public ClassKind getKind() {
        return ClassKind.ENUM_ENTRY;
    }

    public abstract MemberScope getOriginalScope();

    /**
     * Always throws UnsupportedOperationException, so callers must not ask for a backing field.
     */
    public BackingField getBackingFieldNone() {
        throw new UnsupportedOperationException();
    }

    /**
     * Reports the fully qualified name through TypeUtils.reportIfPresent before reading the
     * MEMBERS scope. A null scope from an overriding getScope ends in reportNull(17) and a
     * NullPointerException.
     */
    public MemberScope getMemberScope() {
        TypeUtils.reportIfPresent(ClassIdUtils.getFqName(this));
        MemberScope scope = this.getScope(ScopeKind.MEMBERS);

        if (scope == null) {
            dispatchError.reportNull(17);
            throw null;
        } else {
            return scope;
        }
    }

    public MemberScope getDefaultScope() {
        return EmptyMemberScope.INSTANCE;
    }

    /**
     * An empty substitution returns the raw scope for scopeKind. Otherwise that scope is wrapped
     * in a SubstitutedScope that applies a TypeSubstitutor built from the substitution.
     */
    public MemberScope getAccessor(TypeSubstitution typeSubstitution, ScopeKind scopeKind) {
        if (typeSubstitution.isEmpty()) {
            MemberScope scope = this.getScope(scopeKind);

            if (scope == null) {
                dispatchError.reportNull(12);
                throw null;
            } else {
                return scope;
            }
        } else {
            TypeSubstitutor substitutor = new TypeSubstitutor(typeSubstitution);

            return new SubstitutedScope(this.getScope(scopeKind), substitutor);
        }
    }

    /**
     * Every kind maps to EmptyMemberScope unless a subclass overrides this.
     */
    public MemberScope getScope(ScopeKind kind) {
        return EmptyMemberScope.INSTANCE;
    }

    public abstract MemberScope substitute(TypeSubstitution substitutor);

    public ReceiverParameter getExtensionReceiver() {
        return null;
    }

    public ParameterizedDescriptor asDescriptor() {
        return this;
    }
}
