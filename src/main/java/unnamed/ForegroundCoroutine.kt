/*
 * Bundles three suspend jobs behind one function object, chosen by the kind byte that each public
 * constructor fixes. Kind 0 copies an edited radar image to a cache file and returns its Uri, kind
 * 1 decides how a background update starts and logs the outcome, and kind 2 posts a violation
 * report and returns the logged Result. Each constructor fills only the fields its job reads and
 * leaves the rest null, so the casts in each run method hold only when invoke reaches it with the
 * matching kind.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.weather.app.ReleaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ForegroundCoroutine private constructor(
    private val kind: Byte,
    private val helper: RadarAppHelper?,
    private val application: ReleaseApplication?,
    private val flag: Boolean,
    private val service: ServiceClient?,
    private val name: String?,
    private val input: String?,
    private val code: Int,
    private val detail: String?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Sets kind 2; code is the first argument here but the eighth primary parameter.
     */
    constructor(code: Int, service: ServiceClient, name: String, input: String, detail: String) :
        this(2, null, null, false, service, name, input, code, detail)

    /**
     * Sets kind 0; flag decides whether the copied image is also passed to savePostImage.
     */
    constructor(helper: RadarAppHelper, flag: Boolean) :
        this(0, helper, null, flag, null, null, null, 0, null)

    constructor(application: ReleaseApplication) :
        this(1, null, application, false, null, null, null, 0, null)

    /**
     * Any kind other than 0 or 1 goes to runViolations, and no branch uses the scope argument.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        0 -> runSaveImage()
        1 -> runStartUpdate()
        else -> runViolations()
    }

    /**
     * 編集済み画像をコピーし、そのUriを返す
     */
    private suspend fun runSaveImage(): Uri {
        val helper = helper as RadarAppHelper

        val sourceFile = helper.editedFile()
        // The name is fourteen timestamp digits plus .jpg, so two runs in the same second produce
        // the same name, and copyTo with its default overwrite=false throws when the target
        // already exists.
        val dateTimeStr = DateUtil.format(DateUtil.now(DateTime.Companion), "yyyyMMddHHmmss") + ".jpg"

        // Only creating the cache directories is moved to the helper's background context; the
        // copy below runs on the caller's context.
        val tempDir = withContext(helper.backgroundContext) {
            helper.ensureCacheDirs()
        }
        val file = File(tempDir, dateTimeStr)
        try {
            sourceFile.copyTo(file)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw e
        }
        // The Uri is returned only after the copy succeeded.
        if (!flag) {
            return Uri.fromFile(file)
        }
        try {
            // Only the file name is passed, not the full path; this call's failures do not stop
            // the Uri from being returned.
            helper.savePostImage(dateTimeStr)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // 失敗しても続行する
        }
        return Uri.fromFile(file)
    }

    /**
     * バックグラウンド更新を開始できるか判定し、結果を記録する
     */
    private suspend fun runStartUpdate() {
        val logger = BackgroundUpdate.logger
        val mode = UpdateMode.NORMAL
        val application = application as ReleaseApplication
        // Stays false unless the permission branch runs the task and it returns true.
        var started = false
        try {
            // Paired with end in the finally block, so the log is closed even when a check or the
            // task throws.
            logger.begin()
            val context: Context = application
            // Branch order matters: disabled skips, an available START trigger schedules, granted
            // permission runs the task at once, and anything else schedules.
            if (!BackgroundUpdate.enabled) {
                BackgroundUpdate.logger.skipped()
            } else if (UpdateChecker(context, BackgroundUpdate.logger).isAvailable(UpdateTrigger.START)) {
                UpdateScheduler(BackgroundUpdate.logger).schedule()
                BackgroundUpdate.logger.scheduled()
            } else if (PermissionChecker(context, BackgroundUpdate.logger).isGranted()) {
                val task = UpdateTask(BackgroundUpdate.config)
                // The task runs on the main dispatcher and its Boolean result decides whether a
                // report is written.
                started = withContext(Dispatchers.Main) { task.run() }
            } else {
                UpdateScheduler(BackgroundUpdate.logger).schedule()
                BackgroundUpdate.logger.scheduled()
            }
            if (started) {
                val logType = BackgroundUpdate.logType
                val groundType = BackgroundUpdate.groundType
                // Produces {"mode":"NORMAL","log":…,"ground":…}, filled with the enum names of the
                // current log and ground types.
                val json = JSONObject()
                json.put("mode", mode.name)
                json.put("log", logType.name)
                json.put("ground", groundType.name)
                logger.report(json.toString())
            } else {
                logger.noReport()
            }
        } finally {
            logger.end()
        }
    }

    private suspend fun runViolations(): Result<ViolationResult> {
        val service = service as ServiceClient
        val name = name as String
        val input = input as String
        val detail = detail as String

        // Exceptions from the call or from toResult become a failed Result instead of propagating.
        var result: Result<ViolationResult> = try {
            val response = service.violationApi.report(AuthHeader.create(name), ViolationRequest(input, code, detail))
            ApiResults.toResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // fromError may turn a failure into success; a null result keeps the original failure, and
        // an exception it throws replaces that failure.
        val error = result.exceptionOrNull()
        if (error != null) {
            try {
                val recovered = ApiResults.fromError(error)
                if (recovered != null) {
                    result = Result.success(recovered)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                result = Result.failure(e)
            }
        }
        // The caller receives whatever ResultLogger.log returns for this tagged result.
        return ResultLogger.log("WeugcRepository.violations", null, result)
    }
}
