/*
 * Plain enum; BOTH is its own constant, not a combination of flags.
 */
package jp.co.weltalin.android.haas.lorrara.model

enum class LorraraNetworkLoggingType {
    NONE,
    NETWORK,
    THROUGHPUT,
    BOTH
}
