/*
 * Receives the outcome of an asynchronous call: an IOException or a response.
 */
package unnamed;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException iOException);

    void onResponse(Call call, HttpResponse3 response);
}
