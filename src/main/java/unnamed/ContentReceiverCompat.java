/*
 * Hands wrapped received content to a View's platform content-receiving calls and wraps whatever
 * the view returns.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ContentReceiverCompat {

    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ReceivedContent performReceiveContent(View view, ReceivedContent content) {
        ContentInfo info = content.delegate.toContentInfo();
        Objects.requireNonNull(info);
        ContentInfo result = view.performReceiveContent(info);
        if (result == null) {
            return null;
        }
        // A null result passes through as null, the identical object gives back the caller's own
        // wrapper, and any other result gets a new wrapper.
        if (result == info) {
            return content;
        }
        return new ReceivedContent(new TypedWrapper(result));
    }
}
