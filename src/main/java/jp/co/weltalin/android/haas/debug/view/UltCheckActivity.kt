/*
 * A debug screen that shows the logger type passed in the launching intent, the logger user agent
 * and the stored EI cookie, and sends a test HAAS event when the button is tapped. onCreate
 * creates the view binding, and onDestroy releases it. onDestroy also cancels the IO coroutine
 * scope that runs the event sends.
 */
package jp.co.weltalin.android.haas.debug.view

import android.os.Bundle

import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.haas.R
import jp.co.weltalin.android.haas.core.logger.LoggerEvent
import jp.co.weltalin.android.haas.core.logger.LoggerUserAgent
import jp.co.weltalin.android.haas.databinding.ActivityUltCheckBinding
import jp.co.weltalin.android.haas.debug.DebugApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class UltCheckActivity : j.d_2() {

  /**
   * This field is nullable so the binding can be dropped in onDestroy; the binding getter throws
   * if it is read before onCreate or after onDestroy.
   */
  private var _binding: ActivityUltCheckBinding? = null

  private val binding
    get() = _binding!!

  /**
   * The scope is not tied to the activity lifecycle on its own, so onDestroy has to cancel it.
   */
  private val scope = CoroutineScope(Dispatchers.IO)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    _binding = ActivityUltCheckBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // getStringExtra returns null when the launching intent carries no "logger_type" extra.
    binding.loggerType.text =
      getString(R.string.haas_sdk_logger_type, intent.getStringExtra("logger_type"))

    binding.userAgent.text =
      getString(R.string.haas_sdk_user_agent, LoggerUserAgent().getUserAgent())

    binding.eicookie.text = getString(
      R.string.haas_sdk_eicookie,
      CustomLogEICookieManager(DebugApplication.context).getEICookie()
    )

    with(binding.doEventBeacon) {
      setOnClickListener {
        // Runs on the IO dispatcher so event logging stays off the main thread. Each tap launches
        // a separate coroutine with the same test name and single key/value pair.
        scope.launch {
          LoggerEvent(DebugApplication.context).doLogEventHAAS(
            "test1",
            hashMapOf(Pair("aaaaa", "bbbbb"))
          )
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Requests cancellation of any event sends still running from earlier taps.
    scope.cancel()
    _binding = null
  }
}
