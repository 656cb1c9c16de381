/*
 * Wraps one reflected constructor as a member that owns type parameters, turning each of its type
 * variables into a ReflectTypeParameter on request.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;

public final class ReflectConstructor extends ReflectMember implements TypeParameterOwner {
    public final Constructor constructor;

    public ReflectConstructor(Constructor constructor) {
        super();
        this.constructor = constructor;
    }

    public final Constructor getConstructor() {
        return this.constructor;
    }

    @Override
    public final Member getMember() {
        return this.constructor;
    }

    @Override
    public final ArrayList getTypeParameters() {
        // Each call builds a new list sized to the array and keeps declaration order. A
        // constructor with no type parameters gives an empty list.
        TypeVariable[] typeParameters = this.constructor.getTypeParameters();
        ArrayList arrayList = new ArrayList(typeParameters.length);
        for (TypeVariable typeVariable : typeParameters) {
            arrayList.add(new ReflectTypeParameter(typeVariable));
        }
        return arrayList;
    }
}
