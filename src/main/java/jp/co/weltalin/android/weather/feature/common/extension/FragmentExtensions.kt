package jp.co.weltalin.android.weather.feature.common.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A value held for the fragment's view only: cleared when the view is destroyed. */
fun <T : Any> Fragment.autoClearedValue(): AutoClearedValue<T> = AutoClearedValue(this) {}

/** The same as [autoClearedValue]. */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = autoClearedValue()

/** Closes the activity that hosts the page. */
fun FragmentActivity.finishActivity() = finish()
