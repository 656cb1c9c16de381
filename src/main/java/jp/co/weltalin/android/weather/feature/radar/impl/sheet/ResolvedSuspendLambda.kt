package jp.co.weltalin.android.weather.feature.radar.impl.sheet

/** A sheet's collector: a suspending function of each value of the flow it collects. */
abstract class ResolvedSuspendLambda<in T, out R> : suspend (T) -> R
