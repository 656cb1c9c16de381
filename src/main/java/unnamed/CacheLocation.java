/*
 * Provides five shared resolvers that differ only in a type byte, and that byte chooses the branch
 * in both methods. resolveFile maps a name to a DataStore file in the app's storage. createFetcher
 * passes DeepLinkRouter.create a per-type combination of a PrefHolder value, one or more
 * KindTransform entries and a SettingsAction built from the same context and name. A resolver is
 * therefore used with its own paired fetcher setup, while the file location does not depend on the
 * type.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.DataStoreFile;

import java.io.File;

public final class CacheLocation implements FileResolver {
    /**
     * A type byte outside 0 to 4 would follow the default branches, which makes it behave like
     * FIFTH in createFetcher.
     */
    public static final CacheLocation FIRST = new CacheLocation((byte)0);
    public static final CacheLocation SECOND = new CacheLocation((byte)1);
    public static final CacheLocation THIRD = new CacheLocation((byte)2);
    public static final CacheLocation FOURTH = new CacheLocation((byte)3);
    public static final CacheLocation FIFTH = new CacheLocation((byte)4);
    public final byte type;

    public CacheLocation(byte type) {
        this.type = type;
    }

    @Override
    public final File resolveFile(Context context, String name) {
        // Every branch runs the same steps, so the file depends only on context and name. The
        // getClass calls throw NullPointerException for a null context or name before
        // DataStoreFile builds the file.
        switch (this.type) {
            default: {
                context.getClass();
                name.getClass();
                return DataStoreFile.dataStoreFile(context, name);
            }
            case 3: {
                context.getClass();
                name.getClass();
                return DataStoreFile.dataStoreFile(context, name);
            }
            case 2: {
                context.getClass();
                name.getClass();
                return DataStoreFile.dataStoreFile(context, name);
            }
            case 1: {
                context.getClass();
                name.getClass();
                return DataStoreFile.dataStoreFile(context, name);
            }
            case 0: 
        }
        context.getClass();
        name.getClass();
        return DataStoreFile.dataStoreFile(context, name);
    }

    @Override
    public final Object createFetcher(Context context, String name) {
        // Types 0 and 1 get two KindTransform entries, while type 2, type 3 and the default case
        // get one. For example, type 1 pairs ValueSupplier 0 with transforms 3 and 0 and
        // SettingsAction code 1. Every case passes 4 as the final argument.
        switch (this.type) {
            case 0:
                return DeepLinkRouter.create(new PrefHolder(new ValueFactory((byte)23)), ParcelUtils.listOf(new SessionCallback[]{new KindTransform((byte)7), new KindTransform((byte)1)}),
                        new SettingsAction(context, name, (byte)0), 4);
            case 1:
                return DeepLinkRouter.create(new PrefHolder(new ValueSupplier((byte)0)), ParcelUtils.listOf(new SessionCallback[]{new KindTransform((byte)3), new KindTransform((byte)0)}),
                        new SettingsAction(context, name, (byte)1), 4);
            case 2:
                return DeepLinkRouter.create(new PrefHolder(new ValueSupplier((byte)27)), ParcelUtils.singletonListOf(new KindTransform((byte)4)), new SettingsAction(context, name, (byte)3), 4);
            case 3:
                return DeepLinkRouter.create(new PrefHolder(new ValueProvider((byte)2)), ParcelUtils.singletonListOf(new KindTransform((byte)5)), new SettingsAction(context, name, (byte)5), 4);
            default:
                return DeepLinkRouter.create(new PrefHolder(new ValueSource((byte)6)), ParcelUtils.singletonListOf(new KindTransform((byte)6)), new SettingsAction(context, name, (byte)6), 4);
        }
    }
}
