/*
 * Builds an AlertDialog that previews a map image passed in as a Uri argument and shares it with a
 * text that may name a selected tag. onCreateDialog reads the arguments, picks the text, gives the
 * share button a ShareClickListener holding the activity, text, Uri and this dialog, then logs a
 * view event.
 */
package jp.co.weltalin.android.weather.ui.kizashi.dialog

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import jp.co.weltalin.android.weather.feature.log.LogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.DialogShareKizashiMapBinding

/**
 * きざしマップの画像を共有するためのダイアログ
 */
class ShareKizashiMapDialog : DialogFragment() {

    /**
     * Resolved lazily from the activity scope, so the instance is shared with the activity.
     */
    private val logger: LogViewModel by lazy {
        activityViewModels<LogViewModel>().value
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val requireActivity = requireActivity()
        val requireArguments = requireArguments()

        // 画像URIが取得できない場合はダイアログを閉じる
        val kizashiSendImageUri = runCatching {
            // An exception while reading the argument is also treated as a missing Uri.
            BundleCompat.getParcelable(requireArguments, "KEY_IMAGE_URI", Uri::class.java)
        }.getOrNull() ?: run {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        // A missing tag becomes an empty string, which selects the tag-free share text.
        val selectedTag = requireArguments.getString("KEY_SELECTED_TAG") ?: ""

        val shareText = requireActivity.run {
            if (selectedTag.isEmpty()) {
                getString(R.string.kizashi_share_text)
            } else {
                getString(R.string.kizashi_share_text_with_tag, selectedTag)
            }
        }

        val binding = DialogShareKizashiMapBinding.inflate(requireActivity.layoutInflater)

        binding.apply {
            image.setImageURI(kizashiSendImageUri)

            buttonShare.setOnClickListener(
                ShareClickListener(
                    requireActivity,
                    shareText,
                    kizashiSendImageUri,
                    this@ShareKizashiMapDialog
                )
            )

            val params = logger.pageParams.map
            // The event is sent on each onCreateDialog call, so a recreated dialog logs it again.
            logger.logger.sendView(params, LogViewModel.SHARE_EVENT)
        }

        return AlertDialog.Builder(requireActivity).apply {
            setTitle(R.string.kizashi_share_dialog_title)
            setMessage(R.string.share_text)
            setView(binding.root)
        }.create()
    }
}
