/*
 * Shows Compose content full screen as a cancelable dialog fragment. onCreate reads a required
 * Uri2 and service id plus an optional bucket id from the arguments; onCreateDialog hosts a
 * ComposeView in a ComponentDialog with back presses routed to ActionCallback; onStart then clears
 * the window background and stretches the window to the parent size.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView

/**
 *  模态化的内容对话框
 */
class ModalContentDialog : BaseDialogFragment() {

    /* init */ private lateinit var modalContent: Uri2
    /* init */ private lateinit var serviceId: String
    /* init */ private var bucketId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri = arguments?.getParcelable<Uri2>("modalContent")
        val serviceId = arguments?.getString("serviceId")

        // 必须参数
        if (null == uri || null == serviceId) {
            // Dismissing here leaves the lateinit fields unset, so a later read of modalContent or
            // serviceId throws.
            dismiss()
            return
        } else {
            this.modalContent = uri
            this.serviceId = serviceId
        }

        // Optional; stays null when the argument is absent.
        this.bucketId = arguments?.getString("bucketId")

    }

    override fun onStart() {
        super.onStart()
        (dialog)?.window?.apply {
            setBackgroundDrawable(null)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // 创建对话框实例（扩展式）
        val dialog = ComponentDialog(context, 0).apply {

            val composeView = ComposeView(context).apply {
                // 回收模式
                setViewCompositionStrategy(TypeSystemAdapter.KIND_22)
                // 填充数据
                setContent(ComposableLambda(2135680142, true, ModalContentLambda(this@ModalContentDialog, 1)))
            }

            setContentView(composeView)
            // 可取消的
            setCancelable(true)
            // 不可外部取消
            setCanceledOnTouchOutside(false)

            // 返回键回调
            onBackPressedDispatcher.addCallback(onBackPressed = ActionCallback(this@ModalContentDialog, 7))

        }
        return dialog
    }

}
