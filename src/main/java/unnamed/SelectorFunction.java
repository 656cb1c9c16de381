/*
 * One Function1 whose behaviour is chosen by the byte selector fixed at construction. invoke
 * switches on it and casts the argument to the type that case expects, so a wrong argument type
 * throws ClassCastException. Case 1 rewraps a layout element in a box, using cases 2 and 3 as
 * modifier predicates. Cases 10 and 11 build view models from dependencies looked up in an extras
 * object, and cases 13 to 19 send layout or layer requests only to attached nodes. Other cases set
 * up a sort query, a rotation keyframe spec or a JSON flag, or return Unit or Boolean.FALSE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.weltalin.yconnect.sso.OneTapLoginScreenActivity;
import jp.co.weltalin.yconnect.sso.PasskeyManagementActivity;
import jp.co.weltalin.yconnect.sso.PromotionLoginScreenActivity;

public final class SelectorFunction implements Function1 {
    public final byte selector;

    /**
     * Selects case 23, the sort-query setup.
     */
    public SelectorFunction(SortSpec spec) {

        this.selector = 23;
    }

    public SelectorFunction(byte selector) {

        this.selector = selector;
    }

    @Override
    public Object invoke(Object value) {
        byte selector = this.selector;
        Object obj = null;
        boolean result = true;
        Unit unit = Unit.INSTANCE;
        switch (selector) {
            case 0:
                ((Long) value).longValue();
                return unit;
            case 1: {
                LayoutElement element = (LayoutElement) value;
                // Unwrapped elements, and elements whose modifiers hold neither an image
                // background nor a click (case 2), are returned unchanged; a colour background
                // alone does not cause wrapping.
                if (element instanceof UnwrappedElement || !element.getModifiers().any(new SelectorFunction((byte) 2))) {
                    obj = element;
                } else {
                    // Moves the background and the click ripple into a wrapping box around the element
                    ArrayList outerModifiers = new ArrayList<>();
                    ArrayList innerModifiers = new ArrayList<>();
                    ModifierChain modifiers = element.getModifiers();
                    // The background fold returns a pair of the extracted background and the
                    // remaining chain; with no background the pair is null and the whole chain.
                    boolean hasBackground = modifiers.any(ElementFilters.BACKGROUND_FILTER);
                    ModifierChain chain = EmptyModifierChain.INSTANCE;
                    AnalyticsParam backgroundSplit;
                    if (hasBackground) {
                        backgroundSplit = (AnalyticsParam) modifiers.foldIn(new AnalyticsParam(null, chain), ElementExtractors.BACKGROUND);
                    } else {
                        backgroundSplit = new AnalyticsParam(null, modifiers);
                    }
                    BackgroundElement background = (BackgroundElement) backgroundSplit.first;
                    ModifierChain afterBackground = (ModifierChain) backgroundSplit.second;
                    ImageLayoutElement backgroundImage;
                    if (background != null) {
                        // An image background becomes a separate image child that fills the box,
                        // while a colour background stays on the element as an inner modifier.
                        if (background instanceof ImageBackgroundElement) {
                            backgroundImage = new ImageLayoutElement();
                            backgroundImage.modifiers = SizeModifiers.fillAll(chain);
                            backgroundImage.image = ((ImageBackgroundElement) background).image;
                            backgroundImage.scaleMode = 2;
                            backgroundImage.description = null;
                            backgroundImage.tint = null;
                        } else {
                            if (!(background instanceof ColorBackgroundElement)) {
                                // Any other background kind ends the case and returns null.
                                Failures.unreachable();
                                return obj;
                            }
                            innerModifiers.add(background);
                            backgroundImage = null;
                        }
                    } else {
                        backgroundImage = null;
                    }
                    ((Number) afterBackground.foldIn(0, new FoldLambda((byte) 27))).intValue();
                    AnalyticsParam actionSplit;
                    // The click action is split out the same way; it goes on the box, and when
                    // absent the null entry is skipped when the modifiers are combined.
                    if (afterBackground.any(ElementFilters.ACTION_FILTER)) {
                        actionSplit = (AnalyticsParam) afterBackground.foldIn(new AnalyticsParam(null, chain), ElementExtractors.ACTION);
                    } else {
                        actionSplit = new AnalyticsParam(null, afterBackground);
                    }
                    ClickElement action = (ClickElement) actionSplit.first;
                    ModifierChain afterAction = (ModifierChain) actionSplit.second;
                    outerModifiers.add(action);
                    ImageLayoutElement ripple;
                    // A ripple image child that fills the box is added only when there is a click
                    // action.
                    if (action != null) {
                        DrawableImage rippleImage = new DrawableImage(2131230920);
                        ripple = new ImageLayoutElement();
                        ripple.modifiers = SizeModifiers.fillAll(chain);
                        ripple.image = rippleImage;
                    } else {
                        ripple = null;
                    }
                    ModifierSplit sizeSplit;
                    // Width, height, corner and gz modifiers (case 3) are split from the rest; the
                    // extracted part goes on the box and the remainder goes back on the element.
                    if (afterAction.any(new SelectorFunction((byte) 3))) {
                        sizeSplit = (ModifierSplit) afterAction.foldIn(new ModifierSplit(null, 3), new FoldLambda((byte) 28));
                    } else {
                        sizeSplit = new ModifierSplit(afterAction, 1);
                    }
                    ModifierChain extracted = sizeSplit.extracted;
                    ModifierChain remaining = sizeSplit.remaining;
                    outerModifiers.add(extracted);
                    // The element also gets a fill-all size, so it fills the box that now carries
                    // the sizing.
                    innerModifiers.add(SizeModifiers.fillAll(remaining));
                    BoxLayoutElement box = new BoxLayoutElement();
                    obj = box;
                    Iterator iterator = outerModifiers.iterator();
                    // Box modifiers are chained from empty in list order, the action before the
                    // extracted sizing, and null entries are skipped.
                    ModifierChain boxModifiers = chain;
                    while (iterator.hasNext()) {
                        ModifierChain next = (ModifierChain) iterator.next();
                        if (next != null) {
                            ModifierChain combined = boxModifiers.then(next);
                            if (combined == null) {
                                continue;
                            }
                            boxModifiers = combined;
                        }
                    }
                    box.modifiers = boxModifiers;
                    // The element's new chain also starts from empty: the colour background first
                    // when there is one, then the filled remaining modifiers.
                    for (ModifierChain next : (ArrayList<ModifierChain>) innerModifiers) {
                        if (next != null) {
                            ModifierChain combined = chain.then(next);
                            if (combined == null) {
                                continue;
                            }
                            chain = combined;
                        }
                    }
                    element.setModifiers(chain);
                    // Children are added in this order: the background image (if any) before the
                    // element and the ripple (if any) after it.
                    ArrayList children = box.children;
                    if (backgroundImage != null) {
                        children.add(backgroundImage);
                    }
                    children.add(element);
                    if (ripple != null) {
                        children.add(ripple);
                    }
                }
                return obj;
            }
            case 2:
                // True only for an image background or a click element.
                if (!(value instanceof ImageBackgroundElement) && !(value instanceof ClickElement)) {
                    result = false;
                }

                return result;
            case 3:
                Marker wi = (Marker) value;

                // True only for width, height, corner or gz elements; the cast above already
                // requires a Marker.
                if (!(value instanceof WidthElement) && !(value instanceof HeightElement) && !(value instanceof CornerElement) &&
                        !(value instanceof gz)) {
                    result = false;
                }

                return result;
            case 4:
                Intent intent = (Intent) value;
                return unit;
            case 5:
                PendingTask task = (PendingTask) value;
                // The owner is finished only while the task is still active.
                if (task.isActive()) {
                    task.owner.finish();
                }

                return Unit.INSTANCE;
            case 6:
                // Each call returns a new, empty concurrent set.
                return ConcurrentHashMap.newKeySet();
            case 7:
                return ((ValueHolder) value).value;
            case 8: {
                Resources resources = (Resources) value;
                int ignored = OneTapLoginScreenActivity.T;
                // Returns false whatever the resources are.
                return Boolean.FALSE;
            }
            case 9: {
                Resources resources = (Resources) value;
                int ignored = OneTapLoginScreenActivity.T;
                return Boolean.FALSE;
            }
            case 10: {
                h22 extras = (h22) value;
                Object key = SimpleViewModel.DEPENDENCY_KEY;
                // The view model's dependency is looked up in the extras under its key and cast to
                // SimpleDependency.
                Object dependency = extras.a(SimpleViewModel.DEPENDENCY_KEY);
                return new SimpleViewModel((SimpleDependency) dependency);
            }
            case 11: {
                h22 extras = (h22) value;
                Object key = LoginViewModel.USE_CASE_KEY;
                Object useCase = extras.a(LoginViewModel.USE_CASE_KEY);
                // Both the use case and the extra dependency come from the extras under their own
                // keys.
                Object extra = extras.a(LoginViewModel.EXTRA_KEY);
                return new LoginViewModel((jp.co.weltalin.yconnect.domain.usecase.a) useCase, (ExtraDependency) extra);
            }
            case 12: {
                tc8 scope = (tc8) value;
                int level = OverscrollSupport.LEVEL;
                LocalKey contextKey = ContextLocals.CONTEXT;
                // Context, density and overscroll config are read from the scope; without a config
                // the case returns null instead of an effect.
                Context context = (Context) LocalReader.read(scope, contextKey);
                DensityInfo density = (DensityInfo) LocalReader.read(scope, DisplayLocals.DENSITY);
                OverscrollConfig config = (OverscrollConfig) LocalReader.read(scope, OverscrollLocals.CONFIG);
                if (config != null) {
                    long color = config.color;
                    EdgePadding padding = config.padding;
                    obj = new EdgeOverscrollEffect(context, density, color, padding);
                }
                return obj;
            }
            case 13: {
                ComposeRuntime node = (ComposeRuntime) value;
                // Detached nodes are skipped, here and in cases 14 to 19.
                if (node.isAttached()) {
                    ComposeRuntime.requestRemeasure(node, false, 7);
                }
                return unit;
            }
            case 14: {
                ComposeRuntime node = (ComposeRuntime) value;
                if (node.isAttached()) {
                    ComposeRuntime.requestRelayout(node, false, 7);
                }
                return unit;
            }
            case 15: {
                ComposeRuntime node = (ComposeRuntime) value;
                if (node.isAttached()) {
                    node.invalidateLayers();
                }
                return unit;
            }
            case 16: {
                ComposeRuntime node = (ComposeRuntime) value;
                if (node.isAttached()) {
                    node.requestLookaheadRemeasure(false);
                }
                return unit;
            }
            case 17: {
                ComposeRuntime node = (ComposeRuntime) value;
                if (node.isAttached()) {
                    node.requestLookaheadRemeasure(false);
                }
                return unit;
            }
            case 18: {
                ComposeRuntime node = (ComposeRuntime) value;
                if (node.isAttached()) {
                    node.requestLookaheadRelayout(false);
                }
                return unit;
            }
            case 19: {
                ComposeRuntime node = (ComposeRuntime) value;
                if (node.isAttached()) {
                    node.requestLookaheadRelayout(false);
                }
                return unit;
            }
            case 20:
                boolean checked = ((CheckableItem) value).isChecked();
                // Returns the inverse of the item's checked state, so a checked item gives false.
                return Boolean.valueOf(!checked);
            case 21:
                IndexedHolder holder = (IndexedHolder) value;
                // The text starts with "position", the index, a colon and an opening quote; the
                // label and a closing quote go to appendClosing.
                return StringBuilders.appendClosing(new StringBuilder("position ").append(holder.position).append(": '"),
                        (String) holder.label.invoke(), '\'');
            case 22: {
                Resources resources = (Resources) value;
                int ignored = PasskeyManagementActivity.Y;
                return Boolean.FALSE;
            }
            case 23:
                SortQuery query = (SortQuery) value;
                // Sorts by SORT_KEY descending with nulls last, then by a case expression on
                // IS_SELECTED over the two image-id names.
                query.sortKeys(CollectionUtils.listOf("SORT_KEY"));
                query.descending();
                query.nullsLast();
                query.mode(QueryMode.STANDARD);
                JsonWriter2 caseWriter = new JsonWriter2("case");
                caseWriter.key("IS_SELECTED");
                caseWriter.addValue("WEUGC_PIN_SELECTED_IMAGE_ID");
                caseWriter.addValue("WEUGC_PIN_MY_POST_IMAGE_ID");
                query.thenBy(caseWriter.build());
                return unit;
            case 24:
                ScopeRecorder recorder = (ScopeRecorder) value;
                return unit;
            case 25:
                View it = (View) value;
                return unit;
            case 26:
                JsonWriter2 writer = (JsonWriter2) value;
                // Sets the IS_SELECTABLE key with its flag set to true.
                writer.key("IS_SELECTABLE");
                writer.setFlag(true);
                return unit;
            case 27:
                RotationKeyframes keyframes = (RotationKeyframes) value;
                // A 6000 ms cycle of four quarter turns: each takes 300 ms (90° at 300 ms, 180° at
                // 1800, 270° at 3300, 360° at 4800) and then holds for 1200 ms until the next
                // starts. Only the first keyframe gets SMOOTH easing.
                keyframes.durationMillis = 6000;
                keyframes.at((float) 90, 300).easing = EasingCurves.SMOOTH;
                keyframes.at((float) 90, 1500);
                keyframes.at((float) 180, 1800);
                keyframes.at((float) 180, 3000);
                keyframes.at((float) 270, 3300);
                keyframes.at((float) 270, 4500);
                keyframes.at((float) 360, 4800);
                keyframes.at((float) 360, 6000);
                return unit;
            case 28:
                oka receiver = (oka) value;
                PropertyValue preset = PropertyValue.PRESET;
                PropertyRef[] properties = GraphicsLayerUtil.PROPERTIES;
                PreferenceKey key = PreferenceKeys.KEY;
                PropertyRef property = GraphicsLayerUtil.PROPERTIES[1];
                // Passes the preference key and the preset value to the receiver's a.
                receiver.a(key, preset);
                return unit;
            default: {
                Resources resources = (Resources) value;
                int ignored = PromotionLoginScreenActivity.V;
                return Boolean.FALSE;
            }
        }
    }
}
