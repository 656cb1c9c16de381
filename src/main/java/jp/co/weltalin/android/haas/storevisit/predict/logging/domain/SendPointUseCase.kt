package jp.co.weltalin.android.haas.storevisit.predict.logging.domain

import android.content.Context
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.logger.LoggerEvent
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.common.util.SvSendPointStatusType
import jp.co.weltalin.android.haas.storevisit.logging.data.repository.NetworkPointDataSource
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.SdkPreferences
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.DBExecutor
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository.HistoryRepository
import jp.co.weltalin.android.haas.storevisit.predict.logging.util.toPoint
import jp.co.weltalin.storevisit.moment.MomentExtractor

/**
 * 計測した地点を送信: the unsent points, grouped into stays, each stay's point enciphered to the log
 * collector with the options; when every one went, the points are marked sent.
 */
internal class SendPointUseCase(
    private val context: Context,
    private val state: HaasSdkSvState
) : UseCase<SendPointUseCaseParameter, Unit>() {

    private val historyRepository = HistoryRepository(context)
    private val networkDataSource = NetworkPointDataSource(LoggerEvent(context))
    private val preference = SdkPreferences(context)

    override suspend fun execute(parameter: SendPointUseCaseParameter) {
        SdkLog.debug(TAG, "execute")
        state.changeStatus(SvSendPointStatusType.EventStarted)

        // The same limit SavePointUseCase stops saving at.
        if (preference.sendDataCount >= SEND_LIMIT) {
            state.changeStatus(SvSendPointStatusType.EventLimit)
            return
        }

        val end = System.currentTimeMillis()
        val start = historyRepository.getOldestUnsentHistoryTime()
        val points = start?.let {
            (DBExecutor.execute(context) { it.historyDao.findUnsentPointData(start, end) } as? Result.Success)?.data
        }.orEmpty()
        if (start == null || points.isEmpty()) {
            state.changeStatus(SvSendPointStatusType.DataEmpty)
            return
        }

        val moments = MomentExtractor.extract(points.map { it.toPoint() })
        if (moments.isEmpty()) {
            state.changeStatus(SvSendPointStatusType.DataNoGroup)
        }
        var allSent = true
        moments.forEach { point ->
            if (networkDataSource.addData(point, parameter.option)) {
                preference.sendDataCount += 1
                state.changeStatus(SvSendPointStatusType.EventSent)
            } else {
                allSent = false
                state.changeStatus(SvSendPointStatusType.EventError)
            }
        }
        // Left unsent on a failure, so the next run sends them again.
        if (allSent) {
            DBExecutor.execute(context) { it.historyDao.updateSendTime(start, end, System.currentTimeMillis()) }
        }
        state.changeStatus(SvSendPointStatusType.EventFinished)
        SdkLog.debug(TAG, "finished")
    }

    companion object {
        private const val TAG = "SendPointUseCase"
        private const val SEND_LIMIT = 300
    }
}
