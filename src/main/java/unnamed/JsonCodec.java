/*
 * Decoder that also exposes the parsed JSON tree and the JsonFormat used to decode it.
 */
package unnamed;

public interface JsonCodec extends Decoder, CompositeDecoder {
    JsonPayload getTree();

    JsonFormat getJson();
}
