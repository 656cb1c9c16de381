package unnamed

suspend fun counterSyncCoroutine(counter: SearchQueryHolder, owner: CounterSource, target: Cell) {
    try {
        // counter.value is assigned before fetchCount, so a failing fetch falls back on this new
        // query.
        counter.value = (owner.queryUseCase.value as QueryUseCase).execute(MultiStateSuspendLambda(3, null, 3))
        val w = owner.countProvider()
        target.value = (w.fetchCount() as Number).toInt()
    } catch (e: FetchException) {
        // fall back to the count for the query fetched so far
        target.value = (owner.countFor(counter.value, true) as Number).toInt()
    }
}
