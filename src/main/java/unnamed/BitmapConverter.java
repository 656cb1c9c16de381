package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.work.impl.WorkDatabase;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.co.weltalin.android.customlog.CustomLogEICookieManager;
import jp.co.weltalin.android.customlog.CustomLogPvRequest;
import jp.co.weltalin.android.mfn.MFN;

/**
 * Abstract holder class: most members are static, but the setters and cas methods are instance
 * methods and need an instance of a subclass.
 */
public abstract class BitmapConverter {
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STATE = 0;
    public static final boolean[] flagArray = new boolean[3];

    /**
     * Checks the kind in a fixed order: polymorphic, then list, then map, and anything else is
     * written as a plain object. For a map, the key descriptor is unwrapped first, so an inline or
     * contextual wrapper around an allowed key kind still gives MAP. Any other key kind throws the
     * error built by invalidKeyKind.
     */
    public static final JsonWriteMode classifyKind(JsonFormat jsonFormat, SerialDescriptor serialDescriptor) {
        // Calling getClass is a null check: a null descriptor throws NullPointerException here,
        // before any work is done.
        serialDescriptor.getClass();
        TypeUtils kind = serialDescriptor.getKind();
        if (kind instanceof AbstractBaseHolder) {
            return JsonWriteMode.POLY_OBJ;
        }
        if (KotlinHelpers.areEqual(kind, StructureKinds.LIST)) {
            return JsonWriteMode.LIST;
        }
        if (KotlinHelpers.areEqual(kind, StructureKinds.MAP)) {
            SerialDescriptor keyDescriptor = unwrapInlineType(serialDescriptor.getElementDescriptor(0), jsonFormat.module);
            TypeUtils keyKind = keyDescriptor.getKind();
            if ((keyKind instanceof StateConstants) || KotlinHelpers.areEqual(keyKind, DefaultInstance.INSTANCE)) {
                return JsonWriteMode.MAP;
            }
            throw CollectionUtils.invalidKeyKind(keyDescriptor);
        }
        return JsonWriteMode.OBJ;
    }

    /**
     * Each block in blocks runs against its own copy of the writer state, and its output is
     * wrapped separately. The extra block then runs on one more copy. The original container
     * receives only one CombinedContent entry, which pairs the extra block's output with the list
     * of per-block outputs.
     */
    public static final void emitMany(ContentWriter writer, Block[] blocks, Block block) {
        writer.getClass();
        // Only CopyableState writers can be forked, so any other writer goes to ErrorReporter.fail
        // instead.
        if (!(writer instanceof CopyableState)) {
            ErrorReporter.fail("impossible");
            return;
        }
        CopyableState copyableState = (CopyableState) writer;
        // The loop iterates a copy of the array, so writes to the caller's array during the
        // callbacks do not change which blocks run.
        Block[] blocksCopy = Arrays.copyOf(blocks, blocks.length);
        // Requires the block to accept exactly one argument before it is invoked with a state.
        FlowHelper.checkFunctionArity(1, block);
        ArrayList contents = new ArrayList(blocksCopy.length);
        for (Block item : blocksCopy) {
            CopyableState itemState = copyableState.copy();
            item.invoke(itemState);
            StateContainer itemContainer = itemState.getContainer();
            contents.add(new WrappedContent(itemContainer.contents));
        }
        CopyableState blockState = copyableState.copy();
        block.invoke(blockState);
        StateContainer blockContainer = blockState.getContainer();
        WrappedContent wrappedContent = new WrappedContent(blockContainer.contents);
        copyableState.getContainer().add(new CombinedContent(wrappedContent, contents));
    }

    /**
     * Works like emitMany with a single block. The block writes into a forked state, and its
     * collected output is added to this writer's container under the given name.
     */
    public static final void emitResult(ContentWriter writer, String name, Block block) {
        writer.getClass();
        if (!(writer instanceof CopyableState)) {
            ErrorReporter.fail("impossible");
            return;
        }
        CopyableState copyableState = (CopyableState) writer;
        FlowHelper.checkFunctionArity(1, block);
        // The parent container is taken before forking, so the named entry goes into this writer
        // and not into the copy.
        StateContainer container = copyableState.getContainer();
        CopyableState blockState = copyableState.copy();
        block.invoke(blockState);
        StateContainer blockContainer = blockState.getContainer();
        WrappedContent wrappedContent = new WrappedContent(blockContainer.contents);
        container.add(new NamedContent(name, wrappedContent));
    }

    public static final void appendChar(ContentWriter writer, char c) {
        writer.getClass();
        writer.write(String.valueOf(c));
    }

    public static CachePolicy parseCacheControl(HeaderList headers) {
        int size = headers.size();
        int canUseHeaderValue = 1;
        String headerValue = null;
        boolean noCache = false;
        boolean noStore = false;
        int maxAgeSeconds = -1;
        int sMaxAgeSeconds = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStaleSeconds = -1;
        int minFreshSeconds = -1;
        boolean onlyIfCached = false;
        boolean noTransform = false;
        boolean immutable = false;
        for (int index = 0; index < size; index++) {
            String name = KotlinHelpers.headerName(headers, index);
            String value = KotlinHelpers.headerValue(headers, index);
            if (name.equalsIgnoreCase("Cache-Control")) {
                if (headerValue == null) {
                    headerValue = value;
                } else {
                    // A second Cache-Control header means no single raw string describes the
                    // policy, so the raw value is dropped. Its directives are still parsed.
                    canUseHeaderValue = 0;
                }
            } else {
                if (!name.equalsIgnoreCase("Pragma")) {
                    continue;
                }
                canUseHeaderValue = 0;
            }
            // Tokenizes the value into directives. For "max-age=60, private", the first pass reads
            // directive "max-age" and parameter "60" and stops at the comma. The next pass meets
            // the comma at once, reads an empty directive that matches nothing, and steps past it.
            // The last pass reads "private".
            int pos = 0;
            while (pos < value.length()) {
                int length = value.length();
                int cursor = pos;
                // Scans forward to the first '=', ',' or ';', or to the end of the value, which
                // marks the end of the directive name.
                while (true) {
                    if (cursor >= length) {
                        cursor = value.length();
                        break;
                    }
                    if (StringHelpers.containsChar("=,;", value.charAt(cursor))) {
                        break;
                    }
                    cursor++;
                }
                String directive = StringHelpers.trimmed(value.substring(pos, cursor)).toString();
                String parameter;
                // Only an '=' introduces a parameter. A ',' or ';', or the end of the value, means
                // the directive has no parameter.
                if (cursor != value.length() && value.charAt(cursor) != ',' && value.charAt(cursor) != ';') {
                    cursor++;
                    byte[] emptyBytes = HttpUtils.EMPTY_BYTES;
                    int valueLength = value.length();
                    // Skip spaces and tabs after '='.
                    while (true) {
                        if (cursor >= valueLength) {
                            cursor = value.length();
                            break;
                        }
                        char charAt = value.charAt(cursor);
                        if (charAt != ' ' && charAt != '\t') {
                            break;
                        }
                        cursor++;
                    }
                    // A quoted parameter runs up to the next double quote, and parsing resumes
                    // just after that quote. An unquoted parameter runs up to the next ',' or ';'
                    // and is trimmed.
                    if (cursor < value.length() && value.charAt(cursor) == '"') {
                        cursor++;
                        int closingQuote = StringHelpers.indexOfChar(value, '"', cursor, 4);
                        parameter = value.substring(cursor, closingQuote);
                        pos = closingQuote + 1;
                    } else {
                        int restLength = value.length();
                        pos = cursor;
                        while (true) {
                            if (pos >= restLength) {
                                pos = value.length();
                                break;
                            }
                            if (StringHelpers.containsChar(",;", value.charAt(pos))) {
                                break;
                            }
                            pos++;
                        }
                        parameter = StringHelpers.trimmed(value.substring(cursor, pos)).toString();
                    }
                } else {
                    // Steps past the separator. At the end of the value this moves pos past the
                    // length, which ends the outer loop.
                    cursor++;
                    pos = cursor;
                    parameter = null;
                }
                // Directive names are matched case-insensitively. Unknown directives are ignored,
                // and a repeated directive overwrites the earlier one.
                if ("no-cache".equalsIgnoreCase(directive)) {
                    noCache = true;
                } else if ("no-store".equalsIgnoreCase(directive)) {
                    noStore = true;
                } else if ("max-age".equalsIgnoreCase(directive)) {
                    maxAgeSeconds = HttpUtils.parseSeconds(-1, parameter);
                } else if ("s-maxage".equalsIgnoreCase(directive)) {
                    sMaxAgeSeconds = HttpUtils.parseSeconds(-1, parameter);
                } else if ("private".equalsIgnoreCase(directive)) {
                    isPrivate = true;
                } else if ("public".equalsIgnoreCase(directive)) {
                    isPublic = true;
                } else if ("must-revalidate".equalsIgnoreCase(directive)) {
                    mustRevalidate = true;
                } else if ("max-stale".equalsIgnoreCase(directive)) {
                    // max-stale passes Integer.MAX_VALUE where the other seconds directives pass
                    // -1, so its fallback value differs from theirs.
                    maxStaleSeconds = HttpUtils.parseSeconds(Integer.MAX_VALUE, parameter);
                } else if ("min-fresh".equalsIgnoreCase(directive)) {
                    minFreshSeconds = HttpUtils.parseSeconds(-1, parameter);
                } else if ("only-if-cached".equalsIgnoreCase(directive)) {
                    onlyIfCached = true;
                } else if ("no-transform".equalsIgnoreCase(directive)) {
                    noTransform = true;
                } else if ("immutable".equalsIgnoreCase(directive)) {
                    immutable = true;
                }
            }
        }
        String resultHeaderValue = canUseHeaderValue == 0 ? null : headerValue;
        return new CachePolicy(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate,
                maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, resultHeaderValue);
    }

    /**
     * Decodes the value by building a TreeDecoder over the given JSON object, using the
     * deserializer's own descriptor and the discriminator key.
     */
    public static final Object readPolymorphic(JsonFormat jsonFormat, String discriminator, JsonObjectNode element,
            ValueDeserializer deserializer) {
        jsonFormat.getClass();
        discriminator.getClass();
        SerialDescriptor descriptor = deserializer.getDescriptor();
        return new TreeDecoder(jsonFormat, element, descriptor, discriminator, descriptor).decodeValue(deserializer);
    }

    /**
     * True only when every bit of flag is set in value. For value 6 and flag 2, 6 & 2 = 2, so the
     * result is true. For flag 3, 6 & 3 = 2, so it is false. A flag of 0 always gives true.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /**
     * UTF-8 continuation bytes are 0x80 to 0xBF, which as signed bytes are -128 to -65. Any byte
     * above -65 is therefore not a continuation byte.
     */
    public static boolean isNotContinuationByte(byte b) {
        return b > -65;
    }

    /**
     * Each of the following create methods wraps the given identifier in a fixed package. Only the
     * package differs between them.
     */
    public static final ClassId createDefaultKey(String str) {
        ClassId2 defaultPackage = StandardKeys.DEFAULT_PACKAGE;
        ClassId classId = new ClassId(StandardKeys.DEFAULT_PACKAGE, ClassName.identifier(str));
        return classId;
    }

    public static final ClassId createKeyWithPrefix(String str) {
        ClassId2 defaultPackage = StandardKeys.DEFAULT_PACKAGE;
        return new ClassId(StandardKeys.PREFIX_PACKAGE, ClassName.identifier(str));
    }

    public static final ClassId createRawKey(String str) {
        ClassId2 defaultPackage = StandardKeys.DEFAULT_PACKAGE;
        return new ClassId(StandardKeys.RAW_PACKAGE, ClassName.identifier(str));
    }

    public static final ClassId createStringKey(String str) {
        ClassId2 defaultPackage = StandardKeys.DEFAULT_PACKAGE;
        return new ClassId(StandardKeys.STRING_PACKAGE, ClassName.identifier(str));
    }

    /**
     * Appends the short name of TAG_CLASS_ID to the given name and places the result in
     * TAG_CLASS_ID's package.
     */
    public static final ClassId createTagKey(ClassName className) {
        ClassId2 defaultPackage = StandardKeys.DEFAULT_PACKAGE;
        ClassId classId = StandardKeys.TAG_CLASS_ID;
        ClassId2 packageId = classId.packageId;
        ClassName shortName = ClassName.identifier(className.asString().concat(classId.getShortName().asString()));
        return new ClassId(packageId, shortName);
    }

    /**
     * Keeps only the short name of the input and prefixes it with "U", so "Int" becomes "UInt".
     * The result always goes in DEFAULT_PACKAGE, whatever the input's package was.
     */
    public static final ClassId toUniqueKey(ClassId classId) {
        ClassId2 defaultPackage = StandardKeys.DEFAULT_PACKAGE;
        ClassId2 packageId = StandardKeys.DEFAULT_PACKAGE;
        ClassName shortName = ClassName.identifier("U".concat(classId.getShortName().asString()));
        return new ClassId(packageId, shortName);
    }

    /**
     * Prepares the SQL, steps it once and always closes the statement. If the step fails, the
     * statement is closed with the failure passed in, and then the original throwable propagates.
     */
    public static final void executeStatement(Database database, String sql) {
        database.getClass();
        Cursor2 statement = database.prepare(sql);
        try {
            statement.step();
        } catch (Throwable e) {
            try {
                // The rethrow sits inside try-finally, so the statement is closed before the
                // exception leaves this method.
                throw e;
            } finally {
                CollectionUtils2.closeFinally(statement, e);
            }
        }
        CollectionUtils2.closeFinally(statement, null);
    }

    /**
     * If the layer already holds a bitmap with the right size and config, that same Bitmap
     * instance is returned, and the caller shares it with the layer. Otherwise a new bitmap is
     * created and the layer draws itself into it.
     */
    public static Bitmap toBitmap(DrawableLayer drawableLayer) {
        int width = drawableLayer.getWidth();
        int height = drawableLayer.getHeight();
        boolean isBitmapLayer = drawableLayer instanceof Handler2;
        Bitmap.Config config;
        if (isBitmapLayer) {
            config = ((Handler2) drawableLayer).bitmap.getConfig();
        } else {
            config = null;
        }
        // Non-bitmap layers, and bitmaps with no config, fall back to ARGB_8888.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        if (isBitmapLayer) {
            Bitmap bitmap = ((Handler2) drawableLayer).bitmap;
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                return bitmap;
            }
        }
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(width, height, config);
        drawableLayer.draw(new Canvas(bitmapCreateBitmap));
        return bitmapCreateBitmap;
    }

    /**
     * Returns a wrapped drawable as it is and turns a bitmap layer into a BitmapDrawable. Any
     * other layer gets an ImageDrawable adapter around itself.
     */
    public static final Drawable toDrawable(DrawableLayer drawableLayer, Resources resources) {
        if (drawableLayer instanceof DrawableImage) {
            return ((DrawableImage) drawableLayer).drawable;
        }
        if (!(drawableLayer instanceof Handler2)) {
            return new ImageDrawable(drawableLayer, (byte) 1);
        }
        Bitmap bitmap = ((Handler2) drawableLayer).bitmap;
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * Does the reverse of toDrawable. A BitmapDrawable becomes a Handler2 around its bitmap, and
     * any other drawable is wrapped in a DrawableImage.
     */
    public static final DrawableLayer fromDrawable(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return new DrawableImage(drawable);
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return new Handler2(bitmap);
    }

    /**
     * Returns null unless the config and both bounds are present and both bounds parse. Otherwise
     * it reports whether the time falls within the range, with both ends included.
     */
    public static final Boolean isVersionInRange(Config2 config2, AnnounceTime announceTime) {
        if (config2 != null) {
            String start = config2.start;
            if (start != null) {
                String end = config2.end;
                if (end != null) {
                    Object parsedStart;
                    // Parse errors are caught and stored as a Failure, which the next line turns
                    // into null, so a bad bound gives null instead of an exception.
                    try {
                        parsedStart = DateUtil.parse(AnnounceTime.Companion, start);
                    } catch (Throwable e) {
                        parsedStart = new Failure(e);
                    }
                    AnnounceTime startTime = (AnnounceTime) (parsedStart instanceof Failure ? null : parsedStart);
                    if (startTime != null) {
                        Object parsedEnd;
                        try {
                            parsedEnd = DateUtil.parse(AnnounceTime.Companion, end);
                        } catch (Throwable e) {
                            parsedEnd = new Failure(e);
                        }
                        AnnounceTime endTime = (AnnounceTime) (parsedEnd instanceof Failure ? null : parsedEnd);
                        if (endTime != null) {
                            return announceTime.compareTo(startTime) >= 0 && announceTime.compareTo(endTime) <= 0;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * For work whose input names a remote package and class but no delegating worker name, returns
     * a copy whose input also sets that name to the spec's worker class. Any other spec is
     * returned unchanged.
     */
    public static final WorkSpecRecord addRemoteWorkerName(List list, WorkSpecRecord workSpec) {
        list.getClass();
        boolean hasRemoteWorkerName = workSpec.input.hasKeyWithValueOfType(String.class,
                "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME");
        boolean hasPackageName = workSpec.input.hasKeyWithValueOfType(String.class,
                "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME");
        boolean hasClassName = workSpec.input.hasKeyWithValueOfType(String.class,
                "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME");
        if (!hasRemoteWorkerName && hasPackageName && hasClassName) {
            String workerClassName = workSpec.workerClassName;
            WorkDataBuilder builder = new WorkDataBuilder((byte) 0);
            WorkData input = workSpec.input;
            input.getClass();
            // The existing input values are copied first, so the added key extends the original
            // data rather than replacing it.
            builder.putAll(input.values);
            builder.values.put(
                    "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                    workerClassName);
            return WorkSpecRecord.copy(workSpec, null, null, builder.build(), 0, 0L, 0, 0, 0L, 0, 33554411);
        }
        return workSpec;
    }

    /**
     * Recursively strips wrappers. A contextual kind is replaced by the descriptor registered for
     * it, or the original is kept when none is found. An inline descriptor is replaced by its
     * single element. Nested inline types are unwrapped through every level.
     */
    public static final SerialDescriptor unwrapInlineType(SerialDescriptor serialDescriptor, CallbackRegistry callbackRegistry) {
        serialDescriptor.getClass();
        callbackRegistry.getClass();
        SerialDescriptor unwrapped;
        if (KotlinHelpers.areEqual(serialDescriptor.getKind(), ContextualKind.INSTANCE)) {
            SerialDescriptor contextual = WeatherUiUtilKt.getContextualDescriptor(serialDescriptor, callbackRegistry);
            if (contextual != null && (unwrapped = unwrapInlineType(contextual, callbackRegistry)) != null) {
                return unwrapped;
            }
        } else if (serialDescriptor.isInline()) {
            return unwrapInlineType(serialDescriptor.getElementDescriptor(0), callbackRegistry);
        }
        return serialDescriptor;
    }

    /**
     * With no cause, close errors propagate. With a cause, a close error is attached to the cause
     * as a suppressed exception and then swallowed. A null closeable does nothing.
     */
    public static final void closeWithSuppressed(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                    return;
                } catch (Throwable closeError) {
                    ReportHelper.addSuppressed(cause, closeError);
                    return;
                }
            }
        } catch (Throwable e) {
            // rethrowUnchecked lets a checked exception from close escape without being wrapped.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Always throws: it builds a message from the code and the text and raises an SQLException.
     */
    public static final void throwSqlError(int code, String message) {
        String text = StringFormat.joinInt(code, "Error code: ").concat(", message: ".concat(message));
        throw new SQLException(text);
    }

    /**
     * Walks the continuation and all of its ancestors, counting work requests that have content
     * URI triggers. If there are any, the check fails when the already-enqueued count plus the new
     * count exceeds 8. For example, 6 plus 3 is 9, which is rejected, while 5 plus 3 is 8, which
     * passes.
     */
    public static final void checkContentUriTriggerLimit(WorkDatabase database, WorkConfiguration configuration,
            WorkContinuation continuation) {
        database.getClass();
        configuration.getClass();
        ArrayList pending = CollectionUtils2.mutableListOf(new WorkContinuation[]{continuation});
        int triggerWorkerCount = 0;
        // Uses the list as a stack: the last entry is removed and the parents are pushed, which
        // gives a depth-first walk.
        while (!pending.isEmpty()) {
            WorkContinuation current = (WorkContinuation) ListUtils.removeLast(pending);
            List work = current.work;
            work.getClass();
            int count;
            if (work.isEmpty()) {
                count = 0;
            } else {
                Iterator iterator = work.iterator();
                count = 0;
                while (iterator.hasNext()) {
                    // The counter is checked for int overflow after each increment, and overflow
                    // raises an error through throwCountOverflow.
                    if (!((Collection) ((WorkRequestRecord) iterator.next()).workSpec.constraints.contentUriTriggers).isEmpty()
                            && ++count < 0) {
                        CollectionUtils2.throwCountOverflow();
                        throw null;
                    }
                }
            }
            triggerWorkerCount += count;
            List parents = current.parents;
            if (parents != null) {
                pending.addAll(parents);
            }
        }
        // The database is queried only when this operation adds trigger workers, so operations
        // without triggers skip the blocking read.
        if (triggerWorkerCount != 0) {
            int enqueuedCount = ((Number) DatabaseUtils.performBlocking(database.E().a, true, false, new DaoQuery((byte) 13))).intValue();
            if (enqueuedCount + triggerWorkerCount > 8) {
                ErrorReporter.reject(StringFormat.joinInts(enqueuedCount, triggerWorkerCount,
                        "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: 8;\nalready enqueued count: ",
                        ";\ncurrent enqueue operation count: ",
                        ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."));
                return;
            }
        }
    }

    /**
     * Packs the three sources into an array in argument order, and the transform receives their
     * values in that order.
     */
    public static final CombinedFlow combineThree(FlowSource first, FlowSource second, FlowSource third, CombineFunction transform) {
        FlowSource[] sources = {first, second, third};
        return new CombinedFlow(sources, transform, (byte) 8);
    }

    /**
     * Builds the work database, then creates the trackers, the processor and the schedulers in
     * that order, because each step uses the objects made before it. Every component receives the
     * application context.
     */
    public static final WorkManagerInstance createWorkManager(Context context, WorkConfiguration configuration) {
        context.getClass();
        TaskExecutor taskExecutor = new TaskExecutor(configuration.taskExecutor);
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        SerialExecutor serialExecutor = taskExecutor.serialExecutor;
        serialExecutor.getClass();
        WorkClock clock = configuration.clock;
        DatabaseBuilder builder;
        // A resource flag chooses between an unnamed database that allows main-thread queries and
        // a named on-disk database with its own open-helper factory.
        if (context.getResources().getBoolean(2131034121)) {
            builder = new DatabaseBuilder(applicationContext, WorkDatabase.class, null);
            builder.allowMainThreadQueries = true;
        } else {
            builder = FlowBuilder.databaseBuilder(applicationContext, WorkDatabase.class, "androidx.work.workdb");
            builder.openHelperFactory = new OpenHelperFactory(applicationContext, (byte) 26);
        }
        // Database queries run on the task executor's serial executor.
        builder.queryExecutor = serialExecutor;
        CleanupCallback cleanupCallback = new CleanupCallback();
        builder.callbacks.add(cleanupCallback);
        // Migrations are registered in version order. Some take the application context, which
        // they may need for work outside the database.
        builder.addMigration(Migrations.MIGRATION_1_2);
        builder.addMigration(new ContextMigration(applicationContext, 2, 3));
        builder.addMigration(Migrations.MIGRATION_3_4);
        builder.addMigration(Migrations.MIGRATION_4_5);
        builder.addMigration(new ContextMigration(applicationContext, 5, 6));
        builder.addMigration(Migrations.MIGRATION_6_7);
        builder.addMigration(Migrations.MIGRATION_7_8);
        builder.addMigration(Migrations.MIGRATION_8_9);
        builder.addMigration(new ContextMigration(applicationContext));
        builder.addMigration(new ContextMigration(applicationContext, 10, 11));
        builder.addMigration(Migrations.MIGRATION_11_12);
        builder.addMigration(Migrations.MIGRATION_12_13);
        builder.addMigration(Migrations.MIGRATION_14_15);
        builder.addMigration(Migrations.MIGRATION_16_17);
        builder.addMigration(new ContextMigration(applicationContext, 21, 22));
        builder.requireMigration = false;
        builder.allowDestructiveOnDowngrade = true;
        builder.dropAllTables = true;
        WorkDatabase database = (WorkDatabase) builder.build();
        Trackers trackers = new Trackers(Objects.requireNonNull(context.getApplicationContext()), taskExecutor);
        Processor processor = new Processor(context.getApplicationContext(), configuration, taskExecutor, database);
        List schedulers = (List) SchedulersProvider.INSTANCE.create(context, configuration, taskExecutor, database, trackers, processor);
        return new WorkManagerInstance(context.getApplicationContext(), configuration, taskExecutor, database, schedulers,
                processor, trackers);
    }

    /**
     * Tries the first cookie class by reflection. If that fails or returns an empty value, it
     * tries the second class. Any reflection error is logged and treated as no cookie, and the
     * method returns "" rather than null.
     */
    public static String getEICookie(Context context) {
        String fallbackCookie = null;
        String cookie;
        try {
            Class[] parameterTypes = {Context.class};
            Object manager = CustomLogEICookieManager.class.getConstructor(parameterTypes).newInstance(context);
            cookie = (String) CustomLogEICookieManager.class.getDeclaredMethod("getEICookie", null).invoke(manager, null);
        } catch (Throwable e) {
            LogUtil.debug("CustomLogEICookieManager\u30af\u30e9\u30b9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002");
            cookie = null;
        }
        if (TextUtils.isEmpty(cookie)) {
            try {
                Class[] parameterTypes = {Context.class};
                Object request = CustomLogPvRequest.class.getConstructor(parameterTypes).newInstance(context);
                fallbackCookie = (String) CustomLogPvRequest.class.getDeclaredMethod("getEICookie", null).invoke(request, null);
            } catch (Throwable e) {
                LogUtil.debug("CustomLogPvRequest\u30af\u30e9\u30b9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002");
            }
            cookie = fallbackCookie;
        }
        return cookie == null ? "" : cookie;
    }

    /**
     * Returns "" when the package manager cannot find this app's own package.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            return "";
        }
    }

    /**
     * Swaps keys and values and keeps insertion order. When values repeat, the later entry wins:
     * {a=1, b=1} becomes {1=b}. The initial capacity is never below 16.
     */
    public static final Map invertMap(LinkedHashMap map) {
        Iterable entries = (Iterable) map.entrySet();
        int capacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(entries, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map inverted = new LinkedHashMap<>(initialCapacity);
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            Object key = entry.getKey();
            inverted.put(entry.getValue(), key);
        }
        return inverted;
    }

    /**
     * The message is formatted only when the condition fails, so a passing check does not pay for
     * String.format.
     */
    public static void requireState(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(format, args));
        }
    }

    public void setNextNode(WaiterNode waiter, WaiterNode next) {
        waiter.next = next;
    }

    public void setWaiterThread(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }

    /**
     * toIndex is an exclusive end, so a value equal to size is allowed. Anything larger sends a
     * formatted message to the external call.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex <= size) {
            return;
        }
        com.adjust.sdk.sig.r3.b(StringFormat.joinInts(toIndex, size, "toIndex (", ") is greater than size (", ")."));
    }

    /**
     * Emulates compare-and-set by locking the state. The comparison uses reference identity (!=),
     * not equals. The swap is atomic only against other writers that also synchronize on the same
     * state.
     */
    public boolean casFirst(FutureState state, ListenerNode expected, ListenerNode update) {
        synchronized (state) {
            if (state.listeners != expected) {
                return false;
            }
            state.listeners = update;
        }
        return true;
    }

    /**
     * Same locked identity swap as casFirst, applied to the state's value field.
     */
    public boolean casItem(FutureState state, Object expected, Object update) {
        synchronized (state) {
            if (state.value != expected) {
                return false;
            }
            state.value = update;
        }
        return true;
    }

    /**
     * Same locked identity swap as casFirst, applied to the waiter list head.
     */
    public boolean casLast(FutureState state, WaiterNode expected, WaiterNode update) {
        synchronized (state) {
            if (state.waiters != expected) {
                return false;
            }
            state.waiters = update;
        }
        return true;
    }

    /**
     * Only 100, 102, 104 and 105 count as valid. The flag, the message and the priority are passed
     * to FlowBuilder.cachedExecutor.
     */
    public static void validatePriority(int priority) {
        boolean valid = true;
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            valid = false;
        }
        FlowBuilder.cachedExecutor(valid, "priority %d must be a Priority.PRIORITY_* constant", priority);
    }

    /**
     * Maps the four accepted priority codes to names. Any other code calls ErrorLogger.fail and
     * returns null if that call returns.
     */
    public static String priorityName(int priority) {
        if (priority == 100) {
            return "HIGH_ACCURACY";
        }
        if (priority == 102) {
            return "BALANCED_POWER_ACCURACY";
        }
        if (priority != 104) {
            if (priority == 105) {
                return "PASSIVE";
            }
            ErrorLogger.fail();
            return null;
        }
        return "LOW_POWER";
    }

    /**
     * A null callback is ignored. When the thread flag is set, the continuation resumes at once on
     * the calling thread with a copy of the list. Otherwise the original list is posted to the
     * main looper.
     */
    public static void resumeWithList(ResultCallback3 resultCallback3, List list) {
        if (resultCallback3 == null) {
            return;
        }
        if (MFN.getChangeThreadFlg()) {
            ArrayList arrayList = new ArrayList(list);
            ((ContinuationCallback) resultCallback3).continuation.resumeWith(arrayList);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new ResultPost((byte) 21, resultCallback3, list, false));
    }

    /**
     * Same as resumeWithList, but it reads the flag from MfnConfig and posts a different
     * ResultPost variant.
     */
    public static void resumeWithListLegacy(ResultCallback3 resultCallback3, ArrayList arrayList) {
        if (resultCallback3 == null) {
            return;
        }
        if (MfnConfig.changeThreadFlag) {
            ArrayList arrayList2 = new ArrayList(arrayList);
            ((ContinuationCallback) resultCallback3).continuation.resumeWith(arrayList2);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new ResultPost((byte) 22, resultCallback3, arrayList, false));
    }

    /**
     * For each axis where the container's behavior is not 2 and the widget's is 4, the widget is
     * pinned to the container edges minus its margins. For width 300 with margins 10 and 20, left
     * is 10, right is 280, x is 10 and width is 270. A minWidth of 300 would raise the width to
     * 300.
     */
    public static void applyChainConstraints(ChainSpec container, LayoutSolver solver, TreeNodeChild widget) {
        // Both resolutions are reset to -1 first, so an axis that is not pinned below ends with
        // -1.
        widget.horizontalResolution = -1;
        ConstraintAnchor baselineAnchor = widget.baseline;
        int[] behaviors = widget.dimensionBehaviors;
        ConstraintAnchor bottomAnchor = widget.bottom;
        ConstraintAnchor topAnchor = widget.top;
        ConstraintAnchor rightAnchor = widget.right;
        ConstraintAnchor leftAnchor = widget.left;
        widget.verticalResolution = -1;
        int[] containerBehaviors = container.dimensionBehaviors;
        if (containerBehaviors[0] != 2 && behaviors[0] == 4) {
            int left = leftAnchor.margin;
            int right = container.getWidth() - rightAnchor.margin;
            leftAnchor.solverVariable = solver.createObjectVariable(leftAnchor);
            rightAnchor.solverVariable = solver.createObjectVariable(rightAnchor);
            solver.addEquality(leftAnchor.solverVariable, left);
            solver.addEquality(rightAnchor.solverVariable, right);
            widget.horizontalResolution = 2;
            widget.x = left;
            int width = right - left;
            widget.width = width;
            int minWidth = widget.minWidth;
            if (width < minWidth) {
                widget.width = minWidth;
            }
        }
        if (containerBehaviors[1] != 2 && behaviors[1] == 4) {
            int top = topAnchor.margin;
            int bottom = container.getHeight() - bottomAnchor.margin;
            topAnchor.solverVariable = solver.createObjectVariable(topAnchor);
            bottomAnchor.solverVariable = solver.createObjectVariable(bottomAnchor);
            solver.addEquality(topAnchor.solverVariable, top);
            solver.addEquality(bottomAnchor.solverVariable, bottom);
            // A baseline equation is added only in this case. It places the baseline at top plus
            // baselineDistance.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                baselineAnchor.solverVariable = solver.createObjectVariable(baselineAnchor);
                solver.addEquality(baselineAnchor.solverVariable, widget.baselineDistance + top);
            }
            widget.verticalResolution = 2;
            widget.y = top;
            int height = bottom - top;
            widget.height = height;
            int minHeight = widget.minHeight;
            if (height < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    // Throws a checked exception without declaring it.
    private static final <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Generic erasure removes the cast to T, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw rethrowUnchecked(e).
        throw (T) th;
    }
}
