/*
 * Static helpers for several unrelated areas: composable UI emission (an item grid, a favorite
 * button, widget error content), Kotlin type-system queries and rewrites, reading and skipping
 * fields in a bit stream, particle setup for a map overlay, and Android platform queries for MIME
 * types, the home launcher, codecs and text layout. The UI methods share one node emission order.
 * They start a reusable node, update the measure policy, local map and composite key hash, call
 * provideAmbient, update the modifier, then run content and close the group. showItemGrid feeds
 * showItemRow, which feeds showItemCard, and skipCodedCoefficients relies on readVarUInt. The only
 * shared mutable state is the pair of volatile launcher flags, and packFloatPair and
 * offsetPointerEvent use the same layout for two floats in one long.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.RectF;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.ScreenCoordinate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity;
import jp.co.weltalin.android.weather.ui.detail.DetailActivity;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;
import jp.co.weltalin.yconnect.sso.PromotionLoginScreenActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppUtils3 {

    /**
     * Turns a numeric id into its resource entry name, falling back to the id's decimal text. For
     * example, 42 never reaches the resource lookup and comes back as "42". An id above 0xFFFFFF
     * that the resources do not know also returns its decimal text, because NotFoundException is
     * swallowed.
     */
    public static String resolveResourceName(DatabaseHolder databaseHolder, int i) {
        databaseHolder.getClass();
        String intercode = String.valueOf(i);
        // Only ids above 0xFFFFFF can be real resource ids.
        if (i > 0xFFFFFF) {
            Context context = databaseHolder.context;
            try {
                String resourceName = context.getResources().getResourceName(i);
                resourceName.getClass();
                return resourceName;
            } catch (Resources.NotFoundException e) {
            }
        }
        return intercode;
    }

    /**
     * Derives a MIME type from a URL or path. The fragment after '#' is cut first and then the
     * query after '?', so a '.' or '/' inside either never affects the result. The text after the
     * final dot of the last path segment is lowercased and looked up first in the built-in map and
     * only then in the platform MimeTypeMap. Example: "a/b/Photo.JPG?v=1#top" becomes
     * "a/b/Photo.JPG", then "Photo.JPG", then "jpg". Blank input or a blank extension gives null.
     */
    public static String getMimeType(String str) {
        if (TextHelpers.isBlank(str)) {
            return null;
        }
        String withoutFragment = TextHelpers.substringBefore(str, '#');
        String path = TextHelpers.substringBefore(withoutFragment, '?');
        String extension = TextHelpers.substringAfterLast(TextHelpers.substringAfterLast(path, path, '/'), "", '.');
        if (TextHelpers.isBlank(extension)) {
            return null;
        }
        // Locale.ROOT keeps the lookup key the same whatever the device language is.
        String lowerCase = extension.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String mimeType = (String) StaticMethods.builtInMimeTypeMap.get(lowerCase);
        if (mimeType == null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase);
        }
        return mimeType;
    }

    // First upper bound that is a class (not an interface or annotation), otherwise the first bound.
    public static final KotlinFunction findClassUpperBound(TypeParameter typeParameter) {
        Collection upperBounds = typeParameter.getUpperBounds();
        upperBounds.getClass();
        upperBounds.isEmpty();
        Iterator it = typeParameter.getUpperBounds().iterator();
        Object next = null;
        while (it.hasNext()) {
            Object candidate = it.next();
            // Each bound's constructor is asked for its declaration, and a bound whose declaration
            // is not a ParameterizedDescriptor cannot be classified by kind and is passed over.
            // The loop stops at the first qualifying bound, so when several bounds are classes,
            // their declaration order decides which one wins.
            DescriptorRef descriptor = ((KotlinFunction) candidate).getConstructor().getDeclarationDescriptor();
            ParameterizedDescriptor parameterizedDescriptor = descriptor instanceof ParameterizedDescriptor ? (ParameterizedDescriptor) descriptor : null;
            if (parameterizedDescriptor != null) {
                DescriptorKind kind = parameterizedDescriptor.getKind();
                if (kind != DescriptorKind.INTERFACE && kind != DescriptorKind.ANNOTATION_CLASS) {
                    next = candidate;
                    break;
                }
            }
        }
        KotlinFunction bound = (KotlinFunction) next;
        // When no bound qualifies, for example when all bounds are interfaces, the first declared
        // bound is returned instead.
        return bound != null ? bound : (KotlinFunction) CollectionUtils2.first(typeParameter.getUpperBounds());
    }

    /**
     * Reports whether any upper bound of the parameter refers back to the parameter's own
     * default-type constructor, either directly or through its type arguments, as decided by
     * hasCyclicTypeParameter with the same skip set. When typeConstructor is non-null, a cyclic
     * bound counts only if the bound's own constructor equals it; when it is null, any cyclic
     * bound counts. An empty bounds list yields false.
     */
    public static final boolean hasRecursiveUpperBound(TypeParameter typeParameter, TypeConstructorRef typeConstructor, Set set) {
        typeParameter.getClass();
        List<KotlinFunction> upperBounds = typeParameter.getUpperBounds();
        upperBounds.getClass();
        if (!upperBounds.isEmpty()) {
            for (KotlinFunction bound : upperBounds) {
                bound.getClass();
                if (hasCyclicTypeParameter(bound, typeParameter.getDefaultType().getConstructor(), set)) {
                    if (typeConstructor == null || CoreHelpers.areEqual(bound.getConstructor(), typeConstructor)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static final WidgetModifier withOffset(WidgetModifier modifier, float f) {
        // Appends an align element carrying offset f behind the existing modifier chain, which
        // stays at the head.
        return modifier.then(new AlignElement(new OffsetValue(f)));
    }

    /**
     * The composite key hash setter is applied only while the composer is inserting new nodes;
     * during recomposition of existing nodes the call does nothing.
     */
    public static final void recordValue(UiComposer composer, Integer value) {
        RecomposeAction setter = ScopeUpdaterRef.setCompositeKeyHash;
        if (composer.inserting) {
            composer.apply(value, setter);
        }
    }

    /**
     * Written by isDefaultLauncherOppo only after isOppoLauncher has been stored. Both fields are
     * volatile, so a thread that sees this flag as true also sees the stored result.
     */
    public static volatile boolean isLauncherChecked;
    /**
     * The cached result of the launcher check; it has meaning only once isLauncherChecked is true.
     */
    public static volatile boolean isOppoLauncher;

    // Cached check whether the home launcher is the stock launcher on OPPO devices before API 34.
    public static boolean isDefaultLauncherOppo(Context context) {
        context.getClass();
        // Once cached, the answer is returned without querying the package manager. Two threads
        // arriving before the first write may both run the query, and each stores the same value.
        if (isLauncherChecked) {
            return isOppoLauncher;
        }
        // On API 34 or later, or when both the brand and the manufacturer differ from the literal,
        // the result is cached as false without any query.
        if (Build.VERSION.SDK_INT < 34 && (CoreHelpers.areEqual(Build.BRAND, "OPPO") || CoreHelpers.areEqual(Build.MANUFACTURER, "OPPO"))) {
            // Resolves the activity that handles a MAIN intent with the HOME category, which is
            // the current default home screen. 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only
            // activities that accept the default category are considered. A null resolve result or
            // a null activityInfo compares null with the package name and gives false.
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME"), 65536);
            ActivityInfo activityInfo;
            isOppoLauncher = CoreHelpers.areEqual(resolveInfo != null && (activityInfo = resolveInfo.activityInfo) != null ? activityInfo.packageName : null, "com.android.launcher");
        } else {
            isOppoLauncher = false;
        }
        // Set after isOppoLauncher, so a reader that sees this flag never reads an unset result.
        isLauncherChecked = true;
        return isOppoLauncher;
    }

    /**
     * Both types must be non-null, since getClass throws NullPointerException otherwise; equality
     * itself is decided by the default type checker.
     */
    public static final boolean isSameType(KotlinFunction first, KotlinFunction second) {
        first.getClass();
        second.getClass();
        return TypeChecker.DEFAULT.equalTypes(first, second);
    }

    public static Object[] resizeArray(int i, Object[] objArr) {
        if (objArr.length != 0) {
            objArr = Arrays.copyOf(objArr, 0);
        }
        return Arrays.copyOf(objArr, i);
    }

    /**
     * Builds a scene whose key and current entry come from the first entry of list, with the
     * remaining entries in order as its previous entries. Example: entries [A, B, C] give a scene
     * keyed by A's key, with A as current and [B, C] as previous. The first element of list2, when
     * present, is only null-checked before the same scene is built.
     */
    public static final PaneScene createNodeGroup(List list, List list2, List list3) {
        PaneScene scene;
        if (list2.size() > 0) {
            ((SceneRequest) list2.get(0)).getClass();
            scene = new PaneScene(((SceneEntry) CollectionUtils2.firstElement(list)).key, (SceneEntry) CollectionUtils2.firstElement(list), CollectionUtils2.drop(list, 1));
        } else {
            scene = null;
        }
        if (scene == null) {
            scene = new PaneScene(((SceneEntry) CollectionUtils2.firstElement(list)).key, (SceneEntry) CollectionUtils2.firstElement(list), CollectionUtils2.drop(list, 1));
        }
        if (list3.size() <= 0) {
            return scene;
        }
        list3.get(0).getClass();
        ThrowHelpers.notImplemented();
        return null;
    }

    public static final WindDistributionLayer createWindDistributionLayer(WindDistributionBuilder windDistributionBuilder) {
        // Creates a layer with fixed layer and source ids, lets the builder configure it in place,
        // and returns that same instance.
        WindDistributionLayer layer = new WindDistributionLayer("WIND_DISTRIBUTION_LAYER", "WIND_DISTRIBUTION_SOURCE");
        windDistributionBuilder.invoke(layer);
        return layer;
    }

    // Reads a value in up to three fields; a field filled with ones continues into the next.
    public static int readVarUInt(BitReader bitReader, int i, int i2, int i3) {
        // Widths above 31 are rejected so that each 1 << width fits in an int. The discarded
        // addExact sum throws ArithmeticException when the three field maxima together would
        // overflow an int.
        Checks.checkArgument(Math.max(Math.max(i, i2), i3) <= 31);
        // These are the all-ones values of the fields, and reading exactly such a value means the
        // number continues into the next field. With widths 5, 8 and 16, a value of 31 in the
        // first field brings in an 8-bit field, and 255 there brings in a 16-bit field.
        int i10 = (1 << i) - 1;
        int i11 = (1 << i2) - 1;
        Math.addExact(Math.addExact(i10, i11), 1 << i3);
        // Returns -1 whenever the next field does not fit in the remaining bits; bits already read
        // stay consumed.
        if (bitReader.bitsLeft() < i) {
            return -1;
        }
        int m = bitReader.readBits(i);
        if (m != i10) {
            return m;
        }
        if (bitReader.bitsLeft() < i2) {
            return -1;
        }
        int m2 = bitReader.readBits(i2);
        // The field values are summed. Bits 11111 then 00000011 give 31 + 3 = 34, and 11111, then
        // 11111111, then a 16-bit 10 give 31 + 255 + 10 = 296.
        int i4 = m + m2;
        if (m2 != i11) {
            return i4;
        }
        if (bitReader.bitsLeft() < i3) {
            return -1;
        }
        return bitReader.readBits(i3) + i4;
    }

    public static void rebaseTheme(Resources.Theme theme) {
        // Theme.rebase exists only from API level 29, so callers must reach this only on such
        // devices.
        theme.rebase();
    }

    /**
     * Applies a fixed updater with a constant holder to the node being emitted. Every
     * node-emitting method here calls it after the composite key hash is set and before the
     * modifier is updated.
     */
    public static final void provideAmbient(UiComposer composer) {
        TypeHolder holder = new TypeHolder((byte) 13);
        composer.apply(EnumNamesCache.updater, holder);
    }

    /**
     * Emits one layout node inside two replace groups and returns a float from a state that the
     * node's measure policy also holds. The state starts at 0 dp and is remembered across
     * recompositions, and the StateLambda policy is built around that same state. The returned
     * value is therefore whatever the state holds after content has run, which is 0 on the first
     * composition before anything writes it.
     */
    public static final float rememberFloatState(ContentLambda content, UiComposer composer) {
        composer.startReplaceGroup(1885762456);
        composer.startReplaceGroup(985093595);
        Object remembered = composer.rememberedValue();
        EmptyMarker emptyMarker = ComposerDefaults.EMPTY;
        // The EMPTY marker means this slot has never been written. Only then is a new state
        // created and stored, so later recompositions reuse the same state.
        if (remembered == emptyMarker) {
            remembered = ComposeUtilsKt.createState(new DpValue(0.0f));
            composer.updateRememberedValue(remembered);
        }
        ReadableValue state = (MutableValue) remembered;
        composer.endGroup(false);
        composer.startReplaceGroup(985096893);
        Object rememberedMeasure = composer.rememberedValue();
        if (rememberedMeasure == emptyMarker) {
            rememberedMeasure = new StateLambda(state, (byte) 1);
            composer.updateRememberedValue(rememberedMeasure);
        }
        BoxMeasure measure = (BoxMeasure) rememberedMeasure;
        composer.endGroup(false);
        int hashCode = Long.hashCode(composer.compoundKeyHash);
        LocalMap localMap = composer.currentLocalMap();
        Modifier2 modifier = Modifiers.materialize(composer, EmptyModifier.INSTANCE);
        LocalsHolder.companion.getClass();
        // The node is created from the node constructor while inserting and reused on
        // recomposition; the setters below then update only the values that changed.
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(ComposeRuntime.nodeConstructor);
        } else {
            composer.useNode();
        }
        updateIfChanged(ScopeUpdaterRef.setMeasurePolicy, composer, measure);
        ComposeStateHelper.applyNodeState(composer, localMap, ScopeUpdaterRef.setLocalMap, hashCode, composer);
        provideAmbient(composer);
        updateIfChanged(ScopeUpdaterRef.setModifier, composer, modifier);
        content.invoke(composer, Integer.valueOf(6));
        composer.endGroup(true);
        // Read after content ran and the node's group closed, so anything the content wrote to the
        // state during this composition is visible here.
        float value = ((DpValue) state.getValue()).value;
        composer.endGroup(false);
        return value;
    }

    /**
     * Builds and remembers the scene state for a list of entries. Bit 4 of i2 means cardPadding
     * was omitted, and the empty list is substituted. A SceneProvider is remembered once, the
     * entries are wrapped into cardState, and the scene state is rebuilt only when list's contents
     * or cardState change, or when nothing is stored yet.
     */
    public static final SceneState rememberTextLayouts(ArrayList arrayList, List list, List cardPadding, Function0Type action, UiComposer composer, int i, int i2) {
        if ((i2 & 4) != 0) {
            cardPadding = EmptyListHolder.INSTANCE;
        }
        ComposeUtilsKt.rememberUpdatedState(action, composer);
        composer.startReplaceGroup(-984503628);
        composer.endGroup(false);
        ScopeKey defaultKey = TransitionStates.defaultKey;
        Object remembered = composer.rememberedValue();
        EmptyMarker emptyMarker = ComposerDefaults.EMPTY;
        if (remembered == emptyMarker) {
            StateMap stateMap = new StateMap();
            MultiActionLambda multi = new MultiActionLambda(stateMap, (byte) 11);
            BoundLambda bound = new BoundLambda(stateMap, (byte) 14);
            ContentLambda boundContent = new ContentLambda(-1714993007, true, bound);
            remembered = new SceneProvider(multi, boundContent);
            composer.updateRememberedValue(remembered);
        }
        SceneProvider provider = (SceneProvider) remembered;
        MutableValue rememberUpdatedState = ComposeUtilsKt.rememberUpdatedState(arrayList, composer);
        ContentLambda content = Helpers.rememberComposableLambda(1077673004, new ProvidedState(rememberUpdatedState, (byte) 1), composer);
        // i & 14 passes on only the changed bits of the first argument to the entry builder.
        ArrayList cardState = DurationFormatter.buildEntries(arrayList, ArrayHelpers.listOfNotNull(new ScopeEntry[]{null, provider, new ScopeEntry(content)}), composer, i & 14);
        // list is copied with toList before the changed check, so it is compared by content. The
        // non-short-circuit | makes both checks run, and record their slots, on every composition.
        boolean z = composer.changed(CollectionUtils2.toList(list)) | composer.changed(cardState);
        Object rememberedState = composer.rememberedValue();
        if (z || rememberedState == emptyMarker) {
            ArrayList scenes = ListBuilders.mutableListOf(new PaneScene[]{createNodeGroup(cardState, list, cardPadding)});
            CollectionUtils2.firstElement(scenes);
            List remaining = CollectionUtils2.drop(scenes, 1);
            int size = remaining.size();
            ArrayList arrayList2 = new ArrayList(size);
            if (remaining.size() > 0) {
                ((PaneScene) remaining.get(0)).getClass();
                ThrowHelpers.notImplemented();
                return null;
            }
            // The back stack is built by walking previousEntries from the root. For cardState [A,
            // B, C], the root is scene A with previous [B, C]. The loop inserts scene B (previous
            // [C]) at index 0, then scene C (previous []) at index 0, and stops because C has no
            // previous entries. The root is then removed from [C, B, A], which leaves [C, B].
            PaneScene[] roots = new PaneScene[1];
            PaneScene root = (PaneScene) CollectionUtils2.firstElement(scenes);
            roots[0] = root;
            ArrayList backStack = ListBuilders.mutableListOf(roots);
            List previous;
            do {
                PaneScene head = (PaneScene) CollectionUtils2.firstOrNull(backStack);
                if (head != null) {
                    previous = head.previousEntries;
                } else {
                    previous = null;
                }
                if (previous != null && !previous.isEmpty()) {
                    backStack.add(0, createNodeGroup(previous, list, cardPadding));
                }
            } while (previous != null && !previous.isEmpty());
            // The root is passed to SceneState separately, so it is taken out of the list that
            // becomes the back stack.
            backStack.remove(root);
            SceneState sceneState = new SceneState(cardState, arrayList2, root, backStack);
            composer.updateRememberedValue(sceneState);
            rememberedState = sceneState;
        }
        return (SceneState) rememberedState;
    }

    /**
     * Returns the type unchanged when both the type and the new group have no annotations;
     * otherwise it rebuilds the unwrapped type with attributes replaced through
     * replaceAnnotations.
     */
    public static final KotlinFunction withAnnotations(KotlinFunction type, AnnotationGroup annotations) {
        if (type.getAnnotations().isEmpty() && annotations.isEmpty()) {
            return type;
        }
        return type.unwrap().replaceAttributes(replaceAnnotations(type.getAttributes(), annotations));
    }

    /**
     * Swaps the annotation entry inside an attribute set. The set is returned as is when it
     * already carries this exact group instance, compared with ==. Any existing AnnotationEntry is
     * filtered out first, and a new set is made only when something was actually removed. The new
     * entry is then added only for a non-empty group, and only if its slot, found through the
     * factory's index for AnnotationEntry's qualified class name, is still empty.
     */
    public static final TypeAnnotations replaceAnnotations(TypeAnnotations typeAnnotations, AnnotationGroup annotations) {
        typeAnnotations.getClass();
        if (AnnotationKeys.annotationsOf(typeAnnotations) == annotations) {
            return typeAnnotations;
        }
        AnnotationEntry annotationEntry = (AnnotationEntry) AnnotationKeys.property.getValue(typeAnnotations, AnnotationKeys.properties[0]);
        if (annotationEntry != null) {
            TypeAnnotations filtered;
            if (!typeAnnotations.isEmpty()) {
                Iterable entries = typeAnnotations.entries;
                ArrayList remaining = new ArrayList();
                for (Object entry : entries) {
                    if (!CoreHelpers.areEqual((AnnotationEntry) entry, annotationEntry)) {
                        remaining.add(entry);
                    }
                }
                if (remaining.size() != typeAnnotations.entries.size()) {
                    TypeAnnotations.factory.getClass();
                    filtered = AnnotationFactory.create(remaining);
                } else {
                    filtered = typeAnnotations;
                }
            } else {
                filtered = typeAnnotations;
            }
            if (filtered != null) {
                typeAnnotations = filtered;
            }
        }
        if (annotations.iterator().hasNext() || !annotations.isEmpty()) {
            AnnotationEntry newEntry = new AnnotationEntry(annotations);
            AnnotationFactory factory = TypeAnnotations.factory;
            KClassRef kClass = Reflection2.factory.getOrCreateKotlinClass(AnnotationEntry.class);
            factory.getClass();
            String qualifiedName = kClass.getQualifiedName();
            qualifiedName.getClass();
            int index = factory.indexOf(qualifiedName);
            if (typeAnnotations.entries.get(index) == null) {
                // An empty set becomes a fresh single-entry set; otherwise the existing entries
                // plus the new one go through the factory.
                if (typeAnnotations.isEmpty()) {
                    return new TypeAnnotations(ListBuilders.listOf(newEntry));
                }
                return AnnotationFactory.create(CollectionUtils2.plus(CollectionUtils2.toList(typeAnnotations), newEntry));
            }
        }
        return typeAnnotations;
    }

    /**
     * Rewrites a type so that each generic constructor uses its own declared parameters as its
     * arguments, one projection per parameter in declaration order. For a flexible type, the lower
     * and upper bounds are treated separately and then recombined; a simple type is rewritten
     * directly. A constructor with no parameters or no declaration descriptor is left as it is.
     * The result inherits any enhancement of the unwrapped input.
     */
    public static final TypeRef asFlexibleType(KotlinFunction type) {
        type.getClass();
        TypeRef unwrapped = type.unwrap();
        TypeRef result;
        if (unwrapped instanceof FlexibleTypeRef) {
            FlexibleTypeRef flexible = (FlexibleTypeRef) unwrapped;
            SimpleTypeRef lower = flexible.lowerBound;
            if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDeclarationDescriptor() != null) {
                List parameters = lower.getConstructor().getParameters();
                // The capacity comes from the parameter count, with 10 used when the size is not
                // known.
                ArrayList arrayList = new ArrayList(ListBuilders.collectionSizeOrDefault(parameters, 10));
                Iterator it = parameters.iterator();
                while (it.hasNext()) {
                    arrayList.add(new TypeProjection2((TypeParameter) it.next()));
                }
                lower = BoxLayout.replaceArguments(lower, arrayList, null, 2);
            }
            SimpleTypeRef upper = flexible.upperBound;
            if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDeclarationDescriptor() != null) {
                List parameters2 = upper.getConstructor().getParameters();
                ArrayList arrayList2 = new ArrayList(ListBuilders.collectionSizeOrDefault(parameters2, 10));
                Iterator it2 = parameters2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(new TypeProjection2((TypeParameter) it2.next()));
                }
                upper = BoxLayout.replaceArguments(upper, arrayList2, null, 2);
            }
            result = DurationFormatter.flexibleType(lower, upper);
        } else {
            // Unwrapped types other than flexible and simple types go to the no-branch error path
            // and produce no result.
            if (!(unwrapped instanceof SimpleTypeRef)) {
                ErrorHandler.noWhenBranchMatched();
                return null;
            }
            SimpleTypeRef simple = (SimpleTypeRef) unwrapped;
            result = simple;
            if (!result.getConstructor().getParameters().isEmpty() && result.getConstructor().getDeclarationDescriptor() != null) {
                List parameters3 = result.getConstructor().getParameters();
                ArrayList arrayList3 = new ArrayList(ListBuilders.collectionSizeOrDefault(parameters3, 10));
                Iterator it3 = parameters3.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(new TypeProjection2((TypeParameter) it3.next()));
                }
                result = BoxLayout.replaceArguments(simple, arrayList3, null, 2);
            }
        }
        return NumberParser.inheritEnhancement(result, unwrapped);
    }

    /**
     * Updates a node property only when it is new or has changed. While inserting, the value is
     * always stored and applied; on recomposition it is first compared by equality with the value
     * remembered in the current slot. An unchanged value therefore causes no updater call.
     */
    public static final void updateIfChanged(Function2Type updater, UiComposer composer, Object obj) {
        if (composer.inserting || !CoreHelpers.areEqual(composer.rememberedValue(), obj)) {
            composer.updateRememberedValue(obj);
            composer.apply(obj, updater);
        }
    }

    /**
     * Skips a fixed header of 3 bits and then 8 bits, reads two presence flags, and only then
     * skips the optional fields they announce: 5 bits for the first and 6 bits for the second. The
     * reader advances 13 bits when both flags are clear and 24 bits when both are set.
     */
    public static void skipOptionalFields(BitReader bitReader) {
        bitReader.skipBits(3);
        bitReader.skipBits(8);
        boolean first = bitReader.readBit();
        boolean second = bitReader.readBit();
        if (first) {
            bitReader.skipBits(5);
        }
        if (second) {
            bitReader.skipBits(6);
        }
    }

    /**
     * Skips a coded block whose layout depends on a 2-bit mode. Mode 0 is a fixed 6 bits, mode 1
     * is count entries of 7 bits each, mode 2 is count entries of varying size, and mode 3
     * consumes nothing more. count is one more than a variable-length number with fields of 5, 8
     * and 16 bits. If that number runs out of bits, readVarUInt gives -1 and count becomes 0.
     */
    public static void skipCodedCoefficients(BitReader bitReader) {
        int m = bitReader.readBits(2);
        if (m == 0) {
            bitReader.skipBits(6);
            return;
        }
        int count = readVarUInt(bitReader, 5, 8, 16) + 1;
        if (m == 1) {
            // Example: a count field of 00011 gives 3 + 1 = 4 entries, and 28 bits are skipped.
            bitReader.skipBits(count * 7);
            return;
        }
        if (m != 2) {
            return;
        }
        // One flag picks the field layout for every entry. When it is set, values use multiplier 1
        // with 7-bit and 8-bit fields; when it is clear, they use multiplier 5 with 5-bit and
        // 6-bit fields, so a 6-bit value of 36 gives an angle of 180.
        boolean flag = bitReader.readBit();
        int i = flag ? 1 : 5;
        int i2 = flag ? 7 : 5;
        int i3 = flag ? 8 : 6;
        for (int i4 = 0; i4 < count; i4++) {
            int angle = 0;
            if (bitReader.readBit()) {
                bitReader.skipBits(7);
            } else {
                // Short-circuit order matters here: the second field is read only when the 2-bit
                // value is 3, and the extra bit is skipped only when that field is non-zero.
                if (bitReader.readBits(2) == 3 && bitReader.readBits(i2) * i != 0) {
                    bitReader.skipBit();
                }
                angle = bitReader.readBits(i3) * i;
                // Angles of 0 and 180 carry no extra bit, either here or in the check below; any
                // other angle adds one bit here and may add another.
                if (angle != 0 && angle != 180) {
                    bitReader.skipBit();
                }
                bitReader.skipBit();
            }
            if (angle != 0 && angle != 180 && bitReader.readBit()) {
                i4++;
            }
        }
    }

    public static final void throwIllegalArgument(String str) {
        // Always throws with the given message and never returns normally.
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        // Always throws with the given message and never returns normally.
        throw new IllegalStateException(str);
    }

    /**
     * An empty group maps to the shared EMPTY set; a non-empty one becomes a single-entry set
     * built by the factory.
     */
    public static final TypeAnnotations createAnnotationSet(AnnotationGroup annotations) {
        annotations.getClass();
        if (annotations.isEmpty()) {
            TypeAnnotations.factory.getClass();
            return TypeAnnotations.EMPTY;
        }
        AnnotationFactory factory = TypeAnnotations.factory;
        List list = ListBuilders.listOf(new AnnotationEntry(annotations));
        factory.getClass();
        return AnnotationFactory.create(list);
    }

    /**
     * Runs function1 with the event moved into a local coordinate space, then restores the event.
     * j packs the offset as two float bit patterns, x in the high 32 bits and y in the low 32, the
     * same layout packFloatPair produces. For an offset of (10, 20), the location is shifted by
     * (-10, -20) during the call. When z is set, the action is temporarily ACTION_CANCEL (3).
     * Afterwards the original location and action are put back.
     */
    public static final void offsetPointerEvent(PointerEventHolder pointerEventHolder, long j, Function1Type function1, boolean z) {
        MotionEvent motionEvent = pointerEventHolder.getMotionEvent();
        // A null MotionEvent goes to the throw helper and is not processed.
        if (motionEvent == null) {
            ThrowHelper.throwMessage("The PointerEvent receiver cannot have a null MotionEvent.");
            return;
        }
        int action = motionEvent.getAction();
        if (z) {
            motionEvent.setAction(3);
        }
        int i = (int) (j >> 32);
        float x = Float.intBitsToFloat(i);
        int i2 = (int) (j & 4294967295L);
        motionEvent.offsetLocation(-x, -Float.intBitsToFloat(i2));
        function1.invoke(motionEvent);
        motionEvent.offsetLocation(Float.intBitsToFloat(i), Float.intBitsToFloat(i2));
        motionEvent.setAction(action);
    }

    /**
     * Shows a clickable box with a background color that holds a string resource as text, with
     * errorDialogModifier as its click action. A changed argument sets 4 in the flags and an
     * unchanged one sets 2; the body is skipped only when the low bits read 2 and the composer
     * allows skipping. The restart scope re-invokes the function with the same argument and flags.
     */
    public static final void showErrorMessage(ErrorDialogModifier errorDialogModifier, UiComposer composer, int i) {
        composer.startRestartGroup(1296730490);
        int i2 = (composer.changed(errorDialogModifier) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            String message = ResourceComposables.stringResource(2131887404, composer);
            WidgetModifier modifier = alignToOriginCentered(ChartDefaults2.INSTANCE);
            long color = ChartDefaults.background.color;
            WidgetModifier clickable = EmptyIterable.clickAction(Modifiers.applyStyle(ModifierExtensions.background(modifier, new ColorBackground(color))).then(AlignmentHolder.modifier), errorDialogModifier);
            ContentLambda content = Helpers.rememberComposableLambda(-1005302820, new FunctionWrapper(message, (byte) 3), composer);
            ChartSurface.box(clickable, Placeholders.contentAlignment, content, composer, 384, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SetterLambda(errorDialogModifier, i);
        }
    }

    /**
     * Loads a class by name without running its static initializers, since initialize is false. A
     * missing class gives null instead of an exception, while other errors such as LinkageError
     * still propagate.
     */
    public static final Class getClassOrNull(ClassLoader classLoader, String str) {
        str.getClass();
        try {
            return Class.forName(str, false, classLoader);
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }

    /**
     * Builds an intent that reopens widget setup for the current widget and passes it to
     * showErrorMessage as the click action, so tapping the error box restarts configuration. The
     * context and the widget id come from composition locals, and the widget id is converted to an
     * app widget id for the "appWidgetId" extra.
     */
    public static final void showWidgetReconfigure(int i, UiComposer composer) {
        composer.startRestartGroup(962573888);
        if (composer.shouldExecute(i & 1, i != 0)) {
            Context context = (Context) composer.consume(ContextLocals.localContext);
            WidgetIdRef widgetId = (WidgetIdRef) composer.consume(ContextLocals.localGlanceId);
            new LazyValue2(context);
            int appWidgetId = LazyValue2.appWidgetIdOf(widgetId);
            int requestCode = WidgetSetupActivity.requestCode;
            context.getClass();
            Intent intent = new Intent(context, (Class<?>) WidgetSetupActivity.class).setAction("jp.co.weltalin.android.weather.action.APPWIDGET_RECONFIGURE").putExtra("appWidgetId", appWidgetId);
            // 268435456 and 32768 are Intent.FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK.
            // A new task is required when an activity is started from a non-activity context, and
            // clearing the task makes setup start fresh.
            intent.addFlags(268435456);
            intent.addFlags(32768);
            intent.getClass();
            showErrorMessage(BoxLayout.startActivityAction(intent), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // On recomposition the scope re-invokes this function with the same i.
            scope.block = new RecomposeAction(i, (byte) 26);
        }
    }

    public static final WidgetModifier withVerticalOffset(WidgetModifier modifier, float f) {
        return modifier.then(new OffsetElement(new OffsetValue(f)));
    }

    /**
     * Shows the favorite icon. Its drawable reflects both the checker's active state and whether
     * the icon is pressed, its label depends only on the active state, and a tap calls onToggle
     * through a remembered click lambda.
     */
    public static final void ToggleFavoriteButton(OfflineChecker offlineChecker, Function1Type onToggle, Modifier2 modifier, UiComposer composer, int i, int i2) {
        offlineChecker.getClass();
        onToggle.getClass();
        composer.startRestartGroup(595828379);
        int i5;
        // Changed flags use three bits per parameter: offlineChecker is checked with mask 6,
        // onToggle with mask 48, and modifier with mask 384. Each slot is computed only when the
        // caller left it zero; 4, 32 or 256 means changed, and 2, 16 or 128 means unchanged.
        if ((i & 6) == 0) {
            i5 = (composer.changedInstance(offlineChecker) ? 4 : 2) | i;
        } else {
            i5 = i;
        }
        if ((i & 48) == 0) {
            i5 |= composer.changedInstance(onToggle) ? 32 : 16;
        }
        int i6 = i2 & 4;
        // Bit 4 of i2 marks the modifier as omitted. Its slot is set to 384 so it never counts as
        // changed, and EmptyModifier is used below.
        if (i6 != 0) {
            i5 |= 384;
        } else if ((i & 384) == 0) {
            i5 |= composer.changed(modifier) ? 256 : 128;
        }
        // 147 selects bit 0 plus the unchanged bit of each slot, so 146 means all three parameters
        // are unchanged and bit 0 is clear. Only then, and only if the composer allows it, is the
        // body skipped.
        if ((i5 & 147) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (i6 != 0) {
                modifier = EmptyModifier.INSTANCE;
            }
            composer.startReplaceGroup(1417861387);
            Object remembered = composer.rememberedValue();
            EmptyMarker emptyMarker = ComposerDefaults.EMPTY;
            BrushSpec interactionSource = (BrushSpec) (remembered == emptyMarker ? ComposeStateHelper.rememberInteractionSource(composer) : remembered);
            composer.endGroup(false);
            ReadableValue pressed = ValueCallbacks.collectIsPressed(interactionSource, composer);
            // The four drawables cover inactive and pressed, inactive and not pressed, active and
            // pressed, and active and not pressed. The pressed state comes from the remembered
            // interaction source, which the clickable modifier below also uses.
            int iconRes = !offlineChecker.isActive() && ((Boolean) pressed.getValue()).booleanValue() ? 2131231197
                    : !offlineChecker.isActive() && !((Boolean) pressed.getValue()).booleanValue() ? 2131231196
                    : offlineChecker.isActive() && ((Boolean) pressed.getValue()).booleanValue() ? 2131231195 : 2131231194;
            int labelRes = offlineChecker.isActive() ? 2131886836 : 2131886837;
            ScreenCoordinateHolder painter = BoxLayout.painterResource(iconRes, composer, 0);
            String label = StatusState.stringResource(labelRes, composer);
            composer.startReplaceGroup(1417892234);
            // (i5 & 112) == 32 holds when onToggle was reported changed. The click lambda is
            // therefore rebuilt when onToggle changes or the checker instance differs, and the
            // remembered one is reused otherwise.
            boolean z = (i5 & 112) == 32 | composer.changedInstance(offlineChecker);
            Object rememberedClick = composer.rememberedValue();
            if (z || rememberedClick == emptyMarker) {
                rememberedClick = new FavoriteLambda(onToggle, offlineChecker, (byte) 2);
                composer.updateRememberedValue(rememberedClick);
            }
            Function0Type onClick = (Function0Type) rememberedClick;
            composer.endGroup(false);
            ResourceComposables.icon(painter, label, ModifierExtensions.clickableWithSource(modifier, interactionSource, null, false, null, onClick, 28), null, null, 0.0f, null, composer, 8, 120);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TypeHolder2((byte) 3, i, i2, offlineChecker, onToggle, modifier);
        }
    }

    /**
     * Lays out one item as a column centered horizontally, with the item's icon at size 36 and
     * padding above and below it, followed by its name in the body text style.
     */
    public static final void showItemCard(PlaceItem placeItem, Modifier2 modifier, UiComposer composer, int i) {
        composer.startRestartGroup(1673852761);
        int i2 = i | (composer.changedInstance(placeItem) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16);
        // 19 selects bit 0 plus the unchanged bit of both slots, so the body is skipped only when
        // both arguments are unchanged and the composer allows skipping.
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            WrapperKey alignment = SdkHelper.centerHorizontally;
            ColumnPolicy policy = ComposeCacheUtil.columnMeasurePolicy(EmptyIterable.top, alignment, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = Modifiers.materialize(composer, modifier);
            LocalsHolder.companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.nodeConstructor);
            } else {
                composer.useNode();
            }
            updateIfChanged(ScopeUpdaterRef.setMeasurePolicy, composer, policy);
            updateIfChanged(ScopeUpdaterRef.setLocalMap, composer, localMap);
            Integer compositeKey = hashCode;
            updateIfChanged(ScopeUpdaterRef.setCompositeKeyHash, composer, compositeKey);
            provideAmbient(composer);
            updateIfChanged(ScopeUpdaterRef.setModifier, composer, materialized);
            ComposeUtilsKt.itemIcon(placeItem.icon, placeItem.name, ChartModifierHelper.size(Paddings.padding(EmptyModifier.INSTANCE, 0.0f, 12.0f, 0.0f, 6.0f, 5), 36.0f), composer, 384);
            String name = placeItem.name;
            Portfolio style = ((AppTypography) composer.consume(TypographyLocals.local)).body;
            TextComposables.text(name, null, 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 2, 0, style, true, composer, 0, 12585984, 318974);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ItemCardLambda(placeItem, modifier, i, (byte) 6);
        }
    }

    /**
     * Emits one full-width row for row index i of the grid. Each item gets a card whose remembered
     * click lambda captures the item's absolute position. The row is padded with placeholders so
     * that it shows four cells.
     */
    public static final void showItemRow(int i, List list, Function1Type function1, UiComposer composer, int i2) {
        composer.startRestartGroup(-1838687833);
        int i3 = i2;
        if ((i2 & 6) == 0) {
            i3 |= composer.changedInt(i) ? 4 : 2;
        }
        if ((i2 & 48) == 0) {
            // When bit 64 is set, the list is compared by instance instead of by equality.
            i3 |= ((i2 & 64) == 0 ? composer.changed(list) : composer.changedInstance(list)) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i3 |= composer.changedInstance(function1) ? 256 : 128;
        }
        if (composer.shouldExecute(i3 & 1, (i3 & 147) != 146)) {
            Modifier2 base = EmptyModifier.INSTANCE;
            Modifier2 fillWidth = ChartModifierHelper.fillMaxWidth(base, 1.0f);
            ScreenState policy = StateHolderHelper.rowMeasurePolicy(EmptyIterable.start, SdkHelper.centerVertically, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = Modifiers.materialize(composer, fillWidth);
            LocalsHolder.companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.nodeConstructor);
            } else {
                composer.useNode();
            }
            updateIfChanged(ScopeUpdaterRef.setMeasurePolicy, composer, policy);
            updateIfChanged(ScopeUpdaterRef.setLocalMap, composer, localMap);
            Integer compositeKey = hashCode;
            updateIfChanged(ScopeUpdaterRef.setCompositeKeyHash, composer, compositeKey);
            provideAmbient(composer);
            updateIfChanged(ScopeUpdaterRef.setModifier, composer, materialized);
            Modifier2 cellModifier = ChartModifierHelper.widthIn(ChartModifierHelper.height(Paddings.paddingSymmetric(base, 0.0f, 5.0f, 1), SurfaceViewHelper.dimensionResource(2131166432, composer)), Float.NaN, 78.0f);
            composer.startReplaceGroup(-1254385580);
            Iterator it = list.iterator();
            int i5 = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i6 = i5 + 1;
                // Guards against int overflow of the running index, which would turn negative only
                // after Integer.MAX_VALUE items.
                if (i5 < 0) {
                    ListBuilders.throwIndexOverflow();
                    throw null;
                }
                PlaceItem placeItem = (PlaceItem) next;
                // Position of the item across all rows of four.
                int i7 = i * 4 + i5;
                // The lambda is rebuilt when function1 was reported changed ((i3 & 896) == 256),
                // when the position changes, or when the item instance differs. For example, the
                // third item of row 2 has position 2 * 4 + 2 = 10.
                boolean z = (i3 & 896) == 256 | composer.changedInt(i7) | composer.changedInstance(placeItem);
                Object remembered = composer.rememberedValue();
                if (z || remembered == ComposerDefaults.EMPTY) {
                    remembered = new ItemRowLambda(function1, i7, placeItem, (byte) 5);
                    composer.updateRememberedValue(remembered);
                }
                showItemCard(placeItem, ModifierExtensions.clickable(cellModifier, false, (Function0Type) remembered, 15), composer, 0);
                i5 = i6;
            }
            composer.endGroup(false);
            composer.startReplaceGroup(-1254376743);
            // Example: three items leave one placeholder, so the row keeps four cells with the
            // same cell modifier. With more than four items the count is negative and the loop
            // does not run.
            int size = 4 - list.size();
            for (int i8 = 0; i8 < size; i8++) {
                PlaceholderViews.placeholder(composer, cellModifier);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ItemRowHolder(i, list, function1, i2);
        }
    }

    /**
     * Lays the items out as a column of rows, passing each window of four items and its row index
     * to showItemRow.
     */
    public static final void showItemGrid(List list, Function1Type function1, Modifier2 modifier2, UiComposer composer, int i) {
        composer.startRestartGroup(-601357284);
        int i2 = i | (composer.changed(list) ? 4 : 2) | (composer.changedInstance(function1) ? 32 : 16) | (composer.changed(modifier2) ? 256 : 128);
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            ColumnPolicy policy = ComposeCacheUtil.columnMeasurePolicy(EmptyIterable.top, SdkHelper.start, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = Modifiers.materialize(composer, modifier2);
            LocalsHolder.companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.nodeConstructor);
            } else {
                composer.useNode();
            }
            updateIfChanged(ScopeUpdaterRef.setMeasurePolicy, composer, policy);
            updateIfChanged(ScopeUpdaterRef.setLocalMap, composer, localMap);
            Integer compositeKey = hashCode;
            updateIfChanged(ScopeUpdaterRef.setCompositeKeyHash, composer, compositeKey);
            provideAmbient(composer);
            updateIfChanged(ScopeUpdaterRef.setModifier, composer, materialized);
            composer.startReplaceGroup(264293989);
            list.getClass();
            int i3 = 0;
            for (Object value : CollectionUtils2.windowed(list, 4, 4)) {
                int i4 = i3 + 1;
                if (i3 < 0) {
                    ListBuilders.throwIndexOverflow();
                    throw null;
                }
                // i2 << 3 & 896 moves function1's changed bits from its slot here (bits 4 to 6)
                // into showItemRow's third slot (bits 7 to 9); for example, 32 becomes 256,
                // meaning changed. The row index and the list get no bits and are checked by
                // showItemRow itself.
                showItemRow(i3, (List) value, function1, composer, i2 << 3 & 896);
                i3 = i4;
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ItemGridLambda(list, function1, modifier2, i, (byte) 18);
        }
    }

    /**
     * Packs two floats into one long: the raw bits of f fill the high 32 bits and those of f2 the
     * low 32. f2 is masked so its sign bit cannot spread into the high half. Example: (1.0f, 2.0f)
     * gives 0x3F80000040000000.
     */
    public static final long packFloatPair(float f, float f2) {
        long packed = ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f2) & 4294967295L);
        int i = SizeHelper.unspecified;
        return packed;
    }

    /**
     * Builds the particle animation state for the map's current viewport. It derives a Web
     * Mercator projection from the view corners, finds the on-screen rectangle of the request's
     * area, and sizes the particle population from coverage, zoom and screen size. Every particle
     * is then seeded through respawn and given a random rotation. The method returns null when the
     * area's rectangle is empty or the area mode is unknown.
     */
    public static StateBundle buildMapViewState(MapView mapView, MapboxMap mapboxMap, ParticleAreaProvider areaProvider, ParticleRequest request) {
        mapboxMap.getClass();
        areaProvider.getClass();
        request.getClass();
        float viewWidth = mapView.getWidth();
        float viewHeight = mapView.getHeight();
        ParticleArea area = areaProvider.areaFor(request.key);
        AreaMode mode = area.mode;
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        MapboxMap viewMap = mapView.getMapboxMap();
        Point topLeft = viewMap.coordinateForPixel(new ScreenCoordinate(0.0d, 0.0d));
        double widthPx = width;
        Point bottomRight = viewMap.coordinateForPixel(new ScreenCoordinate(widthPx, height));
        double westLongitude = topLeft.longitude();
        double eastLongitude = bottomRight.longitude();
        // Longitudes become fractions of a full turn, so scale is the pixel width of 360 degrees.
        // Example: a 1080 px view from -10 to 20 degrees spans 30/360 = 1/12, so scale is 12960
        // and offsetX is -10/360 * 12960 = -360. For a view from 170 to -170, the east edge
        // becomes 190, the span is 20 degrees, and scale is 19440.
        double westFraction = westLongitude * 1.0d / 360.0d;
        // Pixels per full turn of longitude; the visible span may cross the antimeridian.
        double scale = widthPx / ((westLongitude > eastLongitude ? eastLongitude + 360.0d : eastLongitude) * 1.0d / 360.0d - westFraction);
        double offsetX = westFraction * scale;
        // Latitude is clamped to ±85 degrees before the Mercator term ln(sec φ + tan φ), which
        // grows without bound near the poles. At the equator the log is 0, so offsetY is 0.
        double latitude = CommonUtils.coerceIn(topLeft.latitude(), -85.0d, 85.0d) * 3.141592653589793d / 180.0d;
        double tan = Math.tan(latitude);
        double offsetY = -(Math.log(1.0d / Math.cos(latitude) + tan) / 3.141592653589793d) * scale / 2.0d;
        MapProjection projection = new MapProjection(offsetX, offsetY, scale);
        double east = area.east;
        double west = area.west;
        int ordinal = mode.ordinal();
        RectF bounds;
        // Mode ordinal 1 uses the whole view, ordinal 0 clips the area to the view, and any other
        // ordinal returns null.
        if (ordinal != 0) {
            if (ordinal != 1) {
                ErrorHandler.noWhenBranchMatched();
                return null;
            }
            bounds = new RectF(0.0f, 0.0f, viewWidth, viewHeight);
        } else {
            // This recovers the left edge's longitude, and the floor term wraps it into [-180,
            // 180). For an area whose west edge exceeds its east edge, the rectangle starts from
            // west - 360 when that left edge lies west of 0 degrees, and extends to east + 360
            // otherwise. Either way it lands on the side of the antimeridian being shown.
            double centerLongitude = (projection.offsetX() + 0.0d) * 360.0d / projection.scale();
            if (centerLongitude - Math.floor((centerLongitude + 180.0d) / 360.0d) * 360.0d < 0.0d && west > east) {
                west -= 360.0d;
            } else if (west > east) {
                east += 360.0d;
            }
            double north = area.north;
            double south = area.south;
            float left = (float) (projection.scale() * west / 360.0d - projection.offsetX());
            float top = (float) (CoreHelpers.mercatorY(north, projection.scale()) - projection.offsetY());
            float right = (float) (projection.scale() * east / 360.0d - projection.offsetX());
            float bottom = (float) (CoreHelpers.mercatorY(south, projection.scale()) - projection.offsetY());
            RectF areaRect = new RectF(left, top, right, bottom);
            bounds = new RectF(0.0f, 0.0f, viewWidth, viewHeight);
            // RectF.intersect shrinks bounds to the overlap, or returns false and leaves them
            // unchanged when there is none. An off-screen area is therefore collapsed to an empty
            // rectangle, which is rejected below.
            if (!bounds.intersect(areaRect)) {
                bounds.set(0.0f, 0.0f, 0.0f, 0.0f);
            }
        }
        // A zero width or height leaves nothing to animate, so no state is built.
        if (bounds.width() == 0.0f || bounds.height() == 0.0f) {
            return null;
        }
        float density = mapView.getContext().getResources().getDisplayMetrics().density;
        double zoom = mapboxMap.getCameraState().getZoom();
        double minZoom = mapboxMap.getBounds().getMinZoom();
        double maxZoom = mapboxMap.getBounds().getMaxZoom();
        int ordinal1 = mode.ordinal();
        float coverage;
        if (ordinal1 != 0) {
            if (ordinal1 != 1) {
                ErrorHandler.noWhenBranchMatched();
                return null;
            }
            coverage = 1.0f;
        } else {
            float viewArea = viewWidth * viewHeight;
            float boundsWidth = bounds.width();
            float boundsArea = bounds.height() * boundsWidth;
            if (viewArea != 0.0f) {
                coverage = boundsArea / viewArea;
            } else {
                coverage = 1.0f;
            }
        }
        // zoomFactor falls linearly from 1 at the map's minimum zoom to 0.5 at its maximum. The
        // base of 800 particles is scaled by area coverage, by this factor, and by the view's size
        // in dp divided by 328000, clamped to 1..3. Example: coverage 0.5, zoom halfway, and a 393
        // x 727 dp view (ratio about 0.87, clamped to 1) give 800 * 0.5 * 0.75 * 1 = 300.
        float zoomFactor = 1.0f - (float) ((zoom - minZoom) / (maxZoom - minZoom)) * 0.5f;
        int particleCount = Bits.roundToInt(800.0f * coverage * zoomFactor * CommonUtils.coerceIn(viewWidth / density * viewHeight / density / 328000.0f, 1.0f, 3.0f));
        ParticleProcessorConfig config = new ParticleProcessorConfig(density * 0.0023999999f, particleCount, bounds);
        request.getClass();
        StateBundle state = new StateBundle();
        state.area = area;
        state.request = request;
        state.projection = projection;
        state.config = config;
        int count = config.particleCount;
        Particle[] particles = new Particle[count];
        // The state's area, request, projection and config are all assigned before this loop, so
        // respawn runs on a configured state. Each particle starts at zero, is placed by respawn,
        // and then gets a random rotation in [0, 180).
        for (int i = 0; i < count; i++) {
            Particle particle = new Particle();
            particle.x = 0.0f;
            particle.y = 0.0f;
            particle.rotation = 0.0f;
            state.respawn(particle);
            RandomSource source = RandomHolder.random;
            particle.rotation = RandomHolder.random.generator().nextFloat() * 180.0f;
            particles[i] = particle;
        }
        state.particles = particles;
        Vector2 velocity = new Vector2(0);
        velocity.x = 0.0f;
        velocity.y = 0.0f;
        state.velocity = velocity;
        return state;
    }

    /**
     * Throws through the helper, with a message naming index i, when obj is null; otherwise it
     * returns normally.
     */
    public static void requireNonNullAt(int i, Object obj) {
        if (obj == null) {
            ThrowHelpers.throwNullPointer(StringFormat.concat(i, "at index "));
        }
    }

    /**
     * Checks the arguments in order and stops at the first null, whose position is reported.
     */
    public static void requireAllNonNull(Object... objArr) {
        int length = objArr.length;
        for (int i = 0; i < length; i++) {
            requireNonNullAt(i, objArr[i]);
        }
    }

    /**
     * Walks a type and its arguments depth first and reports whether typeConstructor appears
     * anywhere. An argument is skipped when it is a star projection or when its declared type
     * parameter is in set; arguments with no matching declared parameter are always checked. A
     * type that does not match and has no arguments gives false.
     */
    public static final boolean hasCyclicTypeParameter(KotlinFunction type, TypeConstructorRef typeConstructor, Set set) {
        if (CoreHelpers.areEqual(type.getConstructor(), typeConstructor)) {
            return true;
        }
        DescriptorRef descriptor = type.getConstructor().getDeclarationDescriptor();
        ClassifierRef classifier = descriptor instanceof ClassifierRef ? (ClassifierRef) descriptor : null;
        List typeParameters = classifier != null ? classifier.getDeclaredTypeParameters() : null;
        IndexedIterable indexedArguments = CollectionUtils2.withIndex(type.getArguments());
        // A shortcut for an empty argument collection; the loop below handles every other case.
        if (((Object) indexedArguments instanceof Collection) && ((Collection) (Object) indexedArguments).isEmpty()) {
            return false;
        }
        Iterator it = indexedArguments.iterator();
        while (true) {
            IteratorWrapper wrapper = (IteratorWrapper) it;
            if (!wrapper.source.hasNext()) {
                return false;
            }
            CharElement element = (CharElement) wrapper.next();
            int index = element.index;
            ArgumentProjection projection = (ArgumentProjection) element.value;
            TypeParameter typeParameter = typeParameters != null ? (TypeParameter) CollectionUtils2.getOrNull(typeParameters, index) : null;
            // Passing the same set down keeps excluded parameters excluded at every depth of the
            // walk.
            if ((typeParameter == null || set == null || !set.contains(typeParameter)) && !projection.isStarProjection()) {
                KotlinFunction argumentType = projection.getType();
                argumentType.getClass();
                if (hasCyclicTypeParameter(argumentType, typeConstructor, set)) {
                    return true;
                }
            }
        }
    }

    /**
     * Inflates the header item layout without attaching it to viewGroup, then looks up five child
     * views in a fixed order. i always holds the id being looked up, so when a view is missing,
     * the NullPointerException message names the first absent one by its resource name.
     */
    public static HeaderItemHolder inflateItemBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.getClass();
        View viewInflate = layoutInflater.inflate(2131493547, viewGroup, false);
        int i = 2131296546;
        TextView textView = (TextView) CommonUtils.findChildViewById(viewInflate, 2131296546);
        if (textView != null) {
            i = 2131296720;
            TextView textView2 = (TextView) CommonUtils.findChildViewById(viewInflate, 2131296720);
            if (textView2 != null) {
                i = 2131296814;
                View divider = CommonUtils.findChildViewById(viewInflate, 2131296814);
                if (divider != null) {
                    i = 2131298071;
                    ImageView imageView = (ImageView) CommonUtils.findChildViewById(viewInflate, 2131298071);
                    if (imageView != null) {
                        i = 2131298088;
                        TextView textView3 = (TextView) CommonUtils.findChildViewById(viewInflate, 2131298088);
                        if (textView3 != null) {
                            // The root view is cast to ConstraintLayout, so the layout's root must
                            // be one.
                            return new HeaderItemHolder(new StateBundle((ConstraintLayout) viewInflate, textView, textView2, divider, imageView, textView3));
                        }
                    }
                }
            }
        }
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Builds a StaticLayout over the text from 0 to i2 after checking ranges. i2 must lie within
     * 0..length, and width i, maxLines i3 and ellipsizedWidth i4 must be non-negative. Line
     * spacing is fixed at no extra space and a multiplier of 1, and padding follows z. i6, i9 and
     * i5 set the break strategy, hyphenation frequency and justification mode.
     */
    public static StaticLayout buildStaticLayout(CharSequence charSequence, TextPaint textPaint, int i, int i2, TextDirectionHeuristic textDirectionHeuristic, Layout.Alignment alignment, int i3, TextUtils.TruncateAt truncateAt, int i4, int i5, boolean z, int i6, int i7, int i8, int i9) {
        if (i2 < 0) {
            Preconditions2.throwInvalid("invalid start value");
        }
        int length = charSequence.length();
        if (i2 < 0 || i2 > length) {
            Preconditions2.throwInvalid("invalid end value");
        }
        if (i3 < 0) {
            Preconditions2.throwInvalid("invalid maxLines value");
        }
        if (i < 0) {
            Preconditions2.throwInvalid("invalid width value");
        }
        if (i4 < 0) {
            Preconditions2.throwInvalid("invalid ellipsizedWidth value");
        }
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(charSequence, 0, i2, textPaint, i);
        builder.setTextDirection(textDirectionHeuristic);
        builder.setAlignment(alignment);
        builder.setMaxLines(i3);
        builder.setEllipsize(truncateAt);
        builder.setEllipsizedWidth(i4);
        builder.setLineSpacing(0.0f, 1.0f);
        builder.setIncludePad(z);
        builder.setBreakStrategy(i6);
        builder.setHyphenationFrequency(i9);
        builder.setIndents(null, null);
        builder.setJustificationMode(i5);
        builder.setUseLineSpacingFromFallbacks(true);
        // Line-break settings i7 and i8 take effect only on API 33 and later, and the extra
        // configuration step runs only on API 35 and later; on older devices those parameters have
        // no effect.
        if (Build.VERSION.SDK_INT >= 33) {
            StaticLayoutApi33.applyLineBreakConfig(builder, i7, i8);
        }
        if (Build.VERSION.SDK_INT >= 35) {
            StaticLayoutApi35.configure(builder);
        }
        return builder.build();
    }

    /**
     * Builds an explicit intent for the promotion login screen, with the view customization under
     * the "custom_view_info" extra. Nothing is started here.
     */
    public static Intent createPromotionLoginIntent(DetailActivity detailActivity, CustomizeViewInfo customizeViewInfo) {
        Intent intent = new Intent(detailActivity, (Class<?>) PromotionLoginScreenActivity.class);
        intent.putExtra("custom_view_info", customizeViewInfo);
        return intent;
    }

    public static final TypeProjection2 createTypeProjection(KotlinFunction type, TypeVariance variance, TypeParameter typeParameter) {
        type.getClass();
        // The projection's variance becomes INVARIANT when it repeats the parameter's declared
        // variance, and keeps the requested variance otherwise. With no parameter the declared
        // side is null, so any non-null variance is kept.
        return new TypeProjection2(type, (typeParameter != null ? typeParameter.getVariance() : null) == variance ? TypeVariance.INVARIANT : variance);
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Parses a JSON debug payload. "daihyo_flag" is optional, a missing array gives an empty list,
     * and each of its elements must be a boolean. "debug", "dictionary_match", "optInLogging",
     * "re_text" and "text" are required, and JSONObject throws JSONException when one is missing.
     */
    public static DebugResponse parseDebugResponse(String str) throws JSONException {
        str.getClass();
        JSONObject jsonObject = new JSONObject(str);
        ArrayList arrayList = new ArrayList();
        JSONArray flags = jsonObject.optJSONArray("daihyo_flag");
        if (flags != null) {
            int length = flags.length();
            for (int i = 0; i < length; i++) {
                arrayList.add(Boolean.valueOf(flags.getBoolean(i)));
            }
        }
        String string = jsonObject.getString("debug");
        string.getClass();
        boolean z = jsonObject.getBoolean("dictionary_match");
        String string2 = jsonObject.getString("optInLogging");
        string2.getClass();
        String string3 = jsonObject.getString("re_text");
        string3.getClass();
        String string4 = jsonObject.getString("text");
        string4.getClass();
        return new DebugResponse(arrayList, string, z, string2, string3, string4);
    }

    /**
     * Copies the sequence into a fresh array, or uses the shared empty array when size is 0, and
     * then escapes it.
     */
    public static String readBytesAsEscaped(ByteSequence byteSequence) {
        int size = byteSequence.size();
        byte[] bytes;
        if (size == 0) {
            bytes = ByteUtils.EMPTY_BYTES;
        } else {
            bytes = new byte[size];
            byteSequence.copyTo(bytes, size);
        }
        return escapeBytes(bytes);
    }

    /**
     * Escapes bytes in C string literal style. Quotes, apostrophes and backslashes get a
     * backslash, control bytes 7 to 13 get their letter escapes, and printable ASCII from 32 to
     * 126 passes through. Every other byte becomes a three-digit octal escape, so the output has
     * at least one char per input byte.
     */
    public static String escapeBytes(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length);
        for (int i = 0; i < bArr.length; i++) {
            byte b = bArr[i];
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                sb.append("\\a");
                                break;
                            case 8:
                                sb.append("\\b");
                                break;
                            case 9:
                                sb.append("\\t");
                                break;
                            case 10:
                                sb.append("\\n");
                                break;
                            case 11:
                                sb.append("\\v");
                                break;
                            case 12:
                                sb.append("\\f");
                                break;
                            case 13:
                                sb.append("\\r");
                                break;
                            default:
                                if (b >= 32 && b <= 126) {
                                    sb.append((char) b);
                                    break;
                                } else {
                                    // Octal escape for non-printable bytes.
                                    sb.append('\\');
                                    // Bytes are signed, so values 128 to 255 arrive negative, and
                                    // the masks keep only the byte's own bits. Example: 0xC8 (-56)
                                    // gives digits 3, 1 and 0, that is "\310", and 0 gives "\000".
                                    sb.append((char) (((b >>> 6) & 3) + 48));
                                    sb.append((char) (((b >>> 3) & 7) + 48));
                                    sb.append((char) ((b & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    // 2 if an AVC decoder covers 1280x720 at 60 fps, 1 if it reports performance points but none cover it, else 0.
    public static int getAvcPerformanceLevel(boolean z) {
        // The first codec with a non-empty list of performance points decides the answer, and
        // later codecs are not looked at. A codec query failure gives 0, and z is passed through
        // to the decoder query.
        try {
            VideoFormatBuilder builder = new VideoFormatBuilder();
            builder.sampleMimeType = MimeHelper.normalize("video/avc");
            VideoFormat format = new VideoFormat(builder);
            // When the normalized MIME type is null, the query is skipped and the result is 0.
            if (format.sampleMimeType != null) {
                CodecList codecs = CodecQuery.getDecoderInfos(format, z, false);
                for (int i = 0; i < codecs.size; i++) {
                    CodecInfoHolder codec = (CodecInfoHolder) codecs.get(i);
                    MediaCodecInfo.VideoCapabilities videoCapabilities = ((CodecInfoHolder) codecs.get(i)).capabilities.getVideoCapabilities();
                    if (videoCapabilities != null) {
                        List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints = videoCapabilities.getSupportedPerformancePoints();
                        if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                            MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint = new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
                            for (int i2 = 0; i2 < supportedPerformancePoints.size(); i2++) {
                                if (supportedPerformancePoints.get(i2).covers(performancePoint)) {
                                    return 2;
                                }
                            }
                            return 1;
                        }
                    }
                }
            }
        } catch (CodecQueryException unused) {
        }
        return 0;
    }

    /**
     * Collects into linkedHashSet, in discovery order, the type parameters a type depends on. A
     * type parameter other than simpleType's constructor is added, while one equal to it is
     * expanded through its upper bounds instead. For other types, each non-star argument is
     * visited unless its declared parameter is in set, its declaration is already collected, or
     * its constructor equals simpleType's. That last check also stops the walk from going back
     * into simpleType.
     */
    public static final void collectTypeParameterBounds(KotlinFunction type, SimpleTypeRef simpleType, LinkedHashSet linkedHashSet, Set set) {
        DescriptorRef descriptor = type.getConstructor().getDeclarationDescriptor();
        if (descriptor instanceof TypeParameter) {
            if (!CoreHelpers.areEqual(type.getConstructor(), simpleType.getConstructor())) {
                linkedHashSet.add(descriptor);
                return;
            }
            Iterator it = ((TypeParameter) descriptor).getUpperBounds().iterator();
            while (it.hasNext()) {
                KotlinFunction bound = (KotlinFunction) it.next();
                bound.getClass();
                collectTypeParameterBounds(bound, simpleType, linkedHashSet, set);
            }
            return;
        }
        DescriptorRef descriptor2 = type.getConstructor().getDeclarationDescriptor();
        ClassifierRef classifier = descriptor2 instanceof ClassifierRef ? (ClassifierRef) descriptor2 : null;
        List typeParameters = classifier != null ? classifier.getDeclaredTypeParameters() : null;
        int i = 0;
        for (Object obj : type.getArguments()) {
            int i2 = i + 1;
            ArgumentProjection projection = (ArgumentProjection) obj;
            TypeParameter typeParameter = typeParameters != null ? (TypeParameter) CollectionUtils2.getOrNull(typeParameters, i) : null;
            if ((typeParameter == null || set == null || !set.contains(typeParameter)) && !projection.isStarProjection()) {
                DescriptorRef argumentDescriptor = projection.getType().getConstructor().getDeclarationDescriptor();
                if (!CollectionUtils2.contains(linkedHashSet, argumentDescriptor) && !CoreHelpers.areEqual(projection.getType().getConstructor(), simpleType.getConstructor())) {
                    KotlinFunction argumentType = projection.getType();
                    argumentType.getClass();
                    collectTypeParameterBounds(argumentType, simpleType, linkedHashSet, set);
                }
            }
            i = i2;
        }
    }

    public static final WidgetModifier alignToOrigin(WidgetModifier modifier) {
        // Appends an align element pinned to zero behind the existing modifier chain.
        return modifier.then(new AlignElement(ZeroValue.INSTANCE));
    }

    public static final WidgetModifier alignToOriginCentered(WidgetModifier modifier) {
        // The zero offset element is chained first and the zero align element after it.
        return alignToOrigin(AppUtils3.offsetToOrigin(modifier));
    }

    public static final WidgetModifier offsetToOrigin(WidgetModifier modifier) {
        // Appends an offset element pinned to zero behind the existing modifier chain.
        return modifier.then(new OffsetElement(ZeroValue.INSTANCE));
    }

    /**
     * Returns the built-ins descriptor reached through the type's constructor, and throws
     * NullPointerException if that descriptor is null.
     */
    public static final KotlinClassDescriptor getClassDescriptor(KotlinFunction type) {
        type.getClass();
        KotlinClassDescriptor descriptor = type.getConstructor().getBuiltIns();
        descriptor.getClass();
        return descriptor;
    }
}
