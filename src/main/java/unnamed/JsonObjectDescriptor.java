/*
 * Describes the JSON object type to the schema layer by reusing the descriptor of a key/value pair
 * built from string and JSON element serializers. Element names, indices, child descriptors and
 * the kind come from that map descriptor. The serial name, element count, nullability, inline
 * flag, annotations and optional flags are fixed here.
 */
package unnamed;

import java.util.List;

public final class JsonObjectDescriptor implements SchemaDescriptor {
    public static final JsonObjectDescriptor instance = new JsonObjectDescriptor();
    public static final String serialName = "kotlinx.serialization.json.JsonObject";
    public final MapDescriptor descriptor = MessageUtils.createSerializerPair(StringValueSerializer.INSTANCE, JsonElementValueSerializer.INSTANCE).descriptor;

    @Override
    public final String getSerialName() {
        return serialName;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(String name) {
        return this.descriptor.getElementIndex(name);
    }

    @Override
    public final int getElementsCount() {
        // Fixed at 2: the key element and the value element of the map descriptor.
        return 2;
    }

    @Override
    public final String getElementName(int index) {
        return this.descriptor.getElementName(index);
    }

    @Override
    public final List getElementAnnotations(int index) {
        // The delegate is still called with the index, but its result is dropped, and the list
        // returned is always empty.
        this.descriptor.getElementAnnotations(index);
        return CollectionUtils.EMPTY_LIST;
    }

    @Override
    public final List getAnnotations() {
        return CollectionUtils.EMPTY_LIST;
    }

    @Override
    public final SchemaDescriptor getElementDescriptor(int index) {
        return this.descriptor.getElementDescriptor(index);
    }

    @Override
    public final boolean isElementOptional(int index) {
        // The delegate's answer is ignored, and no element is ever reported as optional.
        this.descriptor.isElementOptional(index);
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final DescriptorKind getKind() {
        return this.descriptor.getKind();
    }
}
