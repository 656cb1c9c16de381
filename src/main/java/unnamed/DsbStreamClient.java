/*
 * Singleton logging API that, on each post, builds a client for the stream base URL, creates a
 * LoggingApi from it and forwards the data and continuation.
 */
package unnamed;

import jp.co.weltalin.android.silop.model.LorraraNetworkingLoggingDsbData;

public final class DsbStreamClient implements LoggingApi {
   public static final DsbStreamClient INSTANCE = new DsbStreamClient();

   @Override
   public final Object postLogData(LorraraNetworkingLoggingDsbData data, Continuation $completion) {
      return ((LoggingApi)ApiClient.baseUrl("https://dsb.example/api/v1/stream").create(LoggingApi.class)).postLogData(data, $completion);
   }
}
