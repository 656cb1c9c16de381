package jp.co.weltalin.android.weather.data.appeal

import android.os.Build

/** What an appeal's minOsVersion is compared with: the device's Android API level. */
internal object AppealConstants {
    val version: Int get() = Build.VERSION.SDK_INT
}
