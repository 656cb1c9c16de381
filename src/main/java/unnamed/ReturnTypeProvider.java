/*
 * Lazily produces a reflected member's type, with tag choosing between reading the member's
 * declared type reference and resolving a Java reflection type.
 */
package unnamed;

import java.lang.reflect.Type;

public final class ReturnTypeProvider implements ValueFactory {
    public final byte tag;
    public final ReflectedMember target;

    public ReturnTypeProvider(ReflectedMember reflectedMember, byte tag) {
        this.tag = tag;
        this.target = reflectedMember;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0: {
                MemberProto proto = this.target.proto;
                TypeReference typeReference = proto.type;
                // The declared type is returned unless the flag read through properties[33] is set
                // for this proto, in which case the result is null.
                return MemberFlags.flagDelegate.read(proto, MemberFlags.properties[33]) ? null : typeReference;
            }
            default: {
                // The generic type is preferred; when it cannot be found, the method's raw return
                // class is used instead.
                Type type = ReflectionTypes.findGenericType(this.target);
                if (type == null) {
                    type = this.target.getMethod().getReturnType();
                }
                return type;
            }
        }
    }
}
