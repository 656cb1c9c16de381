/*
 * Describes a typed declaration. Annotations come from the source when one is given, else x2b.E.
 * The type is computed lazily by a LazyTypeComputation held in a we6 built on the helper
 * components' storage, and getType reads it back through the first delegated property.
 */
package unnamed;

import java.util.Map;

public class TypedDescriptor implements ij8 {
    public static final ln5[] delegatedProperties = new ln5[]{
            new qq8(TypedDescriptor.class, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;", 0)
    };
    public final qz3 containingDeclaration;
    public final x2b annotations;
    public final we6 lazyType;
    public final tt9 sourceType;

    public TypedDescriptor(cna helper, st9 sourceType, qz3 containingDeclaration) {
        helper.getClass();
        ue5 components = (ue5) helper.b;
        containingDeclaration.getClass();

        this.containingDeclaration = containingDeclaration;
        this.annotations = sourceType != null ? yy5.v(sourceType) : x2b.E;

        ye6 storage = components.a;
        LazyTypeComputation computation = new LazyTypeComputation(helper, this, (byte)15);
        this.lazyType = new we6(storage, computation);

        // Keeps only the element ug1.o0 picks from sourceType.b(), or null when there is no
        // source.
        this.sourceType = sourceType != null ? (tt9) ug1.o0(sourceType.b()) : null;
    }

    @Override
    public final x2b d() {
        return this.annotations;
    }

    @Override
    public final qz3 e() {
        return this.containingDeclaration;
    }

    @Override
    public Map f() {
        return q53.a;
    }

    @Override
    public final vs5 getType() {
        ln5 property = delegatedProperties[0];
        Object value = ex6.D(this.lazyType, property);
        // The lazily computed value must be non-null and a vwa, or this throws.
        value.getClass();
        return (vwa) value;
    }
}
