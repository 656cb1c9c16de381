package jp.co.weltalin.android.weather.feature.common.extension

import androidx.fragment.app.Fragment

/** A value held for the fragment's view only: cleared when the view is destroyed. */
fun <T : Any> Fragment.autoClearedValue(): AutoClearedValue<T> = AutoClearedValue(this) {}

/** The same as [autoClearedValue]. */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = autoClearedValue()

/** Finishes the activity (the widget page's host, once it handed on to a widget's configuration). */
fun android.app.Activity.finishActivity() = finish()
