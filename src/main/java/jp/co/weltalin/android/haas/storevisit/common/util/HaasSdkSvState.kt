/*
 * Default methods that forward each SV processing status to an optional listener, with one
 * overload per status enum. Each status is tagged with this state's id, its service and the
 * current time. Nothing happens while listener is null. The send-point overload also maintains
 * svSendSuccessAny: once any EventSent arrives the flag stays true, and an EventFinished with no
 * earlier success first emits DataNoGroup. sendPoint forwards a saved time alongside the
 * notification time. Implementers supply the listener and the flag's storage, and stateId and
 * service come from BaseHaasSdkState.
 */
package jp.co.weltalin.android.haas.storevisit.common.util

import java.util.Date
import jp.co.weltalin.android.haas.core.util.BaseHaasSdkState
import jp.co.weltalin.android.haas.core.util.BaseServiceType

/**
 * SV 状態通知用インターフェース
 */
internal interface HaasSdkSvState : BaseHaasSdkState {

    /**
     * 状態通知リスナー
     */
    val listener: HaasSdkSvStateListener?

    /**
     * SV: 送信成功フラグ
     */
    var svSendSuccessAny: Boolean

    /**
     * SaveLocation 位置情報保存状態 送信
     */
    fun changeStatus(type: SaveLocationStatusType) {
        // Each call stamps a fresh Date, so the reported time is when the status was forwarded,
        // not when the work happened.
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * SV: SaveLocation 位置情報保存状態 送信
     */
    fun changeStatus(type: SvSaveLocationStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * SV: SavePoint 位置情報保存状態 送信
     */
    fun changeStatus(type: SvSavePointStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * SV: SendPoint 位置情報送信状態 送信
     */
    fun changeStatus(type: SvSendPointStatusType) {
        // 送信成功イベントであれば、フラグ更新
        if (type == SvSendPointStatusType.EventSent) svSendSuccessAny = true
        // 一度も送信成功していない場合は送信データ無しのイベントも通知
        if (type == SvSendPointStatusType.EventFinished && !svSendSuccessAny) {
            // Order matters here. For a run with no successful send, the listener sees DataNoGroup
            // before EventFinished; for example, Started, FailedSend, Finished yields DataNoGroup
            // and then Finished. Nothing here resets the flag, so after one success, later runs
            // without a send emit no DataNoGroup.
            listener?.onChanged(
                stateId,
                service,
                SvSendPointStatusType.DataNoGroup,
                Date()
            )
        }
        // イベントログ出力用
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * SV: SendPoint 位置情報送信状態 送信 ログのみ
     */
    fun changeStatus(type: SvSurroundingStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * SV: SavePoint 位置情報から滞留地点を判定 送信
     */
    fun changeStatus(type: SvAreaStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * SV: SavePoint 位置情報からポリゴン判定情報を取得 送信
     */
    fun changeStatus(type: SvPolygonStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * SV: ClearLocation 保存されているポイントの位置情報を削除 送信
     */
    fun changeStatus(type: ClearLocationStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * SV: 店舗Geofence登録処理開始 送信
     */
    fun changeStatus(type: SvStartStoreGeofenceStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * SV: 店舗Geofence登録処理終了 送信
     */
    fun changeStatus(type: SvStopStoreGeofenceStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * SV: 送信された位置情報からの滞在時間情報を送信 送信
     */
    fun sendPoint(savedTime: Date) {
        // savedTime is the caller's stored time and the second Date is the moment of notification,
        // so the listener receives both.
        listener?.onSentPoint(stateId, service, savedTime, Date())
    }

    /**
     * ステータス-通知リスナー
     */
    interface HaasSdkSvStateListener {
        /**
         * These listener overloads mirror the changeStatus overloads, and Kotlin chooses one by
         * the status enum's static type. Adding a status enum therefore needs a matching method
         * here and in every implementer.
         */
        fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: SaveLocationStatusType,
            date: Date,
        )

        fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: SvSaveLocationStatusType,
            date: Date,
        )

        fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: SvSavePointStatusType,
            date: Date,
        )

        fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: SvSendPointStatusType,
            date: Date,
        )

        fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: SvSurroundingStatusType,
            date: Date,
        )

        fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: SvAreaStatusType,
            date: Date,
        )

        fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: SvPolygonStatusType,
            date: Date,
        )

        fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: ClearLocationStatusType,
            date: Date,
        )

        fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: SvStartStoreGeofenceStatusType,
            date: Date,
        )

        fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: SvStopStoreGeofenceStatusType,
            date: Date,
        )

        /**
         * Receives the saved time and the notification time from sendPoint.
         */
        fun onSentPoint(
            stateId: Int,
            service: BaseServiceType,
            savedTime: Date,
            date: Date,
        )
    }
}
