/*
 * Maps filter intents to state changes: the current filter is read from stateFlow, built from the
 * repository's source and an initial filter, while uiState holds one value that starts as sx8.a.
 * Text and value intents copy the filter with one field replaced and pass it to applyFilter; the
 * other intents launch work directly or set uiState from the current filter.
 */
package unnamed

class FilterViewModel2(val filterRepository: b29, val callback: h59) : ioc() {
    val stateFlow: lp9
    val uiState: l7b
    val events: cw0

    init {
        val initialFilter = xv8.a(xv8.e, true, null, null, null, 14)
        val source = filterRepository.d()
        stateFlow = l02.I(uv8(source, 1), loc.a(this), gy8(initialFilter))
        uiState = m7b.a(sx8.a)
        events = hb2.a(-2, 6, null)
    }

    fun onIntent(intent: fy8) {
        if (intent == xx8.a) {
            eb5.m(loc.a(this), null, null, ds7(8, null, this), 3)
            return
        }
        if (intent == zx8.a) {
            // The cast expects stateFlow to hold a gy8, whose field a is the current filter.
            val filter = (stateFlow.a.value as gy8).a
            // The new state carries field b and whether field c is non-empty; the ay8 branch swaps
            // the two fields.
            uiState.o(null, tx8(filter.b, filter.c.length > 0))
            return
        }
        if (intent == ay8.a) {
            val filter = (stateFlow.a.value as gy8).a
            uiState.o(null, ux8(filter.c, filter.b.length > 0))
            return
        }
        if (intent == yx8.a) {
            val filter = (stateFlow.a.value as gy8).a
            uiState.o(null, rx8(filter.d))
            return
        }
        if (intent == by8.a) {
            uiState.o(null, sx8.a)
            return
        }
        if (intent is dy8) {
            val text = intent.a
            val filter = (stateFlow.a.value as gy8).a
            // Equal text is ignored, so repeating the same value starts no new work.
            if (filter.b != text) {
                applyFilter(xv8.a(filter, false, text, null, null, 13))
            }
        } else if (intent is ey8) {
            val text = intent.a
            val filter = (stateFlow.a.value as gy8).a
            if (filter.c != text) {
                applyFilter(xv8.a(filter, false, null, text, null, 11))
            }
        } else {
            // An intent that matches none of the cases above only reaches apb.e().
            if (intent !is cy8) {
                apb.e()
                return
            }
            val value = intent.a
            val filter = (stateFlow.a.value as gy8).a
            if (filter.d != value) {
                applyFilter(xv8.a(filter, false, null, null, value, 7))
            }
        }
    }

    fun applyFilter(filter: xv8) {
        // Starts kb6 with the new filter through eb5.m on the scope from loc.a(this); this method
        // does not wait for it.
        eb5.m(loc.a(this), null, null, kb6(this, filter, null, 22), 3)
    }
}
