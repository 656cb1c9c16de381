/*
 * Maps an indexed agreement entry to its position in the list, returned as a Comparable so it can
 * serve as an ordering key.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.infra

import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ConfigResponse

import kotlin.collections.IndexedValue

internal object IndexSelector : (IndexedValue<ConfigResponse.Agreements>) -> Comparable<*> {
    override fun invoke(it: IndexedValue<ConfigResponse.Agreements>): Comparable<*> {
        return it.index
    }
}
