/*
 * Hands the areas to the request's repository as process state for its key.
 */
package unnamed

class AreaSearchTask(private val request: SearchRequest, private val areas: List<*>) {

    suspend fun run() {
        request.repository.updateProcessState(request.key, areas)
    }
}
