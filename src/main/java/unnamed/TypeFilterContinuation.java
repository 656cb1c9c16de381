/*
 * Runs one of two lookups chosen by mode: mode 0 maps a MatchCenterMode and message type to a
 * marker shape and returns it paired with the region code, while any other mode returns the first
 * AlertFilter in a list that accepts the message type and region. r makes a fresh instance (mode 0
 * stays 0, any other becomes 1), fills the shared fields from its arguments and runs invokeSuspend
 * at once. The payload field holds the MatchCenterMode in mode 0 and the filter list otherwise.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class TypeFilterContinuation extends ndb implements s44 {
    public String regionCode;
    public Object payload;
    public MessageType alertType;
    public final byte mode;
    public final Object owner;

    public TypeFilterContinuation(byte mode, uw1 continuation, Object owner) {
        super(4, continuation);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte mode = this.mode;
        switch (mode) {
            case 0: {
                String regionCode = this.regionCode;
                MatchCenterMode matchCenterMode = (MatchCenterMode) this.payload;
                MessageType messageType = this.alertType;
                AdUtils.throwOnFailure(result);
                LayerManager layerManager = (LayerManager) this.owner;
                layerManager.getClass();

                // Ordinal 0 gives POINT, 1 and 3 give RING, and 4 gives NONE. Ordinal 2 gives
                // POINT only for TYPHOON, WEUGC, QUAKE or TSUNAMI messages and NONE otherwise. Any
                // other ordinal calls ThrowHelper.throwUnsupportedOperation and returns null if
                // that call returns.
                int ordinal = matchCenterMode.ordinal();
                MarkerShape shape = MarkerShape.POINT;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                shape = MarkerShape.RING;
                            } else {
                                if (ordinal != 4) {
                                    ThrowHelper.throwUnsupportedOperation();
                                    return null;
                                }
                                shape = MarkerShape.NONE;
                            }
                        } else if (messageType != MessageType.TYPHOON && messageType != MessageType.WEUGC && messageType != MessageType.QUAKE && messageType != MessageType.TSUNAMI) {
                            shape = MarkerShape.NONE;
                        }
                    } else {
                        shape = MarkerShape.RING;
                    }
                }

                v78 resultPair = new v78(regionCode, shape);
                return resultPair;
            }
            default: {
                List filters = (List) this.payload;
                MessageType messageType = this.alertType;
                String regionCode = this.regionCode;
                AdUtils.throwOnFailure(result);
                // An empty list returns null without the null checks below ever running.
                Iterator iterator = filters.iterator();

                AlertFilter resultFilter = null;
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    AlertFilter filter = (AlertFilter) element;
                    filter.getClass();
                    messageType.getClass();
                    regionCode.getClass();

                    // A filter with no alert types accepts every message, whatever its region
                    // list; otherwise it must list the type, and for WEUGC a non-empty region list
                    // must also contain the region code. Example: types {WEUGC} and regions {"A"}
                    // reject region "B" but accept "A".
                    boolean matches = true;
                    if (!filter.getAlertTypes().isEmpty()) {
                        if (!filter.getAlertTypes().contains(messageType)) {
                            matches = false;
                        } else if (messageType == MessageType.WEUGC && !filter.getRegionCodes().isEmpty()) {
                            matches = filter.getRegionCodes().contains(regionCode);
                        }
                    }

                    if (matches) {
                        resultFilter = filter;
                        break;
                    }
                }
                return resultFilter;
            }
        }
    }

    @Override
    public final Object r(Object param1, Object param2, Object param3, Object param4) {
        byte mode = this.mode;
        n9c unit = n9c.a;
        Object owner = this.owner;
        // Argument order differs by mode: mode 0 takes region, MatchCenterMode, then message type,
        // while other modes take filter list, message type, then region. The owner is cast to
        // LayerManager or AlertFilterSource to match, so an owner of the wrong class throws
        // ClassCastException.
        switch (mode) {
            case 0: {
                TypeFilterContinuation coroutine = new TypeFilterContinuation((byte)0, (uw1) param4, (LayerManager) owner);
                coroutine.regionCode = (String) param1;
                coroutine.payload = (MatchCenterMode) param2;
                coroutine.alertType = (MessageType) param3;
                return coroutine.invokeSuspend(unit);
            }
            default: {
                TypeFilterContinuation coroutine = new TypeFilterContinuation((byte)1, (uw1) param4, (AlertFilterSource) owner);
                coroutine.payload = (List) param1;
                coroutine.alertType = (MessageType) param2;
                coroutine.regionCode = (String) param3;
                Object result = coroutine.invokeSuspend(unit);
                return result;
            }
        }
    }
}
