/*
 * Lists Kotlin's four unsigned integer types, each with its class id, short name and matching
 * array class id.
 */
package unnamed;

public enum UnsignedType {
    UBYTE(
        FlowBuilder.parseClassId(
            "kotlin/UByte",
            false
        )
    ),
    USHORT(
        FlowBuilder.parseClassId(
            "kotlin/UShort",
            false
        )
    ),
    UINT(
        FlowBuilder.parseClassId(
            "kotlin/UInt",
            false
        )
    ),
    ULONG(
        FlowBuilder.parseClassId(
            "kotlin/ULong",
            false
        )
    );

    public final ClassId arrayClassId;
    public final ClassId classId;
    public final ClassName simpleName;

    UnsignedType(ClassId classId) {
        this.classId = classId;
        this.simpleName = classId.getShortClassName();
        // The array id stays in the same package and appends Array to the short name, so
        // kotlin/UInt yields UIntArray.
        this.arrayClassId = new ClassId(classId.packageFqName, ClassName.identifier(this.simpleName.asString() + "Array"));
    }
}
