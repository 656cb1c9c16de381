/*
 * Turns a list of post ids into a set, dropping duplicates.
 */
package jp.co.weltalin.android.weather.domain.service

internal object PostIdsMapper: (List<String>) -> Set<String> {
    override fun invoke(list: List<String>) = list.toSet()
}
