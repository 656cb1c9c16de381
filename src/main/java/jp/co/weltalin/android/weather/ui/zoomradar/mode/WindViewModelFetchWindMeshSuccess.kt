/*
 * Completes a wind mesh fetch. It stores the mesh, passes null to the loading subject, then
 * signals the SingleSubject with Unit.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import entity.WindMesh
import io.reactivex.subjects.SingleSubject

private class WindViewModelFetchWindMeshSuccess(
    private val viewModel: WindViewModel,
    private val subject: SingleSubject<Unit>
) {

    operator fun invoke(mesh: WindMesh) {
        viewModel.windMeshSubject.l(mesh)
        viewModel.loadingSubject.l(null)
        subject.onSuccess(Unit)
    }
}
