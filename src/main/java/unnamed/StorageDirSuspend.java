/*
 * One suspend lambda class with three jobs chosen by kind. Kind 0 gives the radar/post/ cache
 * directory and kind 1 the radar/attach/ cache directory. Any other kind reports whether the
 * external cache has more than 200 MiB free. create copies the helper and kind onto a new
 * continuation; invoke builds such a copy and runs it at once with Unit.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class StorageDirSuspend extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Also copied by create, so a fresh instance keeps the same job; kinds above 2 behave as 2.
     */
    public final byte kind;
    public final RadarAppHelper helper;

    public StorageDirSuspend(RadarAppHelper radarAppHelper, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.helper = radarAppHelper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new StorageDirSuspend(this.helper, continuation, (byte) 0);
            case 1:
                return new StorageDirSuspend(this.helper, continuation, (byte) 1);
            default:
                return new StorageDirSuspend(this.helper, continuation, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                return ((StorageDirSuspend) create((CoroutineScope2) obj, continuation)).invokeSuspend(unit);
            case 1:
                return ((StorageDirSuspend) create((CoroutineScope2) obj, continuation)).invokeSuspend(unit);
            default:
                return ((StorageDirSuspend) create((CoroutineScope2) obj, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.kind;
        RadarAppHelper radarAppHelper = this.helper;
        switch (b) {
            case 0:
                // The resume value is checked with AdUtils.throwOnFailure before any work is done.
                AdUtils.throwOnFailure(obj);
                // getExternalCacheDir returns null when external storage is unavailable. The
                // internal cache directory is used in that case.
                File postCacheDir = ((Context) radarAppHelper.first).getExternalCacheDir();
                // Only the File object is built here; the directory itself is not created.
                return new File(postCacheDir != null ? postCacheDir : ((Context) radarAppHelper.first).getCacheDir(), "radar/post/");
            case 1:
                AdUtils.throwOnFailure(obj);
                File attachCacheDir = ((Context) radarAppHelper.first).getExternalCacheDir();
                // Same cache-root fallback as kind 0, for the attach directory.
                return new File(attachCacheDir != null ? attachCacheDir : ((Context) radarAppHelper.first).getCacheDir(), "radar/attach/");
            default:
                AdUtils.throwOnFailure(obj);
                File externalCacheDir = ((Context) radarAppHelper.first).getExternalCacheDir();
                // Unlike the other kinds there is no fallback: with no external cache directory
                // the answer is false. 209715200 bytes is 200 × 1024 × 1024, so exactly 200 MiB
                // free still gives false.
                return Boolean.valueOf(externalCacheDir != null && externalCacheDir.getFreeSpace() > 209715200L);
        }
    }
}
