/*
 * Builds a ConfiguredRequest through the builder a subclass supplies. When the instance has a
 * value provider, it first fills request options from it, adding the time, the sync flag and an
 * optional encoded key.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class AbstractRequestBuilder {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public abstract ConfiguredRequestBuilder createBuilder();

    public final ConfiguredRequest buildRequest(long time, String key, boolean forceSync) {
        ConfiguredRequestBuilder builder = createBuilder();
        // The cast means buildRequest works only when the concrete object is a ConfiguredRequest;
        // any other subclass throws ClassCastException here.
        ValueProvider provider = ((ConfiguredRequest) this).valueProvider;
        if (provider != null) {
            RequestOptionsBuilder options = provider.provide();
            options.time = time;
            options.forceSync = forceSync;
            // The OR keeps any mask bits the provider's builder already set and adds bit value 2.
            options.fieldMask |= 2;
            if (key != null) {
                KeyEncoder encoder = new KeyEncoder();
                encoder.write(key);
                options.encodedKey = encoder.toBytes();
            }
            builder.options = options.build();
        }
        // Without a provider, builder.options keeps whatever createBuilder gave it.
        return builder.build();
    }
}
