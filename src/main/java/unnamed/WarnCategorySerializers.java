/*
 * serializer() always returns the same WarnCategoryCompanion.INSTANCE.
 */
package unnamed;

public final class WarnCategorySerializers {
    public WarnCategorySerializers() {
    }

    public final KSerializer2 serializer() {
        return WarnCategoryCompanion.INSTANCE;
    }
}
