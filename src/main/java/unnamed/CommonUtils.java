/*
 * Gathers unrelated static helpers: extending a WebView user agent, converting license info,
 * looking up public methods reflectively, reading and parsing Vorbis comment headers, and
 * formatting strings with "%s" placeholders. checkVorbisHeader and readCommentHeader consume bytes
 * from the same reader in sequence. parseVorbisComments separately turns "KEY=VALUE" strings into
 * metadata entries. lenientFormat relies on lenientToString, so a failing toString on an argument
 * does not abort formatting.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebSettings;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class CommonUtils {
    public static int resourceId0;
    public static int resourceId1;
    public static int resourceId2;
    public static int resourceId3;
    public static int resourceId4;
    public static int resourceId5;
    public static int resourceId6;
    public static int resourceId7;
    public static int resourceId8;
    public static int resourceId9;
    public static int resourceId10;
    public static int resourceId11;
    public static int resourceId12;
    public static int resourceId13;
    public static int resourceId14;
    public static int resourceId15;
    public static int resourceId16;
    public static int resourceId17;
    public static int resourceId18;
    public static int resourceId19;
    public static int resourceId20;
    public static int resourceId21;
    public static int resourceId22;
    public static int resourceId23;
    public static int resourceId24;
    public static int resourceId25;
    public static int resourceId26;
    public static int resourceId27;
    public static int resourceId28;
    public static int resourceId29;
    public static int resourceId30;

    /**
     * Appends one space and the app's user agent to the current string, so each call adds another
     * copy; the getClass() calls make null arguments fail with NullPointerException first.
     */
    public static final void appendAppIdUserAgent(WebSettings $this$appendAppIdUserAgent, Context context) {
        $this$appendAppIdUserAgent.getClass();
        context.getClass();
        AppInfo appInfo = CoroutineUtils.getAppInfo(context);
        String appIdUserAgent = appInfo.getUserAgent();
        String string = $this$appendAppIdUserAgent.getUserAgentString();
        $this$appendAppIdUserAgent.setUserAgentString(string + " " + appIdUserAgent);
    }

    /**
     * An empty licenses list maps to the shared License.EMPTY; any other list is wrapped in a new
     * License.
     */
    public static License toLicense(LicenseInfo $this$toLicense) {
        $this$toLicense.getClass();
        int count = $this$toLicense.licenses.size();
        return count == 0
                ? License.EMPTY
                : new License(Objects.requireNonNull($this$toLicense.licenses));
    }

    /**
     * getMethod finds only public methods, inherited ones included; a missing method, a security
     * refusal or a LinkageError while resolving yields null instead of an exception.
     */
    public static Method findMethodOrNull(Class klass, String methodName, Class... params) {
        try {
            return klass.getMethod(methodName, Arrays.copyOf(params, params.length));
        } catch (Exception exception) {
            klass.getClass();
        } catch (LinkageError error) {
            klass.getClass();
        }
        return null;
    }

    /**
     * Each entry is split at the first '=' only, so "A=b=c" gives key "A" and value "b=c". Entries
     * without '=' are logged and dropped. METADATA_BLOCK_PICTURE values are Base64-decoded with
     * default flags and turned into a frame by nd8.d; a failure there is logged and only that
     * entry is dropped. Returns null, not empty metadata, when no entry survives.
     */
    public static o77 parseVorbisComments(List vorbisComments) {
        List mdFrames = new ArrayList();

        for(int index = 0; index < vorbisComments.size(); ++index) {
            Object entry = vorbisComments.get(index);
            String commentString = (String)entry;

            String utilConstant = uec.a;
            String[] parts = commentString.split("=", 2);
            if (parts.length != 2) {
                String message = "Failed to parse Vorbis comment: ".concat(commentString);
                jsd.M(message);
            } else if (parts[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    byte[] pictureBytes = Base64.decode(parts[1], 0);
                    e98 pictureData = new e98(pictureBytes);
                    mdFrames.add(nd8.d(pictureData));
                } catch (RuntimeException exception) {
                    jsd.N("Failed to parse vorbis picture", exception);
                }
            } else {
                mdFrames.add(new msc(parts[0], parts[1]));
            }
        }

        o77 metadata = null;
        if (!mdFrames.isEmpty()) {
            metadata = new o77(mdFrames);
        }
        return metadata;
    }

    /**
     * Reads, in order: an optional header check, the vendor string, a comment count, that many
     * length-prefixed UTF-8 strings, then an optional framing byte. When canSeek is false, the
     * reader must already be past the type byte and signature.
     */
    public static ff8 readCommentHeader(e98 input, boolean canSeek, boolean parseFramingBit) throws l98 {
        if (canSeek) {
            checkVorbisHeader(3, input, false);
        }

        // The vendor string is read and skipped.
        int vendorLength = (int) input.n();
        input.u(vendorLength, StandardCharsets.UTF_8);

        long commentCount = input.n();
        // Every comment starts with a four-byte length field.
        if (commentCount < 0 || commentCount > input.a() / 4) {
            throw l98.a(null, "invalid comment count: " + commentCount);
        }
        String[] comments = new String[(int) commentCount];

        for (int i = 0; i < commentCount; i++) {
            int length = (int) input.n();
            comments[i] = input.u(length, StandardCharsets.UTF_8);
        }

        // Only the lowest bit of the next byte is tested, so 0x01 and 0xFF both pass.
        if (parseFramingBit && (input.w() & 0x1) == 0) {
            throw l98.a(null, "framing bit expected to be set");
        }

        return new ff8(comments, (byte) 18);
    }

    /**
     * Needs seven bytes: the type byte and the six letters of "vorbis". Bytes are consumed as they
     * are checked and the || chain stops at the first wrong letter, so after a failure the reader
     * is left partly advanced. failDontThrow turns each failure into a false return.
     */
    public static boolean checkVorbisHeader(int headerType, e98 reader, boolean failDontThrow) throws l98 {
        if (reader.a() < 7) {
            if (!failDontThrow) {
                throw l98.a(null, "too short header: " + reader.a());
            }
            return false;
        }

        if (reader.w() != headerType) {
            if (!failDontThrow) {
                throw l98.a(null, "expected header type " + Integer.toHexString(headerType));
            }
            return false;
        }

        if (reader.w() != 'v' || reader.w() != 'o' ||
                reader.w() != 'r' || reader.w() != 'b' ||
                reader.w() != 'i' || reader.w() != 's') {
            if (!failDontThrow) {
                throw l98.a(null, "expected characters 'vorbis'");
            }
            return false;
        }

        return true;
    }

    /**
     * Fills each "%s" in order with an argument; surplus arguments follow in brackets and surplus
     * placeholders stay literal. Example: ("x=%s", 1, 2, 3) gives "x=1 [2, 3]" and ("a%sb%s", 1)
     * gives "a1b%s".
     */
    public static String lenientFormat(String template, Object... args) {
        int length = args.length;
        int templateLength = template.length();
        StringBuilder builder = new StringBuilder(templateLength + length * 16);
        int indexCount = 0;
        int argIndex = 0;

        while(argIndex < args.length) {
            int matchIndex = template.indexOf("%s", indexCount);
            if (matchIndex == -1) {
                break;
            }

            builder.append(template, indexCount, matchIndex);
            Object obj = args[argIndex];
            String text = lenientToString(obj);
            builder.append(text);
            // Skips the two placeholder characters so the next search starts after them.
            indexCount = matchIndex + 2;
            ++argIndex;
        }

        builder.append(template, indexCount, template.length());
        if (argIndex < args.length) {
            String separator = " [";

            for(; argIndex < args.length; ++argIndex) {
                builder.append(separator);
                Object extra = args[argIndex];
                String text = lenientToString(extra);
                builder.append(text);
                separator = ", ";
            }

            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Two nulls are equal, a null and a non-null are not, and a.equals decides all other cases.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * A toString that throws an Exception is logged at WARNING and replaced by text such as
     * "<unnamed.DayItem@1a2b threw java.lang.IllegalStateException>"; Errors still propagate.
     */
    public static String lenientToString(Object obj) {
        if (obj == null) {
            return "null";
        } else {
            StringBuilder sb;
            String objectDescription;
            try {
                String text = obj.toString();
                return text;
            } catch (Exception exception) {
                String className = obj.getClass().getName();
                String stringObj = Integer.toHexString(System.identityHashCode(obj));
                sb = new StringBuilder(className.length() + 1 + stringObj.length());
                sb.append(className).append('@').append(stringObj);
                objectDescription = sb.toString();
                Logger logger = Logger.getLogger("com.google.common.base.Strings");
                Level level = Level.WARNING;
                String message = "Exception during lenientFormat for ".concat(objectDescription);

                logger.logp(level, "com.google.common.base.Strings", "lenientToString", message, exception);
                String exceptionName = exception.getClass().getName();
                sb = new StringBuilder(objectDescription.length() + 8 + exceptionName.length() + 1);
                sb.append("<").append(objectDescription).append(" threw ").append(exceptionName).append(">");
                return sb.toString();
            }
        }
    }
}
