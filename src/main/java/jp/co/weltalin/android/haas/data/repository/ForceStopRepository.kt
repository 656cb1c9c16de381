/*
 * Serves the force-stop response from the local source when it holds a fresh copy, and otherwise
 * asks the network source.
 */
package jp.co.weltalin.android.haas.data.repository

import android.content.Context

import jp.co.weltalin.android.haas.data.ForceStopApiResponse

internal class ForceStopRepository(val context: Context) {
    private val localDataSource = LocalForceStopDataSource(context)
    private val remoteDataSource = NetworkForceStopDataSource(context)

    suspend fun getForceStop(): ForceStopApiResponse? {
        return localDataSource.get() ?: remoteDataSource.get()
    }
}
