/*
 * Collects unrelated static helpers with a few abstract hooks left to subclasses. Most are
 * composable UI functions for a refreshable item panel: each builds a change bitmask from its
 * arguments, lets the composer skip the body when nothing changed, and otherwise renders through
 * remembered content lambdas. After the group ends, each stores a lambda that calls the function
 * again with the same arguments for recomposition. The remaining helpers handle Kotlin reflection
 * (inline-class unboxing, return and receiver type checks), tie disposal to a lifecycle, toggle
 * window system-UI flags and sum hash codes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ComposeHelpers {
    public static final void ShowLabeledContent(WidgetRefreshState refreshState, ItemState item, String str, Modifier2 modifier, Composer composer, int i) {
        composer.startRestartGroup(212395429);
        // Each parameter gets a 3-bit slot: the first slot takes 4 if changed and 2 if not, the
        // next 32 or 16, and so on. 1171 picks out every "unchanged" bit plus bit 0, so the body
        // is skipped only when all four arguments are unchanged and bit 0 is clear (1170).
        int i2 = (composer.changed(refreshState) ? 4 : 2) | i | (composer.changed(item) ? 32 : 16) | (composer.changed(str) ? 256 : 128)
                | (composer.changed(modifier) ? 2048 : 1024);
        if (composer.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            Alignment.align(modifier, 0, Helpers.rememberCoroutineState(-941226641, new LabelContent(item, str, refreshState, (byte) 3), composer), composer, ((i2 >> 9) & 14) | 3072, 6);
        } else {
            composer.skipToGroupEnd();
        }
        // A null updater means this group is not restartable; otherwise the stored lambda
        // recomposes with the original arguments and flags.
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new DispatchLambda4(refreshState, item, str, modifier, i, (byte) 9);
        }
    }

    public static final void ShowToggleRow(WidgetRefreshState state, ItemState itemState, boolean checked, boolean refreshing, boolean wide, IntentRequest onClick, IntentRequest onDismiss, Composer composer, int i) {
        composer.startRestartGroup(-628624264);
        int i2 = i | (composer.changed(state) ? 4 : 2) | (composer.changed(itemState) ? 32 : 16) | (composer.changed(checked) ? 256 : 128)
                | (composer.changed(refreshing) ? 2048 : 1024) | (composer.changed(wide) ? 16384 : 8192)
                | (composer.changed(onClick) ? 131072 : 65536) | (composer.changed(onDismiss) ? 1048576 : 524288);
        // The same skip test as above with seven slots: 599187 covers every "unchanged" bit plus
        // bit 0.
        if (composer.shouldExecute(i2 & 1, (599187 & i2) != 599186)) {
            // Shifting by 3 moves itemState's slot down to the first position, which is where
            // ShowItemHeader reads it.
            ShowItemHeader(itemState, composer, (i2 >> 3) & 14);
            Alignment.align(AppUtils3.alignToOriginCentered(ChartDefaults2.instance), 0, Helpers.rememberCoroutineState(517360878, new ToggleRowContent(state, itemState, onClick, wide, refreshing, checked, onDismiss), composer), composer, 3072, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new DispatchInvoker(state, itemState, checked, refreshing, wide, onClick, onDismiss, i);
        }
    }

    public static final void ShowBitmapContent(WidgetRefreshState refreshState, ItemState itemState, Bitmap bitmap, boolean z, boolean z2, IntentRequest intentRequest, IntentRequest intentRequest2, Composer composer, int i) {
        composer.startRestartGroup(1054928376);
        int i2 = i | (composer.changed(refreshState) ? 4 : 2) | (composer.changed(itemState) ? 32 : 16) | (composer.changedInstance(bitmap) ? 256 : 128)
                | (composer.changed(z) ? 2048 : 1024) | (composer.changed(z2) ? 16384 : 8192)
                | (composer.changed(intentRequest) ? 131072 : 65536) | (composer.changed(intentRequest2) ? 1048576 : 524288);
        if (composer.shouldExecute(i2 & 1, (599187 & i2) != 599186)) {
            PanelConstants.show(EmptyIterable.listOf2(Alignment.combine(KeyUtils.keyed(AppUtils3.alignToOriginCentered(ChartDefaults2.instance), itemState.icon)).alignTo(ModifierAlignment.alignment), intentRequest), null,
                    Helpers.rememberCoroutineState(-540159270, new BitmapContent(bitmap, refreshState, itemState, z, intentRequest, intentRequest2, z2), composer), composer, 384, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new BitmapContent(refreshState, itemState, bitmap, z, z2, intentRequest, intentRequest2, i);
        }
    }

    public static final void ShowItemHeader(ItemState refreshState, Composer composer, int i) {
        composer.startRestartGroup(1782779565);
        int i2;
        // Bit 8 of the incoming flags selects an identity comparison (changedInstance) instead of
        // changed(); when the caller already filled the slot (i & 6 non-zero), no check is made.
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composer.changed(refreshState) : composer.changedInstance(refreshState)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            Modifier2 alignToOriginCentered = AppUtils3.alignToOriginCentered(ChartDefaults2.instance);
            ComposableContent content = Helpers.rememberCoroutineState(-1503834353, new ItemHeaderContent(refreshState, (byte) 4), composer);
            PanelConstants.show(alignToOriginCentered, PanelDefaults.itemStyle, content, composer, 384, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ActionHolder(refreshState, i, (byte) 5);
        }
    }

    public static final void ShowRefreshButton(WidgetRefreshState refreshState, ItemState itemState, boolean z, int i, boolean z2, Composer composer, int i2) {
        composer.startRestartGroup(-1601022825);
        // 3072 marks the int parameter as unchanged every time, so only the other four arguments
        // can force the body to run.
        int i3 = (composer.changed(refreshState) ? 4 : 2) | i2 | (composer.changed(itemState) ? 32 : 16) | (composer.changed(z) ? 256 : 128) | 3072
                | (composer.changed(z2) ? 16384 : 8192);
        if (composer.shouldExecute(i3 & 1, (i3 & 9363) != 9362)) {
            // When the item is neither loading, nor in error, nor forced by z, nothing is drawn
            // and the restart lambda is installed early, before returning.
            if (!refreshState.isLoading && !refreshState.hasError && !z) {
                ScopeUpdater endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.updateBlock = new RefreshContent(refreshState, itemState, z, z2, i2);
                    return;
                }
                return;
            }
            Modifier2 alignToOriginCentered = AppUtils3.alignToOriginCentered(ChartDefaults2.instance);
            ComposableContent content = Helpers.rememberCoroutineState(-326915851, new RefreshContent(refreshState, itemState, z2, z, (byte) 1), composer);
            PanelConstants.show(alignToOriginCentered, PanelDefaults.refreshStyle, content, composer, 384, 0);
            // After drawing, the restart lambda receives Integer.MAX_VALUE instead of the caller's
            // int.
            i = Integer.MAX_VALUE;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup2 = composer.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateBlock = new RefreshButtonInvoker(refreshState, itemState, z, i, z2, i2);
        }
    }

    public static final void ShowStatusChip(WidgetRefreshState refreshState, ItemState itemState, boolean z, IntentRequest intentRequest, Composer composer, int i) {
        composer.startRestartGroup(457845232);
        int i2 = i | (composer.changed(refreshState) ? 4 : 2) | (composer.changed(itemState) ? 32 : 16) | (composer.changed(z) ? 256 : 128)
                | (composer.changed(intentRequest) ? 2048 : 1024);
        if (composer.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            // The chip is drawn only when the status is exactly "current"; the empty replaceable
            // group on the other branch keeps the group structure the same in both cases.
            if (Intrinsics.areEqual(refreshState.status, "current")) {
                composer.startReplaceableGroup(-1148621850);
                // z widens the left and right padding (8 and 12 in place of 4 and 4); the top and
                // bottom stay at 4.
                float f = z ? 8.0f : 4.0f;
                float f1 = z ? 12.0f : 4.0f;
                EdgeInsets edgeInsets = new EdgeInsets(UiHelpers.createDimen(f), UiHelpers.createDimen(4.0f), UiHelpers.createDimen(f1), UiHelpers.createDimen(4.0f));
                UiUtils.Container(EmptyIterable.listOf2(KeyUtils.keyed(edgeInsets.alignTo(new RoundedShape(new CornerSize(24.0f))), itemState.background), intentRequest),
                        0, 1, Helpers.rememberCoroutineState(228448943, new StatusChipContent(z, itemState, (byte) 2), composer), composer, 3072, 2);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1147472494);
                composer.endReplaceableGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new StatusChipInvoker(refreshState, itemState, z, intentRequest, i);
        }
    }

    public static final void ShowFooter(ItemState itemState, boolean z, boolean z2, Composer composer, int i) {
        composer.startRestartGroup(662805493);
        int i2 = (composer.changed(itemState) ? 4 : 2) | i | (composer.changed(z) ? 32 : 16) | (composer.changed(z2) ? 256 : 128);
        // 147 covers the "unchanged" bits of the three slots plus bit 0, so the body is skipped
        // only when all three arguments are unchanged.
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            Modifier2 padAll = UiHelpers.padAll(AppUtils3.offsetToOrigin(ChartDefaults2.instance), 12.0f);
            ComposableContent content = Helpers.rememberCoroutineState(1387490387, new FooterContent(z, z2, itemState), composer);
            PanelConstants.show(padAll, PanelDefaults.footerStyle, content, composer, 384, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new FooterContent(itemState, z, z2, i);
        }
    }

    public static final void ShowTintedBackground(TintTarget modifier, float f, long j, Composer composer, int i, int i2) {
        composer.startRestartGroup(369578813);
        // The f slot is always marked as 48, and the j slot counts as changed only when bit 4 of
        // i2 is clear, meaning the caller supplied j.
        int i3 = ((i & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | i : i) | 48 | ((i2 & 4) == 0 && composer.changed(j) ? 256 : 128);
        if (composer.shouldExecute(i3 & 1, (i3 & 147) != 146)) {
            composer.startDefaults();
            // When the caller's flags ask to skip and the defaults are still valid, the stored
            // arguments are kept; the mask -897 clears j's slot bits (896) whenever j is a
            // defaulted parameter.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
            } else {
                // When defaults are evaluated, a defaulted j is taken from the theme, and f is set
                // to 1.0f.
                if ((i2 & 4) != 0) {
                    j = ((Theme2) composer.consume(ThemeColors.defaultTheme)).defaultDuration;
                    i3 &= -897;
                }
                f = 1.0f;
            }
            composer.endDefaults();
            AppUtil.drawTintedBackground(modifier, f, j, composer, i3 & 1022);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new LambdaInvoker(modifier, f, j, i, i2);
        }
    }

    /**
     * Unpacks the float from the packed size value and reports true at 300 or more, so exactly 300
     * counts as wide enough.
     */
    public static final boolean isWideEnough(long j) {
        return Dp.compare(PackedSize.unpackFloat(j), 300.0f) >= 0;
    }

    /**
     * Returns a new UnboxingCallable as soon as one parameter type, or else the return type, is an
     * inline-class type; if neither is, the original callable comes back unchanged.
     */
    public static final CallableWrapper wrapIfUnboxable(CallableWrapper reflectiveCallable, CallableMember callableMember, List list, boolean z) {
        List parameters = callableMember.getParameters();
        if (parameters == null || !parameters.isEmpty()) {
            Iterator it = parameters.iterator();
            while (it.hasNext()) {
                if (ReflectionUtils.isInlineClassType(((CallableParameter) it.next()).getType())) {
                    return new UnboxingCallable(reflectiveCallable, callableMember, list, z);
                }
            }
        }
        return ReflectionUtils.isInlineClassType(callableMember.getReturnType()) ? new UnboxingCallable(reflectiveCallable, callableMember, list, z) : reflectiveCallable;
    }

    /**
     * Inline classes are expected to declare a no-argument method named "unbox-impl"; if it is
     * missing, the error is reported through TaggedFactory.throwFormattedError and names both the
     * class and the callable.
     */
    public static final Method findUnboxMethod(Class klass, CallableMember descriptor) {
        try {
            Method method = klass.getDeclaredMethod("unbox-impl", (Class[]) null);
            return method;
        } catch (NoSuchMethodException e) {
            TaggedFactory.throwFormattedError("No unbox method found in inline class: ", klass, " (calling ", descriptor);
            return null;
        }
    }

    public static final StateSubscription disposeWhenDestroyed(final Disposable disposable, LifecycleOwner lifecycle) {
        // Registration happens only while the lifecycle is in a state above DESTROYED; a destroyed
        // lifecycle leads to the illegal-state helper instead of an observer.
        if (lifecycle.state.compareTo(LifecycleState.DESTROYED) > 0) {
            ObserverAdapter observerAdapter = new ObserverAdapter(disposable, (byte) 6);
            lifecycle.addObserver(observerAdapter);
            // The returned subscription holds both the lifecycle and the observer, so the caller
            // can remove the registration later.
            return new StateSubscription(lifecycle, observerAdapter, (byte) 15);
        }
        ThrowHelpers.throwIllegalStateQuad("Cannot configure ", disposable, " to disposeComposition at Lifecycle ON_DESTROY: ", lifecycle, "is already destroyed");
        return null;
    }

    /**
     * Returns true only when the type is not the unit type and its classifier resolves to a Java
     * class other than void; a classifier that is not TypeMetadata gives false.
     */
    public static final boolean hasNonVoidReturn(Fetcher fetcher) {
        if (!fetcher.isUnitType()) {
            KotlinType classifier = fetcher.getClassifier();
            TypeMetadata typeMetadata = classifier instanceof TypeMetadata ? (TypeMetadata) classifier : null;
            Class javaClass = typeMetadata != null ? Intrinsics.getJavaClass(typeMetadata) : null;
            if (javaClass != null && !javaClass.equals(void.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A match requires that every value parameter has kind NoValueParameter and that the member's
     * name equals the name of its receiver type.
     */
    public static final boolean matchesPropertyName(ReflectedFieldInfo fieldInfo) {
        List parameters = fieldInfo.getValueParameters();
        if (parameters == null || !parameters.isEmpty()) {
            Iterator it = parameters.iterator();
            while (it.hasNext()) {
                if (((CallableParameter) it.next()).getKind() != NoValueParameter.INSTANCE) {
                    return false;
                }
            }
        }
        String name = fieldInfo.getName();
        CallableSignature signature = fieldInfo.getSignature();
        PropertyImpl propertyImpl = signature instanceof PropertyImpl ? (PropertyImpl) signature : null;
        TypeRef receiverType = propertyImpl != null ? propertyImpl.getReceiverType() : null;
        // A signature that is not a PropertyImpl, or has no receiver type, is compared against
        // null, so a non-null name never matches.
        return Intrinsics.areEqual(name, receiverType != null ? receiverType.getName() : null);
    }

    /**
     * z true clears the 1792 bit group in the decor view's system-UI flags (-1793 is its bitwise
     * complement) and z false sets it; all other flag bits are kept.
     */
    public static void setImmersive(Window window, boolean z) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(z ? systemUiVisibility & (-1793) : systemUiVisibility | 1792);
    }

    /**
     * Returns null unless the classifier is sealed TypeMetadata. Special types are first
     * unwrapped, and any unwrapped type that is still special or has a non-void return gives null.
     */
    public static final Class getJvmClass(Fetcher fetcher) {
        KotlinType classifier = fetcher != null ? fetcher.getClassifier() : null;
        TypeMetadata typeMetadata = classifier instanceof TypeMetadata ? (TypeMetadata) classifier : null;
        if (typeMetadata == null || !typeMetadata.isSealed()) {
            return null;
        }
        if (!ReflectionUtils.isSpecialType(fetcher)) {
            return Intrinsics.toJavaClass(typeMetadata);
        }
        Fetcher unwrapAlias = ReflectionUtils.unwrapAlias(fetcher);
        if (unwrapAlias == null || ReflectionUtils.isSpecialType(unwrapAlias) || hasNonVoidReturn(unwrapAlias)) {
            return null;
        }
        return Intrinsics.toJavaClass(typeMetadata);
    }

    /**
     * Sums element hash codes with null counting as 0; int overflow wraps around, so the result
     * does not depend on iteration order.
     */
    public static int sumHashCodes(ElementSet collection) {
        Iterator iterator = collection.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    /**
     * Subclasses supply the lookup callbacks and the byte/string conversion routines; each
     * receives the array and two int arguments as given.
     */
    public abstract void onResult(DnsLookupTask dnsLookupTask, ArrayList arrayList);

    public abstract void onFailure(DnsLookupTask dnsLookupTask, IOException iOException);

    public abstract int encodeString(String str, byte[] bArr, int i, int i2);

    public abstract String decodeChunk(byte[] bArr, int i, int i2) throws ChunkDecodeException;

    public abstract int readInto(byte[] bArr, int i, int i2);
}
