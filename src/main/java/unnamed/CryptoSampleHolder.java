/*
 * Groups one sample's MediaCodec.CryptoInfo, created for each instance, with mutable size, flags,
 * timestamp and mode fields.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoSampleHolder {
    public int size;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo;
    public long timestamp;
    public int mode;

    public CryptoSampleHolder() {
        cryptoInfo = new MediaCodec.CryptoInfo();
    }
}
