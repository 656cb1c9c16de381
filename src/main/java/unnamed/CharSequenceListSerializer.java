/*
 * Reads and writes a List of CharSequence only through Bundle-backed decoders and encoders, using
 * the key each reader or writer carries. The shared INSTANCE and DESCRIPTOR are built once in the
 * static block. Any other decoder or encoder is passed to ThrowHelper.reportError with a message
 * naming the descriptor's serial name.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class CharSequenceListSerializer implements Serializer {
    public static final CharSequenceListSerializer INSTANCE;
    public static final ListSchemaDescriptor DESCRIPTOR;

    static {
        CharSequenceListSerializer instance = new CharSequenceListSerializer();
        INSTANCE = instance;
        DESCRIPTOR = DarkModeChecker.buildDescriptor("kotlin.collections.List<kotlin.CharSequence>", new SchemaDescriptor[0]);
    }

    @Override
    public final ArrayList deserialize(Decoder decoder) {
        String argument;
        if (decoder instanceof BundleReader) {
            BundleReader bundleReader = (BundleReader) decoder;
            Bundle bundleValue = bundleReader.bundle;
            argument = bundleReader.key;
            ArrayList<CharSequence> result = bundleValue.getCharSequenceArrayList(argument);
            // An absent key and a stored null list both end up here; throwMissingKey reports the
            // key, and the throw null after it means no null list is ever returned from this path.
            if (result == null) {
                Boxing.throwMissingKey(argument);
                throw null;
            }
            return result;
        }
        ThrowHelper.reportError(SharedUiUtils.cannotDeserializeMessage(DESCRIPTOR.serialName, decoder));
        return null;
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        writeList(encoder, (List) value);
    }

    public final void writeList(Encoder encoder, List list) {
        String argument;
        if (encoder instanceof BundleWriter) {
            BundleWriter bundleWriter = (BundleWriter) encoder;
            Bundle bundleValue = bundleWriter.bundle;
            argument = bundleWriter.key;
            // putCharSequenceArrayList takes only an ArrayList, so the list is converted first.
            bundleValue.putCharSequenceArrayList(argument, ComposeUtilsKt.toArrayList(list));
            return;
        }
        ThrowHelper.reportError(SharedUiUtils.cannotSerializeMessage(DESCRIPTOR.serialName, encoder));
    }
}
