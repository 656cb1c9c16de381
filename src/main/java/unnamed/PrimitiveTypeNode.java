/*
 * Type node carrying one primitive payload, tagged "primitive" at construction; both lookups
 * return that payload, and its size in bits is always 0.
 */
package unnamed;

public final class PrimitiveTypeNode extends TypeNode {
    public final JsonPayload payload;

    public PrimitiveTypeNode(JsonFormat jsonFormat, JsonPayload payload, String label) {
        super(jsonFormat, label);
        this.payload = payload;
        tags.add("primitive");
    }

    public PrimitiveTypeNode(JsonFormat jsonFormat, PrimitivePayload payload) {
        // Leaves the label null.
        this(jsonFormat, payload, null);
    }

    @Override
    public final JsonPayload getTypeByTag(String tag) {
        if (tag.equals("primitive")) {
            return payload;
        }
        // Any tag other than "primitive" goes to throwIllegalArgument.
        ErrorUtils.throwIllegalArgument("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public final JsonPayload getType() {
        return payload;
    }

    @Override
    public final int getSizeInBits(SchemaDescriptor schemaDescriptor) {
        return 0;
    }
}
