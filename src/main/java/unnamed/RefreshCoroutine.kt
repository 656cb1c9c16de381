/*
 * Loads earthquake data for areaCode through storeRepository and feeds the outcome to viewModel.
 * On success it passes the data to earthquakeRepository and gives dialogShown false. It replaces
 * fetchJob when the data is within UPDATE_INTERVAL, and replaces refreshJob when forceRefresh is
 * set. Otherwise it stores EarthquakeInfo.EMPTY and gives dialogShown and loading true.
 */
package unnamed

class RefreshCoroutine(
  val viewModel: EarthquakeViewModel,
  val areaCode: String,
  val forceRefresh: Boolean,
  continuation: uw1?
) : ndb(
    2,
    continuation
), q44 {
  /**
   * False on the first run; once true, invokeSuspend takes the load result from the resumption
   * value instead of calling the repository again.
   */
  var started: Boolean = false

  override fun create(
    o: Any?,
    completion: uw1,
  ): uw1 {
    return RefreshCoroutine(
      this.viewModel,
      this.areaCode,
      this.forceRefresh,
      completion
    )
  }

  override fun invoke(scope: Any?, completion: Any?): Any? {
    // Each invoke works on a fresh copy from create, so started begins false.
    return (this.create(scope as vy1, completion as uw1) as RefreshCoroutine).invokeSuspend(n9c.a)
  }

  override fun invokeSuspend(
    result: Any?,
  ): Any? {
    val loaded: Any?
    if (this.started) {
      fm5.C(result)
      loaded = (result as r4a).a
    } else {
      fm5.C(result)
      val repository = this.viewModel.storeRepository
      this.started = true
      loaded = repository.loadEarthquake(this.areaCode, this)
      val suspended = wy1.COROUTINE_SUSPENDED
      if (loaded === suspended) {
        return suspended
      }
    }

    if (r4a.a(loaded) == null) {
      val data = loaded as EarthquakeInfo
      this.viewModel.earthquakeRepository.n(data)
      this.viewModel.dialogShown.o(null, false)
      // Restart the job while the data is no older than the update interval
      if (lz2.c(q92.f(q92.h(wa6.Companion), data.updatedAt), EarthquakeViewModel.UPDATE_INTERVAL) <= 0) {
        // The old job's h(null) is called before the field is overwritten, and refreshJob below
        // follows the same order.
        this.viewModel.fetchJob.h(null)
        this.viewModel.fetchJob = eb5.m(loc.a(this.viewModel), null, null, EarthquakeTask(this.viewModel, null, 4), 3)
      }
      if (this.forceRefresh) {
        this.viewModel.refreshJob.h(null)
        this.viewModel.refreshJob = eb5.m(loc.a(this.viewModel), null, null, DataTask(this.viewModel, data, null, 23), 3)
      }
    } else {
      this.viewModel.earthquakeRepository.n(EarthquakeInfo.EMPTY)
      this.viewModel.dialogShown.o(null, true)
      this.viewModel.fetchJob.h(null)
      this.viewModel.loading.o(null, true)
    }

    return n9c.a
  }
}
