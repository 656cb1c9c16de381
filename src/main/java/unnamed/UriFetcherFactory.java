/*
 * Factory whose type picks which input it turns into an image fetcher, returning null for data it
 * does not handle. Types 1, 2, 3 and 6 always wrap a Bitmap, byte array, ByteBuffer or Drawable.
 * The request types accept only a matching URI scheme and pass a distinct byte to ImageFetcher.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;

public final class UriFetcherFactory implements FetcherFactory {
    public final byte type;

    public UriFetcherFactory(byte type) {
        this.type = type;
    }

    @Override
    public final ImageSourceFetcher create(Object data, ResourceHolder2 options, ImageRequester imageLoader) {
        byte type = this.type;
        ImageFetcher fetcher = null;
        // Each case casts data to the class it expects, so data of another class raises a
        // ClassCastException.
        switch (type) {
            case 0: {
                ImageRequest2 imageRequest = (ImageRequest2) data;

                Bitmap.Config[] configs = BitmapConfigs.CONFIGS;
                if (SharedUtils.areEqual(imageRequest.scheme, "file")) {
                    Object firstSegment = ListHelpers.firstOrNull(FlowBuilder.pathSegments(imageRequest));
                    if (SharedUtils.areEqual(firstSegment, "android_asset")) {
                        fetcher = new ImageFetcher(imageRequest, options, (byte) 0);
                    }
                }
                return fetcher;
            }
            case 1: {
                Bitmap bitmap = (Bitmap) data;
                return new BitmapDataFetcher(bitmap);
            }
            case 2: {
                byte[] bytes = (byte[]) data;
                return new InMemoryFetcher(bytes, options, (byte) 0);
            }
            case 3: {
                ByteBuffer buffer = (ByteBuffer) data;
                return new InMemoryFetcher(buffer, options, (byte) 1);
            }
            case 4: {
                ImageRequest2 request = (ImageRequest2) data;
                String scheme = request.scheme;
                if (SharedUtils.areEqual(scheme, "content")) {
                    fetcher = new ImageFetcher(request, options, (byte) 1);
                }
                return fetcher;
            }
            case 5: {
                ImageRequest2 request2 = (ImageRequest2) data;

                if (SharedUtils.areEqual(request2.scheme, "data")) {
                    fetcher = new ImageFetcher(request2, options, (byte) 2);
                }
                return fetcher;
            }
            case 6: {
                Drawable drawable = (Drawable) data;
                return new InMemoryFetcher(drawable, options, (byte) 2);
            }
            case 7: {
                ImageRequest2 request3 = (ImageRequest2) data;

                String scheme3 = request3.scheme;
                if ((scheme3 == null || scheme3.equals("file")) && request3.path != null) {
                    Bitmap.Config[] configs = BitmapConfigs.CONFIGS;
                    if (!SharedUtils.areEqual(request3.scheme, "file")
                            || !SharedUtils.areEqual(ListHelpers.firstOrNull(FlowBuilder.pathSegments(request3)), "android_asset")) {
                        fetcher = new ImageFetcher(request3, options, (byte) 3);
                    }
                }
                return fetcher;
            }
            case 8: {
                ImageRequest2 request4 = (ImageRequest2) data;

                // The scheme must equal jar:file as a whole string.
                if (SharedUtils.areEqual(request4.scheme, "jar:file")) {
                    fetcher = new ImageFetcher(request4, options, (byte) 4);
                }
                return fetcher;
            }
            default: {
                ImageRequest2 request5 = (ImageRequest2) data;

                // The default branch handles android.resource requests, so any type value not
                // listed above behaves like it.
                if (SharedUtils.areEqual(request5.scheme, "android.resource")) {
                    fetcher = new ImageFetcher(request5, options, (byte) 5);
                }

                return fetcher;
            }
        }
    }
}
