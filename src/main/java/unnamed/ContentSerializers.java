/*
 * Chooses a ContentEventBase implementation from a CardLayoutState's scale, and exposes the shared
 * Serializer held by ContentEventBase.
 */
package unnamed;

import java.util.Objects;

public final class ContentSerializers {
    public static ContentEventBase createSerializer(CardLayoutState surface) {
        Objects.requireNonNull(surface);
        // SWITCH_MAP turns the scale's ordinal into 1 or 2; any other mapped value reaches
        // ErrorHandler.unreachable.
        switch (CardLayoutMapping.SWITCH_MAP[StringBuilders.ordinal(surface.scale)]) {
            case 1:
                return new ContentDetailStart(surface);
            case 2:
                return new AlternateContentEvent(surface);
        }
        ErrorHandler.unreachable();
        return null;
    }

    public final Serializer serializer() {
        return (Serializer) ContentEventBase.serializerHolder.getValue();
    }
}
