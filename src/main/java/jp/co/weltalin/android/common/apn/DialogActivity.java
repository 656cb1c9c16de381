/*
 * Shows the ad dialog described by the launching Intent through ApnDialogLauncher. Whichever of
 * its three buttons is pressed, the whole task moves to the background after half a second; the
 * activity is not finished.
 */
package jp.co.weltalin.android.common.apn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class DialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApnDialogLauncher.show(getIntent(), DialogActivity.this, new ApnDialogLauncher.ApnDialogCallback() {
			
			/**
			 * Positiveボタン押下時
			 */
			@Override
			public void onPositiveClick() {
				moveToBackDelayed();
			}
			
			/**
			 * Negativeボタン押下時
			 */
			@Override
			public void onNegativeClick() {
				moveToBackDelayed();
			}
			
			/**
			 * Neutralボタン押下時
			 */
			@Override
			public void onNeutralClick() {
				moveToBackDelayed();
			}
		});
	}
	
	/**
	 * タスクを500ms遅延させてバックグラウンドへ移動する
	 */
	private void moveToBackDelayed() {
		// The Handler binds to the looper of the thread that creates it, here the main thread from
		// a button callback.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				moveTaskToBack(true);
			}
		}, 500);	
	}
}
