package jp.co.weltalin.android.haas.domain

private const val TAG = "JobAppSelector"

fun <T> combination(selected: List<T> = emptyList(), list: List<T>, k: Int): Sequence<List<T>> = sequence {
    if (k == 0) {
        yield(selected)
    } else {
        list.forEachIndexed { index, t ->
            val remainedList = list.drop(index + 1)
            yieldAll(combination(selected + t, remainedList, k - 1))
        }
    }
}

fun <T> permutation(selected: List<T> = emptyList(), list: List<T>, k: Int): Sequence<List<T>> = sequence {
    if (k == 0) {
        yield(selected)
    } else {
        list.forEachIndexed { index, t ->
            val remainedList = list.drop(index + 1) + list.take(index)
            yieldAll(permutation(selected + t, remainedList, k - 1))
        }
    }
}
