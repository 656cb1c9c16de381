/*
 * Represents a generic type as a raw type, an optional owner type and type arguments, and can be
 * passed wherever reflection's ParameterizedType is expected. The constructor checks the owner
 * against the raw class and canonicalizes every part once through TypeResolver. The getters,
 * equality, hashing and printing then work only on those stored canonical forms.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Set;

/**
 * 参数化类型
 */
public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    /**
     * When the raw type is a Class, an owner must be given exactly when that class has an
     * enclosing class, and the owner's raw type must be that enclosing class. A top-level class
     * given an owner, or a nested class given none, is rejected before any field is assigned.
     */
    public ParameterizedTypeImpl(Type type, Type rawType, Type... typeArguments) {
        boolean isClass = rawType instanceof Class;
        if (isClass) {
            Class cls = (Class) rawType;
            Class<?> enclosingClass = cls.getEnclosingClass();
            if (type != null) {
                if (enclosingClass == null || TypeSupport.getRawType(type) != enclosingClass) {
                    MultiDelegate.throwIllegalArgument("unexpected owner type for ", rawType, ": ", type);
                    throw null;
                }
            } else if (enclosingClass != null) {
                FailureLogger.throwIllegalArgument("unexpected owner type for ", rawType, ": null");
                throw null;
            }
        }
        this.ownerType = type == null ? null : TypeResolver.canonicalize(type);
        this.rawType = TypeResolver.canonicalize(rawType);
        // The arguments are cloned so that the in-place canonicalization below changes only this
        // copy, never the caller's array.
        this.typeArguments = (Type[]) typeArguments.clone();
        int i = 0;
        while (true) {
            Type[] typeArr = this.typeArguments;
            if (i < typeArr.length) {
                // getClass() throws NullPointerException on a null argument, so null entries are
                // rejected before validation.
                typeArr[i].getClass();
                TypeResolver.validateType(this.typeArguments[i]);
                Type[] typeArr2 = this.typeArguments;
                typeArr2[i] = TypeResolver.canonicalize(typeArr2[i]);
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && TypeSupport.equal(this, (ParameterizedType) obj);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        // Returns a copy so callers cannot change the stored arguments through the result.
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // XOR of the arguments' array hash, the raw type's hash and the owner's hash, where a null
        // owner counts as 0.
        int hashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Set cache = TypeResolver.cache;
        Type type = this.ownerType;
        return (type != null ? type.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        // Capacity allows about 30 characters per name, so two arguments reserve 90. With no
        // arguments only the raw name is printed; otherwise the output has the form raw<arg1,
        // arg2>.
        StringBuilder sb = new StringBuilder((typeArr.length + 1) * 30);
        sb.append(TypeResolver.typeName(this.rawType));
        if (typeArr.length == 0) {
            return sb.toString();
        }
        sb.append("<");
        sb.append(TypeResolver.typeName(typeArr[0]));
        for (int i = 1; i < typeArr.length; i++) {
            sb.append(", ");
            sb.append(TypeResolver.typeName(typeArr[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
