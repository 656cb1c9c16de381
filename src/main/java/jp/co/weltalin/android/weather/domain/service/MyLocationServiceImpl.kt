/*
 * Keeps the locally stored area list and the server's list of locations in step through three
 * paths: uploading up to five local areas, merging the whole local list with the server's, and
 * downloading the server's list. Two flags in settings record pending work. mergeUdb is set by
 * forceMerge and cleared only after a successful merge. shouldUploadMyLocation is set before an
 * upload and cleared only after it succeeds. sync checks these flags in that order, so a pending
 * merge wins over a pending upload, and it downloads only when neither flag is set. Merge and
 * download results go through updateAreaList, which stores the areas and then drops quick tools,
 * widgets and push settings tied to areas that are gone.
 */
package jp.co.weltalin.android.weather.domain.service

import analytics.AirUtil
import android.annotation.SuppressLint
import channel.AreaListChannel
import channel.MergeResultChannel
import container.AppContainer
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import jp.co.weltalin.android.weather.app.notification.QuickTool
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.app.widget.WidgetManager
import jp.co.weltalin.android.weather.domain.converter.MyLocationConverter
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MyLocationResponse
import jp.co.weltalin.android.weather.infrastructure.room.area.AreaEntity
import jp.co.weltalin.android.weather.repository.database.AreaDao
import jp.co.weltalin.android.weather.repository.datasource.MyLocationDataSource
import jp.co.weltalin.android.weather.tool.log.analysis.Issue
import jp.co.weltalin.android.weather.util.Yid
import jp.co.weltalin.android.weather.util.channel.GlobalChannel
import logging.Logger
import retrofit2.HttpException

class MyLocationServiceImpl(
    appContainer: AppContainer
) : MyLocationService {

    private val context = appContainer.context

    private val areaDao: AreaDao = appContainer.areaDao

    private val settings = PreferenceServiceImpl(AppContainer.instance)

    private val myLocationDataSource: MyLocationDataSource = appContainer.myLocationDataSource

    /**
     * Does nothing while a merge is pending, because a merge ends with its own upload.
     */
    override fun upload() {
        if (settings.mergeUdb) {
            return
        }
        // The flag is set before the request, so a failed upload leaves it set and the next sync
        // retries it.
        settings.shouldUploadMyLocation = true

        buildUploadCompletable()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { settings.shouldUploadMyLocation = false },
                { error ->
                    if (error is HttpException) {
                        AirUtil.sendHttpIssue(Issue.MY_LOCATION_UP_HTTP, error.code().toString(), error, null)
                    } else {
                        AirUtil.sendIssue(Issue.MY_LOCATION_UPLOAD, error)
                    }
                    Logger.e(error)
                }
            )
    }

    @SuppressLint("CheckResult")
    fun merge() {
        // When logged out the chain fails at once, so mergeUdb stays set and the failure is
        // reported as a merge issue.
        val uploadObservable = if (!Yid.isLoggedIn) {
            Completable.error(IllegalStateException("not logged in"))
        } else {

            // Sends every local area, not only the first COUNT_LOCATION_MAX as an upload does.
            val localList = areaDao.all.map { MyLocationConverter.toMyLocation(it) }

            // onMergeNext stores the server's merged list and then uploads it; MergeResultChannel
            // receives true on completion and false on any error in the chain.
            myLocationDataSource.merge(localList)
                .flatMapCompletable(this::onMergeNext)
                .doOnComplete { MergeResultChannel.subject.onNext(true) }
                .doOnError { MergeResultChannel.subject.onNext(false) }
        }

        uploadObservable
            .subscribeOn(Schedulers.io())
            .subscribe(
                { settings.mergeUdb = false },
                { error ->
                    if (error is HttpException) {
                        AirUtil.sendHttpIssue(Issue.MY_LOCATION_MG_HTTP, error.code().toString(), error, null)
                    } else {
                        AirUtil.sendIssue(Issue.MY_LOCATION_MERGE, error)
                    }
                    Logger.e(error)
                }
            )
    }

    /**
     * The branches are exclusive, so one call does at most one of merge, upload or download.
     */
    fun sync() {
        if (settings.mergeUdb) {
            merge()
        } else if (settings.shouldUploadMyLocation) {
            buildUploadCompletable()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { settings.shouldUploadMyLocation = false },
                    { error ->
                        if (error is HttpException) {
                            AirUtil.sendHttpIssue(Issue.MY_LOCATION_UP_HTTP, error.code().toString(), error, null)
                        } else {
                            AirUtil.sendIssue(Issue.MY_LOCATION_UPLOAD, error)
                        }
                        Logger.e(error)
                    }
                )
        } else {
            val downloadObservable = if (!Yid.isLoggedIn) {
                Completable.error(IllegalStateException("not logged in"))
            } else {
                myLocationDataSource.get()
                    .flatMapCompletable(this::onDownloadNext)
            }

            downloadObservable
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { error ->
                        if (error is HttpException) {
                            // Non-HTTP download errors are only logged and not sent as issues.
                            AirUtil.sendHttpIssue(Issue.MY_LOCATION_DL_HTTP, error.code().toString(), error, null)
                        }
                        Logger.e(error)
                    }
                )
        }
    }

    /**
     * Setting the flag first keeps the merge pending for sync if this attempt fails.
     */
    fun forceMerge() {
        settings.mergeUdb = true
        merge()
    }

    internal fun onMergeNext(
        response: MyLocationResponse
    ): Completable {
        updateAreaList(MyLocationConverter.toAreaList(response))
        return buildUploadCompletable()
    }

    /**
     * Takes areas in DAO order, so with seven local areas only the first five are uploaded.
     */
    fun buildUploadCompletable(): Completable {
        if (!Yid.isLoggedIn) {
            return Completable.error(IllegalStateException("not logged in"))
        } else {
            val locations = areaDao.all
                .take(COUNT_LOCATION_MAX)
                .map { MyLocationConverter.toMyLocation(it) }

            return myLocationDataSource.upload(locations)
        }
    }

    internal fun onDownloadNext(
        response: MyLocationResponse
    ): Completable {
        val downloads = MyLocationConverter.toAreaList(response)
        val locals = areaDao.all
        // Example: seven locals and four downloads give the four downloaded areas followed by the
        // 6th and 7th locals, six entries if all ids differ; a local id that matches a downloaded
        // one replaces that value but keeps its earlier position.
        val locations = if (locals.size <= COUNT_LOCATION_MAX) {
            downloads
        } else {
            // Local areas beyond the upload limit are kept alongside the downloaded ones
            val idMap = LinkedHashMap<String, AreaEntity>()
            downloads.forEach {
                idMap[it.id] = it
            }
            locals.drop(COUNT_LOCATION_MAX).forEach {
                idMap[it.id] = it
            }
            idMap.values.toList()
        }

        updateAreaList(locations)

        // A size difference means extra local areas were kept, so the combined list is pushed back
        // to the server; if those extras all duplicate downloaded ids, no upload happens.
        return if (downloads.size != locations.size) {
            buildUploadCompletable()
        } else {
            Completable.complete()
        }
    }

    fun updateAreaList(locations: List<AreaEntity>) {
        // Read before the insert so the old list can be compared with the new one.
        val localLocations = areaDao.all
        areaDao.insert(locations)

        // Positions are compared pairwise, so the same ids in a different order still count as a
        // change and notify listeners.
        if (localLocations.size != locations.size || localLocations.zip(locations).any { (local, download) ->
                local.id != download.id
            }) {
            AreaListChannel.subject.onNext(Unit)
            GlobalChannel.EventNotify.notify(GlobalChannel.EventNotify.Event.SYNCED_AREA_LIST)
        }

        // Areas that were stored locally but are no longer in the list
        val newQuickTools = localLocations.filter { local ->
            locations.none { download -> local.id == download.id }
        }
        if (newQuickTools.isEmpty()) {
            return
        }

        // Only dropped areas that had a quick tool enabled are removed from the saved set and from
        // QuickTool.
        val quickToolEnabledList = settings.quickToolAreaIds.toMutableSet()
        newQuickTools.forEach { area ->
            if (quickToolEnabledList.contains(area.id)) {
                quickToolEnabledList.remove(area.id)
                QuickTool.remove(context, area.id)
            }
        }

        settings.quickToolAreaIds = quickToolEnabledList

        val deleteTargetIds = newQuickTools.map { it.id }

        // Widgets are checked for every dropped id, whether or not it had a quick tool.
        WidgetManager.deleteIfEnableWidget(context, deleteTargetIds.toSet())

        val pushTargetId = PushConfigurations.getAreaId()

        // Push settings are cleared and the subscription refreshed only when the dropped areas
        // include the configured push area.
        if (newQuickTools.any { it.id == pushTargetId }) {
            PushConfigurations.clear()
            PushSubscription.update()
        }
    }

    companion object {
        /**
         * Caps how many areas an upload sends; local areas beyond this count are the ones a
         * download keeps.
         */
        private const val COUNT_LOCATION_MAX = 5
    }
}
