/*
 * Packs many unrelated deferred actions into one Supplier. The type byte picks a branch, and
 * payload is cast to whatever that branch expects, so a mismatched pair fails with
 * ClassCastException. Branches build objects such as reporters, DAOs, database helpers and a
 * memory cache, format log messages, or run side effects and return Unit.INSTANCE. Any throwable,
 * checked or not, leaves invoke unwrapped through rethrow.
 */
package unnamed;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import jp.co.weltalin.android.weather.app.LaunchIntentDispatcher;
import jp.co.weltalin.android.weather.data.database.app.area.JisGeoCoordinateDatabase_Impl;
import jp.co.weltalin.android.weather.data.database.app.holiday.HolidayDatabase_Impl;
import jp.co.weltalin.android.weather.data.database.app.oldwidget.OldWidgetDatabase_Impl;
import jp.co.weltalin.android.yas.logsender.infra.datasource.LogRecordDatabase_Impl;

public final class SwitchingTask implements Supplier {
    public final byte type;
    public final Object payload;

    /**
     * Arguments come as payload then type, the reverse of the field order.
     */
    public SwitchingTask(Object payload, byte type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.type) {
                case 0:
                    Context reporterContext = ((EventReporter) this.payload).context;
                    return new AdFailReporter(reporterContext);
                case 1:
                    Object[] objArr = (Object[]) this.payload;
                    return new ArrayIterator(objArr);
                case 2:
                    SwitchingSettings switchingSettings = (SwitchingSettings) this.payload;
                    // batchSize and maxBufferRows are cast to int for display, and flushInterval
                    // is formatted by DurationUtil.
                    return "LogSender: initialized with flushInterval=" + DurationUtil.format(switchingSettings.flushInterval) + ", batchSize=" + (int) switchingSettings.batchSize + ", maxBufferRows=" + (int) switchingSettings.maxBufferRows + ", maxRequestSizeBytes=" + switchingSettings.maxRequestSizeBytes;
                case 3:
                    return "LogSender: Log registered: ".concat(LogRecordFormatter.format((JsonPayload) this.payload));
                case 4:
                    return ((DelegateHolder2) this.payload).delegate.value;
                case 5:
                    return CollectionUtils2.singletonListOf((AnalyticsParam) this.payload);
                case 6:
                    Throwable th = (Throwable) this.payload;
                    return StringFormat.concat("CoreConfiguration: Fallback to OnDemandLogSender due to DB init failure: ",
                            th.getClass().getSimpleName(), ": ", th.getMessage());
                case 7:
                    HourlyForecastViewHolder holder = (HourlyForecastViewHolder) this.payload;
                    // This only registers the listener; its work runs later, when the content
                    // view's layout changes.
                    holder.binding.contentView.addOnLayoutChangeListener(new OneShotLayoutListener2(holder, (byte) 1));
                    return Unit.INSTANCE;
                case 8:
                    return (LaunchIntentDispatcher) this.payload;
                case 9:
                    // Looks up the AppComponent bound to the web view client's context and returns
                    // whatever its login session provider yields.
                    return (LoginSessionManager) ((AppComponentImpl) (AppComponent) ViewMeasurementUtils.getBoundInstance(((WeatherWebViewClient) this.payload).context, AppComponent.class)).loginSessionManagerProvider.get();
                case 10:
                    File file = (File) this.payload;
                    // Removal happens under OpenFileRegistry.LOCK and is keyed by absolute path,
                    // so a relative File for the same location still matches.
                    synchronized (OpenFileRegistry.LOCK) {
                        OpenFileRegistry.openPaths.remove(file.getAbsolutePath());
                    }
                    return Unit.INSTANCE;
                case 11:
                    ((DeferredHolder) this.payload).deferred.await();
                    return Unit.INSTANCE;
                case 12:
                    NoBackupOpenHelperFactory noBackupOpenHelperFactory = (NoBackupOpenHelperFactory) this.payload;
                    String str = noBackupOpenHelperFactory.name;
                    Context context2 = noBackupOpenHelperFactory.context;
                    // A null name or a cleared useNoBackupDir flag passes name straight to the
                    // helper. Otherwise the database is placed under the no-backup files directory
                    // and addressed by absolute path.
                    if (str == null || !noBackupOpenHelperFactory.useNoBackupDir) {
                        SQLiteOpenHelper helper = new DatabaseOpenHelper(context2, noBackupOpenHelperFactory.name, new TypedHolder((byte) 17), noBackupOpenHelperFactory.configuration, noBackupOpenHelperFactory.allowDataLoss);
                        // Write-ahead logging is set from the factory before the helper is
                        // returned, in both branches.
                        helper.setWriteAheadLoggingEnabled(noBackupOpenHelperFactory.writeAheadLogging);
                        return helper;
                    }
                    File noBackupFilesDir = context2.getNoBackupFilesDir();
                    // requireNonNull throws NullPointerException if the platform returns no
                    // directory.
                    File file2 = new File(Objects.requireNonNull(noBackupFilesDir), str);
                    SQLiteOpenHelper helper2 = new DatabaseOpenHelper(noBackupOpenHelperFactory.context, file2.getAbsolutePath(), new TypedHolder((byte) 17), noBackupOpenHelperFactory.configuration, noBackupOpenHelperFactory.allowDataLoss);
                    helper2.setWriteAheadLoggingEnabled(noBackupOpenHelperFactory.writeAheadLogging);
                    return helper2;
                case 13:
                    LazyValue2 lazyValue2 = (LazyValue2) this.payload;
                    PreferenceStore store;
                    // Lazily creates one shared store under LazyValue2.LOCK. Later calls return
                    // LazyValue2.instance without touching any files.
                    synchronized (LazyValue2.LOCK) {
                        store = LazyValue2.instance;
                        if (store == null) {
                            // On first creation, an existing preferences file with the name in the
                            // call is deleted before the store is obtained. An absent file is
                            // skipped.
                            File preferencesFile = BundleMapUtils.getPreferencesFile(lazyValue2.context, "GlanceAppWidgetManager");
                            if (!preferencesFile.exists()) {
                                preferencesFile = null;
                            }
                            if (preferencesFile != null) {
                                preferencesFile.delete();
                            }
                            Context context3 = lazyValue2.context;
                            KProperty[] properties = ProviderKeys.dataStoreProperties;
                            store = (PreferenceStore) LazyValue2.dataStoreDelegate.getValue(context3, ProviderKeys.dataStoreProperties[0]);
                            LazyValue2.instance = store;
                        }
                    }
                    return store;
                case 14:
                    return new HolidayDaoImpl((HolidayDatabase_Impl) this.payload);
                case 15:
                    RetrofitClient retrofitClient = (RetrofitClient) this.payload;
                    // Headers are joined one per line, using the same continuation indent as the
                    // template below.
                    String headerLines = CollectionUtils.joinToString(((Map) retrofitClient.headers).entrySet(), "\n    ", null, null, new EntryFormatter((byte) 5), 30);
                    Utf8Bytes body = (Utf8Bytes) retrofitClient.body;
                    // A null body gives length 0 and the content text null below.
                    byte[] bArr = body != null ? body.bytes : null;
                    String str2 = (String) retrofitClient.url;
                    int length = bArr != null ? bArr.length : 0;
                    // The '|' characters mark the margin that trimMargin strips, so each output
                    // line starts just after its '|'.
                    StringBuilder builder = StringFormat.concatToBuilder("HttpRequest:\n                |  URL: ", str2, "\n                |  Method: POST\n                |  Headers:\n                |    ", headerLines, "\n                |  Body: ");
                    builder.append(length);
                    builder.append(" bytes\n                |  Content:\n                |    ");
                    builder.append(bArr != null ? new String(bArr, TextEncodings.UTF_8) : "null");
                    builder.append("\n                ");
                    return TextIndentUtils.trimMargin(builder.toString());
                case 16:
                    Context cacheContext = (Context) ((WeatherSupport) this.payload).primary;
                    // 0.2 is the default share of the app heap for the cache. Low-RAM devices get
                    // 0.15, and any failure while querying the service keeps 0.2.
                    double percent = 0.2d;
                    try {
                        Object systemService = cacheContext.getSystemService(ActivityManager.class);
                        if (((ActivityManager) systemService).isLowRamDevice()) {
                            percent = 0.15d;
                        }
                    } catch (Exception unused) {
                    }
                    if (0.0d <= percent && percent <= 1.0d) {
                        ObjectPool pool = new ObjectPool((byte) 3);
                        int memoryClass = 256;
                        try {
                            ActivityManager manager = (ActivityManager) cacheContext.getSystemService(ActivityManager.class);
                            // The memory class is in megabytes, and 256 is kept if the lookup
                            // throws. The flag bit decides whether the large-heap class is used.
                            memoryClass = (cacheContext.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass() : manager.getMemoryClass();
                        } catch (Exception unused) {
                        }
                        // Example: memoryClass 256 with percent 0.2 gives 256 * 1048576 =
                        // 268435456 bytes, and 268435456 * 0.2 becomes 53687091 after the long
                        // cast. With 0.15 the result is 40265318.
                        return new MemoryCache(new CachedToken((long) (percent * (memoryClass * 1048576L)), pool), pool);
                    }
                    ThrowHelper.throwIllegalArgument("percent must be in the range [0.0, 1.0].");
                    return null;
                case 17:
                    LocalDatabase database = ((DatabaseRef) this.payload).database;
                    // True when the database is closed or inside a transaction; false only when it
                    // is open and not in a transaction.
                    return Boolean.valueOf(!(database.isOpen() && !database.inTransaction()));
                case 18:
                    return new ForecastDao((JisGeoCoordinateDatabase_Impl) this.payload);
                case 19:
                    // ClassNotFoundException is a checked exception; it reaches the caller
                    // unchanged through rethrow.
                    return Class.forName((String) this.payload);
                case 20:
                    return new LazyValue2(((ConditionEvaluator) this.payload).context);
                case 21:
                    return new PendingLogUpdater((LogRecordDatabase_Impl) this.payload);
                case 22:
                    return "LogRepository: Registering log: " + ((LogEntry) this.payload);
                case 23:
                    return (BaseComponentActivity) this.payload;
                case 24:
                    return ((RadarMapController) this.payload).state;
                case 25:
                    ((PendingAction) this.payload).run();
                    return Unit.INSTANCE;
                case 26:
                    return (CacheComponent) ((ImageLoader) this.payload).options.cacheLazy.getValue();
                case 27:
                    // The payload is another SwitchingTask, and its own result must be a
                    // CallFactory.
                    return new CallFactoryNetworkClient((CallFactory) ((SwitchingTask) this.payload).invoke());
                case 28:
                    return new ActionHandler2((OldWidgetDatabase_Impl) this.payload);
                default:
                    // Every type not listed above, including out-of-range bytes, lands here and
                    // needs a WidgetUpdater payload.
                    return AppWidgetManager.getInstance(((WidgetUpdater) this.payload).context);
            }
        } catch (Throwable thrown) {
            // rethrow never returns. Putting throw in front lets the compiler treat this path as
            // ending.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
