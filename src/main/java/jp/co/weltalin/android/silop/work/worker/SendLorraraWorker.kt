package jp.co.weltalin.android.silop.work.worker

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import unnamed.LorraraSender
import unnamed.ForceStopChecker
import unnamed.ForceStopType
import unnamed.SendLorraraConditionChecker
import unnamed.SendLorraraSkipHandler
import unnamed.SendLorraraUseCaseParameter
import unnamed.SilopLogger

/**
 * agoopログを送信する WorkManager実装
 *
 * @param appContext ApplicationContext
 * @param workerParams workerの起動に必要なパラメータ
 */
class SendLorraraWorker(appContext: Context, workerParams: WorkerParameters) :
  CoroutineWorker(appContext, workerParams) {

  override suspend fun doWork(): Result {
    val logger = SilopLogger()
    // first: result of the send, second: whether the work counts as successful
    val result = if (ForceStopChecker(applicationContext, SilopLogger()).isStopped(ForceStopType.SEND)) {
      // A forced stop counts as success, so WorkManager does not reschedule the work.
      Pair(false, true)
    } else if (!SendLorraraConditionChecker(applicationContext, SilopLogger()).check()) {
      SendLorraraSkipHandler(SilopLogger()).handle()
      // Unmet send conditions also count as success once the skip handler has run.
      Pair(false, true)
    } else {
      val gotIntent = try {
        // Any exception while parsing the "lorrara_log" intent URI makes the work fail.
        Intent.parseUri(inputData.getString("lorrara_log"), Intent.URI_INTENT_SCHEME)
      } catch (e: Exception) {
        logger.log(String.format("%s[%s]", e, "SendLorraraWorker"))
        null
      }
      when (gotIntent) {
        null -> Pair(false, false)
        else -> Pair(
          LorraraSender(applicationContext, SilopLogger())
            .send(SendLorraraUseCaseParameter(gotIntent)),
          true)
      }
    }
    // Only a failed parse fails; the value send() returns does not change the outcome.
    return if (result.second) Result.success() else Result.failure()
  }
}
