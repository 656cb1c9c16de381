/*
 * A two-argument suspend lambda that, on its first run, calls one of thirteen SettingsStore
 * setters on owner.secondary, chosen by stateIndex, and passes itself as the continuation. If that
 * call suspends, the later resume re-enters invokeSuspend, which then only passes the result to
 * fm5.C and returns n9c.a.
 */
package unnamed

class ResumableStateLambda(
    val owner: TaggedHolder2,
    completion: uw1?,
    val stateIndex: Byte,
) : ndb(2, completion), q44 {

    // Set once the store call has been started, so a resume only finishes the call.
    var invoked: Boolean = false

    override fun create(value: Any?, completion: uw1): uw1 =
        ResumableStateLambda(owner, completion, if (stateIndex in 0..11) stateIndex else 12.toByte())

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as vy1, completion as uw1) as ResumableStateLambda).invokeSuspend(n9c.a)

    override fun invokeSuspend(result: Any?): Any? {
        if (invoked) {
            fm5.C(result)
            return n9c.a
        }
        fm5.C(result)
        val store = owner.secondary as SettingsStore
        invoked = true
        val outcome = when (stateIndex) {
            0.toByte() -> store.setPostButton(this)
            1.toByte() -> store.setExpandWind(this)
            2.toByte() -> store.setExpandSnowDepth(this)
            3.toByte() -> store.setTimeSeek(this)
            4.toByte() -> store.setAreaWeather(this)
            5.toByte() -> store.setModeRain(this)
            6.toByte() -> store.setModeTyphoon(this)
            7.toByte() -> store.setModeWind(this)
            8.toByte() -> store.setModeLightning(this)
            9.toByte() -> store.setModeRainSnow(this)
            10.toByte() -> store.setModeSnowDepth(this)
            11.toByte() -> store.setExpandRain(this)
            else -> store.setExpandTyphoon(this)
        }
        // A suspending setter passes COROUTINE_SUSPENDED up; any other outcome is replaced by
        // n9c.a.
        return if (outcome === wy1.COROUTINE_SUSPENDED) outcome else n9c.a
    }
}
