/*
 * One Function0 implementation serving many unrelated lazy initializers and callbacks. The
 * constructor stores a target object and a kind byte, and invoke switches on kind, casting target
 * to the type that branch expects. Results range from new helper objects and strings to Unit for
 * side-effect-only branches. Any Throwable raised inside a branch leaves through sneakyThrow
 * unchanged and undeclared. That includes a ClassCastException from a kind that does not match its
 * target, and checked exceptions from Callable.call or URI conversion.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import jp.co.weltalin.android.weather.app.ReleaseApplication;
import jp.co.weltalin.android.weather.data.database.app.area.RegisteredAreaDatabase_Impl;
import jp.co.weltalin.android.weather.data.database.radar.weugc.post.WeugcPostTimeDatabase_Impl;
import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class DispatchTask implements Function0 {
    public final byte kind;
    public final Object target;

    @Override
    public final Object invoke() {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0: {
                    // Kind 0 wraps the scope in a fresh ScopeHolder on each call.
                    Scope4 scope4 = (Scope4) this.target;
                    return new ScopeHolder(scope4);
                }
                case 1: {
                    DeferredCall call = (DeferredCall) this.target;
                    return call.owner.resolve(call.argument);
                }
                case 2: {
                    JsonLexer createJsonDecoder = (JsonLexer) this.target;
                    // Kind 2 builds an end-of-input message quoting the lexer's remaining text
                    // inside single quotes.
                    return StringBuilders.appendAndBuild(new StringBuilder("Unexpected end of input: yet to parse '"), createJsonDecoder.remaining, '\'');
                }
                case 3: {
                    ((IdSource) this.target).getClass();
                    // getClass above only forces a NullPointerException when target is null. The
                    // returned id is a new random UUID string on each call.
                    UUID randomUUID = UUID.randomUUID();
                    return randomUUID.toString();
                }
                case 4: {
                    EarthquakeLayerManager layerManager = (EarthquakeLayerManager) this.target;
                    Context context = layerManager.context;
                    int horizontal = context.getResources().getDimensionPixelSize(2131166486);
                    int vertical = context.getResources().getDimensionPixelSize(2131166487);
                    // Kinds 4 and 17 build the same padding: one dimension on left and right, the
                    // other on top and bottom.
                    return new MapPadding(horizontal, vertical, horizontal, vertical);
                }
                case 5: {
                    ((ComponentImpl) (HelperProviderEntryPoint) EntryPointAccess.get(HelperProviderEntryPoint.class, ((HelperProvider) this.target).context)).getClass();
                    return new HiltHelper();
                }
                case 6:
                    ((RadarActivity) this.target).lazyViewModel.reset();
                    return unit;
                case 7:
                    return new CoroutineUpdater((RegisteredAreaDatabase_Impl) this.target);
                case 8: {
                    ReleaseApplication application = (ReleaseApplication) this.target;
                    int i = ReleaseApplication.initialFlag;
                    LazyValue areaRepository = application.myAreaRepository;
                    // Both lazily assigned repository fields must be set before this runs; a null
                    // field throws instead of building a partial MyAreaSources.
                    if (areaRepository == null) {
                        Intrinsics.throwUninitialized("myAreaRepository");
                        throw null;
                    }
                    AreaListRepository areaList = (AreaListRepository) areaRepository.get();
                    LoginSessionManager session = (LoginSessionManager) application.getAccountRepository().get();
                    LazyValue locationRepository = application.myLocationStateRepository;
                    if (locationRepository == null) {
                        Intrinsics.throwUninitialized("myLocationStateRepository");
                        throw null;
                    }
                    SettingsStore3 pi = (SettingsStore3) locationRepository.get();
                    return new MyAreaSources(areaList, session, pi);
                }
                case 9: {
                    Constants constants = (Constants) this.target;
                    ClassLoader classLoader = constants.classLoader;
                    FileSystemBase fileSystem = constants.systemFileSystem;
                    Enumeration<URL> resources = classLoader.getResources("");
                    // The first pass keeps only file: URLs and turns each directory on the
                    // classpath into a root on the system file system. Any other protocol is
                    // dropped.
                    Iterable iterable = Collections.list(resources);
                    ArrayList list = new ArrayList<>();
                    for (URL url : (Iterable<URL>) iterable) {
                        HttpHeader root;
                        if (!Intrinsics.areEqual(url.getProtocol(), "file")) {
                            root = null;
                        } else {
                            String separator = FsPath.SEPARATOR;
                            URI uri = url.toURI();
                            FsPath path = PathConversions.toPath(new File(uri));
                            root = new HttpHeader(fileSystem, path);
                        }
                        if (root != null) {
                            list.add(root);
                        }
                    }
                    Enumeration<URL> resources2 = classLoader.getResources("META-INF/MANIFEST.MF");
                    Iterable iterable2 = Collections.list(resources2);
                    ArrayList list2 = new ArrayList<>();
                    for (URL url : (Iterable<URL>) iterable2) {
                        String url2 = url.toString();
                        HttpHeader root;
                        int h0;
                        // Only "jar:file:...!/..." entries point at an archive on disk
                        if (StringUtils2.startsWith(url2, "jar:file:", false) && (h0 = StringUtils.indexOf(url2, "!", 0, 6)) != -1) {
                            String separator = FsPath.SEPARATOR;
                            // substring(4, h0) removes the leading "jar:" and cuts at the "!".
                            // Example: jar:file:/a/b.jar!/META-INF/MANIFEST.MF yields
                            // file:/a/b.jar, which is opened as a zip file system rooted at ROOT.
                            URI create = URI.create(url2.substring(4, h0));
                            ArchiveFileSystem archive = DistanceResult.openZip(PathConversions.toPath(new File(create)), fileSystem, new ValueFactory2((byte) 9));
                            FsPath rootPath = Constants.ROOT;
                            root = new HttpHeader(archive, rootPath);
                        } else {
                            root = null;
                        }
                        if (root != null) {
                            list2.add(root);
                        }
                    }
                    // Directory roots come before archive roots in the combined result.
                    return CollectionUtils.concat(list, list2);
                }
                case 10:
                    // Kind 10 returns the callable's value. A checked exception from it passes
                    // through sneakyThrow unwrapped.
                    return ((Callable) this.target).call();
                case 11:
                    ((Runnable) this.target).run();
                    return unit;
                case 12:
                    return StateReader.read((StateSource) this.target);
                case 13: {
                    LifecycleHost host = (LifecycleScreen) this.target;
                    // Kind 13 registers a fresh observer on each call, so invoking it twice adds
                    // two observers.
                    host.getLifecycle().addObserver(new LifecycleCallback(host, (byte) 0));
                    return unit;
                }
                case 14: {
                    AdSpec adSpec = (AdSpec) this.target;
                    return AdUtils.create(adSpec, adSpec.options);
                }
                case 15:
                    // Kind 15 uses only the first element and throws if the list is empty.
                    return ((Fetcher) ((ArrayList) this.target).get(0)).fetch();
                case 16: {
                    TimelineController controller = (TimelineController) this.target;
                    // The flag makes this idempotent: only the first call while not visible
                    // triggers a next-page fetch.
                    if (!controller.isVisible) {
                        controller.isVisible = true;
                        controller.maybeFetchNextPage();
                    }
                    return unit;
                }
                case 17: {
                    TsunamiMapOverlay fragment = (TsunamiMapOverlay) this.target;
                    Context context2 = fragment.context;
                    int horizontal = context2.getResources().getDimensionPixelSize(2131166486);
                    int vertical = context2.getResources().getDimensionPixelSize(2131166487);
                    return new MapPadding(horizontal, vertical, horizontal, vertical);
                }
                case 18: {
                    ((ComponentImpl) (HelperSourceEntryPoint) EntryPointAccess.get(HelperSourceEntryPoint.class, ((HelperSource) this.target).context)).getClass();
                    return new HiltHelper();
                }
                case 19: {
                    WeugcViewModel weugcViewModel = (WeugcViewModel) this.target;
                    PostType postType = WeugcViewModel.DEFAULT_POST_TYPE;
                    // Kind 19 returns the analytics object's current value without changing it.
                    return weugcViewModel.analytics.current;
                }
                case 20:
                    return new PostTimeDao((WeugcPostTimeDatabase_Impl) this.target);
                case 21: {
                    ((ComponentImpl) (HelperSupplierEntryPoint) EntryPointAccess.get(HelperSupplierEntryPoint.class, ((HelperSupplier) this.target).context)).getClass();
                    return new HiltHelper();
                }
                case 22: {
                    Looper looper = ((RouteMapEntry) this.target).handlerThread.getLooper();
                    return new Handler(looper);
                }
                case 23:
                    TaskRunner.run((PendingTask) this.target);
                    return unit;
                case 24: {
                    WorkResetTask resetTask = (WorkResetTask) this.target;
                    WorkDatabase workDatabase = resetTask.workDatabase;
                    Context context3 = resetTask.context;
                    int defaultId = JobSchedulerHelper.defaultId;
                    // On API 34 and later the namespaced scheduler is cleared first, then every
                    // pending job from the platform JobScheduler is cancelled. This happens before
                    // the database step and rescheduling, so SchedulerRunner starts from a
                    // scheduler with no stale jobs.
                    if (Build.VERSION.SDK_INT >= 34) {
                        NamespacedScheduler.forContext(context3).cancelAll();
                    }
                    JobScheduler jobScheduler = (JobScheduler) context3.getSystemService("jobscheduler");
                    ArrayList jobs = JobSchedulerHelper.getPendingJobs(context3, jobScheduler);
                    if (jobs != null && !jobs.isEmpty()) {
                        for (JobInfo jobInfo : (ArrayList<JobInfo>) jobs) {
                            JobSchedulerHelper.cancelJob(jobScheduler, jobInfo.getId());
                        }
                    }
                    ((Number) AbstractDataEncoder.performBlocking(workDatabase.E().a, false, true, new DaoOperation((byte) 26))).intValue();
                    SchedulerRunner.schedule(resetTask.configuration, workDatabase, resetTask.schedulers);
                    return unit;
                }
                case 25: {
                    Utf8Bytes utf8Bytes = (Utf8Bytes) this.target;
                    Charset charset = Charsets.DEFAULT;
                    // Kind 25 decodes the bytes with the default charset into a log line. The
                    // default branch below serves every kind outside 0 to 25 and requires target
                    // to be a Map.Entry.
                    return "YASCoreLogRequest: RequestBody ".concat(new String(utf8Bytes.bytes, charset));
                }
                default:
                    return "YASCoreLogRequest: Header " + ((Map.Entry) this.target).getKey() + ", Value: " + ((Map.Entry) this.target).getValue();
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws; the throw keyword here only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The argument order is target first, then kind, the reverse of the field order.
     */
    public DispatchTask(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
