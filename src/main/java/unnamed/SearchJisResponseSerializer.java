/*
 * Converts SearchJisResponse to and from an encoded form with one required element, "ResultSet",
 * handled by ResultSet4Serializer. deserialize collects that element while walking indices until
 * it gets -1, then builds the response with a presence mask. serialize always writes the element,
 * with no null check.
 */
package unnamed;

public final class SearchJisResponseSerializer implements GeneratedSerializer {
    public static final SearchJisResponseSerializer INSTANCE = new SearchJisResponseSerializer();

    private static final SerialDescriptor descriptor;

    static {
        ClassDescriptorBuilder classDescBuilder =
                new ClassDescriptorBuilder("jp.co.weltalin.android.weather.data.area.search.SearchJisResponse", SearchJisResponseSerializer.INSTANCE, 1);

        // The element is registered with flag false; childSerializers gives it a plain serializer
        // with no getNullable wrap, and serialize writes it unconditionally.
        classDescBuilder.addElement("ResultSet", false);
        descriptor = classDescBuilder;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor curDesc = this.getDescriptor();
        CompositeDecoder compositeInput = decoder.c(curDesc);
        int cDiff;
        boolean continueLoop = true;
        ResultSet4 ret = null;

        cDiff = 0;
        while (continueLoop) {
            int itemIdx = compositeInput.i(curDesc);
            if (itemIdx == -1) {
                continueLoop = false;
                continue;
            }

            if (itemIdx == 0) {
                // Passing ret back in hands the decoder whatever was read earlier for this
                // element, or null the first time.
                ret = (ResultSet4) compositeInput.p(curDesc, itemIdx, ResultSet4Serializer.INSTANCE, ret);
                cDiff |= 1;
                continue;
            } else {
                // Indices other than 0 stop decoding; mask 1 means ResultSet was read, and 0 means
                // it was absent.
                SerializationErrors.throwUnknownField(itemIdx);
                return null;
            }
        }

        compositeInput.a(curDesc);
        return new SearchJisResponse(cDiff, ret);
    }

    @Override
    public Serializer[] childSerializers() {
        return new Serializer[]{
                ResultSet4Serializer.INSTANCE
        };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        SearchJisResponse target = (SearchJisResponse) value;

        SerialDescriptor thisDesc = getDescriptor();
        CompositeEncoder compositeOutput = encoder.c(thisDesc);
        compositeOutput.n(thisDesc, 0, ResultSet4Serializer.INSTANCE, target.resultSet);
        compositeOutput.a(thisDesc);
    }
}
