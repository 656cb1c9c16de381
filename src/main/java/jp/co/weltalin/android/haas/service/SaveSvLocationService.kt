/*
 * An IntentService whose handler, on its worker thread, waits DELAY_TIME and then runs up to four
 * coroutine use cases in a fixed order on ioScope, joining each before going on. First it checks
 * the force-stop state for SV_LOCATION, then the location opt-in, and it ends early after calling
 * stopSelf if either check fails. Otherwise it saves locations in a repeated run, and it calls
 * polygon prediction for each emitted value unless SV_POLYGON is force-stopped. All use cases
 * share one HaasSdkState built in onCreate.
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
import jp.co.weltalin.android.haas.storevisit.polygon.domain.PredictPolygonUseCase
import jp.co.weltalin.android.haas.storevisit.polygon.domain.SaveLocationUseCase
import jp.co.weltalin.android.haas.storevisit.polygon.domain.SaveLocationUseCaseParameter
import jp.co.weltalin.android.haas.storevisit.polygon.util.HaasSdkSvPolygonState
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import jp.co.weltalin.android.haas.util.getAccessToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking

class SaveSvLocationService : IntentService(TAG) {

    /**
     * A SupervisorJob keeps one failed child from cancelling its siblings, and cancelling it in
     * onDestroy ends any work still running in ioScope.
     */
    private val job = SupervisorJob()
    internal val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    private lateinit var state: HaasSdkState
    private lateinit var polygonState: HaasSdkSvPolygonState
    private lateinit var checkForceStopUseCase: CheckForceStopUseCase
    private lateinit var checkLocationOptInUseCase: CheckLocationOptInUseCase
    internal lateinit var saveLocationUseCase: SaveLocationUseCase
    internal lateinit var predictUseCase: PredictPolygonUseCase

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The state objects must exist before the use cases that take them, so the order here matters,
     * and only predictUseCase also gets polygonState.
     */
    override fun onCreate() {
        super.onCreate()
        state = HaasSdkState(ServiceType.SaveSvLocationService, HaasJobScheduler.stateListener)
        polygonState = HaasSdkSvPolygonState(HaasJobScheduler.polygonLogListener)

        checkForceStopUseCase = CheckForceStopUseCase(applicationContext, state)
        checkLocationOptInUseCase = CheckLocationOptInUseCase(applicationContext, state)
        predictUseCase = PredictPolygonUseCase(applicationContext, state, polygonState)
        saveLocationUseCase = SaveLocationUseCase(applicationContext, state)
    }

    override fun onDestroy() {
        SdkLog.debug(TAG, "onDestroy")
        super.onDestroy()
        job.cancel()
    }

    /**
     * runBlocking holds the worker thread until every joined job ends, so the service does not
     * finish while saving or prediction still runs.
     */
    override fun onHandleIntent(intent: Intent?) = runBlocking {
        SdkLog.debug(TAG, "onHandleIntent")
        // The handler does nothing when hasN() returns false.
        if (!hasN()) return@runBlocking

        // 一定時間スリープさせてからSDKの処理を動かす
        delay(DELAY_TIME)

        // The callbacks set this flag, and it is read only after join, once the callback's job has
        // completed.
        var shouldStop = false
        checkForceStopUseCase.invoke(ioScope, FeatureType.SV_LOCATION) { isForceStopped ->
            SdkLog.debug(TAG, "isForceStopped = $isForceStopped")
            if (isForceStopped) {
                // stopSelf() does not return from onHandleIntent, so the flag below ends this
                // call.
                stopSelf()
                shouldStop = true
            }
        }.join()
        if (shouldStop) return@runBlocking


        checkLocationOptInUseCase.invoke(ioScope, Unit) { isGranted ->
            SdkLog.debug(TAG, "isGranted = $isGranted")
            if (!isGranted) {
                stopSelf()
                shouldStop = true
            }
        }.join()
        if (shouldStop) return@runBlocking

        val accessToken = getAccessToken(applicationContext)
        // The Repeat parameter asks for EXECUTION_COUNT runs, which is 9.
        val param = SaveLocationUseCaseParameter.Repeat(accessToken, EXECUTION_COUNT)

        // The inner join sits inside the outer callback, so the outer join also waits for saving
        // to complete.
        checkForceStopUseCase.invoke(ioScope, FeatureType.SV_POLYGON) { isForceStopped ->
            saveLocationUseCase.invoke(ioScope, param) {
                if (isForceStopped) {
                    // Collecting with no action still drains the flow, so saving runs and only
                    // prediction is skipped.
                    it.collect()
                } else {
                    it.collect { predictUseCase.execute(Unit) }
                }
            }.join()
        }.join()
    }

    companion object {
        internal const val TAG = "SaveSvLocationService"
        private const val EXECUTION_COUNT = 9

        /** onHandleIntentの処理を開始するまでの待機時間(ミリ秒) */
        internal var DELAY_TIME: Long = 10 * 1000
    }
}
