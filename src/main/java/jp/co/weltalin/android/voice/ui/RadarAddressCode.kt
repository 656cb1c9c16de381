package jp.co.weltalin.android.voice.ui

/** Whether an address code is a municipality's JIS code (five digits), which the forecast screen can open. */
fun String.isRadarAddressCode(): Boolean = length == 5 && all { it.isDigit() }
