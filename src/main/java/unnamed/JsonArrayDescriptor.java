/*
 * Describes a JSON array as a list of a single element type. Element lookups go to a
 * ListDescriptor built on SerializerProvider5's descriptor. The count, annotations, optionality,
 * nullability and inline answers are fixed here, and the kind is LIST.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class JsonArrayDescriptor implements SchemaDescriptor {
    public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
    public static final String serialName = "kotlinx.serialization.json.JsonArray";
    public final ListDescriptor delegate;

    public JsonArrayDescriptor() {
        super();
        // Throws if SerializerProvider5 returns a null descriptor, which stops construction of
        // INSTANCE.
        this.delegate = new ListDescriptor(Objects.requireNonNull(SerializerProvider5.INSTANCE.getDescriptor()));
    }

    @Override
    public final String serialName() {
        return JsonArrayDescriptor.serialName;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int elementIndex(String name) {
        name.getClass();
        return this.delegate.elementIndex(name);
    }

    @Override
    public final int elementsCount() {
        return 1;
    }

    @Override
    public final String elementName(int index) {
        return this.delegate.elementName(index);
    }

    @Override
    public final List elementAnnotations(int index) {
        // The delegate is called first, so any index check it makes still applies. Its result is
        // dropped, and the answer is always empty.
        this.delegate.elementAnnotations(index);
        return EmptyList.INSTANCE;
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final SchemaDescriptor elementDescriptor(int index) {
        return this.delegate.elementDescriptor(index);
    }

    @Override
    public final boolean isElementOptional(int index) {
        // As with annotations, the delegate sees the index, but the result is always false.
        this.delegate.isElementOptional(index);
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final OmSdkHelper kind() {
        return StructureKinds.LIST;
    }
}
