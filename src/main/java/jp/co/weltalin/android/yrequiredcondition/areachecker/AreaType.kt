package jp.co.weltalin.android.yrequiredcondition.areachecker

/**
 * GDPR に関するエリアの種別
 *
 *  @property value 値
 */
enum class AreaType(val value: Int) {
    /**
     * GDPRに該当しない国
     */
    AVAILABLE(0),
    /**
     * GDPRに該当する国
     */
    GDPR(1),
    /**
     * エリアが不明な場合
     */
    UNKNOWN(-1);

    /**
     * Empty companion lets extension members be declared on AreaType.Companion.
     */
    companion object {
    }
}
