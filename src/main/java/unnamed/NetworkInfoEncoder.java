/*
 * Encodes a network connection description into the writer passed as context as two named fields,
 * network type and then mobile subtype. One shared instance serves all calls.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder
{
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
    public static final FieldKey NETWORK_TYPE_FIELD = FieldKey.of("networkType");
    public static final FieldKey MOBILE_SUBTYPE_FIELD = FieldKey.of("mobileSubtype");
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // value must be a NetworkConnectionInfoImpl and context a ValueWriter, or the casts throw
        // ClassCastException.
        final NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo)value;
        final ValueWriter valueWriter = (ValueWriter)context;
        final NetworkType networkType = ((NetworkConnectionInfoImpl)networkConnectionInfo).networkType;
        valueWriter.writeObject(NetworkInfoEncoder.NETWORK_TYPE_FIELD, networkType);
        final MobileSubtype mobileSubtype = ((NetworkConnectionInfoImpl)networkConnectionInfo).mobileSubtype;
        valueWriter.writeObject(NetworkInfoEncoder.MOBILE_SUBTYPE_FIELD, mobileSubtype);
    }
}
