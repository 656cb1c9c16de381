package pusharea

import unnamed.Area

/** The registered areas the pushes can be for. */
interface PushAreaSource {
    /** The registered area of [pushAreaId], null when there is none. */
    suspend fun getArea(pushAreaId: String): Area?

    /** The area chosen when the kept one is gone: the first registered one, null when none is. */
    suspend fun selectArea(): Area?
}
