/*
 * Runs one of ten resumable coroutine bodies, chosen by kind, each driving its target through one
 * or two suspending calls. create builds a fresh instance with the target cast to the type its
 * kind expects, and invoke starts that copy with n9c.a as its first result. invokeSuspend hands
 * off to a private run method that keeps its progress in label: 0 starts, 1 and 2 resume after the
 * first or second suspending call, and any other value goes to ia3.g and yields null.
 */
package unnamed

import android.view.View
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.haas.worker.UserBasicInfoWorker
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker
import jp.co.weltalin.android.weather.ui.detail.DetailActivity

/**
 * Any kind outside 0 to 8 takes the LogBatch branch in both create and invokeSuspend, so target
 * must then be a LogBatch.
 */
private class ByteSwitchCoroutine(
    private val kind: Byte,
    completion: uw1?,
    private val target: Any
) : ndb(2, completion), q44<Any?, Any?, Any?> {
    /**
     * Each run method sets this to the next resume point just before a suspending call, so a
     * resume after a suspended return enters the matching branch.
     */
    private var label: Byte = 0

    /**
     * The value argument is ignored. A target of the wrong type fails the cast here rather than
     * later in the run method.
     */
    override fun create(value: Any?, completion: uw1): uw1 = when (kind.toInt()) {
        0 -> ByteSwitchCoroutine(0, completion, target as SessionManager)
        1 -> ByteSwitchCoroutine(1, completion, target as DetailActivity)
        2 -> ByteSwitchCoroutine(2, completion, target as DoStubCallback)
        3 -> ByteSwitchCoroutine(3, completion, target as Store2)
        4 -> ByteSwitchCoroutine(4, completion, target as DeepLinkHandler)
        5 -> ByteSwitchCoroutine(5, completion, target as RadarController)
        6 -> ByteSwitchCoroutine(6, completion, target as UserBasicInfoWorker)
        7 -> ByteSwitchCoroutine(7, completion, target as WeatherSupportHolder)
        8 -> ByteSwitchCoroutine(8, completion, target as WidgetUpdateHolder)
        else -> ByteSwitchCoroutine(9, completion, target as LogBatch)
    }

    /**
     * The run happens on the new copy, so this object's own label is left as it was.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as vy1, p2 as uw1) as ByteSwitchCoroutine).invokeSuspend(n9c.a)

    override fun invokeSuspend(result: Any?): Any? = when (kind.toInt()) {
        0 -> runSessionCheck(result)
        1 -> runReviewRequest(result)
        2 -> runDetailSetup(result)
        3 -> runStoreFetch(result)
        4 -> runRoutingSetup(result)
        5 -> runRadarBinding(result)
        6 -> runUserBasicInfo(result)
        7 -> runWeatherSupport(result)
        8 -> runWidgetUpdate(result)
        else -> runLogBatch(result)
    }

    /**
     * Runs SessionStep 2 on the manager's IO dispatcher. A true result ends the run with null;
     * otherwise SessionStep 1 runs there too and its String? is returned. For example, a first
     * step returning false moves label to 2 and returns the second step's string.
     */
    private fun runSessionCheck(result: Any?): Any? {
        var callback = result
        val manager = target as SessionManager
        val dispatcher = manager.ioDispatcher
        when (label.toInt()) {
            0 -> {
                fm5.C(callback)
                label = 1
                callback = eb5.C(dispatcher, SessionStep(manager, null, 2), this)
                if (callback == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
            }
            1 -> fm5.C(callback)
            2 -> {
                fm5.C(callback)
                return callback as String?
            }
            else -> {
                ia3.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Reached both from label 0 when the first step returns at once and from label 1 after it
        // resumed.
        if (callback as Boolean) return null
        label = 2
        callback = eb5.C(dispatcher, SessionStep(manager, null, 1), this)
        if (callback == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
        return callback as String?
    }

    /**
     * Asks only soon after start: if more than 1,000 ms have passed since Reflection2.startTime,
     * it returns n9c.a at once, so at 1,500 ms nothing is asked. Otherwise it reads
     * canRequestReview through h4c.p and, when that is true, calls the activity's reviewRequester.
     */
    private fun runReviewRequest(result: Any?): Any? {
        var callback = result
        val activity = target as DetailActivity
        when (label.toInt()) {
            0 -> {
                fm5.C(callback)
                if (System.currentTimeMillis() - Reflection2.startTime > 1_000L) return n9c.a
                label = 1
                callback = h4c.p(activity.viewModel.canRequestReview, this)
                if (callback == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
            }
            1 -> fm5.C(callback)
            2 -> {
                fm5.C(callback)
                return n9c.a
            }
            else -> {
                ia3.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (callback as Boolean) {
            val requester = activity.reviewRequester
            label = 2
            // The requester's own result is dropped; whether it suspends or not, the run ends with
            // n9c.a.
            if (requester.request(activity, this) == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
        }
        return n9c.a
    }

    /**
     * ContextHolder.prepare must finish before the DoStubCallback target is invoked.
     */
    private fun runDetailSetup(result: Any?): Any? {
        when (label.toInt()) {
            0 -> {
                fm5.C(result)
                label = 1
                if (ContextHolder.prepare(this) == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
            }
            1 -> fm5.C(result)
            2 -> {
                fm5.C(result)
                return n9c.a
            }
            else -> {
                ia3.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val callback = target as DoStubCallback
        // The label moves to 2 before invoke, so a later resume only returns n9c.a. If invoke
        // suspends, this body suspends too.
        label = 2
        if (callback.invoke(this) == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
        return n9c.a
    }

    /**
     * Runs RepositoryBlock(1) and then RepositoryAction(5) on the repository's dispatcher. The
     * second starts only after the first completes. The repository is read again from
     * Store2.content on every entry.
     */
    private fun runStoreFetch(result: Any?): Any? {
        val repository = (target as Store2).content as StoreRepository
        when (label.toInt()) {
            0 -> {
                fm5.C(result)
                label = 1
                if (eb5.C(repository.dispatcher, RepositoryBlock(1, null, repository), this) == wy1.COROUTINE_SUSPENDED) {
                    return wy1.COROUTINE_SUSPENDED
                }
            }
            1 -> fm5.C(result)
            2 -> {
                fm5.C(result)
                return n9c.a
            }
            else -> {
                ia3.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        label = 2
        if (eb5.C(repository.dispatcher, RepositoryAction(5, null, repository), this) == wy1.COROUTINE_SUSPENDED) {
            return wy1.COROUTINE_SUSPENDED
        }
        return n9c.a
    }

    /**
     * Resets the launch DAO, saves the time from q92.h to the launch repository, then reports
     * through ReportPlugin. state keeps the label from entry: resuming at 1 still runs the save,
     * while resuming at 2 leaves only the report.
     */
    private fun runRoutingSetup(result: Any?): Any? {
        val handler = target as DeepLinkHandler
        val state = label.toInt()
        when (state) {
            0 -> {
                fm5.C(result)
                label = 1
                if (handler.launchRepository.dao.reset(this) == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
            }
            1, 2 -> fm5.C(result)
            else -> {
                ia3.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (state != 2) {
            val now = q92.h(wa6.Companion)
            label = 2
            if (handler.launchRepository.save(now, this) == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
        }
        ReportPlugin(handler.context).report()
        return n9c.a
    }

    /**
     * Runs RadarWaitTask under h4c.N with the 500 ms value from fb5.M, then awaits eb5.D, and only
     * then shows the progress view. A resume at 1 still runs eb5.D; a resume at 2 goes straight to
     * the visibility change.
     */
    private fun runRadarBinding(result: Any?): Any? {
        val controller = target as RadarController
        val state = label.toInt()
        when (state) {
            0 -> {
                fm5.C(result)
                val timeout = fb5.M(500, qz2.MILLISECONDS)
                label = 1
                if (h4c.N(timeout, RadarWaitTask(20, null, controller), this) == wy1.COROUTINE_SUSPENDED) {
                    return wy1.COROUTINE_SUSPENDED
                }
            }
            1, 2 -> fm5.C(result)
            else -> {
                ia3.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (state != 2) {
            label = 2
            if (eb5.D(this) == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
        }
        controller.binding.progress.visibility = View.VISIBLE
        return n9c.a
    }

    /**
     * Sends user basic info only when SendStateChecker reports it as not yet sent. Every completed
     * path, sent or skipped, returns p76.a(). The checker and the sender are built fresh from the
     * worker's appContext and settings.
     */
    private fun runUserBasicInfo(result: Any?): Any? {
        var callback = result
        val worker = target as UserBasicInfoWorker
        val settings = worker.settings
        val context = worker.appContext
        when (label.toInt()) {
            0 -> {
                fm5.C(callback)
                val checker = SendStateChecker(context, settings)
                label = 1
                callback = checker.isSent(InfoType.USER_BASIC_INFO, this)
                if (callback == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
            }
            1 -> fm5.C(callback)
            2 -> {
                fm5.C(callback)
                return p76.a()
            }
            else -> {
                ia3.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (callback as Boolean) return p76.a()
        val sender = UserBasicInfoSender(context, settings)
        label = 2
        if (sender.send(this) == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
        return p76.a()
    }

    private fun runWeatherSupport(result: Any?): Any? {
        val holder = target as WeatherSupportHolder
        val dao = holder.dao
        when (label.toInt()) {
            0 -> {
                fm5.C(result)
                // For example, at 10,000,000 ms with a retentionMillis of 3,600,000 the cutoff is
                // 6,400,000. That value goes to CutoffQuery(1, cutoff), which runs through vu9.f0
                // on dao.db.
                val cutoff = System.currentTimeMillis() - WeatherSupportHolder.retentionMillis
                label = 1
                if (vu9.f0(this, dao.db, false, true, CutoffQuery(1, cutoff)) == wy1.COROUTINE_SUSPENDED) {
                    return wy1.COROUTINE_SUSPENDED
                }
            }
            1 -> fm5.C(result)
            2 -> {
                fm5.C(result)
                return n9c.a
            }
            else -> {
                ia3.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // This runs only after the cutoff call completes. The block_post source from ejd.i with
        // RowMapper(18) is given a BlockPostCollector bound to holder, and the run waits on it.
        val posts = ejd.i(dao.db, arrayOf("block_post"), RowMapper(18))
        val collector = BlockPostCollector(holder, 1)
        label = 2
        if (posts.c(collector, this) == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
        return n9c.a
    }

    /**
     * Waits WidgetUpdateHolder.startDelay through ej1.j before calling
     * WidgetUpdateWorker.rescheduleIfDue with the holder's application.
     */
    private fun runWidgetUpdate(result: Any?): Any? {
        when (label.toInt()) {
            0 -> {
                fm5.C(result)
                label = 1
                if (ej1.j(WidgetUpdateHolder.startDelay, this) == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
            }
            1 -> fm5.C(result)
            2 -> {
                fm5.C(result)
                return n9c.a
            }
            else -> {
                ia3.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val holder = target as WidgetUpdateHolder
        label = 2
        if (WidgetUpdateWorker.rescheduleIfDue(holder.application, this) == wy1.COROUTINE_SUSPENDED) {
            return wy1.COROUTINE_SUSPENDED
        }
        return n9c.a
    }

    /**
     * Polls every 100 ms and calls rg5.e on the batch once 30 or more entries are queued or at
     * least 5,000 ms have passed since lastFlush; 12 entries at 5,200 ms still trigger it. The
     * loop has no exit of its own. A CancellationException caught around it leads on to
     * LogBatchTask(19).
     */
    private fun runLogBatch(result: Any?): Any? {
        val state = label.toInt()
        when (state) {
            0 -> fm5.C(result)
            // Label 1 defers the result check to inside the try below, so that check runs under
            // the CancellationException handler.
            1 -> {}
            2 -> {
                fm5.C(result)
                return n9c.a
            }
            else -> {
                ia3.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val error = try {
            if (state == 0) {
                val interval = fb5.M(100, qz2.MILLISECONDS)
                label = 1
                if (ej1.j(interval, this) == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
            } else {
                fm5.C(result)
            }
            while (true) {
                val batch = target as LogBatch
                val elapsed = System.currentTimeMillis() - batch.lastFlush.timeMillis
                // Flush once 30 entries are queued or 5 seconds have passed since the last flush
                if (30 <= batch.entries.size || 5000L <= elapsed) {
                    rg5.e(batch)
                }
                val interval = fb5.M(100, qz2.MILLISECONDS)
                // Every pass sets label 1 before waiting, so each resume re-enters this loop
                // through the state 1 path.
                label = 1
                if (ej1.j(interval, this) == wy1.COROUTINE_SUSPENDED) return wy1.COROUTINE_SUSPENDED
            }
        } catch (e: CancellationException) {
            e
        }
        error.message
        label = 2
        // Runs after cancellation, so LogBatchTask(19) still gets the batch on xq7.a before the
        // run returns n9c.a.
        if (eb5.C(xq7.a, LogBatchTask(19, null, target as LogBatch), this) == wy1.COROUTINE_SUSPENDED) {
            return wy1.COROUTINE_SUSPENDED
        }
        return n9c.a
    }
}
