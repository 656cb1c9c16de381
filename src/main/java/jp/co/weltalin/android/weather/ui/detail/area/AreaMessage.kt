package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.weather.Index

/** The day forecast module's index message: the index it tells of, and its text for the morning and for the evening. */
data class AreaMessage(val indexType: Index.Type, val morningText: String, val eveningText: String)
