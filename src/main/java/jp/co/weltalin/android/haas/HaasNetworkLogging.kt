/*
 * A singleton that stores the logging type and ground chosen at initialization and passes them to
 * the Lorrara initializer. It then drives logging through use cases launched in GlobalScope. start
 * and startOneTime first check location opt-in. Both they and updateLoginState do nothing until
 * initialize has moved the status away from NOT_INITIALIZED, so initialize must run first.
 * updateLoginState maps login changes to stopping or, for background ground, starting. The status
 * field is written from use-case callbacks and read by these guards.
 */
package jp.co.weltalin.android.haas

import android.content.Context
import jp.co.weltalin.android.silop.LorraraReceiver

import jp.co.weltalin.android.haas.lorrara.domain.InitializeLorrara
import jp.co.weltalin.android.haas.lorrara.domain.StartLorraraUseCase
import jp.co.weltalin.android.haas.lorrara.domain.StartOneTimeLorraraUseCase
import jp.co.weltalin.android.haas.lorrara.domain.StopLorraraUseCase
import jp.co.weltalin.android.haas.lorrara.model.LorraraNetworkLoggingGround
import jp.co.weltalin.android.haas.lorrara.model.LorraraNetworkLoggingType
import jp.co.weltalin.android.haas.lorrara.model.LorraraRunningStatus
import jp.co.weltalin.android.haas.domain.CheckLocationOptInUseCase
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ネットワークログ取得に関する機能を提供するクラス。
 */
object HaasNetworkLogging {

    /**
     * ネットワークログ取得の種別を表す列挙型。
     */
    enum class Type(val value: LorraraNetworkLoggingType) {
        Network(LorraraNetworkLoggingType.NETWORK),
        Throughput(LorraraNetworkLoggingType.THROUGHPUT),
        Both(LorraraNetworkLoggingType.BOTH)
    }

    /**
     * ネットワークログをフォアグラウンド/バックグラウンドのどちらで取得するかを表す列挙型。
     */
    enum class Ground(val value: LorraraNetworkLoggingGround) {
        Foreground(LorraraNetworkLoggingGround.FOREGROUND),
        Background(LorraraNetworkLoggingGround.BACKGROUND)
    }

    /**
     * Built with the scheduler's state listener and passed to every location opt-in check.
     */
    private val state = HaasSdkState(ServiceType.HaasNetworkLogging, HaasJobScheduler.stateListener)
    /**
     * Interval in minutes that StartLorraraUseCase receives on each start call; it stays 30 unless
     * setInterval accepts a new value.
     */
    private var intervalMinute: Int = 30
    /**
     * Stays NONE until initialize runs. While this or groundType is NONE, updateLoginState stops
     * logging instead of starting it.
     */
    private var loggingType: LorraraNetworkLoggingType = LorraraNetworkLoggingType.NONE
    private var groundType: LorraraNetworkLoggingGround = LorraraNetworkLoggingGround.NONE
    internal var lorraraRunningStatus: LorraraRunningStatus = LorraraRunningStatus.NOT_INITIALIZED

    /**
     * Only the Background ground makes a login trigger start automatically.
     */
    private val isAutoStart: Boolean
        get() {
            return groundType == LorraraNetworkLoggingGround.BACKGROUND
        }

    private val isNetworkLoggingSettingValid: Boolean
        get() {
            return loggingType != LorraraNetworkLoggingType.NONE
                    && groundType != LorraraNetworkLoggingGround.NONE
        }

    private val isNotInitialized: Boolean
        get() {
            return lorraraRunningStatus == LorraraRunningStatus.NOT_INITIALIZED
        }

    /**
     * デバッグ用に現在の実行状態を返す（未初期化時も文字列を返す）。
     */
    val stateForDebug: String
        get() {
            return lorraraRunningStatus.name
        }

    /**
     * ネットワークログを初期化する。
     * @param context Androidのプロジェクトにあらかじめ定義されているContext
     * @param type ネットワークログの種別
     * @param ground ネットワークログをフォアグラウンド/バックグラウンドのどちらで取得するか
     */
    fun initialize(context: Context, type: Type, ground: Ground) {
        initialize(context, type, ground, false)
    }

    /**
     * デバッグモードでネットワークログを初期化する。
     * @param context Androidのプロジェクトにあらかじめ定義されているContext
     * @param type ネットワークログの種別
     * @param ground ネットワークログをフォアグラウンド/バックグラウンドのどちらで取得するか
     */
    fun initializeForDebug(context: Context, type: Type, ground: Ground) {
        initialize(context, type, ground, true)
    }

    /**
     * ネットワークログの取得間隔をセットする。1以下の値は無視される。
     * @param intervalMinute 取得の間隔を分で指定する
     */
    fun setInterval(intervalMinute: Int) {
        // Values of 1 or less keep the previous interval, so setInterval(1) changes nothing while
        // setInterval(2) is stored.
        if (intervalMinute <= 1) { return }
        this.intervalMinute = intervalMinute
    }

    /**
     * ネットワークログの取得を開始する。
     * 位置情報のオプトインがない場合は取得を停止する。
     * @param context Androidのプロジェクトにあらかじめ定義されているContext
     * @return ネットワークログの取得を実行するコルーチン
     */
    fun start(context: Context): Job = GlobalScope.launch {
        // Before initialization the coroutine ends at once, and the returned Job completes without
        // touching Lorrara.
        if (isNotInitialized) return@launch

        // The opt-in result arrives in this callback, and the launched scope is passed on to the
        // nested use case.
        CheckLocationOptInUseCase(context, state)(this, Unit) { isOptedIn ->
            if (isOptedIn) {
                StartLorraraUseCase(intervalMinute)(this, Unit) {
                    lorraraRunningStatus = LorraraRunningStatus.STARTED
                }
            } else {
                // Without opt-in, periodic logging is actively stopped, not just left as it was.
                StopLorraraUseCase()(this, Unit) {
                    lorraraRunningStatus = LorraraRunningStatus.STOPPED
                }
            }
        }
    }

    /**
     * 一度だけネットワークログの取得を開始する。
     * @param context Androidのプロジェクトにあらかじめ定義されているContext
     * @return ネットワークログの取得を実行するコルーチン
     */
    fun startOneTime(context: Context): Job = GlobalScope.launch {
        if (isNotInitialized) return@launch

        // Unlike start, a missing opt-in here leaves both logging and the status unchanged.
        CheckLocationOptInUseCase(context, state)(this, Unit) { isOptedIn ->
            if (isOptedIn) {
                StartOneTimeLorraraUseCase()(this, Unit) {
                    lorraraRunningStatus = LorraraRunningStatus.STARTED_ONE_TIME
                }
            }
        }
    }

    /**
     * ネットワークログの取得を停止する。
     * @return 停止処理を実行するコルーチン
     */
    fun stop(): Job = GlobalScope.launch {
        // Has no initialization guard, so it runs even before initialize.
        StopLorraraUseCase()(this, Unit) {
            lorraraRunningStatus = LorraraRunningStatus.STOPPED
        }
    }

    /**
     * Checks run in order: not initialized does nothing, logged out stops, invalid settings stop,
     * and background ground starts. For example, a logged-in Network/Foreground setup makes no
     * call.
     */
    internal fun updateLoginState(context: Context, isLoggedIn: Boolean) {
        if (isNotInitialized) return

        if (!isLoggedIn) {
            stop()
            return
        }

        if (!isNetworkLoggingSettingValid) {
            stop()
            return
        }

        if (isAutoStart) {
            start(context)
        }
    }

    private fun initialize(
        context: Context,
        type: Type,
        ground: Ground,
        isDebugMode: Boolean
    ) {
        // Type and ground are stored before the initializer call, so they stay set even if the
        // early return below fires.
        loggingType = type.value
        groundType = ground.value

        val initializeLorrara = InitializeLorrara(context)
        initializeLorrara.initialize(
            LorraraReceiver::class.java.canonicalName.let {
                // The return exits initialize itself because let is inline. Initialization is
                // skipped and the status stays NOT_INITIALIZED.
                if (it == null) return
                it
            },
            type.value,
            ground.value,
            isDebugMode
        )

        // Set only after the initializer call returns, which opens the guards in start,
        // startOneTime and updateLoginState.
        lorraraRunningStatus = LorraraRunningStatus.INITIALIZED
    }
}
