/*
 * Navigation value type bound to one enum class; it rejects non-enum classes at construction and
 * resolves a constant from its name string.
 */
package unnamed;

public final class EnumTypeHandler extends NavValueType {
    public final Class enumClass;

    public EnumTypeHandler(Class enumClass) {
        super(0, enumClass);
        // Non-enum classes are reported through TypeErrors.fail, and the throw that follows keeps
        // construction from completing.
        if(!enumClass.isEnum()) {
            TypeErrors.fail(enumClass, " is not an Enum type.");
            throw null;
        }

        this.enumClass = enumClass;
    }

    @Override
    public final String getTypeName() {
        return this.enumClass.getName();
    }

    @Override
    public final Enum findConstant(String name) {
        name.getClass();
        Class clazz = this.enumClass;
        // Scans constants in declaration order and returns the first whose name
        // StringUtils2.textEquals accepts. If none matches, ThrowHelper.raise gets a message
        // naming both the value and the type.
        for(Object enumConstant: clazz.getEnumConstants()) {
            if(StringUtils2.textEquals(((Enum)enumConstant).name(), name, true)) {
                return (Enum)enumConstant;
            }
        }

        ThrowHelper.raise(StringFormat.concat("Enum value ", name, " not found for type ", clazz.getName(), "."));
        return null;
    }
}
