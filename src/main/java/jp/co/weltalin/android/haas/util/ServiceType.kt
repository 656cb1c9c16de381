/*
 * Names the jobs and entry points that carry state, and each constant's value is exactly its own
 * name. Implementing the three module service-type interfaces lets one constant be handed to any
 * of those modules' state objects.
 */
package jp.co.weltalin.android.haas.util

import jp.co.weltalin.android.haas.lorrara.util.LorraraServiceType
import jp.co.weltalin.android.haas.location.util.HaasServiceType
import jp.co.weltalin.android.haas.storevisit.common.util.SvServiceType

enum class ServiceType(override val value: String) : HaasServiceType, SvServiceType, LorraraServiceType {
    SavePointWorker("SavePointWorker"),
    SendPointWorker("SendPointWorker"),
    SaveSvLocationWorker("SaveSvLocationWorker"),
    SaveHaasLocationWorker("SaveHaasLocationWorker"),
    SendLocationWorker("SendLocationWorker"),
    SendLastLocationWorker("SendLastLocationWorker"),
    UserBasicInfoWorker("UserBasicInfoWorker"),
    LorraraJobIntentService("LorraraJobIntentService"),
    HaasNetworkLogging("HaasNetworkLogging"),
    PredictEdgeWorker("PredictEdgeWorker"),
    SetSchedule("SetSchedule"),
    Unknown("Unknown")
}
