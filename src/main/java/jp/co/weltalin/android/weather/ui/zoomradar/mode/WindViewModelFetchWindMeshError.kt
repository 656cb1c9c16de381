/*
 * Handles a failed wind mesh fetch for WindViewModel. It passes null to the mesh subject and Unit
 * to the loading subject, and asks for a retry from MESH only on HTTP 404. It then always fails
 * the SingleSubject with the same error.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import io.reactivex.subjects.SingleSubject
import retrofit2.HttpException

private class WindViewModelFetchWindMeshError(
    private val viewModel: WindViewModel,
    private val subject: SingleSubject<Unit>
) {

    operator fun invoke(error: Throwable) {
        pk.a_2.a.g(error)
        viewModel.windMeshSubject.l(null)
        viewModel.loadingSubject.l(Unit)
        val httpException = error as? HttpException
        if (httpException != null && httpException.code() == 404) {
            viewModel.retry(WindViewModel.RetryFrom.MESH)
        }
        subject.onError(error)
    }
}
