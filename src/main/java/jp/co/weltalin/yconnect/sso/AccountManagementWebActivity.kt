/*
 * Hosts a WebView that loads the account device-management page with JavaScript, overview mode and
 * wide viewport enabled, then hands navigation handling to AccountManagementWebViewClient, which
 * is given this activity. A launcher registered when the activity is constructed turns an OK
 * result from any activity it starts into this activity's own OK result and closes it. Each time
 * the activity resumes, WebView timers are restarted.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import jp.co.weltalin.yconnect.sdk.databinding.AppssoAccountManagementWebBinding

internal class AccountManagementWebActivity : AppCompatActivity() {

    companion object

    lateinit var binding: AppssoAccountManagementWebBinding

    /**
     * Registered as a property initializer so it exists before the activity starts. Results other
     * than RESULT_OK are ignored and leave this screen open.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppssoAccountManagementWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding.appssoWebview) {
            com.google.common.primitives.a_2.x(this)
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            // A value of 100 means the page starts at 100 percent scale.
            setInitialScale(100)
            loadUrl("https://account.example/authdevice")
            webViewClient = AccountManagementWebViewClient(this@AccountManagementWebActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts WebView JavaScript timers, which apply to all WebViews in the process.
        binding.appssoWebview.resumeTimers()
    }
}
