/*
 * Builds or tears down the typhoon sheet inside the controller's container when the radar mode
 * changes. Leaving typhoon mode detaches the pager, removes the sheet view, unregisters the four
 * observers and drops the binding. Entering typhoon mode inflates and wires a binding if none is
 * held. It then adds the sheet to the container and registers the same four observers. A
 * TYPHOON-to-TYPHOON transition runs both branches, so the sheet is rebuilt from scratch.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import androidx.fragment.app.f_2

import com.google.android.material.tabs.TabLayoutMediator

import databinding.TyphoonSheetBinding

import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.typhoon.TyphoonPagerAdapter

// kotlin.jvm.functions.Function1<jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel$ModeTransition,kotlin.Unit>
internal class ModeTransitionHandler(
    private val controller: TyphoonSheetController
) : (ZoomRadarViewModel.ModeTransition) -> Unit {

    override fun invoke(transition: ZoomRadarViewModel.ModeTransition) {
        if (transition.previous === RadarMode.TYPHOON) {
            // With no binding held, nothing is removed and the observers are left as they are.
            controller.binding?.apply {
                pager.adapter = null
                controller.container.removeView(root)

                // The same observer instances are registered again on entry, so removing them here
                // stops updates from reaching a sheet that is no longer shown.
                controller.zoomRadarViewModel().pages.removeObserver(controller.pagesObserver)
                controller.zoomRadarViewModel().heightState.removeObserver(controller.stateObserver)
                controller.detailLiveData.removeObserver(controller.detailObserver)
                controller.heightLiveData.removeObserver(controller.heightObserver)

                // Clearing the binding makes the entry branch inflate a fresh sheet instead of
                // reusing the detached one.
                controller.binding = null
            }
        }

        if (transition.current === RadarMode.TYPHOON) {
            controller.release()

            var binding = controller.binding
            val container = controller.container
            val fragment = controller.fragment
            // A binding is built only when none is held; otherwise the existing sheet view is
            // reattached as it is.
            if (binding == null) {
                val sheetRootView = fragment.layoutInflater.inflate(
                    R.layout.layout_radar_sheet_typhoon, container, false
                )

                binding = TyphoonSheetBinding.bind(sheetRootView)
                controller.binding = binding

                val adapter = TyphoonPagerAdapter(fragment)
                binding.pager.adapter = adapter

                val configurationStrategy = f_2(adapter, controller)
                val tabLayoutMediator = TabLayoutMediator(
                    binding.tab, binding.pager, configurationStrategy
                )
                tabLayoutMediator.attach()

                binding.pager.registerOnPageChangeCallback(TyphoonPageChangeCallback(controller, binding))
            }

            // Attach
            val layoutParams = controller.layoutParams
            // By this point the binding is non-null, either reused or just bound.
            container.addView(binding.root, layoutParams)

            val viewModel = controller.zoomRadarViewModel()
            // The observers are tied to the fragment's lifecycle, so LiveData stops calling them
            // when the fragment is destroyed.
            viewModel.pages.observe(fragment, controller.pagesObserver)
            viewModel.heightState.observe(fragment, controller.stateObserver)
            controller.detailLiveData.observe(fragment, controller.detailObserver)
            controller.heightLiveData.observe(fragment, controller.heightObserver)
        }
    }
}
