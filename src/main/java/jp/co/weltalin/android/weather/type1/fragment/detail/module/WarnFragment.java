/*
 * Shows weather warnings and advisories as a header button that expands a balloon listing their
 * categories, headlines and latest report time, and also builds a plain-text summary of them.
 * bindWeather stores the list, fills the warning and advisory category grids through
 * fillCategories and styles the button to match. fillCategories also totals contentHeight, which
 * show later compares with the screen height to cap the balloon. The expanded flag ties show, hide
 * and the two click listeners together. Placing the button needs a measured width, so
 * adjustButtonWidth runs from global-layout callbacks, and widthAdjusted, cleared in onStop, keeps
 * it from repeating. onCreateView must run before bindWeather, show or hide, because they use the
 * views it looks up.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.common.hamburger.YHBGUtils;
import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherWarnBean;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;

public class WarnFragment extends ModuleFragment {

    private View rootView;
    /**
     * The list last passed to bindWeather, possibly null. show, buildWarnText and
     * setContentVisibility treat null or empty as nothing announced.
     */
    private List<WeatherBean> warnings;
    /**
     * Number of category labels per row in fillCategories. It is static, so all instances share
     * it.
     */
    private static int itemsPerRow = 4;
    private Context context;
    /**
     * True once adjustButtonWidth has run with a nonzero layout width. onStop resets it so the
     * next layout pass measures again.
     */
    private boolean widthAdjusted;
    /**
     * True between show and hide. Both click listeners test it, together with the balloon's
     * visibility, to decide whether a tap closes the balloon.
     */
    private boolean expanded = false;
    private View layoutView;
    /**
     * Estimated pixel height of the balloon content. It is rebuilt on each fillCategories call and
     * read by show.
     */
    private int contentHeight;
    private View bousaiLink;
    private View balloonView;
    private View triangleView;
    private View closeButton;
    private TextView warnButton;
    /**
     * Set by bindWeather to whether either fillCategories pass found an announced entry.
     */
    private boolean hasWarnings = false;

    /**
     * @param announceType 2 for warnings, anything else for advisories
     */
    private boolean fillCategories(int announceType, List<WeatherBean> list) {
        // Rebuilds one category grid from the beans in list: warnings when announceType is 2,
        // advisories otherwise. It returns whether any bean has a nonzero announce code of that
        // kind. contentHeight restarts here from padding_medium, plus the link size and
        // margin_xlarge when the link is not GONE.
        Resources r = context.getResources();
        contentHeight = r.getDimensionPixelSize(R.dimen.padding_medium);
        if (bousaiLink.getVisibility() != View.GONE) {
            contentHeight += r.getDimensionPixelSize(R.dimen.warn_bousai_link_size);
            contentHeight += r.getDimensionPixelSize(R.dimen.margin_xlarge);
        }

        List<Map<String, String>> categories;
        boolean hasWarnings = false;
        String warnAreaName;
        View title;
        LinearLayout categoryLayout;
        int categoryLayoutRes;
        if (announceType == 2) {
            title = rootView.findViewById(R.id.warning_title);
            categoryLayout = (LinearLayout) rootView.findViewById(R.id.warning_category_layout);
            categoryLayoutRes = R.layout.infrate_warn_category;
        } else {
            title = rootView.findViewById(R.id.advisory_title);
            categoryLayout = (LinearLayout) rootView.findViewById(R.id.advisory_category_layout);
            categoryLayoutRes = R.layout.infrate_advisory_category;
        }
        // Clearing first lets bindWeather run repeatedly without duplicating labels.
        categoryLayout.removeAllViews();

        for (int announceIndex = 0; announceIndex < list.size(); announceIndex++) {
            WeatherWarnBean warn = (WeatherWarnBean) list.get(announceIndex);
            if (announceType == 2) {
                categories = warn.getWarningCategory();
                // Entries whose announce code of this kind is 0 are skipped entirely: they get no
                // area label and no rows, and they do not set hasWarnings.
                if (warn.getWarningAnnounceCode() == 0) {
                    continue;
                }
            } else {
                categories = warn.getAdvisoryCategory();
                if (warn.getAdvisoryAnnounceCode() == 0) {
                    continue;
                }
            }

            warnAreaName = warn.getWarnAreaName();
            int categoryLength = categories.size();

            // Area names are added only when the list holds two or more entries. A single-entry
            // list shows its categories without a heading.
            if (list.size() >= 2) {
                TextView areaNameTxt = new TextView(getActivity());
                areaNameTxt.setText(warnAreaName);
                areaNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_medium_fixed));
                areaNameTxt.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext() , R.color.warning_secondary_name_color));
                areaNameTxt.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.padding_small));
                categoryLayout.addView(areaNameTxt);
            }

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout subLayout = (LinearLayout) inflater.inflate(R.layout.infrate_warn_categories, null);
            for (int warnIndex = 0; warnIndex < categoryLength; warnIndex++) {
                Map<String, String> warnMap = categories.get(warnIndex);
                for (Map.Entry<String, String> entry : warnMap.entrySet()) {
                    // A new row starts whenever warnIndex is a multiple of itemsPerRow. With 6
                    // categories, rows start at indexes 0 and 4, so two rows are added and
                    // contentHeight grows by 2 × (warn_category_height + margin_screen).
                    if (warnIndex % itemsPerRow == 0) {
                        subLayout = (LinearLayout) inflater.inflate(R.layout.infrate_warn_categories, null);
                        categoryLayout.addView(subLayout);
                        subLayout.removeAllViews();
                        contentHeight += r.getDimensionPixelSize(R.dimen.warn_category_height);
                        contentHeight += r.getDimensionPixelSize(R.dimen.margin_screen);
                    }
                    TextView categoryText = (TextView) inflater.inflate(categoryLayoutRes, null);
                    categoryText.setText(entry.getValue());
                    categoryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_medium_fixed));
                    subLayout.addView(categoryText);

                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) categoryText.getLayoutParams();

                    // The first label in a row gets no left margin and later labels get
                    // margin_screen on the left. Every label gets margin_screen below.
                    if (warnIndex % itemsPerRow == 0) {
                        param.setMargins(0, 0, 0, r.getDimensionPixelSize(R.dimen.margin_screen));
                    } else if (warnIndex % itemsPerRow != 0) {
                        param.setMargins(r.getDimensionPixelSize(R.dimen.margin_screen), 0, 0, r.getDimensionPixelSize(R.dimen.margin_screen));
                    }

                    // A fixed width and height keep the labels aligned as a grid whatever the text
                    // length.
                    param.width = r.getDimensionPixelSize(R.dimen.warn_category_width);
                    param.height = r.getDimensionPixelSize(R.dimen.warn_category_height);
                    categoryText.setLayoutParams(param);
                }
            }
            // Reached for any announced entry, even one with an empty category list.
            hasWarnings = true;
        }

        // The title and the grid are shown or hidden together, so a section with no entries leaves
        // no heading behind.
        if (hasWarnings) {
            title.setVisibility(View.VISIBLE);
            categoryLayout.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
        }
        return hasWarnings;
    }

    private void adjustButtonWidth() {
        // Either centres the button or widens the spacer, using 65% of the layout width minus two
        // margin_screen as the target. Example: layoutWidth 1000 and margin_screen 16 give
        // checkWidth 618. With btnWidth 200, 500 < 618 − 100 holds, so the button and its tap area
        // are centred. With btnWidth 300, 500 < 468 fails, so warn_adjust_space is set 618 wide.
        int layoutWidth = layoutView.getWidth();
        // Before the first layout the width is 0, so nothing changes and widthAdjusted stays
        // false.
        if (layoutWidth > 0) {
            int checkWidth = (int) (layoutWidth * 0.65 - context.getResources().getDimensionPixelSize(R.dimen.margin_screen) * 2);

            int btnWidth;
            // isInMultiWindowMode exists only from API 24, so the version check must come first.
            // Multi-window mode uses its own button width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInMultiWindowMode()) {
                btnWidth = context.getResources().getDimensionPixelOffset(R.dimen.multi_window_warn_btn_width);
            } else {
                btnWidth = context.getResources().getDimensionPixelOffset(R.dimen.warn_btn_width);
            }

            if ((layoutWidth / 2) < checkWidth - (btnWidth / 2)) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) warnButton.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
                // An anchor of 0 removes ALIGN_LEFT, so that rule cannot pull the button away from
                // the centre.
                lp.addRule(RelativeLayout.ALIGN_LEFT, 0);
                warnButton.setLayoutParams(lp);
                View btnTap = rootView.findViewById(R.id.warn_btn_tap);
                // The tap target gets the same LayoutParams object, so it stays over the button.
                btnTap.setLayoutParams(lp);
            } else {
                View adjustSpace = rootView.findViewById(R.id.warn_adjust_space);
                ViewGroup.LayoutParams lp = adjustSpace.getLayoutParams();
                lp.width = checkWidth;
                adjustSpace.setLayoutParams(lp);
            }
            widthAdjusted = true;
        }
    }

    private void hideCategoryViews() {
        // Starts bindWeather with both sections hidden; fillCategories shows each one again only
        // if it has entries.
        rootView.findViewById(R.id.advisory_title).setVisibility(View.GONE);
        rootView.findViewById(R.id.advisory_category_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.warning_title).setVisibility(View.GONE);
        rootView.findViewById(R.id.warning_category_layout).setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the resource lookups in fillCategories, adjustButtonWidth, bindWeather and
        // buildWarnText-related views.
        this.context = context;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            // Registers a layout callback to place the button again for the new configuration. It
            // registers nothing while widthAdjusted is still true.
            adjustButtonWidthOnLayout();
        } catch (Exception e) {
            // nonfatal
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Makes the next setContentVisibility or adjustButtonWidthOnLayout wait for layout and
        // place the button again.
        widthAdjusted = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A rootView left from an earlier onCreateView is removed from its old parent before a
        // fresh layout is inflated into the field.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_warn, container, false);

            // These views are cached in fields because show, hide, bindWeather and the layout
            // callbacks reuse them.
            balloonView = rootView.findViewById(R.id.warn_balloon);
            triangleView = rootView.findViewById(R.id.warn_balloon_triangle);
            closeButton = rootView.findViewById(R.id.warn_close_btn);
            layoutView = rootView.findViewById(R.id.warn_layout);
            warnButton = (TextView) rootView.findViewById(R.id.warn_btn);

            rootView.findViewById(R.id.warn_btn_tap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The one button toggles. A tap while expanded, with the balloon not GONE,
                    // closes it; any other tap opens it and notifies the parent fragment.
                    if (expanded && balloonView.getVisibility() != View.GONE) {
                        hide();
                    } else {
                        show(0);
                        Intent intent = new Intent();
                        intent.putExtra("tag", "WARN_SHOW_TAG");

                        Fragment parentFragment = getParentFragment();
                        if (parentFragment != null) {
                            // The parent fragment is told through onActivityResult with request
                            // code 0, RESULT_OK and a "tag" extra of "WARN_SHOW_TAG".
                            parentFragment.onActivityResult(0, Activity.RESULT_OK, intent);
                        }
                    }
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button only ever closes; a tap while collapsed does nothing.
                    if (expanded && balloonView.getVisibility() != View.GONE) {
                        hide();
                    }
                }
            });

            bousaiLink = rootView.findViewById(R.id.bousai_link);

            // The link and its text are shown only when YHBGUtils.getApplicationInfo returns null
            // for that package; otherwise they keep the layout's visibility. fillCategories counts
            // the link's height only when it is not GONE.
            if (YHBGUtils.getApplicationInfo(getActivity().getApplicationContext(), "jp.co.weltalin.android.emg") == null) {
                rootView.findViewById(R.id.bousai_link_text).setVisibility(View.VISIBLE);
                bousaiLink.setVisibility(View.VISIBLE);

                bousaiLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(WeatherUtils.isAmazonDevice() ? Uri.parse(String.format("amzn://apps/android?p=%s", "jp.co.weltalin.android.emg&referrer=ap_weather_top_warn")) : Uri.parse(String.format("market://details?id=%s", "jp.co.weltalin.android.emg&referrer=ap_weather_top_warn")));
                        YHBGUtils.startActivity(getActivity(), intent);
                    }
                });
            }
        } catch (InflateException e) {
        }

        return rootView;
    }

    public void hide() {
        // Nothing happens unless expanded, so repeated calls do not restart the fade. The triangle
        // and close button disappear at once while the balloon fades out.
        if (expanded) {
            expanded = false;
            triangleView.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.GONE);
            Animation megaFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.warn_fadeout);
            megaFadeOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The balloon becomes GONE only when the fade ends, and clearAnimation then
                    // drops the finished animation. expanded is already false meanwhile, so a tap
                    // during the fade opens the balloon again.
                    balloonView.setVisibility(View.GONE);
                    balloonView.clearAnimation();
                }
            });

            balloonView.startAnimation(megaFadeOut);
        }
    }

    /**
     * @param announceFlg This value is currently ignored in this implementation so it's possible to pass in anything.
     */
    public void show(int announceFlg) {
        // With no warnings the balloon is never opened and expanded stays false.
        if (warnings == null || warnings.size() == 0) {
            return;
        }
        expanded = true;
        balloonView.setVisibility(View.VISIBLE);
        triangleView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);

        Display display = WeatherUtils.getDisplay(getActivity());
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int displayHeight = metrics.heightPixels;
        // Caps tall content: when contentHeight exceeds 30% of the screen height, the balloon is
        // fixed at 50% of it. Example: on a 2000 px screen the threshold is 600, so a
        // contentHeight of 700 sets the height to 1000. Shorter content keeps its current height.
        if (contentHeight > (int) (displayHeight * 0.3)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) balloonView.getLayoutParams();
            layoutParams.height = (int) (displayHeight * 0.5);
            balloonView.setLayoutParams(layoutParams);

        }

        Animation megaFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.warn_fadein);
        balloonView.startAnimation(megaFadeIn);

        // One 200 ms AlphaAnimation instance fades the triangle and the close button in together,
        // alongside the balloon's own fade-in.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);

        triangleView.startAnimation(alphaAnimation);
        closeButton.startAnimation(alphaAnimation);
    }

    public void bindWeather(List<WeatherBean> warns) {
        // Stored even when null, so show and buildWarnText then treat the module as having nothing
        // announced.
        warnings = warns;
        if (warns != null) {
            hideCategoryViews();
            // Warnings are filled before advisories. Each call rebuilds contentHeight from the
            // start.
            boolean hasWarning = fillCategories(2, warns);
            boolean hasAdvisory = fillCategories(1, warns);

            hasWarnings = hasWarning || hasAdvisory;
            if (hasWarnings) {
                // Defaults are the advisory style. A warning overrides the frame, text colour,
                // icons and text, and picks the combined text when advisories exist too.
                Drawable warnIcon = ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.icon_advisory);
                Drawable expandDown = ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.icon_advisory_expand_down);
                String buttonText = context.getResources().getString(R.string.detail_advisory_text);
                int frame = R.drawable.tap_advisory_frame;
                int textColor = ContextCompat.getColor(getActivity().getApplicationContext(), R.color.default_text);

                if (hasWarning) {
                    frame = R.drawable.tap_warn_frame;
                    textColor = ContextCompat.getColor(getActivity().getApplicationContext(), R.color.white);
                    warnIcon = ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.icon_warn);
                    expandDown = ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.icon_warn_expand_down);
                    buttonText = hasAdvisory
                            ? context.getResources().getString(R.string.detail_warn_and_advisory_text)
                            : context.getResources().getString(R.string.detail_warn_text);

                }
                warnButton.setText(buttonText);
                warnButton.setTextColor(textColor);

                warnButton.setCompoundDrawablesWithIntrinsicBounds(warnIcon, null, expandDown, null);

                warnButton.setBackgroundResource(frame);

                View divider = rootView.findViewById(R.id.warn_headline_divider);
                TextView headline = (TextView) rootView.findViewById(R.id.warn_headline);

                StringBuilder headLineListBuff = new StringBuilder();
                List<String> headLineList = new ArrayList<>();
                // Ends as the greatest refDatetime in the list. The strings are compared directly,
                // so with the fixed-width yyyy-MM-dd'T'HH:mm:ss format parsed below, the greatest
                // string is the latest time.
                String warnRefDateTime = null;
                for (WeatherBean bean : warns) {
                    WeatherWarnBean warn = (WeatherWarnBean) bean;
                    // Headlines are deduplicated in list order. A null headline can enter the list
                    // once.
                    if (!headLineList.contains(warn.getHeadline())) {
                        headLineList.add(warn.getHeadline());
                    }
                    if (WeatherUtils.isEmpty(warnRefDateTime)) {
                        warnRefDateTime = warn.getRefDatetime();
                    } else {
                        if (warnRefDateTime.compareTo(warn.getRefDatetime()) < 0) {
                            warnRefDateTime = warn.getRefDatetime();
                        }
                    }
                }
                // With no collected headlines, the divider and the headline view are hidden
                // together.
                if (headLineList.size() == 0) {
                    divider.setVisibility(View.GONE);
                    headline.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                    headline.setVisibility(View.VISIBLE);
                    for (String headLine : headLineList) {
                        // Null or empty headlines are skipped, and the rest are joined with "\n"
                        // and no trailing newline.
                        if (!WeatherUtils.isEmpty(headLine)) {
                            if (headLineListBuff.length() == 0) {
                                headLineListBuff.append(headLine);
                            } else {
                                headLineListBuff.append("\n");
                                headLineListBuff.append(headLine);
                            }
                        }
                    }
                    headline.setText(headLineListBuff.toString());
                }

                TextView refDateTime = (TextView) rootView.findViewById(R.id.warn_reftime);
                refDateTime.setText(WeatherUtils.formatDate(warnRefDateTime, "yyyy-MM-dd'T'HH:mm:ss", "M月d日 H時m分発表"));
            }
        }
    }

    public String buildWarnText(String tempText) {
        String warnDateText = "";

        // Null warnings give the fixed no-announcement sentence. An empty list gets the same text
        // through the default case below.
        if (warnings == null) {
            return "現在、警報、注意報は発表されていません。\n";
        }

        int warnSize = warnings.size();
        boolean hasWarn = false;
        boolean hasAdvisory = false;
        boolean hasEmergency = false;
        // Any bean with a nonzero code of a kind sets that kind's flag. The code's value beyond
        // nonzero does not matter here.
        for (int i = 0; i < warnSize; i++) {
            WeatherWarnBean warn = (WeatherWarnBean) warnings.get(i);
            if (warn.getEmergencyAnnounceCode() != 0) {
                hasEmergency = true;
            }
            if (warn.getWarningAnnounceCode() != 0) {
                hasWarn = true;
            }
            if (warn.getAdvisoryAnnounceCode() != 0) {
                hasAdvisory = true;
            }
        }

        // The three flags are packed as bits 4, 2 and 1, so one switch covers all seven
        // combinations. Example: a warning plus an advisory with no emergency gives 2 + 1 = 3,
        // which selects "警報と注意報".
        int announce = 0x00000000;
        if (hasEmergency) {
            announce += 0x00000004; //特別警報
        }
        if (hasWarn) {
            announce += 0x00000002; //警報
        }
        if (hasAdvisory) {
            announce += 0x00000001; //注意報
        }

        switch (announce) {
            case 0x00000001: //注意報
                warnDateText += "現在、";
                warnDateText += "注意報";
                break;
            case 0x00000002: //警報
                warnDateText += "現在、";
                warnDateText += "警報";
                break;
            case 0x00000003: //警報、注意報
                warnDateText += "現在、";
                warnDateText += "警報と注意報";
                break;
            case 0x00000004: //特別警報
                warnDateText += "現在、";
                warnDateText += "特別警報";
                break;
            case 0x00000005: //特別警報、注意報
                warnDateText += "現在、";
                warnDateText += "特別警報と注意報";
                break;
            case 0x00000006: //特別警報、警報
                warnDateText += "現在、";
                warnDateText += "特別警報と警報";
                break;
            case 0x00000007: //特別警報、警報、注意報
                warnDateText += "現在、";
                warnDateText += "特別警報と警報、注意報";
                break;
            // A value of 0 means nothing is announced, and this early return skips the headline
            // part.
            default:
                return "現在、警報、注意報は発表されていません。\n";
        }
        // Every announced case shares this suffix, so the headlines start on a new line.
        warnDateText += "が発表されています。\n";

        StringBuilder headLineListBuff = new StringBuilder();
        List<String> headLineList = new ArrayList<>();
        // Headlines are collected as in bindWeather: deduplicated in order, with null and empty
        // ones dropped when joined. The result always ends with a newline.
        for (WeatherBean bean : warnings) {
            WeatherWarnBean warn = (WeatherWarnBean) bean;
            if (!headLineList.contains(warn.getHeadline())) {
                headLineList.add(warn.getHeadline());
            }
        }
        if (headLineList.size() > 0) {
            for (String headLine : headLineList) {
                if (!WeatherUtils.isEmpty(headLine)) {
                    if (headLineListBuff.length() == 0) {
                        headLineListBuff.append(headLine);
                    } else {
                        headLineListBuff.append("\n");
                        headLineListBuff.append(headLine);
                    }
                }
            }
        }

        warnDateText += headLineListBuff.toString();
        warnDateText += "\n";

        return warnDateText;
    }

    public void setContentVisibility(final int visibility) {
        // With no warnings the module becomes INVISIBLE, keeping its space, whatever visibility
        // was requested.
        if (warnings == null || warnings.size() == 0) {
            rootView.setVisibility(View.INVISIBLE);
        } else {
            // Once the button has been placed, the requested visibility applies at once.
            if (widthAdjusted) {
                rootView.setVisibility(visibility);
            } else {
                // Otherwise the work waits for the next global layout, when layoutView has a
                // measured width.
                if (layoutView != null) {
                    layoutView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    // The callback can arrive after the view is gone, so all work
                                    // is skipped in that case.
                                    if (!isViewDestroyed()) {
                                        // The listener removes itself on its first call, using the
                                        // pre-API-16 method name on older versions, so the
                                        // placement runs once per registration.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                            layoutView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        } else {
                                            layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }

                                        adjustButtonWidth();

                                        // Only INVISIBLE is applied here; VISIBLE comes from the
                                        // delayed step below.
                                        if (visibility == View.INVISIBLE) {
                                            rootView.setVisibility(View.INVISIBLE);
                                        }

                                        // After 100 ms, rootView is made VISIBLE unless the
                                        // parent's weather_hourly_bottom_line is visible. This
                                        // runs whatever visibility was requested, and it runs only
                                        // when the parent fragment and its view exist.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Checked again because the view can be destroyed
                                                // during the delay.
                                                if (!isViewDestroyed()) {
                                                    Fragment parentFragment = getParentFragment();
                                                    if (parentFragment != null && parentFragment.getView() != null) {
                                                        View bottomLine = parentFragment.getView().findViewById(R.id.weather_hourly_bottom_line);
                                                        if (bottomLine.getVisibility() != View.VISIBLE) {
                                                            rootView.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            }
                                        }, 100);
                                    }
                                }
                            });
                }
            }
        }
    }

    public void adjustButtonWidthOnLayout() {
        // Schedules adjustButtonWidth for the next global layout unless the button is already
        // placed. It uses the same self-removing listener and destroyed-view check as
        // setContentVisibility, but changes no visibility.
        if (layoutView != null && !widthAdjusted) {
            layoutView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            if (!isViewDestroyed()) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    layoutView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }

                                adjustButtonWidth();
                            }
                        }
                    });
        }
    }

}
