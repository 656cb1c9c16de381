/*
 * Reads an Android app asset as a byte stream through the open, read, close cycle of
 * BaseDataSource. open maps the URI path to an asset, skips to the requested position and reports
 * how many bytes remain. read hands out bytes while counting that budget down, and close releases
 * the stream. bytesRemaining is shared by open and read, with -1 meaning the length is unknown,
 * and IOExceptions surface as AssetReadException with a numeric code.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends BaseDataSource {
    public final AssetManager assets;
    public long bytesRemaining;
    public InputStream inputStream;
    public boolean opened;
    public Uri uri;

    public AssetDataSource(Context context) {
        super(false);
        this.assets = context.getAssets();
    }

    @Override
    public final long open(DataSpec dataSpec) throws AssetReadException {
        try {
            Uri uri = dataSpec.uri;
            this.uri = uri;
            // Both /android_asset/clip.mp3 and /clip.mp3 resolve to the asset path clip.mp3, and a
            // path without a leading slash is used as it is.
            String path = uri.getPath();
            path.getClass();
            if (path.startsWith("/android_asset/")) {
                path = path.substring("/android_asset/".length());
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            p();
            this.inputStream = this.assets.open(path, 1);
            long skip = this.inputStream.skip(dataSpec.position);
            // A skip shorter than the requested position cannot reach the start point, so open
            // fails with code 2008 instead of reading from the wrong offset.
            if (skip >= dataSpec.position) {
                long j = dataSpec.length;
                if (j != -1) {
                    this.bytesRemaining = j;
                } else {
                    long available = this.inputStream.available();
                    this.bytesRemaining = available;
                    // An available() result of Integer.MAX_VALUE is treated as an unknown length
                    // and stored as -1.
                    if (available == 2147483647L) {
                        this.bytesRemaining = -1L;
                    }
                }
                this.opened = true;
                transferStarted(dataSpec);
                return this.bytesRemaining;
            }
            throw new AssetReadException(null, 2008);
        } catch (AssetReadException e) {
            throw e;
        } catch (IOException e2) {
            // FileNotFoundException maps to code 2005 and any other IOException to 2000, while an
            // AssetReadException thrown above passes through unchanged.
            throw new AssetReadException(e2, e2 instanceof FileNotFoundException ? 2005 : 2000);
        }
    }

    @Override
    public final void close() throws AssetReadException {
        this.uri = null;
        try {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new AssetReadException(e, 2000);
        } finally {
            this.inputStream = null;
            // transferEnded runs only after a successful open, and the flag is cleared first, so a
            // second close does not end the transfer again.
            if (this.opened) {
                this.opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws AssetReadException {
        // A zero-length request returns 0 at once, and once bytesRemaining reaches 0 or the stream
        // reports its end, read returns -1.
        if (i2 == 0) {
            return 0;
        }
        long j = this.bytesRemaining;
        if (j != 0) {
            int read;
            try {
                // A request for 4096 bytes with 100 remaining reads at most 100. With an unknown
                // length (-1) the full request is passed on and nothing is counted down.
                int length = j != -1 ? (int) Math.min(j, i2) : i2;
                InputStream inputStream = this.inputStream;
                String str = TimeUtil.TAG;
                read = inputStream.read(bArr, i, length);
            } catch (IOException e) {
                throw new AssetReadException(e, 2000);
            }
            if (read != -1) {
                long j2 = this.bytesRemaining;
                if (j2 != -1) {
                    this.bytesRemaining = j2 - read;
                }
                bytesTransferred(read);
                return read;
            }
        }
        return -1;
    }
}
