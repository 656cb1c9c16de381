package jp.co.weltalin.android.haas.location.util

import jp.co.weltalin.android.haas.core.util.BaseServiceType

/**
 * A HaaS location job kind.
 */
interface HaasServiceType : BaseServiceType
