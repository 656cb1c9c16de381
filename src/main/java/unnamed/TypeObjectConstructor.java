/*
 * Gson ObjectConstructor that builds instances of one stored type: kind 0 delegates to one static
 * ConstructorConstructor helper and any other kind to a second, each given the type.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class TypeObjectConstructor implements ObjectConstructor {
    public final Type type;
    public final byte kind;

    public TypeObjectConstructor(Type type, byte kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object construct() {
        switch (this.kind) {
            case 0:
                return ConstructorConstructor.m(this.type);
            default:
                return ConstructorConstructor.f(this.type);
        }
    }
}
