/*
 * Handles a failed mesh prefetch. It passes the error to pk.a_2.a.g and asks for a retry from MESH
 * only on HTTP 404. Unlike the fetch error path, it changes no view model state.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import retrofit2.HttpException

private class WindViewModelPrefetchWindMeshError(
    private val viewModel: WindViewModel
) {

    operator fun invoke(error: Throwable) {
        pk.a_2.a.g(error)
        val httpException = error as? HttpException
        if (httpException != null && httpException.code() == 404) {
            viewModel.retry(WindViewModel.RetryFrom.MESH)
        }
    }
}
