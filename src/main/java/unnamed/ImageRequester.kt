/*
 * Assembles an image loader's component lists and runs load requests. The constructor copies the
 * configured registry's interceptors, mappers, keyers and lazily supplied fetcher and decoder
 * factories into a builder, appends built-in entries (some gated by extras flags), puts one
 * ImageInterceptor at the end and fixes the lists into ImageComponents. enqueue launches a request
 * asynchronously in the loader's own scope, while execute either runs it directly or through a
 * blocking, interruptible block. executeRequest picks a lifecycle-aware job, fills in size, scale
 * and precision the request left undefined, shows a placeholder, runs the work in the request's
 * context and reports success or error to both the target and the listener.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.coroutineContext

class ImageRequester(val options: ImageLoaderOptions) {
    // Looked up by name for the field updater created in the companion object
    @JvmField
    @Volatile
    var e: Int = 0
    /**
     * Every enqueued request is launched in this scope, which joins the supervisorJob from
     * JobFactory with an IgnoreErrorListener element.
     */
    val scope: RequestScope = MessageUtils.createScope(ContextUtils.plus(JobFactory.supervisorJob(), IgnoreErrorListener(ByteTag.KEY)))
    val requestHelper: RequestHelper
    val components: ImageComponents

    /**
     * Entries are appended in a fixed order, and registry-supplied ones always come before the
     * built-in ones, so order changes here change which component is met first.
     */
    init {
        val systemCallbacks = SystemCallbacks(this)
        requestHelper = RequestHelper(this)
        val registry = options.componentRegistry
        val builder = RegistryBuilder(0)
        builder.interceptors = CollectionUtils2.toMutableList(registry.interceptors)
        builder.mappers = CollectionUtils2.toMutableList(registry.mappers)
        builder.keyers = CollectionUtils2.toMutableList(registry.keyers)
        val fetcherEntries = registry.lazyFetcherFactories
        val fetcherList = ArrayList<DispatchLambda>()
        // Reading value forces the lazy fetcher list while the loader is being built; each entry
        // is wrapped in a DispatchLambda with argument 5.
        for (entry in fetcherEntries.value as List<TypedEntry>) fetcherList.add(DispatchLambda(entry, 5))
        builder.fetcherFactories = fetcherList
        val decoderSources = registry.lazyDecoderFactories
        val decoderList = ArrayList<DecoderEntry>()
        for (source in decoderSources.value as List<DecoderSource>) decoderList.add(DecoderEntry(source, 0))
        builder.decoderFactories = decoderList

        // These casts alias the builder's own lists, so the adds below mutate exactly the lists
        // later handed to ImageComponents.
        val interceptors = builder.interceptors as ArrayList<Any>
        val fetcherFactories = builder.fetcherFactories as ArrayList<Any>
        val keyers = builder.keyers as ArrayList<Any>
        val decoderFactories = builder.decoderFactories as ArrayList<Any>
        val defaults = options.defaults
        val extras = defaults.extras

        val enabled = extras.entries[SharedUtils.ENABLED_KEY]

        // A missing flag counts as enabled; a value that is present but not a Boolean throws
        // ClassCastException.
        if ((enabled ?: true) as Boolean) {
            fetcherFactories.add(SwitchProvider(3))
            decoderFactories.add(SwitchProvider(4))
        }
        builder.addMapper(DataMapper(0), Uri::class)
        builder.addMapper(DataMapper(3), Int::class)
        keyers.add(TypedEntry(CacheKeyer(0), ImageRequest2::class))
        builder.addFetcherFactory(UriFetcherFactory(0), ImageRequest2::class)
        builder.addFetcherFactory(UriFetcherFactory(4), ImageRequest2::class)
        builder.addFetcherFactory(UriFetcherFactory(9), ImageRequest2::class)
        builder.addFetcherFactory(UriFetcherFactory(6), Drawable::class)

        val maxParallelism = extras.entries[ImageSettingKeys.MAX_PARALLELISM]
        // An unset value gives 4 permits; any Number is accepted, so a stored 2L yields 2.
        val parallelism = ((maxParallelism ?: 4) as Number).toInt()
        val permits = FixedSizeResolver(parallelism)
        val secondaryEnabled = extras.entries[ImageSettingKeys.SECONDARY_DECODER_ENABLED]
        val defaultResolver = ScaleTypeResolver.DEFAULT
        // ResourceFetcher2 is added only when this flag is unset or true and the resolver is the
        // default one; a custom resolver skips it. It shares its permits with the drawable decoder
        // added below.
        if ((secondaryEnabled ?: true) as Boolean) {
            val configured = extras.entries[ImageSettingKeys.SCALE_TYPE_RESOLVER]
            val resolver = (configured ?: defaultResolver) as ScaleTypeResolver
            if (resolver == defaultResolver) {
                val resourceFetcher = ResourceFetcher2(permits)
                decoderFactories.add(DecoderEntry(resourceFetcher, 1))
            }
        }
        // Read again so the drawable decoder gets the configured or default resolver whether or
        // not the block above ran.
        val configured = extras.entries[ImageSettingKeys.SCALE_TYPE_RESOLVER]
        val resolver = (configured ?: defaultResolver) as ScaleTypeResolver
        val drawableDecoder = DrawableDecoder2(permits, resolver)
        decoderFactories.add(DecoderEntry(drawableDecoder, 1))

        builder.addMapper(DataMapper(1), File::class)
        builder.addFetcherFactory(UriFetcherFactory(8), ImageRequest2::class)
        builder.addFetcherFactory(UriFetcherFactory(3), ByteBuffer::class)
        builder.addMapper(DataMapper(4), String::class)
        builder.addMapper(DataMapper(2), ParsedUrl::class)
        keyers.add(TypedEntry(CacheKeyer(1), ImageRequest2::class))
        keyers.add(TypedEntry(CacheKeyer(2), ImageRequest2::class))
        builder.addFetcherFactory(UriFetcherFactory(7), ImageRequest2::class)
        builder.addFetcherFactory(UriFetcherFactory(2), ByteArray::class)
        builder.addFetcherFactory(UriFetcherFactory(5), ImageRequest2::class)
        builder.addFetcherFactory(UriFetcherFactory(1), Bitmap::class)
        // Appended after all registry interceptors, so it is the last entry in the interceptor
        // list.
        interceptors.add(ImageInterceptor(this, systemCallbacks, requestHelper))
        this.components = ImageComponents(
            CollectionHelpers.toList(interceptors),
            CollectionHelpers.toList(builder.mappers as ArrayList<Any>),
            CollectionHelpers.toList(keyers),
            CollectionHelpers.toList(fetcherFactories),
            CollectionHelpers.toList(decoderFactories)
        )
    }

    /**
     * Forces the lazy main context from options and returns a disposable tied both to the request
     * and to the async job started in the loader's scope.
     */
    fun enqueue(request: LoadRequest): RequestDisposable {
        val context = options.mainCoroutineContextLazy.value as WorkContext
        val block = EnqueueBlock(this, request, null, 22)
        return CoroutineUtils.disposableOf(request, CoroutineLauncher.async(scope, context, block, 2))
    }


    /**
     * type 0 looks up a lifecycle when none is set in extras and waits for it to start; any other
     * type does neither.
     */
    suspend fun executeRequest(initialRequest: LoadRequest, type: Int): LoadResult {
        val job = CoroutineUtils.jobOf(coroutineContext)
        val resolveLifecycle = type == 0
        val helper = this.requestHelper
        val imageLoader = helper.imageLoader as ImageRequester
        val initialTarget = initialRequest.target
        // View-backed targets always get a ViewRequestJob. Other targets get a LifecycleRequestJob
        // only when a lifecycle exists, otherwise an ActivityStub.
        val delegate: RequestJob = if (initialTarget is ViewBackedTarget) {
            val lifecycle = ExtrasReader.get(initialRequest, ImageKeys.LIFECYCLE) as RequestLifecycle?
            val resolvedLifecycle = lifecycle ?: RequestHelper.findLifecycle(initialRequest)
            ViewRequestJob(imageLoader, initialRequest, initialTarget, resolvedLifecycle, job)
        } else {
            var lifecycle = ExtrasReader.get(initialRequest, ImageKeys.LIFECYCLE) as RequestLifecycle?
            if (lifecycle == null) {
                lifecycle = if (resolveLifecycle) {
                    RequestHelper.findLifecycle(initialRequest)
                } else null
            }
            if (lifecycle != null) {
                LifecycleRequestJob(lifecycle, job)
            } else ActivityStub(job)
        }
        // Checked before any request work, so a job that is already inactive stops here.
        delegate.assertActive()

        val builder = LoadRequest.newBuilder(initialRequest)
        val builderTarget = initialRequest.target
        builder.defaults = imageLoader.options.defaults
        val defined = initialRequest.defined
        val definedSizeResolver = defined.sizeResolver
        val sizeResolver: ImageViewSize
        // Without a defined resolver, an ImageView scaled CENTER or MATRIX, and every target that
        // is not view-backed, loads at ORIGINAL size; other views are measured through
        // ViewSizeSource.
        if (definedSizeResolver == null) {
            sizeResolver = if (builderTarget is ViewBackedTarget) {
                val view = builderTarget.view
                val scaleType = (view as? ImageView)?.scaleType
                if (view is ImageView &&
                    (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX)
                ) {
                    ImageViewSize.ORIGINAL
                } else {
                    ViewSizeSource(view)
                }
            } else {
                ImageViewSize.ORIGINAL
            }
            builder.sizeResolver = sizeResolver
        } else {
            sizeResolver = definedSizeResolver
        }
        // FIT_START, FIT_CENTER, FIT_END and CENTER_INSIDE map to FIT and all other scale types to
        // FILL; a target that is not an ImageView keeps the request's own scale.
        if (defined.scale == null) {
            val imageView = (builderTarget as? ViewBackedTarget)?.view as? ImageView
            builder.scale = if (imageView != null) {
                when (imageView.scaleType) {
                    ImageView.ScaleType.FIT_START,
                    ImageView.ScaleType.FIT_CENTER,
                    ImageView.ScaleType.FIT_END,
                    ImageView.ScaleType.CENTER_INSIDE -> ScaleMode.FIT
                    else -> ScaleMode.FILL
                }
            } else {
                initialRequest.scale
            }
        }
        // Example: an ImageView target with no defined resolver gets ViewSizeSource on that same
        // view and stays INEXACT. A plain View, or any defined resolver that is not a
        // ViewSizeSource, becomes EXACT, while an undefined resolver that ends up ORIGINAL stays
        // INEXACT.
        if (defined.precision == null) {
            var precision = PrecisionMode.INEXACT
            if (definedSizeResolver != null || sizeResolver != ImageViewSize.ORIGINAL) {
                if (builderTarget is ViewBackedTarget && sizeResolver is ViewSizeSource) {
                    // Only an image view measured by its own size may load inexactly
                    if (builderTarget.view !is ImageView || builderTarget.view !== sizeResolver.view) {
                        precision = PrecisionMode.EXACT
                    }
                } else {
                    precision = PrecisionMode.EXACT
                }
            }
            builder.precision = precision
        }
        val request = builder.build()
        val eventListener = RequestEventListener.NONE

        try {
            // The thrown exception is caught below and turned into an error result like any other
            // failure.
            if (request.data == CancelledKey.INSTANCE) {
                throw NullDataException()
            }
            delegate.start()
            if (type == 0) {
                delegate.awaitStarted()
            }
            val startTarget = request.target
            if (startTarget != null) {
                // The request's placeholder takes priority; the defaults' placeholder factory is
                // consulted only when that yields null.
                val placeholder = request.placeholder.invoke(request) as LoadedImage?
                startTarget.onStart(placeholder ?: request.defaults.placeholderFactory.invoke(request) as LoadedImage?)
            }
            val size = request.sizeResolver.size()
            // The actual load runs in the request's work context with the size resolved just
            // above.
            val result = CoroutineLauncher.withContext(
                request.workContext,
                ExecuteBlock(request, this, size, eventListener, null, null)
            ) as LoadResult
            when (result) {
                is LoadSuccess -> {
                    val successTarget = request.target
                    val successRequest = result.request
                    val image = result.image
                    if (successTarget !is ViewBackedTarget) {
                        successTarget?.onSuccess(image)
                    } else {
                        ExtrasReader.get(successRequest, ImageKeys.TRANSITION) as ImageOutput
                        successTarget.onSuccess(image)
                    }
                    successRequest.listener?.onSuccess()
                }
                is ErrorResult2 -> notifyError(result, request.target, eventListener)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so it reaches the caller; every other throwable becomes an
            // error result that is also reported to the target and listener.
            if (throwable is CancellationException) {
                throw throwable
            }
            val error = ErrorResults.create(request, throwable)
            notifyError(error, request.target, eventListener)
            return error
        } finally {
            // Runs after success, error or cancellation, so the lifecycle job is always completed.
            delegate.complete()
        }
    }

    /**
     * The direct path (type 1) is taken only when the target is not view-backed, the size source
     * is not a view, and no lifecycle extra is set; anything tied to a view or lifecycle goes
     * through the blocking interruptible block instead.
     */
    suspend fun execute(request: LoadRequest): Any? {
        if (request.target !is ViewBackedTarget &&
            request.sizeResolver !is ViewSizeSource &&
            (ExtrasReader.get(request, ImageKeys.LIFECYCLE) as RequestLifecycle?) == null
        ) {
            return executeRequest(request, 1)
        }
        return MessageUtils.runBlockingInterruptible(ScopedExecuteBlock(this, request, null, 10))
    }

    /**
     * Forces the lazily created memory cache from options on first call.
     */
    fun getMemoryCache(): BitmapMemoryCache {
        return options.memoryCacheLazy.value as BitmapMemoryCache
    }

    /**
     * Target errors go to onError with the throwable, and the request's listener, when present, is
     * told through onError as well.
     */
    fun notifyError(result: ErrorResult2, target: LoadTarget?, eventListener: RequestEventListener) {
        val request = result.request
        if (target !is ViewBackedTarget) {
            target?.onError(result.throwable)
        } else {
            ExtrasReader.get(result.request, ImageKeys.TRANSITION) as ImageOutput
            target.onError(result.throwable)
        }
        val listener = request.listener
        listener?.onError()
    }

    companion object {
        @JvmField
        val INITIAL_STATE: Int = 0

        /**
         * newUpdater throws during class initialization unless a volatile Int field named "e"
         * exists, so that field's name and type must not change.
         */
        init {
            AtomicIntegerFieldUpdater.newUpdater(ImageRequester::class.java, "e")
        }
    }
}
