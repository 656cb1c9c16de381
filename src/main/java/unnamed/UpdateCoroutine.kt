/*
 * Applies the id array to the store's updater under IdStore.KEY: a variant of 0 adds the ids, and
 * any other value removes them.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class UpdateCoroutine(
    val selfKotlinCompat: IdStore,
    val param: IntArray,
    val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val receiver = selfKotlinCompat.updater
        when (this.variant.toInt()) {
            0 -> receiver.add(IdStore.KEY, param)
            else -> receiver.remove(IdStore.KEY, param)
        }
    }
}
