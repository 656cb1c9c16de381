/*
 * An IntentService that saves the current point when asked by an intent. onCreate builds one
 * HaasSdkState and passes it to all three use cases. onHandleIntent blocks the worker thread while
 * it runs three steps in order, each launched in ioScope and joined before the next one starts:
 * the force-stop check, the location opt-in check, and then the save. Each callback records its
 * result in a local flag that is read after the join, and stops the service when it is done.
 * onDestroy cancels the shared job.
 */
package jp.co.weltalin.android.haas.service

import android.app.IntentService
import android.content.Intent
import android.os.IBinder
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasN
import jp.co.weltalin.android.haas.domain.CheckForceStopUseCase
import jp.co.weltalin.android.haas.domain.CheckLocationOptInUseCase
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.storevisit.logging.domain.SavePointUseCase
import jp.co.weltalin.android.haas.storevisit.logging.domain.SavePointUseCaseParameter
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import jp.co.weltalin.android.haas.util.getAccessToken
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * 強制停止と位置情報オプトインを確認してから、現在地点を保存するサービスです。
 */
internal class SavePointService : IntentService(TAG) {

    companion object {
        private val TAG = "SavePointService"
        /**
         * The wait in milliseconds before the checks start, so 10000 means 10 seconds. It is an
         * internal var, so code in the module can change it; the value is read each time an intent
         * is handled.
         */
        internal var DELAY_TIME = 10000L
    }

    /**
     * SupervisorJob is the parent of every coroutine started in ioScope, so one failing child does
     * not cancel the others; onDestroy cancels it.
     */
    private val job: CompletableJob =
        SupervisorJob()
    private val ioScope =
        CoroutineScope(Dispatchers.IO + job)
    /**
     * These lateinit fields are set in onCreate, which runs before onHandleIntent; reading one any
     * earlier throws.
     */
    private lateinit var state: HaasSdkState
    private lateinit var checkForceStopUseCase: CheckForceStopUseCase
    private lateinit var checkLocationOptInUseCase: CheckLocationOptInUseCase
    private lateinit var savePointUseCase: SavePointUseCase

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        SdkLog.debug(TAG, "onCreate")
        super.onCreate()
        state =
            HaasSdkState(
                ServiceType.SavePointService,
                HaasJobScheduler.stateListener
            )
        checkForceStopUseCase =
            CheckForceStopUseCase(
                applicationContext,
                state
            )
        checkLocationOptInUseCase =
            CheckLocationOptInUseCase(
                applicationContext,
                state
            )
        savePointUseCase =
            SavePointUseCase(
                applicationContext,
                state
            )
    }

    override fun onDestroy() {
        SdkLog.debug(TAG, "onDestroy")
        super.onDestroy()
        // Cancelling the job stops any use-case coroutines in ioScope that are still running.
        job.cancel()
    }

    override fun onHandleIntent(intent: Intent?) {
        // runBlocking keeps onHandleIntent from returning until every join has finished, so the
        // work ends before IntentService finishes with this intent.
        runBlocking {
            SdkLog.debug(TAG, "onHandleIntent")
            // When hasN() is false, nothing is checked or saved.
            if (!hasN()) {
                return@runBlocking
            }
            delay(DELAY_TIME)

            // A callback cannot return from onHandleIntent, so it sets this flag, which is read
            // only after join().
            var forceStopped = false
            checkForceStopUseCase(ioScope, FeatureType.SV) { isForceStopped ->
                SdkLog.debug(TAG, "isForceStopped = $isForceStopped")
                if (isForceStopped) {
                    forceStopped = true
                    stopSelf()
                }
            }.join()
            if (forceStopped) {
                return@runBlocking
            }

            // The default is false, so if the callback never sets it, the save is skipped.
            var optedIn = false
            checkLocationOptInUseCase(ioScope, Unit) { isGranted ->
                SdkLog.debug(TAG, "isGranted = $isGranted")
                optedIn = isGranted
                if (!isGranted) {
                    // オプトインしていないので停止する
                    stopSelf()
                }
            }.join()
            if (!optedIn) {
                return@runBlocking
            }

            // This step runs only after both checks have passed, and it sends the token from
            // getAccessToken.
            savePointUseCase(
                ioScope,
                SavePointUseCaseParameter(
                    getAccessToken(
                        applicationContext
                    )
                ),
                {
                    // The service stops itself once the save callback runs.
                    stopSelf()
                }
            ).join()
        }
    }
}
