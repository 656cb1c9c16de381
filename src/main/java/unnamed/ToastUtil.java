/*
 * Collects static helpers for three jobs: opening links, checking index arguments and reading XML
 * pull-parser events, plus composable functions that draw a widget settings screen. Link opening
 * runs openUrl → openUri → openExternal. From there, depending on API level and scheme, control
 * goes to a native app through openBrowsable or a parsed intent, or to openInBrowser and
 * openCustomTab. The browser path reads the CustomTabsConnector statics (session, selectedPackage,
 * usingFallback) and caches the theme settings in browserTheme. Each composable records its
 * parameters' change state as bit pairs in an int mask, skips its body when nothing changed, and
 * registers a lambda that re-runs it with the same arguments.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.PatternMatcher;
import android.view.View;
import android.view.WindowInsets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.ui.browser.BrowserActivity;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ToastUtil {
    /**
     * Settings repository read by openCustomTab for the theme mode. When null it is fetched from
     * the application's AppComponent and stored here, so later tabs skip the lookup.
     */
    public static SettingsRepository2 browserTheme;

    /**
     * rect is both input and output. Its values become the system window insets offered to the
     * view, computeSystemWindowInsets writes the part this view consumes into rect2, and rect is
     * then overwritten with the insets left for views beneath it.
     */
    public static void applySystemInsets(View view, Rect rect, Rect rect2) {
        Insets insets = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(rect)).build(), rect2).getSystemWindowInsets();
        rect.set(insets.left, insets.top, insets.right, insets.bottom);
    }

    // True once a filter lists only non-wildcard hosts, or only non-wildcard paths.
    public static boolean hasWildcardFilter(Context context, Intent intent) {
        // The getClass calls act as null checks: a null context or package manager throws
        // NullPointerException here rather than deeper in the method.
        context.getClass();
        PackageManager packageManager = context.getPackageManager();
        packageManager.getClass();
        // 65600 equals PackageManager.MATCH_DEFAULT_ONLY (65536) plus GET_RESOLVED_FILTER (64).
        // The second flag is what makes ResolveInfo.filter available to the loop below.
        Iterable<ResolveInfo> resolveInfos = ActivityFinder.queryActivities(packageManager, intent, 65600);
        // Keeps only results that carry a filter. If no result has one, the list stays empty and
        // the method returns false.
        ArrayList arrayList = new ArrayList();
        for (ResolveInfo resolveInfo : resolveInfos) {
            IntentFilter intentFilter = resolveInfo.filter;
            if (intentFilter != null) {
                arrayList.add(intentFilter);
            }
        }
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            loop1:
            while (it.hasNext()) {
                IntentFilter intentFilter2 = (IntentFilter) it.next();
                intentFilter2.getClass();
                // Host check. A filter with at least one authority returns true at once when none
                // of its hosts is "*". A "*" host breaks out and sends the filter on to the path
                // check. Filters with no authorities go straight to the path check.
                if (intentFilter2.countDataAuthorities() != 0) {
                    Iterator<IntentFilter.AuthorityEntry> authoritiesIterator = intentFilter2.authoritiesIterator();
                    authoritiesIterator.getClass();
                    Iterator it2 = ((IterableSequence) SequenceUtil.toIterable(authoritiesIterator)).iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            return true;
                        }
                        if (StringOps.areEqual(((IntentFilter.AuthorityEntry) it2.next()).getHost(), "*")) {
                            break;
                        }
                    }
                }
                // A filter with no data paths settles nothing, so the next filter is examined.
                if (intentFilter2.countDataPaths() == 0) {
                    continue;
                }
                Iterator<PatternMatcher> pathsIterator = intentFilter2.pathsIterator();
                pathsIterator.getClass();
                Iterator it3 = ((IterableSequence) SequenceUtil.toIterable(pathsIterator)).iterator();
                // Any path equal to "*" or ".*" moves on to the next filter; true is returned only
                // when every path is specific. Example: hosts {"*"} and paths {"/forecast"}
                // returns true. Hosts {"*"} and paths {".*"} moves on, and if every filter ends
                // that way the result is false.
                while (it3.hasNext()) {
                    PatternMatcher patternMatcher = (PatternMatcher) it3.next();
                    String path = patternMatcher.getPath();
                    if (StringOps.areEqual(path, "*") || StringOps.areEqual(path, ".*")) {
                        continue loop1;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Integer division drops the last two digits, so this is true exactly for 11380000 through
     * 11380099. For example, 11380042 / 100 = 113800 gives true, while 11380100 / 100 = 113801
     * gives false.
     */
    public static boolean isCodeInGroup(int i) {
        return 113800 == i / 100;
    }

    /**
     * Closes the response through ListOps.close. Unchecked exceptions are rethrown unchanged, and
     * checked exceptions from closing are dropped.
     */
    public static final void invokeSafely(HttpResponse3 response) {
        try {
            ListOps.close(response);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception unused) {
        }
    }

    /**
     * Writes each entry as "key : value", with ",\n  " between entries and nothing before the
     * first. Keys and values pass through ValueFormatter.format. An empty iterator appends
     * nothing. For two entries a→1 and b→2 the result is "a : 1,\n  b : 2", assuming format
     * returns those texts.
     */
    public static final void appendEntries(StringBuilder sb, Iterator it, ValueFormatter formatter) throws IOException {
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append(ValueFormatter.format(entry.getKey()));
            sb.append((CharSequence) " : ");
            sb.append(ValueFormatter.format(entry.getValue()));
            while (it.hasNext()) {
                sb.append((CharSequence) ",\n  ");
                Map.Entry entry2 = (Map.Entry) it.next();
                sb.append(ValueFormatter.format(entry2.getKey()));
                sb.append((CharSequence) " : ");
                sb.append(ValueFormatter.format(entry2.getValue()));
            }
        }
    }

    /**
     * openExternal passes uri.getScheme() here, so the string tested is a scheme such as "https",
     * not a whole URL.
     */
    public static boolean isHttpUrl(String str) {
        return StringUtils2.startsWithIgnoreCase(str, "http", true) || StringUtils2.startsWithIgnoreCase(str, "https", true);
    }

    /**
     * Parses the string with Uri.parse and leaves the choice of how to open it to openUri.
     */
    public static void openUrl(Context context, String str) {
        context.getClass();
        str.getClass();
        openUri(Uri.parse(str), context);
    }

    /**
     * Passes when 0 <= i < i2. A negative index is reported first. For example, i=5 and i2=3
     * throws IndexOutOfBoundsException with "index (5) must be less than size (3)".
     */
    public static void checkElementIndex(int i, int i2) {
        String lenientFormat;
        if (i < 0 || i >= i2) {
            if (i < 0) {
                lenientFormat = CommonUtils.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(i));
            } else if (i2 >= 0) {
                lenientFormat = CommonUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2));
            } else {
                // A negative size is reported through ThrowHelper.reportMessage instead of the
                // index message. The builder capacity is the digit count of i2 plus 15, the length
                // of "negative size: ".
                int length = String.valueOf(i2).length();
                ThrowHelper.reportMessage(StringBuilders.appendLabeled(i2, "negative size: ", new StringBuilder(length + 15)));
                return;
            }
            throw new IndexOutOfBoundsException(lenientFormat);
        }
    }

    /**
     * URIs that UriChecks.isCustomScheme accepts go to AppUtils.openInBrowser. All others take the
     * external-app route in openExternal.
     */
    public static void openUri(Uri uri, Context context) {
        context.getClass();
        uri.getClass();
        if (UriChecks.isCustomScheme(uri)) {
            Map map = BrowserActivity.extraHeaders;
            AppUtils.openInBrowser(uri, context);
            uri.toString();
            return;
        }
        openExternal(uri, context);
    }

    /**
     * Opens a URI outside this app. On API 30 and later it relies on the platform's launch flags.
     * Below 30 it inspects the matching intent filters first. Exceptions other than those handled
     * below are swallowed, so a failed launch only does nothing.
     */
    public static void openExternal(Uri uri, Context context) {
        Intent intent;
        context.getClass();
        uri.getClass();
        // On API 30+, http(s) schemes first try openBrowsable, whose
        // FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes the launch fail with ActivityNotFoundException
        // when only a browser could handle the link.
        if (Build.VERSION.SDK_INT >= 30) {
            if (isHttpUrl(uri.getScheme())) {
                try {
                    openBrowsable(uri, context);
                    return;
                } catch (ActivityNotFoundException unused) {
                    openInBrowser(uri, context);
                    return;
                }
            }
            try {
                String scheme = uri.getScheme();
                // "intent:" and "android-app:" URIs describe a whole intent and are parsed with
                // URI_INTENT_SCHEME. Every other scheme becomes a plain ACTION_VIEW.
                if (!StringOps.areEqual(scheme, "intent") && !StringOps.areEqual(scheme, "android-app")) {
                    intent = new Intent("android.intent.action.VIEW", uri);
                } else {
                    // After parsing, the BROWSABLE category is added and any component and
                    // selector from the URI are cleared. The intent then resolves only through its
                    // action, data, categories and package, not through an explicit class named in
                    // the link.
                    intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                }
                try {
                    // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the
                    // target starts in its own cleared task even from a non-activity context.
                    intent.setFlags(268468224);
                    context.startActivity(intent);
                    uri.toString();
                } catch (ActivityNotFoundException unused2) {
                    uri.toString();
                    String str = intent.getPackage();
                    if (str != null && str.length() != 0) {
                        SdkHelper.openPlayStore(context, 4, str);
                    }
                }
            } catch (Exception unused3) {
            }
        } else {
            // Below API 30 the link is opened natively when it is not http(s). An http(s) link is
            // opened natively only when hasWildcardFilter and resolvesToSamePackage both hold;
            // otherwise it goes to openInBrowser at the end.
            Intent intent2 = new Intent("android.intent.action.VIEW", uri);
            if (!isHttpUrl(uri.getScheme()) || (hasWildcardFilter(context, intent2) && resolvesToSamePackage(context, intent2))) {
                try {
                    String scheme2 = uri.getScheme();
                    if (!StringOps.areEqual(scheme2, "intent") && !StringOps.areEqual(scheme2, "android-app")) {
                        intent2 = new Intent("android.intent.action.VIEW", uri);
                    } else {
                        intent2 = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                        intent2.addCategory("android.intent.category.BROWSABLE");
                        intent2.setComponent(null);
                        intent2.setSelector(null);
                    }
                    // With no package named, the intent is started directly. Any
                    // ActivityNotFoundException lands in the catch below and is dropped.
                    String str2 = intent2.getPackage();
                    if (str2 == null || str2.length() == 0) {
                        intent2.setFlags(268468224);
                        context.startActivity(intent2);
                        uri.toString();
                        return;
                    }
                    PackageManager packageManager = context.getPackageManager();
                    packageManager.getClass();
                    // With a package named, the intent is resolved first. A null result sends the
                    // package name to SdkHelper.openPlayStore instead of launching.
                    if (ActivityFinder.resolveActivity(packageManager, intent2) == null) {
                        SdkHelper.openPlayStore(context, 4, str2);
                        return;
                    }
                    intent2.setFlags(268468224);
                    context.startActivity(intent2);
                    uri.toString();
                } catch (Exception unused4) {
                }
            } else {
                openInBrowser(uri, context);
            }
        }
    }

    /**
     * Event type 3 is XmlPullParser.END_TAG. The name is compared only for that event, so text or
     * start events with the same name give false.
     */
    public static boolean isEndTag(XmlPullParser xmlPullParser, String str) throws XmlPullParserException {
        return xmlPullParser.getEventType() == 3 && xmlPullParser.getName().equals(str);
    }

    /**
     * Event type 2 is XmlPullParser.START_TAG, with the same name rule as isEndTag.
     */
    public static boolean isStartTag(XmlPullParser xmlPullParser, String str) throws XmlPullParserException {
        return xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals(str);
    }

    /**
     * Builds the message for a position outside [0, i2] and is used by checkPositionIndexes.
     * Unlike checkElementIndex, the index may equal the size. A negative size goes to
     * ThrowHelper.reportMessage and null is returned.
     */
    public static String badPositionIndex(int i, String str, int i2) {
        if (i < 0) {
            return CommonUtils.lenientFormat("%s (%s) must not be negative", str, Integer.valueOf(i));
        }
        if (i2 >= 0) {
            return CommonUtils.lenientFormat("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        }
        int length = String.valueOf(i2).length();
        ThrowHelper.reportMessage(StringBuilders.appendLabeled(i2, "negative size: ", new StringBuilder(length + 15)));
        return null;
    }

    /**
     * Linear scan by exact, case-sensitive name. Returns the value of the first matching
     * attribute, or null when none matches or the tag has no attributes.
     */
    public static String findAttribute(XmlPullParser xmlPullParser, String str) {
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            if (xmlPullParser.getAttributeName(i).equals(str)) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Passes when 0 <= i <= i2 <= i3. The start index is checked first, then the end, then their
     * order. Example: start 2, end 1, size 5 passes both range checks and throws "end index (1)
     * must not be less than start index (2)".
     */
    public static void checkPositionIndexes(int i, int i2, int i3) {
        String badPositionIndex;
        if (i < 0 || i2 < i || i2 > i3) {
            if (i < 0 || i > i3) {
                badPositionIndex = badPositionIndex(i, "start index", i3);
            } else if (i2 < 0 || i2 > i3) {
                badPositionIndex = badPositionIndex(i2, "end index", i3);
            } else {
                badPositionIndex = CommonUtils.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(badPositionIndex);
        }
    }

    /**
     * Builds and starts a Custom Tabs intent for uri. Extras go straight onto tabMediator.target,
     * while the toolbar bundle and start animation are stored on the mediator for buildIntent to
     * combine.
     */
    public static void openCustomTab(Uri uri, Context context) {
        Context applicationContext;
        TabMediator tabMediator = new TabMediator(CustomTabsConnector.session);
        Intent intent = (Intent) tabMediator.target;
        SettingsRepository2 settingsRepository2 = browserTheme;
        // First use loads the repository from the application's AppComponent and caches it in
        // browserTheme for later calls.
        if (settingsRepository2 == null) {
            applicationContext = context.getApplicationContext();
            applicationContext.getClass();
            settingsRepository2 = (SettingsRepository2) ((AppComponent) (AppEntryPoint) ViewMeasurementUtils.getBoundInstance(applicationContext, AppEntryPoint.class)).settingsProvider.get();
            browserTheme = settingsRepository2;
        }
        // Map the stored theme mode onto the custom tabs color scheme.
        int ordinal = settingsRepository2.state.mode.ordinal();
        int colorScheme;
        // The values passed are the Custom Tabs COLOR_SCHEME constants: 0 follows the system, 1 is
        // light and 2 is dark.
        if (ordinal == 0) {
            colorScheme = 0;
        } else if (ordinal == 1) {
            colorScheme = 1;
        } else if (ordinal == 2) {
            colorScheme = 2;
        } else {
            // Any other mode ordinal calls ErrorHandler.fail and returns, so no tab is launched.
            ErrorHandler.fail();
            return;
        }
        intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", colorScheme);
        // OR-ing with -16777216 (0xFF000000) forces full alpha. For example, a resolved 0x00336699
        // becomes 0xFF336699.
        int toolbarColor = DarkModeChecker.resolveColor(context, 2130968857) | -16777216;
        BaseBundle bundle = new Bundle();
        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        // The toolbar color travels in a separate bundle held by the mediator instead of being put
        // on the intent here.
        tabMediator.adapterRef = bundle;
        // The close icon drawable is converted to a bitmap because the extra carries a bitmap.
        // getClass throws if the drawable lookup returned null.
        Drawable closeIcon = ActivityFinder.getDrawable(context, 2131231362);
        closeIcon.getClass();
        intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", FlowUtils.toBitmap(closeIcon));
        // TITLE_VISIBILITY 1 is the Custom Tabs SHOW_PAGE_TITLE value.
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // The enter animation is kept as ActivityOptions on the mediator for the launch call. The
        // exit animation must ride on the intent as a bundle because it plays when the tab closes.
        tabMediator.config = ActivityOptions.makeCustomAnimation(context, 2130772029, 2130772032);
        intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", ActivityOptions.makeCustomAnimation(context, 2130772028, 2130772033).toBundle());
        // buildIntent yields the launch intent as primary and the start-options bundle as
        // secondary. Both are used in startActivity below.
        MultiHolder built = tabMediator.buildIntent();
        Intent launchIntent = (Intent) built.primary;
        // FLAG_ACTIVITY_NEW_TASK (268435456) is added only when
        // DarkModeChecker.resolveBrowserIntent returns null.
        if (DarkModeChecker.resolveBrowserIntent(context) == null) {
            launchIntent.setFlags(268435456);
        }
        // The tab is pinned to the package chosen by CustomTabsConnector, and uri is set only
        // after building, as the intent's data.
        launchIntent.setPackage(CustomTabsConnector.selectedPackage);
        launchIntent.setData(uri);
        context.startActivity(launchIntent, (Bundle) built.secondary);
        uri.toString();
    }

    /**
     * Prefers a Custom Tab. When CustomTabsConnector.usingFallback is set, it sends a plain
     * BROWSABLE view intent to the selected package instead. Every exception, including one from
     * openCustomTab, is swallowed here.
     */
    public static void openInBrowser(Uri uri, Context context) {
        context.getClass();
        uri.getClass();
        try {
            if (!CustomTabsConnector.usingFallback) {
                openCustomTab(uri, context);
                return;
            }
            // Same NEW_TASK | CLEAR_TASK flags as openExternal. setPackage confines resolution to
            // CustomTabsConnector.selectedPackage.
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setFlags(268468224);
            intent.setPackage(CustomTabsConnector.selectedPackage);
            context.startActivity(intent);
            uri.toString();
        } catch (Exception unused) {
        }
    }

    /**
     * 268436992 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_REQUIRE_NON_BROWSER (0x400). On API
     * 30+ the latter makes startActivity throw ActivityNotFoundException when only browsers match,
     * and openExternal relies on that to fall back. No exception is caught here.
     */
    public static void openBrowsable(Uri uri, Context context) {
        context.getClass();
        uri.getClass();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setFlags(268436992);
        context.startActivity(intent);
        uri.toString();
    }

    // Column with a title and a clickable row made of an icon and a description.
    public static final void ContentSection(int i, Supplier supplier, UiComposer composer) {
        // Bit 0 of i comes from the caller. The supplier's change state is added as 4 when changed
        // and 2 when unchanged, and (i2 & 3) != 2 asks for the body unless the caller left bit 0
        // clear and the supplier is unchanged.
        composer.startRestartGroup(1755262056);
        int i2 = i | (composer.changedInstance(supplier) ? 4 : 2);
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            ModifierBase baseModifier = ModifierBase.Default;
            Modifier2 fillModifier = SizeModifiers.fillFraction(baseModifier, 1.0F);
            ColumnPolicy columnPolicy = ComposeCacheUtil.rememberDefaultState(Arrangements.top, SdkHelper.HORIZONTAL_BIAS_START, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalValueMap localMap = composer.currentCompositionContext();
            Modifier2 materialized = AnimationSpecFactory.applyAnimations(composer, fillModifier);
            UiNodes.companion.getClass();
            // Each layout node is either created, while the composer is inserting, or reused. Its
            // measure policy, locals, key hash and modifier are then written through
            // updateIfChanged so unchanged values are not reapplied.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = NodeFactories.constructor;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            AppUtils3.updateIfChanged(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            AppUtils3.updateIfChanged(setLocalMap, composer, localMap);
            Integer hashValue = hashCode;
            NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            AppUtils3.updateIfChanged(setCompositeKeyHash, composer, hashValue);
            AppUtils3.applyKeyHash(composer);
            NodeSetter setModifier = NodeSetters.setModifier;
            AppUtils3.updateIfChanged(setModifier, composer, materialized);
            // The title spans the full width with 16 start, 12 top and 16 end padding, styled with
            // the theme's sectionTitle.
            String title = RequestParams.getStringResource(2131887387, composer);
            LocalKey typographyKey = LocalTypography.current;
            TextStyleSpec titleStyle = ((ThemeHolder) composer.consume(typographyKey)).sectionTitle;
            UiUtils.text(title, CardConstants.paddingOf(SizeModifiers.fillFraction(baseModifier, 1.0F), 16.0F, 12.0F, 16.0F, 0.0F, 8), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    false, composer, 48, 0, 458748);
            BoxAlignment center = SdkHelper.ALIGN_CENTER;
            // The row sits in a full-width box, centered, with 16 of bottom padding.
            Modifier2 boxModifier = CardConstants.paddingOf(SizeModifiers.fillFraction(baseModifier, 1.0F), 0.0F, 0.0F, 0.0F, 16.0F, 7);
            BoxPolicy boxPolicy = BoxLayouts.boxPolicy(center, false);
            int hashCode2 = Long.hashCode(composer.compositeKeyHash);
            LocalValueMap localMap2 = composer.currentCompositionContext();
            Modifier2 materialized2 = AnimationSpecFactory.applyAnimations(composer, boxModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AppUtils3.updateIfChanged(setMeasurePolicy, composer, boxPolicy);
            AppUtils3.updateIfChanged(setLocalMap, composer, localMap2);
            KeyHashUpdater.update(hashCode2, composer, setCompositeKeyHash, composer);
            AppUtils3.updateIfChanged(setModifier, composer, materialized2);
            VerticalBias verticalBias = SdkHelper.VERTICAL_BIAS_CENTER;
            // The click handler is rebuilt only when the supplier's bits read 4 (changed) or
            // nothing is remembered yet. Otherwise the cached ClickLambda is reused, so the
            // clickable modifier keeps the same handler across recompositions.
            int changed = (i2 & 14) == 4 ? 1 : 0;
            Object rememberedValue = composer.rememberedValue();
            if (changed != 0 || rememberedValue == EmptyMarker.Empty) {
                rememberedValue = new ClickLambda(supplier, (byte) 27);
                composer.updateRememberedValue(rememberedValue);
            }
            // The whole row is the click target, with 16 of padding on every side, and its
            // children are centered vertically.
            Modifier2 rowModifier = CardConstants.paddingAll(KeyUtils.clickableModifier(baseModifier, false, (Supplier) rememberedValue, 15), 16.0F);
            RowPolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.start, verticalBias, composer, 48);
            int hashCode3 = Long.hashCode(composer.compositeKeyHash);
            LocalValueMap localMap3 = composer.currentCompositionContext();
            Modifier2 materialized3 = AnimationSpecFactory.applyAnimations(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AppUtils3.updateIfChanged(setMeasurePolicy, composer, rowPolicy);
            AppUtils3.updateIfChanged(setLocalMap, composer, localMap3);
            KeyHashUpdater.update(hashCode3, composer, setCompositeKeyHash, composer);
            AppUtils3.updateIfChanged(setModifier, composer, materialized3);
            // The icon is tinted with the theme accent and given 8 of end padding to separate it
            // from the caption.
            PainterRef painterRef = ComposeUtilsKt.loadVectorPainter(2131231909, composer, 0);
            long tint = ((Theme2) composer.consume(ThemeColors.local)).accent;
            ColorFilterSpec colorFilter = new ColorFilterSpec(5, tint);
            IconWithLabel.draw(painterRef, null, CardConstants.paddingOf(baseModifier, 0.0F, 0.0F, 8.0F, 0.0F, 11), null, null, 0.0F, colorFilter, composer, 440, 56);
            UiUtils.text(RequestParams.getStringResource(2131887386, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((ThemeHolder) composer.consume(typographyKey)).caption, false,
                    composer, 0, 0, 458750);
            // Three ends close, in order, the row, the box and the column opened above.
            composer.end(true);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // Registers a block that calls this function again with the same supplier and mask when
        // the group must be recomposed alone.
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentSectionLambda(supplier, i, (byte) 4);
        }
    }

    /**
     * Renders one entry as an IconLabelRow, reading the label from the entry's string resource.
     */
    public static final void FeatureItem(ItemScope scope, NewWidgetEntry entry, Supplier supplier, UiComposer composer, int i) {
        int i2;
        composer.startRestartGroup(1190775264);
        // Each pair of change bits is computed only when the caller left it 0. Scope uses 4/2,
        // entry 32/16 and supplier 256/128. When bit 64 is set, the entry is compared by instance
        // rather than by equality.
        if ((i & 6) == 0) {
            i2 = (composer.changed(scope) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= ((i & 64) == 0 ? composer.changed(entry) : composer.changedInstance(entry)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changedInstance(supplier) ? 256 : 128;
        }
        // (i2 & 147) is 146 only when bit 0 is clear and all three parameters carry their
        // unchanged bit.
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            // The mask passed on keeps the scope bits (14) and shifts the supplier bits from
            // 128..512 up to 1024..4096, IconLabelRow's fourth slot. The image and label slots
            // stay 0, so IconLabelRow compares those itself.
            IconLabelRow(scope, entry.imageRes, RequestParams.getStringResource(entry.labelRes, composer), supplier, composer, i2 & 14 | i2 << 3 & 7168);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new WidgetContentLambda(scope, entry, supplier, i, (byte) 20);
        }
    }

    /**
     * 65536 is MATCH_DEFAULT_ONLY. Returns true only when a default resolution exists and its
     * package matches one of the queried candidates. A default whose package is not among them, or
     * no results at all, gives false.
     */
    public static boolean resolvesToSamePackage(Context context, Intent intent) {
        String str;
        context.getClass();
        PackageManager packageManager = context.getPackageManager();
        packageManager.getClass();
        List<ResolveInfo> resolveInfos = ActivityFinder.queryActivities(packageManager, intent, 65536);
        if (!resolveInfos.isEmpty()) {
            ResolveInfo defaultInfo = ActivityFinder.resolveActivity(packageManager, intent);
            if (defaultInfo != null) {
                ActivityInfo activityInfo = defaultInfo.activityInfo;
                if (activityInfo != null) {
                    str = activityInfo.packageName;
                    if (!resolveInfos.isEmpty()) {
                        for (ResolveInfo resolveInfo : resolveInfos) {
                            ActivityInfo activityInfo2 = resolveInfo.activityInfo;
                            String str2 = null;
                            if (activityInfo2 != null) {
                                str2 = activityInfo2.packageName;
                            }
                            if (StringOps.areEqual(str2, str)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same change-bit handling and mask shift as FeatureItem, but the label is the entry's
     * ready-made labelText instead of a string resource.
     */
    public static final void FeatureItemWithIcon(ItemScope scope, PlacedWidgetEntry entry, Supplier supplier, UiComposer composer, int i) {
        int i2;
        composer.startRestartGroup(-1583941118);
        if ((i & 6) == 0) {
            i2 = (composer.changed(scope) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= ((i & 64) == 0 ? composer.changed(entry) : composer.changedInstance(entry)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changedInstance(supplier) ? 256 : 128;
        }
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            IconLabelRow(scope, entry.imageRes, entry.labelText, supplier, composer, i2 & 14 | i2 << 3 & 7168);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new WidgetContentLambda(scope, entry, supplier, i, (byte) 19);
        }
    }

    /**
     * Provides the app's colors, typography and ripple settings to content. The dark flag is
     * recomputed from AppUtilsKt.isDarkTheme whenever defaults are evaluated.
     */
    public static final void WeatherTheme(boolean z, ComposableLambda5 content, UiComposer composer, int i) {
        composer.startRestartGroup(1897414919);
        // i | 2 always marks the dark flag as unchanged, so only the caller's bit 0 and the
        // content bits decide the check below.
        int i2 = i | 2;
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            composer.startDefaults();
            // The passed-in z survives only when the caller set bit 0 and the composer reports its
            // defaults as still valid. Otherwise it is replaced by the dark-theme check.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                z = AppUtilsKt.isDarkTheme(composer);
            }
            composer.endDefaults();
            Theme2 colors;
            // The dark palette is built inline from RGB values with an alpha for each. The light
            // case uses ThemeColors.defaultColors.
            if (z) {
                LocalKey colorsKey = ThemeColors.local;
                long navyBackground = AppUtils.colorOf(1649216, 1.0F);
                AppUtils.opaqueColor(986895);
                long surfaceGray = AppUtils.colorOf(3092271, 1.0F);
                AppUtils.opaqueColor(16777215);
                long cardGray = AppUtils.colorOf(2236962, 1.0F);
                AppUtils.opaqueColor(3092271);
                long panelGray = AppUtils.colorOf(2697513, 1.0F);
                long deepGray = AppUtils.colorOf(1118481, 1.0F);
                long borderGray = AppUtils.colorOf(3092271, 1.0F);
                AppUtils.opaqueColor(4408131);
                long scrim = AppUtils.colorOf(0, 0.48F);
                long linkBlue = AppUtils.colorOf(4690429, 1.0F);
                long lightGray = AppUtils.colorOf(15132390, 1.0F);
                long whiteHigh = AppUtils.colorOf(16777215, 0.82F);
                long whiteMedium = AppUtils.colorOf(16777215, 0.55F);
                long whiteLow = AppUtils.colorOf(16777215, 0.43F);
                long whiteFaint = AppUtils.colorOf(16777215, 0.24F);
                long sheetGray = AppUtils.colorOf(2236962, 1.0F);
                long accentBlue = AppUtils.colorOf(5872879, 1.0F);
                long alertRed = AppUtils.colorOf(15814469, 1.0F);
                long brightBlue = AppUtils.colorOf(3442430, 1.0F);
                AppUtils.opaqueColor(16777215);
                AppUtils.colorOf(16777215, 0.43F);
                AppUtils.colorOf(16777215, 0.15F);
                long whiteTrace = AppUtils.colorOf(16777215, 0.06F);
                AppUtils.colorOf(16777215, 0.15F);
                AppUtils.opaqueColor(2391034);
                AppUtils.opaqueColor(15417402);
                long white = AppUtils.colorOf(16777215, 1.0F);
                colors = new Theme2(navyBackground, surfaceGray, cardGray, panelGray, deepGray, borderGray, scrim, linkBlue, lightGray, whiteHigh, whiteMedium, whiteLow,
                        whiteFaint, sheetGray, accentBlue, alertRed, brightBlue, whiteTrace, white);
            } else {
                colors = ThemeColors.defaultColors();
            }
            // Typography and ripple settings are derived from the chosen colors. The ripple pairs
            // colors.ripple with KeyUtils.defaultSizes.
            ThemeHolder typography = new ThemeHolder(colors);
            long ripple = colors.ripple;
            ChartSizes sizes = KeyUtils.defaultSizes;
            ColorPairHolder rippleColors = new ColorPairHolder(ripple, sizes);
            long accent = colors.accent;
            long secondary = colors.secondary;
            long surface = colors.surface;
            long onSurface = colors.onSurface;
            long primary = colors.primary;
            long overlay = colors.overlay;
            long background = colors.background;
            long surfaceVariant = colors.surfaceVariant;
            long divider = colors.divider;
            long outline = colors.outline;
            long textDisabled = colors.textDisabled;
            long textTertiary = colors.textTertiary;
            long textPrimary = colors.textPrimary;
            long textSecondary = colors.textSecondary;
            long unspecified = ColorConstants.unspecified;
            // Maps the app palette onto SchemeColors for AppMaterialTheme. Several roles reuse one
            // color, such as accent for both the first and sixth slots, and the trailing slots get
            // ColorConstants.unspecified.
            AppMaterialTheme.apply(new SchemeColors(accent, secondary, surface, onSurface, primary, accent, overlay, background, onSurface, primary, onSurface, surfaceVariant,
                    onSurface, surface, onSurface, background, onSurface, background, divider, outline, outline, secondary, textDisabled, overlay, surface, onSurface,
                    textTertiary, textTertiary, textPrimary, textSecondary, textPrimary, surface, background, background, surfaceVariant, surfaceVariant, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified), null, null,
                    Helpers.composableLambda(2075098587, new DispatchLambda4(colors, typography, rippleColors, content), composer), composer, 3072, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new WeatherThemeLambda(z, content, i, (byte) 1);
        }
    }

    /**
     * Fills the width with the theme background and hands a remembered event handler and the list
     * state to DurationFormatter.renderList.
     */
    public static final void ActionButton(WidgetState state, EventHandler onEvent, ListState listState, UiComposer composer, int i) {
        composer.startRestartGroup(1285637022);
        int i2 = (composer.changed(state) ? 4 : 2) | i | (composer.changedInstance(onEvent) ? 32 : 16) | (composer.changed(listState) ? 256 : 128);
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            Modifier2 then = PanelConstants.background(SizeModifiers.fillFraction(ModifierBase.Default, 1.0F), ((Theme2) composer.consume(ThemeColors.local)).background, ModifierFactory.rectangle);
            // The handler is rebuilt when state reads 4 (changed) or onEvent reads 32 (changed),
            // or when nothing is remembered yet.
            int changed = ((i2 & 14) != 4 ? 0 : 1) | ((i2 & 112) == 32 ? 1 : 0);
            Object rememberedValue = composer.rememberedValue();
            if (changed != 0 || rememberedValue == EmptyMarker.Empty) {
                rememberedValue = new DispatchLambda2(state, onEvent, (byte) 24);
                composer.updateRememberedValue(rememberedValue);
            }
            // i2 >> 3 & 112 moves the listState bits from 256/128 down to 32/16 for renderList.
            DurationFormatter.renderList(i2 >> 3 & 112, 508, null, null, null, null, (EventHandler) rememberedValue, composer, listState, then, null, false);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new MessageDialogLambda(state, onEvent, listState, i);
        }
    }

    /**
     * Draws a divider within the item scope over the theme's surface color.
     */
    public static final void LabelText(ItemScope scope, UiComposer composer, int i) {
        int i2;
        composer.startRestartGroup(1504550936);
        if ((i & 6) == 0) {
            i2 = (composer.changed(scope) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            long color = ((Theme2) composer.consume(ThemeColors.local)).surface;
            ShapeSpec shapeSpec = ModifierFactory.rectangle;
            Dividers.divider(ItemScope.modifierFor(scope, PanelConstants.background(ModifierBase.Default, color, shapeSpec)), 0.0F, 0L, composer, 0, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ActionHolder(scope, i, (byte) 6);
        }
    }

    /**
     * Each of the four parameters gets a bit pair (4/2, 32/16, 256/128, 2048/1024), computed only
     * when the caller left it 0. (i3 & 1171) equals 1170 only when bit 0 is clear and all four
     * carry their unchanged bit.
     */
    public static final void IconLabelRow(ItemScope scope, int i, String str, Supplier supplier, UiComposer composer, int i2) {
        int i3;
        composer.startRestartGroup(172654878);
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(scope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changedInt(i) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i3 |= composer.changed(str) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i3 |= composer.changedInstance(supplier) ? 2048 : 1024;
        }
        if (composer.shouldExecute(i3 & 1, (i3 & 1171) != 1170)) {
            HorizontalBias horizontalBias = SdkHelper.HORIZONTAL_BIAS_CENTER;
            ModifierBase baseModifier = ModifierBase.Default;
            // The full-width column has the surface background, is clickable through supplier and
            // has padding of 16 horizontally and 20 vertically. Its children are centered
            // horizontally.
            Modifier2 then = ItemScope.modifierFor(scope, CardConstants.paddingLtrb(KeyUtils.clickableModifier(PanelConstants.background(SizeModifiers.fillFraction(baseModifier, 1.0F),
                    ((Theme2) composer.consume(ThemeColors.local)).surface, ModifierFactory.rectangle), false, supplier, 15), 16.0F, 20.0F, 16.0F, 20.0F));
            ColumnPolicy columnPolicy = ComposeCacheUtil.rememberDefaultState(Arrangements.top, horizontalBias, composer, 48);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalValueMap localMap = composer.currentCompositionContext();
            Modifier2 materialized = AnimationSpecFactory.applyAnimations(composer, then);
            UiNodes.companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.constructor);
            } else {
                composer.useNode();
            }
            AppUtils3.updateIfChanged(NodeSetters.setMeasurePolicy, composer, columnPolicy);
            AppUtils3.updateIfChanged(NodeSetters.setLocalMap, composer, localMap);
            Integer hashValue = hashCode;
            AppUtils3.updateIfChanged(NodeSetters.setCompositeKeyHash, composer, hashValue);
            AppUtils3.applyKeyHash(composer);
            AppUtils3.updateIfChanged(NodeSetters.setModifier, composer, materialized);
            // i3 >> 3 & 14 moves the image-resource bits from 32/16 into the painter's first slot
            // (4/2).
            IconWithLabel.draw(ComposeUtilsKt.loadVectorPainter(i, composer, i3 >> 3 & 14), null, null, null, null, 0.0F, null, composer, 56, 124);
            TextStyleSpec textStyleSpec = ((ThemeHolder) composer.consume(LocalTypography.current)).label;
            // The label sits 8 below the icon with TextAlignSpec(3). i3 >> 6 & 14 moves the
            // string's bits from 256/128 into the text call's first slot.
            UiUtils.text(str, CardConstants.paddingOf(baseModifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), 0L, 0L, 0L, new TextAlignSpec(3), 0L, 0, false, 0, 0, textStyleSpec, false, composer,
                    i3 >> 6 & 14 | 48, 0, 458236);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new IconLabelLambda((byte) 2, i, i2, scope, str, supplier);
        }
    }

    /**
     * Shows str in the header style over the theme background. It spans the full width with 16
     * padding on the start, top and end and 10 on the bottom.
     */
    public static final void TitleText(ItemScope scope, String str, UiComposer composer, int i) {
        int i2;
        composer.startRestartGroup(-1358621693);
        if ((i & 6) == 0) {
            i2 = i | (composer.changed(scope) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(str) ? 32 : 16;
        }
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            TextStyleSpec textStyleSpec = ((ThemeHolder) composer.consume(LocalTypography.current)).header;
            UiUtils.text(str, ItemScope.modifierFor(scope, CardConstants.paddingLtrb(PanelConstants.background(SizeModifiers.fillFraction(ModifierBase.Default, 1.0F),
                    ((Theme2) composer.consume(ThemeColors.local)).background, ModifierFactory.rectangle), 16.0F, 16.0F, 16.0F, 10.0F)), 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    textStyleSpec, false, composer, i2 >> 3 & 14, 0, 458748);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new LabelLambda(scope, str, i, (byte) 11);
        }
    }

    /**
     * Builds the widget settings screen from its ViewModel. The two suppliers reach the init
     * effect through updated-state holders rather than directly.
     */
    public static final void ViewModelScreen(Supplier supplier, Supplier supplier2, UiComposer composer, int i) {
        // Both suppliers must be non-null; getClass throws otherwise.
        supplier.getClass();
        supplier2.getClass();
        composer.startRestartGroup(-748808576);
        int i2 = (composer.changedInstance(supplier) ? 4 : 2) | i | (composer.changedInstance(supplier2) ? 32 : 16);
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            // Without a store owner the error is reported and the function returns before anything
            // is drawn.
            StoreOwner owner = LocalStoreOwner.current(composer);
            if (owner == null) {
                ThrowHelper.reportError("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            // The ViewModel comes from ViewModelFactories.get with the owner's default factory and
            // extras, so it is shared with other lookups on the same owner.
            ContextHolder2 factory = AppUtilsKt.viewModelFactory(DarkModeChecker.defaultFactory(owner), composer);
            ExtrasBundle extras = DarkModeChecker.defaultExtras(owner);
            WidgetSettingsViewModel2 viewModel = (WidgetSettingsViewModel2) ViewModelFactories.get(Reflection2.factory.getKotlinClass(WidgetSettingsViewModel2.class), owner, factory,
                    extras, composer);
            boolean changedInstance = composer.changedInstance(viewModel);
            Object obj = composer.rememberedValue();
            EmptyValue empty = EmptyMarker.Empty;
            // The first effect block is cached and rebuilt only when the ViewModel instance
            // changes. It is run with the Unit key through Preconditions.runEffect.
            if (changedInstance || obj == empty) {
                obj = new SettingsSuspendLambda((byte) 11, null, viewModel);
                composer.updateRememberedValue(obj);
            }
            SuspendBlock effect = (SuspendBlock) obj;
            UnitValue unit = UnitValue.INSTANCE;
            Preconditions.runEffect(effect, composer, unit);
            boolean changedInstance2 = composer.changedInstance(viewModel);
            Object obj2 = composer.rememberedValue();
            if (changedInstance2 || obj2 == empty) {
                obj2 = new WidgetViewModelLambda(viewModel, (byte) 5);
                composer.updateRememberedValue(obj2);
            }
            // The top bar's handler is a WidgetViewModelLambda bound to the ViewModel, cached the
            // same way.
            AppUtil.drawTopBar(null, (EventHandler) obj2, composer, 6);
            Context context = (Context) composer.consume(LocalProviders.context);
            ListState listState = ListStates.remember(0, composer, 0, 3);
            // The suppliers are wrapped by StateUtils.rememberUpdated, and those holders, not the
            // raw suppliers, go into WidgetInitLambda.
            MutableValue supplierState = StateUtils.rememberUpdated(supplier, composer);
            MutableValue supplier2State = StateUtils.rememberUpdated(supplier2, composer);
            LifecycleHandle lifecycle = (LifecycleHandle) composer.consume(ConfigHolder.config);
            // The init block is rebuilt if the ViewModel, lifecycle, context, either supplier
            // holder or the list state changes.
            boolean changed = composer.changedInstance(viewModel) | composer.changedInstance(lifecycle) | composer.changed(supplierState) | composer.changedInstance(context)
                    | composer.changed(supplier2State) | composer.changed(listState);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == empty) {
                rememberedValue = new WidgetInitLambda(viewModel, lifecycle, context, listState, supplierState, supplier2State, null);
                composer.updateRememberedValue(rememberedValue);
            }
            Preconditions.runEffect((SuspendBlock) rememberedValue, composer, unit);
            // The ViewModel's uiState flow is collected as state, and its current value drives the
            // dialog below.
            WidgetState value = (WidgetState) FlowStates.collect(viewModel.uiState, composer).getValue();
            boolean changedInstance3 = composer.changedInstance(viewModel);
            Object obj3 = composer.rememberedValue();
            if (changedInstance3 || obj3 == empty) {
                // A method reference to the ViewModel's onEvent is cached so the event handler
                // keeps the same identity until the ViewModel changes.
                MethodReference reference = new MethodReference(1, viewModel, WidgetSettingsViewModel2.class, "onEvent",
                        "onEvent(Ljp/co/weltalin/android/weather/feature/widget/ui/menu/WidgetViewModel$UiEvent;)V", 0, (byte) 28);
                composer.updateRememberedValue(reference);
                obj3 = reference;
            }
            // Mask 0 leaves every parameter's bits unset, so MessageDialog compares all three
            // itself.
            MessageDialog(value, (EventHandler) (FunctionModifiers) obj3, listState, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ViewModelScreenLambda(supplier, supplier2, i, (byte) 6);
        }
    }

    /**
     * Shows a sheet titled from a string resource, with the list content built by
     * MessageDialogLambda from state, onEvent and listState.
     */
    public static final void MessageDialog(WidgetState state, EventHandler onEvent, ListState listState, UiComposer composer, int i) {
        composer.startRestartGroup(-526459222);
        int i2 = (composer.changed(state) ? 4 : 2) | i;
        // onEvent's bits are computed only when the caller left them 0. State and list state are
        // always compared.
        int i3 = ((i & 48) == 0 ? i2 | (composer.changedInstance(onEvent) ? 32 : 16) : i2) | (composer.changed(listState) ? 256 : 128);
        if (composer.shouldExecute(i3 & 1, (i3 & 147) != 146)) {
            String title = RequestParams.getStringResource(2131887389, composer);
            // The dismiss handler wraps onEvent and is rebuilt only when onEvent reads 32
            // (changed) or nothing is remembered.
            int changed = (i3 & 112) == 32 ? 1 : 0;
            Object rememberedValue = composer.rememberedValue();
            if (changed != 0 || rememberedValue == EmptyMarker.Empty) {
                rememberedValue = new EventDispatcher3(onEvent, (byte) 6);
                composer.updateRememberedValue(rememberedValue);
            }
            SheetScaffold.content(title, (Supplier) rememberedValue, Helpers.composableLambda(121268887, new MessageDialogLambda(state, onEvent, listState), composer), composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a block that re-runs the dialog with the same state, handler, list state
            // and mask.
            endRestartGroup.block = new PlayerActionLambda(state, onEvent, listState, i);
        }
    }
}
