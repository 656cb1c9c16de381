/*
 * Carries an error code with an optional message, and toString prints both.
 */
package jp.co.weltalin.android.ads.data

class YJAdSdkErrorInfo (
        val code: Int,
        val message: String?
) {
    /**
     * The no-argument form yields code -1 and a null message.
     */
    constructor() : this(-1, null)

    override fun toString(): String {
        return ("YJAdSdkErrorInfo{" +
                "Code=" + code +
                ", Message='" + message + '\'' +
                '}')
    }
}
