package jp.co.weltalin.android.haas.lorrara.util

import jp.co.weltalin.android.haas.core.util.BaseServiceType

/**
 * A network-logging job kind.
 */
interface LorraraServiceType : BaseServiceType
