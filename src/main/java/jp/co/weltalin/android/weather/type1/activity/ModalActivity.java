/*
 * Shows one web page, passed in the launching intent, inside an animated modal panel with a close
 * button. The content slides and grows in after its first layout. The close button fades in once
 * the page reports it is ready. Closing goes through closeModal, which runs at most once: it
 * broadcasts a close action, plays a slide-down animation and then finishes. Page callbacks from
 * the fragment either open links elsewhere, return a loaded URI to the caller as the result, or
 * end the activity with an error toast.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.HashMap;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.yssens.YSSensBeaconer;
import jp.co.weltalin.android.yssens.YSSensList;

import common.AppPrefs;
import common.BeaconBuilder;
import common.WebViewFragment;

public class ModalActivity extends BaseActivity {

    private static final String TAG = ModalActivity.class.getSimpleName();

    private WebViewFragment webViewFragment;
    private View contentsLayout;
    private ImageView closeButton;

    private String webUrl;
    /**
     * Cleared by the first closeModal call, so later close requests from the button, back key or
     * URI callback are ignored.
     */
    private boolean closable = true;
    /**
     * Set by onPageReady so the close button fades in only once per activity instance.
     */
    boolean closeButtonShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal);

        // Without the modal preference or a URL extra, nothing is set up. showErrorMessage
        // finishes the activity, and finish tolerates the null fragment.
        if (!AppPrefs.isModalAvailable(getApplicationContext()) ||
                !getIntent().hasExtra("EXTRA_KEY_WEB_URL")) {
            showErrorMessage();
            return;
        }

        webUrl = getIntent().getStringExtra("EXTRA_KEY_WEB_URL");

        webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_view_fragment);
        // Pull-to-refresh is turned off and modal mode set before loading, so the first load
        // already uses these settings.
        webViewFragment.pullToRefreshEnabled = false;
        webViewFragment.modalMode = true;
        webViewFragment.loadUrl(webUrl, true);

        contentsLayout = findViewById(R.id.contents_layout);
        closeButton = (ImageView) findViewById(R.id.close_button);

        // アニメーションの設定
        contentsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ModalActivity.this.isFinishing()) {
                    return;
                }

                // The listener removes itself on its first call so the entry animation runs once,
                // after layout has given the view a real height. Releases before Jelly Bean only
                // have the older method name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    contentsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    contentsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Height scales from 0 to 1.02 about the default top-left pivot, while the view
                // slides from half its height down to 1% above its place. For a 1000 px layout it
                // starts 500 px lower and ends 10 px higher, all within 200 ms.
                final ScaleAnimation scaleAnimation =  new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.02f);
                final TranslateAnimation translateAnimation = new TranslateAnimation(
                        0.0f,
                        0.0f,
                        contentsLayout.getHeight() / 2,
                        -0.01f*(float) contentsLayout.getHeight()
                );

                final AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(translateAnimation);
                animationSet.setDuration(200);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (ModalActivity.this.isFinishing()) {
                            return;
                        }

                        if (closeButtonShown) {
                            return;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                contentsLayout.setAnimation(animationSet);
            }
        });

        // 閉じるボタンの設定
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The beaconer is only created in onResume, so the click beacon is skipped if it
                // does not exist yet.
                if (beaconer != null) {
                    beaconer.doClickBeacon("", "h_nav", "cls", "0");
                }
                closeModal();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new beaconer is built on every resume, and each resume sends a view beacon carrying
        // the page URL and the close link.
        beaconer = new YSSensBeaconer(this, "", pageId);

        HashMap<String, String> parameters = getLoginStatusParams();
        parameters.put("pagetype", "detail");
        parameters.put("conttype", "webview");
        parameters.put("s_type", "other");
        parameters.put("s_url", webUrl);

        BeaconBuilder builder = new BeaconBuilder("h_nav");
        builder.addLink("cls", "0");

        YSSensList infos = new YSSensList();
        infos.add(builder.build());

        beaconer.doViewBeacon("", infos, parameters);

        // WebView timers are shared by all WebViews in the process. A short-lived instance is
        // enough to resume them, and it is destroyed at once.
        WebView timerWebView = new WebView(this);
        timerWebView.resumeTimers();
        timerWebView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A short-lived WebView pauses the process-wide WebView timers while this activity is in
        // the background.
        WebView webView = new WebView(this);
        webView.onPause();
        webView.stopLoading();
        webView.pauseTimers();
        webView.destroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back key first. If its page has no history, the modal closes;
        // otherwise the page steps back.
        if (webViewFragment.handleBackPressed()) return;
        if (!webViewFragment.canGoBack()) {
            closeModal();
            return;
        }

        try {
            if (webViewFragment.webView != null) {
                try {
                    webViewFragment.webView.goBack();
                } catch (Exception e) {
                    AppPrefs.logException();
                }
            }
        } catch (Exception e) {
            AppPrefs.logException();
        }
    }

    @Override
    protected final boolean shouldRestartOnRecreate() {
        return false;
    }

    @Override
    public void finish() {
        // Releasing the fragment here covers every exit path, including the early error exit where
        // the fragment was never looked up.
        if (webViewFragment != null) {
            webViewFragment.release();
        }

        super.finish();
        // Passing 0 for both transitions disables the window animation, so only the view
        // animations are seen.
        overridePendingTransition(0, 0);
    }

    private void closeModal() {
        if(!closable) {
            return;
        }
        closable = false;
        // The close broadcast goes out before the animation starts, so listeners learn of the
        // close even if finish comes later.
        sendBroadcast(new Intent(getPackageName() + ".ACTION_APPLI_MODAL_CLOSE"));

        // When the content is already hidden there is nothing to animate, so the activity finishes
        // at once.
        if (contentsLayout.getVisibility() != View.VISIBLE) {
            finish();
            return;
        }
        new AlphaAnimation(1.0f, 0.0f).setDuration(300);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.municipality_modal_down);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (ModalActivity.this.isFinishing()) {
                    return;
                }
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        contentsLayout.setAnimation(animation);
        closeButton.setVisibility(View.INVISIBLE);
        contentsLayout.setVisibility(View.INVISIBLE);

        if (webViewFragment.pullToRefreshLayout != null) {
            webViewFragment.pullToRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void openUrl(String url) {
        Intent intent;
        final String host = Uri.parse(url).getHost();
        // Links to this one host open in the app's WebViewActivity. Any other URL goes to whatever
        // app handles ACTION_VIEW.
        if ("forms.survey-host.example".equals(host)) {
            intent = new Intent(getApplicationContext(), WebViewActivity.class);
            intent.putExtra("EXTRA_KEY_WEB_URL", url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        startActivity(intent);
    }

    @Override
    public final void onUriLoaded(Uri uri) {
        final Intent intent = new Intent();
        // The loaded URI is returned to the launching activity as a RESULT_OK result before the
        // modal closes.
        intent.putExtra("EXTRA_KEY_URL_SCHEME_URI", uri.toString());
        setResult(RESULT_OK, intent);

        closeModal();
    }

    @Override
    public final void onPageReady() {
        if (closeButtonShown) {
            return;
        }
        closeButtonShown = true;

        final Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setAnimation(animation);
    }

    @Override
    public final void onPageHidden() {
        showErrorMessage();
    }

    private void showErrorMessage() {
        final Toast toast = Toast.makeText(this, getString(R.string.modal_error_message), Toast.LENGTH_LONG);
        // The toast sits at the bottom of the screen, raised by 350 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 350);
        toast.show();

        AppPrefs.logModalError();
        finish();
    }
}
