/*
 * Runs one of three repository actions against a RadarViewModel for a user id held in tag, then
 * refreshes the view model. Kind 0 adds the id to the hidden set and stores a HiddenUserEntity.
 * Kind 1 does the same with the blocked set and a BlockedUserEntity. Any other kind asks the
 * report repository about the current filter and prunes matching posted choices. Each kind
 * suspends at most once; started tells invokeSuspend whether it is starting or resuming.
 */
package unnamed

// Suspend body shared by three user actions; `kind` picks the action.
class PurgeCacheContinuation(val cache: RadarViewModel, val tag: String, continuation: Continuation3?, val kind: Byte) : SuspendLambdaBase(2, continuation), SuspendFunction2 {
    /**
     * Set before the suspending call, so a resume goes straight to the tail of the chosen branch.
     */
    var started: Boolean = false

    /**
     * Copies cache, tag and kind into a new instance bound to completion; value is not used.
     */
    override fun create(value: Any?, completion: Continuation3): Continuation3 {
        return when (kind.toInt()) {
            0 -> PurgeCacheContinuation(this.cache, this.tag, completion, 0.toByte())
            1 -> PurgeCacheContinuation(this.cache, this.tag, completion, 1.toByte())
            else -> PurgeCacheContinuation(this.cache, this.tag, completion, 2.toByte())
        }
    }

    /**
     * Each call goes through create, so the run starts on a fresh instance with started false.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope2
        val completion = p2 as Continuation3
        val unit = Unit
        return (create(scope, completion) as PurgeCacheContinuation).invokeSuspend(unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = null
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val unit = Unit
        when (this.kind.toInt()) {
            0 -> {
                if (this.started) {
                    if (!this.started) {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    // On resume, a failure delivered in result is rethrown here.
                    AdUtils.throwOnFailure(result)
                } else {
                    AdUtils.throwOnFailure(result)
                    val repository = this.cache.userRepository
                    this.started = true
                    val filters = repository.service.userFilters
                    // The in-memory hidden set is replaced before the database write is queued.
                    filters.hiddenIds = IdSets.add(this.tag, filters.hiddenIds)
                    val hiddenDao = filters.hiddenDao
                    val entity = HiddenUserEntity(this.tag, System.currentTimeMillis())
                    // This instance is passed as the continuation; if the transaction suspends,
                    // invokeSuspend is called again later with started true.
                    var status: Any? = BundleFactory.runInTransaction(this, hiddenDao.database, false, true, TaskDispatcher5(hiddenDao, entity, 20.toByte()))
                    if (status != suspended) status = unit
                    if (status != suspended) status = unit
                    if (status != suspended) status = unit
                    // Any status other than COROUTINE_SUSPENDED counts as done and falls through
                    // to refresh.
                    if ((if(status != suspended) unit else status) == suspended) return suspended
                }
                // Runs only after the transaction finishes, either inline or after the resume.
                this.cache.refresh()
                outcome = unit
                return outcome
            }
            1 -> {
                if (this.started) {
                    if (!this.started) {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    AdUtils.throwOnFailure(result)
                } else {
                    AdUtils.throwOnFailure(result)
                    val repository = this.cache.userRepository
                    this.started = true
                    val filters = repository.service.userFilters
                    // Mirrors kind 0, but uses the blocked set, the blocked DAO and
                    // TaskDispatcher5 selector 22.
                    filters.blockedIds = IdSets.add(this.tag, filters.blockedIds)
                    val blockedDao = filters.blockedDao
                    val entity = BlockedUserEntity(this.tag, System.currentTimeMillis())
                    var status: Any? = BundleFactory.runInTransaction(this, blockedDao.database, false, true, TaskDispatcher5(blockedDao, entity, 22.toByte()))
                    if (status != suspended) status = unit
                    if (status != suspended) status = unit
                    if (status != suspended) status = unit
                    if ((if(status != suspended) unit else status) == suspended) return suspended
                }
                this.cache.refresh()
                outcome = unit
                return outcome
            }
            else -> {
                var value = result
                if (this.started) {
                    if (!this.started) {
                        ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    AdUtils.throwOnFailure(value)
                } else {
                    AdUtils.throwOnFailure(value)
                    val repository = this.cache.reportRepository
                    val filterId = (this.cache.currentFilter.value as ThemeFilter).id
                    this.started = true
                    // On suspension the Boolean answer arrives later as result and flows into
                    // value on resume.
                    value = repository.fetchValue(filterId, this.tag, this)
                    if (value == suspended) return suspended
                }
                // A null answer posts nothing and skips both the refresh and the pruning.
                val reported = value as Boolean?
                if (reported != null) {
                    val booleanValue = reported
                    this.cache.reportResult.post(reported)
                    // False is still posted to reportResult, but the refresh and pruning are
                    // skipped.
                    if (booleanValue) {
                        this.cache.refresh()
                        val choices = this.cache.postedChoices
                        var expected: Any?
                        do {
                            val current = choices.value
                            expected = current
                            val currentMap = current as Map<*, *>
                            val remaining = LinkedHashMap<Any?, Any?>()
                            for (entry in currentMap.entries) {
                                if ((entry.value as PostedChoice).reportId != this.tag) {
                                    remaining.put(entry.key, entry.value)
                                }
                            }
                        } while (!choices.compareAndSet(expected, remaining))
                    }
                }
                outcome = unit
                return outcome
            }
        }
    }
}
