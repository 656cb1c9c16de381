package jp.co.weltalin.android.weather.ui.detail.dialog

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appeal.Appeal
import appeal.AppealContent
import appeal.AppealRepository
import n8.AppInstallStatusRepository
import coil.Coil
import coil.request.ImageRequest
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.data.appeal.AppealRepositoryImpl
import jp.co.weltalin.android.weather.repository.PreferenceRepository
import jp.co.weltalin.android.weather.repository.preference.Key
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.isNotificationChannelEnabled

class AppealDialogViewModel(
    application: Application,
    appealRepository: AppealRepositoryImpl,
    private val appInstallStatusRepository: AppInstallStatusRepository
): AndroidViewModel(application) {
    private val appealRepository: AppealRepository = appealRepository

    val prepared = MutableLiveData<Boolean>()

    /** Set just before prepared becomes true; the dialog clears them when it closes. */
    var content: AppealContent? = null
    var image: Drawable? = null

    fun prepare() {
        viewModelScope.launch {
            val appInstallStatus = appInstallStatusRepository.readPreferences()
            // The appeal flow runs unless the status code is 10010000 with a detail count of 3 or
            // less.
            if (appInstallStatus.appVersionCodeAtFirstInstall != 10010000 || appInstallStatus.startUpCount > 3) {
                fetchAndPrepare()
            } else {
                prepared.postValue(false)
            }
        }
    }

    private fun fetchAndPrepare() {
        viewModelScope.launch {
            appealRepository.fetchAppeals().fold(
                onSuccess = { appeals ->
                    successGetFeatureAppeal(appeals)
                },
                onFailure = {
                    prepared.value = false
                }
            )
        }
    }

    private suspend fun successGetFeatureAppeal(appeals: List<Appeal>) {
        // The image work runs on IO, but this fold runs back on the caller's Main dispatcher, so
        // setting value directly is allowed.
        selectAndDownloadImage(appeals).fold(
            onSuccess = { pair ->
                content = pair.first.content
                image = pair.second
                prepared.value = true

                val key = Key.Main.LAST_APPEAL_ID_SHOWN_INT
                PreferenceRepository.instance.preferences.put(key, pair.first.id)
            },
            onFailure = {
                prepared.value = false
            }
        )
    }

    internal suspend fun downloadImage(application: Application, appeal: Appeal): Drawable? {
        val loader = Coil.imageLoader(application)
        val request = ImageRequest.Builder(application)
            .data(appeal.imageUrl)
            .build()
        return loader.execute(request).drawable
    }

    /**
     * Picks the first appeal that may be shown and downloads its image on the IO dispatcher.
     */
    internal suspend fun selectAndDownloadImage(appeals: List<Appeal>): Result<Pair<Appeal, Drawable>> = withContext(Dispatchers.IO) {
        if (appeals.isEmpty()) {
            return@withContext Result.failure(NoElementToShowException())
        }

        val appInstallStatus = appInstallStatusRepository.readPreferences()
        // This status is fetched again here rather than reused from prepare.
        val isInstalled = appInstallStatus.appVersionCodeAtFirstInstall == 10010000

        // Only the most recent shown id is stored, so an appeal is skipped only when it was the
        // one shown last time.
        val lastAppealIdShown = PreferenceRepository.instance.preferences.getInt(Key.Main.LAST_APPEAL_ID_SHOWN_INT)

        val application = getApplication<Application>()
        val targetAppeal = appeals.firstOrNull { appeal ->
            if (appeal.id == lastAppealIdShown) return@firstOrNull false
            if (!appeal.isForInstalled && isInstalled) return@firstOrNull false
            if (!appeal.isForNotInstalled && !isInstalled) return@firstOrNull false
            // A known channel makes the appeal eligible only when notifications are off globally
            // or that channel is disabled; an unknown channel id falls through to eligible.
            NotificationChannelInfo.find(appeal.channel)?.let { channelInfo ->
                val manager = NotificationManagerCompat.from(application)
                if (manager.areNotificationsEnabled()) {
                    if (manager.isNotificationChannelEnabled(channelInfo.id)) {
                        false
                    } else {
                        true
                    }
                } else {
                    true
                }
            } ?: true
        } ?: return@withContext Result.failure(NoElementToShowException())

        val drawable = downloadImage(application, targetAppeal)
        // A null drawable becomes a failure, so the dialog is not shown without an image.
        if (drawable != null) {
            Result.success(Pair(targetAppeal, drawable))
        } else {
            Result.failure(IllegalArgumentException("download error"))
        }
    }
}
