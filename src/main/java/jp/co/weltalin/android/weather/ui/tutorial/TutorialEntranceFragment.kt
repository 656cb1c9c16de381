/*
 * Tutorial entrance screen. The next button pushes on the activity-scoped log view model, and a
 * view log with the current login state is sent when the view is created. If the root is already
 * laid out and smaller than 375×668 dp, the image height is shrunk from its 384 design size.
 */
package jp.co.weltalin.android.weather.ui.tutorial

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import databinding.FragmentTutorialEntranceBinding
import jp.co.weltalin.android.weather.feature.log.TutorialLogViewModel
import jp.co.weltalin.android.weather.type1.R
import unnamed.BaseFragment
import unnamed.ModeSwitchAdapter
import viewutil.viewBinding
import kotlin.math.min

class TutorialEntranceFragment : BaseFragment(R.layout.fragment_tutorial_entrance) {
    private var binding: FragmentTutorialEntranceBinding by viewBinding {}

    private val viewModel by activityViewModels<TutorialLogViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentTutorialEntranceBinding.bind(view)
        binding.buttonNext.setOnClickListener {
            viewModel.push()
        }

        binding.root.apply {
            // Before layout, width and height are not final, so the work is handed to a layout
            // change listener instead of being measured here.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(ModeSwitchAdapter(this@TutorialEntranceFragment))
            } else {
                val density = this@TutorialEntranceFragment.resources.displayMetrics.density
                val currentWidthDp = width / density
                val currentHeightDp = height / density
                // デザイン書通りのサイズよりも現在の画面サイズが小さかったら縮尺する
                if (currentWidthDp < 375f || currentHeightDp < 668f) {
                    val imageLp = binding.image.layoutParams as ConstraintLayout.LayoutParams
                    // This uses integer pixel arithmetic. For example, 720×1200 px at density 2 is
                    // 360×600 dp, so the image is scaled. The height is min(720*384/375=737,
                    // 1200*384/668=689), which is 689 px.
                    imageLp.height = min(
                        width * 384 / 375,
                        height * 384 / 668,
                    )
                    binding.image.layoutParams = imageLp
                    binding.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            }
        }

        val isLoggedIn = viewModel.account.isLogin()
        // The login flag must be set on the builder before its params are read for the view log.
        viewModel.builder.setLogin(isLoggedIn)
        viewModel.logger.sendView(viewModel.builder.params, TutorialLogViewModel.NEXT_LINK)
    }
}
