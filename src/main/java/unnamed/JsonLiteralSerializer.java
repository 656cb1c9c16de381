/*
 * Serializes a JSON literal element. Decoding accepts only a literal from the JSON tree of a JSON
 * decoder. Encoding writes the literal as a string when it is quoted or carries an inline
 * descriptor. Otherwise it writes the first of long, unsigned long, double and boolean that the
 * text parses as, with string as the fallback.
 */
package unnamed;

public final class JsonLiteralSerializer implements Serializer {
    public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer();
    public static final PrimitiveDescriptor descriptor = DarkModeChecker.primitiveDescriptor("kotlinx.serialization.json.JsonLiteral", StateConstants.STRING);

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        JsonElementReader reader = OmSdkHelper.asJsonDecoder(decoder);
        JsonPayload tree = reader.getTree();
        // Any other element kind fails with an error that names its class. The input text is added
        // to the message only when includeInputInErrors is set.
        if (!(tree instanceof JsonLiteralValue)) {
            StringBuilder builder = new StringBuilder("Unexpected JSON element, expected JsonLiteral, had ");
            Class treeClass = tree.getClass();
            String message = BuilderUtils.appendClass(Reflection2.factory, treeClass, builder);
            String input = reader.getJson().configuration.includeInputInErrors ? JsonErrorText.shorten(tree.toString(), -1).toString() : null;
            throw new JsonElementException(JsonErrorText.format(-1, message, null, null, input), null);
        }
        return (JsonLiteralValue) tree;
    }

    // Unquoted literals are written as the narrowest matching primitive.
    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        JsonLiteralValue literal = (JsonLiteralValue) value;
        String jsonContent = literal.content;
        OmSdkHelper.requireJsonEncoder(encoder);
        // Quoted content stays a string even when it looks numeric, so a quoted "42" is written as
        // the string 42.
        if (literal.isString) {
            encoder.encodeString(jsonContent);
            return;
        }
        SchemaDescriptor inlineDescriptor = literal.inlineDescriptor;
        // With an inline descriptor, the raw content is handed to that inline encoder as a string.
        if (inlineDescriptor != null) {
            encoder.encodeInline(inlineDescriptor).encodeString(jsonContent);
            return;
        }
        // The order matters: "42" becomes long 42. "18446744073709551615", too large for a long,
        // becomes an unsigned long. "1.5" becomes a double. Only the exact texts "true" and
        // "false" become booleans.
        Number longOrNull = StringUtils2.toLongOrNull(jsonContent);
        if (longOrNull != null) {
            encoder.encodeLong(longOrNull.longValue());
            return;
        }
        UnsignedValue unsignedValue = TemperatureFormatter.toULongOrNull(jsonContent);
        if (unsignedValue != null) {
            long unsigned = unsignedValue.value;
            encoder.encodeInline(UnsignedSerializer.descriptor).encodeLong(unsigned);
            return;
        }
        Number doubleOrNull = NumberParsing.toDoubleOrNull(jsonContent);
        if (doubleOrNull != null) {
            encoder.encodeDouble(doubleOrNull.doubleValue());
            return;
        }
        Boolean boolOrNull = StringUtils.toBooleanStrictOrNull(jsonContent);
        if (boolOrNull != null) {
            encoder.encodeBoolean(boolOrNull);
            return;
        }
        encoder.encodeString(jsonContent);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
