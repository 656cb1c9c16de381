/*
 * Holds two shared static instances, a Codec and a Converter, created when the class loads.
 */
package unnamed;

public abstract class SerializationConfig {

    public static final Codec codec = new Codec(new CodecSupplier((byte) 16));
    public static final Converter converter = new Converter(new DefaultCodec(), new WriterFactory());
}
