/*
 * Packs many small two-argument operations into one function class, and the kind byte fixed at
 * construction selects which one invoke runs. They fall into groups: equality tests on keyed
 * items, pair keys, positioned items and payloads; steps applied to context elements that merge,
 * count or collect thread-local elements; failing a data-store scope's job; and building list
 * serializers. Several kinds only check their argument types and return Unit or true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import jp.co.weltalin.android.weather.ui.view.ad.UnifiedAdView;

public final class EqualityFunction implements Function2 {
    public final byte kind;

    public EqualityFunction(byte kind) {
        this.kind = kind;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object a, Object b) {
        switch (this.kind) {
            // Checks the argument types only and returns Unit.
            case 0:
                ((Integer) a).intValue();
                ((Scope3) b).getClass();
                return Unit.INSTANCE;
            // Returns the incoming boolean unchanged; the element is cast but otherwise ignored.
            case 1: {
                boolean booleanValue = (Boolean) a;
                ContextElementBase element = (ContextElementBase) b;
                return booleanValue;
            }
            // Kinds 2 and 3 behave the same: each merges the element into the context with plus.
            case 2:
                return ((ContextMerger) a).plus((ContextElementBase) b);
            case 3:
                return ((ContextMerger) a).plus((ContextElementBase) b);
            // A null cause is replaced by a CancellationException, so the scope's job is always
            // completed exceptionally with a non-null cause wrapped in Failure2.
            case 4: {
                DataStoreScope scope = (DataStoreScope) a;
                Throwable cause = (Throwable) b;
                scope.getClass();
                CompletableDeferred job = scope.job;
                if (cause == null) {
                    cause = new CancellationException("DataStore scope was cancelled before updateData could complete");
                }
                job.completeExceptionally(new Failure2(cause, false));
                return Unit.INSTANCE;
            }
            case 5:
                return Intrinsics.areEqual(a, b);
            // Kind 6 compares only the first part, by identity, and the second part, by equals, of
            // two pair keys; kind 7 compares the whole keys.
            case 6: {
                PairKey left = (PairKey) a;
                PairKey right = (PairKey) b;
                return Boolean.valueOf(left.first == right.first && left.second.equals(right.second));
            }
            case 7:
                return Intrinsics.areEqual((PairKey) a, (PairKey) b);
            case 8: {
                KeyedItem left = (KeyedItem) a;
                // Kind 8 matches items by id alone, while kind 9 compares the whole items.
                KeyedItem right = (KeyedItem) b;
                return Intrinsics.areEqual(left.getId(), right.getId());
            }
            case 9:
                return Intrinsics.areEqual((KeyedItem) a, (KeyedItem) b);
            case 10: {
                MessageType first = (MessageType) a;
                MessageType second = (MessageType) b;
                second.getClass();
                // Swaps the argument order, so the second type becomes the first component of the
                // pair.
                return new PairCombiner(second, first);
            }
            case 11: {
                // Counts elements: each call adds one to the running total, whatever the element
                // is.
                int intValue = (Integer) a;
                ContextElementBase element = (ContextElementBase) b;
                return intValue + 1;
            }
            case 12: {
                // Kinds 12 and 13 build a serializer from the default module's serializers for the
                // list's types. Kind 13 differs only in its filter flag and in wrapping the result
                // as nullable, and it returns null when no serializer is built.
                CollectionScope scope = (CollectionScope) a;
                List list = (List) b;
                scope.getClass();
                list.getClass();
                ArrayList serializers = Collections2.toMutableList(EmptySerializerModule.DEFAULT, list, true);
                serializers.getClass();
                return Collections2.createSerializer(scope, serializers, new ListFilter(list, (byte) 0));
            }
            case 13: {
                CollectionScope scope = (CollectionScope) a;
                List list = (List) b;
                scope.getClass();
                list.getClass();
                ArrayList serializers = Collections2.toMutableList(EmptySerializerModule.DEFAULT, list, true);
                serializers.getClass();
                KSerializer serializer = Collections2.createSerializer(scope, serializers, new ListFilter(list, (byte) 1));
                if (serializer != null) {
                    serializer = BuiltinSerializersKt.getNullable(serializer);
                    return serializer;
                }
                return null;
            }
            case 14: {
                // Counts thread-local elements. A non-Integer accumulator counts as 1, so the
                // first thread-local element turns it into 2, and an accumulator of 3 becomes 4.
                // An accumulator of 0 is replaced by the element itself. Elements of any other
                // type leave the accumulator unchanged.
                ContextElementBase element = (ContextElementBase) b;
                if (element instanceof ThreadLocalContextElement) {
                    Integer count = null;
                    if (a instanceof Integer) {
                        count = (Integer) a;
                    }
                    int value = 1;
                    if (count != null) {
                        value = count;
                    }
                    if (value == 0) {
                        a = element;
                    } else {
                        a = value + 1;
                    }
                }
                return a;
            }
            case 15: {
                ThreadLocalContextElement found = (ThreadLocalContextElement) a;
                ContextElementBase element = (ContextElementBase) b;
                // Keeps the first thread-local element seen: once found is non-null, it is
                // returned for every later element.
                if (found != null) {
                    return found;
                } else if (element instanceof ThreadLocalContextElement) {
                    return ((ThreadLocalContextElement) element);
                }
                return null;
            }
            case 16: {
                Accumulator accumulator = (Accumulator) a;
                ContextElementBase element = (ContextElementBase) b;
                // Each thread-local element is recorded in the accumulator together with the value
                // its swapValue call returns; other elements pass through unchanged.
                if (element instanceof ThreadLocalContextElement) {
                    ThreadLocalContextElement threadElement = (ThreadLocalContextElement) element;
                    ContextMerger merger = accumulator.merger;
                    accumulator.accumulate(threadElement, threadElement.swapValue());
                }
                return accumulator;
            }
            case 17: {
                // Kind 17 treats two positioned items as the same when their requests share type
                // and id; kind 18 compares the whole items.
                PositionedItem left = (PositionedItem) a;
                PositionedItem right = (PositionedItem) b;
                AdRequest leftRequest = left.request;
                PositionKind leftType = leftRequest.type;
                AdRequest rightRequest = right.request;
                return leftType == rightRequest.type && Intrinsics.areEqual(leftRequest.id, rightRequest.id);
            }
            case 18:
                return Intrinsics.areEqual((PositionedItem) a, (PositionedItem) b);
            case 19: {
                // Kind 19 only requires both payloads to have the same runtime class; kind 20 also
                // requires equals to hold.
                Payload left = (Payload) a;
                Payload right = (Payload) b;
                return left.getClass() == right.getClass();
            }
            case 20: {
                Payload left = (Payload) a;
                Payload right = (Payload) b;
                return left.getClass() == right.getClass() && left.equals(right);
            }
            case 21: {
                Sink sink = (Sink) a;
                String text = (String) b;
                int stable = UnifiedAdView.$stable;
                sink.getClass();
                text.getClass();
                return Unit.INSTANCE;
            }
            default: {
                // Any kind above 21 null-checks the holder and the state and always returns true.
                CardStateHolder holder = (CardStateHolder) a;
                CardLayoutState state = (CardLayoutState) b;
                holder.getClass();
                state.getClass();
                return Boolean.valueOf(true);
            }
        }
    }
}
