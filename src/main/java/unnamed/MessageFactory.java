/*
 * Picks the factory that builds a message object for a card layout, based on the layout's
 * SizeSpec. It also exposes a serializer taken from a lazy holder.
 */
package unnamed;

public final class MessageFactory {
    public final Serializer serializer() {
        return (Serializer)JsonCompanion.serializerLazy.getValue();
    }

    public static JsonCompanion parse(final CardLayoutState cardLayoutState) {
        cardLayoutState.getClass();
        final SizeSpec sizeSpec = cardLayoutState.sizeSpec;
        // A null sizeSpec maps to -1 and gets the default message. Mapped values 1, 2 and 3 pick
        // the params-map, content and server-event factories. Any other mapped value reaches
        // ThrowHelper.throwUnsupportedOperation.
        switch ((sizeSpec == null) ? -1 : SizeSpecMapping.$SwitchMap$unnamed$SizeSpec[sizeSpec.ordinal()]) {
            case 2: {
                Sized.Companion.getClass();
                return ContentSerializers.createSerializer(cardLayoutState);
            }
            case 1: {
                ParamsMap.Companion.getClass();
                return ParamsMapFactory.create(cardLayoutState);
            }
            case 3: {
                ServerEvent.Companion.getClass();
                return ServerEventFactory.create(cardLayoutState);
            }
            case -1: {
                cardLayoutState.positionSpec.toString();
                DefaultMessage.Companion.getClass();
                return DefaultMessageFactory.create(cardLayoutState);
            }
            default: {
                ThrowHelper.throwUnsupportedOperation();
                return null;
            }
        }
    }
}
