package unnamed

/**
 * Each case drives PollingOwner animations: emitting a value, pulsing, or resetting the pair and
 * packed value while clearing activeState.
 */
private suspend fun PollingOwner.runCase0() {
    floatAnimation.emit(1.0f)
}

private suspend fun PollingOwner.runCase1() {
    pairAnimation.emit(PackedIntPair(0L))
    applyPackedValue(0L)
    activeState.value = false
}

private suspend fun PollingOwner.runCase2() {
    pairAnimation.pulse()
}

private suspend fun PollingOwner.runCase3() {
    floatAnimation.pulse()
}

private suspend fun PollingOwner.runCase4() {
    floatAnimation.pulse()
}
