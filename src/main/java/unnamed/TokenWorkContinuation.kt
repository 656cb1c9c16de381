/*
 * Three suspend lambdas share one class, chosen by variant, and each is a state machine whose
 * label records where to resume and whose saved fields hold the locals across suspension. Variant
 * 0 runs a list of DataMigration objects over a value. Variant 1 turns a network response into a
 * SourceResult after updating a cache snapshot. Variant 2 gets the Firebase Messaging token, syncs
 * it with a TokenRegistrar and subscribes to a topic. create copies the lambda with its captured
 * arguments, and invoke runs that copy's invokeSuspend.
 */
package unnamed

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.io.Serializable

class TokenWorkContinuation : SuspendLambdaBase, Function2Lambda {
    /**
     * Resume point of the state machine: 0 is the first entry, and each later value names the
     * suspending call being waited on; a value the variant does not expect ends in illegalState.
     */
    var label: Byte = 0
    /**
     * Across suspension this holds variant 0's value being migrated, variant 1's response, and
     * variant 2's wrapped subscribe Outcome for labels 5 and 6.
     */
    var savedValue: Any? = null
    /**
     * Holds the iterator (variant 0), the snapshot reference (variant 1) or the token (variant 2)
     * while suspended.
     */
    var savedState: Any? = null
    val variant: Byte
    val firstArg: Any?
    val secondArg: Any?
    var savedElement: Any? = null
    /**
     * Variant 1 captures the fetcher here. Variant 0 receives the value to migrate here from
     * create and later keeps the cleanup list in it. Variant 2 keeps the registrar here for label
     * 5.
     */
    var savedTarget: Any? = null

    /**
     * Variant 1's constructor puts the fetcher and the snapshot reference in saved fields, and
     * makes the response reference and the request the fixed arguments.
     */
    constructor(
        snapshotRef: ObjectRef?,
        fetcher: NetworkFetcher?,
        responseRef: ObjectRef?,
        request: NetworkRequest?,
        completion: Continuation?
    ) : super(2, completion) {
        variant = 1
        savedElement = snapshotRef
        savedTarget = fetcher
        firstArg = responseRef
        secondArg = request
    }

    /**
     * Used for variants 0 and 2, where firstArg and secondArg are either the migration list and
     * the cleanup list, or the TokenRegistrar and the topic id.
     */
    constructor(
        firstArg: Any?,
        secondArg: Serializable?,
        completion: Continuation?,
        variant: Byte
    ) : super(2, completion) {
        this.variant = variant
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    override fun create(value: Any?, completion: Continuation?): Continuation {
        val variant = this.variant
        val secondArg = this.secondArg
        val firstArg = this.firstArg
        // Variant 2 ignores the invoke argument; its copy carries only the registrar and the topic
        // id.
        when (variant.toInt()) {
            0 -> {
                val continuation = TokenWorkContinuation(
                    firstArg as List<*>?,
                    secondArg as ArrayList<*>?,
                    completion,
                    0
                )
                // The value to migrate enters as savedTarget, and invokeSuspend reads it from
                // there as the starting outcome on its first entry.
                continuation.savedTarget = value
                return continuation
            }
            1 -> {
                val continuation = TokenWorkContinuation(
                    savedElement as ObjectRef?,
                    savedTarget as NetworkFetcher?,
                    firstArg as ObjectRef?,
                    secondArg as NetworkRequest?,
                    completion
                )
                // The NetworkResponse handed to invoke becomes savedValue, which invokeSuspend
                // reads as the response.
                continuation.savedValue = value
                return continuation
            }
            else -> return TokenWorkContinuation(
                firstArg as TokenRegistrar?,
                secondArg as String?,
                completion,
                2
            )
        }
    }

    override fun invoke(value: Any?, continuation: Any?): Any? {
        return when (variant.toInt()) {
            0 -> (create(
                value,
                continuation as Continuation?
            ) as TokenWorkContinuation).invokeSuspend(Unit)
            1 -> (create(
                value as NetworkResponse?,
                continuation as Continuation?
            ) as TokenWorkContinuation).invokeSuspend(Unit)
            else -> (create(
                value as CoroutineScope2?,
                continuation as Continuation?
            ) as TokenWorkContinuation).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = null
        when (variant.toInt()) {
            0 -> {
                // Applies each migration that asks for it and records its cleanup
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // Label 0 is the first entry, label 1 means shouldMigrate was pending, and label 2
                // means migrate was pending.
                val label = this.label
                lateinit var cleanups: MutableList<Any?>
                lateinit var iterator: Iterator<*>
                lateinit var migration: DataMigration
                var shouldMigrate: Any? = null
                resume@ do {
                    if (label.toInt() != 0) {
                        // Resuming after shouldMigrate restores the locals and jumps straight to
                        // acting on the boolean it returned.
                        if (label.toInt() == 1) {
                            outcome = savedValue
                            migration = savedElement as DataMigration
                            iterator = savedState as Iterator<*>
                            cleanups = savedTarget as MutableList<Any?>
                            resultHandler(result)
                            shouldMigrate = result
                            break@resume
                        }
                        if (label.toInt() != 2) {
                            illegalState("call to 'resume' before 'invoke' with coroutine")
                            return outcome
                        }
                        // Resuming after migrate, its result becomes the current value and the
                        // loop moves on to the next migration.
                        iterator = savedState as Iterator<*>
                        cleanups = savedTarget as MutableList<Any?>
                        resultHandler(result)
                        outcome = result
                    } else {
                        resultHandler(result)
                        // The value passed to invoke is the starting outcome; each migrate result
                        // replaces it.
                        outcome = savedTarget
                        val migrations: Iterable<*> = firstArg as List<*>
                        cleanups = secondArg as ArrayList<Any?>
                        iterator = migrations.iterator()
                    }
                    // With an empty list the original value is returned unchanged.
                    if (!iterator.hasNext()) {
                        return outcome
                    }
                    migration = iterator.next() as DataMigration
                    // All locals are saved before the call, because a suspension returns from this
                    // method and they would otherwise be lost.
                    savedTarget = cleanups
                    savedState = iterator
                    savedElement = migration
                    savedValue = outcome
                    this.label = 1
                    shouldMigrate = migration.shouldMigrate(this, outcome)
                    if (shouldMigrate === suspended) {
                        return suspended
                    }
                } while (false)
                do {
                    // For example, with migration A answering false and B answering true, A is
                    // skipped, one CleanupAction for B is added, and B.migrate(value) becomes the
                    // result.
                    if (shouldMigrate as Boolean) {
                        // The cleanup is recorded before migrate runs, so it is already in the
                        // shared list if migrate throws.
                        cleanups.add(CleanupAction(0, null, migration))
                        savedTarget = cleanups
                        savedState = iterator
                        // The migration is not kept for label 2; on resumption only the iterator
                        // and the cleanup list are needed.
                        savedElement = null
                        savedValue = null
                        this.label = 2
                        outcome = migration.migrate(outcome, this)
                        if (outcome === suspended) {
                            break
                        }
                    }
                    if (!iterator.hasNext()) {
                        return outcome
                    }
                    migration = iterator.next() as DataMigration
                    savedTarget = cleanups
                    savedState = iterator
                    savedElement = migration
                    savedValue = outcome
                    this.label = 1
                    shouldMigrate = migration.shouldMigrate(this, outcome)
                } while (shouldMigrate !== suspended)
                // This point is reached only when migrate or shouldMigrate suspended; the caller
                // gets COROUTINE_SUSPENDED, and the loop continues when the coroutine resumes.
                outcome = suspended
                return outcome
            }
            1 -> {
                // Network fetch: update the cache, then serve from the snapshot or the body
                val source = DataSource.NETWORK
                // Both references come in through the constructor, and this body writes their
                // element fields.
                val responseRef = firstArg as ObjectRef
                val snapshotRef = savedElement as ObjectRef
                val fetcher = savedTarget as NetworkFetcher
                val response = savedValue as NetworkResponse
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // Label 0 starts with the cache write, label 1 resumes after it, and label 2
                // resumes after reading the body.
                val label = this.label
                var body: Any? = null
                read@ do {
                    var written: Any?
                    val target: ObjectRef
                    if (label.toInt() != 0) {
                        if (label.toInt() != 1) {
                            if (label.toInt() == 2) {
                                resultHandler(result)
                                body = result
                                break@read
                            }
                            illegalState("call to 'resume' before 'invoke' with coroutine")
                            return outcome
                        }
                        target = savedState as ObjectRef
                        resultHandler(result)
                        written = result
                    } else {
                        resultHandler(result)
                        val cacheFetcher = savedTarget as NetworkFetcher
                        val snapshot = snapshotRef.element as CacheSnapshot?
                        val cachedResponse = responseRef.element as NetworkResponse?
                        val request = secondArg as NetworkRequest?
                        savedValue = response
                        savedState = snapshotRef
                        this.label = 1
                        // writeCache gets the current snapshot, the cached response, the request
                        // and the new response, and its result replaces the snapshot reference's
                        // element.
                        written = cacheFetcher.writeCache(snapshot, cachedResponse, request, response, this)
                        if (written === suspended) {
                            return suspended
                        }
                        target = snapshotRef
                    }
                    target.element = written
                    val code = response.code
                    // Any code outside 200–299 other than 304 throws HttpException after the cache
                    // write; for example, 404 throws, while 304 and 204 go on.
                    if ((200 > code || code >= 300) && code != 304) {
                        throw HttpException(response)
                    }
                    val snapshot = snapshotRef.element
                    // When the cache write left a snapshot, the result is served from it: the
                    // cached response is read back for its Content-Type header, and the image
                    // source comes from the snapshot.
                    if (snapshot != null) {
                        responseRef.element = fetcher.readResponse(snapshot as CacheSnapshot)
                        val imageSource = fetcher.toImageSource(snapshotRef.element as CacheSnapshot)
                        val url = fetcher.url
                        var contentType: String? = null
                        val cachedResponse = responseRef.element as NetworkResponse?
                        if (cachedResponse != null) {
                            val headers = cachedResponse.headers
                            if (headers != null) {
                                contentType = headers.get("Content-Type")
                            }
                        }
                        // The MIME type comes from the fetcher's url and the cached Content-Type,
                        // which is null when the cached response or its headers are missing.
                        val mimeType = NetworkFetcher.getMimeType(url, contentType)
                        return SourceResult(imageSource, mimeType, source)
                    }
                    // Without a snapshot, the body has to be read from the response itself.
                    val responseBody = response.body
                    if (responseBody == null) {
                        illegalState("body == null")
                        return outcome
                    }
                    savedValue = response
                    savedState = null
                    // Label 2 is set before readBuffer, so a suspension resumes at the buffer
                    // handling below.
                    this.label = 2
                    body = ResponseBodies.readBuffer(responseBody, this)
                    if (body === suspended) {
                        return suspended
                    }
                } while (false)
                val buffer = body as Buffer
                // An empty body gives the null outcome instead of a SourceResult.
                if (buffer.size > 0L) {
                    val imageSource = ImageSources.create(buffer, fetcher.fileSystem())
                    val mimeType = NetworkFetcher.getMimeType(fetcher.url, response.headers.get("Content-Type"))
                    outcome = SourceResult(imageSource, mimeType, source)
                }
                return outcome
            }
            else -> {
                // Fetches the push token, syncs it and subscribes to the topic when needed
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // The nested labelled blocks let each resumption break straight to the code after
                // the call it was waiting on.
                lateinit var wrapped: Outcome
                lateinit var registrar: TokenRegistrar
                subscribed@ do {
                    var subscribeResult: Any? = null
                    registered@ do {
                        lateinit var token: String
                        lateinit var stored: StoredTokenState
                        updated@ do {
                            var storedResult: Any? = null
                            loaded@ do {
                                var tokenResult: Any? = null
                                when (label.toInt()) {
                                    0 -> {
                                        resultHandler(result)
                                        this.label = 1
                                        // The token task is bridged into a cancellable
                                        // continuation that the completion listener resumes, and
                                        // getResult's value is checked against
                                        // COROUTINE_SUSPENDED.
                                        val cancellable = CancellableContinuation(1, CoroutineIntrinsics.intercepted(this))
                                        cancellable.initCancellability()
                                        val instance = synchronized(FirebaseMessaging::class.java) {
                                            FirebaseMessaging.getInstance(FirebaseAppProvider.defaultApp())
                                        }
                                        // When the check on instance.d holds, the task has already
                                        // failed with IllegalStateException; otherwise a
                                        // TaskCompletionSource is completed by a RunnableTask run
                                        // through instance.g.
                                        val tokenTask = if (instance.d.p()) {
                                            Tasks.forException(IllegalStateException("API disabled. Please use {@link #register()} instead or enable this API by removing {@code <meta-data android:name=\"firebase_messaging_installation_id_enabled\" android:value=\"true\" />} from your app's manifest."))
                                        } else {
                                            val completionSource = TaskCompletionSource()
                                            instance.g.execute(RunnableTask(instance, completionSource, 11))
                                            completionSource.task
                                        }
                                        tokenTask.addOnCompleteListener(ContinuationResumeListener(cancellable, 1))
                                        tokenResult = cancellable.getResult()
                                        if (tokenResult === suspended) {
                                            return suspended
                                        }
                                    }
                                    1 -> {
                                        resultHandler(result)
                                        tokenResult = result
                                    }
                                    2 -> {
                                        token = savedState as String
                                        resultHandler(result)
                                        storedResult = result
                                        break@loaded
                                    }
                                    3 -> {
                                        stored = savedElement as StoredTokenState
                                        token = savedState as String
                                        resultHandler(result)
                                        (result as Outcome).value
                                        // After resuming from updateToken, the body goes on to the
                                        // topic check whatever the update's Outcome held.
                                        break@updated
                                    }
                                    4 -> {
                                        resultHandler(result)
                                        subscribeResult = (result as Outcome).value
                                        break@registered
                                    }
                                    5 -> {
                                        registrar = savedTarget as TokenRegistrar
                                        wrapped = savedValue as Outcome
                                        resultHandler(result)
                                        break@subscribed
                                    }
                                    6 -> {
                                        // Label 6 resumes after setForceUpdate and returns the
                                        // Outcome kept in savedValue.
                                        outcome = savedValue as Outcome
                                        resultHandler(result)
                                        return outcome
                                    }
                                    else -> {
                                        illegalState("call to 'resume' before 'invoke' with coroutine")
                                        return outcome
                                    }
                                }
                                token = tokenResult as String
                                // An empty token ends the work with a failed Outcome before any
                                // stored state is read or written.
                                if (token.length == 0) {
                                    return Outcome(OutcomeFailure(IllegalStateException("token is empty")))
                                }
                                val settings = (firstArg as TokenRegistrar).settings
                                val dataFlow = FlowOps.wrap(settings.dataStore.data)
                                // The stored token state is the first value of the settings data
                                // store as mapped by MappedFlow.
                                val mapped = MappedFlow(dataFlow, settings, 14)
                                savedState = token
                                this.label = 2
                                storedResult = FlowOps.first(mapped, this)
                                if (storedResult === suspended) {
                                    return suspended
                                }
                            } while (false)
                            stored = storedResult as StoredTokenState
                            val tokenRegistrar = firstArg as TokenRegistrar
                            val storedToken = stored.token
                            savedState = token
                            savedElement = stored
                            this.label = 3
                            // updateToken receives both the new token and the one stored before.
                            if (tokenRegistrar.updateToken(token, storedToken, this) === suspended) {
                                return suspended
                            }
                        } while (false)
                        // Subscribing is skipped, with a successful Outcome, only when no force
                        // update is pending and the requested topic id equals the stored one; for
                        // example, topic X stored as X with forceUpdate false returns at once,
                        // while forceUpdate true subscribes again.
                        if (!stored.forceUpdate && KotlinUtil.areEqual(secondArg as String?, stored.topicId)) {
                            return Outcome(Unit)
                        }
                        val tokenRegistrar = firstArg as TokenRegistrar
                        val topicId = secondArg as String?
                        savedState = null
                        savedElement = null
                        this.label = 4
                        subscribeResult = tokenRegistrar.subscribe(token, topicId, this)
                        if (subscribeResult === suspended) {
                            return suspended
                        }
                    } while (false)
                    // The subscribe result is wrapped as an Outcome; a failed subscribe is
                    // returned as it is, so the saved topic id and the force-update flag stay as
                    // they were.
                    wrapped = Outcome(subscribeResult)
                    registrar = firstArg as TokenRegistrar
                    val topicId = secondArg as String?
                    if (Outcome.exceptionOrNull(subscribeResult) != null) {
                        return wrapped
                    }
                    subscribeResult as Unit
                    val settings = registrar.settings
                    savedState = null
                    savedElement = null
                    // The successful Outcome is saved so it can be returned after the two settings
                    // writes, even across suspension.
                    savedValue = wrapped
                    savedTarget = registrar
                    this.label = 5
                    // The topic id is stored only after a successful subscribe, so the next run's
                    // comparison sees it.
                    if (settings.saveTopicId(topicId, this) === suspended) {
                        return suspended
                    }
                } while (false)
                val settings = registrar.settings
                savedState = null
                savedElement = null
                savedValue = wrapped
                savedTarget = null
                this.label = 6
                // Clearing the force-update flag last means a run that fails earlier leaves it
                // set, and the next run subscribes again.
                if (settings.setForceUpdate(false, this) === suspended) {
                    return suspended
                }
                outcome = wrapped
                return outcome
            }
        }
    }
}
