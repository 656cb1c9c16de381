// Stand-in for the sign-in SDK's login screen (part of the sign-in stand-in, with YJLoginManager):
// the sign-in service is not rebuilt here. YJLoginManager's login opens this screen; its button
// completes the login (YJLoginManager.completeLogin) and returns RESULT_OK to the app; leaving it
// without logging in tells the app's listener that the login failed and returns RESULT_CANCELED.
package jp.co.weltalin.yconnect.standin

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.weltalin.yconnect.YJLoginManager

class LoginStandInActivity : Activity() {

    private var loggedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(this@LoginStandInActivity).apply { text = "ログイン（スタンドイン）" })
            addView(Button(this@LoginStandInActivity).apply {
                id = android.R.id.button1
                text = "ログイン"
                setOnClickListener {
                    loggedIn = true
                    YJLoginManager.getInstance().completeLogin(this@LoginStandInActivity)
                    setResult(RESULT_OK)
                    finish()
                }
            })
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing && !loggedIn) YJLoginManager.getInstance().failLogin()
    }
}
