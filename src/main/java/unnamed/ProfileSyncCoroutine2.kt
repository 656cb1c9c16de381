/*
 * Runs one of two coroutine bodies for a ProfileSyncHost, chosen by kind. Kind 0 passes the
 * profile store's updates through a8a.F with 2, then to rg5.E with a new ArrayList, and returns
 * that call's result as it is. Kind 1 takes the first SessionEntry from a snapshot of the session
 * manager's entries and passes it to the entry handler.
 */
package unnamed

import java.util.ArrayList

private class ProfileSyncCoroutine2(
    private val owner: ProfileSyncHost,
    completion: uw1?,
    private val kind: Byte
) : ndb(2, completion), q44<Any?, Any?, Any?> {
    /**
     * Set before the first suspending call, so a later resume only checks the result and returns.
     */
    private var started: Boolean = false

    override fun create(value: Any?, completion: uw1): uw1 = when (kind.toInt()) {
        0 -> ProfileSyncCoroutine2(owner, completion, 0)
        else -> ProfileSyncCoroutine2(owner, completion, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as vy1, p2 as uw1) as ProfileSyncCoroutine2).invokeSuspend(n9c.a)

    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                var collectionResult = result
                if (started) {
                    fm5.C(collectionResult)
                } else {
                    fm5.C(collectionResult)
                    val source = a8a.F((owner.profileRepository.value as ProfileRepository).store.updates, 2)
                    started = true
                    collectionResult = rg5.E(source, ArrayList<Any?>(), this)
                }
                return collectionResult
            }

            else -> {
                if (started) {
                    fm5.C(result)
                } else {
                    fm5.C(result)
                    val firstCollection = (owner.sessionManager as SessionManager).entries.snapshot()
                    val firstElement = ug1.p0(firstCollection) as SessionEntry?
                    if (firstElement != null) {
                        val handler = owner.entryHandler.value as EntryHandler
                        started = true
                        if (handler.handle(firstElement, this) == wy1.COROUTINE_SUSPENDED) {
                            return wy1.COROUTINE_SUSPENDED
                        }
                    }
                }
                return n9c.a
            }
        }
    }
}
