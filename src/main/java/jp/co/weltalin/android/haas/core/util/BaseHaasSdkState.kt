package jp.co.weltalin.android.haas.core.util

/**
 * What every state notifier carries: its id and the job it reports on.
 */
interface BaseHaasSdkState {
    val stateId: Int
    val service: BaseServiceType
}
