/*
 * Holds the identifiers for a video info request and turns them into request parameters.
 * createParams fills an insertion-ordered map with appid, domain, a fixed device value and a
 * device_type code picked from DeviceType by isTablet.
 */
package jp.co.weltalin.android.yvp.videoinfo.params

import java.io.Serializable

/**
 * Requestパラメータ生成
 *
 * @param contentId コンテンツID
 * @param appId アプリID
 * @param domain ドメイン
 * @param isTablet true:タブレット, false:スマートフォン
 * @param isDebug デバッグフラグ
 */
open class YvpRequestParams(
    val contentId: String,
    val appId: String,
    val domain: String,
    val isTablet: Boolean,
    val isDebug: Boolean = false
) : Serializable {

    internal fun createParams(): Map<String, String> {
        // LinkedHashMap keeps insertion order, so iteration yields appid, domain, device,
        // device_type.
        val params: MutableMap<String, String> =
            LinkedHashMap()
        params["appid"] = this.appId
        params["domain"] = this.domain
        params["device"] = DEVICE_SMP
        // For example, isTablet true gives "2222" and false gives "2212".
        params["device_type"] =
            if (this.isTablet) DeviceType.TYPE_TABLET.rawValue else DeviceType.TYPE_SMP.rawValue
        return params
    }

    enum class DeviceType(val rawValue: String) {
        TYPE_SMP("2212"),
        TYPE_TABLET("2222")
    }

    companion object {
        private const val serialVersionUID = -6955426436011293363L
        const val DEVICE_SMP = "smp"

    }
}
