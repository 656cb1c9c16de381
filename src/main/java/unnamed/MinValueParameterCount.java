/*
 * Rule that passes when descriptor.E() has at least count elements, with a message naming that
 * minimum.
 */
package unnamed;

public final class MinValueParameterCount extends DescribedItem {
    public final byte count;

    public MinValueParameterCount(int paramCount) {
        // Plural only above one: 1 gives "must have at least 1 value parameter", while 2 ends in
        // "parameters".
        super(EnumUtils.startBuilder("must have at least ", paramCount, " value parameter").append(paramCount > 1 ? "s" : "").toString(), (byte) 1);
        this.count = (byte) paramCount;
    }

    @Override
    public final boolean render(FunctionDescriptor descriptor) {
        return descriptor.E().size() >= count;
    }
}
