package jp.co.weltalin.android.weather.ui.detail.dialog

/** There is nothing that may be shown (no appeal passes its conditions). */
class NoElementToShowException : Exception()
