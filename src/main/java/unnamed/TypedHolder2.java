/*
 * Packs many unrelated small helpers into one class: each constructor sets a byte tag and fills
 * two untyped slots, primary and secondary, and each method casts those slots back to the types
 * its matching constructor stored. Examples include extended floating action button sizing (tag
 * 1), a file lock on a .lck path (tag 4), incremental extension writing from an iterator plus its
 * current entry (tag 10) and per-key count limiting (tag 21). Other methods query or delete
 * content-provider rows and serve as callbacks that resume continuations or update a feedback
 * popup. Only tag 29 changes equals, hashCode and toString. writeEntries, lock, resetController
 * and getUnmodifiableMap keep progress or cached objects in secondary between calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.google.android.gms.common.api.Status;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.mapbox.bindgen.Expected;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.maps.QueriedFeature;
import com.mapbox.maps.QueriedRenderedFeature;
import com.mapbox.maps.QueryRenderedFeaturesCallback;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity;
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database.DatabaseProvider;
import jp.co.weltalin.android.weather.feature.radar.image.ImageEditorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method assumes the slots were filled by the constructor for its own tag. On a
 * holder built for another tag, its casts or dereferences fail.
 */
public class TypedHolder2 implements FabSizeProvider, EventListener3, ErrorCallback, ClassResolver, KeyedSetPolicy, QueryRenderedFeaturesCallback {

    /**
     * Set once by every constructor. Only the value 29 alters equals, hashCode and toString, and
     * only the constructors that take the tag as an argument can produce it.
     */
    public final byte tag;

    /**
     * Its type depends on tag, for example a Context, an Iterator, a HashSet of codecs or a
     * lock-file path.
     */
    public Object primary;

    /**
     * Often mutable state: the current extension entry, an open FileChannel, a loudness controller
     * or a cached map snapshot.
     */
    public Object secondary;


    /**
     * Deletes rows at a lat/lng Uri through the ContentResolver of the Context in primary. It
     * returns the deleted row count, or 0 when anything thrown during the delete was captured as a
     * FailureResult.
     */
    public int deleteFromProvider(final String authority, final MeshCoordinate coordinate) {
        authority.getClass();
        coordinate.getClass();

        Uri uri = UiHelpers.buildLatLngUri(authority, coordinate.lat, coordinate.lng);
        Object result;
        try {
            result = ((Context) primary).getContentResolver().delete(uri, null, null);
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        // A failure and a delete that matched no rows both come out as 0, so callers cannot tell
        // them apart.
        return ((Number) (result instanceof FailureResult ? Integer.valueOf(0) : result)).intValue();

    }

    /**
     * Expects secondary to hold a ZoomState, and casts its current value to BoxMeasure.
     */
    public BoxMeasure getStateValue() {
        return (BoxMeasure) ((ZoomState) secondary).getValue();
    }

    /**
     * Looks up class data for classId in the binary class held in primary and returns null when
     * none is found. Otherwise it hands the data to the MetadataDeserializer in secondary to build
     * the descriptor.
     */
    @Override
    public ClassDescriptorHandle resolve(ClassIdentifier classId) {
        classId.getClass();

        TaggedDelegate kotlinJvmBinaryClass = (TaggedDelegate) primary;
        MetadataDeserializer deserializer = (MetadataDeserializer) secondary;
        deserializer.getComponents().configuration.getClass();
        ClassDataResult classData = AppUtils2.findClassDescriptor(kotlinJvmBinaryClass, classId, LookupDefaults.VERSION);
        if (classData == null) {
            return null;
        }
        ClassIdReader.read(classData.data).equals(classId);
        return ((MetadataDeserializer) secondary).readDeserializedMembers(classData);
    }

    /**
     * Reads the first row of the POI shape time table for one mesh coordinate. A null cursor, an
     * empty cursor or any exception yields null, and the try-with-resources closes the cursor on
     * every path.
     */
    public PoiShapeTimeInfo queryPoiShape(final String authority, final MeshCoordinate meshCoordinate) {
        authority.getClass();
        meshCoordinate.getClass();

        final String lat = meshCoordinate.lat;
        final String lng = meshCoordinate.lng;
        int providerCode = DatabaseProvider.CODE;
        final Uri providerUri = Uri.parse("content://".concat(authority.concat(".provider.DatabaseProvider")));
        final Uri shapeUri = providerUri.buildUpon().appendPath("poishapeinfo").build();
        final Uri contentUri = shapeUri.buildUpon().appendPath("lat").appendPath(lat).appendPath("lng").appendPath(lng)
                .appendPath("time").build();
        try {
            ContentResolver contentResolver = ((Context) primary).getContentResolver();
            try (Cursor cursor = contentResolver.query(contentUri, null, null, null, null)) {
                if (cursor == null) {
                    return null;
                }
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // Any exception here, including requireNonNull on a null lastModified column, is
                // swallowed by the outer catch and turns into a null result.
                final long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                final String lastModified = cursor.getString(cursor.getColumnIndex("lastModified"));
                return new PoiShapeTimeInfo(Objects.requireNonNull(lastModified), updateTime);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Steps a column counter index times to find the zero-based row of item index in a grid xCount
     * wide. For xCount of 1 or more this equals index / xCount; for example, index 7 and xCount 3
     * give row 2.
     */
    public static int countRows(int index, int xCount) {
        int xPosition = 0;
        int yPosition = 0;
        for (int i = 0; i < index; i++) {
            xPosition++;
            if (xPosition == xCount) {
                xPosition = 0;
                yPosition++;
            } else if (xPosition > xCount) {
                xPosition = 1;
                yPosition++;
            }
        }
        // With xCount of 1 or more, xPosition never reaches xCount after the loop, so this adds a
        // row only in the zero or negative xCount case.
        if (xPosition + 1 > xCount) {
            yPosition += 1;
        }
        return yPosition;
    }

    /**
     * Tag 23: primary holds the prefs and secondary a fresh Codec built with default settings.
     */
    public TypedHolder2(StoreVisitPolygonPrefs prefs) {
        tag = 23;
        primary = prefs;
        secondary = new Codec(CodecSettings.DEFAULT);
    }

    public List getList() {
        return (ArrayList) primary;
    }

    public Class getClazz() {
        return (Class) secondary;
    }


    /**
     * Tag 1 only: reads the button's n0 field from secondary, the button passed to the tag-1
     * constructor.
     */
    @Override
    public int getCollapsedWidth() {
        return ((ExtendedFloatingActionButton) this.secondary).n0;
    }

    @Override
    public int getCollapsedHeight() {
        return ((ExtendedFloatingActionButton) this.secondary).m0;
    }

    /**
     * Width is -1 (MATCH_PARENT). Height is the button's u0, unless u0 is 0, in which case it
     * becomes -2 (WRAP_CONTENT).
     */
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(
                -1,
                ((ExtendedFloatingActionButton) this.secondary).u0 == 0 ? -2 : ((ExtendedFloatingActionButton) this.secondary).u0
        );
    }

    /**
     * Falls back to the SharedHolder in primary when the parent is not a View or the parent wraps
     * its content width. Otherwise it fills the parent's inner width minus the button's horizontal
     * margins.
     */
    @Override
    public int computeWidth() {

        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.secondary;
        SharedHolder b = (SharedHolder) this.primary;

        if (!(extendedFloatingActionButton.getParent() instanceof View)) {
            return b.computeWidth();
        }

        View parent = (View) extendedFloatingActionButton.getParent();
        ViewGroup.LayoutParams params = parent.getLayoutParams();

        if (params != null && params.width == -2) {
            return b.computeWidth();
        }

        int parentRequestedWidth = parent.getWidth();
        int paddingWidth = parent.getPaddingLeft() + parent.getPaddingRight();

        int margin = 0;
        ViewGroup.LayoutParams extendedFabLayoutParams = extendedFloatingActionButton.getLayoutParams();
        if (extendedFabLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) extendedFabLayoutParams;
            if (mlp != null) {
                margin += mlp.leftMargin + mlp.rightMargin;
            }
        }

        // For example, parent width 1080, padding 32 + 32 and margins 16 + 16 give 1080 - 64 - 32
        // = 984.
        return parentRequestedWidth - paddingWidth - margin;

    }

    /**
     * Chooses the height from u0. A value of -1 fills the parent vertically, 0 or -2 uses the
     * wrapped button's measured height, and any other value is returned as is.
     */
    @Override
    public int computeHeight() {
        View wrappedButton = (ExtendedFloatingActionButton) ((SharedHolder) this.primary).button;
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.secondary;
        int i = extendedFloatingActionButton.u0;
        // Mirrors computeWidth vertically. For example, parent height 600, padding 20 + 20 and
        // margins 8 + 8 give 600 - 8 - 8 - 20 - 20 = 544, while a wrap-content or non-View parent
        // falls back to the measured height.
        if (i == -1) {
            if (!(extendedFloatingActionButton.getParent() instanceof View)) {
                return wrappedButton.getMeasuredHeight();
            }
            final View parent = (View) extendedFloatingActionButton.getParent();
            final ViewGroup.LayoutParams params = parent.getLayoutParams();
            if (params != null && params.height == -2) {
                return wrappedButton.getMeasuredHeight();
            }
            int parentRequestedHeight = parent.getHeight();
            int paddingHeight = parent.getPaddingTop() + parent.getPaddingBottom();
            ViewGroup.LayoutParams extendedFabLayoutParams = extendedFloatingActionButton.getLayoutParams();
            int margin = 0;
            if (extendedFabLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams c = (ViewGroup.MarginLayoutParams) extendedFabLayoutParams;
                if (c != null) {
                    margin = c.topMargin + c.bottomMargin;
                }
            }
            return parentRequestedHeight - margin -
                    paddingHeight;
        }
        if (i == 0 || i == -2) {
            return wrappedButton.getMeasuredHeight();
        }
        return i;
    }

    /**
     * Tag 21: primary holds the key selector used by areEquivalent and removeSaturated, and
     * secondary a fresh Factory that removeSaturated uses as its per-key counter.
     */
    public TypedHolder2(KeySelector rowDeque) {
        tag = 21;
        primary = rowDeque;
        Factory emptyCounts = CountMaps.EMPTY;
        secondary = new Factory();
    }

    /**
     * Returns the ValueFormat held in secondary; the bundle argument is not read.
     */
    public Object buildResult(ParamBundle color) {
        return (ValueFormat) secondary;
    }

    /**
     * Overwrites all seven fields of the single ParamBundle in primary on every call. The bundle
     * is therefore reused, and values from an earlier call do not survive.
     */
    public Object setValues(float x, float y, Object from, Object to, float width, float height, float fraction) {
        ParamBundle color = (ParamBundle) this.primary;
        Object result;
        color.x = x;
        color.y = y;
        color.from = from;
        color.to = to;
        color.width = width;
        color.height = height;
        color.fraction = fraction;
        result = buildResult(color);

        return result;
    }

    /**
     * Tag 20: secondary holds the writer and primary a new 768-element short array.
     */
    public TypedHolder2(FieldWriter keySet) {
        tag = 20;
        secondary = keySet;
        final int n = 768;
        primary = new short[n];
    }

    /**
     * Needs a SparseIntArray in primary, as the tag-14 byte constructor provides.
     */
    public void clearSparseArray() {
        ((SparseIntArray) primary).clear();
    }
    /**
     * Tag 17: secondary wraps the initial BoxMeasure in a state object, which getStateValue later
     * reads back.
     */
    public TypedHolder2(MeasureSource base, BoxMeasure state) {
        tag = 17;
        primary = base;
        secondary = ComposeUtilsKt.createState(state);
    }

    /**
     * Two objects count as equivalent when the KeySelector in primary maps them to keys that
     * CommonUtils.areEqual accepts.
     */
    @Override
    public boolean areEquivalent(Object lhs, Object rhs) {
        KeySelector selector = (KeySelector) primary;
        return CommonUtils.areEqual(selector.keyOf(lhs), selector.keyOf(rhs));
    }

    /**
     * Iterates over the extensions of the given message.
     */
    public TypedHolder2(ExtensionReader iterator) {
        tag = 10;
        ExtensionSet fieldSet = iterator.extensions;
        fieldSet.getClass();
        // Primary keeps the iterator and secondary the prefetched current entry. With no
        // extensions, secondary stays null and writeEntries writes nothing.
        Iterator entries = ((EntrySetView) fieldSet.fields.entrySet()).iterator();
        primary = entries;
        if (entries.hasNext()) {
            this.secondary = (Map.Entry) entries.next();
        }
    }

    /**
     * Writes pending extensions in iteration order until it meets one whose number is not below
     * before, leaving that entry in secondary for a later call. For example, entries numbered 5, 9
     * and 12 with before = 10 write 5 and 9; a later call with 13 writes 12 and sets secondary to
     * null.
     */
    public void writeEntries(int before, FieldWriter extensionCodedOutputStream) {
        Iterator iter = (Iterator) primary;
        for (
                ;
                secondary != null && ((ExtensionDescriptor) ((Map.Entry) secondary).getKey()).number < before;
                ) {
            final ExtensionDescriptor extension =
                    (ExtensionDescriptor) ((Map.Entry) secondary).getKey();
            Object value = ((Map.Entry) secondary).getValue();
            ExtensionSet defaultSet = ExtensionSet.DEFAULT;
            FieldType type = extension.type;
            short fieldNumber = extension.number;
            // A repeated extension is a List, and every element gets its own tag rather than
            // sharing one.
            if (extension.repeated) {
                // Write the elements separately, but we still need one tag per element.
                List<?> elements = (List<?>) value;
                for (Object element : elements) {
                    if (type == FieldType.GROUP) {
                        GroupMessage message = (GroupMessage) element;
                        // wire type 3 starts a group, 4 ends it
                        extensionCodedOutputStream.writeTag(fieldNumber, 3);
                        message.writeTo(extensionCodedOutputStream);
                        extensionCodedOutputStream.writeTag(fieldNumber, 4);
                        continue;
                    }
                    extensionCodedOutputStream.writeTag(fieldNumber, type.wireType);
                    ExtensionSet.writeField(extensionCodedOutputStream, type, element);
                }
            } else if (type == FieldType.GROUP) {
                // A single group value uses the same start and end tag framing as repeated group
                // elements.
                GroupMessage message = (GroupMessage) value;
                extensionCodedOutputStream.writeTag(fieldNumber, 3);
                message.writeTo(extensionCodedOutputStream);
                extensionCodedOutputStream.writeTag(fieldNumber, 4);
            } else {
                extensionCodedOutputStream.writeTag(fieldNumber, type.wireType);
                ExtensionSet.writeField(extensionCodedOutputStream, type, value);
            }
            // Advances only after the entry is fully written, so the loop condition always tests
            // the next unwritten entry.
            if (iter.hasNext()) {
                secondary = (Map.Entry) iter.next();
            } else {
                secondary = null;
            }
        }
    }
    /**
     * Tag 6: two ContextStore objects on the same context, told apart only by their byte flags 0
     * and 1.
     */
    public TypedHolder2(Context context) {
        tag = 6;
        this.primary = new ContextStore(context, (byte) 0);
        this.secondary = new ContextStore(context, (byte) 1);
    }
    /**
     * For tag 29, the hash is the primary hash XOR the secondary hash, with null counting as 0.
     * For example, 5 and 3 give 6, and swapping the two slots gives the same hash. Every other tag
     * uses the identity hash.
     */
    @Override
    public int hashCode() {
        switch (tag) {
            case 29:
                int result = 0;
                Object v = primary;
                result += v == null ? 0 : v.hashCode();
                v = secondary;
                result ^= v != null ? v.hashCode() : 0;
                return result;
            default:
                return super.hashCode();
        }
    }

    /**
     * For tag 29, the holder equals any PairEntry whose first and second match primary and
     * secondary by reference or by equals, with null matching only null. Other tags use identity.
     */
    @Override
    public boolean equals(Object other) {
        switch (tag) {
            case 29:
                if (!(other instanceof PairEntry)) {
                    return false;
                }
                PairEntry pr = (PairEntry) other;
                return (pr.first == primary || (pr.first != null && pr.first.equals(primary))) &&
                        (pr.second == secondary || (pr.second != null && pr.second.equals(secondary)));
            default:
                return super.equals(other);
        }
    }

    /**
     * For tag 29, formats as Pair{primary secondary} using String.valueOf, so null slots print as
     * "null".
     */
    @Override
    public String toString() {
        switch (tag) {
            case 29:
                return "Pair{" + String.valueOf(primary) + " "
                        + String.valueOf(secondary) + "}";
            default:
                return super.toString();
        }
    }


    /**
     * Sends an Intent for ImageEditorActivity, carrying both image paths as extras, through the
     * callback in secondary. On older API levels it also sets a transition on the Activity found
     * from the fragment's context.
     */
    public void openImageEditor(String croppedImagePath, String originalImagePath) {
        croppedImagePath.getClass();
        Context applicationContext = ((FragmentHolder) primary).fragment.requireContext();
        DelegatingCallback callback = (DelegatingCallback) secondary;
        int code = ImageEditorActivity.DEFAULT_VALUE;
        Intent intent = new Intent(applicationContext, ImageEditorActivity.class);
        intent.putExtra("EXTRA_ORIGINAL_PATH", originalImagePath);
        intent.putExtra("EXTRA_EDITED_PATH", croppedImagePath);
        callback.dispatch(intent);

        // overridePendingTransition is deprecated from API 34, so it is only called below that
        // level, and only when an Activity can be found.
        if (Build.VERSION.SDK_INT < 34) {
            Activity activity = ActivityFinder.findActivity(applicationContext);
            if (activity != null) {
                //noinspection deprecation
                activity.overridePendingTransition(2130772030, 0);
            }
        }
    }

    /**
     * Tag 1: the button goes in secondary and the SharedHolder in primary, which is the order
     * every sizing method expects.
     */
    public TypedHolder2(ExtendedFloatingActionButton extendedFloatingActionButton, SharedHolder holder) {
        this.tag = 1;
        this.secondary = extendedFloatingActionButton;
        this.primary = holder;
    }

    /**
     * Opens and locks the file named in primary only if no channel is held yet, so repeated calls
     * are no-ops once locked. FileChannel.lock blocks until the exclusive lock is granted.
     */
    public void lock() throws IOException {
        String path = (String) primary;
        if ((FileChannel) secondary == null) {
            try {
                File lockFile = new File(path);
                File parentDir = lockFile.getParentFile();
                if (parentDir != null) {
                    //noinspection ResultOfMethodCallIgnored
                    parentDir.mkdirs();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(lockFile);
                secondary = fileOutputStream.getChannel();
                if ((FileChannel) secondary != null) {
                    ((FileChannel) secondary).lock();
                }
            } catch (Throwable t) {
                // Closing and clearing the channel on failure means the next lock call retries
                // from scratch instead of thinking the file is already locked.
                AbstractInterruptibleChannel channel = (FileChannel) secondary;
                if (channel != null) {
                    channel.close();
                }
                secondary = null;
                throw new IllegalStateException("Unable to lock file: '" + path + "'.", t);
            }
        }
    }

    /**
     * Tag 4: the lock path is the given path plus ".lck", so "data/x" locks "data/x.lck", and
     * secondary starts null until lock runs.
     */
    public TypedHolder2(String path) {
        this.tag = 4;
        this.primary = path.concat(".lck");
    }

    /**
     * Closes any existing controller and creates a new one for controllerType. It then re-adds
     * every codec from the HashSet in primary, dropping from the set each codec the new controller
     * rejects.
     */
    public void resetController(int controllerType) {
        if (secondary != null) {
            ((LoudnessCodecController) secondary).close();
            secondary = null;
        }
        secondary = LoudnessControllers.create(controllerType, new LoudnessUpdateListener());
        // Removal goes through the iterator so the set can shrink during the walk without a
        // concurrent modification error.
        Iterator<MediaCodec> it = ((HashSet<MediaCodec>) primary).iterator();
        while (it.hasNext()) {
            MediaCodec codec = it.next();
            if (!((LoudnessCodecController) secondary).addMediaCodec(codec)) {
                it.remove();
            }
        }
    }

    /**
     * The controller is told to detach a codec only if the codec was actually in the set, and only
     * if a controller exists.
     */
    public void removeCodec(MediaCodec codec) {
        if (((HashSet<MediaCodec>) primary).remove(codec)) {
            if ((LoudnessCodecController) secondary != null) {
                ((LoudnessCodecController) secondary).removeMediaCodec(codec);
            }
        }
    }
    /**
     * Tag 25: primary is a fresh ParamBundle that setValues fills, and secondary the format that
     * buildResult returns.
     */
    public TypedHolder2(ValueFormat format) {
        tag = 25;
        primary = new ParamBundle();
        secondary = format;
    }
    /**
     * Tag 8 keeps exactly one slot non-null: an Animator is wrapped in a new AnimatorSet in
     * secondary, while the Animation constructor below uses primary instead.
     */
    public TypedHolder2(Animator animator) {
        tag = 8;
        primary = null;
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        secondary = set;
    }

    public TypedHolder2(Animation animation) {
        tag = 8;
        primary = animation;
        secondary = null;
    }

    /**
     * Tag 13: primary holds int values and secondary matching float fractions, here 0 and 1.
     */
    public TypedHolder2(int start, int end) {
        tag = 13;
        primary = new int[]{start, end};
        secondary = new float[]{0f, 1f};
    }

    /**
     * The three-value form places the middle value at fraction 0.5.
     */
    public TypedHolder2(int start, int center, int end) {
        tag = 13;
        primary = new int[]{start, center, end};
        secondary = new float[]{0f, 0.5f, 1f};
    }

    /**
     * Pairs ints from positions with floats from colors by index. colors needs at least
     * positions.size() entries, and null or wrongly typed elements fail at unboxing or the cast.
     */
    public TypedHolder2(ArrayList positions, ArrayList colors) {
        tag = 13;
        primary = new int[positions.size()];
        secondary = new float[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            ((int[]) primary)[i] = (Integer) positions.get(i);
            ((float[]) secondary)[i] = (Float) colors.get(i);
        }
    }
    /**
     * Tag 11 stores only the second and third names; the first and fourth arguments are not kept.
     */
    public TypedHolder2(ComponentName primary, ComponentName secondary, ComponentName tertiary, ComponentName quaternary) {
        tag = 11;
        this.primary = secondary;
        this.secondary = tertiary;
    }
    /**
     * Any status other than 200 reports failure and stops. Otherwise the body's "bl" and "en"
     * booleans decide the popup's login state, and a popup state update is launched in the
     * activity's lifecycle scope. statusCode must not be null, because the comparison unboxes it.
     */
    @Override
    public void onUpdate(String responseBody, Integer statusCode) {
        final EnqueteCallback callback = (EnqueteCallback) this.primary;
        if (HttpURLConnection.HTTP_OK != statusCode) {
            callback.onFailure();
            return;
        }
        FeedbackStatus parseResults;
        // A null body yields no parse result. A blank body, malformed JSON, or JSON missing either
        // key yields a status with both flags null, which ends in the ERROR state.
        if (responseBody != null) {
            final DelegateHolder3 entry = (DelegateHolder3) this.secondary;
            entry.getClass();
            if (StringChecks.isBlank(responseBody)) {
                parseResults = new FeedbackStatus(null, null);
            } else {
                try {
                    final JSONObject jsonObject = new JSONObject(responseBody);
                    parseResults = new FeedbackStatus(
                            jsonObject.getBoolean("bl"),
                            jsonObject.getBoolean("en")
                    );
                } catch (JSONException ignore) {
                    parseResults = new FeedbackStatus(null, null);
                }
            }
        } else {
            parseResults = null;
        }
        final Boolean blocked = parseResults != null ? parseResults.blocked : null;
        final Boolean enabled = parseResults != null ? parseResults.enabled : null;

        final YJFeedbackPopupActivity activity = callback.activity;
        // Blocked takes priority over enabled: blocked true gives LOGIN, else enabled true gives
        // NON_LOGIN, and anything else gives ERROR.
        if (CommonUtils.areEqual(blocked, Boolean.TRUE)) {
            activity.loginState = LoginState.LOGIN;
        } else if (CommonUtils.areEqual(enabled, Boolean.TRUE)) {
            activity.loginState = LoginState.NON_LOGIN;
        } else {
            activity.loginState = LoginState.ERROR;
        }
        Coroutines.launch(ExtUtils.lifecycleScope(activity.getLifecycle()), null, null, new PopupStateUpdate(activity, null, (byte) 7), 3);
    }
    /**
     * Resumes the continuation in secondary with FALSE unless the error is an ApiStatusException.
     * In that case, if status.c is non-null, its intent sender is started for result from the
     * Activity in primary.
     */
    @Override
    public void onError(Exception exception) {
        CancellableContinuation3 continuation = (CancellableContinuation3) secondary;
        exception.getClass();
        if (exception instanceof ApiStatusException) {
            try {
                StatusException apiException = (ApiStatusException) exception;
                Activity activity = (Activity) primary;
                Status status = apiException.status;
                boolean hasResolution = status.c != null;
                if (hasResolution) {
                    Bundle options = null;
                    // From API 34 the start passes options that allow a background activity start;
                    // on older levels options stay null.
                    if (Build.VERSION.SDK_INT >= 34) {
                        ActivityOptions activityOptions = ActivityOptions.makeBasic();
                        activityOptions = OptionsCompat.allowBackgroundActivityStart(activityOptions);
                        options = activityOptions.toBundle();
                    }
                    PendingIntent resolution = status.c;
                    FlowBuilder.checkNotNull(resolution);
                    activity.startIntentSenderForResult(resolution.getIntentSender(), 0, null, 0, 0, 0, options);
                }
                // TRUE is sent whether or not a resolution was started. Only an exception thrown
                // while starting it turns the result into FALSE.
                continuation.resumeWith(Boolean.TRUE);
            } catch (Throwable ignore) {
                continuation.resumeWith(Boolean.FALSE);
            }
        } else {
            continuation.resumeWith(Boolean.FALSE);
        }
    }

    /**
     * Takes the first rendered feature from the query result and resumes the continuation in
     * primary with FALSE if any step is missing or the geometry is not a Point. Otherwise it
     * resumes with whatever the function in secondary returns for the feature and its point.
     */
    @Override
    public void run(Expected expected) {
        expected.getClass();
        List features = (List) expected.getValue();
        QueriedRenderedFeature feature = features != null ? (QueriedRenderedFeature) CollectionUtils2.firstOrNull(features) : null;
        QueriedFeature queriedFeature = feature != null ? feature.getQueriedFeature() : null;
        Feature originalFeature = queriedFeature != null ? queriedFeature.getFeature() : null;
        Geometry geometry = originalFeature != null ? originalFeature.geometry() : null;
        Point point = geometry instanceof Point ? (Point) geometry : null;

        CancellableContinuation3 continuation = (CancellableContinuation3) primary;
        if (point == null) {
            continuation.resumeWith(Boolean.FALSE);
            return;
        }

        continuation.resumeWith(((SuspendFunction2) secondary).invoke(originalFeature, point));
    }

    /**
     * Dismissal always sets the ERROR login state and launches a popup update, using flag 8 where
     * onUpdate uses 7.
     */
    @Override
    public void onDismiss() {
        YJFeedbackPopupActivity activity = ((EnqueteCallback) primary).activity;
        activity.loginState = LoginState.ERROR;
        Coroutines.launch(ExtUtils.lifecycleScope(activity.getLifecycle()), null, null, new PopupStateUpdate(activity, null, (byte) 8), 3);
    }

    /**
     * Every selection, whatever its value, is reported to the callback as a failure.
     */
    @Override
    public void onSelect(Integer selected) {
        ((EnqueteCallback) primary).onFailure();
    }
    /**
     * Fills the slots according to the given tag. Tag 14 gets two SparseIntArrays, 15 a HashMap
     * for getUnmodifiableMap, 25 a ParamBundle and 26 a HashSet.
     */
    public TypedHolder2(byte tag) {
        this.tag = tag;
        switch (tag) {
            case 14:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                break;
            case 15:
                this.primary = new HashMap<>();
                break;
            case 25:
                this.primary = new ParamBundle();
                this.secondary = null;
                break;
            case 26:
                this.primary = new HashSet();
                break;
            // Every other tag, including any not listed above, gets a 512-byte initial buffer in
            // primary and a DataOutputStream writing into it in secondary.
            default:
                this.primary = new ByteArrayOutputStream(512);
                this.secondary = new DataOutputStream((ByteArrayOutputStream) this.primary);
                break;
        }
    }

    /**
     * Sets only the tag and leaves both slots null; the flag is not read.
     */
    public TypedHolder2(byte tag, boolean flag) {
        this.tag = tag;
    }

    /**
     * General form that stores both slots as given, and one of the few ways to build the tag-29
     * pair.
     */
    public TypedHolder2(Object primary, Object secondary, byte tag) {
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Drops both references, after which any method that casts and uses a slot will fail.
     */
    public void clear3() {
        primary = null;
        secondary = null;
    }
    /**
     * Walks the linked entries of countMap from head, counting how often each selector key appears
     * in the Factory in secondary, which is cleared first. Once a key has reached seven, every
     * later element with it is removed. For example, nine elements sharing a key keep the first
     * seven and remove the last two.
     */
    @Override
    public void removeSaturated(ReadOnlyCollection countMap) {
        Factory coordBuffer = (Factory) secondary;
        coordBuffer.clear();
        BufferState2 countMap2 = (BufferState2) countMap.delegate;
        Object[] keys = countMap2.keys;
        long[] metadata = countMap2.links;
        int millisRead = countMap2.head;
        // Integer.MAX_VALUE ends the walk; it equals 0x7fffffff, the all-ones value of the 31-bit
        // next-index field.
        while (millisRead != Integer.MAX_VALUE) {
            // The next index is read before any removal, so removing the current element cannot
            // break the walk.
            int nextMillisRead = (int) ((metadata[millisRead] >> 31) & 0x7fffffffL);
            Object coordObj = keys[millisRead];
            final Object coord = ((KeySelector) primary).keyOf(coordObj);
            int factoryIndex = coordBuffer.indexOf(coord);
            int count = factoryIndex >= 0 ? coordBuffer.values[factoryIndex] : 0;
            if (count == 7) { // a key already counted seven times drops the element
                countMap.remove(coordObj);
            } else {
                coordBuffer.put(count + 1, coord);
            }
            millisRead = nextMillisRead;
        }
    }

    /**
     * Builds a read-only copy of the HashMap in primary on the first call and caches it in
     * secondary. Later changes to primary therefore do not show, and synchronized ensures
     * concurrent first callers share a single snapshot.
     */
    public synchronized Map getUnmodifiableMap() {
        Map aMap = (Map) secondary;
        if (aMap == null) {
            aMap = Collections.unmodifiableMap(
                    new HashMap<>(
                            (HashMap) primary
                    )
            );
            secondary = aMap;
        }

        return aMap;
    }
}
