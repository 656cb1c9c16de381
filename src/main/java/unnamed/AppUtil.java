/*
 * Static helpers for unrelated jobs: decoding byte grids into floats, mapping codes and view
 * settings into models, emitting player and list content through the Compose runtime, measuring
 * ellipsis offsets in text layouts, parsing font-family XML and Set-Cookie headers, overflow-aware
 * long arithmetic, tinting text-field end icons, and reading ID3 and seek-table bytes from media
 * data. The class has no fields, so calls share no state. Helpers instead call one another:
 * parseFontFamily uses skipSubtree and loadBase64Arrays, parseSetCookies uses parseHttpDate, which
 * uses findDelimiterIndex, eraseType and eraseBound recurse into each other, drawTopBar calls
 * drawBody, and drawOptionalItem calls ItemCard. Each function that opens a restart group packs
 * per-argument change bits into an int, then either skips or emits, closes the group and stores a
 * block that re-invokes it with the same arguments.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.LocaleList;
import android.text.Layout;
import android.util.Base64;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Declared abstract and holding only static members, so it is used without an instance.
 */
public abstract class AppUtil {

    /**
     * Returns the single element whose type equals extensionKey, or null when no element matches
     * or more than one does, logging a warning in both null cases. With two matches the scan stops
     * at the second one, so later elements are never inspected.
     */
    public static final TypedValue2 findExtension(Collection<TypedValue2> collection, ExtensionKey extensionKey) {
        TypedValue2 found = null;
        for (TypedValue2 extension : collection) {
            if (Intrinsics.areEqual(extension.getType(), extensionKey)) {
                if (found == null) {
                    found = extension;
                } else {
                    // A second match makes the lookup ambiguous, so the first match is dropped
                    // rather than returned.
                    FailureLogger.warn("Multiple extensions handle the same extension type: ", extensionKey);
                    return null;
                }
            }
        }
        if (found != null) {
            return found;
        }
        FailureLogger.warn("No extensions handle the extension type: ", extensionKey);
        return null;
    }

    /**
     * Produces "packageName(versionName)", for example "pkg(1.0)"; a null versionName is
     * concatenated as the text "null", and a package the manager cannot find raises
     * NameNotFoundException to the caller.
     */
    public static final String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageName() + "(" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")";
    }

    /**
     * A zero icon value falls back to the bundled camera drawable and a null color string falls
     * back to a fixed hex color; the title is passed through unchanged, null included.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
     * propagates out of this method.
     */
    public static final ItemModel toIconModel(CustomizeViewInfo customizeViewInfo) {
        int iconRes;
        int configuredIcon = customizeViewInfo.b;
        if (configuredIcon != 0) {
            iconRes = configuredIcon;
        } else {
            iconRes = R.drawable.android_camera_icon_24_r_rouge;
        }
        String title = customizeViewInfo.c;
        String color = customizeViewInfo.d;
        if (color == null) {
            color = "#51AEAD";
        }
        return new ItemModel(iconRes, title, Color.parseColor(color));
    }

    public static final SubscriberFlow createSubscriberFlow(RadarAppHelper radarAppHelper, AnnotatedDeclaration annotatedDeclaration) {
        return new SubscriberFlow(radarAppHelper, annotatedDeclaration, false);
    }

    /**
     * Reads one unsigned byte per cell from byteSource and maps it with lerp between maxValue and
     * minValue using byte/255 as the fraction, so 0 and 255 land exactly on the two ends. A
     * negative read means the stream ended early; it is reported through ErrorReporter.fail and
     * null is returned, so a caller never gets a partly filled grid.
     */
    public static final float[] decodeFloatGrid(ByteSource byteSource, WindGrid grid) {
        RouteKind routeKind = grid.kind;
        int columns = grid.columns;
        int rows = grid.rows;
        float minValue = grid.minValue;
        float maxValue = grid.maxValue;
        int index = 0;
        // MSM grids are stored as rows * columns bytes in plain row-major order with no padding to
        // skip.
        if (routeKind == RouteKind.MSM) {
            int count = rows * columns;
            float[] values = new float[count];
            for (; index < count; index++) {
                int read = byteSource.read();
                if (read < 0) {
                    ErrorReporter.fail("xz stream error");
                    return null;
                }
                values[index] = MathUtils.lerp(maxValue, minValue, read / 255.0f);
            }
            return values;
        }
        // The other kind stores only columns - 1 bytes per row; the missing output column is
        // filled by writing the middle stored column twice in the rotation below.
        float[] values = new float[rows * columns];
        int width = columns - 1;
        int half = width / 2;
        // offsetStep whole stored rows (each width bytes) are skipped before the first row of this
        // grid.
        int leading = grid.offsetStep * width;
        for (int i = 0; i < leading; i++) {
            if (byteSource.read() < 0) {
                ErrorReporter.fail("xz stream error");
                return null;
            }
        }
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < width; col++) {
                int read = byteSource.read();
                if (read < 0) {
                    ErrorReporter.fail("xz stream error");
                    return null;
                }
                float value = MathUtils.lerp(maxValue, minValue, read / 255.0f);
                // Worked example with columns = 5, so width = 4 and half = 2, for row 0: stored
                // col 0 goes to values[2], col 1 to values[3], col 2 to both values[4] and
                // values[0], col 3 to values[1], so every one of the five output cells is written.
                int cell = row * columns + col;
                // Columns are stored rotated by half a row.
                if (col == half) {
                    values[cell + half] = value;
                    values[cell - half] = value;
                } else if (col < half) {
                    values[cell + half] = value;
                } else {
                    values[cell - half] = value;
                }
            }
        }
        // trailing stored rows are consumed after the grid so the source ends up positioned past
        // this block; index is still 0 here because only the MSM branch advances it.
        int trailing = grid.trailing * width;
        for (; index < trailing; index++) {
            if (byteSource.read() < 0) {
                ErrorReporter.fail("xz stream error");
                return null;
            }
        }
        return values;
    }

    /**
     * Only the four listed code strings map to a level; every other string, the empty string
     * included, yields NONE.
     */
    public static final Level2 toLevel(String str) {
        if (str.equals("52")) {
            return Level2.HUGE_WARNING;
        }
        if (str.equals("51")) {
            return Level2.WARNING;
        }
        if (str.equals("71")) {
            return Level2.FORECAST;
        }
        if (str.equals("62")) {
            return Level2.ADVISORY;
        }
        return Level2.NONE;
    }

    /**
     * Each 32-bit half of j is taken as an int, converted to a float value and replaced by that
     * float's raw bits. For j = (3L << 32) | 1 the high half 3 becomes 3.0f (bits 0x40400000) and
     * the low half 1 becomes 1.0f (bits 0x3F800000), giving 0x404000003F800000.
     */
    public static final long packFloatBits(long j) {
        long high = Float.floatToRawIntBits((int) (j >> 32));
        // The low half is masked to 32 bits so the sign extension of a negative int cannot
        // overwrite the high half.
        return Float.floatToRawIntBits((int) (j & 0xffffffffL)) & 0xffffffffL | high << 32;
    }

    /**
     * Emits the content label only while playerState is PRESTART, FINISHED or LOADING; in any
     * other state the group stays empty. Each argument owns a change slot where 4, 32, 256 or 2048
     * means changed and 2, 16, 128 or 1024 means unchanged, and the whole body is skipped when the
     * masked bits match the all-unchanged pattern and the composer is skipping.
     */
    public static final void PrestartLabel(ContentInfo contentInfo, PlayerState playerState, Block block, Modifier2 modifier2, Composer composer, int flags) {
        // getClass() is used purely to fail fast with NullPointerException on a null state.
        playerState.getClass();
        composer.startRestartGroup(-452795323);
        int changed2 = flags | (composer.changed(contentInfo) ? 4 : 2) | (composer.changed(playerState) ? 32 : 16) | (composer.changedInstance(block) ? 256 : 128) | (composer.changed(modifier2) ? 2048 : 1024);
        if ((changed2 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (playerState == PlayerState.PRESTART || playerState == PlayerState.FINISHED || playerState == PlayerState.LOADING) {
            String label = contentInfo.label;
            ResolvedText textRes = DurationFormatter.resolve(((SettingsHolder) composer.consume(LocalSettings.LOCAL)).settings, composer);
            composer.startReplaceGroup(-1456737186);
            // The click wrapper is rebuilt only when block's slot reports a new instance (256) or
            // nothing has been remembered yet, so an unchanged block keeps the same lambda across
            // recompositions.
            int changed = (changed2 & 896) == 256 ? 1 : 0;
            Object rememberedValue = composer.rememberedValue();
            if (changed != 0 || rememberedValue == ComposerDefaults.EMPTY) {
                rememberedValue = new PrestartLabelLambda(block, (byte) 4);
                composer.updateRememberedValue(rememberedValue);
            }
            Block onClick = (Block) rememberedValue;
            composer.endGroup(false);
            // Shifting right by three moves modifier2's bits (2048 or 1024) to 256 or 128, inside
            // the 896 slot of the callee's third argument, which is where modifier2 is passed.
            ComposeUtilsKt.renderImageContentWithOptions(label, null, modifier2, textRes, null, onClick, composer, changed2 >> 3 & 896 | 32816, 6, 31464);
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The stored block lets the runtime call this function again with the original
            // arguments and flags when only this scope is invalidated.
            endRestartGroup.block = new PrestartRecomposer(contentInfo, playerState, block, modifier2, flags, (byte) 2);
        }
    }

    /**
     * Draws a full-width surface whose height is the value passed as alpha, with a remembered draw
     * block built from alpha and contentOnBgColor. Bits 6, 48 and 384 in flags mean the caller
     * already supplied change state for modifier, alpha and color, so the composer is asked only
     * for the arguments whose slot is still empty.
     */
    public static final void TintedBackground(Modifier2 modifier, float alpha, long contentOnBgColor, Composer composer, int flags) {
        int invalid;
        composer.startRestartGroup(75144485);
        if ((flags & 6) == 0) {
            invalid = (composer.changed(modifier) ? 4 : 2) | flags;
        } else {
            invalid = flags;
        }
        if ((flags & 48) == 0) {
            invalid |= composer.changed(alpha) ? 32 : 16;
        }
        if ((flags & 384) == 0) {
            invalid |= composer.changed(contentOnBgColor) ? 256 : 128;
        }
        // 147 selects bit 0 plus the unchanged bit of all three slots; 146 means every argument is
        // unchanged and bit 0 is clear, the only pattern under which shouldExecute may skip.
        if (composer.shouldExecute(invalid & 1, (invalid & 147) != 146)) {
            composer.startDefaults();
            // With bit 0 set and valid defaults, the defaults section is skipped; this function
            // has no defaulted arguments to recompute either way.
            if ((flags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            Modifier2 modifier3 = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), alpha);
            // The draw block counts as stale when alpha's slot says changed (32), or when the
            // color slot says changed (256), or when that slot is undecided and composer.changed
            // reports a new color. The XOR test picks out that undecided case: a slot of 0 gives
            // 384 and slot bits above 384 give more than 256, while 128, 256 and 384 give at most
            // 256.
            int invalid3 = ((invalid & 112) == 32 ? 1 : 0)
                    | ((((invalid & 896) ^ 384) <= 256 || !composer.changed(contentOnBgColor)) && (invalid & 384) != 256 ? 0 : 1);
            Object rememberedValue = composer.rememberedValue();
            if (invalid3 != 0 || rememberedValue == ComposerDefaults.EMPTY) {
                rememberedValue = new TintedBackgroundLambda(alpha, contentOnBgColor, (byte) 0);
                composer.updateRememberedValue(rememberedValue);
            }
            ChartSurface.draw(0, (Block) rememberedValue, composer, modifier3);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TintedBackgroundRecomposer(modifier, alpha, contentOnBgColor, flags);
        }
    }

    /**
     * Picks one player composable from isInitializing, the content type ordinal and the
     * mock-camera flag. While initializing, ordinal 0 uses ImagePlayer, 1 the live players, 2
     * WebPlayer and 3 the stream players; otherwise ordinal 0 uses ImageContent and 1 the archive
     * players. Any other ordinal throws through ComposeErrors.invalidState. Each branch has its
     * own replace group key, so switching branch replaces the child's slots instead of reusing
     * another player's state.
     */
    public static final void drawContentByState(ContentInfo contentInfo, PlayerState playerState, OfflineChecker offlineChecker, PlayerModel playerModel, boolean isInitializing, Function0 function0, Function0 pipStarter, Block blockProvider, Block autoPlayStopper, Modifier2 modifier2, Composer composer, int flags) {
        boolean isMockCamera = contentInfo.isMockCamera;
        playerState.getClass();
        offlineChecker.getClass();
        function0.getClass();
        pipStarter.getClass();
        blockProvider.getClass();
        autoPlayStopper.getClass();
        composer.startRestartGroup(-1155232807);
        int changed2 = flags | (composer.changed(contentInfo) ? 4 : 2) | (composer.changed(playerState) ? 32 : 16) | (composer.changedInstance(offlineChecker) ? 256 : 128) | (composer.changed(playerModel) ? 2048 : 1024) | (composer.changed(isInitializing) ? 16384 : 8192) | (composer.changedInstance(function0) ? 131072 : 65536) | (composer.changedInstance(blockProvider) ? 8388608 : 4194304) | (composer.changedInstance(autoPlayStopper) ? 67108864 : 33554432) | (composer.changed(modifier2) ? 536870912 : 268435456);
        // Skipping needs bit 0 clear, every tracked slot on its unchanged value, and a composer
        // that allows skipping.
        if ((306259091 & changed2) == 306259090 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (isInitializing) {
            composer.startReplaceGroup(1584254830);
            int ordinal = contentInfo.initialContentType.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw ComposeErrors.invalidState(1713673284, composer, false);
                        }
                        composer.startReplaceGroup(1586040833);
                        if (isMockCamera) {
                            composer.startReplaceGroup(1586070500);
                            // Flags are moved into the callee's slots: (>>3) & 1022 turns
                            // playerState's 32 or 16 into 4 or 2, offlineChecker's 256 or 128 into
                            // 32 or 16, and playerModel's 2048 or 1024 into 256 or 128. (>>6) &
                            // 7168 moves function0's 131072 or 65536 down to 2048 or 1024, and
                            // (>>15) & 57344 moves modifier2's 536870912 or 268435456 down to
                            // 16384 or 8192.
                            MockStreamPlayer.Content(playerState, offlineChecker, playerModel, function0, modifier2, composer, ((changed2 >> 3) & 1022) | ((changed2 >> 6) & 7168) | ((changed2 >> 15) & 57344));
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(1586462278);
                            StreamPlayer.Content(playerState, offlineChecker, playerModel, function0, modifier2, composer, ((changed2 >> 3) & 1022) | ((changed2 >> 6) & 7168) | ((changed2 >> 15) & 57344));
                            composer.endGroup(false);
                        }
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(1585565324);
                        // A single >>12 lines up three later arguments at once: blockProvider's
                        // 8388608 becomes 2048, autoPlayStopper's 67108864 becomes 16384 and
                        // modifier2's 536870912 becomes 131072, each landing in the slot the mask
                        // selects for that callee argument.
                        int shifted = changed2 >> 12;
                        WebPlayer.Content(playerState, offlineChecker, playerModel, blockProvider, autoPlayStopper, modifier2, composer, ((changed2 >> 3) & 1022) | (shifted & 7168) | (shifted & 57344) | (shifted & 458752));
                        composer.endGroup(false);
                    }
                } else {
                    composer.startReplaceGroup(1584701385);
                    if (isMockCamera) {
                        composer.startReplaceGroup(1584731176);
                        MockLivePlayer.Content(playerState, offlineChecker, playerModel, function0, modifier2, composer, ((changed2 >> 3) & 1022) | ((changed2 >> 6) & 7168) | ((changed2 >> 15) & 57344));
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(1585118986);
                        LivePlayer.Content(playerState, offlineChecker, playerModel, function0, modifier2, composer, ((changed2 >> 3) & 1022) | ((changed2 >> 6) & 7168) | ((changed2 >> 15) & 57344));
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                }
            } else {
                composer.startReplaceGroup(1584289612);
                ImagePlayer.Content(playerState, offlineChecker, playerModel, blockProvider, modifier2, composer, ((changed2 >> 3) & 1022) | ((changed2 >> 12) & 7168) | ((changed2 >> 15) & 57344));
                composer.endGroup(false);
            }
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(1586911220);
            int ordinal = contentInfo.contentType.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw ComposeErrors.invalidState(1713758974, composer, false);
                }
                composer.startReplaceGroup(1587392185);
                if (isMockCamera) {
                    composer.startReplaceGroup(1587422224);
                    MockArchivePlayer.Content(playerState, offlineChecker, playerModel, function0, modifier2, composer, ((changed2 >> 3) & 1022) | ((changed2 >> 6) & 7168) | ((changed2 >> 15) & 57344));
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(1587802098);
                    ArchivePlayer.Content(playerState, offlineChecker, playerModel, function0, modifier2, composer, ((changed2 >> 3) & 1022) | ((changed2 >> 6) & 7168) | ((changed2 >> 15) & 57344));
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1586988596);
                RadarAppHelperUtils.ImageContent(playerState, offlineChecker, playerModel, blockProvider, modifier2, composer, ((changed2 >> 3) & 1022) | ((changed2 >> 12) & 7168) | ((changed2 >> 15) & 57344));
                composer.endGroup(false);
            }
            composer.endGroup(false);
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new BodyRecomposer(contentInfo, playerState, offlineChecker, playerModel, isInitializing, function0, pipStarter, blockProvider, autoPlayStopper, modifier2, flags);
        }
    }

    /**
     * For a left-to-right (direction 1) ellipsized line that starts left of zero, returns how far
     * to shift so that the visible text plus the ellipsis is placed inside the layout width; in
     * every other case it returns 0. The visible width is the ellipsis start relative to lineLeft
     * plus the measured width of "…".
     */
    public static final float getEllipsisLeftOffset(Layout layout, int line, Paint paint) {
        float lineLeft = layout.getLineLeft(line);
        ThreadLocal threadLocal = ImmutableRegistry.THREAD_LOCAL;
        if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
            int lineStart = layout.getLineStart(line);
            float primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft;
            float measureText = paint.measureText("…") + primaryHorizontal;
            Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
            // Example: lineLeft -20, width 100, ellipsis start x 50 and ellipsis width 10 give a
            // visible width of 80. The alignment mapped to 1 yields 20 + (100 - 80) / 2 = 30, and
            // any other alignment, null included, yields 20 + 20 = 40.
            return (paragraphAlignment == null ? -1 : AlignmentMap.$SwitchMap$android$text$Layout$Alignment[paragraphAlignment.ordinal()]) == 1 ? Math.abs(lineLeft) + ((((float) layout.getWidth()) - measureText) / 2.0f) : Math.abs(lineLeft) + (layout.getWidth() - measureText);
        }
        return 0.0f;
    }

    /**
     * Mirror of getEllipsisLeftOffset for right-to-left (direction -1) lines whose right edge
     * passes the layout width; the result is a negative or zero shift. Example: width 100,
     * lineRight 120, ellipsis start x 40 and ellipsis width 10 give a visible width of 90, so
     * alignment 1 yields -20 - 5 = -25 and any other alignment yields -20 - 10 = -30.
     */
    public static final float getEllipsisRightOffset(Layout layout, int line, Paint paint) {
        ThreadLocal threadLocal = ImmutableRegistry.THREAD_LOCAL;
        if (layout.getEllipsisCount(line) <= 0 || layout.getParagraphDirection(line) != -1 || layout.getWidth() >= layout.getLineRight(line)) {
            return 0.0f;
        }
        int lineStart = layout.getLineStart(line);
        float primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart);
        float lineRight = (layout.getLineRight(line) - primaryHorizontal) + paint.measureText("…");
        Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
        int i = paragraphAlignment == null ? -1 : AlignmentMap.$SwitchMap$android$text$Layout$Alignment[paragraphAlignment.ordinal()];
        return (layout.getWidth() - layout.getLineRight(line)) - (i == 1 ? (((float) layout.getWidth()) - lineRight) / 2.0f : ((float) layout.getWidth()) - lineRight);
    }

    /**
     * Remembers a content lambda built from owner, holder and onClick, and passes it to
     * ObservedEffect with the same owner and holder. The lambda is recreated when either object
     * instance changes or when onClick's slot reports 256, so identical arguments reuse the
     * remembered lambda.
     */
    public static final void ItemCard(LifecycleHost owner, OwnerHolder holder, Block onClick, Composer composer, int flags) {
        int flags2;
        composer.startRestartGroup(228371534);
        if ((flags & 6) == 0) {
            flags2 = (composer.changedInstance(owner) ? 4 : 2) | flags;
        } else {
            flags2 = flags;
        }
        if ((flags & 48) == 0) {
            flags2 |= composer.changedInstance(holder) ? 32 : 16;
        }
        if ((flags & 384) == 0) {
            flags2 |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if (composer.shouldExecute(flags2 & 1, (flags2 & 147) != 146)) {
            boolean invalid2 = composer.changedInstance(holder) | ((flags2 & 896) == 256) | composer.changedInstance(owner);
            Object rememberedValue = composer.rememberedValue();
            if (invalid2 || rememberedValue == ComposerDefaults.EMPTY) {
                rememberedValue = new ContentLambda(owner, holder, onClick, (byte) 10);
                composer.updateRememberedValue(rememberedValue);
            }
            ObservedEffect.ObservedEffect(owner, holder, (Block) rememberedValue, composer);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ItemRecomposer(owner, holder, onClick, flags, (byte) 9);
        }
    }

    /**
     * Builds an abstract public constructor descriptor for the class. Its value parameters come
     * from the leading type parameters declared with IN_VARIANCE, stopping at the first one that
     * is not IN_VARIANCE, and its return type is the default type of the last type parameter.
     * Example: for <in P, in E, out R> the parameters are "p" at index 0 and "receiver" at index
     * 1, and the return type is R.
     */
    public static ConstructorDescriptorImpl buildConstructorDescriptor(ClassDescriptorRef classDescriptorRef, boolean z) {
        classDescriptorRef.getClass();
        List typeParameters = classDescriptorRef.declaredTypeParameters;
        ConstructorDescriptorImpl constructorDescriptorImpl = new ConstructorDescriptorImpl(classDescriptorRef, null, 1, z);
        ReceiverParameter receiver = classDescriptorRef.getThisAsReceiverParameter();
        ArrayList leading = new ArrayList<>();
        Iterator iterator = typeParameters.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((TypeParameter) next).getVariance() != Variance.IN_VARIANCE) {
                break;
            }
            leading.add(next);
        }
        IndexedList indexed = CollectionUtils.withIndex(leading);
        ArrayList parameters = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(indexed, 10));
        Iterator indexedIterator = indexed.iterator();
        while (true) {
            IteratorWrapper iteratorWrapper = (IteratorWrapper) indexedIterator;
            if (!iteratorWrapper.iterator.hasNext()) {
                break;
            }
            CharElement charElement = (CharElement) iteratorWrapper.next();
            int component1 = charElement.index;
            TypeParameter typeParameter = (TypeParameter) charElement.value;
            String name = typeParameter.getName().asString();
            name.getClass();
            String parameterName;
            // T and E get fixed parameter names; any other name is lower-cased with Locale.ROOT so
            // the result does not depend on the device locale.
            if (name.equals("T")) {
                parameterName = "instance";
            } else if (name.equals("E")) {
                parameterName = "receiver";
            } else {
                parameterName = name.toLowerCase(Locale.ROOT);
                parameterName.getClass();
            }
            parameters.add(new ValueParameterDescriptorImpl(constructorDescriptorImpl, null, component1, DatabaseProvider2.NO_ANNOTATIONS, ClassName.identifier(parameterName), Objects.requireNonNull(typeParameter.getDefaultType()), false, false, false, null, NoDefault.NONE));
        }
        SimpleTypeRef returnType = ((TypeParameter) CollectionUtils.last(typeParameters)).getDefaultType();
        Modality modality = Modality.ABSTRACT;
        Visibility visibility = Visibility2.PUBLIC;
        constructorDescriptorImpl.initialize(null, receiver, EmptyList.INSTANCE, EmptyList.INSTANCE, parameters, returnType, modality, visibility);
        // Parameter names are marked stable, so callers may rely on them when matching arguments
        // by name.
        constructorDescriptorImpl.hasStableParameterNames = true;
        return constructorDescriptorImpl;
    }

    /**
     * Inflates the layout without attaching it and looks up six child views in order; i always
     * holds the id of the view currently being looked up, so the first missing view is the one
     * named in the error. Five of the views are handed to the binding, and the view_icon view is
     * only checked for presence.
     */
    public static ForecastViewHolder inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(R.layout.forecast, viewGroup, false);
        int i = R.id.fire_level_icon;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.fire_level_icon);
        if (textView != null) {
            i = R.id.fire_level_text;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.fire_level_text);
            if (imageView != null) {
                i = R.id.used_count_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.used_count_text);
                if (textView2 != null) {
                    i = R.id.view_alpha;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.view_alpha);
                    if (textView3 != null) {
                        i = R.id.view_batch_icon;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.view_batch_icon);
                        if (textView4 != null) {
                            i = R.id.view_icon;
                            if ((TextView) ViewBindings.findChildViewById(inflate, R.id.view_icon) != null) {
                                ConstraintLayout layout = (ConstraintLayout) inflate;
                                return new ForecastViewHolder(new ForecastBinding(layout, textView, imageView, textView2, textView3, textView4));
                            }
                        }
                    }
                }
            }
        }
        ThrowHelpers.throwIllegalStateMessage("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Moves to the first start tag (2) before END_DOCUMENT (1) and requires it to be font-family.
     * Without both an authority and a provider package, the <font> children form a file-based
     * result, or null when there are none. With both, it returns a provider result built from the
     * <fallback> children, or from the query and secondaryQuery attributes when there are no such
     * children.
     */
    public static FontFamilyResult parseFontFamily(XmlResourceParser xmlResourceParser, Resources resources) throws IOException, XmlPullParserException {
        int next;
        do {
            next = xmlResourceParser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        xmlResourceParser.require(2, null, "font-family");
        if (xmlResourceParser.getName().equals("font-family")) {
            // Attribute indices follow the FONT_FAMILY styleable; when a field is absent, the
            // integer defaults are 1 for the fetch strategy and 500 for the timeout.
            TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), Styleable.FONT_FAMILY);
            String authority = obtainAttributes.getString(0);
            String providerPackage = obtainAttributes.getString(5);
            String query = obtainAttributes.getString(6);
            String secondaryQuery = obtainAttributes.getString(2);
            int certificatesRes = obtainAttributes.getResourceId(1, 0);
            int fetchStrategy = obtainAttributes.getInteger(3, 1);
            int timeout = obtainAttributes.getInteger(4, 500);
            String systemFontFamily = obtainAttributes.getString(7);
            obtainAttributes.recycle();
            // A missing authority or package switches to reading the <font> child elements
            // directly.
            if (authority == null || providerPackage == null) {
                ArrayList arrayList = new ArrayList();
                while (xmlResourceParser.next() != 3) {
                    if (xmlResourceParser.getEventType() == 2) {
                        if (xmlResourceParser.getName().equals("font")) {
                            TypedArray fontAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), Styleable.FONT_FAMILY_FONT);
                            int weightAttr = 1;
                            // Each font field has two possible attribute indices and the second
                            // one wins when it is set: weight reads 8 before 1 with default 400,
                            // italic reads 6 before 2, the ttc index 9 before 3, the variation
                            // string 7 before 4, and the resource 5 before 0.
                            if (fontAttributes.hasValue(8)) {
                                weightAttr = 8;
                            }
                            int weight = fontAttributes.getInt(weightAttr, 400);
                            // Only the stored value 1 counts as italic; 0 and every other value
                            // are upright.
                            boolean italic = fontAttributes.getInt(fontAttributes.hasValue(6) ? 6 : 2, 0) == 1;
                            int ttcIndexAttr = 3;
                            if (fontAttributes.hasValue(9)) {
                                ttcIndexAttr = 9;
                            }
                            int variationAttr = 4;
                            if (fontAttributes.hasValue(7)) {
                                variationAttr = 7;
                            }
                            String variationSettings = fontAttributes.getString(variationAttr);
                            int ttcIndex = fontAttributes.getInt(ttcIndexAttr, 0);
                            int resourceAttr = fontAttributes.hasValue(5) ? 5 : 0;
                            int fontResourceId = fontAttributes.getResourceId(resourceAttr, 0);
                            fontAttributes.getString(resourceAttr);
                            fontAttributes.recycle();
                            // Consumes the rest of this font element up to its own end tag before
                            // the entry is added.
                            while (xmlResourceParser.next() != 3) {
                                skipSubtree(xmlResourceParser);
                            }
                            arrayList.add(new FontEntry(weight, italic, variationSettings, ttcIndex, fontResourceId));
                        } else {
                            skipSubtree(xmlResourceParser);
                        }
                    }
                }
                // A family with no usable <font> children yields null rather than an empty result.
                if (arrayList.isEmpty()) {
                    return null;
                }
                return new FontFileResult((FontEntry[]) arrayList.toArray(new FontEntry[0]));
            }
            // Every query for this provider, fallback or direct, shares the same decoded
            // certificate lists.
            List certificates = loadBase64Arrays(resources, certificatesRes);
            ArrayList queries = new ArrayList();
            while (xmlResourceParser.next() != 3) {
                if (xmlResourceParser.getEventType() == 2) {
                    if (xmlResourceParser.getName().equals("fallback")) {
                        TypedArray fallbackAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), Styleable.FONT_FALLBACK);
                        FallbackQuery fallbackQuery;
                        try {
                            String fallbackText = fallbackAttributes.getString(0);
                            String fallbackFirst = fallbackAttributes.getString(1);
                            String fallbackSecond = fallbackAttributes.getString(2);
                            // A fallback element without the query attribute aborts the whole
                            // parse with XmlPullParserException; the finally block still recycles
                            // the attributes.
                            if (fallbackText == null) {
                                throw new XmlPullParserException("query attribute must be set in fallback element");
                            }
                            while (xmlResourceParser.next() != 3) {
                                skipSubtree(xmlResourceParser);
                            }
                            fallbackQuery = new FallbackQuery(authority, providerPackage, fallbackText, certificates, fallbackFirst, fallbackSecond);
                        } finally {
                            fallbackAttributes.recycle();
                        }
                        queries.add(fallbackQuery);
                    } else {
                        skipSubtree(xmlResourceParser);
                    }
                }
            }
            if (!queries.isEmpty()) {
                return new ProviderFontResult(queries, fetchStrategy, timeout, systemFontFamily);
            }
            // With no fallback children the query attribute is required; secondaryQuery, when
            // present, is appended after it as a second query.
            if (query == null) {
                ErrorReporter.fail("The provider font XML requires query attribute or fallback children.");
                return null;
            }
            queries.add(new FallbackQuery(authority, providerPackage, query, certificates, null, null));
            if (secondaryQuery != null) {
                queries.add(new FallbackQuery(authority, providerPackage, secondaryQuery, certificates, null, null));
            }
            return new ProviderFontResult(queries, fetchStrategy, timeout, systemFontFamily);
        }
        // Unreachable after require() succeeds, but it would consume the element and return null.
        skipSubtree(xmlResourceParser);
        return null;
    }

    /**
     * Must be called with the parser on a start tag; it counts nesting and returns after the
     * matching end tag. Example from <a><b/></a> positioned on <a>: <b> raises the depth to 2,
     * </b> lowers it to 1 and </a> to 0, which ends the loop.
     */
    public static void skipSubtree(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int next = parser.next();
            if (next == 2) {
                depth++;
            } else if (next == 3) {
                depth--;
            }
        }
    }

    /**
     * An empty string returns null without parsing, and any Throwable from DateUtil.parse is
     * caught and also turned into null, so this method never raises a parse failure.
     */
    public static final AnnounceTime decodeOrNull(String str) {
        if (str.length() == 0) {
            return null;
        }
        Object result;
        try {
            result = DateUtil.parse(AnnounceTime.Companion, str);
        } catch (Throwable fail) {
            result = new FailureResult(fail);
        }
        return (AnnounceTime) (!(result instanceof FailureResult) ? result : null);
    }

    /**
     * Returns true as soon as any parameter type's fully qualified name equals the marker name,
     * and false for a constructor with no parameters.
     */
    public static final boolean hasNameParameter(Constructor<?> constructor) {
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        parameterTypes.getClass();
        for (Class<?> cls : parameterTypes) {
            if (cls.getName().equals(MarkerNames.MARKER.fqName.value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A class reference is its own erasure. For an intersection type, the first upper bound whose
     * classifier is a class descriptor and neither an interface nor an annotation class wins, then
     * the first bound, and with no bounds at all the Object class. Example: bounds [an interface,
     * a class] erase to the class. Any other type kind goes to FrameFilter.throwError.
     */
    public static final KotlinClassRef eraseType(KotlinType type) {
        if (type instanceof KotlinClassRef) {
            return (KotlinClassRef) type;
        }
        if (type instanceof IntersectionType) {
            Object obj = null;
            List upperBounds = ((IntersectionType) type).getUpperBounds();
            Iterator it = upperBounds.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                KotlinType classifier = ((UpperBound) next).getClassifier();
                ClassifierDescriptor classifierDescriptor = classifier instanceof ClassifierDescriptor ? (ClassifierDescriptor) classifier : null;
                if (classifierDescriptor != null && classifierDescriptor.getKind() != ClassKind.INTERFACE && classifierDescriptor.getKind() != ClassKind.ANNOTATION_CLASS) {
                    obj = next;
                    break;
                }
            }
            UpperBound upperBound = (UpperBound) obj;
            if (upperBound == null) {
                upperBound = (UpperBound) CollectionUtils.firstOrNull(upperBounds);
            }
            if (upperBound != null) {
                return eraseBound(upperBound);
            }
            return Reflection2.FACTORY.getOrCreateKotlinClass(Object.class);
        }
        FrameFilter.throwError("Cannot calculate JVM erasure for type: ", type);
        return null;
    }

    /**
     * Reads the suppressed throwables of th and returns false at once if one is already a
     * FailureSignal. Otherwise it calls function0: when the holder is not handled and has entries,
     * a FailureSignal wrapping the holder is attached to th and true is returned. A throwable
     * raised by function0 or by the entry checks is attached to th as suppressed instead, and
     * false is returned. Calling it twice on the same th can therefore return true at most once.
     */
    public static final boolean handleSuppressed(Throwable th, Function0 function0) {
        try {
            th.getClass();
            Integer apiLevel = PlatformVersion.apiLevel;
            Throwable failure = null;
            List suppressedList;
            // Below API 19 getSuppressed is reached through a cached reflective Method, and an
            // absent method or null result counts as no suppressed throwables; a null apiLevel
            // takes the direct path.
            if (apiLevel != null && apiLevel.intValue() < 19) {
                Method getSuppressedMethod = ReflectionCache.getSuppressedMethod;
                if (getSuppressedMethod != null) {
                    Object invoke = getSuppressedMethod.invoke(th, (Object[]) null);
                    if (invoke != null) {
                        suppressedList = Arrays.asList((Throwable[]) invoke);
                        suppressedList.getClass();
                    } else {
                        suppressedList = EmptyList.INSTANCE;
                    }
                } else {
                    suppressedList = EmptyList.INSTANCE;
                }
            } else {
                Throwable[] suppressed = th.getSuppressed();
                suppressed.getClass();
                suppressedList = Arrays.asList(suppressed);
                suppressedList.getClass();
            }
            int size = suppressedList.size();
            boolean signal = false;
            for (int i = 0; i < size; i++) {
                // Already marked by an earlier call.
                if ((Throwable) suppressedList.get(i) instanceof FailureSignal) {
                    return false;
                }
            }
            collect: {
                ResultHolder holder;
                check: {
                    boolean handled;
                    try {
                        holder = (ResultHolder) function0.invoke();
                        if (holder == null) {
                            break check;
                        }
                        handled = holder.handled;
                    } catch (Throwable t) {
                        failure = t;
                        break collect;
                    }
                    List entries = holder.entries;
                    try {
                        if (handled) {
                            int count = entries.size();
                            // For a handled holder every entry only gets a null check, and a null
                            // entry raises a NullPointerException that is attached to th.
                            for (int i = 0; i < count; i++) {
                                ((ResultEntry) entries.get(i)).getClass();
                            }
                        } else if (!entries.isEmpty()) {
                            signal = true;
                        }
                    } catch (Throwable t) {
                        failure = t;
                        break collect;
                    }
                }
                try {
                    if (signal) {
                        // signal can only be true when holder is non-null, so requireNonNull here
                        // only restates that.
                        failure = new FailureSignal(Objects.requireNonNull(holder));
                    }
                } catch (Throwable t) {
                    failure = t;
                }
            }
            if (failure != null) {
                RadarAppHelperUtils.addSuppressedSafely(th, failure);
            }
            return signal;
        } catch (Throwable undeclared) {
            // Whatever escapes, checked exceptions included, is rethrown unchanged through
            // sneakyThrow, so no wrapper exception is added.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Erases a bound through its classifier; a bound without a classifier goes to
     * FrameFilter.throwError, and the recursion ends once a class reference is reached.
     */
    public static final KotlinClassRef eraseBound(UpperBound upperBound) {
        upperBound.getClass();
        KotlinType classifier = upperBound.getClassifier();
        if (classifier != null) {
            return eraseType(classifier);
        }
        FrameFilter.throwError("Cannot calculate JVM erasure for type: ", upperBound);
        return null;
    }

    /**
     * With no camera state the plain map page is returned without query parameters. Otherwise kind
     * is "2" for TSUNAMI and "1" for every other message type, latitude and longitude are
     * formatted with three decimals under a fixed locale, so 35.68123 becomes "35.681" whatever
     * the device locale is, page is "1", and z is the zoom rounded to an int.
     */
    public static String buildCrisisMapUrl(MapCameraState mapCameraState, MessageType messageType) {
        Uri.Builder buildUpon = Uri.parse("https://disaster-map.example/map/result/").buildUpon();
        if (mapCameraState == null) {
            return "https://disaster-map.example/map/";
        }
        LatLng latLng = mapCameraState.target;
        buildUpon.appendQueryParameter("kind", messageType == MessageType.TSUNAMI ? "2" : "1");
        String format = String.format(Locale.JAPAN, "%.3f", Arrays.copyOf(new Object[]{latLng.latitude}, 1));
        buildUpon.appendQueryParameter("lat", format);
        String format2 = String.format(Locale.JAPAN, "%.3f", Arrays.copyOf(new Object[]{Double.valueOf(latLng.longitude)}, 1));
        buildUpon.appendQueryParameter("lon", format2);
        buildUpon.appendQueryParameter("page", "1");
        buildUpon.appendQueryParameter("z", String.valueOf(AnalyticsParam.roundToInt(mapCameraState.zoom)));
        String builder = buildUpon.build().toString();
        return builder;
    }

    /**
     * When z is true and the source starts with either header signature, the source is wrapped in
     * an inflating source on the same file system. Otherwise, and whenever z is false, the
     * original source is returned untouched.
     */
    public static final DecodeSource unwrapCompressed(DecodeSource source, boolean z) {
        if (z) {
            BufferedSource buffered = source.source();
            if (!buffered.rangeEquals(0L, HeaderSignatures.SECONDARY) && !buffered.rangeEquals(0L, HeaderSignatures.PRIMARY)) {
                return source;
            }
            InflatingSource inflating = new InflatingSource(source.source());
            source = DecodeSources.create(new BufferedWrapper(inflating), source.getFileSystem());
        }
        return source;
    }

    /**
     * The sum of leading zeros of both values and their complements estimates the combined bit
     * length. Above 65 the product surely fits, and below 64 it surely overflows. Example: 3 * 5
     * gives 62 + 0 + 61 + 0 = 123, so 15 is returned directly, while 2^40 * 2^30 gives 23 + 0 + 33
     * + 0 = 56 and saturates to Long.MAX_VALUE.
     */
    public static long saturatedMultiply(long j, long j2) {
        int numberOfLeadingZeros = Long.numberOfLeadingZeros(j) + Long.numberOfLeadingZeros(~j) + (Long.numberOfLeadingZeros(j2) + Long.numberOfLeadingZeros(~j2));
        if (numberOfLeadingZeros > 65) {
            return j * j2;
        }
        // If the signs differ, (j ^ j2) >>> 63 is 1 and Long.MAX_VALUE + 1 wraps to
        // Long.MIN_VALUE, so the saturated value takes the sign of the true product.
        long saturated = ((j ^ j2) >>> 63) + Long.MAX_VALUE;
        // Long.MIN_VALUE times any negative number overflows even though the bit count alone
        // allows it.
        if (numberOfLeadingZeros < 64 || (j2 == Long.MIN_VALUE && j < 0)) {
            return saturated;
        }
        long product = j * j2;
        // In the boundary band of exactly 64 or 65 the product is computed and then checked by
        // dividing it back; j == 0 is tested first so the division never divides by zero.
        return (j == 0 || product / j == j2) ? product : saturated;
    }

    /**
     * mutate() gives the button its own drawable state, so tinting does not spread to other users
     * of the same drawable. A stateful tint list is collapsed to one color, the one for the
     * layout's drawable state followed by the button's, falling back to the list's default. A null
     * or stateless list is applied as it is.
     */
    public static void applyIconTintMode(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            drawable = drawable.mutate();
            if (colorStateList == null || !colorStateList.isStateful()) {
                drawable.setTintList(colorStateList);
            } else {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] drawableState2 = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
                drawable.setTintList(ColorStateList.valueOf(colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor())));
            }
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        }
        // The button is updated only when mutate() returned a different instance, since otherwise
        // it already shows the tinted drawable.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    public static Sha256HashingSink createDigest(HashSource hashSource) throws NoSuchAlgorithmException {
        return new Sha256HashingSink(hashSource);
    }

    /**
     * Unlike applyIconTintMode, this acts only when both a drawable and a stateful list are
     * present, and then always sets the tinted copy back on the button; any other input leaves the
     * button untouched.
     */
    public static void tintEndIcon(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int[] drawableState = textInputLayout.getDrawableState();
            int[] drawableState2 = checkableImageButton.getDrawableState();
            int length = drawableState.length;
            int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
            System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
            int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
            Drawable mutate = drawable.mutate();
            mutate.setTintList(ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(mutate);
        }
    }

    /**
     * The button is focusable if it has click listeners or a long-click listener is given, but
     * clickable and pressable only with click listeners. Accessibility importance follows
     * focusability: 1 marks it important and 2 hides it. Only these flags change, since the
     * long-click listener itself is not set here.
     */
    public static void setupIconClickable(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        int importance;
        boolean hasClickListeners = checkableImageButton.hasOnClickListeners();
        boolean focusable = true;
        boolean longClickable = onLongClickListener != null;
        if (!hasClickListeners && !longClickable) {
            focusable = false;
        }
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasClickListeners);
        checkableImageButton.setPressable(hasClickListeners);
        checkableImageButton.setLongClickable(longClickable);
        if (focusable) {
            importance = 1;
        } else {
            importance = 2;
        }
        checkableImageButton.setImportantForAccessibility(importance);
    }

    /**
     * Binary GCD: with either input zero the other is returned, so gcd(0, 0) is 0. Each input
     * loses its factors of two, the odd parts are reduced, and the shared power of two is restored
     * at the end.
     */
    public static long gcd(long j, long j2) {
        RangeChecks.check("a", j);
        RangeChecks.check("b", j2);
        if (j == 0) {
            return j2;
        }
        if (j2 == 0) {
            return j;
        }
        int aTwos = Long.numberOfTrailingZeros(j);
        long a = j >> aTwos;
        int bTwos = Long.numberOfTrailingZeros(j2);
        long b = j2 >> bTwos;
        // Binary GCD without branches in the loop body.
        while (a != b) {
            long delta = a - b;
            // delta >> 63 is all ones for a negative delta and zero otherwise, so minDeltaOrZero
            // is delta when a < b and 0 otherwise. absDelta becomes |a - b|, b becomes min(a, b),
            // and a becomes the odd part of the difference. Example gcd(12, 18): a = 3 with two
            // twos, b = 9 with one; delta -6 gives b = 3 and a = 6 >> 1 = 3, the loop stops, and 3
            // << 1 = 6.
            long minDeltaOrZero = delta >> 63 & delta;
            long absDelta = delta - minDeltaOrZero - minDeltaOrZero;
            b += minDeltaOrZero;
            a = absDelta >> Long.numberOfTrailingZeros(absDelta);
        }
        return a << Math.min(aTwos, bTwos);
    }

    /**
     * Reads the focusable flag that setupIconClickable sets, so it reflects that call only when
     * made after it; a button that is not focusable gets its tooltip cleared.
     */
    public static void setTooltipIfFocusable(CheckableImageButton checkableImageButton, CharSequence charSequence) {
        if (!checkableImageButton.isFocusable()) {
            charSequence = null;
        }
        checkableImageButton.setTooltipText(charSequence);
    }

    /**
     * A non-null color string from info is parsed and converted to a Compose color, while every
     * other slot stays UNSPECIFIED so the theme defaults fill it. A null string leaves the first
     * slot UNSPECIFIED as well, and a malformed one makes Color.parseColor throw.
     */
    public static final SelectionColors rememberInfoColor(CustomizeViewInfo info, Composer composer) {
        composer.startReplaceGroup(35917476);
        String str = info.f;
        long composeColor = str != null ? ChartSurface.toComposeColor(Color.parseColor(str)) : Color2.UNSPECIFIED;
        long unspecified = Color2.UNSPECIFIED;
        SelectionColors colors = ThemeDefaults.colorsFrom((ThemeColors) composer.consume(ThemeLocal.COLORS)).withColors(composeColor, unspecified, unspecified, unspecified);
        composer.endGroup(false);
        return colors;
    }

    /**
     * The lifecycleOwner slot is forced to 16, the unchanged value, and its bits are cleared again
     * before drawBody, because the argument is replaced by the current local owner unless bit 0 is
     * set and defaults are still valid. The remembered OwnerProvider is rebuilt only when the
     * owner changes, and masked & 896 passes isTopBarVisible's bits straight into drawBody's third
     * slot.
     */
    public static final void drawTopBar(LifecycleHost lifecycleOwner, Block isTopBarVisible, Composer composer, int i) {
        composer.startRestartGroup(1220373486);
        int i3 = i | 16 | (composer.changedInstance(isTopBarVisible) ? 256 : 128);
        if (composer.shouldExecute(i3 & 1, (i3 & 147) != 146)) {
            composer.startDefaults();
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                lifecycleOwner = (LifecycleHost) composer.consume(LocalLifecycleOwnerKey.CURRENT);
            }
            int masked = i3 & ~112;
            composer.endDefaults();
            boolean changed = composer.changed(RememberKey.INSTANCE) | composer.changed(lifecycleOwner);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == ComposerDefaults.EMPTY) {
                rememberedValue = new OwnerProvider(lifecycleOwner.getLifecycle());
                composer.updateRememberedValue(rememberedValue);
            }
            drawBody(lifecycleOwner, (OwnerProvider) rememberedValue, isTopBarVisible, composer, masked & 896);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TopBarRecomposer(lifecycleOwner, isTopBarVisible, i, (byte) 16);
        }
    }

    /**
     * Same pattern as drawTopBar, with lifecycleOwner in the third slot (forced to 128) and
     * replaced by the current local owner. OwnerHolder is rebuilt when bool, obj or the owner
     * changes, and masked >> 3 & 896 moves isOptionalItemVisible's 2048 or 1024 to 256 or 128, the
     * slot of ItemCard's onClick.
     */
    public static final void drawOptionalItem(Boolean bool, Object obj, LifecycleHost lifecycleOwner, Block isOptionalItemVisible, Composer composer, int i) {
        int i3;
        composer.startRestartGroup(696924721);
        if ((i & 6) == 0) {
            i3 = (composer.changedInstance(bool) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.changedInstance(obj) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= 128;
        }
        if ((i & 3072) == 0) {
            i3 |= composer.changedInstance(isOptionalItemVisible) ? 2048 : 1024;
        }
        if (composer.shouldExecute(i3 & 1, (i3 & 1171) != 1170)) {
            composer.startDefaults();
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                lifecycleOwner = (LifecycleHost) composer.consume(LocalLifecycleOwnerKey.CURRENT);
            }
            int masked = i3 & ~896;
            composer.endDefaults();
            boolean changed = composer.changed(bool) | composer.changed(obj) | composer.changed(lifecycleOwner);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == ComposerDefaults.EMPTY) {
                rememberedValue = new OwnerHolder(lifecycleOwner.getLifecycle());
                composer.updateRememberedValue(rememberedValue);
            }
            ItemCard(lifecycleOwner, (OwnerHolder) rememberedValue, isOptionalItemVisible, composer, masked >> 3 & 896);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new OptionalItemRecomposer(bool, obj, lifecycleOwner, isOptionalItemVisible, i, (byte) 4);
        }
    }

    /**
     * Shows the dialog fragment under a fixed tag unless a fragment with that tag already has a
     * showing dialog. A fragment with the tag whose dialog is missing or hidden does not stop a
     * new one from being shown. alertConfig travels in the arguments bundle under a fixed key, as
     * an HttpHeader pair.
     */
    public static void showAvailableAreaDialog(FragmentManager fragmentManager, AlertConfig alertConfig) {
        fragmentManager.getClass();
        alertConfig.getClass();
        FragmentBase fragmentBase = fragmentManager.findFragmentByTag("jp.co.weltalin.android.yrequiredcondition.AvailableArea.dialog");
        if (fragmentBase instanceof AvailableAreaDialogFragment) {
            Dialog dialog = ((AvailableAreaDialogFragment) fragmentBase).dialog;
            if (dialog != null && dialog.isShowing()) {
                return;
            }
        }
        AvailableAreaDialogFragment availableAreaDialogFragment = new AvailableAreaDialogFragment();
        availableAreaDialogFragment.setArguments(AnalyticsParam.bundleOf(new HttpHeader("yrequiredcondition_available_area", alertConfig)));
        availableAreaDialogFragment.show(fragmentManager, "jp.co.weltalin.android.yrequiredcondition.AvailableArea.dialog");
    }

    /**
     * Returns true when the unwrapped type is an ErrorType itself or a ClassTypeRef whose delegate
     * is an ErrorType, and false for every other type.
     */
    public static final boolean isDeclaredInObject(CallableDescriptor callableDescriptor) {
        callableDescriptor.getClass();
        UnwrappedType type = callableDescriptor.unwrap();
        return (type instanceof ErrorType) || ((type instanceof ClassTypeRef) && ((ClassTypeRef) type).getDelegate() instanceof ErrorType);
    }

    /**
     * A null or empty first set yields EMPTY even when other has locales. Otherwise the locales of
     * the first set are followed by those of other, skipping nulls and later duplicates, so [ja,
     * en] merged with [en, fr] gives [ja, en, fr].
     */
    public static LocaleSetHolder mergeLocales(LocaleSetHolder localeSetHolder, LocaleSetHolder other) {
        if (localeSetHolder != null) {
            LocaleListHolder localeListHolder = localeSetHolder.impl;
            if (!localeListHolder.localeList.isEmpty()) {
                Set<Locale> linkedHashSet = new LinkedHashSet<>();
                int size = localeListHolder.localeList.size() + other.impl.localeList.size();
                for (int i = 0; i < size; i++) {
                    Locale locale;
                    if (i < localeListHolder.localeList.size()) {
                        locale = localeListHolder.localeList.get(i);
                    } else {
                        locale = other.impl.localeList.get(i - localeListHolder.localeList.size());
                    }
                    if (locale != null) {
                        linkedHashSet.add(locale);
                    }
                }
                Locale[] array = linkedHashSet.toArray(new Locale[linkedHashSet.size()]);
                return new LocaleSetHolder(new LocaleListHolder(new LocaleList(array)));
            }
        }
        return LocaleSetHolder.EMPTY;
    }

    /**
     * Each Set-Cookie header is parsed on its own and a malformed one is dropped without failing
     * the others. The result is an unmodifiable list in header order, or the shared empty list
     * when no header yields a cookie. Example: "id=42; Path=/; Secure" gives name id, value 42,
     * path "/" and secure true, and the cookie is host-only for the request host.
     */
    public static List parseSetCookies(RequestUrl requestUrl, ResponseHeaders responseHeaders) {
        requestUrl.getClass();
        responseHeaders.getClass();
        List cookieHeaders = responseHeaders.values("Set-Cookie");
        int size = cookieHeaders.size();
        List cookies = null;
        for (int i = 0; i < size; i++) {
            String setCookie = (String) cookieHeaders.get(i);
            setCookie.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // cookiePairEnd marks the end of the leading name=value pair at the first ';', and
            // pairEqualsSign the first '=' before it; when the two are equal the pair has no '='
            // and the header is rejected.
            int cookiePairEnd = HeaderParser.delimiterOffsetDefault(setCookie, ';', 0, 0, 6);
            int pairEqualsSign = HeaderParser.delimiterOffsetDefault(setCookie, '=', 0, cookiePairEnd, 2);
            Cookie cookie;
            parse: {
                if (pairEqualsSign != cookiePairEnd) {
                    int nameStart = HeaderParser.skipLeadingWhitespace(0, setCookie, pairEqualsSign);
                    String cookieName = setCookie.substring(nameStart, HeaderParser.skipTrailingWhitespace(nameStart, setCookie, pairEqualsSign));
                    // The name must be non-empty, and neither name nor value may contain control
                    // or non-ASCII characters; the value may be empty.
                    if (cookieName.length() != 0 && HeaderParser.indexOfControlOrNonAscii(cookieName) == -1) {
                        int valueStart = HeaderParser.skipLeadingWhitespace(pairEqualsSign + 1, setCookie, cookiePairEnd);
                        String cookieValue = setCookie.substring(valueStart, HeaderParser.skipTrailingWhitespace(valueStart, setCookie, cookiePairEnd));
                        if (HeaderParser.indexOfControlOrNonAscii(cookieValue) == -1) {
                            int pos = cookiePairEnd + 1;
                            int limit = setCookie.length();
                            // Both expiry values start at the fixed maximum, which is used when no
                            // attribute sets an expiry.
                            long expiresAt = 253402300799999L;
                            long parsedExpires = 253402300799999L;
                            long deltaSeconds = -1L;
                            String domain = null;
                            String path = null;
                            String sameSite = null;
                            boolean secure = false;
                            boolean httpOnly = false;
                            boolean persistent = false;
                            boolean hostOnly = true;
                            while (pos < limit) {
                                int attributePairEnd = HeaderParser.delimiterOffset(setCookie, ';', pos, limit);
                                int attributeEqualsSign = HeaderParser.delimiterOffset(setCookie, '=', pos, attributePairEnd);
                                int attributeNameStart = HeaderParser.skipLeadingWhitespace(pos, setCookie, attributeEqualsSign);
                                String attributeName = setCookie.substring(attributeNameStart, HeaderParser.skipTrailingWhitespace(attributeNameStart, setCookie, attributeEqualsSign));
                                String attributeValue;
                                // An attribute without '=' gets an empty value, which is enough
                                // for flags such as secure and httponly.
                                if (attributeEqualsSign < attributePairEnd) {
                                    int attributeValueStart = HeaderParser.skipLeadingWhitespace(attributeEqualsSign + 1, setCookie, attributePairEnd);
                                    attributeValue = setCookie.substring(attributeValueStart, HeaderParser.skipTrailingWhitespace(attributeValueStart, setCookie, attributePairEnd));
                                } else {
                                    attributeValue = "";
                                }
                                if (attributeName.equalsIgnoreCase("expires")) {
                                    try {
                                        parsedExpires = parseHttpDate(attributeValue.length(), attributeValue);
                                        persistent = true;
                                    } catch (IllegalArgumentException ignored) {
                                        // An unparseable date is ignored.
                                    }
                                } else if (attributeName.equalsIgnoreCase("max-age")) {
                                    try {
                                        deltaSeconds = Long.parseLong(attributeValue);
                                        // A max-age of zero or below is stored as Long.MIN_VALUE,
                                        // which later makes the cookie already expired.
                                        if (deltaSeconds <= 0L) {
                                            deltaSeconds = Long.MIN_VALUE;
                                        }
                                        persistent = true;
                                    } catch (NumberFormatException e) {
                                        try {
                                            Pattern compile = Pattern.compile("-?\\d+");
                                            compile.getClass();
                                            // Only a numeric string too large for a long reaches
                                            // the saturating branch; any other text rethrows and
                                            // the attribute is skipped.
                                            if (!compile.matcher(attributeValue).matches()) {
                                                throw e;
                                            }
                                            // Out-of-range numbers saturate.
                                            deltaSeconds = StringUtils2.startsWith(attributeValue, "-", false) ? Long.MIN_VALUE : Long.MAX_VALUE;
                                            persistent = true;
                                        } catch (NumberFormatException ignored) {
                                            // A malformed max-age is ignored.
                                        }
                                    }
                                } else if (attributeName.equalsIgnoreCase("domain")) {
                                    try {
                                        // A trailing dot rejects the domain and a leading dot is
                                        // stripped before it is made canonical, so ".example.org"
                                        // and "example.org" give the same domain.
                                        if (StringUtils2.endsWith(attributeValue, ".", false)) {
                                            throw new IllegalArgumentException("Failed requirement.");
                                        }
                                        String canonicalHost = HostUtils.toCanonicalHost(StringUtils.removePrefix(".", attributeValue));
                                        if (canonicalHost == null) {
                                            throw new IllegalArgumentException();
                                        }
                                        domain = canonicalHost;
                                        hostOnly = false;
                                    } catch (IllegalArgumentException ignored) {
                                        // An invalid domain is ignored.
                                    }
                                } else if (attributeName.equalsIgnoreCase("path")) {
                                    path = attributeValue;
                                } else if (attributeName.equalsIgnoreCase("secure")) {
                                    secure = true;
                                } else if (attributeName.equalsIgnoreCase("httponly")) {
                                    httpOnly = true;
                                } else if (attributeName.equalsIgnoreCase("samesite")) {
                                    sameSite = attributeValue;
                                }
                                pos = attributePairEnd + 1;
                            }
                            // max-age wins over expires because it is tested first; expires is
                            // used only when no valid max-age was seen.
                            if (deltaSeconds == Long.MIN_VALUE) {
                                expiresAt = Long.MIN_VALUE;
                            } else if (deltaSeconds != -1L) {
                                // 9223372036854775 is Long.MAX_VALUE / 1000, so the multiplication
                                // cannot overflow. A sum that wraps below now or passes the
                                // maximum keeps the default maximum expiry. Example: max-age=3600
                                // at now = 1,000,000 ms gives 4,600,000.
                                long deltaMillis = deltaSeconds <= 9223372036854775L ? deltaSeconds * 1000L : Long.MAX_VALUE;
                                long candidate = currentTimeMillis + deltaMillis;
                                if (candidate >= currentTimeMillis && candidate <= 253402300799999L) {
                                    expiresAt = candidate;
                                }
                            } else {
                                expiresAt = parsedExpires;
                            }
                            String urlHost = requestUrl.host;
                            if (domain == null) {
                                domain = urlHost;
                            } else if (!Intrinsics.areEqual(urlHost, domain) && (!StringUtils2.endsWith(urlHost, domain, false)
                                    || urlHost.charAt(urlHost.length() - domain.length() - 1) != '.' || HostUtils.VERIFY_AS_IP_ADDRESS.matches(urlHost))) {
                                cookie = null;
                                break parse;
                            }
                            // A domain wider than the host must have a registrable part under the
                            // public suffix list, so a bare public suffix is rejected.
                            if (urlHost.length() == domain.length() || PublicSuffixList.DEFAULT.effectiveTldPlusOne(domain) != null) {
                                String defaultPath = "/";
                                // A missing path, or one not starting with '/', takes the
                                // directory of the request path: "/a/b/c" gives "/a/b", while
                                // "/index" gives "/" because its last slash is at index 0.
                                if (path == null || !StringUtils2.startsWith(path, "/", false)) {
                                    String encodedPath = requestUrl.encodedPath();
                                    int lastSlash = StringUtils.lastIndexOfChar(encodedPath, '/', 0, 6);
                                    if (lastSlash != 0) {
                                        defaultPath = encodedPath.substring(0, lastSlash);
                                    }
                                    path = defaultPath;
                                }
                                cookie = new Cookie(cookieName, cookieValue, expiresAt, domain, path, secure, httpOnly, persistent, hostOnly, sameSite);
                            } else {
                                cookie = null;
                            }
                        } else {
                            cookie = null;
                        }
                    } else {
                        cookie = null;
                    }
                } else {
                    cookie = null;
                }
            }
            if (cookie != null) {
                if (cookies == null) {
                    cookies = new ArrayList();
                }
                cookies.add(cookie);
            }
        }
        List result;
        if (cookies != null) {
            result = Collections.unmodifiableList(cookies);
            result.getClass();
        } else {
            result = null;
        }
        return result == null ? EmptyList.INSTANCE : result;
    }

    /**
     * A resource id of 0 or an empty array gives an empty list. If the first entry has type 1, a
     * reference, each entry is treated as a reference to a string array and decoded into its own
     * list, with zero ids skipped. Otherwise the array itself is read as one string array, giving
     * a single list. Every string is Base64-decoded with default flags, and a string that is not
     * valid Base64 makes the decoder throw.
     */
    public static List loadBase64Arrays(Resources resources, int i) {
        if (i == 0) {
            return Collections.EMPTY_LIST;
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(i);
        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.EMPTY_LIST;
            }
            ArrayList arrayList = new ArrayList();
            if (obtainTypedArray.getType(0) == 1) {
                for (int index = 0; index < obtainTypedArray.length(); index++) {
                    int resourceId = obtainTypedArray.getResourceId(index, 0);
                    if (resourceId != 0) {
                        String[] encoded = resources.getStringArray(resourceId);
                        ArrayList decoded = new ArrayList();
                        for (String str : encoded) {
                            decoded.add(Base64.decode(str, 0));
                        }
                        arrayList.add(decoded);
                    }
                }
            } else {
                String[] encoded = resources.getStringArray(i);
                ArrayList decoded = new ArrayList();
                for (String str : encoded) {
                    decoded.add(Base64.decode(str, 0));
                }
                arrayList.add(decoded);
            }
            return arrayList;
        } finally {
            // The typed array is recycled in finally, so it is released on the early empty return
            // and on decode failures too.
            obtainTypedArray.recycle();
        }
    }

    /**
     * Code 4 has no entry, so it falls to CENTER like every other unknown code.
     */
    public static ImageView.ScaleType toScaleType(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 5) {
                            if (i != 6) {
                                return ImageView.ScaleType.CENTER;
                            }
                            return ImageView.ScaleType.CENTER_INSIDE;
                        }
                        return ImageView.ScaleType.CENTER_CROP;
                    }
                    return ImageView.ScaleType.FIT_END;
                }
                return ImageView.ScaleType.FIT_CENTER;
            }
            return ImageView.ScaleType.FIT_START;
        }
        return ImageView.ScaleType.FIT_XY;
    }

    /**
     * Divides with the given rounding mode; a zero divisor throws ArithmeticException from the
     * first division. An exact division returns at once, so the switch only handles inexact
     * results and adds sign when it rounds away from zero.
     */
    public static long divideRounded(long j, long j2, RoundingMode roundingMode) {
        roundingMode.getClass();
        long quotient = j / j2;
        long remainder = j - j2 * quotient;
        if (remainder == 0) {
            return quotient;
        }
        // +1 when the exact result is positive, -1 when negative.
        int sign = (int) ((j ^ j2) >> 63) | 1;
        switch (roundingMode) {
            case UNNECESSARY:
                // Reaching this case means the remainder is non-zero, so UNNECESSARY always throws
                // here.
                if (remainder != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return quotient;
            case DOWN:
                return quotient;
            case FLOOR:
                // FLOOR rounds away from zero only for negative results: -7 / 2 gives quotient -3
                // and then -4.
                if (sign < 0) {
                    break;
                }
                return quotient;
            case UP:
                break;
            case CEILING:
                if (sign > 0) {
                    break;
                }
                return quotient;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN: {
                long abs = Math.abs(remainder);
                // This computes 2|r| - |d| without risking overflow from doubling; zero means an
                // exact tie. Example 7 / 2: q = 3 and r = 1 give 1 - (2 - 1) = 0. HALF_EVEN rounds
                // the odd 3 up to 4, HALF_UP also gives 4, and HALF_DOWN stays at 3.
                long cmpRemToHalfDivisor = abs - (Math.abs(j2) - abs);
                if (cmpRemToHalfDivisor == 0 ? roundingMode == RoundingMode.HALF_UP || roundingMode == RoundingMode.HALF_EVEN && (1L & quotient) != 0L
                        : cmpRemToHalfDivisor > 0) {
                    break;
                }
                return quotient;
            }
            default:
                Serializer.unreachable();
                return 0L;
        }
        return quotient + sign;
    }

    /**
     * Mirrors ItemCard with an OwnerProvider: the remembered content lambda is rebuilt when the
     * provider or owner instance changes or when isTopBarVisible's slot reports 256, and is then
     * handed to ObservedEffect.
     */
    public static final void drawBody(LifecycleHost lifecycleOwner, OwnerProvider ownerProvider, Block isTopBarVisible, Composer composer, int i) {
        int i3;
        composer.startRestartGroup(912823238);
        if ((i & 6) == 0) {
            i3 = (composer.changedInstance(lifecycleOwner) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.changedInstance(ownerProvider) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composer.changedInstance(isTopBarVisible) ? 256 : 128;
        }
        if (composer.shouldExecute(i3 & 1, (i3 & 147) != 146)) {
            boolean changed = composer.changedInstance(ownerProvider) | ((i3 & 896) == 256) | composer.changedInstance(lifecycleOwner);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == ComposerDefaults.EMPTY) {
                rememberedValue = new ContentLambda(lifecycleOwner, ownerProvider, isTopBarVisible, (byte) 9);
                composer.updateRememberedValue(rememberedValue);
            }
            ObservedEffect.ObservedEffect(lifecycleOwner, ownerProvider, (Block) rememberedValue, composer);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ItemRecomposer(lifecycleOwner, ownerProvider, isTopBarVisible, i, (byte) 8);
        }
    }

    /**
     * Scans str from i up to i2 and returns the first index whose character class differs from z,
     * or i2 if there is none. The class holds control characters other than tab, characters from 127 up,
     * digits, ASCII letters and ':'.
     */
    public static int findDelimiterIndex(int i, int i2, String str, boolean z) {
        while (i < i2) {
            char charAt = str.charAt(i);
            // With z false the scan stops at the first character inside the class; with z true it
            // stops at the first one outside it, so alternating calls cut the string into runs.
            // Example on " 12:30" from 0 with z false: the space is skipped and index 1 is
            // returned, and a call from 2 with z true runs through "2:30" to the end.
            if (((charAt < ' ' && charAt != '\t') || charAt >= 127 || (('0' <= charAt && charAt < ':') || (('a' <= charAt && charAt < '{') || (('A' <= charAt && charAt < '[') || charAt == ':')))) == (!z)) {
                return i;
            }
            i++;
        }
        return i2;
    }

    /**
     * Cuts str up to length i into runs of class characters and tries each run against the time,
     * day, month and year patterns in that order, filling each field at most once, so a later run
     * of the same kind is ignored. Two-digit years are widened: 94 becomes 1994 and 05 becomes
     * 2005. Every field is then range-checked before a UTC timestamp in milliseconds is built.
     */
    public static long parseHttpDate(int i, String str) {
        int pos = findDelimiterIndex(0, i, str, false);
        Matcher matcher = Cookie.TIME_PATTERN.matcher(str);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        while (pos < i) {
            int end = findDelimiterIndex(pos + 1, i, str, true);
            matcher.region(pos, end);
            if (hour == -1 && matcher.usePattern(Cookie.TIME_PATTERN).matches()) {
                String group = matcher.group(1);
                group.getClass();
                // A run that matches the time pattern fills hour, minute and second together from
                // its three groups.
                hour = Integer.parseInt(group);
                String group2 = matcher.group(2);
                group2.getClass();
                minute = Integer.parseInt(group2);
                String group3 = matcher.group(3);
                group3.getClass();
                second = Integer.parseInt(group3);
            } else if (dayOfMonth == -1 && matcher.usePattern(Cookie.DAY_OF_MONTH_PATTERN).matches()) {
                String group = matcher.group(1);
                group.getClass();
                dayOfMonth = Integer.parseInt(group);
            } else if (month == -1 && matcher.usePattern(Cookie.MONTH_PATTERN).matches()) {
                Pattern pattern = Cookie.MONTH_PATTERN;
                String group = matcher.group(1);
                group.getClass();
                String lowerCase = group.toLowerCase(Locale.US);
                String monthPattern = pattern.pattern();
                // Months are listed four characters apart in the pattern.
                month = StringUtils.indexOfString(monthPattern, lowerCase, 0, false, 6) / 4;
            } else if (year == -1 && matcher.usePattern(Cookie.YEAR_PATTERN).matches()) {
                String group = matcher.group(1);
                group.getClass();
                year = Integer.parseInt(group);
            }
            pos = findDelimiterIndex(end + 1, i, str, false);
        }
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        if (!(year >= 1601)) {
            ErrorReporter.fail("Failed requirement.");
            return 0L;
        }
        if (!(month != -1)) {
            ErrorReporter.fail("Failed requirement.");
            return 0L;
        }
        if (!(1 <= dayOfMonth && dayOfMonth < 32)) {
            ErrorReporter.fail("Failed requirement.");
            return 0L;
        }
        if (!(hour >= 0 && hour < 24)) {
            ErrorReporter.fail("Failed requirement.");
            return 0L;
        }
        if (!(minute >= 0 && minute < 60)) {
            ErrorReporter.fail("Failed requirement.");
            return 0L;
        }
        if (!(second >= 0 && second < 60)) {
            ErrorReporter.fail("Failed requirement.");
            return 0L;
        }
        // Non-lenient mode makes impossible dates such as day 31 of a 30-day month throw
        // IllegalArgumentException from getTimeInMillis instead of rolling over, and the cookie
        // parser catches that to ignore the attribute.
        Calendar calendar = new GregorianCalendar(TimeZones.UTC);
        calendar.setLenient(false);
        // Calendar fields 1, 2, 5, 11, 12, 13 and 14 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY,
        // MINUTE, SECOND and MILLISECOND; MONTH counts from 0, hence month - 1.
        calendar.set(1, year);
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Peeks consecutive 10-byte tag headers until end of input or a header without the ID3 marker.
     * Only the first tag is peeked in full and parsed, with no frame filter when z is true and the
     * default predicate otherwise; later tags are only skipped. The peek position is finally reset
     * and moved past all tags, so the next read starts right after them, and a missing or empty
     * tag gives null.
     */
    public static Id3Tag readId3Tag(InputStreamSource inputStreamSource, boolean z) {
        FrameFilter frameFilter = z ? null : Id3Parser.DEFAULT_PREDICATE;
        ParsableByteArray header = new ParsableByteArray(10);
        Id3Tag id3Tag = null;
        int peekedBytes = 0;
        while (true) {
            try {
                if (false) {
                    throw (EOFException) null;
                }
                inputStreamSource.peekFully(header.data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            header.setPosition(0);
            // 4801587 is "ID3" read as a 24-bit value.
            if (header.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the version and flags bytes; the following synchsafe size counts the frames
            // only, so 10 is added for the header. Example: frames of 1000 bytes give a 1010-byte
            // tag.
            header.skipBytes(3);
            int framesLength = header.readSynchSafeInt();
            int tagLength = framesLength + 10;
            if (id3Tag == null) {
                byte[] tagData = new byte[tagLength];
                System.arraycopy(header.data, 0, tagData, 0, 10);
                inputStreamSource.peekFully(tagData, 10, framesLength);
                id3Tag = new Id3Parser(frameFilter).parse(tagData, tagLength);
            } else {
                inputStreamSource.advancePeekPosition(framesLength);
            }
            peekedBytes += tagLength;
        }
        inputStreamSource.resetPeekPosition();
        inputStreamSource.advancePeekPosition(peekedBytes);
        if (id3Tag != null && id3Tag.data.length != 0) {
            return id3Tag;
        }
        return null;
    }

    /**
     * Skips one byte, reads a 24-bit block length, and reads length / 18 points of an 8-byte
     * sample number, an 8-byte offset and 2 skipped bytes. Example: a length of 54 holds 3 points;
     * if the second sample number is -1, both arrays are cut to length 1. The position is moved to
     * the block end whatever was read, so leftover bytes and points after a placeholder are
     * skipped.
     */
    public static AnimatedValueHolder readSeekTable(ParsableByteArray parsableByteArray) {
        parsableByteArray.skipBytes(1);
        int length = parsableByteArray.readUnsignedInt24();
        long end = (long) parsableByteArray.position + length;
        int count = length / 18;
        long[] sampleNumbers = new long[count];
        long[] offsets = new long[count];
        for (int i = 0; i < count; i++) {
            long sampleNumber = parsableByteArray.readLong();
            // A placeholder point ends the table.
            if (sampleNumber == -1L) {
                sampleNumbers = Arrays.copyOf(sampleNumbers, i);
                offsets = Arrays.copyOf(offsets, i);
                break;
            }
            sampleNumbers[i] = sampleNumber;
            offsets[i] = parsableByteArray.readLong();
            parsableByteArray.skipBytes(2);
        }
        parsableByteArray.skipBytes((int) (end - parsableByteArray.position));
        return new AnimatedValueHolder(sampleNumbers, offsets, (byte) 5);
    }

    /**
     * The cast to the type variable is unchecked and erased, so any throwable, checked ones
     * included, is thrown without being declared. The RuntimeException return type only lets
     * callers write throw sneakyThrow(t); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
