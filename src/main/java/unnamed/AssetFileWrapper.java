/*
 * Holds the AssetFileDescriptor it is given at construction in a final field and returns it
 * unchanged from getDescriptor.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

public final class AssetFileWrapper extends Helpers {
    public final AssetFileDescriptor descriptor;

    public AssetFileWrapper(AssetFileDescriptor assetFileDescriptor) {
        this.descriptor = assetFileDescriptor;
    }

    public final AssetFileDescriptor getDescriptor() {
        return this.descriptor;
    }
}
