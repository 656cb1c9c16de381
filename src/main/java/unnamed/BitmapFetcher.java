/*
 * A Fetcher that answers every fetch with the bitmap it was built with, wrapped as an image result
 * with the boolean flag false and the data source marked as MEMORY.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapFetcher implements Fetcher {
    public final Bitmap bitmap;

    public BitmapFetcher(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Object fetch(DataContext dataContext) {
        return new ImageFetchResult(new BitmapSource(this.bitmap), false, DataSource.MEMORY);
    }
}
