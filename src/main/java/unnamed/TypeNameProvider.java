/*
 * Supplies the text that a TypeRenderer's name policy prints before a collection or array class
 * name. Mode 0 renders the class found for ContextNames.COLLECTION and keeps the text before
 * "Collection". Any other mode does the same with the class named "Array" and the text before
 * "Array".
 */
package unnamed;

public final class TypeNameProvider implements Supplier {
    public final TypeRenderer owner;

    public final DescriptorUtils type;

    public final byte mode;

    public TypeNameProvider(TypeRenderer renderer, DescriptorUtils descriptors, byte b) {
        this.mode = b;

        this.owner = renderer;
        this.type = descriptors;
    }

    @Override
    public final Object invoke() {

        return switch (mode) {
            case 0 -> {
                TypeRenderer renderer = this.owner;
                // A rendered name of "kotlin.collections.Collection" yields "kotlin.collections.".
                String typeNameInHeader = renderer.options.namePolicy().renderClassifier(this.type.findClass(ContextNames.COLLECTION), renderer);
                yield StringUtils.substringBefore(typeNameInHeader, "Collection");
            }
            default -> {
                TypeRenderer renderer = this.owner;
                String typeNameInHeader2 = renderer.options.namePolicy().renderClassifier(this.type.findClassByName("Array"), renderer);
                yield StringUtils.substringBefore(typeNameInHeader2, "Array");
            }
        };
    }
}
