/*
 * Runs one of two suspendable jobs chosen by kind, with started telling a first call from a
 * resumption. Kind 0 builds a SyncOperation from the target, config, store and time provider and
 * runs it. Kind 1 launches a prefetch in the caller's scope, loads catalog entries on the loader's
 * dispatcher, then stores them, cancels the prefetch and updates the loader. The mutable fields
 * hold different values per kind and, for kind 1, carry the job and loader across a suspension.
 */
package unnamed

class SettingsSyncJob : SuspendBody, Fn2 {
    @JvmField
    var started: Boolean = false
    @JvmField
    val kind: Byte
    @JvmField
    var mapper: Any? = null
    @JvmField
    var source: Any? = null
    @JvmField
    var input: Any? = null
    @JvmField
    val scope: Any?
    @JvmField
    val callback: Any?

    constructor(
        mapper: SyncTarget,
        source: SyncConfig,
        input: SyncStore,
        scope: TimeProvider,
        callback: SyncListener?,
        completion: Resumable
    ) : super(2, completion) {
        // Kind 0 keeps each argument in the field of the same name.
        this.kind = 0
        this.mapper = mapper
        this.source = source
        this.input = input
        this.scope = scope
        this.callback = callback
    }

    /**
     * Each invocation gets a fresh job; for kind 1 the passed scope goes into input so the first
     * run can launch into it.
     */
    override fun create(obj: Any?, completion: Resumable): Resumable =
        when (kind.toInt()) {
            0 -> SettingsSyncJob(
                mapper as SyncTarget,
                source as SyncConfig,
                input as SyncStore,
                scope as TimeProvider,
                callback as SyncListener?,
                completion
            )
            else -> {
                val job = SettingsSyncJob(scope as CatalogLoader, callback as CatalogRequest, completion)
                job.input = obj
                job
            }
        }
    
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutineScope = p1 as TaskScope?
        val completion = p2 as Resumable
        return (create(coroutineScope, completion) as SettingsSyncJob).invokeSuspend(UnitValue.INSTANCE)
    }
    
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val result2: Any?
                when (started) {
                    false -> {
                        ResultChecks.throwOnFailure(result)
                        val target = mapper as SyncTarget
                        val config = source as SyncConfig
                        val syncSource = config.settings.value
                        val addAction = 0
                        val store = input as SyncStore
                        val timeProvider = scope as TimeProvider
                        val listener = callback as SyncListener?
                        val hasListener = listener != null
                        val operation = SyncOperation(target, syncSource, addAction, target, store, timeProvider, hasListener)
                        // started is set before running, so a resumption after suspension takes
                        // the other branch and returns the delivered result.
                        started = true
                        result2 = operation.run(this)
                    }
                    true -> {
                        ResultChecks.throwOnFailure(result)
                        result2 = result
                    }
                }
                return result2
            }
            else -> {
                val request = callback as CatalogRequest
                val loader = scope as CatalogLoader
                val coroutineScope = input as TaskScope?
                val target: CatalogLoader
                val job: JobHandle
                val loaded: Any?
                if (started) {
                    target = source as CatalogLoader
                    job = mapper as LaunchedJob
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The prefetch runs alongside the load and is cancelled once the load has
                    // produced entries.
                    job = Coroutines.launch(coroutineScope, null, null, PrefetchBlock(loader, request, null, 29), 3)
                    val ids = request.ids
                    // input is cleared so the job stops holding the scope while suspended.
                    this.input = null
                    this.mapper = job
                    this.source = loader
                    started = true
                    loaded = Coroutines.runWith(loader.dispatcher, LoadBlock(ids, loader, null, 17), this)
                    if (loaded == SuspendState.COROUTINE_SUSPENDED) {
                        return loaded
                    }
                    target = loader
                }
                // The loaded map replaces the loader's entries before update is called with the
                // request.
                target.entries = loaded as MutableMap<Any?, Any?>
                job.cancel(null)
                loader.update(request)
                return UnitValue.INSTANCE
            }
        }
    }

    /**
     * Kind 1 keeps the loader in scope and the request in callback; mapper, source and input stay
     * null until create or the first run fills them.
     */
    constructor(loader: CatalogLoader, request: CatalogRequest, completion: Resumable) : super(2, completion) {
        this.kind = 1
        this.scope = loader
        this.callback = request
    }
}
