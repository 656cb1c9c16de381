/*
 * Supplies a component on demand, chosen by a mode byte, from two objects given at construction
 * whose types depend on that mode. Mode 0 runs a component-init task through the runtime's
 * initializer. Mode 1 builds a HeartBeatStorage from a context and key. Any other mode builds a
 * DataCollectionConfig whose default-enabled flag is resolved from stored preferences, then
 * manifest meta-data, then true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class ComponentProvider implements ComponentGetter {
    public final byte mode;
    public final Object first;
    public final Object second;

    public ComponentProvider(Object first, Object second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        byte mode = this.mode;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                {
                    ActivityDetailBinding binding = (ActivityDetailBinding)first;
                    LazyComponentRuntime runtime = (LazyComponentRuntime)second;
                    // Builds the init task from the runtime and the binding, and returns whatever
                    // the runtime's initializer produces for it.
                    return runtime.initializer.run(new ComponentInitTask(runtime, binding));
                }
            case 1:
                {
                    Context context = (Context)first;
                    String key = (String)second;
                    return new HeartBeatStorage(context, key);
                }
            default:
                {
                    FirebaseApp2 app = (FirebaseApp2)first;
                    Context context = (Context)second;
                    String persistenceKey = app.getPersistenceKey();
                    Observer2 publisher = (Observer2)app.componentRuntime.get(Observer2.class);
                    DataCollectionConfig config = new DataCollectionConfig();
                    // Preferences are read from device-protected storage, which Android makes
                    // available before the first unlock. The file name carries the app's
                    // persistence key, so each app instance gets its own file.
                    Context storageContext = context.createDeviceProtectedStorageContext();
                    SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:".concat(persistenceKey), 0);
                    // A stored preference wins. Without one, the manifest meta-data decides.
                    // Otherwise the default is true. For example, no preference and meta-data
                    // false gives enabled false.
                    boolean contains = sharedPreferences.contains("firebase_data_collection_default_enabled");
                    boolean enabled = true;
                    if(contains) {
                        enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                    }
                    else {
                        // A NameNotFoundException leaves enabled at its default of true.
                        try {
                            PackageManager packageManager = storageContext.getPackageManager();
                            if(packageManager != null) {
                                // Flag 128 is PackageManager.GET_META_DATA. Without it,
                                // applicationInfo.metaData would not be filled in.
                                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                                if(applicationInfo != null) {
                                    BaseBundle metaData = applicationInfo.metaData;
                                    if(metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                                    }
                                }
                            }
                        }
                        catch(PackageManager.NameNotFoundException unused_ex) {
                        }
                    }

                    config.dataCollectionDefaultEnabled = enabled;
                    return config;
                }
        }
    }
}
