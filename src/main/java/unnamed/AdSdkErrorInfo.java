/*
 * Holds an error's kind byte, numeric code and message. toString builds a brace-delimited code and
 * message text only when the kind is 1; every other kind falls back to Object's default string.
 */
package unnamed;

public final class AdSdkErrorInfo {
    public final String message;
    public final int code;
    public final byte kind;

    public AdSdkErrorInfo(byte kind, int code, String message) {
        this.kind = kind;
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        String result;
        switch (this.kind) {
            default: {
                return super.toString();
            }
            // Kind 1 leaves the switch and continues to the formatted text below, because every
            // other kind has already returned.
            case 1: 
        }
        StringBuilder stringBuilder = new StringBuilder("YJAdSdkErrorInfo{Code=");
        stringBuilder.append(this.code);
        stringBuilder.append(", Message='");
        stringBuilder.append(this.message);
        stringBuilder.append("'}");
        result = stringBuilder.toString();
        return result;
    }
}
