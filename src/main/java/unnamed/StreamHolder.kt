/*
 * Holds three collaborators and one channel made by ChannelFactory.
 */
package unnamed

class StreamHolder(
    val api: RetrofitClient,
    val repo: LoginSessionManager,
    val dispatcher: AreaListRepository,
) : ResettableBase() {

    val channel = ChannelFactory.create(-1, 6, null)
}
