/*
 * Converts device types to and from one string. Decoding lowercases with the root locale and maps
 * smartphone, tablet and pc to shared constants; any other text becomes a new EventType2. Encoding
 * writes the stored value.
 */
package unnamed;

import java.util.Locale;

public final class DeviceTypeSerializer implements mn5 {
    public static final ho8 DESCRIPTOR = xw1.a("opttype", eo8.p);

    public static EventType2 decode(zb2 decoder) {
        String type = decoder.r();
        String s = type.toLowerCase(Locale.ROOT);
        s.getClass();
        // The hash picks a case and equals confirms it, so an unknown string with a colliding hash
        // still falls through. For example, "PC" lowercases to "pc" and returns PC.
        switch (s.hashCode()) {
            case -1790517947:
                if (s.equals("smartphone")) {
                    return EventType2.SMARTPHONE;
                }
                break;
            case -881377690:
                if (s.equals("tablet")) {
                    return EventType2.TABLET;
                }
                break;
            case 3571:
                if (s.equals("pc")) {
                    return EventType2.PC;
                }
                break;
            default:
                break;
        }
        // Unknown values keep their original casing, not the lowercased form.
        return new EventType2(type);
    }

    @Override
    public final Object b(zb2 decoder) {
        return decode(decoder);
    }

    @Override
    public final void d(h63 encoder, Object object0) {
        EventType2 deviceType = (EventType2) object0;
        deviceType.getClass();
        encoder.B(deviceType.value);
    }

    @Override
    public final bma e() {
        return DESCRIPTOR;
    }
}
