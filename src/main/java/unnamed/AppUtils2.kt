/*
 * Gathers unrelated top-level helpers: list and iterator utilities, index arithmetic for a chained
 * hash table kept in byte, short or int arrays, reflection accessibility checks, Android editor
 * and parcel helpers, database writes of Wi-Fi scans with a location, and composable functions for
 * a video playback overlay. findEntryIndex works on tables made by newPowerOfTwoArray and uses
 * readArrayValue, writeArrayValue and mergeBits to read and relink entries. The composable
 * functions share one pattern: each folds its parameters into a dirty bit mask, skips when every
 * slot reports unchanged and the composer allows skipping, and stores a restart object on its
 * scope. sharedSessionRepository is the only top-level state, and endSharedSession fills it on
 * first use.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.wifi.ScanResult
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.google.android.gms.location.LocationResult
import java.io.File
import java.lang.reflect.AccessibleObject
import java.util.AbstractList
import java.util.Objects
import java.util.RandomAccess
import java.util.SortedSet
import java.util.UUID
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase
import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.ui.LyLinkagePromotionModalActivity
import jp.co.weltalin.android.weather.ui.radar.RadarActivity

/**
 * Process-wide holder that endSharedSession assigns on its first successful lookup; reading it
 * before that throws UninitializedPropertyAccessException.
 */
lateinit var sharedSessionRepository: SharedSessionRepository

/**
 * Builds a path string that starts with "$" from the first i entries of three parallel arrays:
 * iArr gives each entry's kind, iArr2 its numeric index and strArr its name. Kinds 1 and 2 append
 * "[n]", kinds 3 to 5 append "." plus the name, and other kinds add nothing. For example i = 2,
 * iArr = [1, 3], iArr2 = [4, 0] and strArr = [null, "a"] give "$[4].a".
 */
fun buildJsonPath(i: Int, iArr: IntArray, strArr: Array<String?>, iArr2: IntArray): String {

    val appendable: Appendable = StringBuilder("$")
    for (i2 in 0 until i) {
        val kind = iArr[i2]
        if (kind == 1 || kind == 2) {
            appendable.append('[')
            appendable.append(iArr2[i2].toString())
            appendable.append(']')
        } else if (kind == 3 || kind == 4 || kind == 5) {
            appendable.append('.')
            val str = strArr[i2]
            // A null name still leaves the dot, so an unnamed entry adds just ".".
            if (str != null) {
                appendable.append(str)
            }
        }
    }
    return appendable.toString()
}

/**
 * Returns true only for a non-null location whose latitude, longitude, accuracy, altitude or speed
 * is NaN. A null location yields false.
 */
@JvmOverloads

fun isInvalidLocation(@androidx.annotation.Nullable location: Location?): Boolean {
    return location != null && (location.getLatitude().isNaN() || location.getLongitude()
        .isNaN() || location.getAccuracy().isNaN() || location.getAltitude()
        .isNaN() || location.getSpeed()
        .isNaN())
}

/**
 * Scans from the front and calls obj's equals on each element, so the first match wins. Returns -1
 * when nothing matches or the list is empty.
 */
fun indexOf(list: StringOps, obj: Any): Int {
    val size: Int = list.size()
    for (i in 0 until size) {
        if (obj == list.get(i)) {
            return i
        }
    }
    return -1
}

fun setDelegate(sortedMapWrapper: SortedMapWrapper, map: DelegateMap?) {
    sortedMapWrapper.delegate = map
}

/**
 * Stores one capture. A history row is written first, with a fresh random UUID string and i, and
 * then the Wi-Fi rows and the location row are written with the returned history id. Each write
 * runs in its own transaction through the shared runner, so a failure after the history insert
 * leaves that row in place. Returns the history id.
 */
suspend fun saveScanResultsWithLocation(historyTableReader: HistoryTableReader,
                                        database: SdkDatabase, scanResults: List<ScanResult>?,
                                        locationResult: LocationResult?,
                                        i: Long, deviceInfo: DeviceInfo): Long {
    val roomRunner = Globals.roomRunner
    val history = HistoryEntity(0L, UUID.randomUUID().toString(), null, i, null)
    // The insert result comes back as a Number and is widened to Long. Every child row below
    // carries this id.
    val historyId = (roomRunner.withTransaction(historyTableReader.db, true,
            DaoCall(historyTableReader, history, 4.toByte())) as Number).toLong()
    if (scanResults != null) {
        val wifiDao = database.wifiDao()
        val entities = scanResults.map { result ->
            WifiEntity(historyId, result.SSID!!, result.BSSID!!, result.level, result.frequency,
                    ScanResultUtils.attributesOf(result))
        }.toTypedArray()
        // The array is copied before it is handed to the call.
        roomRunner.withTransaction(wifiDao.db, true, DaoCall(wifiDao, entities.copyOf(), 9.toByte()))
    }
    // Only the result's last location is stored. A null result, or one without a last location,
    // skips the location row.
    val location = locationResult?.lastLocation
    if (location != null) {
        val locationDao = database.locationDao()
        val entity = LocationEntity(historyId, CoordinateUtils.normalize(location.latitude),
                CoordinateUtils.normalize(location.longitude), location.altitude, location.bearing, location.speed,
                location.accuracy, location.accuracy, location.time, deviceInfo)
        roomRunner.withTransaction(locationDao.db, true, DaoCall(locationDao, entity, 2.toByte()))
    }
    return historyId
}

/**
 * Reports whether every Java member behind a reflected callable is accessible. A mutable property
 * checks its field, getter and setter. A read-only property checks its field and getter. A getter
 * or setter checks the owner property's field and the accessor itself. A function checks its
 * method, its caller's member and its constructor. Each check is written as != false, so a member
 * that maps to null counts as accessible, and a callable with no Java members returns true.
 */
fun isCallableAccessible(obj: ReflectCallable): Boolean {
    return when (obj) {
        is ReflectMutableProperty -> {
            val property = obj as ReflectProperty
            ReflectMapping.javaFieldOf(property)?.isAccessible != false &&
                    ReflectMapping.javaMethodOf(property.getterFunction())?.isAccessible != false &&
                    ReflectMapping.javaMethodOf(obj.setterFunction())?.isAccessible != false
        }
        is ReflectProperty -> {
            ReflectMapping.javaFieldOf(obj)?.isAccessible != false &&
                    ReflectMapping.javaMethodOf(obj.getterFunction())?.isAccessible != false
        }
        is PropertyGetter -> {
            ReflectMapping.javaFieldOf(obj.ownerProperty())?.isAccessible != false &&
                    ReflectMapping.javaMethodOf(obj as ReflectFunction)?.isAccessible != false
        }
        is PropertySetter -> {
            ReflectMapping.javaFieldOf(obj.ownerProperty())?.isAccessible != false &&
                    ReflectMapping.javaMethodOf(obj as ReflectFunction)?.isAccessible != false
        }
        is ReflectFunction -> {
            ReflectMapping.javaMethodOf(obj)?.isAccessible != false &&
                    (CallableImpls.asImpl(obj)?.caller()?.member() as? AccessibleObject)?.isAccessible != false &&
                    ReflectMapping.javaConstructorOf(obj)?.isAccessible != false
        }
        else -> {
            throw UnsupportedOperationException("Unknown callable: $obj (${obj.javaClass})")
        }
    }
}

/**
 * Finds the element's semantics modifier by folding over its modifier chain, then reads the first
 * entry of the description list. Returns true when there is no semantics modifier, no
 * configuration or no description, or when the first description is null or has zero length.
 */
fun hasEmptyName(element: Element): Boolean {
    var str: String? = null
    val semantics = element.modifier.foldIn(null, ModifierFinders.SEMANTICS) as SemanticsModifier?
    val config = semantics?.configuration
    if (config != null) {
        val value = config.props.get(SemanticsKeys.DESCRIPTION) as List<*>?
        if (value != null) {
            str = value.get(0) as String?
        }
    }
    return str == null || str.length == 0
}

/**
 * Returns true in two cases, both only for a property whose kind code is not 2. In the first, its
 * container is a companion object nested in a class or enum class, and the normalized class id is
 * not in CompanionIds.MAPPED_CLASSES. In the second, its container is a companion object and
 * either the backing field or the property itself carries the JVM_FIELD annotation. Kind code 2
 * and every other case give false.
 */
fun isNotExposedDeclaration(callableReference: PropertyDecl?): Boolean {
    // A null property is rejected through reportNullArgument with index 0, whose message names
    // propertyDescriptor.
    if (callableReference == null) {
        reportNullArgument(0)
        throw NullPointerException()
    }
    if (callableReference.kindCode() != 2) {
        val containingDeclaration = callableReference.containingDeclaration()
        // A property without a container is rejected with index 1.
        if (containingDeclaration == null) {
            reportNullArgument(1)
            throw NullPointerException()
        }
        if (DescriptorChecks.isCompanionObject(containingDeclaration)) {
            val outer = containingDeclaration.containingDeclaration()
            if (DescriptorChecks.isKind(outer, ClassKindValue.CLASS) ||
                    DescriptorChecks.isKind(outer, ClassKindValue.ENUM_CLASS)) {
                val classDecl = containingDeclaration as ClassDecl
                if (!DescriptorChecks.isCompanionObject(classDecl)) {
                    return true
                }
                val classId = DescriptorIds.classIdOf(classDecl)
                if (!CompanionIds.MAPPED_CLASSES.contains(classId?.normalized())) {
                    return true
                }
            }
        }
        if (!DescriptorChecks.isCompanionObject(callableReference.containingDeclaration())) {
            return false
        }
        val field = callableReference.backingField()
        // The condition reads as follows: a backing field with JVM_FIELD returns true, and
        // otherwise the property's own annotation decides. A null backing field goes straight to
        // the property's annotations.
        if (if (field != null && field.getAnnotations().hasAnnotation(AnnotationNames.JVM_FIELD)) false
                else !callableReference.getAnnotations().hasAnnotation(AnnotationNames.JVM_FIELD)) {
            return false
        }
        return true
    }
    return false
}

/**
 * Mirror of indexOf that scans down from the last index, so the last match wins. Returns -1 when
 * nothing matches or the list is empty.
 */
fun lastIndexOf(list: StringOps, obj: Any): Int {
    for (index in list.size() - 1 downTo 0) {
        if (obj == list.get(index)) {
            return index
        }
    }
    return -1
}

/**
 * Takes the bits of i2 where mask i3 is set and keeps the bits of i everywhere else. For i = 0xF0,
 * i2 = 0x05 and i3 = 0x0F the result is 0xF5. findEntryIndex uses this to replace only the
 * next-entry part of a packed entry.
 */
fun mergeBits(i: Int, i2: Int, i3: Int): Int {
    return i and i3.inv() or (i2 and i3)
}

/**
 * Drains the iterator into a new list in iteration order. An exhausted iterator yields an empty
 * list.
 */
fun toArrayList(objectIterator: Iterator<Any?>): ArrayList<Any?> {
    val arrayList = ArrayList<Any?>()
    while (objectIterator.hasNext()) {
        arrayList.add(objectIterator.next())
    }
    return arrayList
}

/**
 * セッションを終了していい場合、セッションを終了する。
 */
fun endSharedSession() {
    // Any exception is swallowed. If the repository lookup fails, the field stays uninitialized
    // and the next call tries the lookup again.
    try {
        // The repository is fetched from the component entry point once and then cached in the
        // top-level field.
        if (!::sharedSessionRepository.isInitialized) {
            sharedSessionRepository = (ComponentHolder.instance()
                    .entryPoint(SessionEntryPoint::class.java) as SessionEntryPoint as AppComponent)
                    .sharedSessionRepositoryProvider.get() as SharedSessionRepository
        }
        if (sharedSessionRepository.canEnd) {
            sharedSessionRepository.endSession()
        }
    } catch (e: Exception) {

    }
}
/**
 * Uses the holder stored for the key in the map, or the key's default holder when the map has
 * none. The holder then reads its value with the map as context.
 */
fun resolveLocal(current: LocalValueMap, key: LocalKey): Any? {
    val holder = current.get(key) ?: key.defaultHolder()
    return (holder as ValueHolder).readValue(current)
}

/**
 * Finds and unlinks one entry of a chained hash table that is stored in flat arrays. Table any
 * holds one 1-based entry number per bucket, with 0 meaning empty. iArr packs each entry's hash
 * bits outside mask i together with the next entry number inside it. objArr holds the keys and the
 * optional objArr2 holds the values. A match needs equal hash bits, an equal key and, when objArr2
 * is given, an equal value. Returns the 0-based index of the unlinked entry, or -1.
 */
fun findEntryIndex(obj: Any?, obj2: Any?, i: Int, any: Any, iArr: IntArray, objArr: Array<Any?>,
                   objArr2: Array<Any?>?): Int {
    val hash = HashUtils.smear(obj)
    // i is the bucket mask. With i = 7 and a smeared hash of 0x2B, the bucket is 3 and the hash
    // bits compared below are 0x28.
    val bucket = hash and i
    var readArrayValue = readArrayValue(bucket, any)
    if (readArrayValue != 0) {
        val i2: Int = i.inv()
        val i3 = hash and i2
        var i4 = -1
        while (true) {
            // Stored numbers are 1-based so that 0 can mark an empty bucket or the end of a chain.
            // Subtracting 1 gives the array index.
            val i5 = readArrayValue - 1
            val i6 = iArr[i5]
            if ((i6 and i2) != i3 ||
                    !Objects.equals(obj, objArr[i5]) ||
                    (objArr2 != null && !Objects.equals(obj2, objArr2[i5]))) {
                // On a mismatch, the next number sits in the entry's low bits. The entry is
                // remembered as the predecessor and the chain is followed; a 0 ends the chain and
                // the search fails.
                val readArrayValue2 = i6 and i
                if (readArrayValue2 != 0) {
                    i4 = i5
                    readArrayValue = readArrayValue2
                } else {
                    return -1
                }
            } else {
                // On a match, the entry is spliced out. If it was the chain head, the bucket is
                // pointed at its successor; otherwise only the predecessor's next bits are
                // rewritten through mergeBits. The removed entry's own iArr slot is not changed.
                val i7 = i6 and i
                if (i4 == -1) {
                    writeArrayValue(bucket, i7, any)
                } else {
                    iArr[i4] = mergeBits(iArr[i4], i7, i)
                }
                return i5
            }
        }
    } else {
        return -1
    }
}

/**
 * Sets isAccessible to true on the same Java members that isCallableAccessible inspects for each
 * callable kind, skipping members that map to null. The mutable-property case is again tested
 * first so that the setter is included. Unlike isCallableAccessible, any other type falls into the
 * last branch instead of throwing.
 */
fun makeAccessible(om: ReflectFunction) {
    when (om) {
        is ReflectMutableProperty -> {
            val property = om as ReflectProperty
            ReflectMapping.javaFieldOf(property)?.isAccessible = true
            ReflectMapping.javaMethodOf(property.getterFunction())?.isAccessible = true
            ReflectMapping.javaMethodOf(om.setterFunction())?.isAccessible = true
        }
        is ReflectProperty -> {
            ReflectMapping.javaFieldOf(om)?.isAccessible = true
            ReflectMapping.javaMethodOf(om.getterFunction())?.isAccessible = true
        }
        is PropertyGetter -> {
            ReflectMapping.javaFieldOf(om.ownerProperty())?.isAccessible = true
            ReflectMapping.javaMethodOf(om)?.isAccessible = true
        }
        is PropertySetter -> {
            ReflectMapping.javaFieldOf(om.ownerProperty())?.isAccessible = true
            ReflectMapping.javaMethodOf(om)?.isAccessible = true
        }
        else -> {
            ReflectMapping.javaMethodOf(om)?.isAccessible = true
            (CallableImpls.asImpl(om)?.caller()?.member() as? AccessibleObject)?.isAccessible = true
            ReflectMapping.javaConstructorOf(om)?.isAccessible = true
        }
    }
}

fun setContentMimeTypes(editorInfo: EditorInfo, array: Array<String>?) {
    editorInfo.contentMimeTypes = array
}

/**
 * Stores the text around the editor's selection for the input method. On API 30 and above the
 * platform setter is used. Below that, the text goes into extras through setSurroundingTextExtras
 * and is trimmed to at most 2048 characters when longer. A selection outside the text, or any of
 * the three listed inputType values, stores no text and sets both offsets to 0.
 */
fun setSurroundingText(editorInfo: EditorInfo, charSequence: CharSequence) {
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 30) {
        EditorInfoApi30.setInitialSurroundingText(editorInfo, charSequence)
        return
    }
    if (sdkInt >= 30) {
        EditorInfoApi30.setInitialSurroundingText(editorInfo, charSequence)
        return
    }
    val initialSelStart = editorInfo.initialSelStart
    val initialSelEnd = editorInfo.initialSelEnd
    // Orders the selection so that i is the smaller end and i2 the larger, because initialSelStart
    // may exceed initialSelEnd.
    val i = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
    val i2 = if (initialSelStart > initialSelEnd) initialSelStart else initialSelEnd
    val length = charSequence.length
    if (i >= 0 && i2 <= length) {
        // Only the low 12 bits of inputType are compared against the three excluded values.
        val i3 = editorInfo.inputType and 0xfff
        if (i3 == 129 || i3 == 225 || i3 == 18) {
            setSurroundingTextExtras(editorInfo, null, 0, 0)
            return
        }
        // Text of 2048 characters or fewer is passed whole, with the selection offsets unchanged.
        if (length <= 2048) {
            setSurroundingTextExtras(editorInfo, charSequence, i, i2)
            return
        }
        // Trim plan: min is the selected length, or 0 when that exceeds 1024. min2 is how much
        // text follows the selection, capped by what is left after up to 80% of the budget goes
        // before it. min3 is how much text precedes the selection. Example: length 5000 with a
        // cursor at 3000 gives min = 0, 0.8 × 2048 → 1638, min2 = min(2000, 410) = 410 and min3 =
        // 1638. Characters 1362 to 3410 are stored, with both offsets at 1638.
        val min = if (i2 - i > 1024) 0 else i2 - i
        var min2 = Math.min(charSequence.length - i2, 2048 - min - Math.min(i, (0.8 * (2048 - min)).toInt()))
        val min3 = Math.min(i, 2048 - min - min2)
        var i4 = i - min3
        var i5 = min3
        // Moves the start past a low surrogate so the stored text never begins with half of a
        // pair. The before-part shrinks by one to match.
        if (Character.isLowSurrogate(charSequence[i4])) {
            i4++
            i5--
        }
        // Likewise drops a trailing high surrogate from the after-part.
        if (Character.isHighSurrogate(charSequence[i2 + min2 - 1])) {
            min2--
        }
        val i6 = i5 + min
        // When the selection was dropped for being longer than 1024, the before-text and
        // after-text are joined directly and both offsets point at the seam. Otherwise one
        // contiguous slice with the selection inside is taken.
        val surroundingText = if (min != i2 - i) {
            TextUtils.concat(charSequence.subSequence(i4, i4 + i5),
                    charSequence.subSequence(i2, min2 + i2))
        } else {
            charSequence.subSequence(i4, i6 + min2 + i4)
        }
        setSurroundingTextExtras(editorInfo, surroundingText, i5, i6)
        return
    }
    setSurroundingTextExtras(editorInfo, null, 0, 0)
}

/**
 * Writes the text and the selection head and end into the editor's extras under the androidx
 * EditorInfoCompat keys, creating the Bundle first when it is absent. Non-null text is copied into
 * a SpannableStringBuilder, so later changes to the caller's sequence do not show up. Null text is
 * stored as null.
 */
fun setSurroundingTextExtras(editorInfo: EditorInfo, charSequence: CharSequence?, i: Int, i2: Int) {
    if (editorInfo.extras == null) {
        editorInfo.extras = Bundle()
    }
    val charSequence2: CharSequence? = if (charSequence != null) SpannableStringBuilder(charSequence) else null

    editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", charSequence2)
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", i)
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", i2)
}

/**
 * Shows the delete-error dialog at most once. Nothing happens when the manager's state is already
 * saved or a dialog with the same tag is already present.
 */
fun showDeleteErrorDialog(radarActivity: RadarActivity) {
    val manager = radarActivity.dialogManager()
    if (!(manager.isStateSaved() || manager.findByTag("DeleteErrorDialog") != null)) {
        DeleteErrorDialog().showIn(manager, "DeleteErrorDialog")
    }
}

/**
 * First walks from the end down to i2 + 1 and removes the elements the predicate accepts. Then it
 * removes indices i2 - 1 down to i without testing them, and keeps the element at i2. Walking
 * downward keeps the indices still to be visited valid after each removal. Example: [a, b, c, d,
 * e] with i = 1, i2 = 3 and a predicate that matches only e ends as [a, d].
 */
fun removeIfInRange(list: MutableList<Any?>, itemPredicate: ItemPredicate, i: Int, i2: Int) {
    for (i3 in (list.size - 1).downTo(i2 + 1)) {
        if (itemPredicate.apply(list[i3])) {
            list.removeAt(i3)
        }
    }
    for (i4 in (i2 - 1).downTo(i)) {
        list.removeAt(i4)
    }
}

/**
 * Reads slot i of a table made by newPowerOfTwoArray as an unsigned value: a byte holding 200
 * reads as 200, not -56, and a short reads up to 65535. Anything that is neither a byte nor a
 * short array is cast to IntArray.
 */
fun readArrayValue(i: Int, obj: Any?): Int {
    return when (obj) {
        is ByteArray -> obj[i].toInt() and 255
        is ShortArray -> obj[i].toInt() and 65535
        else -> (obj as IntArray)[i]
    }
}

/**
 * Counterpart of readArrayValue. Values are narrowed by truncation, so callers must keep them
 * within the array's unsigned range.
 */
fun writeArrayValue(i: Int, value: Int, obj: Any?) {
    when (obj) {
        is ByteArray -> obj[i] = value.toByte()
        is ShortArray -> obj[i] = value.toShort()
        else -> (obj as IntArray)[i] = value
    }
}

/**
 * Always throws. i is used only in the message.
 */
fun throwUnknownField(i: Int) {
    throw UnknownFieldException("An unknown field for index $i")
}

/**
 * A collection converts directly. Any other iterable is drained into an ArrayList first.
 */
fun toObjectArray(iterable: Iterable<Any?>): Array<Any?> {
    return (if (iterable is Collection<Any?>) iterable else toArrayList(iterable.iterator())).toTypedArray()
}

/**
 * A non-null list gets TransformedList. A null list goes to NullableTransformedList, which
 * receives both the null list and the mapper.
 */
fun createTransformedList(list: List<Any?>?, function1: ListMapper): AbstractList<Any?> {
    return if (list != null) {
        TransformedList(list, function1)
    } else {
        NullableTransformedList(list, function1)
    }
}

/**
 * Forwards to the widget session runner with a key built from the glance id's widget id, and
 * returns its result. A null glance id goes to ThrowHelper.throwIllegalArgument instead, and null
 * is returned only if that helper returns.
 */
suspend fun updateAppWidget(context: Context, widget: GlanceWidget,
                            glanceId: AppWidgetGlanceId?, q: Callback2): Any? {
    if (glanceId != null) {
        return WidgetSessionRunner.INSTANCE.update(context, widget, UiHelpers.toWidgetKey(glanceId.widgetId), q)
    }
    ThrowHelper.throwIllegalArgument("The glance ID is not the one of an App Widget")
    return null
}

/**
 * Builds the message for a null argument and throws IllegalArgumentException, so it never returns
 * normally. Indices 1 and 2 name the companionObject parameter of two functions, 3 names
 * memberDescriptor, and 0 or any other value names propertyDescriptor.
 */
fun reportNullArgument(i: Int) {
    val format: String
    when (i) {
        1 -> format = String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null", "companionObject",
                "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil",
                "isClassCompanionObjectWithBackingFieldsInOuter")
        2 -> format = String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null", "companionObject",
                "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil",
                "isMappedIntrinsicCompanionObject")
        3 -> format = String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null", "memberDescriptor",
                "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil",
                "hasJvmFieldAnnotation")
        else -> format = String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null", "propertyDescriptor",
                "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil",
                "isPropertyWithBackingFieldInOuterClass")
    }
    throw IllegalArgumentException(format)
}

/**
 * Builds a new local map, starting from EMPTY, from the provided values only. A value is kept when
 * it may override or when its key is absent from current. Its holder is derived from the key's
 * holder in parent, which may be null. Non-overridable keys that current already contains are left
 * out.
 */
fun mergeProviders(
    providedValueArr: Array<ProvidedLocal>,
    current: LocalValueMap,
    parent: LocalValueMap
): LocalValueMap {
    val empty = LocalValueMap.EMPTY
    val builder = LocalValueMapBuilder(empty)
    builder.baseMap = empty

    for (providedValue in providedValueArr) {
        val key = providedValue.key
        if (providedValue.canOverride || !current.containsKey(key)) {
            builder.put(key, key.updatedHolder(providedValue, parent.get(key) as ValueHolder?))
        }
    }
    return builder.build()
}

/**
 * Writes a presence byte: 1 followed by latitude and longitude as doubles, or 0 alone for null. A
 * reader must read the byte first and read the two doubles only when it is 1.
 */
fun writeNullableLatLng(point: GeoPoint?, parcel: Parcel) {
    if (point != null) {
        parcel.writeByte(1.toByte())
        parcel.writeDouble(point.latitude)
        parcel.writeDouble(point.longitude)
        return
    }
    parcel.writeByte(0.toByte())
}

fun toWrapper(str: String): ChartBanner {
    return ChartBanner(Modifier2.fromString(str))
}

/**
 * Draws the control layer for the PRESTART, PLAYING and PAUSED states and nothing for any other
 * state. A remembered flag with a 1500 ms delay chooses between a loading indicator over a
 * background and a clickable surface. The surface's click action is rebuilt only when the flag
 * object changes.
 */
fun playbackControlOverlay(state: PlaybackState, info: PlaybackInfo, modifier: UiModifier,
                           composer: ComposerHandle, changed: Int) {
    composer.startRestartGroup(1614807057)
    var dirty: Int
    // Slot pattern: when the caller's bits for a parameter are 0, the composer compares the
    // parameter and sets 4 for changed or 2 for the same; otherwise the caller's bits are kept.
    // state uses bits 1 to 3, info bits 4 to 6 and modifier bits 7 to 9.
    if ((changed and 6) == 0) {
        dirty = (if (composer.changed(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(info)) 32 else 16)
    }
    // Skip test: masked with 0x93, the value equals 146 = 2 + 16 + 128 only when bit 0 is clear
    // and all three parameters carry the same-flag. Any changed parameter forces the body to run.
    if (((if ((changed and 0x180) == 0) dirty or (if (composer.changed(modifier)) 256 else 128) else dirty) and 0x93) == 146
            && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        val timer = ComposeExtras.rememberDelayedFlag(1500L, composer)
        if (state == PlaybackState.PRESTART || state == PlaybackState.PLAYING || state == PlaybackState.PAUSED) {
            if (timer.isSet()) {
                composer.startReplaceGroup(177555850)
                UiSupport.loadingIndicator(true, Paddings.padding(Sizing.wrapContentSize(Sizing.fillMaxWidth(
                        Backgrounds.background(modifier, Backgrounds.color(2147483648L), Globals.rectangleShape), 1.0F),
                        Alignments.CENTER, 2), 4.0F), composer, 6, 0)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(177918457)
                val surfaceModifier = Paddings.paddingSides(modifier, 8.0F, 4.0F, 0.0F, 0.0F, 12)
                composer.startReplaceGroup(5741914)
                val timerChanged = composer.changed(timer)
                var remembered = composer.rememberedValue()
                if (timerChanged || remembered === ComposerMarkers.EMPTY) {
                    remembered = TimerResetAction(timer, 3.toByte())
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Callback0
                composer.endGroup(false)
                ComposeUi.clickableSurface(surfaceModifier, true, 0L, null, onClick,
                        ComposeUi.composableLambda(-1724356799, ControlsContent(info, 1.toByte()), composer), composer, 196656)
                composer.endGroup(false)
            }
        }
    }
    // The restart object keeps the original changed value and arguments so the scope can call this
    // function again.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = PlaybackControlsRestart(state, info, modifier, changed, 3.toByte())
    }
}

/**
 * Draws label as 14 sp text on a rounded, bordered, padded background that is clickable through
 * onClick. The modifier parameter is not applied, and the restart stores the empty modifier
 * instead of it.
 */
fun labelChip(label: String, onClick: Callback0, modifier: UiModifier?, composer: ComposerHandle, changed: Int) {
    composer.startRestartGroup(-1869605639)
    val dirty1: Int
    if ((changed and 6) == 0) {
        dirty1 = changed or (if (composer.changed(label)) 4 else 2)
    } else {
        dirty1 = changed
    }
    // Ors 0x180 into the modifier slot, so the skip test sees that slot as the same whatever the
    // caller passed.
    val dirty = (if ((changed and 0x30) == 0) dirty1 or (if (composer.changedInstance(onClick)) 32 else 16) else dirty1) or 0x180
    val modifier1: UiModifier?
    if ((dirty and 0x93) == 146 && composer.skipping()) {
        composer.skipToGroupEnd()
        modifier1 = modifier
    } else {
        val fontSize = TextUnits.sp(14)
        val spacing = TextUnits.unitOf(1.5F, 8589934592L)
        val weight = FontWeightSpec(300)
        val white = Backgrounds.color(4294967295L)
        val style = TextStyleSpec(white, fontSize, weight, 0L, 3, spacing, 16613368)
        val background = Backgrounds.colorInt(1291845632)
        val shape = CornerShapes.rounded(3.0F)
        val base = EmptyModifier.INSTANCE
        TextComposables.text(label, Paddings.paddingXY(Backgrounds.background(ComposeExtras.border(
                ClickModifiers.clickableBackground(base, background, shape, onClick), 1.0F, Backgrounds.color(4294967295L),
                CornerShapes.rounded(3.0F)), Backgrounds.color(2147483648L), CornerShapes.rounded(3.0F)), 8.0F, 8.0F),
                0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, dirty and 0xe, 0, 131068)
        modifier1 = base
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = LabelRestart(label, onClick, modifier1, changed, 1.toByte())
    }
}

fun videoOverlay(item: VideoItem, info: PlaybackInfo, controller: PlayerController, visible: Boolean,
                 onClick: Callback0, onAction: Callback1, modifier: UiModifier, composer: ComposerHandle, changed: Int) {
    // Stacks a label chip and a box as tall as the measured header in a column. The overlay
    // content fades in and out with visible, and a divider is drawn while the remembered 3000 ms
    // flag is set. A null or empty item label falls back to a string resource. All seven
    // parameters are compared on every call, regardless of the caller's bits.
    var label = item.label
    composer.startRestartGroup(-678615288)
    val dirty = changed or (if (composer.changed(item)) 4 else 2) or (if (composer.changed(info)) 32 else 16) or
            (if (composer.changedInstance(controller)) 256 else 128) or (if (composer.changed(visible)) 2048 else 1024) or
            (if (composer.changedInstance(onClick)) 16384 else 8192) or
            (if (composer.changedInstance(onAction)) 131072 else 65536) or
            (if (composer.changed(modifier)) 1048576 else 524288)
    // 0x92493 tests bit 0 and the same-flag of each of the seven slots; 599186 = 0x92492 means all
    // seven are unchanged.
    if ((0x92493 and dirty) == 599186 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        val timer = ComposeExtras.rememberDelayedFlag(3000L, composer)
        val headerHeight = ComposeLayout.measureHeight(
                ComposeUi.composableLambda(-1977849587, HeaderContent(info, controller, item), composer), composer)
        composer.startReplaceGroup(579990651)
        if (label == null || label.length == 0) {
            label = UiSupport.stringResource(2131886847, composer)
        }
        composer.endGroup(false)
        val horizontal = Alignments.CENTER_HORIZONTALLY
        val arrangement = SpacedArrangement(12.0F, ArrangementAlignment(5.toByte()))
        val columnModifier = Paddings.paddingSides(modifier, 8.0F, 0.0F, 8.0F, 8.0F, 2)
        val columnPolicy = ColumnPolicies.measurePolicy(arrangement, horizontal, composer, 54)
        val hashCode = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, columnModifier)
        composer.startReusableNode()
        val inserting = composer.inserting
        val factory = NodeFactories.CONSTRUCTOR
        if (inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
        ComposeLayout.updateNode(setMeasurePolicy, composer, columnPolicy)
        val setLocalMap = NodeSetters.SET_LOCAL_MAP
        NodeUpdates.applyLocals(composer, localMap, setLocalMap, hashCode, composer)
        ComposeLayout.finishNodeSetup(composer)
        val setModifier = NodeSetters.SET_MODIFIER
        ComposeLayout.updateNode(setModifier, composer, materialized)
        // Shifting by 9 moves later slots down. visible, in bits 10 to 12, lands in bits 1 to 3
        // for the visibility call. onClick, in bits 13 to 15, lands in bits 4 to 6, which is
        // labelChip's onClick slot.
        val shifted = dirty shr 9
        labelChip(label, onClick, null, composer, shifted and 0x70)
        val base = EmptyModifier.INSTANCE
        val boxModifier = Sizing.height(base, headerHeight)
        val boxPolicy = BoxPolicies.measurePolicy(Alignments.TOP_START, false)
        val hashCode1 = composer.compoundKeyHash.hashCode()
        val localMap1 = composer.currentLocalMap()
        val materialized1 = ModifierMaterializer.materialize(composer, boxModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeLayout.updateNode(setMeasurePolicy, composer, boxPolicy)
        NodeUpdates.applyLocals(composer, localMap1, setLocalMap, hashCode1, composer)
        ComposeLayout.finishNodeSetup(composer)
        ComposeLayout.updateNode(setModifier, composer, materialized1)
        Globals.animatedVisibility(visible, null, Transitions.fadeIn(AnimSpecs.tween(0, 6, null), 2),
                Transitions.fadeOut(AnimSpecs.tween(250, 6, null), 2), null,
                ComposeUi.composableLambda(-920859556, OverlayContent(info, controller, item, onAction, timer), composer),
                composer, (shifted and 0xe) or 0x30d80, 18)
        composer.startReplaceGroup(1624244196)
        if (timer.isSet()) {
            val bottom = Alignments.BOTTOM_CENTER
            // The divider is aligned to the bottom of the box and offset upward by the header
            // height.
            Dividers.line(ComposeExtras.offsetY(Paddings.paddingSides(BoxScopeRef.INSTANCE.align(base, bottom),
                    0.0F, 0.0F, 0.0F, 2.0F, 7), -headerHeight), composer, 0)
        }
        composer.endGroup(false)
        // These two groups close the box node and then the column node, in the reverse of the
        // order they were opened.
        composer.endGroup(true)
        composer.endGroup(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = OverlayRestart(item, info, controller, visible, onClick, onAction, modifier, changed)
    }
}

/**
 * Fills omitted arguments before calling imageNode. A defaults value of 4 marks modifier as
 * omitted, and it becomes the empty chain. 8 marks scale, which becomes 1. 0x10 marks tint, which
 * becomes null. An omitted parameter's slot gets both flag bits instead of being compared.
 */
fun imageWithDefaults(source: ImageSourceRef, description: String?, modifier: ModifierChain?, scale: Int,
                      tint: TintFilter?, composer: ComposerHandle, changed: Int, defaults: Int) {
    var tint2 = tint
    var scale2 = scale
    composer.startRestartGroup(491792371)
    var i3 = changed or (if (composer.changed(source)) 4 else 2)
    if ((changed and 0x30) == 0) {
        i3 = i3 or (if (composer.changed(description)) 32 else 16)
    }
    val i4 = defaults and 4
    val i5: Int
    if (i4 != 0) {
        i5 = i3 or 0x180
    } else {
        i5 = i3 or (if (composer.changed(modifier)) 256 else 128)
    }
    val i6 = defaults and 8
    val i7: Int
    if (i6 != 0) {
        i7 = i5 or 0xc00
    } else {
        i7 = i5 or (if (composer.changed(scale2)) 2048 else 1024)
    }
    val i8 = defaults and 0x10
    val i9: Int
    if (i8 != 0) {
        i9 = i7 or 0x6000
    } else {
        // Bit 0x8000 of changed makes tint compare by instance rather than by equality.
        i9 = i7 or (if (if ((changed and 0x8000) == 0) composer.changed(tint) else composer.changedInstance(tint)) 16384 else 8192)
    }
    val modifier1: ModifierChain?
    if ((i9 and 0x2493) == 9362 && composer.skipping()) {
        composer.skipToGroupEnd()
        modifier1 = modifier
    } else {
        if (i4 != 0) {
            modifier1 = EmptyModifierChain.INSTANCE
        } else {
            modifier1 = modifier
        }
        tint2 = if (i8 != 0) null else tint2
        scale2 = if (i6 != 0) 1 else scale2
        // Passes the first five slots through and adds 0x30000, so imageNode treats its sixth
        // argument as unchanged.
        imageNode(source, description, modifier1, scale2, tint2, composer,
                (i9 and 0xe) or 0x30000 or (i9 and 0x70) or (i9 and 0x380) or (i9 and 0x1c00) or (i9 and 0xe000))
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ImageRestart(source, description, modifier1, scale2, tint2, changed, defaults)
    }
}

/**
 * Emits one node when the applier is a WidgetApplier, creating the node on insertion and reusing
 * it otherwise. It then pushes source, modifier, scale, tint and a null value through five node
 * setters. A non-null description adds a semantics modifier, built by a remembered block that is
 * rebuilt when the description slot reports a change; modifier must then be non-null. The factory
 * function is remembered once.
 */
fun imageNode(source: ImageSourceRef, description: String?, modifier: ModifierChain?, scale: Int, tint: TintFilter?,
              composer: ComposerHandle, changed: Int) {
    composer.startRestartGroup(2075067909)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composer.changed(source) else composer.changedInstance(source)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(description)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(scale)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (if ((0x8000 and changed) == 0) composer.changed(tint) else composer.changedInstance(tint)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(null)) 131072 else 65536)
    }
    // 74898 = 0x12492, meaning all six slots are unchanged and bit 0 is clear.
    if ((0x12493 and dirty) == 74898 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        val empty = ComposerMarkers.EMPTY
        val modifier1: ModifierChain?
        if (description != null) {
            composer.startReplaceableGroup(884096034)
            composer.startReplaceableGroup(5004770)
            // (dirty and 0x70) == 32 means the description slot reported a change.
            val descriptionChanged = (dirty and 0x70) == 32
            var remembered = composer.rememberedValue()
            if (descriptionChanged || remembered === empty) {
                remembered = DescriptionSemantics(description, 7.toByte())
                composer.updateRememberedValue(remembered)
            }
            val block = remembered as Callback1
            composer.endGroup(false)
            val config = SemanticsConfig()
            block.invoke(config)
            modifier1 = modifier!!.then(SemanticsModifier(config))
            composer.endGroup(false)
        } else {
            composer.startReplaceableGroup(884190429)
            composer.endGroup(false)
            modifier1 = modifier
        }
        composer.startReplaceableGroup(1849434622)
        var remembered = composer.rememberedValue()
        if (remembered === empty) {
            remembered = ImageNodeFactory.INSTANCE
            composer.updateRememberedValue(remembered)
        }
        val factoryFunction = remembered as ReflectFunction
        composer.endGroup(false)
        val factory = factoryFunction as Callback0
        composer.startReplaceableGroup(-1115894518)
        composer.startReplaceableGroup(1886828752)
        // Any other applier type fails here, before a node is started.
        if (composer.applier !is WidgetApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(FactoryInvoker(factory, 1.toByte()))
        } else {
            composer.useNode()
        }
        ComposeLayout.updateNode(NodeSetter(13.toByte()), composer, source)
        ComposeLayout.updateNode(NodeSetter(14.toByte()), composer, modifier1)
        val scaleMode = ScaleMode(scale)
        ComposeLayout.updateNode(NodeSetter(15.toByte()), composer, scaleMode)
        ComposeLayout.updateNode(NodeSetter(16.toByte()), composer, tint)
        ComposeLayout.updateNode(NodeSetter(17.toByte()), composer, null)
        composer.endGroup(true)
        composer.endGroup(false)
        composer.endGroup(false)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ImageNodeRestart(source, description, modifier, scale, tint, changed)
    }
}

/**
 * Layers the player surface and the control overlay in a box. The surface appears for PRESTART and
 * PAUSED, and the controls for those two states and PLAYING. Taps on the surface go through a
 * remembered wrapper around onClick, which is rebuilt when onClick's slot reports a change.
 */
fun playerWithControls(state: PlaybackState, player: PlayerHandle, info: PlaybackInfo, onClick: Callback0,
                       modifier: UiModifier, composer: ComposerHandle, changed: Int) {
    composer.startRestartGroup(-653620672)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.changed(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(player)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(info)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        val showPlayer = listOf(PlaybackState.PRESTART, PlaybackState.PAUSED).contains(state)
        val showControls = listOf(PlaybackState.PRESTART, PlaybackState.PAUSED, PlaybackState.PLAYING).contains(state)
        val boxPolicy = BoxPolicies.measurePolicy(Alignments.TOP_START, false)
        val hashCode = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(NodeFactories.CONSTRUCTOR)
        } else {
            composer.useNode()
        }
        ComposeLayout.updateNode(NodeSetters.SET_MEASURE_POLICY, composer, boxPolicy)
        NodeUpdates.applyLocals(composer, localMap, NodeSetters.SET_LOCAL_MAP, hashCode, composer)
        ComposeLayout.finishNodeSetup(composer)
        ComposeLayout.updateNode(NodeSetters.SET_MODIFIER, composer, materialized)
        composer.startReplaceGroup(101290287)
        val base = EmptyModifier.INSTANCE
        val boxScope = BoxScopeRef.INSTANCE
        if (showPlayer) {
            composer.startReplaceGroup(101294862)
            // (dirty and 0x1c00) == 2048 is the changed flag of onClick, the fourth slot.
            val onClickChanged = (dirty and 0x1c00) == 2048
            var remembered = composer.rememberedValue()
            if (onClickChanged || remembered === ComposerMarkers.EMPTY) {
                remembered = ClickWrapper(onClick, 3.toByte())
                composer.updateRememberedValue(remembered)
            }
            val onTap = remembered as Callback1
            composer.endGroup(false)
            // dirty shr 3 and 0xe moves player's slot into the first slot of the surface call.
            PlayerViews.playerSurface(player, onTap, boxScope.align(base, Alignments.TOP_CENTER), composer, dirty shr 3 and 0xe)
        }
        composer.endGroup(false)
        composer.startReplaceGroup(101299774)
        if (showControls) {
            // The overlay receives state's slot unchanged, plus info's slot (bits 7 to 9) shifted
            // into its second slot.
            playbackControlOverlay(state, info, boxScope.align(base, Alignments.BOTTOM_CENTER), composer,
                    (dirty shr 3 and 0x70) or (dirty and 0xe))
        }
        composer.endGroup(false)
        composer.endGroup(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = PlayerOverlayRestart(state, player, info, onClick, modifier, changed, 2.toByte())
    }
}

/**
 * Draws a box with a background and a replay button at its top centre, but only for FINISHED.
 * Other states draw nothing and still register the restart.
 */
fun finishedOverlay(state: PlaybackState, onClick: Callback0, modifier: UiModifier, composer: ComposerHandle,
                    changed: Int) {
    composer.startRestartGroup(205216292)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.changed(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else if (state == PlaybackState.FINISHED) {
        val background = Backgrounds.background(modifier, Backgrounds.color(2147483648L), Globals.rectangleShape)
        val boxPolicy = BoxPolicies.measurePolicy(Alignments.TOP_START, false)
        val hashCode = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, background)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(NodeFactories.CONSTRUCTOR)
        } else {
            composer.useNode()
        }
        ComposeLayout.updateNode(NodeSetters.SET_MEASURE_POLICY, composer, boxPolicy)
        NodeUpdates.applyLocals(composer, localMap, NodeSetters.SET_LOCAL_MAP, hashCode, composer)
        ComposeLayout.finishNodeSetup(composer)
        ComposeLayout.updateNode(NodeSetters.SET_MODIFIER, composer, materialized)
        val base = EmptyModifier.INSTANCE
        val alignment = Alignments.TOP_CENTER
        // onClick's slot, in bits 4 to 6, becomes replayButton's first slot.
        replayButton(onClick, BoxScopeRef.INSTANCE.align(base, alignment), composer, dirty shr 3 and 0xe)
        composer.endGroup(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = FinishedRestart(state, onClick, modifier, changed, 5.toByte())
    }
}

/**
 * Keeps one remembered pinned item per key and list, and replaces it when key or pinnedList
 * changes. On every run it updates the item's index and links the item to the pinned item provided
 * by the enclosing scope. It then provides itself to content, so nested items see it as their
 * parent.
 */
fun pinnableItem(key: Any?, index: Int, pinnedList: PinnedList, content: ComposableContent,
                 composer: ComposerHandle, changed: Int) {
    composer.startRestartGroup(872548579)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.changedInstance(key)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(pinnedList)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
    }
    // 1170 = 0x492. The body is skipped only when key, index, pinnedList and content all report
    // unchanged and bit 0 allows it.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val keysChanged = composer.changed(key) or composer.changed(pinnedList)
        var remembered = composer.rememberedValue()
        val empty = ComposerMarkers.EMPTY
        if (keysChanged || remembered === empty) {
            remembered = PinnedItem(key, pinnedList)
            composer.updateRememberedValue(remembered)
        }
        val item = remembered as PinnedItem
        item.index = index
        val parentState = item.parentState
        val local = PinnableLocals.LOCAL_PINNABLE
        // The parent is the item provided by an enclosing pinnable scope, or null at the top.
        var parent = composer.consume(local) as PinnedItem?
        val snapshot = UiSupport.currentThreadSnapshot()
        val observer: Callback1?
        if (snapshot != null) {
            observer = snapshot.readObserver()
        } else {
            observer = null
        }
        // exitSnapshot runs in finally with the previous value and observer, so it runs even when
        // a call inside throws.
        val previous = UiSupport.enterSnapshot(snapshot)
        try {
            if (parent !== parentState.value as PinnedItem?) {
                parentState.value = parent
                // Only an item that is currently pinned moves its hold. It releases the old
                // parent's pin, pins the new parent and keeps that handle for the next release.
                if (item.pinsCount > 0) {
                    val oldParent = item.parentHandle
                    if (oldParent != null) {
                        oldParent.release()
                    }
                    if (parent != null) {
                        parent.pin()
                    } else {
                        parent = null
                    }
                    item.parentHandle = parent
                }
            }
        } finally {
            UiSupport.exitSnapshot(snapshot, previous, observer)
        }
        val itemChanged = composer.changed(item)
        var remembered2 = composer.rememberedValue()
        if (itemChanged || remembered2 === empty) {
            remembered2 = PinDisposer(item, 10.toByte())
            composer.updateRememberedValue(remembered2)
        }
        // Disposal is keyed on the item, so a replaced item's effect is disposed with it.
        Effects.disposableEffect(item, remembered2 as Callback1, composer)
        // content's slot moves from bits 10 to 12 into bits 4 to 6 for the provide call.
        LocalProviders.provide(local.provides(item), content, composer, (dirty shr 6 and 0x70) or 8)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = PinnableRestart(1.toByte(), index, changed, key, pinnedList, content)
    }
}

/**
 * Draws a clickable row with an icon and a label. While the interaction source reports pressed,
 * both the icon resource and the text colour switch to their alternate values.
 */
fun replayButton(onClick: Callback0, modifier: UiModifier, composer: ComposerHandle, changed: Int) {
    composer.startRestartGroup(1782379878)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = changed or (if (composer.changedInstance(onClick)) 4 else 2)
    } else {
        dirty = changed
    }
    // With mask 0x13, the value 18 = 0x12 means onClick and modifier are both unchanged and bit 0
    // is clear.
    if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(modifier)) 32 else 16) else dirty) and 0x13) == 18
            && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-1083547480)
        val remembered = composer.rememberedValue()
        val interactionSource = (if (remembered === ComposerMarkers.EMPTY) NodeUpdates.newInteractionSource(composer)
                else remembered) as InteractionSourceRef
        composer.endGroup(false)
        val pressed = SharedHelpers.collectPressed(interactionSource, composer)
        val description = UiSupport.stringResource(2131886837, composer)
        val label = UiSupport.stringResource(2131886848, composer)
        val white = Backgrounds.color(4294967295L)
        val grey = Backgrounds.color(4289901234L)
        val textColor = if (pressed.value as Boolean) grey else white
        val icon = if (pressed.value as Boolean) 2131231180 else 2131231179
        val arrangement = SpacedArrangement(10.0F, ArrangementAlignment(5.toByte()))
        val vertical = Alignments.CENTER_VERTICALLY
        val rowModifier = UiHelpers.clickable(modifier, interactionSource, null, false, null, onClick, 28)
        val rowPolicy = RowPolicies.measurePolicy(arrangement, vertical, composer, 54)
        val hashCode = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, rowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(NodeFactories.CONSTRUCTOR)
        } else {
            composer.useNode()
        }
        ComposeLayout.updateNode(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy)
        NodeUpdates.applyLocals(composer, localMap, NodeSetters.SET_LOCAL_MAP, hashCode, composer)
        ComposeLayout.finishNodeSetup(composer)
        ComposeLayout.updateNode(NodeSetters.SET_MODIFIER, composer, materialized)
        ImageComposables.image(Painters.painterResource(icon, composer, 0), description,
                Sizing.size(EmptyModifier.INSTANCE, 40.0F), null, null, 0.0F, null, composer, 392, 120)
        val fontSize = TextUnits.sp(14)
        val lineHeight = TextUnits.sp(21)
        val weight = FontWeightSpec(300)
        TextComposables.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                TextStyleSpec(textColor, fontSize, weight, 0L, 0, lineHeight, 16646136), composer, 0, 0, 131070)
        composer.endGroup(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ReplayRestart(onClick, modifier, changed, 0.toByte())
    }
}

/**
 * Formats "file -> file2: compositionContext", or "file: compositionContext" when file2 is null.
 * For a.txt, b.txt and "copy" it returns "a.txt -> b.txt: copy".
 */
fun describeFileMove(file: File, file2: File?, compositionContext: String): String {
    StringBuilder(file.toString()).run {
        if (file2 != null) {
            append(" -> $file2")
        }
        append(": $compositionContext")
        return toString()
    }
}

/**
 * Creates the running animation once and returns the same instance afterwards, so later changes to
 * f, f2 or spec reach it only through the update side effect. A registration bound to host runs as
 * a disposable effect keyed on the animation, and its lambda is rebuilt when host changes
 * instance.
 */
fun rememberOffsetState(
    host: TransitionHost,
    f: Float,
    f2: Float,
    spec: AnimationSpecRef,
    c: ComposerHandle
): RunningAnimation {
    val f3: Float = f
    val f4: Float = f2
    var rememberedValue = c.rememberedValue()
    val empty = ComposerMarkers.EMPTY
    if (rememberedValue === empty) {
        rememberedValue = RunningAnimation(host, f3, f4, spec)
        c.updateRememberedValue(rememberedValue)
    }
    val animation = rememberedValue as RunningAnimation
    val changed = c.changedInstance(spec) or c.changed(f3) or c.changed(f4)
    var rememberedValue1 = c.rememberedValue()
    if (changed || rememberedValue1 === empty) {
        rememberedValue1 = AnimationUpdate(f3, animation, f4, spec, 3.toByte())
        c.updateRememberedValue(rememberedValue1)
    }
    // The update runs after every successful composition. Its lambda is rebuilt only when the spec
    // instance, the start value or the target value changes.
    Effects.sideEffect(c, rememberedValue1 as Callback0)
    val changed2: Boolean = c.changedInstance(host)
    var rememberedValue2 = c.rememberedValue()
    if (changed2 || rememberedValue2 === empty) {
        rememberedValue2 = AnimationRegistration(host, animation, 17.toByte())
        c.updateRememberedValue(rememberedValue2)
    }
    Effects.disposableEffect(animation, rememberedValue2 as Callback1, c)
    return animation
}

/**
 * When coords has a parent, the parent supplies the box of coords. A root gets a box at the
 * origin, sized from its packed size: width in the high 32 bits and height in the low 32. A size
 * of 0x0000006400000032 gives a 100 by 50 box.
 */
fun getBoundingBox(coords: LayoutCoords): FloatRect {
    val parent = coords.parent()
    if (parent != null) {
        return parent.localBoundingBoxOf(coords, true)
    }
    return FloatRect(
        0f,
        0f,
        (coords.size() shr 32).toInt().toFloat(),
        (coords.size() and 0xFFFFFFFFL).toInt().toFloat()
    )
}

/**
 * Measures coords against the topmost coordinates returned by getRootNode. With applyParent, each
 * edge is clamped into the range from 0 to the root's width or height. If the result has zero
 * width or height, FloatRect.ZERO is returned. Otherwise the four corners are mapped through
 * localToRoot and the axis-aligned box around them is returned, so any rotation or skew widens it.
 */
fun computeBounds(coords: LayoutCoords, applyParent: Boolean): FloatRect {
    val rootNode = getRootNode(coords)

    val viewportW = (rootNode.size() shr 32).toInt().toFloat()
    val viewportH = (rootNode.size() and 0xFFFFFFFFL).toInt().toFloat()

    val rect = rootNode.localBoundingBoxOf(coords, applyParent)

    // Example: left -10 and right 500 in a root 400 wide become 0 and 400.
    val minX = if (applyParent) {
        val lo = if (rect.left < 0) 0f else rect.left
        if (lo > viewportW) viewportW else lo
    } else {
        rect.left
    }

    val minY = if (applyParent) {
        val lo = if (rect.top < 0) 0f else rect.top
        if (lo > viewportH) viewportH else lo
    } else {
        rect.top
    }

    val maxX = if (applyParent) {
        val lo = if (rect.right < 0f) 0f else rect.right
        if (lo > viewportW) viewportW else lo
    } else {
        rect.right
    }

    val maxY = if (applyParent) {
        val lo = if (rect.bottom < 0f) 0f else rect.bottom
        if (lo > viewportH) viewportH else lo
    } else {
        rect.bottom
    }

    // Equal edges, such as a box clamped entirely to one side, return before any transform.
    if (minX == maxX || minY == maxY) return FloatRect.ZERO

    // Each point packs the float bits of x into the high 32 bits and y into the low 32. This is
    // the same layout the unpacking below reads from localToRoot's result.
    val va = rootNode.localToRoot(
        (java.lang.Float.floatToRawIntBits(minX).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(minY).toLong() and 0xFFFFFFFFL)
    )
    val vb = rootNode.localToRoot(
        (java.lang.Float.floatToRawIntBits(maxX).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(minY).toLong() and 0xFFFFFFFFL)
    )
    val vc = rootNode.localToRoot(
        (java.lang.Float.floatToRawIntBits(maxX).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(maxY).toLong() and 0xFFFFFFFFL)
    )
    val vd = rootNode.localToRoot(
        (java.lang.Float.floatToRawIntBits(minX).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(maxY).toLong() and 0xFFFFFFFFL)
    )

    val ax = java.lang.Float.intBitsToFloat((va shr 32).toInt())
    val bx = java.lang.Float.intBitsToFloat((vb shr 32).toInt())
    val cx = java.lang.Float.intBitsToFloat((vc shr 32).toInt())
    val dx = java.lang.Float.intBitsToFloat((vd shr 32).toInt())

    val outMinX  = Math.min(ax, Math.min(bx, Math.min(dx, cx)))
    val outMaxX  = Math.max(ax, Math.max(bx, Math.max(dx, cx)))

    val ay = java.lang.Float.intBitsToFloat((va and 0xFFFFFFFFL).toInt())
    val by = java.lang.Float.intBitsToFloat((vb and 0xFFFFFFFFL).toInt())
    val cy = java.lang.Float.intBitsToFloat((vc and 0xFFFFFFFFL).toInt())
    val dy = java.lang.Float.intBitsToFloat((vd and 0xFFFFFFFFL).toInt())

    val outMinY  = Math.min(ay, Math.min(by, Math.min(dy, cy)))
    val outMaxY  = Math.max(ay, Math.max(by, Math.max(dy, cy)))

    return FloatRect(outMinX, outMinY, outMaxX, outMaxY)
}

/**
 * Returns a state seeded with source.value on first composition and kept afterwards. A collect
 * task bound to the owner's lifecycle, the STARTED stage, the empty context and source is rebuilt
 * when any of these changes. A produce task that writes into the state is rebuilt when the collect
 * task changes. A launched task with the effect context is stored again only when one of the four
 * keys changes or nothing is stored yet.
 */
fun collectStateWithLifecycle(source: StateSource, c: ComposerHandle): MutableStateRef {
    val keys = arrayOfNulls<Any>(4)
    keys[0] = source
    val owner = c.consume(LifecycleLocals.OWNER) as LifecycleOwnerRef
    val value = source.value
    val lifecycle = owner.lifecycle()
    keys[1] = lifecycle
    val stage = LifecycleStage.STARTED
    keys[2] = stage
    val context = EmptyContext.INSTANCE
    keys[3] = context
    val changed = c.changedInstance(lifecycle) or c.changed(stage.ordinal) or c.changedInstance(context) or
            c.changedInstance(source)
    var remembered = c.rememberedValue()
    val empty = ComposerMarkers.EMPTY
    if (changed || remembered === empty) {
        val task = CollectTask(lifecycle, stage, context, source, null, 4.toByte())
        c.updateRememberedValue(task)
        remembered = task
    }
    val collect = remembered as Callback2
    var remembered1 = c.rememberedValue()
    if (remembered1 === empty) {
        remembered1 = StateFactory.mutableStateOf(value)
        c.updateRememberedValue(remembered1)
    }
    val state = remembered1 as MutableStateRef
    // The keys are copied twice before comparison. The array length, always 4, is compared first,
    // then each key in order.
    val keys1 = keys.copyOf(4)
    val collectChanged = c.changedInstance(collect)
    var remembered2 = c.rememberedValue()
    if (collectChanged || remembered2 === empty) {
        remembered2 = ProduceStateTask(collect, state, null, 2.toByte())
        c.updateRememberedValue(remembered2)
    }
    val produce = remembered2 as Callback2
    val effectContext = c.effectContext
    val keys2 = keys1.copyOf(keys1.size)
    var invalid = c.changed(keys2.size)
    for (key in keys2) {
        invalid = invalid or c.changed(key)
    }
    val remembered3 = c.rememberedValue()
    if (!invalid && remembered3 !== empty) {
        return state
    }
    c.updateRememberedValue(LaunchedTask(effectContext, produce))
    return state
}

/**
 * Targets the modal activity with the content under "modalContent", a fixed serviceId string and
 * an explicitly null bucketId extra.
 */
fun createModalIntent(context: Context, x: Uri2): android.content.Intent {
    val intent = android.content.Intent(context,
            LyLinkagePromotionModalActivity::class.java)
    intent.putExtra("modalContent", x)
    intent.putExtra("serviceId", "yw")
    intent.putExtra("bucketId", null as String?)
    return intent
}

/**
 * Allocates the bucket table that readArrayValue reads. Sizes up to 256 use a byte array, sizes up
 * to 65536 a short array, and larger sizes an int array. The size must be a power of two from 2 to
 * 2^30. For example, 512 gives a ShortArray, while 0, 1 or 3 go to
 * ThrowHelper.throwIllegalArgument, after which null is returned if the helper returns.
 */
fun newPowerOfTwoArray(i: Int): Any? {
    if (i >= 2 && i <= 1073741824 && java.lang.Integer.highestOneBit(i) == i) {
        return when {
            i <= 256 -> ByteArray(i)
            i <= 65536 -> ShortArray(i)
            else -> IntArray(i)
        }
    }
    ThrowHelper.throwIllegalArgument("must be power of 2 between 2^1 and 2^30: $i")
    return null
}

/**
 * Deletes history rows with the cutoff inside a transaction, then asks the cleanup DAO, as a
 * separate step, to delete entries older than the same cutoff.
 */
suspend fun trimHistory(historyTableReader: HistoryTableReader,
                        database: SdkDatabase,
                        oldestTimeToKeep: Long) {
    Globals.roomRunner.withTransaction(historyTableReader.db, true,
            DaoDeleteCall(historyTableReader, oldestTimeToKeep, 1.toByte()))
    database.cleanupDao().deleteOlderThan(oldestTimeToKeep)
}

/**
 * First runs the reader's step in a transaction. It then reads the earliest createTime among rows
 * whose sendTime is null and deletes cleanup entries older than that time. With no such row, the
 * cutoff is Long.MAX_VALUE, the widest bound.
 */
suspend fun syncEarliestHistoryTime(reader: HistoryTableReader, database: SdkDatabase) {
    val roomRunner = Globals.roomRunner
    roomRunner.withTransaction(reader.db, true, ReaderCall(reader, 1.toByte()))
    val query = SharedHelpers.acquireQuery(0,
            "SELECT createTime FROM historytable WHERE sendTime IS NULL ORDER BY createTime ASC LIMIT 1")
    val signal = CancellationSignal()
    // The query returns a nullable Long, and null means no unsent row matched.
    val earliest = roomRunner.query(reader.db, false, signal, EarliestCreateTimeQuery(reader, query, 0.toByte())) as Long?
    val time = earliest ?: Long.MAX_VALUE
    database.cleanupDao().deleteOlderThan(time)
}

/**
 * Applies the List equality rule: same size and pairwise equal elements in order, with
 * Objects.equals treating null as equal to null. Two random-access lists are compared by index.
 * Otherwise both lists are walked with iterators, and the final check also rejects obj when it has
 * more elements.
 */
fun listEquals(list: List<*>, obj: Any?): Boolean {
    if (obj === list) {
        return true
    }
    if (obj !is List<*>) {
        return false
    }
    val size = list.size
    if (size != obj.size) {
        return false
    }
    if (list is RandomAccess && obj is RandomAccess) {
        for (i in 0 until size) {
            if (!Objects.equals(list[i], obj[i])) {
                return false
            }
        }
        return true
    }
    val iterator = list.iterator()
    val iterator2 = obj.iterator()
    while (iterator.hasNext()) {
        if (!iterator2.hasNext() || !Objects.equals(iterator.next(), iterator2.next())) {
            return false
        }
    }
    return !iterator2.hasNext()
}

/**
 * Builds a binary class name: dots in the relative name become '$', and the package is prefixed
 * unless it is the root. Package a.b with Outer.Inner gives "a.b.Outer$Inner". Returns null when
 * the finder finds nothing.
 */
fun findClassDescriptor(finder: TaggedDelegate, classId: QualifiedClassId, options: LookupOptions): ClassLookupResult? {
    val relative = classId.relativeName.unsafe.text.replace('.', '$')
    val packageName = classId.packageName
    val result = finder.findClass(
            if (!packageName.unsafe.isRoot()) "$packageName.$relative" else relative) ?: return null
    return result.value as ClassLookupResult?
}

/**
 * Climbs parent links to the topmost coordinates. If those are a node coordinator, it then climbs
 * wrappedBy links to the outermost one. Other coordinate types are returned as found.
 */
fun getRootNode(coords: LayoutCoords): LayoutCoords {
    var current = coords
    var parent = current.parent()
    while (parent != null) {
        current = parent
        parent = current.parent()
    }
    val coordinator = current as? NodeCoordinator ?: return current
    var node: NodeCoordinator = coordinator
    var wrapper = node.wrappedBy
    while (wrapper != null) {
        node = wrapper
        wrapper = node.wrappedBy
    }
    return node
}

/**
 * Follows the same null-id rule as updateAppWidget, but asks the runner to refresh, without a
 * callback.
 */
suspend fun refreshAppWidget(context: Context, widget: GlanceWidget, glanceId: AppWidgetGlanceId?): Any? {
    if (glanceId != null) {
        return WidgetSessionRunner.INSTANCE.refresh(context, widget, UiHelpers.toWidgetKey(glanceId.widgetId))
    }
    ThrowHelper.throwIllegalArgument("The glance ID is not the one of an App Widget")
    return null
}

/**
 * Accepts only a ChartBanner; any other source fails the cast with ClassCastException.
 */
fun toStringArray(source: BannerSource): Array<String> {
    val collection = (source as ChartBanner).values as Collection<String>
    return collection.toTypedArray()
}

/**
 * Returns the last element: by index for lists, through last() for sorted sets, and otherwise by
 * iterating to the end. An empty list goes to NoOpBehavior.throwEmpty.
 */
fun lastElement(iterable: Iterable<Any?>): Any? {
    if (iterable is List<Any?>) {
        if (!iterable.isEmpty()) {
            return iterable.get(iterable.size - 1);
        }
        NoOpBehavior.throwEmpty();
        return null;
    } else if (iterable is SortedSet<*>) {
        return iterable.last();
    } else {
        val mutableIterator = iterable.iterator();
        var obj: Any?
        do {
            obj = mutableIterator.next();
        } while (mutableIterator.hasNext());
        return obj;
    }
}
