/*
 * Packs many unrelated helpers into one class: each constructor fixes the byte kind and fills the
 * untyped fields first and second, and each method casts those fields back to the types its own
 * role needs. A method works only on an instance whose constructor stored matching types; on any
 * other instance its casts can fail. The roles include a network transport check, loading
 * constraint sets and states from layout XML, per-class serializer caches, a declaration visitor
 * that builds property and function references, media renderer and extractor setup, and a
 * crash-report collection continuation. Apart from the Context constructor, only toString reads
 * kind.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Each interface method assumes its own layout of first and second, so an instance serves only the
 * methods that match the constructor that built it.
 */
public class MultiHolder implements EventSink, SerializerLookup, ParametrizedSerializerLookup, DeclarationVisitor,
        TaskContinuation, ResponseCallback, ValueProvider {

    // Selects which of the merged behaviours this instance provides.
    public final byte kind;

    /**
     * Not final because getDataSource fills a null second with the data source it creates; all
     * other assignments happen in constructors.
     */
    public Object first;
    public Object second;

    /**
     * Handles kinds 2, 7, 18, 20 and 22, with every other kind falling to the default branch; all
     * but kind 22 use the application context instead of the given one. Kind 7 stores the
     * transport codes hasActiveTransport tries, in that order, and kind 18 leaves second null.
     */
    public MultiHolder(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 2: {
                TaggedWrapper wrapper = new TaggedWrapper(Objects.requireNonNull(context.getApplicationContext()), (byte) 27);
                RequestHandler handler = new RequestHandler(Objects.requireNonNull(context.getApplicationContext()));
                this.first = wrapper;
                this.second = handler;
                return;
            }
            case 7:
                this.first = context.getApplicationContext();
                this.second = new int[]{1, 0, 3, 4};
                return;
            case 18:
                this.first = context.getApplicationContext();
                return;
            case 20: {
                TypedWrapper typed = new TypedWrapper((byte) 15);
                this.first = context.getApplicationContext();
                this.second = typed;
                return;
            }
            case 22:
                this.first = context;
                this.second = new DatabaseHolder(context, '\0');
                return;
            default: {
                SharedHolder shared = new SharedHolder(Objects.requireNonNull(context.getApplicationContext()), (byte) 25);
                DatabaseHolder database = new DatabaseHolder(Objects.requireNonNull(context.getApplicationContext()), (byte) 4);
                this.first = shared;
                this.second = database;
                return;
            }
        }
    }

    /**
     * Builds the data source on first use from the AppHelper in first, whose first, second and
     * third parts supply the context, audio settings and executor. The result is kept in second,
     * and later calls return that instance.
     */
    public OpenedDataSource getDataSource() {
        OpenedDataSource dataSource = (OpenedDataSource) this.second;
        if (dataSource == null) {
            AppHelper appHelper = (AppHelper) this.first;
            OpenedDataSource created = new OpenedDataSource((AndroidContext) appHelper.first, (AudioSettings) appHelper.second,
                    (ExecutorService) appHelper.third);
            this.second = created;
            return created;
        }
        return dataSource;
    }

    /**
     * Tries the transport codes in second in array order and returns true on the first one the
     * active network has. It returns false when the connectivity service is missing or is not a
     * ConnectivityManager, when no capabilities come back, or when no code matches.
     */
    public boolean hasActiveTransport() {
        Object systemService = ((Context) first).getSystemService("connectivity");
        ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager
                ? (ConnectivityManager) systemService : null;
        if (connectivityManager != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                for (int transport : (int[]) second) {
                    if (networkCapabilities.hasTransport(transport)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Constructors, like getters and setters, go through visitFunction, so they also produce a
     * FunctionRef over the container in first.
     */
    @Override
    public Object visitConstructor(ConstructorNode constructor, Object data) {
        return visitFunction(constructor, data);
    }

    /**
     * Derives a virtual autofill id under the view's own autofill id inside the content-capture
     * session; first must hold the session and second the view.
     */
    public AutofillId newAutofillId(long id) {
        return ((ContentCaptureSession) first).newAutofillId(((View) second).getAutofillId(), id);
    }

    /**
     * Both outcomes are posted to the executor in second, so the callback is reached only through
     * that executor. Status 0 delivers the loaded typeface, and any other status is forwarded as
     * the error code.
     */
    public void onTypefaceResult(TypefaceResult result) {
        MainExecutor executor = (MainExecutor) second;
        ControllerHolder callback = (ControllerHolder) first;
        int status = result.status;
        if (status == 0) {
            Typeface typeface = result.typeface;
            executor.execute(new ResultPost((byte) 17, callback, typeface, false));
            return;
        }
        executor.execute(new IndexedTask(callback, status, (byte) 0));
    }

    /**
     * Reads the ConstraintSet element the parser is at, stores the parsed group in the SparseArray
     * in second under the set's id, and leaves the parser at the set's end tag so the caller's
     * loop resumes after it. Without an id attribute nothing is parsed or stored.
     */
    public void loadConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintGroup group = new ConstraintGroup();
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int identifier;
                // A value with a slash is resolved by the name after it. getIdentifier returns 0,
                // not -1, for an unknown name, so the numeric fallback only runs for values
                // without a slash. Example: "@5" has no slash, identifier becomes -1, then
                // parseInt("5") gives 5; a non-numeric tail makes parseInt throw
                // NumberFormatException.
                if (attributeValue.contains("/")) {
                    String name = attributeValue.substring(attributeValue.indexOf('/') + 1);
                    identifier = context.getResources().getIdentifier(name, "id", context.getPackageName());
                } else {
                    identifier = -1;
                }
                if (identifier == -1 && attributeValue.length() > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1));
                }
                try {
                    // Event types follow XmlPullParser: 0 start document, 1 end document, 2 start
                    // tag, 3 end tag. The loop runs to the end of the document unless a
                    // constraintset end tag breaks out first.
                    int eventType = parser.getEventType();
                    ConstraintSpec spec = null;
                    parsing:
                    for (; eventType != 1; eventType = parser.next()) {
                        if (eventType == 0) {
                            parser.getName();
                        } else if (eventType == 2) {
                            // Constraint, Guideline, Barrier and ConstraintOverride open a new
                            // spec, with overrides passing true to createConstraint. Layout,
                            // Motion, PropertySet, Transform and the custom tags fill sections of
                            // the open spec and throw a RuntimeException naming the line if none
                            // is open. Unknown tags are skipped.
                            switch (parser.getName()) {
                                case "Layout":
                                    if (spec == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    spec.layout.load(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Motion":
                                    if (spec == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    spec.motion.load(context, Xml.asAttributeSet(parser));
                                    break;
                                case "ConstraintOverride":
                                    spec = ConstraintGroup.createConstraint(context, Xml.asAttributeSet(parser), true);
                                    break;
                                case "PropertySet":
                                    if (spec == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    spec.propertySet.load(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Transform":
                                    if (spec == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    spec.transform.load(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Guideline":
                                    spec = ConstraintGroup.createConstraint(context, Xml.asAttributeSet(parser), false);
                                    spec.layout.isGuideline = true;
                                    break;
                                case "Barrier":
                                    spec = ConstraintGroup.createConstraint(context, Xml.asAttributeSet(parser), false);
                                    spec.layout.helperType = 1;
                                    break;
                                case "Constraint":
                                    spec = ConstraintGroup.createConstraint(context, Xml.asAttributeSet(parser), false);
                                    break;
                                case "CustomMethod":
                                case "CustomAttribute":
                                    if (spec == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    CustomAttributes.parse(context, parser, spec.customAttributes);
                                    break;
                                default:
                                    break;
                            }
                        } else if (eventType == 3) {
                            // End tags are matched case-insensitively. Closing a constraint,
                            // guideline or override stores the open spec under its id and clears
                            // it, so the next section tag needs a new spec.
                            switch (parser.getName().toLowerCase(Locale.ROOT)) {
                                case "guideline":
                                case "constraint":
                                case "constraintoverride":
                                    group.constraints.put(spec.id, spec);
                                    spec = null;
                                    break;
                                case "constraintset":
                                    // Stops at the end of this set and leaves later siblings for
                                    // the caller's loop.
                                    break parsing;
                                default:
                                    break;
                            }
                        }
                    }
                } catch (XmlPullParserException | IOException e) {
                    // A malformed constraint set keeps whatever was read so far.
                }
                ((SparseArray) second).put(identifier, group);
                // Returns after the first id attribute, even if more attributes follow.
                return;
            }
        }
    }

    /**
     * Reports SUCCESS to the feedback controller in second only while the loading state in first
     * is active; otherwise the call does nothing.
     */
    public void reportSuccessIfActive() {
        if (((LoadingState) first).active) {
            ((RadarFeedbackController) second).report(StepTimeout.SUCCESS);
        }
    }

    /**
     * Caches one serializer per Java class in the map in second, and on a miss the block in first
     * computes it. putIfAbsent makes concurrent callers settle on whichever entry was stored
     * first, so the block can run more than once for a class but one result is returned. Needs the
     * kind 5 layout.
     */
    @Override
    public TypeSerializer getSerializer(ClassRef type) {
        ConcurrentHashMap cache = (ConcurrentHashMap) this.second;
        Class javaClass = KotlinChecks.javaClassOf(type);
        Object entry = cache.get(javaClass);
        if (entry == null) {
            entry = new CacheEntry((TypeSerializer) ((Block) first).invoke(type));
            Object existing = cache.putIfAbsent(javaClass, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        return ((CacheEntry) entry).serializer;
    }

    @Override
    public Object visitPropertyGetter(PropertyGetterNode getter, Object data) {
        return visitFunction(getter, data);
    }

    /**
     * Type parameters, classes, modules, packages, value and receiver parameters and type aliases
     * produce no reference and return null.
     */
    @Override
    public Object visitTypeParameter(TypeParameterNode typeParameter, Object data) {
        return null;
    }

    /**
     * onCleared and onValue both ignore their calls.
     */
    @Override
    public void onCleared() {
    }

    @Override
    public Object visitClass(ClassNode classNode, Object data) {
        return null;
    }

    @Override
    public Object visitModule(ModuleNode module, Object data) {
        return null;
    }

    @Override
    public void onValue(Object value) {
    }

    /**
     * Two-level cache: the map in second maps a Java class to a ParametrizedCacheEntry, whose own
     * map is keyed by the list of wrapped type arguments. Two lookups for the same class with
     * different argument lists share the class entry but get separate boxes. A throw from the
     * block in first is boxed as a ResultFailure, so failures are cached and returned as the
     * value, not rethrown. Needs the kind 6 layout.
     */
    @Override
    public Object getParametrizedSerializer(ClassRef type, ArrayList typeArguments) {
        ConcurrentHashMap cache = (ConcurrentHashMap) this.second;
        Class javaClass = KotlinChecks.javaClassOf(type);
        Object entry = cache.get(javaClass);
        if (entry == null) {
            entry = new ParametrizedCacheEntry();
            Object existing = cache.putIfAbsent(javaClass, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        ParametrizedCacheEntry cacheEntry = (ParametrizedCacheEntry) entry;
        ArrayList keys = new ArrayList<>(CollectionSizes.sizeOrDefault(typeArguments, 10));
        // Each type argument is wrapped before it becomes part of the key, so key equality goes
        // through the wrappers.
        for (TypeRef typeRef : (ArrayList<TypeRef>) typeArguments) {
            keys.add(new TypeRefWrapper(typeRef));
        }
        ConcurrentHashMap serializers = cacheEntry.serializers;
        Object result = serializers.get(keys);
        if (result == null) {
            Object computed;
            try {
                computed = (TypeSerializer) ((BiBlock) first).invoke(type, typeArguments);
            } catch (Throwable e) {
                computed = new ResultFailure(e);
            }
            ResultBox box = new ResultBox(computed);
            // If another thread stored a box first, putIfAbsent returns it and that box wins over
            // the local one.
            result = serializers.putIfAbsent(keys, box);
            if (result == null) {
                result = box;
            }
        }
        return ((ResultBox) result).value;
    }

    /**
     * Responses and failures are both handed to the host activity's executor, tagged 2 and 3, so
     * the callback in first runs there and not on the calling thread.
     */
    @Override
    public void onResponse(RemoteCall call, RemoteResponse response) {
        Executor executor = ((HostActivity) second).executor;
        ResponseCallback callback = (ResponseCallback) this.first;
        executor.execute(new TaskDispatcher4(this, callback, response, (byte) 2));
    }

    @Override
    public Object visitPropertySetter(PropertySetterNode setter, Object data) {
        return visitFunction(setter, data);
    }

    @Override
    public Object visitPackageView(PackageViewNode packageView, Object data) {
        return null;
    }

    @Override
    public Object visitPackageFragment(PackageFragmentNode packageFragment, Object data) {
        return null;
    }

    /**
     * Offers the event to the chained sink in first. When there is no sink, or it answers null or
     * IGNORED, the event and payload are appended to the pending list of the buffer in second and
     * SCHEDULED is returned. Any other answer is passed through unchanged.
     */
    @Override
    public DispatchResult offer(SinkEvent event, Object payload) {
        ChainedSink next = (ChainedSink) this.first;
        DispatchResult ignored = DispatchResult.IGNORED;
        DispatchResult result;
        if (next == null || (result = next.offer(event, payload)) == null) {
            result = ignored;
        }
        if (result == ignored) {
            EventBuffer buffer = (EventBuffer) this.second;
            buffer.pending = CollectionUtils.plus(buffer.pending, new AnalyticsParam(event, payload));
            return DispatchResult.SCHEDULED;
        }
        return result;
    }

    @Override
    public void onFailure(RemoteCall call, Throwable error) {
        Executor executor = ((HostActivity) second).executor;
        ResponseCallback callback = (ResponseCallback) this.first;
        executor.execute(new TaskDispatcher4(this, callback, error, (byte) 3));
    }

    @Override
    public Object visitValueParameter(ValueParameterNode valueParameter, Object data) {
        return null;
    }

    /**
     * Picks a lazy descriptor class by mutability and receiver count, using the container in
     * second. Example: a val with both a dispatch and an extension receiver counts 2 and gets a
     * LazyFunction, while the same shape as a var gets a LazyDescriptorTwo. Context receivers
     * override the count and select LazyScopedDescriptor or LazyPropertyNone.
     */
    @Override
    public Object visitProperty(PropertyNode property, Object data) {
        DeclarationContainer container = (DeclarationContainer) this.second;
        Collection contextReceivers = property.getContextReceivers();
        // -1 marks a property with context receivers, otherwise the number of receivers it takes.
        int receiverCount;
        if (!contextReceivers.isEmpty()) {
            receiverCount = -1;
        } else {
            receiverCount = (property.dispatchReceiver != null ? 1 : 0) + (property.extensionReceiver != null ? 1 : 0);
        }
        if (property.isVar) {
            if (receiverCount == -1) {
                return new LazyScopedDescriptor(container, property, ReceiverMarkers.NONE);
            }
            if (receiverCount == 0) {
                return new LazyDescriptorZero(container, property, ReceiverMarkers.NONE);
            }
            if (receiverCount == 1) {
                return new LazyDescriptorOne(container, property, ReceiverMarkers.NONE);
            }
            if (receiverCount == 2) {
                return new LazyDescriptorTwo(container, property, ReceiverMarkers.NONE);
            }
        } else {
            if (receiverCount == -1) {
                return new LazyPropertyNone(container, property, ReceiverMarkers.NONE);
            }
            if (receiverCount == 0) {
                return new LazyPropertyZero(container, property, ReceiverMarkers.NONE);
            }
            if (receiverCount == 1) {
                return new LazyPropertyOne(container, property, ReceiverMarkers.NONE);
            }
            if (receiverCount == 2) {
                return new LazyFunction(container, property, ReceiverMarkers.NONE);
            }
        }
        MultiCallback.throwWithDetail("Unsupported property: ", property);
        return null;
    }

    /**
     * A numeric size in first wins; otherwise the text in second is parsed, and with both null the
     * text "wrap" is parsed instead.
     */
    public DimensionValue toDimension() {
        FloatNumber number = (FloatNumber) this.first;
        if (number != null) {
            float value = number.value;
            return new FixedDimension(value);
        }
        String text = (String) this.second;
        if (text != null) {
            return DimensionParser.parse(text);
        }
        return DimensionParser.parse("wrap");
    }

    /**
     * Builds the renderers in a fixed order: video, audio, text, two metadata, camera motion, then
     * picture. The handler must be non-null because its looper feeds the text and metadata
     * renderers.
     */
    public Renderer[] createRenderers(Handler handler, EventListener videoListener, EventListener audioListener,
            EventListener textOutput, EventListener metadataOutput) {
        ArrayList list = new ArrayList<>();
        Context context = (Context) this.first;
        RendererBuilder videoBuilder = new RendererBuilder(context);
        DatabaseHolder codecSelector = videoBuilder.codecSelector = (DatabaseHolder) second;
        videoBuilder.joiningTimeMs = 5000;
        videoBuilder.handler = handler;
        videoBuilder.listener = videoListener;
        videoBuilder.maxDroppedFrames = 50;
        // A builder may be built only once. The next check requires handler and listener to be
        // both set or both null, so with the non-null handler required here, a null videoListener
        // fails it.
        Assertions2.check(!videoBuilder.built);
        Handler builderHandler = videoBuilder.handler;
        Assertions2.check(builderHandler == null && videoBuilder.listener == null
                || builderHandler != null && videoBuilder.listener != null);
        videoBuilder.built = true;
        list.add(new RendererFactory(videoBuilder));
        AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context, (byte) 2);
        Assertions2.check(!sinkBuilder.built);
        sinkBuilder.built = true;
        // Missing audio defaults are filled in before the sink is made: an empty processor chain,
        // and a kind 18 holder over the application context for offload support.
        if (sinkBuilder.processorChain == null) {
            sinkBuilder.processorChain = new AppHelper(new SoundProcessor[0]);
        }
        if (sinkBuilder.offloadSupport == null) {
            sinkBuilder.offloadSupport = new MultiHolder(context, (byte) 18);
        }
        SoundSink sink = new SoundSink(sinkBuilder);
        list.add(new AudioRenderer(context, codecSelector, handler, audioListener, sink));
        Looper looper = handler.getLooper();
        list.add(new WrapSource(textOutput, looper));
        Looper metadataLooper = handler.getLooper();
        list.add(new MetadataOutputRenderer(metadataOutput, metadataLooper));
        list.add(new MetadataOutputRenderer(metadataOutput, metadataLooper));
        list.add(new CameraMotionRenderer());
        // The picture renderer gets a DatabaseHolder of its own, not the codec selector from
        // second.
        list.add(new PictureRenderer(new DatabaseHolder(context, '\0')));
        return (Renderer[]) list.toArray(new Renderer[0]);
    }

    /**
     * Wraps every function-like declaration in a FunctionRef over the container in first; data is
     * not read.
     */
    @Override
    public Object visitFunction(FunctionNode function, Object data) {
        return new FunctionRef((DeclarationContainer) first, function);
    }

    @Override
    public Object visitReceiverParameter(ReceiverParameterNode receiverParameter, Object data) {
        return null;
    }

    @Override
    public String toString() {
        // Only kind 10 has a custom form. For prefix "p" and values {a=1, b=null, c=2} it keeps
        // a=1 and c=2 in map order, joins them as "a=1;c=2", and passes "feedback/", "p", ";" and
        // that string to Texts.concat. If every value is null, the reduce step calls
        // CollectionErrors.fail.
        switch (kind) {
            case 10: {
                String prefix = (String) this.first;
                Map values = (Map) this.second;
                // The LinkedHashMap keeps the source map's iteration order while null values are
                // dropped.
                LinkedHashMap present = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                    if (entry.getValue() != null) {
                        present.put(entry.getKey(), entry.getValue());
                    }
                }
                ArrayList pairs = new ArrayList<>(present.size());
                for (Map.Entry entry : (Set<Map.Entry>) present.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    pairs.add(key + "=" + value);
                }
                Iterator iterator = pairs.iterator();
                String result;
                if (iterator.hasNext()) {
                    Object joined = iterator.next();
                    while (iterator.hasNext()) {
                        String next = (String) iterator.next();
                        joined = (String) joined + ";" + next;
                    }
                    result = Texts.concat("feedback/", prefix, ";", (String) joined);
                } else {
                    CollectionErrors.fail("Empty collection can't be reduced.");
                    result = null;
                }
                return result;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Continuation on the data-collection decision; value must be a non-null Boolean, because
     * unboxing null throws NullPointerException. When false, stored reports are deleted (root
     * files passing the report filter, and every file in the reports, priority and native
     * directories) and unsentReportsHandled is completed. When true, the gate's approval is
     * completed and the task in first continues on the worker executor.
     */
    @Override
    public Task then(Object value) {
        Boolean enabled = (Boolean) value;
        CrashReportController controller = (CrashReportController) this.second;
        if (!enabled) {
            Log.isLoggable("FirebaseCrashlytics", 2);
            FileStore fileStore = controller.fileStore;
            ReportFileFilter filter = CrashReportController.REPORT_FILE_FILTER;
            for (File file : (List<File>) FileStore.asList(((File) fileStore.rootDir).listFiles(filter))) {
                file.delete();
            }
            FileStore reportStore = ((ReportPersistence) controller.reportingCoordinator.persistence).fileStore;
            ReportPersistence.deleteFiles(FileStore.asList(((File) reportStore.reportsDir).listFiles()));
            ReportPersistence.deleteFiles(FileStore.asList(((File) reportStore.priorityReportsDir).listFiles()));
            ReportPersistence.deleteFiles(FileStore.asList(((File) reportStore.nativeReportsDir).listFiles()));
            controller.unsentReportsHandled.complete(null);
            return Tasks.d(null);
        }
        Log.isLoggable("FirebaseCrashlytics", 3);
        boolean booleanValue = enabled;
        CollectionGate collectionGate = controller.collectionGate;
        if (booleanValue) {
            collectionGate.approval.complete(null);
            return ((Task) this.first).onSuccessTask((WorkerExecutor) controller.worker.executor, new TaggedWrapper(this, (byte) 13));
        }
        ErrorHelper.failState("An invalid data collection token was used.");
        return null;
    }

    /**
     * Pairs the context in first with the value from the TypedWrapper in second, as laid out by
     * the kind 20 constructor.
     */
    @Override
    public ValueHolder provideValue() {
        return new ValueWrapper((Context) first, ((TypedWrapper) second).provideValue());
    }

    /**
     * Raw accessors for byte arrays; they throw ClassCastException when the field holds anything
     * else.
     */
    public byte[] secondBytes() {
        return (byte[]) second;
    }

    /**
     * Loads the extension constructor through the loader in first while holding a lock on the flag
     * in second. A ClassNotFoundException sets the flag, so that call and every later one return
     * null without retrying; other load errors are rethrown wrapped. Otherwise each call asks the
     * loader again and builds a new Extractor from args, wrapping construction errors in
     * IllegalStateException.
     */
    public Extractor createExtractor(Object... args) {
        AtomicBoolean loadFailed = (AtomicBoolean) this.second;
        Constructor constructor;
        synchronized (loadFailed) {
            if (loadFailed.get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((ChartColor) first).loadConstructor();
                } catch (ClassNotFoundException e) {
                    loadFailed.set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (Extractor) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    @Override
    public Object visitTypeAlias(TypeAliasNode typeAlias, Object data) {
        return null;
    }

    public byte[] firstBytes() {
        return (byte[]) first;
    }

    /**
     * Stores both fields as given; kind must match the methods that will cast them.
     */
    public MultiHolder(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 17 leaves second null, so getDataSource builds the data source from the AppHelper on
     * first use.
     */
    public MultiHolder(AppHelper appHelper) {
        this.kind = 17;
        this.first = appHelper;
    }

    /**
     * Parameters arrive second before first, and the flag is not read.
     */
    public MultiHolder(byte kind, Object second, Object first, boolean flag) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public MultiHolder(AudioFormatConfig audioFormat, AudioParams audioParams) {
        this.kind = 16;
        this.first = audioFormat;
        this.second = audioParams;
    }

    /**
     * Kind 28 pairs the loading state with a new feedback controller whose two count arrays are
     * sized to the number of StepTimeout values; this is the layout reportSuccessIfActive reads.
     */
    public MultiHolder(AndroidContext host, LoadingState loadingState) {
        this.kind = 28;
        Context applicationContext = host.getApplicationContext();
        SparseArray entries = new SparseArray<>();
        RadarFeedbackController feedbackController = new RadarFeedbackController(0);
        int length = StepTimeout.values().length;
        feedbackController.primaryCounts = new SparseIntArray(length);
        int length2 = StepTimeout.values().length;
        feedbackController.secondaryCounts = new SparseIntArray(length2);
        feedbackController.lock = new Object();
        feedbackController.context = applicationContext;
        feedbackController.entries = entries;
        this.first = loadingState;
        this.second = feedbackController;
    }

    /**
     * Kind 23 keeps the host plus the value StringBuilders.pair builds from "Android" and the OS
     * release string.
     */
    public MultiHolder(AndroidContext host) {
        this.kind = 23;
        this.first = host;
        this.second = StringBuilders.pair("Android", Build.VERSION.RELEASE);
    }

    /**
     * Kind 13 stores the same container in both fields, so visitFunction, which reads first, and
     * visitProperty, which reads second, see one container.
     */
    public MultiHolder(DeclarationContainer container) {
        this.kind = 13;
        this.first = container;
        this.second = container;
    }

    /**
     * Kind 26 holds two separate flag holders, each constructed with true.
     */
    public MultiHolder() {
        this.kind = 26;
        this.first = new FlagHolder(true);
        this.second = new FlagHolder(true);
    }

    public MultiHolder(String prefix, Set values) {
        this.kind = 25;
        this.first = prefix;
        this.second = values;
    }

    /**
     * Kind 8 reads a layout XML resource. ConstraintSet elements go through loadConstraintSet into
     * the SparseArray in second, State elements go into the SparseArray in first under their id,
     * and each Variant is appended to the most recent State. A Variant that comes before any State
     * is dropped, and the parser is closed in finally either way.
     */
    public MultiHolder(Context context, int resourceId) {
        this.kind = 8;
        this.first = new SparseArray<>();
        this.second = new SparseArray<>();
        XmlResourceParser xml = context.getResources().getXml(resourceId);
        try {
            int eventType = xml.getEventType();
            State state = null;
            for (; eventType != 1; eventType = xml.next()) {
                if (eventType == 2) {
                    switch (xml.getName()) {
                        case "ConstraintSet":
                            // loadConstraintSet moves this same parser to the set's end tag, so
                            // this loop resumes after the whole set.
                            loadConstraintSet(context, xml);
                            break;
                        case "State":
                            state = new State(context, xml);
                            ((SparseArray) first).put(state.id, state);
                            break;
                        case "Variant":
                            ResourceLayoutAttributes variant = new ResourceLayoutAttributes(context, xml);
                            if (state != null) {
                                ((ArrayList) state.variants).add(variant);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A malformed state description keeps whatever was read so far.
        } finally {
            xml.close();
        }
    }

    /**
     * Kind 12 rejects an empty userId through ErrorHelper.failArgument, after both fields have
     * already been assigned.
     */
    public MultiHolder(String userId, String value) {
        this.kind = 12;
        this.first = userId;
        this.second = value;
        if (userId.length() <= 0) {
            ErrorHelper.failArgument("userId should not be empty");
            throw null;
        }
    }

    /**
     * Kind 5 layout for getSerializer: the computing block and an empty concurrent cache.
     */
    public MultiHolder(Block block) {
        this.kind = 5;
        this.first = block;
        this.second = new ConcurrentHashMap<>();
    }

    /**
     * Kind 6 layout for getParametrizedSerializer: the computing block and an empty concurrent
     * class cache.
     */
    public MultiHolder(BiBlock block) {
        this.kind = 6;
        this.first = block;
        this.second = new ConcurrentHashMap<>();
    }

    /**
     * Kind 14 pairs the codec crypto info with a Pattern of 0 encrypted and 0 skipped blocks.
     */
    public MultiHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 14;
        this.first = cryptoInfo;
        this.second = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Kind 29 attaches a text watcher and gives the EditText one editable factory shared by every
     * instance. The factory is checked again inside the lock, so only one is published.
     * DynamicLayout$ChangeWatcher is looked up without being initialized; if the lookup fails,
     * watcherClass stays unset and the factory is still published.
     */
    public MultiHolder(EditText editText) {
        this.kind = 29;
        this.first = editText;
        EditTextUtils watcher = new EditTextUtils(editText);
        this.second = watcher;
        editText.addTextChangedListener(watcher);
        if (ClassAwareEditableFactory.instance == null) {
            Object lock = ClassAwareEditableFactory.LOCK;
            synchronized (lock) {
                if (ClassAwareEditableFactory.instance == null) {
                    ClassAwareEditableFactory factory = new ClassAwareEditableFactory();
                    try {
                        ClassAwareEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                ClassAwareEditableFactory.class.getClassLoader());
                    } catch (Throwable e) {
                        // The watcher class is optional.
                    }
                    ClassAwareEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(ClassAwareEditableFactory.instance);
    }

    /**
     * Kind 24 keeps only the service handle, in second; first stays null.
     */
    public MultiHolder(ServiceHandle handle) {
        this.kind = 24;
        this.second = handle;
    }

    /**
     * Kind 21 layout for createExtractor: the loader and a failure flag that starts false.
     */
    public MultiHolder(ChartColor extensionLoader) {
        this.kind = 21;
        this.first = extensionLoader;
        this.second = new AtomicBoolean(false);
    }

    /**
     * Kind 27 layout for toDimension; the third string is not stored.
     */
    public MultiHolder(FloatNumber size, String sizeText, String unusedText) {
        this.kind = 27;
        this.first = size;
        this.second = sizeText;
    }
}
