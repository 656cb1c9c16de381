/*
 * Static helpers of several kinds: two composable drawing functions, WebView cookie setup, hex
 * decoding, bit extraction, factories for login-related services, a timestamp comparison, and
 * argument checks with lenient message formatting. Both composables follow the same protocol. Each
 * opens a restart group and merges per-parameter change bits into a dirty mask, then either skips
 * or draws. Each then closes the group and registers a lambda that re-invokes it with the original
 * arguments. formatMessage relies on lenientToString for every argument, and the index checks pick
 * a message for the first failing condition before throwing.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import jp.co.weltalin.yconnect.YJLoginManager;

public abstract class CommonUtils3 {
    /**
     * Draws an ad banner of the given size into mapView and skips the work when the composer
     * reports that nothing changed.
     */
    public static final void drawAdBanner(final BannerConfig adConfig, final MapView2 mapView, final BannerSize size, final Modifier2 modifier, Composer composer, final int changed) {
        size.getClass();
        composer.startRestartGroup(-2089670998);
        // Stays 2 for ordinal 1; ordinal 0 sets it to 1 below.
        int bannerSize = 2;
        int dirty;
        // When the caller supplied no change bits for adConfig, the composer is asked and 4
        // (changed) or 2 (same) is recorded; the later parameters use the same pair shifted 3 bits
        // each time (32/16, 256/128, 2048/1024).
        if ((changed & 0x6) == 0x0) {
            dirty = (changed | (composer.changed(adConfig) ? 4 : 2));
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0x0) {
            dirty |= (composer.changedInstance(mapView) ? 32 : 16);
        }
        if ((changed & 0x180) == 0x0) {
            dirty |= (composer.changed(size) ? 256 : 128);
        }
        if ((changed & 0xC00) == 0x0) {
            dirty |= (composer.changed(modifier) ? 2048 : 1024);
        }
        // Skips only when bit 0 is clear and all four parameters are marked unchanged. Example:
        // all unchanged give dirty 2 | 16 | 128 | 1024 = 0x492, which the mask 0x493 leaves as
        // 0x492.
        if ((dirty & 0x493) == 0x492 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // With no map view, the restart group is closed at once with a re-invoke lambda
            // registered, and nothing is drawn.
            if (mapView == null) {
                final RecomposeScope endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new AdBannerLambda(adConfig, mapView, size, modifier, changed, (byte) 2);
                }
                return;
            }
            composer.startReplaceGroup(89325611, size);
            final int ordinal = size.ordinal();
            // Ordinal 0 gives size 1, ordinal 1 keeps 2, and any other ordinal is reported as
            // unreachable before the method returns.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    ErrorHandler.reportUnreachable();
                    return;
                }
            }
            else {
                bannerSize = 1;
            }
            // dirty >> 3 & 0xE moves mapView's change bits into the first parameter slot of
            // create; for example, a changed mapView (32) becomes 4.
            RequestParams.create(mapView, Preconditions.requireValue(ExperimentStore.resolveExperiment(modifier, adConfig.unitId)), bannerSize, composer, dirty >> 3 & 0xE);
            composer.endGroup(false);
        }
        // The lambda captures the caller's changed bits rather than dirty, so the next
        // recomposition recomputes them.
        final RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new AdBannerLambda(adConfig, mapView, size, modifier, changed, (byte) 3);
        }
    }

    /**
     * Draws a box with a theme color and fixed stroke defaults, recomposing only when the modifier
     * slot calls for it.
     */
    public static final void drawContentBox(Modifier2 modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize, final Composer composer, final int changed, final int defaults) {
        composer.startRestartGroup(-2002082960);
        final int defaultModifier = defaults & 0x1;
        int dirty;
        // Bit 0 of defaults means the caller omitted modifier; 6 marks its slot as settled so the
        // composer is not asked.
        if (defaultModifier != 0) {
            dirty = changed | 6;
        }
        else {
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
        }
        // 0x12490 marks the slots of the remaining parameters, so only the modifier slot and bit 0
        // decide whether the body runs.
        final int flags = dirty | 0x12490;
        if (composer.shouldExecute(flags & 0x1, (0x12493 & flags) != 0x12492)) {
            composer.startDefaults();
            int passedFlags;
            // When bit 0 of changed is set and the stored defaults are still valid, the earlier
            // values are kept and the default block is skipped.
            if ((changed & 0x1) != 0x0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                passedFlags = flags & ~0x7FFF0;
            }
            else {
                // Only modifier follows the defaults mask; color, track color, stroke width,
                // stroke cap and gap size are all reset here, whatever the caller passed.
                if (defaultModifier != 0) {
                    modifier = ModifierBase.EMPTY;
                }
                color = ThemeResolver.resolveColor(ApiClient.colorKey, composer);
                trackColor = Dimension.trackDefault;
                strokeWidth = 4.0f;
                // Clearing bits 4 to 18 drops the change information of every parameter after
                // modifier, since those parameters now hold defaults.
                passedFlags = flags & ~0x7FFF0;
                gapSize = 4.0f;
                strokeCap = 1;
            }
            composer.endDefaults();
            // The extra & 0x7FFFE also clears bit 0 before the flags are passed on.
            DrawBox.draw(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, passedFlags & 0x7FFFE, 0);
        }
        else {
            composer.skipToGroupEnd();
        }
        final RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SliderContentLambda(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, changed, defaults);
        }
    }

    /**
     * Turns on cookie acceptance through the process-wide CookieManager and allows third-party
     * cookies for this one WebView.
     */
    public static final void enableWebViewCookies(final WebView webView) {
        // Dereferences webView so that a null argument fails here with NullPointerException.
        webView.getClass();
        final CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.setAcceptThirdPartyCookies(webView, true);
    }

    /**
     * Decodes each pair of hex digits into one byte. Example: "0aff" becomes {10, -1}, since "ff"
     * parses to 255 and the byte cast wraps it. A pair that is not valid hex makes parseInt throw
     * NumberFormatException.
     */
    public static byte[] hexToBytes(final String hex) {
        // An odd length goes to the error below; an empty string yields an empty array.
        if (hex.length() % 2 == 0) {
            final byte[] array = new byte[hex.length() / 2];
            for (int i = 0; i < array.length; ++i) {
                final int offset = i * 2;
                final String substring = hex.substring(offset, offset + 2);
                MessageUtils.checkRadix(16);
                array[i] = (byte)Integer.parseInt(substring, 16);
            }
            return array;
        }
        ThrowHelper.throwError("Hex文字列の長さは偶数である必要があります");
        return null;
    }

    /**
     * Returns the 5-bit field that starts at bit shift; for example, value 96 with shift 5 gives
     * 96 >> 5 = 3. The mask keeps the result in 0 to 31 even for negative values.
     */
    public static final int extractBits(int value, final int shift) {
        return value >> shift & 0x1F;
    }

    /**
     * Builds a new query service on each call; context must not be null.
     */
    public static jp.co.weltalin.yconnect.infrastructure.queryservice.a createQueryService(final Context context, final AccountSecretStore accountSecretStore) {
        context.getClass();
        return new jp.co.weltalin.yconnect.infrastructure.queryservice.a(context, accountSecretStore);
    }

    /**
     * Builds a new logout use case on each call from the login manager, the cookie-backed
     * collaborators, the token store and the preferences; context must not be null.
     */
    public static jp.co.weltalin.yconnect.usecase.logout.a createLogoutUseCase(final Context context, final AccountSecretStore accountSecretStore) {
        context.getClass();
        return new jp.co.weltalin.yconnect.usecase.logout.a(new LoginManagerAdapter(YJLoginManager.a.b()),
                new jp.co.weltalin.yconnect.infrastructure.idp.a(new SessionIdentifier(),
                Objects.requireNonNull(CookieManager.getInstance()), MathUtils.getTokenStore(context)),
                new jp.co.weltalin.yconnect.infrastructure.websession.a(Objects.requireNonNull(CookieManager.getInstance())),
                new jp.co.weltalin.yconnect.infrastructure.queryservice.a(context, accountSecretStore),
                new jp.co.weltalin.yconnect.infrastructure.nativesession.a(Objects.requireNonNull(context.getApplicationContext()),
                accountSecretStore),
                new jp.co.weltalin.yconnect.infrastructure.userinfo.a(Objects.requireNonNull(context.getApplicationContext()),
                accountSecretStore), new Preferences(context), new GeoHash((byte)27));
    }

    /**
     * Returns true when either timestamp of the second state is later than the same timestamp of
     * the first; if both are equal or earlier, the result is false.
     */
    public static boolean isAfter(final ItemsState itemsState, final ItemsState itemsState2) {
        itemsState2.getClass();
        return itemsState2.timeA.value.compareTo(itemsState.timeA.value) > 0 || itemsState2.timeB.value.compareTo(itemsState.timeB.value) > 0;
    }

    /**
     * Replaces each "%s" in order with lenientToString of the next argument. Example: ("a %s b",
     * 1, 2) gives "a 1 b [2]", while ("%s %s", x) leaves the second "%s" as written.
     */
    public static String formatMessage(final String template, final Object... args) {
        final int length = args.length;
        int i = 0;
        // Reserves 16 characters per argument only as a size estimate; the builder grows when
        // needed.
        final StringBuilder sb = new StringBuilder(template.length() + length * 16);
        int start = 0;
        int count;
        while (true) {
            count = args.length;
            // The loop stops when the arguments run out or no placeholder remains, whichever comes
            // first.
            if (i >= count) {
                break;
            }
            final int index = template.indexOf("%s", start);
            if (index == -1) {
                break;
            }
            sb.append(template, start, index);
            sb.append(lenientToString(args[i]));
            start = index + 2;
            ++i;
        }
        sb.append(template, start, template.length());
        // Leftover arguments are listed in square brackets after the text, separated by ", ".
        if (i < count) {
            String separator = " [";
            for (int j = i; j < args.length; ++j) {
                sb.append(separator);
                sb.append(lenientToString(args[j]));
                separator = ", ";
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Passes when 0 <= index < size; otherwise throws with a message for the first failing
     * condition, testing a negative index before a too-large one.
     */
    public static void checkElementIndex(final int index, final int size) {
        if (index >= 0 && index < size) {
            return;
        }
        if (index < 0) {
            throw new IndexOutOfBoundsException(Messages.format("%s (%s) must not be negative", new Object[] { "index", index }));
        }
        if (size >= 0) {
            throw new IndexOutOfBoundsException(Messages.format("%s (%s) must be less than size (%s)", new Object[] { "index", index, size }));
        }
        // Reached only when index is non-negative and size is negative.
        ThrowHelper.throwError(StringFormat.prefix(size, "negative size: "));
    }

    /**
     * Returns "null" for null and the object's toString otherwise. If toString throws, the
     * exception is logged at WARNING and a placeholder is returned instead, built from the class
     * name, identity hash and exception class name.
     */
    public static String lenientToString(final Object value) {
        if (value == null) {
            return "null";
        }
        try {
            return value.toString();
        }
        catch (Exception cause) {
            final String string = value.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(value));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(string), cause);
            final StringBuilder sb = new StringBuilder(string.length() + 8 + cause.getClass().getName().length() + 1);
            StringFormat.append(sb, "<", string, " threw ", cause.getClass().getName());
            sb.append(">");
            return sb.toString();
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. Example: start 2, end 1 and size 5 pass both range tests
     * and report end as less than start.
     */
    public static void checkPositionIndexes(final int start, final int end, final int size) {
        if (start < 0 || end < start || end > size) {
            String desc;
            // A start outside [0, size] is reported first; only with a valid start is end tested
            // against the range and then against start.
            if (start >= 0 && start <= size) {
                if (end < 0 || end > size) {
                    desc = badPositionIndex(end, "end index", size);
                }
                else {
                    desc = Messages.format("end index (%s) must not be less than start index (%s)", new Object[] { end, start });
                }
            }
            else {
                desc = badPositionIndex(start, "start index", size);
            }
            throw new IndexOutOfBoundsException(desc);
        }
    }

    /**
     * Builds the message for an index outside [0, size], naming the index with desc; a negative
     * size goes to the error helper instead.
     */
    public static String badPositionIndex(final int index, final String desc, final int size) {
        if (index < 0) {
            return Messages.format("%s (%s) must not be negative", new Object[] { desc, index });
        }
        if (size >= 0) {
            return Messages.format("%s (%s) must not be greater than size (%s)", new Object[] { desc, index, size });
        }
        ThrowHelper.throwError(StringFormat.prefix(size, "negative size: "));
        return null;
    }
}
