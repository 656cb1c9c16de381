/*
 * Supplies extractor arrays; by default the variant that takes a URI and response headers ignores
 * both and returns the default set.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    cf3[] createExtractorsDefault();

    default cf3[] createExtractors(Uri uri, Map responseHeaders) { return createExtractorsDefault(); }
}
