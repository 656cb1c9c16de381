/*
 * Lazily yields every ordered choice of depth distinct positions from sourceList, each appended to
 * items; for [a,b,c] and depth 2 that is ab, ac, ba, bc, ca, cb.
 */
package unnamed

internal class CombinationSequence {
    fun combinations(depth: Int, items: List<Any>, sourceList: List<Any>): Sequence<List<Any>> = sequence {
        if (depth == 0) {
            yield(items)
            return@sequence
        }

        for (index in sourceList.indices) {
            val item = sourceList[index]
            val rest = sourceList.take(index) + sourceList.drop(index + 1)
            for (combination in combinations(depth - 1, items + item, rest)) {
                yield(combination)
            }
        }
    }
}
