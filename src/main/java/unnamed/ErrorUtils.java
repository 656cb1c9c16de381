/*
 * Static helpers from several areas sit in an abstract base whose subclasses supply an error code
 * while getErrorType returns a fixed type. The helpers check EGL and GL state and verify a signed
 * three-part ID token against keys fetched from a key store. They interpolate piecewise-linear
 * tables, build and split function types laid out as context receivers, optional receiver,
 * parameters and return type, and choose reflective property accessors. Others drop triggers from
 * a database, walk view ancestors by tag and emit UI groups that record changed arguments in bit
 * slots. Two static fields carry state between calls: nowSeconds for the token check and the
 * cached lookup constructor.
 */
package unnamed;

import android.location.Location;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import jp.co.weltalin.yconnect.core.api.ApiClientException;
import jp.co.weltalin.yconnect.core.oidc.PublicKeysException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.ui.component.IndicatorOrientation;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErrorUtils implements ErrorSource {
    public abstract String getErrorCode();

    @Override
    public String getErrorType() {
        return "lylpmError";
    }

    /**
     * verifyIdToken copies this value from the key store after each fetch and then uses it as the
     * current time for the expiry and issued-at checks. It is shared by all callers and stays 0
     * until the first fetch completes. It keeps the last fetched value when a later fetch throws,
     * because the copy is skipped.
     */
    public static long nowSeconds = 0;

    /**
     * Holds the opened MethodHandles.Lookup constructor once invokeDefaultMethod has looked it up;
     * null means the lookup has not happened yet.
     */
    public static Constructor cachedConstructor = null;

    /**
     * Reading a static field of HolderConstants makes the JVM run that class's static
     * initialization on first use, so calling this forces it to be initialized.
     */
    public static void ensureInitialized() {
        HolderConstants instance = HolderConstants.instance;
    }

    /**
     * Turns a false condition into an ApiException carrying the given message, so each failed EGL
     * step reports its own text.
     */
    public static void requireEglCondition(String str, boolean z) throws ApiException {
        if (!z) {
            throw new ApiException(str);
        }
    }

    /**
     * glGetError returns one pending error per call and 0 once none remain, so the loop drains the
     * whole queue. Each error becomes a line starting with glError: followed by the GLU
     * description, and the lines are joined with newlines. Codes GLU cannot describe are shown in
     * hex; a code of 4660 becomes error code: 0x1234. Nothing is thrown when the queue was already
     * empty.
     */
    public static void checkGlErrors() throws ApiException {
        StringBuilder sb = new StringBuilder();
        boolean z = false;
        while (true) {
            int i = GLES20.glGetError();
            if (i == 0) {
                break;
            }
            // z records that at least one error was appended; it adds the separator before later
            // entries and decides whether to throw at the end.
            if (z) {
                sb.append('\n');
            }
            String strGluErrorString = GLU.gluErrorString(i);
            if (strGluErrorString == null) {
                strGluErrorString = "error code: 0x" + Integer.toHexString(i);
            }
            sb.append("glError: ");
            sb.append(strGluErrorString);
            z = true;
        }
        if (z) {
            throw new ApiException(sb.toString());
        }
    }

    /**
     * Gets the default display (id 0), initializes it, raises on any pending GL error, then reads
     * the display's extension string. contains is a plain substring test on that space-separated
     * list, so any extension whose name contains the argument also gives true. A null string gives
     * false.
     */
    public static boolean isEglExtensionSupported(String extension) throws ApiException {
        EGLDisplay display = EGL14.eglGetDisplay(0);
        requireEglCondition("No EGL display.", !display.equals(EGL14.EGL_NO_DISPLAY));
        // The version outputs of eglInitialize go into throwaway arrays; only the success flag is
        // checked.
        requireEglCondition("Error in eglInitialize.", EGL14.eglInitialize(display, new int[1], 0, new int[1], 0));
        checkGlErrors();
        // 12373 is EGL_EXTENSIONS
        String extensions = EGL14.eglQueryString(display, 12373);
        return extensions != null && extensions.contains(extension);
    }

    /**
     * From API level 31 the check goes through LocationCompat.isMock; older levels call
     * Location.isFromMockProvider directly.
     */
    public static boolean isMockLocation(Location location) {
        if (Build.VERSION.SDK_INT >= 31) {
            return LocationCompat.isMock(location);
        }
        return location.isFromMockProvider();
    }

    /**
     * Returns true only when all of these hold. The token has three dot-separated parts, and its
     * SHA256withRSA signature over header.payload verifies with the key named by the header kid.
     * The issuer equals the fixed string, aud and nonce equal the arguments, and the time window
     * holds. Key-store, JSON and signature failures end in false rather than an exception. A wrong
     * part count throws IdTokenException, and malformed Base64 throws IllegalArgumentException
     * from Base64.decode.
     */
    public static boolean verifyIdToken(String aud, String nonce, String idToken) throws IdTokenException {
        boolean z = false;
        // split with limit 0 drops trailing empty strings, so a token ending in a dot, such as
        // a.b., yields two parts and is rejected.
        String[] strArrSplit = idToken.split("\\.", 0);
        if (strArrSplit.length != 3) {
            throw new IdTokenException("Invalid ID Token.", "");
        }
        // The signed input is the first two parts joined exactly as they appeared; decoding uses
        // flag 8, URL_SAFE, because the parts are base64url.
        String str3 = strArrSplit[0] + "." + strArrSplit[1];
        byte[] bArrDecode = Base64.decode(strArrSplit[2], 8);
        String header = new String(Base64.decode(strArrSplit[0], 8));
        // the signature only counts as valid when the header parses, the key is found and it verifies
        boolean verified = false;
        String str = null;
        try {
            // optString returns an empty string, not null, when kid is absent, so str is null only
            // when the header is not valid JSON; an empty kid still goes to the key lookup.
            str = new JSONObject(header).optString("kid");
        } catch (JSONException e) {
            str = null;
        }
        if (str != null) {
            PublicKey publicKeyS = null;
            try {
                PublicKeyStore publicKeyStore = new PublicKeyStore();
                // The store's timestamp is cleared before fetch, and whatever fetch leaves there
                // becomes nowSeconds, so the later time checks use the value fetch stored.
                publicKeyStore.timestamp = 0L;
                publicKeyStore.fetch();
                nowSeconds = publicKeyStore.timestamp;
                publicKeyS = publicKeyStore.getKey(str);
            } catch (ApiClientException | IOException | PublicKeysException e3) {
                e3.getMessage();
            }
            // A null key, whether from a caught fetch error or from getKey returning null, leaves
            // verified false.
            if (publicKeyS != null) {
                try {
                    Signature signature = Signature.getInstance("SHA256withRSA");
                    signature.initVerify(publicKeyS);
                    signature.update(str3.getBytes());
                    verified = signature.verify(bArrDecode);
                } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e2) {
                    e2.getMessage();
                }
            }
        }
        if (!verified) {
            return false;
        }
        // Claims are parsed only after the signature has verified.
        IdToken idToken2 = new IdToken(idToken);
        if (idToken2.issuer.equals("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2") && aud.equals(idToken2.audience)
                && nonce.equals(idToken2.nonce)) {
            long j = nowSeconds;
            // exp must not be before nowSeconds, and the token may be at most 600 seconds old.
            // With iat 1000, a nowSeconds of 1500 passes (age 500) while 1700 fails (age 700). An
            // iat later than nowSeconds gives a negative age and passes this test.
            if (idToken2.expiration >= j && j - idToken2.issuedAt <= 600L) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Maps |f| through the table and gives the result f's sign, so the curve is odd-symmetric. x
     * must be sorted ascending, as binarySearch needs, and y must have the same length. Between
     * knots it interpolates linearly; below the first knot it interpolates from the origin; past
     * the last knot it extrapolates along the line from the origin to the last point. Example:
     * with x {1,2}, y {10,30} and f -1.5, the value lies at proportion 0.5 and the result is -(10
     * + 20 * 0.5) = -20.
     */
    public static float interpolate(float f, float[] x, float[] y) {
        float f2;
        float value = Math.abs(f);
        float sign = Math.signum(f);
        int i = Arrays.binarySearch(x, value);
        if (i >= 0) {
            return sign * y[i];
        }
        // binarySearch returned -(insertion point) - 1; this recovers the index of the first knot
        // greater than value.
        int insertionIndex = -(i + 1);
        // value lies beyond the last knot: with the table above, f 4 gives (30 / 2) * 4 = 60. f is
        // already signed here, so no sign is applied. Empty arrays also land here and index x[-1],
        // throwing ArrayIndexOutOfBoundsException.
        if (insertionIndex - 1 >= x.length - 1) {
            float xLast = x[x.length - 1];
            float yLast = y[x.length - 1];
            return xLast == 0.0f ? 0.0f : (yLast / xLast) * f;
        }
        // value lies below the first knot, so the lower end is taken as the point (0, 0).
        if (insertionIndex - 1 == -1) {
            f2 = 0.0f;
        } else {
            f2 = x[insertionIndex - 1];
        }
        float x2 = f2;
        float x1 = x[insertionIndex];
        float y2 = insertionIndex - 1 == -1 ? 0.0f : y[insertionIndex - 1];
        float y1 = y[insertionIndex];
        // Equal neighbouring x values would divide by zero, so the lower y is used; the clamp
        // keeps the proportion within [0, 1].
        float proportion = x2 == x1 ? 0.0f : (value - x2) / (x1 - x2);
        return ((y1 - y2) * Math.max(0.0f, Math.min(1.0f, proportion)) + y2) * sign;
    }

    /**
     * Returns null when normalization returns null or the normalized form is a keyword or a
     * blocked name; otherwise the rule is built with the name as given, not its normalized form.
     */
    public static DomainPatternRule createNameIfValid(PackageFragment packageFragment, String name) {
        String str = NameValidator.normalize(name);
        if (str == null || NameValidator.keywords.contains(str) || DomainPatternRule.blockedNames.contains(str)) {
            return null;
        }
        return new DomainPatternRule(packageFragment, name);
    }

    /**
     * Integer division truncates, so 1,999,999 ns becomes 1 ms.
     */
    public static long getElapsedMillis(Location location) {
        return location.getElapsedRealtimeNanos() / 1000000L;
    }

    /**
     * Hashes the text's bytes in the platform default charset, keeps the first half of the digest
     * and encodes it as base64url (flag 8). For a 32-byte SHA-256 digest that is 16 bytes; padding
     * is kept, so the result is 24 characters ending in ==. A missing digest algorithm surfaces as
     * IdTokenException.
     */
    public static String computeHalfSha256Base64(String text) throws IdTokenException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA256");
            byte[] byteText = text.getBytes();
            md.update(byteText);
            byte[] byteDigest = md.digest();
            byte[] byteDigest2 = new byte[byteDigest.length / 2];
            System.arraycopy(byteDigest, 0, byteDigest2, 0, byteDigest.length / 2);
            return Base64.encodeToString(byteDigest2, 8);
        } catch (NoSuchAlgorithmException e) {
            throw new IdTokenException("Failed to verification.", e.getMessage());
        }
    }

    public static final boolean areEqual(long v1, long v2) {
        return v1 == v2;
    }

    /**
     * The long packs two float bit patterns, the first radius in the high 32 bits and the second
     * in the low 32 bits. Equal values print as a circular radius with one number, otherwise as
     * elliptical with both. Because == on floats is false for NaN, a NaN radius always takes the
     * elliptical form.
     */
    public static String cornerRadiusToString(long j) {
        return Float.intBitsToFloat((int) (j >> 32)) == Float.intBitsToFloat((int) (j & 4294967295L))
                ? StringBuilders.join("CornerRadius.circular(", FloatFormat.format(Float.intBitsToFloat((int) (j >> 32))), ")")
                : StringFormat.join("CornerRadius.elliptical(", FloatFormat.format(Float.intBitsToFloat((int) (j >> 32))), ", ",
                        FloatFormat.format(Float.intBitsToFloat((int) (j & 4294967295L))), ")");
    }

    /**
     * True when the type's declaration is a built-in ParameterizedDescriptor whose qualified name
     * maps, through resolveInlineClassType, to the plain or the suspend function kind. A missing
     * declaration, a non-built-in class or a name with no mapping gives false.
     */
    public static final boolean isSuspendLike(KotlinFunction kotlinFunction) {
        ClassifierNode declarationDescriptor = kotlinFunction.getConstructor().getDeclarationDescriptor();
        if (declarationDescriptor != null) {
            InlineClassType functionKind = null;
            if (declarationDescriptor instanceof ParameterizedDescriptor && BuiltInsHolder.isBuiltIn(declarationDescriptor)) {
                int i = ClassIdHelper.initMarker;
                QualifiedName mapKind = ClassIdUtils.getFqNameUnsafe(declarationDescriptor);
                functionKind = resolveInlineClassType(mapKind);
            }
            if (ObjectCompare.areEqual(functionKind, PlainFunctionKind.INSTANCE)
                    || ObjectCompare.areEqual(functionKind, SuspendTypeMarker.INSTANCE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a substitution by position. The i-th source type parameter's type constructor is
     * paired through zip with a TypeArgument wrapping the i-th target parameter's default type,
     * and the pairs become the map inside a TypeMap.
     */
    public static final TypeMap buildTypeMapping(ParameterizedDescriptor source, ParameterizedDescriptor target) {
        source.getTypeParameters().size();
        target.getTypeParameters().size();
        Iterable sourceParams = source.getTypeParameters();
        ArrayList typeKeys = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(sourceParams, 10));
        for (TypeParameter param : (Iterable<TypeParameter>) sourceParams) {
            typeKeys.add(param.getTypeConstructor());
        }
        Iterable targetParams = target.getTypeParameters();
        ArrayList typeValues = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(targetParams, 10));
        for (TypeParameter param : (Iterable<TypeParameter>) targetParams) {
            TypeRef defaultType = param.getDefaultType();
            typeValues.add(new TypeArgument(defaultType));
        }
        Map map = BundleMapUtils.toMap(CollectionExtensions.zip(typeValues, typeKeys));
        return new TypeMap(map, (byte) 1);
    }

    /**
     * Both counts must be positive, and minLines must not exceed maxLines; each rule passes its
     * own message to ArgumentChecks.fail. For example, (0, 3) breaks the first rule and (4, 2) the
     * second.
     */
    public static final void checkLineRange(int minLines, int maxLines) {
        if (minLines <= 0 || maxLines <= 0) {
            ArgumentChecks.fail("both minLines " + minLines + " and maxLines " + maxLines + " must be greater than zero");
        }
        if (minLines > maxLines) {
            ArgumentChecks.fail("minLines " + minLines + " must be less than or equal to maxLines " + maxLines);
        }
    }

    /**
     * The count from getDefaultValueCount is the number of context receivers that
     * createFunctionType records and places first in the argument list, so this returns the types
     * of those leading arguments. With no count annotation the count is 0 and the shared empty
     * list comes back.
     */
    public static final List getParameterTypes(KotlinFunction kotlinFunction) {
        isSuspendLike(kotlinFunction);
        int valueParameterCount = getDefaultValueCount(kotlinFunction);
        if (valueParameterCount == 0) {
            return EmptyListHolder.INSTANCE;
        }
        Iterable iterableSubList = kotlinFunction.getArguments().subList(0, valueParameterCount);
        ArrayList destination = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterableSubList, 10));
        for (ProjectionEntry entry : (Iterable<ProjectionEntry>) iterableSubList) {
            destination.add(entry.getType());
        }
        return destination;
    }

    /**
     * When the function type carries the extension annotation, its receiver sits right after the
     * context receivers, at the index equal to their count; otherwise null is returned. With two
     * context receivers the receiver is argument 2.
     */
    public static final KotlinFunction getContextReceiverType(KotlinFunction kotlinFunction) {
        isSuspendLike(kotlinFunction);
        if (kotlinFunction.getAnnotations().findAnnotation(ContextNames.extensionFunctionType) != null) {
            int count = getDefaultValueCount(kotlinFunction);
            return ((ProjectionEntry) kotlinFunction.getArguments().get(count)).getType();
        }
        return null;
    }

    /**
     * Skips the context receivers, and also the receiver when the type is a recognized function
     * kind marked as an extension, then drops the last argument, which holds the return type.
     * Example: two contexts, a receiver, three parameters and a return type make seven arguments;
     * start is 3 and the sublist is [3, 6), the three parameters. An empty argument list makes the
     * end index -1, and subList throws.
     */
    public static final List getRegularValueParameters(KotlinFunction kotlinFunction) {
        isSuspendLike(kotlinFunction);
        List typeArguments = kotlinFunction.getArguments();
        int count = getDefaultValueCount(kotlinFunction);
        int startIndex = (isSuspendLike(kotlinFunction)
                && kotlinFunction.getAnnotations().findAnnotation(ContextNames.extensionFunctionType) != null ? 1 : 0) + count;
        int lastIndex = typeArguments.size() - 1;
        return typeArguments.subList(startIndex, lastIndex);
    }

    /**
     * Removes every trigger whose name starts with room_fts_content_sync_. All trigger names are
     * read from sqlite_master and the cursor is closed before any DROP runs, so the schema is not
     * changed while that query is still being stepped.
     */
    public static final void dropFtsSyncTriggers(Database database) {
        MutableListBuilder triggerNames = CollectionUtils2.createListBuilder();
        Cursor2 cursor = database.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.step()) {
                triggerNames.add(cursor.getText(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CollectionUtils2.closeFinally(cursor, th);
            }
        }
        CollectionUtils2.closeFinally(cursor, null);
        ListIterator iterator = CollectionUtils2.build(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            if (StringUtils2.startsWith(name, "room_fts_content_sync_", false)) {
                SqlExec.execute(database, "DROP TRIGGER IF EXISTS ".concat(name));
            }
        }
    }

    /**
     * Splits the qualified name into its parent package and last segment and asks the prefix
     * matcher for an entry; for a.b.Function2 that is package a.b and short name Function2. Names
     * failing isSafe, the root name and names with no entry give null.
     */
    public static final InlineClassType resolveInlineClassType(QualifiedName className) {
        if (!className.isSafe() || className.isRoot()) {
            return null;
        }
        PrefixMatcher prefixMatcher = PrefixMatcher.INSTANCE;
        Path2 packageName = className.parent().toSafe();
        String shortName = className.shortName().asString();
        InlineClassEntry entry = prefixMatcher.match(packageName, shortName);
        if (entry != null) {
            return entry.kind;
        }
        return null;
    }

    /**
     * Reads the name from the parameterName annotation. singleOrNull yields null unless the
     * annotation has exactly one argument, and that argument must be a StringValue holding a valid
     * identifier; every other case returns null.
     */
    public static final IdentifierName getParameterName(KotlinFunction kotlinFunction) {
        AnnotationSet annotation = kotlinFunction.getAnnotations().findAnnotation(ContextNames.parameterName);
        if (annotation != null) {
            Object value = CollectionExtensions.singleOrNull((Iterable) annotation.getAllValueArguments().values());
            ConstantValue constant = value instanceof StringValue ? (StringValue) value : null;
            if (constant != null) {
                String name = (String) constant.value;
                if (name != null && IdentifierName.isValidIdentifier(name)) {
                    return IdentifierName.identifier(name);
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as isSuspendLike, but only the suspend kind counts, so a plain function type
     * returns false here.
     */
    public static final boolean isSuspendFunction(KotlinFunction kotlinFunction) {
        ClassifierNode declarationDescriptor = kotlinFunction.getConstructor().getDeclarationDescriptor();
        InlineClassType inlineClassType = null;
        if (declarationDescriptor != null && declarationDescriptor instanceof ParameterizedDescriptor
                && BuiltInsHolder.isBuiltIn(declarationDescriptor)) {
            int i = ClassIdHelper.initMarker;
            QualifiedName mapKind = ClassIdUtils.getFqNameUnsafe(declarationDescriptor);
            inlineClassType = resolveInlineClassType(mapKind);
        }
        return ObjectCompare.areEqual(inlineClassType, SuspendTypeMarker.INSTANCE);
    }

    /**
     * Returns the context-receiver count that createFunctionType writes into the
     * contextFunctionTypeParams annotation under countName, or 0 when the annotation is absent.
     * The stored value must be an IntValue; anything else fails with ClassCastException.
     */
    public static final int getDefaultValueCount(KotlinFunction kotlinFunction) {
        AnnotationSet annotation = kotlinFunction.getAnnotations().findAnnotation(ContextNames.contextFunctionTypeParams);
        if (annotation == null) {
            return 0;
        }
        Map valueArguments = annotation.getAllValueArguments();
        ConstantValue countValue = (ConstantValue) BundleMapUtils.getValue(SuspendTask4.countName, valueArguments);
        return ((Number) ((IntValue) countValue).value).intValue();
    }

    /**
     * Assembles the arguments in the order context receivers, optional receiver, parameters,
     * return type, and picks the function class by arity, the count of all but the return type.
     * Example: one context receiver, a receiver and two parameters give arity 4, so Function4, or
     * the suspend class for 4 when z is true, with five arguments. The receiver and the context
     * count are also recorded as annotations, so getContextReceiverType, getDefaultValueCount and
     * getRegularValueParameters can split the arguments again.
     */
    public static final TypeRef createFunctionType(BuiltInsHolder builtIns, AnnotationList annotations, KotlinFunction kotlinFunction,
            List contextReceiverTypes, ArrayList parameterTypes, KotlinFunction returnType, boolean z) {
        AnnotationList emptyAnnotations = LocalSettings.emptyAnnotations;
        // Capacity is the exact final size: contexts, parameters, an optional receiver and one
        // return slot.
        ArrayList allParameters = new ArrayList<>(contextReceiverTypes.size() + parameterTypes.size() + (kotlinFunction != null ? 1 : 0) + 1);
        ArrayList contextArguments = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(contextReceiverTypes, 10));
        for (KotlinFunction contextReceiver : (List<KotlinFunction>) contextReceiverTypes) {
            contextArguments.add(new TypeArgument(contextReceiver));
        }
        allParameters.addAll(contextArguments);
        TypeArgument typeArgument = kotlinFunction != null ? new TypeArgument(kotlinFunction) : null;
        if (typeArgument != null) {
            allParameters.add(typeArgument);
        }
        int index = 0;
        for (Object obj : parameterTypes) {
            int next = index + 1;
            // index turns negative only after int overflow, past Integer.MAX_VALUE parameters;
            // throwIndexOverflow handles that, and throw null runs only if it returns.
            if (index < 0) {
                CollectionUtils2.throwIndexOverflow();
                throw null;
            }
            allParameters.add(new TypeArgument((KotlinFunction) obj));
            index = next;
        }
        allParameters.add(new TypeArgument(returnType));
        int parameterCount = contextReceiverTypes.size() + parameterTypes.size() + (kotlinFunction == null ? 0 : 1);
        ParameterizedDescriptor fakeFunctionDescriptor;
        if (z) {
            fakeFunctionDescriptor = builtIns.getSuspendFunction(parameterCount);
        } else {
            IdentifierName baseName = SuspendTask4.baseName;
            fakeFunctionDescriptor = builtIns.getBuiltInClassByName("Function" + parameterCount);
        }
        // A receiver requires the extension annotation; it is appended only when missing, so an
        // existing one is not duplicated.
        if (kotlinFunction != null) {
            Path2 extensionAnnotation = ContextNames.extensionFunctionType;
            if (!annotations.hasAnnotation(extensionAnnotation)) {
                EmptyMapHolder noArguments = EmptyMapHolder.INSTANCE;
                ArrayList newAnnotationList = CollectionExtensions.plus(annotations, new BuiltInAnnotation(builtIns, extensionAnnotation, noArguments));
                if (newAnnotationList.isEmpty()) {
                    annotations = emptyAnnotations;
                } else {
                    annotations = new AnnotationListImpl(newAnnotationList, (byte) 0);
                }
            }
        }
        // The context count is stored as an IntValue under countName; an annotation already
        // present is kept unchanged.
        if (!contextReceiverTypes.isEmpty()) {
            int i2 = contextReceiverTypes.size();
            Path2 contextAnnotation = ContextNames.contextFunctionTypeParams;
            if (!annotations.hasAnnotation(contextAnnotation)) {
                Map annotationArguments = Collections.singletonMap(SuspendTask4.countName, new IntValue(i2));
                ArrayList newAnnotationList = CollectionExtensions.plus(annotations, new BuiltInAnnotation(builtIns, contextAnnotation, annotationArguments));
                annotations = !newAnnotationList.isEmpty() ? new AnnotationListImpl(newAnnotationList, (byte) 0) : emptyAnnotations;
            }
        }
        return PanelConstants.newFunctionType(MutableItemList.toAttributes(annotations), fakeFunctionDescriptor, allParameters);
    }

    /**
     * Resolves a getter or setter caller from the property's mapped signature. It takes one of
     * four forms: Kotlin metadata with a proto, a Java field, Java accessor methods, or name and
     * descriptor pairs. Each form chooses a method or field, then an accessor by static-ness, the
     * JvmStatic annotation and whether the property is bound. Missing accessors end in
     * MultiCallback.fail and a null return. Proto, field and Java-method results are wrapped by
     * wrapCaller; local properties and the name-descriptor form return their caller unwrapped.
     */
    public static final ReflectiveCallable createPropertyAccessor(PropertyHolder property, boolean getter) {
        // Local properties get the shared ReflectiveBase instance without any lookup.
        if (RadarAppHelper.localPropertySignature.matches(property.getContainer().signature)) {
            return ReflectiveBase.INSTANCE;
        }
        ResolverCache cache = ClassResolver.cache;
        ErrorUtils signature = ClassResolver.mapPropertySignature(property.getContainer().getDescriptor());
        Class inlineClass = null;
        MemberAccessor accessor;
        if (signature instanceof ClassId2) {
            ClassId2 propertySignature = (ClassId2) signature;
            NameTable nameTable = propertySignature.nameTable;
            ProtoSignature proto = propertySignature.proto;
            MethodSignatureProto methodProto;
            // The getter proto is taken when hasGetter is true, the setter when bit value 8 of
            // bitField is set. Without one, method stays null and the paths below apply.
            if (getter) {
                if (proto.hasGetter()) {
                    methodProto = proto.getter;
                } else {
                    methodProto = null;
                }
            } else if ((proto.bitField & 8) == 8) {
                methodProto = proto.setter;
            } else {
                methodProto = null;
            }
            Method method;
            if (methodProto != null) {
                method = property.getContainer().methodContainer.findMethodBySignature(nameTable.getString(methodProto.name),
                        nameTable.getString(methodProto.desc));
            } else {
                method = null;
            }
            // No accessor method: either this is the underlying property of an inline class, read
            // through its unbox getter, or the backing Java field is used.
            if (method == null) {
                FunctionDescriptor variable = property.getContainer().getDescriptor();
                int marker = InlineClassHelper.initMarker;
                // The inline-class path applies only to a public property without extension or
                // context receivers whose name equals the owning class's inline
                // underlying-property name.
                if (variable.getExtensionReceiver() == null && variable.getContextReceivers().isEmpty()) {
                    Annotated container = variable.getContainingDeclaration();
                    ParameterizedDescriptor containingClass = container instanceof ParameterizedDescriptor ? (ParameterizedDescriptor) container : null;
                    IdentifierName inlinePropertyName;
                    if (containingClass != null) {
                        int idMarker = ClassIdHelper.initMarker;
                        InlineRepresentation representation = containingClass.getInlineRepresentation();
                        InlineClassRepresentation inlineRepresentation = representation instanceof InlineClassRepresentation
                                ? (InlineClassRepresentation) representation : null;
                        inlinePropertyName = inlineRepresentation != null ? inlineRepresentation.propertyName : null;
                    } else {
                        inlinePropertyName = null;
                    }
                    if (ObjectCompare.areEqual(inlinePropertyName, variable.getName())
                            && ObjectCompare.areEqual(property.getContainer().getDescriptor().getVisibility(), Visibilities.publicVisibility)) {
                        Annotated owner = property.getContainer().getDescriptor().getContainingDeclaration();
                        if (owner instanceof ParameterizedDescriptor && InlineClassHelper.isInlineClass(owner)) {
                            ParameterizedDescriptor ownerClass = (ParameterizedDescriptor) owner;
                            inlineClass = ReflectionHelper.toJavaClass(ownerClass);
                            if (inlineClass == null) {
                                throw new ReflectionError("Class object for the class " + ownerClass.getName()
                                        + " cannot be found (classId=" + ClassIdHelper.classIdOf((ClassifierNode) owner) + ")", 0);
                            }
                        }
                        // Reached with null when the owner is not an inline class, so no unbox
                        // getter can be looked up.
                        if (inlineClass == null) {
                            throw new ReflectionError("Underlying property of inline class " + property.getContainer() + " should have a field", 0);
                        }
                        Method unboxMethod = BitmapConverter.getInlineGetter(inlineClass, property.getContainer());
                        accessor = BundleFactory.isBound(property)
                                ? new BoundInlineGetter(unboxMethod, BundleFactory.boundReceiver(property.getContainer()))
                                : new InlineGetter(unboxMethod);
                        return BitmapConverter.wrapCaller(accessor, property, EmptyListHolder.INSTANCE, false);
                    }
                }
                // Field fallback: with no field either, failure is reported and null returned.
                Field field = property.getContainer().getJavaField();
                if (field == null) {
                    MultiCallback.fail("No accessors or field is found for property ", property.getContainer());
                    return null;
                }
                accessor = createFieldAccessor(property, getter, field);
            } else {
                // There are six cases: instance, static with JvmStatic and static without it, each
                // bound or unbound. Bound instance and bound plain-static callers are given the
                // bound receiver; the bound JvmStatic caller is not.
                accessor = !Modifier.isStatic(method.getModifiers())
                        ? BundleFactory.isBound(property) ? new ReflectiveMethodCaller(method, BundleFactory.boundReceiver(property.getContainer()))
                                : new ArrayFieldAccessor((byte) 0, 6, method, false)
                        : property.getContainer().getDescriptor().getAnnotations().hasAnnotation(ReflectionHelper.jvmStaticName)
                                ? BundleFactory.isBound(property) ? new JvmStaticBoundCaller(method, false, 4)
                                        : new ArrayFieldAccessor((byte) 1, 4, method, true)
                                : BundleFactory.isBound(property)
                                        ? new StaticBoundCaller(method, false, BundleFactory.boundReceiver(property.getContainer()))
                                        : new ArrayFieldAccessor((byte) 2, 6, method, false);
            }
        } else if (signature instanceof ClassId3) {
            // Java field signature: createFieldAccessor decides the static and bound handling.
            accessor = createFieldAccessor(property, getter, ((ClassId3) signature).field);
        } else if (signature instanceof ClassId4) {
            Method argFunction;
            if (getter) {
                argFunction = ((ClassId4) signature).getterMethod;
            } else {
                ClassId4 javaSignature = (ClassId4) signature;
                argFunction = javaSignature.setterMethod;
                // With no setter method recorded for the Java property, a setter request fails
                // here.
                if (argFunction == null) {
                    MultiCallback.fail("No source found for setter of Java method property: ", javaSignature.getterMethod);
                    return null;
                }
            }
            accessor = BundleFactory.isBound(property)
                    ? new ReflectiveMethodCaller(argFunction, BundleFactory.boundReceiver(property.getContainer()))
                    : new ArrayFieldAccessor(argFunction);
        } else if (signature instanceof ClassId5) {
            AccessorSignature accessorSignature;
            if (getter) {
                accessorSignature = ((ClassId5) signature).getterSignature;
            } else {
                accessorSignature = ((ClassId5) signature).setterSignature;
                // With no setter signature, a setter request fails here.
                if (accessorSignature == null) {
                    MultiCallback.fail("No setter found for property ", property.getContainer());
                    return null;
                }
            }
            RadarAppHelper methodHolder = property.getContainer().methodContainer;
            ProtoMethod protoMethod = accessorSignature.signature;
            // The choice depends only on whether the property is bound, and the caller is returned
            // without wrapCaller.
            Method method2 = methodHolder.findMethodBySignature(protoMethod.name, protoMethod.desc);
            if (method2 != null) {
                Modifier.isStatic(method2.getModifiers());
                if (BundleFactory.isBound(property)) {
                    return new ReflectiveMethodCaller(method2, BundleFactory.boundReceiver(property.getContainer()));
                }
                return new ArrayFieldAccessor((byte) 0, 6, method2, false);
            }
            MultiCallback.fail("No accessor found for property ", property.getContainer());
            return null;
        } else {
            // Unreachable.fail covers signature kinds not listed above.
            Unreachable.fail();
            return null;
        }
        return BitmapConverter.wrapCaller(accessor, property, EmptyListHolder.INSTANCE, false);
    }

    /**
     * True when NullabilityCheck does not report the property's type as primitive; the setter
     * accessors receive this flag.
     */
    public static final boolean isObjectType(PropertyHolder property) {
        return !NullabilityCheck.isPrimitiveType(property.getContainer().getDescriptor().getType());
    }

    /**
     * Returns a field-based getter or setter. A static field is handled as static unless
     * useInstanceAccess is set. JvmStatic-annotated properties then get bound and unbound
     * variants, while plain static ones get the same accessor whether bound or not. Non-static
     * fields, or companion fields flagged for instance access, get accessors that receive the
     * bound receiver when there is one.
     */
    public static final MemberAccessor createFieldAccessor(PropertyHolder property, boolean getter, Field javaField) {
        Annotated fieldBelongsToClass = property.getContainer().getDescriptor();
        Annotated belongsToClass = fieldBelongsToClass.getContainingDeclaration();
        // companion fields are treated as instance fields unless they were moved out of an interface or annotation companion
        boolean useInstanceAccess = false;
        // useInstanceAccess can only become true here. It is true when the companion's outer class
        // is neither an interface nor an annotation class, or when the property's proto marks it
        // as moved from an interface companion.
        if (ClassIdUtils.isCompanionObject(belongsToClass)) {
            Annotated outerClass = belongsToClass.getContainingDeclaration();
            useInstanceAccess = !ClassIdUtils.isKind(outerClass, KindOfClass.INTERFACE) && !ClassIdUtils.isKind(outerClass, KindOfClass.ANNOTATION_CLASS)
                    || fieldBelongsToClass instanceof ClassConstant
                            && ClassIdUtils2.isMovedFromInterfaceCompanion(((ClassConstant) fieldBelongsToClass).proto);
        }
        if (Modifier.isStatic(javaField.getModifiers()) && !useInstanceAccess) {
            if (property.getContainer().getDescriptor().getAnnotations().hasAnnotation(ReflectionHelper.jvmStaticName)) {
                if (getter) {
                    return BundleFactory.isBound(property) ? new ReflectFieldAccessor3(javaField, false) : new ArrayFieldAccessor2(javaField, true, (byte) 1);
                }
                return BundleFactory.isBound(property) ? new ReflectFieldAccessor4(javaField, isObjectType(property), false)
                        : new ReflectFieldAccessor5(javaField, isObjectType(property), true, (byte) 1);
            }
            if (getter) {
                return new ArrayFieldAccessor2(javaField, false, (byte) 2);
            }
            return new ReflectFieldAccessor5(javaField, isObjectType(property), false, (byte) 2);
        }
        if (getter) {
            return BundleFactory.isBound(property) ? new ReflectFieldAccessor6(javaField, BundleFactory.boundReceiver(property.getContainer()))
                    : new ArrayFieldAccessor2(javaField);
        }
        return BundleFactory.isBound(property)
                ? new ReflectFieldAccessor7(javaField, isObjectType(property), BundleFactory.boundReceiver(property.getContainer()))
                : new ReflectFieldAccessor5(javaField, isObjectType(property));
    }

    /**
     * Calls method on obj with special, non-virtual dispatch through cls, so the body in method
     * runs even when obj's class overrides it. The declared (Class, int) constructor of
     * MethodHandles.Lookup is opened with setAccessible on first use and cached in
     * cachedConstructor. The mode argument -1 has every bit set. bindTo fixes obj as the receiver,
     * args are spread as the call's arguments, and anything the target throws propagates.
     */
    public static Object invokeDefaultMethod(Method method, Class cls, Object obj, Object[] args) throws Throwable {
        Constructor constructor = cachedConstructor;
        if (constructor == null) {
            Class[] parameterTypes = {Class.class, int.class};
            constructor = MethodHandles.Lookup.class.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            cachedConstructor = constructor;
        }
        return ((MethodHandles.Lookup) constructor.newInstance(cls, -1)).unreflectSpecial(method, cls).bindTo(obj)
                .invokeWithArguments(args);
    }

    /**
     * Links each node in list to the tree child with the same id string, making the node the
     * measurable of that child and, when present, of the child's link. Nodes without a layout id
     * use a ByteHolder placeholder's toString as the id. ensureAttached runs for every node after
     * the lookup, and also before it when the id is missing.
     */
    public static final void attachTreeNodes(TreeRoot root, List list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ViewParentHolder node = (ViewParentHolder) list.get(i);
            Object id = ModifierFactory.layoutId(node);
            if (id == null) {
                node.ensureAttached();
                id = new ByteHolder((byte) 17);
            }
            TreeNodeChild child = root.findById(id.toString());
            if (child != null) {
                child.measurable = node;
                TreeNodeLink link = child.link;
                if (link != null) {
                    link.measurable = node;
                }
            }
            node.ensureAttached();
        }
    }

    /**
     * Collects each slot's value in entry order, so values[i] belongs to the i-th entry, and pairs
     * both lists with the font family key in the new state.
     */
    public static final EntryListState createFontFamilyState(Scope3 scope) {
        TypeEntryKey entry = TypeConstants.fontFamilyEntry;
        EntryArray items = Slot.entries;
        ArrayList values = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(items, 10));
        EntryIterator iterator = new EntryIterator(items, (byte) 0);
        while (iterator.hasNext()) {
            values.add(((Slot) iterator.next()).value);
        }
        return new EntryListState(scope, entry, items, values);
    }

    /**
     * Creates one Item per orientation entry in entry order, each with the given owner and the
     * entry's ordinal.
     */
    public static final void createEnumItems(Scope3 scope, ItemOwner owner) {
        EntryArray items = OrientationEntry.entries;
        ArrayList destination = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(items, 10));
        EntryIterator iterator = new EntryIterator(items, (byte) 0);
        while (iterator.hasNext()) {
            OrientationEntry it = (OrientationEntry) iterator.next();
            destination.add(new Item(owner, it.ordinal()));
        }
    }

    /**
     * Only a WeakReference stored under this fixed tag key counts; any other tag, no tag or a
     * cleared reference gives null.
     */
    public static final TagOwner getTaggedOwner(View view) {
        Reference weakReference;
        Object tag = view.getTag(2131296425);
        if (tag instanceof WeakReference) {
            weakReference = (WeakReference) tag;
        } else {
            weakReference = null;
        }
        if (weakReference != null) {
            return (TagOwner) weakReference.get();
        }
        return null;
    }

    /**
     * Walks from view up through its parents, with depth 0 at view, and keeps the first tag found
     * under key i. Later ancestors carrying an equal tag move the result up to their depth; the
     * first different tag stops the walk and returns the last matching depth. Example: tag A at
     * depths 0 and 2, none at 1 and B at 3 gives 2. No tag at all gives Integer.MAX_VALUE.
     */
    public static final int findTagDepth(View view, int i) {
        Object obj = null;
        int i2 = 0;
        int i3 = Integer.MAX_VALUE;
        while (view != null) {
            Object tag = view.getTag(i);
            if (tag != null) {
                if (obj == null) {
                    obj = tag;
                } else if (!tag.equals(obj)) {
                    return i3;
                }
                i3 = i2;
            }
            i2++;
            ViewParent parent = ResourceIds.getParentOrNull(view);
            view = parent instanceof View ? (View) parent : null;
        }
        return i3;
    }

    /**
     * Returns a detached view as it is. Otherwise walks up toward the shallower of the two tag
     * depths from findTagDepth and returns the first view holding a TagOwner. At the target depth
     * it returns that ancestor when its parent is a ViewGroup, else the previously visited view
     * (view itself at depth 0). If the chain ends first, the result is the view just below the
     * topmost ancestor reached, or view itself when it has no parent View.
     */
    public static final View findTaggedAncestor(View view) {
        ViewParent parent;
        if (!view.isAttachedToWindow()) {
            return view;
        }
        int iMin = Math.min(findTagDepth(view, 2131298206), findTagDepth(view, 2131298209));
        // view5 trails the current view by one level and view4 by two, so once the walk passes the
        // top they hold the root and the view beneath it.
        int i = 0;
        View view4 = view;
        View view5 = view4;
        View it = view;
        while (true) {
            View view6 = it;
            if (view6 == null) {
                return view4;
            }
            if (i == iMin) {
                if (!(view6.getParent() instanceof ViewGroup)) {
                    return view5;
                }
                return it;
            }
            TagOwner taggedOwner = getTaggedOwner(view6);
            if (taggedOwner != null) {
                return it;
            }
            view4 = view5;
            view5 = it;
            i++;
            parent = ResourceIds.getParentOrNull(view6);
            View view7 = parent instanceof View ? (View) parent : null;
            it = view7;
        }
    }

    /**
     * Rebuilds an exception of the same class with the new source and message. Only these two
     * types are handled; any other throws UnsupportedException. exc supplies only the type and is
     * not attached to the result.
     */
    public static Exception wrapException(ErrorSource2 errorSource2, String str, Exception exc) throws UnsupportedException {
        if (exc instanceof CreatePublicKeyDomException) {
            return new CreatePublicKeyDomException(errorSource2, str);
        } else {
            if (exc instanceof IdTokenRuntimeException) {
                return new IdTokenRuntimeException(errorSource2, str);
            }
            throw new UnsupportedException();
        }
    }

    /**
     * Reads each weight entry's value, in entry order, into a new list.
     */
    public static final void initWeights(Scope3 scope) {
        EntryArray weightItems = WeightEntry.entries;
        ArrayList values = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(weightItems, 10));
        EntryIterator iterator = new EntryIterator(weightItems, (byte) 0);
        while (iterator.hasNext()) {
            values.add(((WeightEntry) iterator.next()).value);
        }
    }

    /**
     * Chooses a wide or a compact layout and forwards the arguments with their change flags. Each
     * argument has a three-bit slot starting at bit 1, in dirty, or in dirty1 from onSaveTimeJob
     * on; 4 means changed, 2 unchanged, shifted three bits per argument. WideLayout is used only
     * when z is true, widthRatio is at least 1 and f is at least 640; every other case uses
     * CompactLayout. Each branch keeps its content in a replace group with its own key.
     */
    public static final void PlayerContent(DetailActivity detail, PlayerState playerState, PanelState panel, PlayerModel storyState,
            Syncer topHandler, RootHandle rootOwner, PlayerStateClass logger, float f, boolean z, boolean z1, Block onSaveTimeJob,
            Callback0 onInAppReviewJob, Block onRestart, Block onShareClick, Modifier2 modifier2, UiComposer composer, int i) {
        composer.startRestartGroup(45162512);
        int changedFirst = i | (composer.changed(detail) ? 4 : 2) | (composer.changed(playerState) ? 32 : 16)
                | (composer.changedInstance(panel) ? 256 : 128) | (composer.changed(storyState) ? 2048 : 1024);
        int dirty = changedFirst | (composer.changedInstance(topHandler) ? 16384 : 8192) | (composer.changedInstance(rootOwner) ? 131072 : 65536)
                | (composer.changed(logger) ? 1048576 : 524288) | (composer.changedFloat(f) ? 8388608 : 4194304)
                | (composer.changedBoolean(z) ? 67108864 : 33554432) | (composer.changedBoolean(z1) ? 536870912 : 268435456);
        int dirty1 = (composer.changedInstance(onSaveTimeJob) ? 4 : 2) | (composer.changedInstance(onInAppReviewJob) ? 32 : 16)
                | (composer.changedInstance(onRestart) ? 256 : 128) | (!composer.changedInstance(onShareClick) ? 1024 : 2048)
                | (composer.changed(modifier2) ? 16384 : 8192);
        // Skips only when bit 0 of the flags is clear, bit 1, the unchanged mark, is set in every
        // slot, and the composer allows skipping.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (z) {
            composer.startReplaceGroup(-678324993);
            if (detail.widthRatio >= 1.0F) {
                composer.startReplaceGroup(-678288847);
                if (FloatCompare.compare(f, 640.0F) >= 0) {
                    composer.startReplaceGroup(-678253445);
                    // The callee takes neither f nor z, so the flags are repacked. Bits 1 to 21
                    // keep the first seven slots in place. z1's slot, bits 28 and 29, shifts right
                    // by 6 into the callee's eighth slot, so the changed value 536870912 becomes
                    // 8388608. dirty1 << 24 moves the two job slots to slots nine and ten. dirty1
                    // >> 6 starts the second flag word with onRestart, onShareClick and modifier2.
                    int shifted = dirty1 << 24;
                    ChartBanner.WideLayout(detail, playerState, panel, storyState, topHandler, rootOwner, logger, z1, onSaveTimeJob,
                            onInAppReviewJob, onRestart, onShareClick, modifier2, composer,
                            dirty & 0x3ffffe | dirty >> 6 & 0x1c00000 | shifted & 0xe000000 | shifted & 0x70000000, dirty1 >> 6 & 0x3fe);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-677455009);
                    // Same repacking as the wide branch, since CompactLayout takes the same
                    // argument list.
                    int shifted = dirty1 << 24;
                    UtilityHelpers.CompactLayout(detail, playerState, panel, storyState, topHandler, rootOwner, logger, z1, onSaveTimeJob,
                            onInAppReviewJob, onRestart, onShareClick, modifier2, composer,
                            dirty & 0x3ffffe | dirty >> 6 & 0x1c00000 | 0xe000000 & shifted | shifted & 0x70000000, dirty1 >> 6 & 0x3fe);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-676653039);
                int shifted = dirty1 << 24;
                UtilityHelpers.CompactLayout(detail, playerState, panel, storyState, topHandler, rootOwner, logger, z1, onSaveTimeJob,
                        onInAppReviewJob, onRestart, onShareClick, modifier2, composer,
                        dirty & 0x3ffffe | dirty >> 6 & 0x1c00000 | 0xe000000 & shifted | shifted & 0x70000000, dirty1 >> 6 & 0x3fe);
                composer.endGroup(false);
            }
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-675935947);
            int shifted = dirty1 << 24;
            UtilityHelpers.CompactLayout(detail, playerState, panel, storyState, topHandler, rootOwner, logger, z1, onSaveTimeJob,
                    onInAppReviewJob, onRestart, onShareClick, modifier2, composer,
                    dirty & 0x3ffffe | dirty >> 6 & 0x1c00000 | 0xe000000 & shifted | shifted & 0x70000000, dirty1 >> 6 & 0x3fe);
            composer.endGroup(false);
        }
        // When a scope comes back, updateBlock gets an object holding every argument and i, so the
        // same inputs are available when that scope is invoked again.
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateBlock = new PlayerParams(detail, playerState, panel, storyState, topHandler, rootOwner, logger, f, z, z1,
                    onSaveTimeJob, onInAppReviewJob, onRestart, onShareClick, modifier2, i);
        }
    }

    /**
     * Lays out a centered box over the player. It shows a spinner while the overlay state is
     * visible, the panel content in PRESTART or PAUSED, and playback controls in PRESTART, PAUSED
     * or PLAYING. A slot in i that is still 0 is filled by asking the composer, while a non-zero
     * slot from the caller is used as given. The focus callback is remembered and rebuilt only
     * when uiState changes or nothing was stored yet.
     */
    public static final void PlayerOverlay(PlayerState playerState, PanelState panel, PlayerModel storyState, Block onSubscriptionJob,
            Modifier2 modifier2, UiComposer composer, int i) {
        composer.startRestartGroup(-622353103);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer.changed(playerState) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composer.changedInstance(panel) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= composer.changed(storyState) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            dirty |= composer.changedInstance(onSubscriptionJob) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            dirty |= composer.changed(modifier2) ? 16384 : 8192;
        }
        // Skips when bit 0 is clear, all five slots carry the unchanged mark and the composer
        // allows skipping.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            View view = (View) composer.consume(LocalProviders.localView);
            int stateFlags = dirty & 0xe;
            Holder uiState = ModifierBase.rememberOverlayState(playerState, composer, stateFlags);
            composer.startReplaceGroup(-1908367314);
            boolean changed = composer.changed(uiState);
            Object remembered = composer.rememberedValue();
            // EmptyMarker.EMPTY means nothing was remembered at this position yet, as on the first
            // pass.
            if (changed || remembered == EmptyMarker.EMPTY) {
                remembered = new ContentLambda9(uiState, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            Block onFocusChanged = (Block) remembered;
            composer.endGroup(false);
            Modifier2 focusableRect = PanelConstants.focusTracking(modifier2, view, onFocusChanged);
            BoxAlignment center = Alignments.center;
            BoxPolicy boxPolicy = DefaultStyles.boxPolicy(center, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocals();
            Modifier2 materialized = ChartBanner.materializeModifier(composer, focusableRect);
            // The box node is created when the composer is inserting and reused otherwise; the
            // measure policy, locals and materialized modifier are then written to it.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(LifecycleListener.nodeConstructor);
            } else {
                composer.useNode();
            }
            MutableItemList.set(LocalSettings.setMeasurePolicy, composer, boxPolicy);
            Bits.applyLocals(composer, locals, LocalSettings.setLocals, keyHash, composer);
            MutableItemList.markUpdated(composer);
            MutableItemList.set(LocalSettings.setModifier, composer, materialized);
            composer.startReplaceGroup(1711032171);
            boolean visible = (Boolean) uiState.visibleState.getValue();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            if (visible) {
                FullWidthBox(boxScope.align(emptyModifier, center), composer, 0);
            }
            composer.endGroup(false);
            composer.startReplaceGroup(1711038309);
            PlayerState paused = PlayerState.PAUSED;
            PlayerState prestart = PlayerState.PRESTART;
            if (playerState == prestart || playerState == paused) {
                // Flags move to the callee's slots: panel from bits 4-5 to bits 1-2, and
                // onSubscriptionJob from bits 10-11 to bits 4-5.
                ProgressIndicators.PanelContent(panel, onSubscriptionJob, boxScope.align(emptyModifier, Alignments.topCenter), composer,
                        dirty >> 3 & 0xe | dirty >> 6 & 0x70);
            }
            composer.endGroup(false);
            composer.startReplaceGroup(1711051189);
            if (CollectionUtils2.listOf(new PlayerState[]{prestart, paused, PlayerState.PLAYING}).contains(playerState)) {
                // storyState's slot, bits 7-8, moves to the second slot, and stateFlags keeps
                // playerState in the first.
                PlaybackControls(playerState, storyState, boxScope.align(emptyModifier, Alignments.bottomCenter), composer,
                        dirty >> 3 & 0x70 | stateFlags);
            }
            composer.endGroup(false);
            // endGroup(true) closes the box node opened by startNode.
            composer.endGroup(true);
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateBlock = new PlayerCallback(playerState, panel, storyState, onSubscriptionJob, modifier2, i, (byte) 0);
        }
    }

    /**
     * Draws the playback button inside a padded box with a fixed background color. playerState's
     * slot is not inspected, so only storyState and modifier decide skipping; the 0x91 mask checks
     * bit 0 and the unchanged bit of those two slots.
     */
    public static final void PlaybackControls(PlayerState playerState, PlayerModel storyState, Modifier2 modifier, UiComposer composer, int i) {
        composer.startRestartGroup(16568656);
        int dirty;
        if ((i & 0x30) == 0) {
            dirty = (composer.changed(storyState) ? 32 : 16) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((dirty & 0x91) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier2 background = PaddingModifiers.padding(
                    ChartSurface.background(modifier, ChartSurface.colorOf(2147483648L), ModifierFactory.rectangleShape), 6.0F);
            BoxPolicy boxPolicy = DefaultStyles.boxPolicy(Alignments.center, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocals();
            Modifier2 materialized = ChartBanner.materializeModifier(composer, background);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(LifecycleListener.nodeConstructor);
            } else {
                composer.useNode();
            }
            MutableItemList.set(LocalSettings.setMeasurePolicy, composer, boxPolicy);
            Bits.applyLocals(composer, locals, LocalSettings.setLocals, keyHash, composer);
            MutableItemList.markUpdated(composer);
            MutableItemList.set(LocalSettings.setModifier, composer, materialized);
            // storyState's slot, bits 4-5, shifts down to bits 1-2, the button's first argument.
            MapParser.PlaybackButton(storyState, null, composer, dirty >> 3 & 0xe, 2);
            composer.endGroup(true);
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateBlock = new Visibility2(playerState, storyState, modifier, i, (byte) 0);
        }
    }

    /**
     * Passes view, z and a remembered effect to screenEffect. The effect is rebuilt when z's slot
     * reports changed or the view instance differs; the non-short-circuit | makes changedInstance
     * run on every pass, even when z already changed.
     */
    public static final void LoadingIndicator(int i, UiComposer composer, boolean z) {
        composer.startRestartGroup(-1288141455);
        int dirty = (composer.changedBoolean(z) ? 4 : 2) | i;
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            View view = (View) composer.consume(LocalProviders.localView);
            Boolean enabled = z;
            composer.startReplaceGroup(-1225241628);
            boolean changed = (dirty & 0xe) == 4 | composer.changedInstance(view);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == EmptyMarker.EMPTY) {
                remembered = new ContentLambda10(view, z, (byte) 1);
                composer.updateRememberedValue(remembered);
            }
            Block effect = (Block) remembered;
            composer.endGroup(false);
            ErrorHandler.screenEffect(view, enabled, effect, composer);
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateBlock = new IndicatorState(i, z);
        }
    }

    /**
     * Shows an indicator of size f beside or above text, in the active color when z is true. Bits
     * 2, 4, 8 and 0x10 of i2 mark modifier, orientation, f and z as defaulted. For a defaulted
     * argument changed is not called: the first three get both flag bits of their slot, and z's
     * slot is cleared once its default is computed. Defaults are an empty modifier, Vertical, 40
     * and FlowUtils.defaultHighlighted.
     */
    public static final void IndicatorWithText(String text, Modifier2 modifier2, IndicatorOrientation indicatorOrientation, float f, boolean z,
            UiComposer composer, int i, int i2) {
        composer.startRestartGroup(-2095878401);
        int dirty = (composer.changed(text) ? 4 : 2) | i;
        int modifierDefault = i2 & 2;
        Modifier2 modifier = modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((i & 0x30) == 0) {
            dirty |= composer.changed(modifier2) ? 32 : 16;
        }
        int orientationDefault = i2 & 4;
        IndicatorOrientation orientation = indicatorOrientation;
        if (orientationDefault != 0) {
            dirty |= 0x180;
        } else if ((i & 0x180) == 0) {
            dirty |= composer.changed(indicatorOrientation) ? 256 : 128;
        }
        int sizeDefault = i2 & 8;
        if (sizeDefault != 0) {
            dirty |= 0xc00;
        } else if ((i & 0xc00) == 0) {
            dirty |= composer.changedFloat(f) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            dirty |= (i2 & 0x10) == 0 && composer.changedBoolean(z) ? 16384 : 8192;
        }
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // When bit 0 of i is set and the defaults are still valid, the defaults group is
            // skipped and the arguments are used as passed, with only z's slot reset.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((i2 & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = emptyModifier;
                }
                if (orientationDefault != 0) {
                    orientation = IndicatorOrientation.Vertical;
                }
                if (sizeDefault != 0) {
                    f = 40.0F;
                }
                if ((i2 & 0x10) != 0) {
                    z = FlowUtils.defaultHighlighted(composer);
                    dirty &= ~0xe000;
                }
            }
            composer.endDefaults();
            // Ordinal 0 takes the column branch below and 1 the row branch; any other ordinal
            // throws from invalidBranch.
            int ordinal = orientation.ordinal();
            NodeFactory nodeConstructor = LifecycleListener.nodeConstructor;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw ComposerErrors.invalidBranch(1881567693, composer, false);
                }
                // horizontal: indicator and text side by side
                composer.startReplaceGroup(-1800211563);
                RowPolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.startArrangement, Alignments.centerVertically, composer, 54);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap locals = composer.currentLocals();
                Modifier2 materialized = ChartBanner.materializeModifier(composer, modifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                MutableItemList.set(LocalSettings.setMeasurePolicy, composer, rowPolicy);
                MutableItemList.set(LocalSettings.setLocals, composer, locals);
                // The composite key hash is written only when inserting or when the remembered
                // value differs from keyHash.
                if (composer.inserting || !ObjectCompare.areEqual(composer.rememberedValue(), keyHash)) {
                    Bits.updateKeyHash(keyHash, composer, keyHash, LocalSettings.setCompositeKeyHash);
                }
                MutableItemList.set(LocalSettings.setModifier, composer, materialized);
                BoxParams.drawIndicator(SizeModifiers.size(emptyModifier, f), z ? Colors2.activeColor : Colors2.inactiveColor, 0.0F, 0L, 0,
                        0.0F, composer, 0, 60);
                ToastUtils.Spacer(composer, SizeModifiers.width(emptyModifier, 16.0F));
                TextLabel.render(text, null, 0L, TextUnits.sp(16), null, 0L, new TextStyleHolder2(5), 0L, 0, false, 0, 0, null, composer,
                        dirty & 0xe | 0x6000, 0, 261102);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                // vertical: indicator above the text
                composer.startReplaceGroup(-1800905715);
                CrossAlignment horizontalAlignment = Alignments.centerHorizontally;
                ColumnPolicy columnPolicy = BoxMeasure.columnPolicy(Arrangements.topArrangement, horizontalAlignment, composer, 54);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap locals = composer.currentLocals();
                Modifier2 materialized = ChartBanner.materializeModifier(composer, modifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                MutableItemList.set(LocalSettings.setMeasurePolicy, composer, columnPolicy);
                MutableItemList.set(LocalSettings.setLocals, composer, locals);
                if (composer.inserting || !ObjectCompare.areEqual(composer.rememberedValue(), keyHash)) {
                    Bits.updateKeyHash(keyHash, composer, keyHash, LocalSettings.setCompositeKeyHash);
                }
                MutableItemList.set(LocalSettings.setModifier, composer, materialized);
                BoxParams.drawIndicator(SizeModifiers.size(emptyModifier, f), z ? Colors2.activeColor : Colors2.inactiveColor, 0.0F, 0L, 0,
                        0.0F, composer, 0, 60);
                ToastUtils.Spacer(composer, SizeModifiers.height(emptyModifier, 16.0F));
                TextLabel.render(text, null, 0L, TextUnits.sp(16), null, 0L, new TextStyleHolder2(3), 0L, 0, false, 0, 0, null, composer,
                        dirty & 0xe | 0x6000, 0, 261102);
                composer.endGroup(true);
                composer.endGroup(false);
            }
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateBlock = new IndicatorContentLambda(text, modifier, orientation, f, z, i, i2);
        }
    }

    /**
     * Renders a spinner with the constant true as its first argument. (dirty << 3) & 112 moves the
     * modifier's slot up one place, and 6 sets both flag bits of the first slot.
     */
    public static final void FullWidthBox(Modifier2 modifier2, UiComposer composer, int i) {
        composer.startRestartGroup(-1528347332);
        int dirty = i | (composer.changed(modifier2) ? 4 : 2);
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            ProgressIndicators.Spinner(true, modifier2, composer, ((dirty << 3) & 112) | 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateBlock = new BoxParams2(modifier2, i, (byte) 8);
        }
    }

    /**
     * Binary search over set.items, whose keys must be ascending. It returns the index of an equal
     * key, otherwise an index near where i would go. With keys {10, 20, 30}, i 25 gives 1 (20
     * below, 30 above), i 35 gives 2, and i 5 gives 0 even though 10 exceeds 5. An empty set
     * returns 0.
     */
    public static final int binarySearchIndex(int i, SlotList set) {
        int iMax = set.size - 1;
        int iMin = 0;
        while (true) {
            int i2 = iMin;
            if (i2 < iMax) {
                int i3 = ((iMax - i2) / 2) + i2;
                Object[] items = set.items;
                int i4 = ((SlotEntry) items[i3]).key;
                if (i4 == i) {
                    return i3;
                }
                if (i4 < i) {
                    iMin = i3 + 1;
                    // After moving right, a next key above i means i falls between mid and mid +
                    // 1, so mid is returned; iMin stays within bounds because mid was below iMax.
                    if (i < ((SlotEntry) items[iMin]).key) {
                        return i3;
                    }
                } else {
                    iMax = i3 - 1;
                    iMin = i2;
                }
            } else {
                return iMin;
            }
        }
    }

    /**
     * Same pattern as createFontFamilyState, over the type entries and keyed by the style entry.
     */
    public static final EntryListState createStyleState(Scope3 scope) {
        TypeEntryKey entry = TypeConstants.styleEntry;
        EntryArray behaviorItems = TypeEntry.entries;
        ArrayList values = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(behaviorItems, 10));
        EntryIterator iterator = new EntryIterator(behaviorItems, (byte) 0);
        while (iterator.hasNext()) {
            values.add(((TypeEntry) iterator.next()).value);
        }
        return new EntryListState(scope, entry, behaviorItems, values);
    }

    /**
     * Builds text content styled with the theme's text color; only the content lambda is
     * remembered, and the style object is new on every call. For builder and for text, a caller
     * slot that is not definite asks the composer, while a slot already set to changed forces a
     * rebuild without asking. Example: i 0 queries both, and i 0x24 marks both changed and
     * rebuilds directly.
     */
    public static final TextContent rememberTextContent(String text, Block builder, UiComposer composer, int i) {
        TextStyleHolder lightTextStyle = new TextStyleHolder(new SpanAttributes(((ThemeColors) composer.consume(ThemeLocals.localColors)).textColor,
                0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), null, null, null);
        int changedFlags = ((i & 0x70 ^ 0x30) > 32 && composer.changed(builder) || (i & 0x30) == 32 ? 1 : 0)
                | ((i & 0xe ^ 6) > 4 && composer.changed(text) || (i & 6) == 4 ? 1 : 0);
        Object remembered = composer.rememberedValue();
        if (changedFlags != 0 || remembered == EmptyMarker.EMPTY) {
            remembered = new ContentLambda8(builder, text);
            composer.updateRememberedValue(remembered);
        }
        ContentLambda8 content = (ContentLambda8) remembered;
        return new TextContent(text, lightTextStyle, content);
    }

    /**
     * The builder fills a fresh Config2, which is then passed to the Config2 constructor taking a
     * Config2 to produce the returned instance.
     */
    public static final Config2 buildConfig(Block builder) {
        Config2 config = new Config2();
        builder.invoke(config);
        return new Config2(config);
    }

    /**
     * Wraps delegate together with an InputListener built from request.
     */
    public static InputConnectionWrapper createInputConnection(InputRequest request, InputConnection delegate, EditorInfo editorInfo) {
        InputListener listener = new InputListener(request, (byte) 5);
        return new InputConnectionWrapper(delegate, listener);
    }

    /**
     * Bits of defaultsMask select defaults: bit 1 forces first to false, bit 2 makes second false
     * (otherwise true), and bit 4 drops parameter. A non-null parameter becomes a one-element set,
     * otherwise null. Example: mask 6 keeps flag as first, sets second false and passes a null
     * set.
     */
    public static TypeAttributes createWithDefaults(UsageKind usage, boolean flag, TypeParameterRef parameter, int defaultsMask) {
        boolean first = (defaultsMask & 1) != 0 ? false : flag;
        boolean second = (defaultsMask & 2) == 0;
        Set noParameters = null;
        if ((defaultsMask & 4) != 0) {
            parameter = null;
        }
        Set parameters = parameter != null ? SetUtils.setOf(parameter) : noParameters;
        return new TypeAttributes(usage, second, first, parameters, 34);
    }
}
