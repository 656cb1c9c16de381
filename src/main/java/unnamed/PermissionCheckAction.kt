/*
 * Decides what happens when a photo is requested. If the config says the image introduction is not
 * finished, it shows the introduction dialog. Otherwise it checks free storage on the checker's IO
 * context. With space, mode 0 calls host.reset, and any other mode launches CoroutineAction on
 * cameraState with the fragment's context. Without space, NoSpaceDialogFragment is shown. The
 * scope argument is not used.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 画像投稿の紹介表示状態とストレージの空き容量を確認し、
 * カメラまたはギャラリーを起動するアクション。
 *
 * @property host 呼び出し元のコントローラ
 * @property mode 0 はカメラ、それ以外はギャラリー
 */
class PermissionCheckAction(
    val host: CameraPermissionController,
    val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * 確認を実行する
     *
     * 1. 画像投稿の紹介表示済みかチェック
     * 2. 未表示の場合は紹介画面を表示
     * 3. 表示済みの場合はストレージ容量をチェック
     * 4. 容量がある場合はカメラ/ギャラリーを起動
     * 5. 容量がない場合はエラーダイアログを表示
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = host.host

        // 画像投稿の紹介が表示済みかチェック
        val configResult = FlowSupport.awaitValue(host.repository.configFlow)
        // On this path no storage check runs; the introduction dialog gets CAMERA for mode 0 and
        // GALLERY for any other mode.
        if (!configResult.isFinishedWeugcImageIntroduction) {
            // 紹介がまだであれば紹介画面を出す
            when (mode) {
                0.toByte() -> VideoAdHelper.showImageIntroductionDialog(fragment, ImageSourceType.CAMERA)
                else -> VideoAdHelper.showImageIntroductionDialog(fragment, ImageSourceType.GALLERY)
            }
        } else {
            // ストレージに空き容量があるかチェック
            val checker = host.storageRepository.storageChecker
            // StorageDirSuspend runs with tag 2 on the checker's own ioContext, and its result is
            // cast to Boolean.
            val isFree = withContext(
                checker.ioContext,
                StorageDirSuspend(
                    checker,
                    null,
                    2
                )
            ) as Boolean
            if (isFree) {
                // カメラ or ギャラリーの起動
                when (mode) {
                    0.toByte() -> host.reset()
                    else -> {
                        val context = fragment.requireContext()
                        host.cameraState()
                            .launch(
                                block = CoroutineAction(
                                    host,
                                    context,
                                    null,
                                    25
                                )
                            )
                    }
                }
            } else {
                // まだエラーダイアログが出てなかったらエラーダイアログを表示
                val manager = fragment.hostFragmentManager()
                // Looking up the tag first keeps repeated requests from stacking a second no-space
                // dialog while one is still attached.
                if (manager.findByTag("NoSpaceDialog") == null) {
                    NoSpaceDialogFragment().show(
                        manager,
                        "NoSpaceDialog"
                    )
                }
            }
        }
    }
}
