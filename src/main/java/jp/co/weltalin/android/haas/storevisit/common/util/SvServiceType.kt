package jp.co.weltalin.android.haas.storevisit.common.util

import jp.co.weltalin.android.haas.core.util.BaseServiceType

/**
 * A store-visit job kind.
 */
interface SvServiceType : BaseServiceType
