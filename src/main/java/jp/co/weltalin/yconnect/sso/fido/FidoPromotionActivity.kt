/*
 * Hosts the FIDO promotion flow. It first shows the intro fragment with the service URL from the
 * launching intent, then swaps in the web fragment once the view model reports a fetched service
 * URL. The view model's LiveData is observed here: a success replaces the container with the web
 * fragment, and a failure shows an error dialog. Results from launched activities either go to a
 * FidoPromotionResultHandler or are passed through unchanged as this activity's own result. Setup
 * happens in onPostCreate, after the layout given to the constructor has been set.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.yas.core.YasCore
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sdk.R
import jp.co.weltalin.yconnect.sso.SsoErrorDialog
import livedata.Resource
import livedata.ResourceObserver

class FidoPromotionActivity : AppCompatActivity(R.layout.appsso_fido_promotion) {
    private lateinit var viewModel: FidoPromotionViewModel
    private lateinit var loginManager: YJLoginManager
    private var serviceUrl: String? = null
    /**
     * Results of this launcher go to FidoPromotionResultHandler, which is given this activity.
     */
    private val fidoResultLauncher =
        registerForActivityResult(StartActivityForResult(), FidoPromotionResultHandler(this))
    /**
     * Copies the launched activity's result code and data onto this activity, so its caller
     * receives them as they were returned.
     */
    private val resultLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            setResult(result.resultCode, result.data)
        }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        serviceUrl = intent.getStringExtra("service_url")
        loginManager = YJLoginManager.getInstance()
        viewModel = ViewModelProvider(this).get(FidoPromotionViewModel::class.java).apply {
            resultLiveData.observe(this@FidoPromotionActivity, ResourceObserver {
                // Any state other than success or failure falls into the empty branch and changes
                // nothing.
                when (it) {
                    is Resource.Success -> {
                        // A successful fetch can carry a null URL, and that null is still handed
                        // to the web fragment.
                        showPromotionFragment(serviceUrl = it.data)
                    }
                    is Resource.Failure -> {
                        // Failures show a try-again-later message under the registration error
                        // title.
                        SsoErrorDialog.show(
                            supportFragmentManager,
                            "FidoPromotionActivity",
                            SsoErrorDialog.ErrorDialogConfig(
                                200,
                                24,
                                "しばらくたってから、もう一度お試しください。",
                                ErrorDialogTitle.REGISTER_ERROR.title,
                                null,
                                null
                            )
                        )
                    }
                    else -> {}
                }
            })
        }
        // Runs with the application context and the current YasCore instance before the intro
        // fragment is shown.
        FidoAvailabilityChecker.check(applicationContext, yasCore = YasCore.current())
        showPromotionFragment(serviceUrl = serviceUrl, isFirst = true)
    }

    private fun showPromotionFragment(serviceUrl: String?, isFirst: Boolean = false) {
        supportFragmentManager.commit {
            // Fades in and out on replace; the two zeros leave pop transitions unanimated.
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
            replace(
                R.id.container,
                if (isFirst) {
                    FidoPromotionIntroFragment.newInstance(serviceUrl)
                } else {
                    FidoPromotionWebFragment.newInstance(serviceUrl)
                }
            )
        }
    }

    companion object
}
