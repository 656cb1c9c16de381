/*
 * Produces one value per kind byte: offset date-time formatters, a disk cache sized from the
 * volume, serializer wrappers, a service locator provider, the current time, fixed log messages,
 * or a dispatched fallback. The formatter, cache, serializer and provider kinds construct a fresh
 * object on every call, so callers that need one shared instance must keep it themselves.
 */
package unnamed;

import android.os.StatFs;

import androidx.work.impl.WorkDatabase_Impl;

import java.io.File;
import java.lang.annotation.Annotation;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Date;

public final class ConstantSupplier implements Supplier {
    public final byte $kind;

    public ConstantSupplier(byte kind) {
        this.$kind = kind;
    }

    /**
     * The database argument is ignored. This constructor fixes kind 8, so invoke returns a new
     * ServiceLocatorProvider.
     */
    public ConstantSupplier(WorkDatabase_Impl self) {
        this.$kind = (byte) 8;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // parseCaseInsensitive lets parsing accept a lower-case z as well as Z.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter();
            case 1:
                // A zero offset prints as Z. Minutes and seconds appear only when they are
                // non-zero, with no colons.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter();
            case 2:
                // Hours and minutes are always printed with no colon, and a zero offset prints as
                // +0000. For example, +09:00 prints as +0900.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000").toFormatter();
            case 3:
                FileSystemHolder fsys = CoilSingletons.fileSystem;
                OkioPath cacheDir = CoilSingletons.imageLoader.directory("coil3_disk_cache");
                // 10 MB (10 × 1024 × 1024) is kept if creating the directory or reading StatFs
                // throws.
                long maxBytes = 10485760;
                try {
                    File root = cacheDir.toFile();
                    // The directory is created first so that StatFs has an existing path to read.
                    // The mkdir result is ignored, because the directory may already exist.
                    root.mkdir();
                    // The size comes from total volume size (block size times block count), not
                    // free space. For example, a 64 GB volume gives about 1.28 GB and is clamped
                    // to 250 MB. A 256 MB volume gives about 5.1 MB and is raised to 10 MB.
                    StatFs stats = new StatFs(root.getAbsolutePath());
                    // 2% of the volume, kept between 10 MB and 250 MB
                    maxBytes = CoreUtils.coerceInLong((long) (0.02d * (stats.getBlockSizeLong() * stats.getBlockCountLong())), 10485760, 262144000);
                } catch (Exception e) {
                }
                return new DiskCache(maxBytes, fsys, cacheDir);
            case 4:
                // Builds a polymorphic serializer over JsonCompanion with an empty annotation
                // list.
                return new PolymorphicSerializer(Reflection2.INSTANCE.classOf(JsonCompanion.class), new Annotation[0]);
            case 5:
                return new ProvidedValueWrapper(KindSerializer.INSTANCE);
            case 6:
                return new ProvidedValueWrapper(ResultSerializer.INSTANCE);
            case 7:
                return new ProvidedValueWrapper(WeugcReportsResultSerializer.INSTANCE);
            case 8:
                return new ServiceLocatorProvider((byte) 0);
            case 9:
                // Current wall-clock time in milliseconds, boxed as a Long.
                return new Date().getTime();
            case 10:
                // Kinds 10 to 17 return fixed log texts, so a message is produced only when invoke
                // is called.
                return "Failed to get access token.";
            case 11:
                return "YASCoreLogRequest: Failed to get EI cookie.";
            case 12:
                return "YASCoreLogRequest: Failed to get a-cookie.";
            case 13:
                return "YASCoreLogRequest: Failed to get the User Agent. The log will be sent, but some information may be missing.";
            case 14:
                return "YASCoreLogRequest: Retryable transport error occurred.";
            case 15:
                return "YASCoreRequestContentBuilder: Failed to get advertising info.";
            case 16:
                return "YJAccessTokenRepository: Failed to get access token from YJLoginManager. Retrying with AppLoginExplicit.";
            case 17:
                return "YJAccessTokenRepository: Failed to get access token from AppLoginExplicit.";
            default:
                // Any kind above 17, or a negative kind, falls through to this dispatch, which
                // uses its own kind 15.
                return DispatchHelper.dispatch(new DispatchFunction2((byte) 15));
        }
    }
}
