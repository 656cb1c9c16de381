/*
 * Turns a bitmap from the action sheet binding into a JPEG file in the app's external cache and
 * returns a content URI for it. The chain runs getBitmap, then CreateShareImageUri1, which passes
 * the bitmap through unchanged, then CreateShareImageUri2, which writes the file.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.share

import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import cf.ActionSheetBinding
import io.reactivex.Single
import java.io.File
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.LightningViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RainSnowViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RainViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.SnowCoverViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.TyphoonViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.WindViewModel

class ShareImageCreator(private val activity: FragmentActivity, private val dependency: ActionSheetBinding) {

    /**
     * Each delegate is a Lazy scoped to the activity, so a view model is only obtained when its
     * value is first read.
     */
    private val zoomRadarViewModelLazy = activity.viewModels<ZoomRadarViewModel>()
    private val rainViewModelLazy = activity.viewModels<RainViewModel>()
    private val windViewModelLazy = activity.viewModels<WindViewModel>()
    private val lightningViewModelLazy = activity.viewModels<LightningViewModel>()
    private val typhoonViewModelLazy = activity.viewModels<TyphoonViewModel>()
    private val rainSnowViewModelLazy = activity.viewModels<RainSnowViewModel>()
    private val snowCoverViewModelLazy = activity.viewModels<SnowCoverViewModel>()
    private val resources: Resources = activity.resources

    /**
     * An error from getBitmap propagates as a failed Single, while a failed file write yields a
     * successful null.
     */
    fun createShareImageUri(): Single<Uri?> {
        return dependency.getBitmap()
            .flatMap { CreateShareImageUri1(this)(it) }
            .map { CreateShareImageUri2(this)(it) }
    }

    /**
     * Emits the same bitmap it receives, adding one asynchronous-style hop to the chain.
     */
    private class CreateShareImageUri1(private val creator: ShareImageCreator) : (Bitmap) -> Single<Bitmap> {
        override fun invoke(it: Bitmap): Single<Bitmap> {
            // Builds the share image from the captured bitmap
            return Single.create { emitter ->
                emitter.onSuccess(it)
            }
        }
    }

    private class CreateShareImageUri2(private val creator: ShareImageCreator) : (Bitmap) -> Uri? {
        override fun invoke(it: Bitmap): Uri? {
            // The directory is wiped and recreated on every call, so only the newest share file
            // remains.
            val shareFileDirectory = File(creator.activity.externalCacheDir, "zoomradar/share/").apply {
                deleteRecursively()
                mkdirs()
            }

            // runCatching turns any exception from writing or from getUriForFile into a null URI.
            return runCatching {
                // The millisecond timestamp gives each call a fresh name.
                val shareFile = File(shareFileDirectory, "${System.currentTimeMillis()}.jpeg")
                // `use` closes the stream even when compress throws.
                shareFile.outputStream().use { stream ->
                    it.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                }

                // The authority string must match the FileProvider declared for this package.
                FileProvider.getUriForFile(
                    creator.activity,
                    creator.activity.packageName + ".fileprovider",
                    shareFile
                )
            }.getOrNull()
        }
    }
}
