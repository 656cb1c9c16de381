/*
 * Keeps marker files per event under the store's directory, plus a key and value cache guarded by
 * the cache object's lock. writeMarker creates a file named "aqs." plus the cached value for the
 * event, then records the event as the cached key. findLatest returns the cached value when asked
 * for the cached key; otherwise it scans that path's directory. Both methods synchronize on the
 * same cache object, so a scan and a write never interleave.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class AqsFileStore {
    public final ObserverSetHolder cache;
    public final AppSettingsHolder context;

    public AqsFileStore(AppSettingsHolder appSettingsHolder, ErrorViewBinding errorViewBinding) {
        this.context = appSettingsHolder;
        ObserverSetHolder observerSetHolder = new ObserverSetHolder(0);
        // Starts with no key and no value. The first findLatest for any non-null path therefore
        // scans the disk, and writeMarker skips file creation until a value is cached.
        observerSetHolder.cachedKey = null;
        observerSetHolder.cachedValue = null;
        observerSetHolder.store = errorViewBinding;
        this.cache = observerSetHolder;
    }

    public final String findLatest(String path) {
        ObserverSetHolder observerSetHolder = this.cache;
        synchronized (observerSetHolder) {
            if (!Objects.equals((String) observerSetHolder.cachedKey, path)) {
                ErrorViewBinding errorViewBinding = (ErrorViewBinding) observerSetHolder.store;
                SessionFileFilter fileFilter = ObserverSetHolder.FILE_FILTER;
                File file = new File((File) errorViewBinding.directory, path);
                // Creating the directory first means a path used for the first time is scanned as
                // an existing, empty directory.
                file.mkdirs();
                List list = ErrorViewBinding.toFileList(file.listFiles(fileFilter));
                // The file that comes first in NAME_ORDER wins, and its first four characters are
                // dropped, the length of the "aqs." prefix. A file named aqs.abc yields abc. The
                // scan result is not written back to the cache.
                return list.isEmpty() ? null : ((File) Collections.min(list, ObserverSetHolder.NAME_ORDER)).getName().substring(4);
            }
            return (String) observerSetHolder.cachedValue;
        }
    }

    public final void writeMarker(String event) {
        ObserverSetHolder observerSetHolder = this.cache;
        synchronized (observerSetHolder) {
            if (!Objects.equals((String) observerSetHolder.cachedKey, event)) {
                ErrorViewBinding errorViewBinding = (ErrorViewBinding) observerSetHolder.store;
                String str = (String) observerSetHolder.cachedValue;
                // A null event or a missing cached value skips the file, but the key is still
                // updated below. An IOException from createNewFile is ignored, and so is an
                // existing file, for which createNewFile just returns false.
                if (event != null && str != null) {
                    try {
                        errorViewBinding.resolve(event, "aqs.".concat(str)).createNewFile();
                    } catch (IOException unused) {
                    }
                }
                observerSetHolder.cachedKey = event;
            }
        }
    }
}
