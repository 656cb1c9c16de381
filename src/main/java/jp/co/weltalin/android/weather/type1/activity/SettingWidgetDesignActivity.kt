/*
 * Hosts the widget design picker for one app widget and routes the chosen design onward. onCreate
 * builds a config bean, either from a serialized bean extra or from separate extras, and finishes
 * at once if its widget id is invalid. It then adds the picker fragment, which reports the choice
 * back through Listener.onDesignSelected. The initWidget flag, read once from the intent, decides
 * the header layout, what back does, and whether the updated bean goes to
 * SettingWidgetAreaActivity or is returned as this activity's result.
 */
package jp.co.weltalin.android.weather.type1.activity

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import dd.SettingWidgetViewModel
import jp.co.weltalin.android.ads.R
import md.BackClickListener
import ud.SettingWidgetDesignFragment
import util.ToastUtil

class SettingWidgetDesignActivity : AppCompatActivity(), SettingWidgetDesignFragment.Listener {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val viewModel: SettingWidgetViewModel by viewModels()
    /**
     * Set in onCreate before the fragment is added, so it is ready by the time onDesignSelected
     * runs.
     */
    private lateinit var widgetConfigBean: SettingWidgetAreaActivity.SettingWidgetConfigBean
    private var initWidget = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_widget_design)

        // インテントから初期値を取得
        val intent = intent
        // True when this screen is part of placing a new widget rather than editing an existing
        // one.
        initWidget = intent.getBooleanExtra("EXTRA_KEY_INIT_WIDGET", false)
        // A bean passed in the intent takes precedence, and the separate design, type and id
        // extras are read only when it is absent.
        var widgetConfigBean = intent.getSerializableExtra("EXTRA_KEY_WIDGET_BEAN") as SettingWidgetAreaActivity.SettingWidgetConfigBean?
        if (widgetConfigBean == null) {
            val widgetDesign = intent.getIntExtra("EXTRA_KEY_WIDGET_DESIGN_TYPE", INITIAL_VALUE)
            val widgetType = intent.getIntExtra("EXTRA_KEY_WIDGET_TYPE", 1)
            widgetConfigBean = SettingWidgetAreaActivity.SettingWidgetConfigBean().apply {
                // With no id extra this falls back to 0, which equals
                // AppWidgetManager.INVALID_APPWIDGET_ID, so the check below finishes the activity.
                this.widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, INITIAL_VALUE)
                this.widgetDesign = widgetDesign
                this.widgetType = widgetType
            }
        }
        this.widgetConfigBean = widgetConfigBean

        if (widgetConfigBean.widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            ToastUtil.show(this, R.string.message_no_need_reboot)
            finish()
            return
        }

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = SettingWidgetDesignFragment()
            val args = Bundle()
            args.putInt("EXTRA_KEY_WIDGET_DESIGN_TYPE", widgetConfigBean.widgetDesign)
            args.putInt("EXTRA_KEY_WIDGET_TYPE", widgetConfigBean.widgetType)
            fragment.arguments = args
            supportFragmentManager.commit {
                add(R.id.design_fragment, fragment, SettingWidgetDesignFragment::class.java.name)
            }
        }

        // During initial placement the back arrow is hidden, and a spacer plus left padding keep
        // the title aligned; otherwise the arrow gets a BackClickListener.
        if (initWidget) {
            findViewById<TextView>(R.id.header_title).text = "デザイン設定"
            findViewById<View>(R.id.header_title)
                    .setPadding(resources.getDimensionPixelSize(R.dimen.header_title_padding_left), 0, 0, 0)
            findViewById<View>(R.id.header_back).visibility = View.GONE
            findViewById<View>(R.id.header_spacer).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.header_title).text = "デザイン設定"
            findViewById<View>(R.id.header_back).setOnClickListener(BackClickListener(this, 0))
        }

        // Logs a page view on every onCreate that gets this far, including recreation after a
        // configuration change.
        viewModel.logger.sendView(viewModel.pageParamsProvider.provide(), SettingWidgetViewModel.PAGE_KEY)

        // バックキー押下
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Backing out of initial placement goes to the home screen before closing, instead
                // of returning to whatever launched this screen.
                if (initWidget) {
                    // 初期配置のときはホーム画面に遷移する
                    val homeIntent = Intent(Intent.ACTION_MAIN)
                    homeIntent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(homeIntent)
                }
                finish()
            }
        })
    }

    /**
     * The bean is changed in place and then sent on. During initial placement it is passed to
     * SettingWidgetAreaActivity; otherwise it comes back as a RESULT_OK result. This screen
     * finishes in both cases.
     */
    override fun onDesignSelected(design: Int) {
        viewModel.logger.sendClick(SettingWidgetViewModel.PAGE_KEY)

        widgetConfigBean.widgetDesign = design

        if (initWidget) {
            // 再配置の処理へ
            val intent = Intent(this@SettingWidgetDesignActivity, SettingWidgetAreaActivity::class.java)
            intent.putExtra("EXTRA_KEY_WIDGET_BEAN", widgetConfigBean)
            startActivity(intent)
        } else {
            // 通常の設定変更時
            val intent = Intent()
            intent.putExtra("EXTRA_KEY_WIDGET_BEAN", widgetConfigBean)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }
}
