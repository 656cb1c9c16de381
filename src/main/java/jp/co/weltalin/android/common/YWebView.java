package jp.co.weltalin.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that passes each scroll change to at most one listener. The listener gets either the
 * bottom-reached callback or the plain scroll callback.
 */
public class YWebView extends WebView {

	// スクロール通知用リスナのオブジェクト
	private YWebViewListener listener = null;


	/**
	 * コンストラクタ
	 * @param context
	 */
	public YWebView(Context context) {
		super(context);
	}

	/**
	 * コンストラクタ
	 * @param context
	 * @param attrs
	 */
	public YWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * コンストラクタ
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public YWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (null != listener) {
			// Bottom means the view height plus the top offset covers the whole content range.
			// With height 800 and range 2000 this fires at t >= 1200. Each change fires exactly
			// one callback.
			if (getHeight() + t >= computeVerticalScrollRange()) {

				// 一番下までスクロールしたとき
				listener.onScrolledToBottom();

			} else {

				// content scrolls.
				listener.onScrolled(l, t, oldl, oldt);
			}
		}
	}


	/**
	 * リスナの登録
	 * 
	 * @param listener
	 *            スクロール通知用リスナのオブジェクト
	 */
	public void setOnYWebViewListener(YWebViewListener listener) {
		this.listener = listener;
	}
}
