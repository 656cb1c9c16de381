/*
 * Singleton that sends secure data. Each call builds a client for a fixed stream endpoint, creates
 * the service from it and forwards the arguments, with "Bearer " prepended to the first string.
 */
package unnamed;

import jp.co.weltalin.android.haas.location.model.SecureSendData;

public final class SecureStreamApi implements SecureStreamService {
    public static final SecureStreamApi INSTANCE = new SecureStreamApi();

    @Override
    public final Object sendSecureData(SecureSendData secureSendData, String str, String str2, String str3, SuspendContinuation continuation) {
        return ((SecureStreamService) CoroutineUtils.createClient("https://stream-api.example/api/v1/stream").create(SecureStreamService.class)).sendSecureData(secureSendData, TextHelpers.plus("Bearer ", str), str2, str3, continuation);
    }
}
