/*
 * Shows a web page of municipal weather sections as a modal panel, with four navigation buttons
 * that switch the page's section and highlight the chosen one. onCreate drops out early with a
 * toast when there is no network or the URL extra is empty; otherwise it loads the URL with the
 * section type appended and grows the panel in from the launch location once layout is known.
 * onPageReady hides the progress overlay and reveals the navigation bar and close button once,
 * while onDialogResult slides that bar with each reported scroll change and later snaps it to an
 * edge. closeModal, guarded by canClose, broadcasts a close action, plays a downward exit
 * animation and then finishes, and finish releases the web fragment. View and click beacons report
 * the four navigation links and the close link.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import jp.co.weltalin.android.weather.type1.view.CustomEffectImageView;
import jp.co.weltalin.android.yssens.YSSensBeaconer;
import jp.co.weltalin.android.yssens.YSSensList;

import common.AppPrefs;
import common.BeaconBuilder;
import common.WebViewFragment;

/**
 * beaconer and pageId are used here but not declared, so they come from BaseActivity, and the
 * overridden hooks below (openUrl, onPageReady, onPageHidden, onDialogResult) are called from
 * outside this class.
 */
public class MunicipalityActivity extends BaseActivity {
    private static final String TAG = MunicipalityActivity.class.getSimpleName();

    private WebViewFragment webViewFragment;
    private View switcher;
    private View contentsLayout;
    private ImageView closeButton;

    private CustomEffectImageView gaikyoButton;
    private CustomEffectImageView expoButton;
    private CustomEffectImageView waveButton;
    private CustomEffectImageView amedasButton;
    View progressDialog;
    /**
     * Becomes true only in onPageReady and is never reset, so the reveal animation runs at most
     * once and a late end of the entry animation does not bring the progress overlay back.
     */
    boolean contentsShown;
    /**
     * Read at index 1 for every expand type and also at index 0 unless the type is "nowtemp",
     * giving the pixel offsets the entry animation starts from.
     */
    private int[] location;
    private String expandType;
    /**
     * Current vertical offset of the navigation bar in pixels, kept between 0 and the bar's height
     * by onDialogResult.
     */
    private float contentTranslation;
    /**
     * Last scrollingStopped flag applied; together with contentTranslation it lets onDialogResult
     * skip calls that would change nothing.
     */
    private boolean overscrolled;
    /**
     * lastScrollY and scrollingDown record the most recent scroll position and direction for the
     * delayed snap in onDialogResult.
     */
    private int lastScrollY;
    private boolean scrollingDown;
    /**
     * Cleared by the first closeModal call and never set again, so the close sequence runs once
     * even if back and the close button are both pressed.
     */
    private boolean canClose = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_municipality);

        // Both checks run before acting on the flag, so with no network and an empty URL both
        // toasts are shown before a single finish.
        boolean isFinish = false;

        if (!AppPrefs.isNetworkAvailable(getApplicationContext())) {
            isFinish = true;
            final Toast toast = Toast.makeText(MunicipalityActivity.this
                    , getString(R.string.municipality_network_error_message)
                    , Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 350);
            toast.show();
            AppPrefs.onErrorToastShown();
        }

        final Intent intent = getIntent();
        final String url = intent.getStringExtra("EXTRA_KEY_WEB_URL");
        // Only an empty string matches this check; the network check above has already run either
        // way.
        if ("".equals(url)) {
            isFinish = true;
            final Toast toast = Toast.makeText(MunicipalityActivity.this
                    , getString(R.string.municipality_jis_error_message)
                    , Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 350);
            toast.show();
            AppPrefs.onErrorToastShown();
        }

        // Returning right after finish keeps the fragment and views from being set up on an
        // activity that is closing, which is also why finish guards against a null
        // webViewFragment.
        if (isFinish) {
            finish();
            return;
        }

        // WebView
        webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(
                R.id.web_view_fragment);
        // These fragment flags are set before loadUrl so that the first load already shows
        // progress.
        webViewFragment.reloadOnResume = false;
        webViewFragment.showProgress = true;
        // The section type string is appended directly to the base URL with no separator added.
        webViewFragment.loadUrl(url + intent.getStringExtra("EXTRA_KEY_MUNICIPALITY_TYPE"), true);

        switcher = findViewById(R.id.switcher);
        contentsLayout = findViewById(R.id.contents_layout);
        closeButton = (ImageView) findViewById(R.id.close_button);
        progressDialog = findViewById(R.id.progress_dialog);

        gaikyoButton = (CustomEffectImageView) findViewById(R.id.gaikyo_button);
        expoButton = (CustomEffectImageView) findViewById(R.id.expo_button);
        waveButton = (CustomEffectImageView) findViewById(R.id.wave_button);
        amedasButton = (CustomEffectImageView) findViewById(R.id.amedas_button);

        location = getIntent().getIntArrayExtra("LOCATION");
        expandType = getIntent().getStringExtra("EXPAND");

        // Highlights the button for the starting section; the type must not be null, because a
        // switch on a null String throws.
        updateNavigation(intent.getStringExtra("EXTRA_KEY_MUNICIPALITY_TYPE"));

        // The entry animation needs the panel's measured size, so it waits for the first layout
        // pass and removes the listener at once so it runs only one time.
        contentsLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (isFinishing()) {
                            return;
                        }

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            //noinspection deprecation
                            contentsLayout.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        } else {
                            contentsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        AnimationSet panelAnimationSet;
                        ScaleAnimation animation;

                        // Both branches overshoot to 102% scale around the top-left pivot and move
                        // up and left by 1% of the size to centre it: for a 1000 px tall panel,
                        // 1020 px tall at the end, shifted up 10 px. "nowtemp" scales only
                        // vertically and starts at location[1]; other types scale both axes from
                        // the full location.
                        if ("nowtemp".equals(expandType)) {

                            animation = new ScaleAnimation(1.f, 1.f, 0.f, 1.02f);
                            final int distance = contentsLayout.getHeight();
                            TranslateAnimation translateAnimation = new TranslateAnimation(
                                    0, 0, location[1], -0.01f * distance);

                            // false lets each child animation keep its own interpolator instead of
                            // sharing the set's.
                            panelAnimationSet = new AnimationSet(false);
                            panelAnimationSet.addAnimation(animation);
                            panelAnimationSet.addAnimation(translateAnimation);

                        } else {
                            animation = new ScaleAnimation(0.f, 1.02f, 0.f, 1.02f);
                            final int distanceWidth = contentsLayout.getWidth();
                            final int distance = contentsLayout.getHeight();
                            TranslateAnimation translateAnimation = new TranslateAnimation(
                                    location[0], -0.01f * distanceWidth, location[1],
                                    -0.01f * distance);

                            panelAnimationSet = new AnimationSet(false);
                            panelAnimationSet.addAnimation(animation);
                            panelAnimationSet.addAnimation(translateAnimation);
                        }

                        panelAnimationSet.setDuration(200);
                        panelAnimationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(final Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(final Animation animation) {
                                if (isFinishing()) {
                                    return;
                                }

                                // If the page became ready during the 200 ms animation, the
                                // overlay stays hidden because onPageReady already dismissed it.
                                if (contentsShown) {
                                    return;
                                }

                                // アニメーション後の処理部分
                                progressDialog.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(final Animation animation) {
                            }
                        });
                        contentsLayout.setAnimation(panelAnimationSet);
                    }
                });

        gaikyoButton.setOnClickListener(new MunicipalityOnClickListener("gaikyo"));
        expoButton.setOnClickListener(new MunicipalityOnClickListener("expo"));
        waveButton.setOnClickListener(new MunicipalityOnClickListener("wave"));
        amedasButton.setOnClickListener(new MunicipalityOnClickListener("amedas"));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each click beacon names its module and link the same way the view beacon in
                // onResume lists them, here h_nav and cls at position "0".
                if (beaconer != null) {
                    beaconer.doClickBeacon("", "h_nav", "cls", "0");
                }
                closeModal();
            }
        });
    }

    @Override
    protected final boolean shouldRestartOnRecreate() {
        //noinspection ConstantConditions
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new beaconer is made on every resume, so each return to the screen sends a fresh view
        // beacon listing the f_nav links and the h_nav close link.
        beaconer = new YSSensBeaconer(this, "", pageId);

        HashMap<String, String> viewParams = getLoginStatusParams();
        viewParams.put("pagetype", "detail");
        viewParams.put("conttype", "webview");

        BeaconBuilder f_nav = new BeaconBuilder("f_nav");
        f_nav.put("gaikyo", "0");
        f_nav.put("expo", "0");
        f_nav.put("wave", "0");
        f_nav.put("amedas", "0");

        BeaconBuilder h_nav = new BeaconBuilder("h_nav");
        h_nav.put("cls", "0");

        YSSensList modules = new YSSensList<>();
        modules.add(f_nav.build());
        modules.add(h_nav.build());
        beaconer.doViewBeacon("", modules, viewParams);

        // WebView timers are shared by every WebView in the process, so resuming them through a
        // throwaway WebView also resumes the fragment's page; the temporary view is destroyed at
        // once.
        final WebView timerWebView = new WebView(this);
        timerWebView.resumeTimers();
        timerWebView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // pauseTimers acts on all WebViews in the process, pausing the fragment's page scripts
        // while the activity is in the background.
        final WebView webView = new WebView(this);
        webView.onPause();
        webView.stopLoading();
        webView.pauseTimers();
        webView.destroy();
    }

    @Override
    public void onBackPressed() {
        closeModal();
    }

    /**
     * One instance per navigation button, each holding the section type string it reports and
     * switches to.
     */
    class MunicipalityOnClickListener implements View.OnClickListener {
        private String municipalityType;

        public MunicipalityOnClickListener(final String type) {
            this.municipalityType = type;
        }

        @Override
        public void onClick(final View v) {
            // Taps are ignored while the progress overlay is showing, such as after the entry
            // animation and before the page is ready.
            if (findViewById(R.id.progress_dialog).getVisibility() == View.VISIBLE) {
                return;
            }

            if (beaconer != null) {
                beaconer.doClickBeacon("", "f_nav", municipalityType, "0");
            }

            // API Level 15未満は強制的にローディング表示
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                progressDialog.setVisibility(View.VISIBLE);
            }

            // The highlight change is posted 100 ms later on the current thread's handler instead
            // of being made right away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateNavigation(municipalityType);
                }
            }, 100);

            // 地点選択
            final String javaScript = String.format(
                    "javascript:YAHOO.JP.yw.app_point_switch.switch('%s')", municipalityType);
            // For type "wave" the script becomes a call of switch('wave'); evaluateJavascript
            // exists from KitKat, older versions run the same code through a javascript: URL, and
            // a NullPointerException is dropped silently.
            final WebViewFragment fragment = webViewFragment;
            if (fragment.webView != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        fragment.webView.evaluateJavascript(javaScript, null);
                    } else {
                        fragment.webView.loadUrl(javaScript);
                    }
                } catch (NullPointerException e) {
                    // 実行できない場合は何もしない
                }
            }
        }
    }

    /**
     * Starts all four buttons in their off image and color and turns on only the one matching
     * type; an unknown type leaves all four off.
     */
    private void updateNavigation(final String type) {
        int gaikyo = R.drawable.icon_navigation_gaikyo_off;
        int expo = R.drawable.icon_navigation_expo_off;
        int wave = R.drawable.icon_navigation_wave_off;
        int amedas = R.drawable.icon_navigation_amedas_off;

        int gaikyoColor = R.color.municipality_side_color_off;
        int expoColor = R.color.municipality_side_color_off;
        int waveColor = R.color.municipality_side_color_off;
        int amedasColor = R.color.municipality_side_color_off;

        switch (type) {
            case "gaikyo":
                gaikyo = R.drawable.icon_navigation_gaikyo_on;
                gaikyoColor = R.color.municipality_side_color_on;
                break;
            case "expo":
                expo = R.drawable.icon_navigation_expo_on;
                expoColor = R.color.municipality_side_color_on;
                break;
            case "wave":
                wave = R.drawable.icon_navigation_wave_on;
                waveColor = R.color.municipality_side_color_on;
                break;
            case "amedas":
                amedas = R.drawable.icon_navigation_amedas_on;
                amedasColor = R.color.municipality_side_color_on;
                break;
        }

        Resources resources = getResources();

        // 概況
        gaikyoButton.setImageDrawable(null);
        // Each button's image is cleared before a newly decoded bitmap is set, so every call
        // decodes all four resources again.
        gaikyoButton.setImageBitmap(null);
        gaikyoButton.setImageBitmap(BitmapFactory.decodeResource(resources, gaikyo));

        expoButton.setImageDrawable(null);
        expoButton.setImageBitmap(null);
        expoButton.setImageBitmap(BitmapFactory.decodeResource(resources, expo));

        // 波
        waveButton.setImageDrawable(null);
        waveButton.setImageBitmap(null);
        waveButton.setImageBitmap(BitmapFactory.decodeResource(resources, wave));

        // アメダス
        amedasButton.setImageDrawable(null);
        amedasButton.setImageBitmap(null);
        amedasButton.setImageBitmap(BitmapFactory.decodeResource(resources, amedas));



        gaikyoButton.setBackgroundResource(gaikyoColor);
        expoButton.setBackgroundResource(expoColor);
        waveButton.setBackgroundResource(waveColor);
        amedasButton.setBackgroundResource(amedasColor);


        gaikyoButton.setDefaultColor();
        expoButton.setDefaultColor();
        waveButton.setDefaultColor();
        amedasButton.setDefaultColor();
    }

    @Override
    public void finish() {
        if (webViewFragment != null) {
            // Releases the fragment's page before the activity goes; webViewFragment is still null
            // when onCreate returned early.
            webViewFragment.release();
        }
        super.finish();
        // Turns off the system transition so the panel's own exit animation is the only visible
        // close effect.
        overridePendingTransition(0, 0);
    }

    final void closeModal() {
        if (!canClose) {
            return;
        }
        canClose = false;

        // The action name is built from the package name, so only receivers listening for this
        // app's own action get it.
        sendBroadcast(new Intent(getPackageName() + ".ACTION_APPLI_MODAL_CLOSE"));

        progressDialog.setVisibility(View.GONE);

        // The exit animation is set before the panel is made invisible; a view that still has an
        // animation is drawn until the animation ends, so the slide-down plays and the panel then
        // stays hidden until finish runs from onAnimationEnd.
        if (contentsLayout.getVisibility() == View.VISIBLE) {

            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(300);

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.municipality_modal_down);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    if (isFinishing()) {
                        return;
                    }

                    finish();
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                }
            });
            contentsLayout.setAnimation(animation);

            closeButton.setVisibility(View.INVISIBLE);
            contentsLayout.setVisibility(View.INVISIBLE);
            if (webViewFragment.overlayView != null) {
                webViewFragment.overlayView.setVisibility(View.INVISIBLE);
            }
        } else {
            // With the panel not visible there is nothing to animate, so the activity finishes at
            // once.
            finish();
        }
    }

    @Override
    public final void openUrl(final String url) {
        Intent intent;

        if ("feedback.example".equals(Uri.parse(url).getHost())) {
            // 特定ホストの場合はインナーブラウザで表示
            intent = new Intent(getApplicationContext(), WebViewActivity.class);
            intent.putExtra("EXTRA_KEY_WEB_URL", url);
        } else {
            // リンクは標準ブラウザで表示
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        startActivity(intent);
    }

    @Override
    public final void onPageReady() {
        // The overlay is hidden on every call, but the reveal below runs only the first time.
        progressDialog.setVisibility(View.GONE);

        if (contentsShown) {
            return;
        }

        contentsShown = true;

        // The navigation bar slides up 100 px into place over 300 ms while the close button fades
        // in over the same 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 100, 0);
        translateAnimation.setDuration(300);

        switcher.setVisibility(View.VISIBLE);
        switcher.setAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setAnimation(alphaAnimation);
    }

    @Override
    public final void onPageHidden() {
        final Toast toast = Toast.makeText(MunicipalityActivity.this
                , getString(R.string.municipality_network_error_message)
                , Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 350);
        toast.show();
        AppPrefs.onErrorToastShown();
        finish();
    }

    @Override
    public final void onDialogResult(
            final int y, final int oldY, final boolean scrollingStopped) {
        if (!contentsShown) {
            return;
        }

        lastScrollY = y;

        if (y - oldY > 0) {
            // 下
            scrollingDown = true;
        } else if (y - oldY < 0) {
            // 上
            scrollingDown = false;
        }

        float newContentTranslation = contentTranslation;

        newContentTranslation += y - oldY;

        if (newContentTranslation > switcher.getHeight()) {
            newContentTranslation = switcher.getHeight();
        } else if (0 > newContentTranslation) {
            newContentTranslation = 0;
        }

        // Nothing is redrawn or scheduled when neither the offset nor the stopped flag changed.
        if (contentTranslation == newContentTranslation && overscrolled == scrollingStopped) {
            return;
        }

        switcher.setTranslationY(newContentTranslation);
        contentTranslation = newContentTranslation;
        overscrolled = scrollingStopped;

        // When scrolling has stopped no snap is scheduled, so the bar keeps its partial offset.
        if (scrollingStopped) {
            return;
        }

        // 途中の位置で止まった場合は少し待ってから端へ寄せる
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                // Snapping is needed only if the bar is still partly shown after the 100 ms wait.
                if (contentTranslation == 0 || contentTranslation == switcher.getHeight()) {
                    return;
                }
                float targetTranslation;
                // The bar hides fully only if the last scroll was downward and at least one bar
                // height from the top; otherwise it returns to 0.
                if (lastScrollY >= switcher.getHeight() && scrollingDown) {
                    targetTranslation = switcher.getHeight();
                } else {
                    targetTranslation = 0;
                }
                final ObjectAnimator animator = ObjectAnimator.ofFloat(
                        switcher, "translationY", contentTranslation, targetTranslation);
                animator.setDuration(200);
                animator.start();
                // The target is stored at once rather than when the animator ends, so scroll calls
                // during the 200 ms slide start from the final offset.
                contentTranslation = targetTranslation;
            }
        }, 100);
    }
}
