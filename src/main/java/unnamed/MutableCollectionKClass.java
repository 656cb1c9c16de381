/*
 * Wraps a CollectionScope together with a ParameterizedDescriptor. Most queries forward to the
 * wrapped scope, the names come from the descriptor, and type parameters and supertypes are read
 * from Lazy fields. Equality and hashing depend only on the wrapped scope.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class MutableCollectionKClass implements CollectionScope, KClassWrapper {
    public final CollectionScope kClass;
    public final ParameterizedDescriptor classData;
    public final Lazy typeParameters;
    public final Lazy supertypes;

    public MutableCollectionKClass(CollectionScope kClass, ParameterizedDescriptor classData) {
            this.kClass = kClass;
            this.classData = classData;
            // Both Lazy fields are built through WeatherUtils.lazy with a LazyInitializer holding
            // this object, kind 0 for type parameters and kind 1 for supertypes.
            this.typeParameters = WeatherUtils.lazy(LazyMode.PUBLICATION, new LazyInitializer(this, (byte) 0));
            this.supertypes = WeatherUtils.lazy(LazyMode.PUBLICATION, new LazyInitializer(this, (byte) 1));
        }

    @Override
    public final boolean isOpen() {
        return this.kClass.isOpen();
    }

    @Override
    public final boolean isMember(Object value) {
        return this.kClass.isMember(value);
    }

    @Override
    public final Collection getNestedClasses() {
        return this.kClass.getNestedClasses();
    }

    @Override
    public final List getSupertypes() {
        return (List) this.supertypes.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any KClassWrapper whose wrapped scope equals this one, so two wrappers with
        // different descriptors still compare equal.
        if (obj instanceof KClassWrapper) {
            CollectionScope other = ((KClassWrapper) obj).getKClass();
            if (this.kClass.equals(other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getName() {
        // The simple name comes from the class info TypeUtils resolves for the descriptor, while
        // getQualifiedName reads the descriptor's own name.
        return TypeUtils.getClassOrDefault(this.classData).classInfo.name;
    }

    @Override
    public final List getAnnotations() {
        return this.kClass.getAnnotations();
    }

    @Override
    public final List getTypeParameters() {
        return (List) this.typeParameters.getValue();
    }

    @Override
    public final int hashCode() {
        // Derived from the wrapped scope alone, matching what equals compares.
        return kClass.hashCode() * 31;
    }

    @Override
    public final boolean isFinal() {
        return this.kClass.isFinal();
    }

    @Override
    public final Collection getConstructors() {
        return this.kClass.getConstructors();
    }

    @Override
    public final CollectionScope getKClass() {
        return this.kClass;
    }

    @Override
    public final Collection getMembers() {
        return this.kClass.getMembers();
    }

    @Override
    public final boolean isSealed() {
        return this.kClass.isSealed();
    }

    @Override
    public final String getQualifiedName() {
        return this.classData.getName().asString();
    }

    @Override
    public final String toString() {
        // Shows the wrapped scope rather than the descriptor.
        return "MutableCollectionKClass(" + kClass + ")";
    }

    @Override
    public final Object getCompanionObject() {
        return (this.kClass.getCompanionObject());
    }

    @Override
    public final boolean isAbstract() {
        return this.kClass.isAbstract();
    }
}
