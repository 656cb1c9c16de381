/*
 * Singleton property reference that reads the advisory list of an Alert.AlertGroup.
 */
package jp.co.weltalin.android.weather.ui.detail.module

import jp.co.weltalin.android.weather.core.common.weather.Alert
import kotlin.jvm.internal.PropertyReference1Impl

internal object AdvisoryAlertProperty : PropertyReference1Impl(
    Alert.AlertGroup::class.java, "advisory", "getAdvisory()Ljava/util/List;", 0
) {
    override fun get(receiver: Any?): Any? {
        // The unchecked cast throws for a null or non-AlertGroup receiver.
        return (receiver as Alert.AlertGroup).advisory
    }
}
