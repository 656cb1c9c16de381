/*
 * Static helpers for several separate jobs: building reflected Kotlin types and copying type
 * parameters under a substitution, a depth-first graph walk, packing layout size constraints, 4x4
 * matrix inversion, turning Mapbox map events into local event objects, Compose UI functions for a
 * player card and reward dialogs, and writing JSON measurement payloads. The class has no fields,
 * so calls share no state here. Each Compose function follows one sequence: start a restart group,
 * work out per-parameter change bits, skip when nothing changed or else emit layout nodes, then
 * end the group and store a lambda that reruns it with the same arguments.
 * substituteTypeParameters wraps substituteTypeParametersOrNull, and both report null arguments
 * through reportNullArgument. dfsAny runs on collectDfsResult, which calls the recursive dfsVisit
 * for each start node.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EdgeEffect;

import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CanonicalTileID;
import com.mapbox.maps.MapIdle;
import com.mapbox.maps.MapLoaded;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.RenderFrameFinished;
import com.mapbox.maps.RenderFrameStarted;
import com.mapbox.maps.SourceAdded;
import com.mapbox.maps.SourceDataLoaded;
import com.mapbox.maps.SourceRemoved;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleImageMissing;
import com.mapbox.maps.StyleImageRemoveUnused;
import com.mapbox.maps.StyleLoaded;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract with only static members and no fields, so every method works from its arguments and
 * from static state held by other classes.
 */
public abstract class UtilityHelpers {
    /**
     * Builds a ReflectType from a class or type-parameter classifier plus a list of
     * ReflectTypeProjection arguments. It finds a descriptor, checks that the argument count
     * matches the descriptor's type parameters, turns each argument into a ProjectionImpl, and
     * wraps the resulting simple type. A non-null mutability is allowed only for class classifiers
     * that name a read-only collection.
     */
    public static final ReflectType createTypeFromClassifier(ReflectClassifier classifier, List arguments, boolean nullable,
            CollectionMutability mutability) {
        // The getClass() calls work as null checks: a null classifier or argument list throws
        // NullPointerException before any work is done.
        classifier.getClass();
        arguments.getClass();
        ClassifierDescriptor descriptor;
        if (classifier instanceof ReflectClass) {
            descriptor = ((ReflectClass) classifier).getDescriptor();
            // With a mutability given, the read-only collection name is looked up in
            // readOnlyToMutable and the descriptor is swapped for the mutable class found in the
            // same built-ins, so the type is built from the mutable counterpart.
            if (mutability != null) {
                UnsafeFqName fqName = DescriptorNames.fqNameUnsafe(descriptor);
                String prefix = JavaToKotlinMap.prefix;
                QualifiedName mutableName = (QualifiedName) JavaToKotlinMap.readOnlyToMutable.get(fqName);
                // A class with no mutable counterpart goes to Failures.fail with a message naming
                // the descriptor; the null return is reached only if that call comes back.
                if (mutableName == null) {
                    Failures.fail("Given class ", descriptor, " is not a read-only collection");
                    return null;
                }
                descriptor = DescriptorUtils.builtInsOf(descriptor).classByFqName(mutableName);
            }
        } else {
            // Only ReflectClass and ReflectTypeParameter are handled; any other classifier throws
            // ReflectionInternalError with the classifier and its runtime class in the message.
            if (!(classifier instanceof ReflectTypeParameter)) {
                String message = "Cannot create type for an unsupported classifier: " + classifier + " ("
                        + String.valueOf(classifier.getClass()) + ")";
                throw new ReflectionInternalError(message, 0);
            }
            ReflectTypeParameter typeParameter = (ReflectTypeParameter) classifier;
            descriptor = typeParameter.descriptor;
            // A type parameter whose descriptor field is null cannot yield a type;
            // Throws.illegalStateWith reports it with the parameter.
            if (descriptor == null) {
                Throws.illegalStateWith("Descriptor-less type parameter: ", typeParameter);
                return null;
            }
        }
        // The number of arguments must equal the number of type parameters of the descriptor's
        // type constructor; for example a class with two type parameters needs exactly two
        // projections.
        ReflectChecks.checkArgumentCount(descriptor.getTypeConstructor().getParameters().size(), arguments.size());
        Object defaultType = ReflectType.DEFAULT;
        DescriptorTypeConstructor typeConstructor = descriptor.getTypeConstructor();
        typeConstructor.getClass();
        List parameters = typeConstructor.getParameters();
        parameters.getClass();
        TypeAttributeSet.Companion.getClass();
        TypeAttributeSet attributes = TypeAttributeSet.EMPTY;
        // Presizes the projection list from the arguments, with 10 passed as the fallback size.
        int capacity = CollectionHelpers.collectionSizeOrDefault(arguments, 10);
        ArrayList projections = new ArrayList<>(capacity);
        Iterator iterator = arguments.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // Guards the running index against int overflow; past Integer.MAX_VALUE it turns
            // negative, and throwIndexOverflow is called before any wrong parameter lookup.
            if (index < 0) {
                CollectionHelpers.throwIndexOverflow();
                throw null;
            }
            ReflectTypeProjection projection = (ReflectTypeProjection) item;
            ReflectType projectedType = (ReflectType) projection.type;
            DescriptorType argumentType;
            // A projection with no type yields a null argumentType; only the star branch below
            // accepts that.
            if (projectedType != null) {
                argumentType = projectedType.descriptorType;
            } else {
                argumentType = null;
            }
            ProjectionVariance variance = projection.variance;
            int mapped;
            // A null variance marks a star projection and maps to -1; every other variance goes
            // through the switch-map table by ordinal, which must give 1, 2 or 3.
            if (variance == null) {
                mapped = -1;
            } else {
                mapped = ProjectionVarianceMappings.$SwitchMap$unnamed$ProjectionVariance[variance.ordinal()];
            }
            ProjectionImpl projectionImpl;
            // Mapped value 1 builds an INVARIANT projection, 2 an IN_VARIANCE one, 3 an
            // OUT_VARIANCE one; any other value ends at WhenErrors.noBranchMatched.
            if (mapped != -1) {
                if (mapped != 1) {
                    if (mapped != 2) {
                        if (mapped != 3) {
                            WhenErrors.noBranchMatched();
                            return null;
                        }
                        // A non-star projection must carry a type; getClass() throws
                        // NullPointerException if argumentType is null.
                        argumentType.getClass();
                        TypeVariance typeVariance = TypeVariance.OUT_VARIANCE;
                        projectionImpl = new ProjectionImpl(argumentType, typeVariance);
                    } else {
                        argumentType.getClass();
                        TypeVariance typeVariance = TypeVariance.IN_VARIANCE;
                        projectionImpl = new ProjectionImpl(argumentType, typeVariance);
                    }
                } else {
                    argumentType.getClass();
                    TypeVariance typeVariance = TypeVariance.INVARIANT;
                    projectionImpl = new ProjectionImpl(argumentType, typeVariance);
                }
            } else {
                // A star projection takes the matching type parameter
                Object parameter = parameters.get(index);
                // The star projection uses the type parameter at the same index, so argument i
                // lines up with parameter i; the earlier count check keeps this get in range.
                parameter.getClass();
                TypeParamDescriptor typeParam = (TypeParamDescriptor) parameter;
                projectionImpl = new ProjectionImpl(typeParam);
            }
            // Projections are added in argument order, which is the order the type constructor
            // expects.
            projections.add(projectionImpl);
            index = nextIndex;
        }
        // The type is built with empty attributes and the caller's nullable flag, then wrapped
        // with a null second field.
        SimpleDescriptorType simpleType = MixedFactories.createSimpleType(attributes, typeConstructor, projections, nullable);
        return new ReflectType(simpleType, null);
    }

    /**
     * Reads a composition local through the layout node that owns a Modifier node, for callers
     * that are not composable themselves.
     */
    public static final Object readCompositionLocal(LocalConsumer localConsumer, LocalKey compositionLocal) {
        // The node must be attached; a detached node has no layout node whose locals can be read,
        // so NodeErrors.fail is called first.
        if (!((ModifierNode) localConsumer).node.isAttached) {
            NodeErrors.fail("Cannot read CompositionLocal because the Modifier node is not currently attached.");
        }
        // The layout node's local map is the scope of composition locals the node saw at
        // composition; getClass() makes a missing map throw NullPointerException.
        LocalMap localMap = (LocalMap) NodeHandler.requireLayoutNode(localConsumer).localMap;
        localMap.getClass();
        return CompositionLocals.read(localMap, compositionLocal);
    }

    /**
     * Runs a depth-first walk from each node of the list in order and returns what the handler
     * gathered.
     */
    public static Object collectDfsResult(List list, Neighbors neighbors, NodeHandler handler) {
        // One visited set is shared across all start nodes, so a node reachable from two starts is
        // handed to the handler once.
        SharedHolder visited = new SharedHolder((byte) 14);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            dfsVisit(iterator.next(), neighbors, visited, handler);
        }
        return handler.result();
    }

    /**
     * Visits one node and then, recursively, its neighbors, calling handler.beforeChildren before
     * the neighbors and handler.afterChildren after them. A null node throws
     * IllegalArgumentException.
     */
    public static void dfsVisit(Object current, Neighbors neighbors, SharedHolder visited, NodeHandler handler) {
        if (current != null) {
            // HashSet.add returns false for a node already seen, which stops cycles and repeats; a
            // false beforeChildren prunes the node, so neither its neighbors nor afterChildren
            // run.
            if (!((HashSet) visited.value).add(current) || !handler.beforeChildren(current)) {
                return;
            }
            for (Object neighbor : neighbors.getNeighbors(current)) {
                dfsVisit(neighbor, neighbors, visited, handler);
            }
            // Runs only after every neighbor's subtree is done, which gives post-order; a handler
            // can use this for a topological order.
            handler.afterChildren(current);
            return;
        }
        // Reached only for a null node; the code below builds the argument error message.
        Object[] args = new Object[3];
        // The selector is the constant 22, so this switch always stores "current" and the second
        // switch always stores "doDfs".
        switch (22) {
            case 1:
            case 5:
            case 8:
            case 11:
            case 15:
            case 18:
            case 21:
            case 23:
                args[0] = "neighbors";
                break;
            case 2:
            case 12:
            case 16:
            case 19:
            case 24:
                args[0] = "visited";
                break;
            case 3:
            case 6:
            case 13:
            case 25:
                args[0] = "handler";
                break;
            case 9:
                args[0] = "predicate";
                break;
            case 10:
            case 14:
                args[0] = "node";
                break;
            case 22:
                args[0] = "current";
                break;
            default:
                args[0] = "nodes";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/utils/DFS";
        switch (22) {
            case 7:
            case 8:
            case 9:
                args[2] = "ifAny";
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                args[2] = "dfsFromNode";
                break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                args[2] = "topologicalOrder";
                break;
            case 22:
            case 23:
            case 24:
            case 25:
                args[2] = "doDfs";
                break;
            default:
                args[2] = "dfs";
                break;
        }
        // Gives, for example, "Argument for @NotNull parameter 'current' of
        // kotlin/reflect/jvm/internal/impl/utils/DFS.doDfs must not be null".
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns an index that still points at the item with the given key after the item list
     * changed. The stored index is kept when it is still valid.
     */
    public static final int findIndexOrExisting(int index, IndexedKeyProvider provider, Object key) {
        // A lookup runs only for a non-null key, a non-empty provider, and an index that is out of
        // range or no longer holds that key.
        if (key != null && provider.getItemCount() != 0
                && (index >= provider.getItemCount() || !key.equals(provider.getKey(index)))) {
            // If keyIndexMap knows the key, its current index wins; for example index 5 with key
            // "a" now at 2 returns 2. An unknown key keeps the old index.
            int found = provider.keyIndexMap.indexOf(key);
            if (found != -1) {
                return found;
            }
        }
        return index;
    }

    /**
     * Packs min/max width (i, i1) and min/max height (i2, i3) into one constraints value while
     * keeping the height. Height is capped at 262142 and the width cap is picked from the height's
     * size.
     */
    public static long packMinMaxSizes(int i, int i1, int i2, int i3) {
        int i4 = 262142;
        int min = Math.min(i2, 262142);
        int i5 = Integer.MAX_VALUE;
        int i6;
        // Integer.MAX_VALUE means an unbounded maximum and stays as is; any other maximum height
        // is capped at 262142.
        if (i3 == Integer.MAX_VALUE) {
            i6 = Integer.MAX_VALUE;
        } else {
            i6 = Math.min(i3, 262142);
        }
        int i7;
        // The bucket is chosen from the max height, or from the min height when the max is
        // unbounded.
        if (i6 == Integer.MAX_VALUE) {
            i7 = min;
        } else {
            i7 = i6;
        }
        // Below 8191 the width keeps the full 262142 cap; below 32767 it gets 65534; below 65535
        // it gets 32766; up to 262142 it gets 8190. For example a max height of 10000 caps a min
        // width of 100000 to 65534.
        if (i7 >= 8191) {
            if (i7 < 32767) {
                i4 = 65534;
            } else if (i7 < 65535) {
                i4 = 32766;
            } else {
                // No valid value can reach 262143 after the caps above, so this branch hands the
                // size to invalidSize.
                if (i7 >= 262143) {
                    ConstraintsHelper.invalidSize(i7);
                    Throws.unreachable();
                    return 0L;
                }
                i4 = 8190;
            }
        }
        // An unbounded max width stays Integer.MAX_VALUE; otherwise it is capped by the same width
        // limit as the min width.
        int i8 = i1 != Integer.MAX_VALUE ? Math.min(i4, i1) : i5;
        // Arguments go in the order min width, max width, min height, max height.
        return ConstraintsHelper.createConstraints(Math.min(i4, i), i8, min, i6);
    }

    /**
     * Mirror of packMinMaxSizes that keeps the width: min/max width (i, i1) are capped at 262142
     * and the width's size picks the cap applied to min/max height (i2, i3).
     */
    public static long packMaxMinSizes(int i, int i1, int i2, int i3) {
        int i4 = 262142;
        int min = Math.min(i, 262142);
        int i5 = Integer.MAX_VALUE;
        int i6;
        if (i1 == Integer.MAX_VALUE) {
            i6 = Integer.MAX_VALUE;
        } else {
            i6 = Math.min(i1, 262142);
        }
        int i7;
        if (i6 == Integer.MAX_VALUE) {
            i7 = min;
        } else {
            i7 = i6;
        }
        if (i7 >= 8191) {
            if (i7 < 32767) {
                i4 = 65534;
            } else if (i7 < 65535) {
                i4 = 32766;
            } else {
                if (i7 >= 262143) {
                    ConstraintsHelper.invalidSize(i7);
                    Throws.unreachable();
                    return 0L;
                }
                i4 = 8190;
            }
        }
        // An unbounded max height stays Integer.MAX_VALUE; a bounded one is capped like the min
        // height.
        int i8 = i3 != Integer.MAX_VALUE ? Math.min(i4, i3) : i5;
        // Same field order as packMinMaxSizes, with the chosen cap applied to the height pair this
        // time.
        return ConstraintsHelper.createConstraints(min, i6, Math.min(i4, i2), i8);
    }

    /**
     * Maps an integer encoding id to a fixed bitrate value. Ids 6 and 18 both give 768000, 8 and
     * 30 both give 2250000, and 20 gives 63750.
     */
    public static int getChannelBitrate(int i) {
        if (i != 20) {
            if (i != 30) {
                switch (i) {
                    case 5:
                        return 80000;
                    case 6:
                        break;
                    case 7:
                        return 192000;
                    case 8:
                        return 2250000;
                    case 9:
                        return 40000;
                    case 10:
                        return 100000;
                    case 11:
                        return 16000;
                    case 12:
                        return 7000;
                    default:
                        // Ids 14 to 18 are handled in this inner switch; 13 and anything not
                        // listed fall to its default.
                        switch (i) {
                            case 14:
                                return 3062500;
                            case 15:
                                return 8000;
                            case 16:
                                return 256000;
                            case 17:
                                return 336000;
                            case 18:
                                return 768000;
                            default:
                                // Unknown ids give -2147483647, one above Integer.MIN_VALUE, so
                                // callers can tell them apart from every real bitrate here, all of
                                // which are positive.
                                return -2147483647;
                        }
                }
                return 768000;
            }
            return 2250000;
        }
        return 63750;
    }

    /**
     * Turns a status code into its constant name. Codes with no case here, such as 1, 9, 11 and
     * 12, fall to the default text.
     */
    public static String statusCodeToString(int status) {
        switch (status) {
            case -1:
                return "SUCCESS_CACHE";
            case 0:
                return "SUCCESS";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 5:
                return "INVALID_ACCOUNT";
            case 6:
                return "RESOLUTION_REQUIRED";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 10:
                return "DEVELOPER_ERROR";
            case 13:
                return "ERROR";
            case 14:
                return "INTERRUPTED";
            case 15:
                return "TIMEOUT";
            case 16:
                return "CANCELED";
            case 17:
                return "API_NOT_CONNECTED";
            case 18:
                return "DEAD_CLIENT";
            case 19:
                return "REMOTE_EXCEPTION";
            case 20:
                return "CONNECTION_SUSPENDED_DURING_CALL";
            case 21:
                return "RECONNECTION_TIMED_OUT_DURING_UPDATE";
            case 22:
                return "RECONNECTION_TIMED_OUT";
            case 23:
                return "RATE_LIMIT_EXCEEDED";
            default:
                {
                    // The builder size is the decimal length of the code plus 21, the length of
                    // "unknown status code: ", so for 42 it holds 23 characters without growing.
                    int length = String.valueOf(status).length();
                    return StringHelpers.appendInt(status, "unknown status code: ", new StringBuilder(length + 21));
                }
        }
    }

    /**
     * Runs a suspend block for a broadcast receiver on a new scope built from the given context,
     * keeping the broadcast open with goAsync.
     */
    public static final void runAsyncReceiver(BroadcastReceiver receiver, CoroutineCtx context, SuspendBlock block) {
        // This path is allowed only while AsyncFlags.enabled is false; otherwise it reports an
        // illegal state and never calls goAsync.
        if (!AsyncFlags.enabled.get()) {
            Scope scope = Scopes.create(context);
            // goAsync must run before onReceive returns; its PendingResult goes to the task so the
            // broadcast can be finished from the coroutine.
            BroadcastReceiver.PendingResult result = receiver.goAsync();
            // The task gets the scope, the pending result and the block.
            Launcher.launch(scope, null, null, new ReceiverTask(scope, result, block, null, (byte) 8), 3);
            return;
        }
        Throws.illegalState("goAsync must never be called when the AsyncRequestWorker is meant to be used");
    }

    /**
     * Attaches a TimedModifier built from the block, size and duration through
     * NodeHandler.composed. The modifier and block must be non-null.
     */
    public static final Modifier2 applyTimedModifier(Modifier2 modifier, long duration, ModifierSize size, Fn0 block) {
        modifier.getClass();
        block.getClass();
        return NodeHandler.composed(modifier, new TimedModifier(block, size, duration));
    }

    /**
     * Uses the depth-first walk to ask whether any node meets the predicate. The one-element array
     * is the flag shared with AnyVisitor.
     */
    public static Boolean dfsAny(List list, Neighbors neighbors, Fn1 predicate) {
        boolean[] found = new boolean[1];
        // The handler's result() is cast to Boolean, so AnyVisitor must return one.
        return (Boolean) collectDfsResult(list, neighbors, new AnyVisitor(predicate, found, (byte) 0));
    }

    /**
     * Inverts a 4x4 matrix of 16 floats from fs into fs1 and returns whether it could. Every input
     * element is read into a local before any write, so fs and fs1 may be the same array.
     */
    public static final boolean invertMatrix4x4(float[] fs, float[] fs1) {
        // Either array being shorter than 16 returns false at once and leaves fs1 untouched.
        if (fs.length >= 16 && fs1.length >= 16) {
            float f = fs[0];
            float f1 = fs[1];
            float f2 = fs[2];
            float f3 = fs[3];
            float f4 = fs[4];
            float f5 = fs[5];
            float f6 = fs[6];
            float f7 = fs[7];
            float f8 = fs[8];
            float f9 = fs[9];
            float f10 = fs[10];
            float f11 = fs[11];
            float f12 = fs[12];
            float f13 = fs[13];
            float f14 = fs[14];
            float f15 = fs[15];
            // f16 to f22 are the six 2x2 determinants of the first two groups of four elements;
            // f23 to f28 are the same for the last two groups. Each cofactor below reuses them.
            float f16 = f * f5 - f1 * f4;
            float f17 = f * f6 - f2 * f4;
            float f18 = f * f7 - f3 * f4;
            float f19 = f1 * f6 - f2 * f5;
            float f20 = f1 * f7 - f3 * f5;
            float f22 = f2 * f7 - f3 * f6;
            float f23 = f8 * f13 - f9 * f12;
            float f24 = f8 * f14 - f10 * f12;
            float f25 = f8 * f15 - f11 * f12;
            float f26 = f9 * f14 - f10 * f13;
            float f27 = f9 * f15 - f11 * f13;
            float f28 = f10 * f15 - f11 * f14;
            // Expands to f16*f28 - f17*f27 + f18*f26 + f19*f25 - f20*f24 + f22*f23, the full 4x4
            // determinant.
            float determinant = f22 * f23 + (f19 * f25 + (f18 * f26 + (f16 * f28 - f17 * f27)) - f20 * f24);
            // Only an exact zero counts as singular; a near-zero determinant still inverts and
            // gives very large values.
            if (determinant != 0.0F) {
                // Each output is its adjugate term times the reciprocal, so the division is done
                // once.
                float f30 = 1.0F / determinant;
                fs1[0] = (f7 * f26 + (f5 * f28 - f6 * f27)) * f30;
                fs1[1] = (f2 * f27 + -f1 * f28 - f3 * f26) * f30;
                fs1[2] = (f15 * f19 + (f13 * f22 - f14 * f20)) * f30;
                fs1[3] = (f10 * f20 + -f9 * f22 - f11 * f19) * f30;
                float f31 = -f4;
                fs1[4] = (f6 * f25 + f31 * f28 - f7 * f24) * f30;
                fs1[5] = (f3 * f24 + (f28 * f - f2 * f25)) * f30;
                float f32 = -f12;
                fs1[6] = (f14 * f18 + f32 * f22 - f15 * f17) * f30;
                fs1[7] = (f11 * f17 + (f22 * f8 - f10 * f18)) * f30;
                fs1[8] = (f7 * f23 + (f4 * f27 - f5 * f25)) * f30;
                fs1[9] = (f25 * f1 + -f * f27 - f3 * f23) * f30;
                fs1[10] = (f15 * f16 + (f12 * f20 - f13 * f18)) * f30;
                fs1[11] = (f18 * f9 + -f8 * f20 - f11 * f16) * f30;
                fs1[12] = (f5 * f24 + f31 * f26 - f6 * f23) * f30;
                fs1[13] = (f2 * f23 + (f * f26 - f1 * f24)) * f30;
                fs1[14] = (f13 * f17 + f32 * f19 - f14 * f16) * f30;
                fs1[15] = (f10 * f16 + (f8 * f19 - f9 * f17)) * f30;
            }
            // A singular matrix returns false with fs1 left as it was.
            return !(determinant == 0.0F);
        }
        return false;
    }

    /**
     * Calls an AppWidgetManager method that exists from API 26, so callers must check the SDK
     * level first.
     */
    public static boolean isPinWidgetSupported(AppWidgetManager manager) {
        return manager.isRequestPinAppWidgetSupported();
    }

    /**
     * Asks the launcher to pin the given widget provider, passing the bundle and the success
     * callback through; returns the platform's answer.
     */
    public static boolean requestPinWidget(AppWidgetManager manager, ComponentName componentName, Bundle bundle,
            PendingIntent pendingIntent) {
        return manager.requestPinAppWidget(componentName, bundle, pendingIntent);
    }

    /**
     * Finds the Android View hosting an attached Modifier node, through its layout node.
     */
    public static final View getViewFromNode(LifecycleCallbacks node) {
        // Same attachment rule as readCompositionLocal: a detached node has no layout node to
        // search.
        if (!((ModifierNode) node).node.isAttached) {
            NodeErrors.fail("Cannot get View because the Modifier node is not currently attached.");
        }
        return (View) ViewLookup.find(NodeHandler.requireLayoutNode(node));
    }

    /**
     * Copies the given type parameters under a new owner, appends the copies to result, and
     * returns the substitutor that maps old parameters to the copies. A failed substitution goes
     * to Throws.fail instead of returning null.
     */
    public static Substitutor substituteTypeParameters(List typeParameters, Substitution originalSubstitution,
            ContainingDeclaration newContainingDeclaration, ArrayList result) {
        // Null checks use codes 1 to 3, which reportNullArgument turns into named
        // IllegalArgumentException messages.
        if (originalSubstitution == null) {
            reportNullArgument(1);
            throw null;
        }
        if (newContainingDeclaration == null) {
            reportNullArgument(2);
            throw null;
        }
        if (result == null) {
            reportNullArgument(3);
            throw null;
        }
        // Passes null for the changed flag, so this caller does not learn whether any bound was
        // rewritten.
        Substitutor substitutor = substituteTypeParametersOrNull(typeParameters, originalSubstitution,
                newContainingDeclaration, result, null);
        if (substitutor != null) {
            return substitutor;
        }
        Throws.fail("Substitution failed");
        return null;
    }

    /**
     * Builds the copies in two passes and returns null if any upper bound fails to substitute. The
     * optional one-element changed array is set to true once a substituted bound differs from its
     * original.
     */
    public static Substitutor substituteTypeParametersOrNull(List typeParameters, Substitution originalSubstitution,
            ContainingDeclaration newContainingDeclaration, List result, boolean[] changed) {
        if (originalSubstitution == null) {
            reportNullArgument(6);
            throw null;
        }
        if (newContainingDeclaration == null) {
            reportNullArgument(7);
            throw null;
        }
        if (result == null) {
            reportNullArgument(8);
            throw null;
        }
        // substitutionMap maps each original type constructor to its copy's type; copies maps each
        // original parameter to its copy for the second pass.
        HashMap substitutionMap = new HashMap<>();
        HashMap copies = new HashMap<>();
        int index = 0;
        // First pass: every copy must exist before any bound is rewritten, because one parameter's
        // bound may name another parameter of the same list.
        for (TypeParamDescriptor parameter : (List<TypeParamDescriptor>) typeParameters) {
            AnnotationList annotations = parameter.getAnnotations();
            boolean reified = parameter.isReified();
            TypeVariance variance = parameter.getVariance();
            DescriptorName name = parameter.getName();
            // The copy keeps the annotations, variance, reified flag, name and source, takes the
            // new owner, and gets its position in the list as index.
            AbstractTypeParamDescriptor copy = TypeParamDescriptorImpl.createMutable(index, annotations,
                    newContainingDeclaration, parameter.getSource(), name, variance, reified);
            substitutionMap.put(parameter.getTypeConstructor(), new ProjectionImpl(copy.getDefaultType()));
            copies.put(parameter, copy);
            // Copies go into result as soon as they are made, so on a null return result already
            // holds copies whose bounds are incomplete.
            result.add(copy);
            index++;
        }
        // The chained substitutor applies the caller's substitution and the map from parameters to
        // copies.
        MapTypeSubstitution mapSubstitution = new MapTypeSubstitution(substitutionMap, (byte) 1);
        Substitutor substitutor = Substitutor.createChained(originalSubstitution, mapSubstitution);
        // A second chain uses the caller's substitution wrapped in SubstitutionWrapper; the loop
        // below picks which chain rewrites each bound.
        Substitutor wrappedSubstitutor = Substitutor.createChained(new SubstitutionWrapper(originalSubstitution, (byte) 1),
                mapSubstitution);
        // Second pass: the substituted upper bounds are filled into each copy, then the copy is
        // marked initialized.
        for (TypeParamDescriptor parameter : (List<TypeParamDescriptor>) typeParameters) {
            TypeParamDescriptorImpl copy = (TypeParamDescriptorImpl) copies.get(parameter);
            for (DescriptorType bound : (List<DescriptorType>) parameter.getUpperBounds()) {
                ClassifierDescriptor boundDescriptor = bound.getConstructor().getDeclarationDescriptor();
                // Bounds whose classifier is a type parameter passing isTypeParameterMatch use the
                // plain chain; all other bounds use the wrapped one. Bounds are substituted in the
                // OUT_VARIANCE position.
                DescriptorType substituted = (boundDescriptor instanceof TypeParamDescriptor
                        && MixedUtils.isTypeParameterMatch((TypeParamDescriptor) boundDescriptor, null, null)
                                ? substitutor
                                : wrappedSubstitutor).substitute(bound, TypeVariance.OUT_VARIANCE);
                // A bound that cannot be substituted makes the whole call return null, which
                // substituteTypeParameters turns into a failure.
                if (substituted == null) {
                    return null;
                }
                if (substituted != bound && changed != null) {
                    changed[0] = true;
                }
                if (!copy.initialized) {
                    // Bounds that TypeChecks.isDefaultBound accepts are not stored, so a parameter
                    // with only such bounds ends with an empty upper-bound list.
                    if (TypeChecks.isDefaultBound(substituted)) {
                        continue;
                    }
                    copy.upperBounds.add(substituted);
                    continue;
                }
                // Adding bounds to a copy that is already initialized is an illegal state; copies
                // are new here, so this holds only if the same parameter appears twice in the
                // list.
                Throws.illegalState("Type parameter descriptor is already initialized: ".concat(copy.getNameForError()));
                return null;
            }
            // Marking initialized after its bounds closes the copy; a second visit of the same
            // parameter reaches the illegal-state call below.
            if (!copy.initialized) {
                copy.initialized = true;
                continue;
            }
            Throws.illegalState("Type parameter descriptor is already initialized: ".concat(copy.getNameForError()));
            return null;
        }
        return substitutor;
    }

    /**
     * The Mapbox event has a single timestamp, so its getTime() value fills both the begin and end
     * fields of the local event.
     */
    public static final CameraChangedEvent toCameraChangedEvent(CameraChanged changed) {
        return new CameraChangedEvent(changed.getTimestamp().getTime(), changed.getTimestamp().getTime());
    }

    public static final MapIdleEvent toMapIdleEvent(MapIdle idle) {
        return new MapIdleEvent(idle.getTimestamp().getTime(), idle.getTimestamp().getTime());
    }

    /**
     * Events with a time interval pass its begin and end times separately.
     */
    public static final MapLoadedEvent toMapLoadedEvent(MapLoaded loaded) {
        return new MapLoadedEvent(loaded.getTimeInterval().getBegin().getTime(),
                loaded.getTimeInterval().getEnd().getTime());
    }

    /**
     * The error kind is mapped by enum name, so valueOf throws IllegalArgumentException if the
     * names differ; a null message throws NullPointerException; a missing tile id becomes a null
     * TileId, otherwise z, x and y are copied.
     */
    public static final MapLoadingErrorEvent toMapLoadingErrorEvent(MapLoadingError error) {
        CanonicalTileID tileId;
        return new MapLoadingErrorEvent(error.getTimestamp().getTime(), error.getTimestamp().getTime(),
                MapLoadingErrorKind.valueOf(error.getType().name()), Objects.requireNonNull(error.getMessage()),
                error.getSourceId(),
                (tileId = error.getTileId()) != null ? new TileId(tileId.getZ(), tileId.getX(), tileId.getY()) : null);
    }

    /**
     * The render mode maps by name like the error kind; the repaint and placement flags are copied
     * unchanged.
     */
    public static final RenderFrameFinishedEvent toRenderFrameFinishedEvent(RenderFrameFinished finished) {
        return new RenderFrameFinishedEvent(finished.getTimeInterval().getBegin().getTime(),
                finished.getTimeInterval().getEnd().getTime(), RenderModeKind.valueOf(finished.getRenderMode().name()),
                finished.getNeedsRepaint(), finished.getPlacementChanged());
    }

    public static final RenderFrameStartedEvent toRenderFrameStartedEvent(RenderFrameStarted started) {
        return new RenderFrameStartedEvent(started.getTimestamp().getTime(), started.getTimestamp().getTime());
    }

    /**
     * A null source id throws NullPointerException instead of creating an event without a source.
     */
    public static final SourceAddedEvent toSourceAddedEvent(SourceAdded added) {
        return new SourceAddedEvent(added.getTimestamp().getTime(), added.getTimestamp().getTime(),
                Objects.requireNonNull(added.getSourceId()));
    }

    /**
     * Combines the interval rule, a required source id, a data kind mapped by enum name, the
     * loaded flag and an optional tile id.
     */
    public static final SourceDataLoadedEvent toSourceDataLoadedEvent(SourceDataLoaded loaded) {
        CanonicalTileID tileId;
        return new SourceDataLoadedEvent(loaded.getTimeInterval().getBegin().getTime(),
                loaded.getTimeInterval().getEnd().getTime(), Objects.requireNonNull(loaded.getSourceId()),
                SourceDataKind.valueOf(loaded.getType().name()), loaded.getLoaded(),
                (tileId = loaded.getTileId()) != null ? new TileId(tileId.getZ(), tileId.getX(), tileId.getY()) : null);
    }

    public static final SourceRemovedEvent toSourceRemovedEvent(SourceRemoved removed) {
        return new SourceRemovedEvent(removed.getTimestamp().getTime(), removed.getTimestamp().getTime(),
                Objects.requireNonNull(removed.getSourceId()));
    }

    /**
     * The style data kind is mapped by enum name, so a name missing from StyleDataKind throws.
     */
    public static final StyleDataLoadedEvent toStyleDataLoadedEvent(StyleDataLoaded loaded) {
        return new StyleDataLoadedEvent(loaded.getTimeInterval().getBegin().getTime(),
                loaded.getTimeInterval().getEnd().getTime(), StyleDataKind.valueOf(loaded.getType().name()));
    }

    /**
     * A null image id throws NullPointerException.
     */
    public static final StyleImageMissingEvent toStyleImageMissingEvent(StyleImageMissing missing) {
        return new StyleImageMissingEvent(missing.getTimestamp().getTime(), missing.getTimestamp().getTime(),
                Objects.requireNonNull(missing.getImageId()));
    }

    /**
     * Always throws, turning a code into a message about a null argument or return in
     * substituteTypeParameters. Codes 1/6 name originalSubstitution, 2/7 newContainingDeclaration,
     * 3/8 result, 4 a null return, and any other code typeParameters.
     */
    public static void reportNullArgument(int i) {
        // Code 4 uses the two-argument return-value format; every other code uses the
        // three-argument parameter format.
        String format = i != 4 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[i != 4 ? 3 : 2];
        switch (i) {
            case 1:
            case 6:
                args[0] = "originalSubstitution";
                break;
            case 2:
            case 7:
                args[0] = "newContainingDeclaration";
                break;
            case 3:
            case 8:
                args[0] = "result";
                break;
            case 4:
                args[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
                break;
            default:
                args[0] = "typeParameters";
                break;
        }
        // For parameter messages the class goes second and the method third; for code 4 the class
        // goes first and the method second.
        if (i != 4) {
            args[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
        } else {
            args[1] = "substituteTypeParameters";
        }
        if (i != 4) {
            args[2] = "substituteTypeParameters";
        }
        String message = String.format(format, args);
        // Code 7, for example, throws IllegalArgumentException naming 'newContainingDeclaration';
        // code 4 throws IllegalStateException instead.
        throw i != 4 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * A null image id throws NullPointerException, as for missing images.
     */
    public static final StyleImageRemoveUnusedEvent toStyleImageRemoveUnusedEvent(StyleImageRemoveUnused unused) {
        return new StyleImageRemoveUnusedEvent(unused.getTimestamp().getTime(), unused.getTimestamp().getTime(),
                Objects.requireNonNull(unused.getImageId()));
    }

    /**
     * Uses the interval's begin and end times.
     */
    public static final StyleLoadedEvent toStyleLoadedEvent(StyleLoaded loaded) {
        return new StyleLoadedEvent(loaded.getTimeInterval().getBegin().getTime(),
                loaded.getTimeInterval().getEnd().getTime());
    }

    /**
     * Draws a padded row with a background: a loading spinner while the state is PLAYING, then the
     * model's icon.
     */
    public static final void drawStatusIcon(PlayerState state, PlayerModel model, Modifier2 modifier, UiComposer composer,
            int changed) {
        // The restart group key must stay the same on every run so the composer matches this
        // call's stored slots.
        composer.startRestartGroup(581997077);
        int dirty;
        // Each parameter has a three-bit slot from bit 1; the composer is asked only when the
        // caller's slot is zero, writing 4 for changed and 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(model) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        // 0x93 covers bit 0 and bit 1 of each of the three slots; the value 146 means bit 0 clear
        // and all three unchanged, so a skipping composer can reuse the last output.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SpacedArrangement arrangement = new SpacedArrangement(6.0F, new ArrangementAlignment((byte) 5));
            VerticalAlignment2 verticalAlignment = Alignments.centerVertically;
            // Background is applied before padding, so the color fills the padded area.
            Modifier2 styled = Paddings.padding(
                    Surfaces.background(modifier, Surfaces.color(2147483648L), Shapes.rectangle), 6.0F, 4.0F);
            RowMeasure measurePolicy = Rows.measurePolicy(arrangement, verticalAlignment, composer, 54);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = NodeHandler.materializeModifier(composer, styled);
            ComposeNodeInfo.companion.getClass();
            // On first composition a new layout node is created; later runs reuse the node at this
            // position.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            // Measure policy, locals with hash and modifier are written to the node in that order
            // before its children are emitted.
            MixedUtils.updateNode(NodeSetters.setMeasurePolicy, composer, measurePolicy);
            NodeUpdates.setLocalsAndHash(composer, localMap, NodeSetters.setLocalMap, hashCode, composer);
            MixedUtils.finishNodeUpdate(composer);
            MixedUtils.updateNode(NodeSetters.setModifier, composer, materialized);
            // The spinner sits in its own group so the slots that follow line up whether or not it
            // is drawn.
            composer.startGroup(-952196688);
            if (state == PlayerState.PLAYING) {
                Containers.loadingSpinner(null, composer, 0);
            }
            composer.endGroup(false);
            // dirty >> 3 & 0xe moves the model's slot into the callee's first slot, since model is
            // the icon call's first argument.
            PlayerIcons.draw(model, Paddings.paddingWithDefaults(EmptyModifier.INSTANCE, 0.0F, 2.0F, 1), composer,
                    dirty >> 3 & 0xe | 0x30, 0);
            composer.endGroup(true);
        }
        // A non-null scope means the function can be recomposed alone; the stored lambda reruns it
        // with the same arguments and the original changed value.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StatusIconRestartLambda(state, model, modifier, changed, (byte) 2);
        }
    }

    /**
     * Stacks the card layers in a top-start box, each filling the parent: header, overlay, a
     * loading indicator while LOADING, progress controls, and the rendered content.
     */
    public static final void drawPlayerContent(CardItem item, PlayerState state, OfflineChecker checker,
            ChartSurfaceState surfaceState, PlayerInfo info, boolean enabled, Fn1 onAction, Fn0 onClick, Fn1 onOverlay,
            Modifier2 modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(-1819531577);
        // All ten slots are asked of the composer whatever the caller sent: item, state, checker,
        // surfaceState, info, enabled, onAction, onClick, onOverlay, modifier, at bits 1, 4, 7 up
        // to 28.
        int dirty = changed | (composer.changed(item) ? 4 : 2) | (composer.changed(state) ? 32 : 16)
                | (composer.changedInstance(checker) ? 256 : 128) | (composer.changedInstance(surfaceState) ? 2048 : 1024)
                | (composer.changed(info) ? 16384 : 8192) | (composer.changedBoolean(enabled) ? 131072 : 65536)
                | (composer.changedInstance(onAction) ? 1048576 : 524288)
                | (composer.changedInstance(onClick) ? 8388608 : 4194304)
                | (composer.changedInstance(onOverlay) ? 67108864 : 33554432)
                | (composer.changed(modifier) ? 536870912 : 268435456);
        // 0x12492493 is bit 0 plus bit 1 of all ten slots; matching 306783378 means every
        // parameter is unchanged.
        if ((dirty & 0x12492493) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BoxMeasure measurePolicy = Boxes.measurePolicy(Alignments.topStart, false);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = NodeHandler.materializeModifier(composer, modifier);
            ComposeNodeInfo.companion.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            MixedUtils.updateNode(NodeSetters.setMeasurePolicy, composer, measurePolicy);
            NodeUpdates.setLocalsAndHash(composer, localMap, NodeSetters.setLocalMap, hashCode, composer);
            MixedUtils.finishNodeUpdate(composer);
            MixedUtils.updateNode(NodeSetters.setModifier, composer, materialized);
            BoxContent boxContent = BoxContent.INSTANCE;
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier2 headerModifier = boxContent.fillParent(base);
            int shifted6 = dirty >> 6;
            // The header gets item's slot unchanged, surfaceState moved from bits 10-12 to 4-6 and
            // info from 13-15 to 7-9, matching its argument order.
            ComposableLambdas.drawPlayerCardHeader(item, surfaceState, info, headerModifier, composer,
                    dirty & 0xe | shifted6 & 0x70 | shifted6 & 0x380);
            Modifier2 overlayModifier = boxContent.fillParent(base);
            int lowFlags = dirty & 0x7e;
            // The overlay gets item and state as they are, plus onOverlay moved from bits 25-27 to
            // bits 7-9.
            PlayerOverlays.drawOverlayContent(item, state, onOverlay, overlayModifier, composer,
                    lowFlags | dirty >> 18 & 0x380);
            // The loading indicator sits in a keyed group so later slots keep their positions
            // whether or not it is shown.
            composer.startGroup(1452725587);
            if (state == PlayerState.LOADING) {
                PlayerWidgets.loadingIndicator(boxContent.fillParent(base), composer, 0);
            }
            composer.endGroup(false);
            Modifier2 progressModifier = boxContent.fillParent(base);
            int shifted9 = dirty >> 9;
            // dirty >> 3 moves state and checker into the first two slots; shifted9 moves enabled
            // to bits 7-9 and onAction to bits 10-12.
            PlayerWidgets.progressIndicator(state, checker, enabled, onAction, progressModifier, composer,
                    dirty >> 3 & 0x7e | shifted9 & 0x380 | shifted9 & 0x1c00);
            composer.startGroup(1452744702);
            // 0x380000 is onAction's slot and 1048576 its "changed" value, so the wrapper lambda
            // is rebuilt only when onAction changed or nothing is remembered yet.
            int actionChanged = (dirty & 0x380000) == 1048576 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (actionChanged != 0 || remembered == ComposerEmpty.EMPTY) {
                remembered = new CallbackWrapperLambda(onAction, (byte) 10);
                composer.updateRememberedValue(remembered);
            }
            Fn0 wrappedAction = (Fn0) remembered;
            composer.endGroup(false);
            // The content gets item and state as they are, plus onClick moved from bits 22-24 to
            // bits 10-12.
            PlayerRenderer.renderContent(item, state, wrappedAction, onClick, boxContent.fillParent(base), composer,
                    lowFlags | dirty >> 12 & 0x1c00);
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PlayerContentRestartLambda(item, state, checker, surfaceState, info, enabled, onAction,
                    onClick, onOverlay, modifier, changed);
        }
    }

    /**
     * Draws a button running onClick, with content from LoadingContentLambda.
     */
    public static final void drawLoadingIndicator(Fn0 onClick, Modifier2 modifier, UiComposer composer, int changed) {
        onClick.getClass();
        composer.startRestartGroup(1934028128);
        Modifier2 usedModifier;
        // OR-ing 0x30 marks the second slot unchanged, so the skip depends only on bit 0 and the
        // caller's first slot.
        if (((changed | 0x30) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        } else {
            long color = Surfaces.color(4294967295L);
            ComposableBlock content = ComposableLambdas.composableLambda(-363408984,
                    new LoadingContentLambda(onClick, (byte) 3), composer);
            ComposableBlock emptyContent = ComposableDefaults.emptyContent;
            // The button uses EmptyModifier, and the restart lambda below is given the same value
            // in place of the modifier argument.
            usedModifier = EmptyModifier.INSTANCE;
            Surfaces.button(onClick, content, usedModifier, null, null, emptyContent, null, color, 0L, 0L, 0L, null,
                    composer, 102236598, 16056);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ActionModifierRestartLambda(onClick, usedModifier, changed, (byte) 2);
        }
    }

    /**
     * Lays out the player overlay in a container whose content lambda captures every argument.
     * Fifteen parameters need two change words: changed for the first ten, changed1 for onButton,
     * onOverlay and modifier.
     */
    public static final void drawPlayerOverlay(CardItem item, PlayerState state, OfflineChecker checker, PlayerModel model,
            ButtonState buttonState, ChartSurfaceState surfaceState, PlayerInfo info, boolean enabled, Fn1 onAction,
            Fn0 onClick, Fn1 onButton, Fn1 onOverlay, Modifier2 modifier, UiComposer composer, int changed,
            int changed1) {
        // getClass() makes a null state, checker, buttonState, info, onAction or onClick throw
        // before any group starts.
        state.getClass();
        checker.getClass();
        buttonState.getClass();
        info.getClass();
        onAction.getClass();
        onClick.getClass();
        composer.startRestartGroup(-249155434);
        int dirty;
        // Each slot is asked of the composer only when the caller left it zero.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(checker) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(model) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(buttonState) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(surfaceState) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(info) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onAction) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onClick) ? 536870912 : 268435456;
        }
        int dirty1;
        // changed1 uses the same three-bit layout from bit 1 for onButton, onOverlay and modifier.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedInstance(onButton) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onOverlay) ? 32 : 16;
        }
        int dirty2 = (changed1 & 0x180) == 0 ? dirty1 | (composer.changed(modifier) ? 256 : 128) : dirty1;
        // Skipping needs both words to show every slot unchanged and the composer to allow
        // skipping.
        if ((dirty & 0x12492493) == 306783378 && (dirty2 & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // dirty2 >> 6 & 0xe moves modifier's slot from bits 7-9 into the first slot, as
            // modifier is the container's first argument.
            Containers.container(modifier, null,
                    ComposableLambdas.composableLambda(768418944, new PlayerOverlayContentLambda(item, state, checker,
                            surfaceState, info, enabled, onAction, onClick, onOverlay, model, buttonState, onButton),
                            composer),
                    composer, dirty2 >> 6 & 0xe | 0xc00, 6);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PlayerOverlayRestartLambda(item, state, checker, model, buttonState, surfaceState, info,
                    enabled, onAction, onClick, onButton, onOverlay, modifier, changed, changed1, (byte) 1);
        }
    }

    /**
     * Draws a centered box with a background and top and start padding, holding content built from
     * the icon and text.
     */
    public static final void drawTextWithIcon(int iconId, String text, Dimension background, DpValue top, DpValue start,
            Modifier2 modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(-1012416745);
        // Eight slots are asked of the composer; the mask 0x2492493 also holds bit 25, which only
        // the caller's changed value can set.
        if ((((composer.changedInt(iconId) ? 4 : 2) | changed | (composer.changed(null) ? 32 : 16)
                | (composer.changed(text) ? 256 : 128) | (composer.changed(background) ? 2048 : 1024)
                | (composer.changed(null) ? 16384 : 8192) | (composer.changed(null) ? 131072 : 65536)
                | (composer.changed(top) ? 1048576 : 524288) | (composer.changed(start) ? 8388608 : 4194304))
                & 0x2492493) == 38347922 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Background comes first, then top padding, then start padding, so the background
            // covers the padded area.
            Modifier2 styled = Paddings.paddingWithDefaults(Paddings.paddingWithDefaults(
                    Surfaces.background(modifier, background.value, Shapes.rectangle), 0.0F, top.value, 1),
                    start.value, 0.0F, 2);
            BoxMeasure measurePolicy = Boxes.measurePolicy(Alignments.center, false);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = NodeHandler.materializeModifier(composer, styled);
            ComposeNodeInfo.companion.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            MixedUtils.updateNode(NodeSetters.setMeasurePolicy, composer, measurePolicy);
            MixedUtils.updateNode(NodeSetters.setLocalMap, composer, localMap);
            NodeSetter setHash = NodeSetters.setCompositeKeyHash;
            // The composite key hash is written only when the node is new or the remembered value
            // differs from it.
            if (composer.inserting || !ValueChecks.isEqual(composer.rememberedValue(), hashCode)) {
                NodeUpdates.setHashInserting(hashCode, composer, hashCode, setHash);
            }
            MixedUtils.updateNode(NodeSetters.setModifier, composer, materialized);
            ComposableBlock content = ComposableLambdas.composableLambda(284792894,
                    new TextIconContentLambda(iconId, text, EmptyModifier.INSTANCE), composer);
            composer.startGroup(1307775894);
            // The content lambda is called at once inside its own group, with 6 as its change
            // flags.
            content.invoke(composer, Integer.valueOf(6));
            composer.endGroup(false);
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextIconRestartLambda(iconId, text, background, top, start, modifier, changed);
        }
    }

    /**
     * Draws playback controls or a progress section in a box that reports view events, plus a
     * status icon in the top-end corner for some states.
     */
    public static final void drawPlaybackState(PlayerState state, OfflineChecker checker, PlayerModel model, Fn0 onAction,
            Modifier2 modifier, UiComposer composer, int changed) {
        BoxAlignment2 center = Alignments.center;
        state.getClass();
        checker.getClass();
        onAction.getClass();
        composer.startRestartGroup(-853972672);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(checker) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(model) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onAction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        // 0x2493 covers bit 0 plus bit 1 of the five slots; 9362 means all five unchanged.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            View view = (View) composer.consume(AndroidLocals.localView);
            PlayerState[] states = new PlayerState[3];
            PlayerState paused = PlayerState.PAUSED;
            PlayerState playing = PlayerState.PLAYING;
            states[0] = PlayerState.PRESTART;
            states[1] = paused;
            states[2] = playing;
            // The status icon shows only for PRESTART, PAUSED and PLAYING.
            boolean showStatus = CollectionHelpers.listOf(states).contains(state);
            int stateFlags = dirty & 0xe;
            // The callback is remembered from the state, with state's slot passed so it can skip
            // its own work.
            PlayerCallback callback = PlayerCallbacks.remember(state, composer, stateFlags);
            composer.startGroup(701337001);
            boolean callbackChanged = composer.changed(callback);
            Object remembered = composer.rememberedValue();
            EmptyValue empty = ComposerEmpty.EMPTY;
            // The view-event lambda is rebuilt only when the callback changed or nothing is
            // remembered.
            if (callbackChanged || remembered == empty) {
                remembered = new PlayerCallbackLambda(callback, (byte) 2);
                composer.updateRememberedValue(remembered);
            }
            Fn1 onViewEvent = (Fn1) remembered;
            composer.endGroup(false);
            // The modifier gets a view callback from the current View, so the box can report view
            // events through the callback.
            Modifier2 observed = MixedFactories.withViewCallback(modifier, view, onViewEvent);
            BoxMeasure measurePolicy = Boxes.measurePolicy(Alignments.topStart, false);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = NodeHandler.materializeModifier(composer, observed);
            ComposeNodeInfo.companion.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            MixedUtils.updateNode(NodeSetters.setMeasurePolicy, composer, measurePolicy);
            NodeUpdates.setLocalsAndHash(composer, localMap, NodeSetters.setLocalMap, hashCode, composer);
            MixedUtils.finishNodeUpdate(composer);
            MixedUtils.updateNode(NodeSetters.setModifier, composer, materialized);
            int ordinal = state.ordinal();
            EmptyModifier base = EmptyModifier.INSTANCE;
            BoxContent boxContent = BoxContent.INSTANCE;
            // The labeled block lets each branch jump past the shared controls code once its own
            // group is closed.
            content: {
                if (ordinal != 0) {
                    // Ordinal 1 shows the progress section only while the callback's state holds
                    // true; its group is opened even when empty so the slots line up.
                    if (ordinal == 1) {
                        composer.startGroup(669920109);
                        if ((Boolean) callback.state.getValue()) {
                            composer.startGroup(-1086763740);
                            // 0x1c00 is onAction's slot and 2048 its "changed" value, so the
                            // action lambda is rebuilt only for a new onAction.
                            int actionChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
                            Object rememberedAction = composer.rememberedValue();
                            if (actionChanged != 0 || rememberedAction == empty) {
                                rememberedAction = new ActionLambda(onAction, (byte) 10);
                                composer.updateRememberedValue(rememberedAction);
                            }
                            Fn0 action = (Fn0) rememberedAction;
                            composer.endGroup(false);
                            ProgressSection.draw(action, boxContent.align(base, center), composer, 0);
                        }
                        composer.endGroup(false);
                        break content;
                    }
                    // Ordinals above 2 get an empty group with its own key and no content.
                    if (ordinal != 2) {
                        composer.startGroup(670259125);
                        composer.endGroup(false);
                        break content;
                    }
                }
                // Ordinals 0 and 2 fall through to the player controls.
                composer.startGroup(669610791);
                composer.startGroup(-1086774556);
                int actionChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
                Object rememberedAction = composer.rememberedValue();
                if (actionChanged != 0 || rememberedAction == empty) {
                    rememberedAction = new ActionCallbackLambda(onAction, (byte) 2);
                    composer.updateRememberedValue(rememberedAction);
                }
                Fn1 action = (Fn1) rememberedAction;
                composer.endGroup(false);
                // dirty >> 3 & 0xe moves checker's slot into the first slot, as checker is the
                // controls' first argument.
                PlayerWidgets.playerControls(checker, action, boxContent.align(base, center), composer, dirty >> 3 & 0xe);
                composer.endGroup(false);
            }
            composer.startGroup(-1086756454);
            if (showStatus) {
                // State keeps its slot, and model moves from bits 7-9 to 4-6, matching
                // drawStatusIcon's argument order.
                drawStatusIcon(state, model, boxContent.align(base, Alignments.topEnd), composer,
                        dirty >> 3 & 0x70 | stateFlags);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PlaybackStateRestartLambda(state, checker, model, onAction, modifier, changed, (byte) 1);
        }
    }

    /**
     * Puts value in the high 32 bits of a long with the low half zero; a negative value fills the
     * high half with its own bits, for example -1 gives 0xFFFFFFFF00000000.
     */
    public static final long packHighInt(int value) {
        int base = OffsetConstants.base;
        return (long) value << 32;
    }

    /**
     * Draws a column with a background: a title text and a bordered, clickable description that
     * runs onClick.
     */
    public static final void drawErrorMessage(Fn0 onClick, Modifier2 modifier, UiComposer composer, int changed) {
        onClick.getClass();
        composer.startRestartGroup(-439433968);
        // Both slots are asked every time; 0x13 with 18 means bit 0 clear and both unchanged.
        if (((changed | (composer.changedInstance(onClick) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16)) & 0x13) == 18
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SpacedArrangement arrangement = new SpacedArrangement(14.0F, new ArrangementAlignment((byte) 5));
            HorizontalAlignment2 horizontalAlignment = Alignments.centerHorizontally;
            // Background, then top padding, then window-insets padding, applied outermost last.
            Modifier2 styled = WindowInsetsHelpers.insetsPadding(composer, Paddings.paddingEdges(
                    Surfaces.background(modifier, Surfaces.color(4278190080L), Shapes.rectangle), 0.0F, 16.0F, 0.0F,
                    0.0F, 13));
            ColumnMeasure measurePolicy = Columns.measurePolicy(arrangement, horizontalAlignment, composer, 54);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = NodeHandler.materializeModifier(composer, styled);
            ComposeNodeInfo.companion.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            MixedUtils.updateNode(NodeSetters.setMeasurePolicy, composer, measurePolicy);
            NodeUpdates.setLocalsAndHash(composer, localMap, NodeSetters.setLocalMap, hashCode, composer);
            MixedUtils.finishNodeUpdate(composer);
            MixedUtils.updateNode(NodeSetters.setModifier, composer, materialized);
            String title = ResourceHelpers.getString(R.string.rewarded_reward_setting_failed, composer);
            long titleSize = TextUnits.sp(16);
            long titleLineHeight = TextUnits.sp(24);
            TextSpan titleWeight = new TextSpan(300);
            long titleColor = Surfaces.color(4294967295L);
            // The title style takes size 16 and line height 24 with weight 300; the description
            // below uses 15 and 15 with weight 600.
            TextStyleSpec titleStyle = new TextStyleSpec(titleColor, titleSize, titleWeight, 0L, 3, titleLineHeight,
                    16613368);
            EmptyModifier base = EmptyModifier.INSTANCE;
            Texts.show(title, base, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 131068);
            String description = ResourceHelpers.getString(R.string.rewarded_reward_setting_failed_desc, composer);
            long descriptionSize = TextUnits.sp(15);
            long descriptionLineHeight = TextUnits.sp(15);
            TextSpan descriptionWeight = new TextSpan(600);
            long descriptionColor = Surfaces.color(4294967295L);
            TextStyleSpec descriptionStyle = new TextStyleSpec(descriptionColor, descriptionSize, descriptionWeight, 0L,
                    0, descriptionLineHeight, 16646136);
            // The description is bordered, then padded, then made clickable, so the whole padded
            // area responds to a tap.
            Texts.show(description,
                    Clickables.clickable(Paddings.padding(Borders.border(base, 1.0F, Surfaces.color(4294967295L),
                            RoundedShapes.rounded(4.0F)), 12.0F, 10.0F), null, null, false, null, onClick, 28),
                    0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0, 131068);
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ActionModifierRestartLambda(onClick, modifier, changed, (byte) 3);
        }
    }

    /**
     * Shows a dialog, passing second as its first argument, with content from a lambda holding
     * both functions.
     */
    public static final void drawContentPair(Fn0 first, Fn0 second, UiComposer composer, int changed) {
        first.getClass();
        second.getClass();
        composer.startRestartGroup(-1375236725);
        int dirty = (composer.changedInstance(first) ? 4 : 2) | changed | (composer.changedInstance(second) ? 32 : 16);
        // Passes whether bit 0 is set and whether either slot changed; shouldExecute decides
        // between composing and skipping.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Dialogs.show(second, ComposableLambdas.composableLambda(-1068597881, new ActionPairLambda(first, second, (byte) 2),
                    composer), composer, dirty >> 3 & 0xe | 0x30);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ActionPairLambda(first, second, changed, (byte) 3);
        }
    }

    /**
     * Draws a column with a title and a description from resources, then an end-aligned row with
     * two text buttons: second first, then first.
     */
    public static final void drawLabeledPair(Fn0 first, Fn0 second, UiComposer composer, int changed) {
        composer.startRestartGroup(90797106);
        int dirty;
        // As in the other functions, a slot is asked of the composer only when the caller left it
        // zero.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(first) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int dirty1 = (changed & 0x30) == 0 ? dirty | (composer.changedInstance(second) ? 32 : 16) : dirty;
        if (composer.shouldExecute(dirty1 & 1, (dirty1 & 0x13) != 18)) {
            ColumnMeasure columnPolicy = Columns.measurePolicy(PairDefaults.arrangement, Alignments.start, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier2 materialized = NodeHandler.materializeModifier(composer, base);
            ComposeNodeInfo.companion.getClass();
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = LayoutNodeFactory.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            MixedUtils.updateNode(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            MixedUtils.updateNode(setLocalMap, composer, localMap);
            Integer hash = hashCode;
            NodeSetter setHash = NodeSetters.setCompositeKeyHash;
            MixedUtils.updateNode(setHash, composer, hash);
            MixedUtils.finishNodeUpdate(composer);
            NodeSetter setModifier = NodeSetters.setModifier;
            MixedUtils.updateNode(setModifier, composer, materialized);
            String title = ResourceHelpers.getString(R.string.rewarded_confirm_gained_reward_title, composer);
            StaticLocal typography = ThemeLocals.typography;
            // Both texts take their styles from the theme's typography local, so they follow the
            // current theme.
            TextStyleSpec titleStyle = ((TypographyHolder) composer.consume(typography)).titleStyle;
            ThemedText.show(title, Paddings.padding(Sizes.fillWidth(base, 1.0F), 24.0F, 16.0F), 0L, 0L, 0L, null, 0L, 0,
                    false, 0, 0, titleStyle, false, composer, 48, 0, 458748);
            String description = ResourceHelpers.getString(R.string.rewarded_confirm_gained_reward_desc, composer);
            TextStyleSpec bodyStyle = ((TypographyHolder) composer.consume(typography)).bodyStyle;
            ThemedText.show(description, Paddings.paddingWithDefaults(Sizes.fillWidth(base, 1.0F), 24.0F, 0.0F, 2), 0L,
                    0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, false, composer, 48, 0, 458748);
            HorizontalAlignment2 end = Alignments.end;
            // The row sits at the end of the column with padding on three sides and 8 spacing
            // between buttons.
            Modifier2 rowModifier = Paddings.paddingEdges(new AlignedModifier(end), 0.0F, 4.0F, 8.0F, 4.0F, 1);
            RowMeasure rowPolicy = Rows.measurePolicy(new SpacedArrangement(8.0F, new ArrangementAlignment((byte) 5)),
                    Alignments.top, composer, 6);
            int rowHashCode = Long.hashCode(composer.compositeKeyHash);
            LocalMap rowLocalMap = composer.currentLocalMap();
            Modifier2 rowMaterialized = NodeHandler.materializeModifier(composer, rowModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            MixedUtils.updateNode(setMeasurePolicy, composer, rowPolicy);
            MixedUtils.updateNode(setLocalMap, composer, rowLocalMap);
            NodeUpdates.setHash(rowHashCode, composer, setHash, composer);
            MixedUtils.updateNode(setModifier, composer, rowMaterialized);
            // second's slot moves into the first slot for this button; the next one uses first's
            // slot as is.
            Buttons.textButton(second, null, false, null, null, PairDefaults.firstContent, composer,
                    dirty1 >> 3 & 0xe | 0xc00000, 126);
            Buttons.textButton(first, null, false, null, null, PairDefaults.secondContent, composer,
                    dirty1 & 0xe | 0xc00000, 126);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LabeledPairRestartLambda(first, second, changed, (byte) 1);
        }
    }

    /**
     * Decides whether a fling should be absorbed by an edge effect, and returns the velocity
     * consumed or 0. The travel distance of the fling, in pixels, is compared with the current
     * stretch.
     */
    public static float applyEdgeStretch(EdgeEffect edgeEffect, float velocity, float size, DensityScale density) {
        float friction = FlingConstants.friction;
        // The coefficient scales with screen density, so the same fling velocity gives a distance
        // that matches the display.
        double physicalCoefficient = density.getDensity() * 386.0878F * 160.0F * 0.84F;
        double scaledVelocity = Math.abs(velocity) * 0.35F;
        double frictionCoefficient = FlingConstants.friction * physicalCoefficient;
        // distance = exp(rateNumerator / rateDenominator * ln(|v| * 0.35 / (friction * coef))) *
        // friction * coef; only the speed matters, as the velocity's sign is dropped.
        double log = Math.log(scaledVelocity / frictionCoefficient);
        float distance = (float) (Math.exp(FlingConstants.rateNumerator / FlingConstants.rateDenominator * log)
                * frictionCoefficient);
        int sdk = Build.VERSION.SDK_INT;
        // Absorb the fling only when it would not travel past the current stretch
        if (distance <= (sdk >= 31 ? EdgeEffects.getDistance(edgeEffect) : 0.0F) * size) {
            int rounded = Maths.roundToInt(velocity);
            // On API 31 and up the effect always absorbs, as a stretch can take a new fling at any
            // time.
            if (sdk >= 31) {
                edgeEffect.onAbsorb(rounded);
                return velocity;
            }
            // Below API 31 the threshold is 0, and the effect absorbs only when finished so a
            // running effect is not restarted; the velocity counts as consumed either way.
            if (edgeEffect.isFinished()) {
                edgeEffect.onAbsorb(rounded);
            }
            return velocity;
        }
        // A fling that would travel past the stretch is not consumed, so the scroll keeps its
        // velocity.
        return 0.0F;
    }

    /**
     * Registers a network callback and returns a handle holding the manager, the callback and
     * whether registration worked. Known failures go to onError instead of being thrown.
     */
    public static NetworkCallbackHandle registerNetworkCallback(ConnectivityManager connectivityManager,
            NetworkRequest networkRequest, ErrorCallback onError) {
        NetworkCallbackAdapter callback = new NetworkCallbackAdapter(onError);
        // registered.value is set to true only after registerNetworkCallback returns, so a failed
        // attempt leaves it false in the handle.
        RegisteredFlag registered = new RegisteredFlag();
        try {
            LoggerHolder logger = LoggerHolder.get();
            int level = LogConfig.level;
            logger.getClass();
            connectivityManager.registerNetworkCallback(networkRequest, callback);
            registered.value = true;
        } catch (SecurityException e) {
            LoggerHolder logger = LoggerHolder.get();
            int level = LogConfig.level;
            logger.getClass();
            // A SecurityException is reported as ErrorResult(7) and the method still returns a
            // handle.
            onError.invoke(new ErrorResult(7));
        } catch (RuntimeException e) {
            // Other runtime exceptions are checked by class name; one whose name contains
            // TooManyRequestsException is reported like the SecurityException, and all others
            // propagate.
            if (!StringChecks.contains(e.getClass().getName(), "TooManyRequestsException", false)) {
                throw e;
            }
            LoggerHolder logger = LoggerHolder.get();
            int level = LogConfig.level;
            logger.getClass();
            onError.invoke(new ErrorResult(7));
        }
        return new NetworkCallbackHandle(registered, connectivityManager, callback, (byte) 4);
    }

    /**
     * Returns the composition or reports an inconsistent state through composeError; it never
     * returns null normally.
     */
    public static final CompositionRef requireComposition(CompositionRef composition) {
        if (composition == null) {
            composition = null;
        }
        if (composition != null) {
            return composition;
        }
        RuntimeErrors.composeError("Inconsistent composition");
        Throws.unreachable();
        return null;
    }

    /**
     * Awaits a listenable future from a coroutine: a finished future's result is returned at once,
     * otherwise the coroutine suspends until the future's listener resumes it.
     */
    public static final Object awaitFutureResult(FutureWrapper future, ContinuationRef continuation) {
        try {
            ListenableFutureBase delegate = future.delegate;
            try {
                if (false) {
                    throw (ExecutionException) null;
                }
                // A finished future is read right away, with no continuation or listener made.
                if (delegate.isDone()) {
                    return FutureResults.getDone(future);
                }
            } catch (ExecutionException e) {
                // An ExecutionException is unwrapped so the caller sees the future's own failure;
                // a null cause throws NullPointerException.
                Throwable cause = e.getCause();
                cause.getClass();
                throw cause;
            }
            // The continuation wraps the intercepted caller, so resumption goes through the
            // caller's dispatcher.
            CancellableCont cont = new CancellableCont(1, ContinuationHelpers.intercepted(continuation));
            cont.initCancellability();
            // The listener runs on the thread that completes the future, with no extra thread hop
            // before the continuation resumes.
            delegate.addListener(new ListenerRunnable(future, cont, (byte) 0), SameThreadExecutor.INSTANCE);
            // Cancelling the waiting coroutine runs CancelFutureLambda with the future.
            cont.invokeOnCancellation(new CancelFutureLambda(future, (byte) 23));
            // Returns the value if the continuation has already resumed, otherwise whatever
            // getResult reports for a suspended call.
            return cont.getResult();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Writes a client measurement record as a JSON string: app, device, network, request and
     * response fields plus four latency values, wrapped in a payload with one record.
     */
    public static String buildMeasurementJson(Context context, TaggedHolder2 timings, RequestInfoData request,
            ResponseInfo response, NetworkDetails network) {
        try {
            // The latency map is read from the holder's secondary field and keyed by
            // LatencyMetric.
            LinkedHashMap latencies = (LinkedHashMap) timings.secondary;
            context.getClass();
            JSONObject data = new JSONObject();
            data.put(LogField.APP_ADSDK_VERSION.wireName, "9.23.0");
            String vadsdkKey = LogField.APP_VADSDK_VERSION.wireName;
            String vadsdkVersion = SharedUtils.getVideoAdSdkVersion();
            data.put(vadsdkKey, vadsdkVersion == null ? "" : vadsdkVersion);
            data.put(LogField.APP_ID.wireName, context.getPackageName());
            String appVersionKey = LogField.APP_VERSION.wireName;
            // getPackageInfo can throw the checked NameNotFoundException; the outer catch rethrows
            // it unchecked.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            data.put(appVersionKey, versionName == null ? "" : versionName);
            data.put(LogField.DEVICE_OS.wireName, "Android");
            data.put(LogField.DEVICE_OS_VERSION.wireName, Build.VERSION.RELEASE);
            data.put(LogField.DEVICE_NAME.wireName, Build.MODEL);
            String networkKey = LogField.DEVICE_NETWORK.wireName;
            String networkType = network.networkType;
            data.put(networkKey, networkType == null ? "" : networkType);
            // A null request gives empty strings for ad unit and host; a null response gives empty
            // strings for request id and ad type.
            data.put(LogField.ADREQUEST_ADUNIT_ID.wireName, request != null ? request.adUnitId : "");
            String urlHostKey = LogField.ADREQUEST_URL_HOST.wireName;
            String urlHost;
            if (request == null || (urlHost = request.urlHost) == null) {
                urlHost = "";
            }
            data.put(urlHostKey, urlHost);
            // JSONObject.put with a null value removes the key, so the test flag is present, as
            // false, only when a request exists.
            data.put(LogField.ADREQUEST_IS_TEST.wireName, request != null ? Boolean.FALSE : null);
            String requestIdKey = LogField.ADREQUEST_REQUEST_ID.wireName;
            String requestId;
            if (response == null || (requestId = response.requestId) == null) {
                requestId = "";
            }
            data.put(requestIdKey, requestId);
            String adTypeKey = LogField.ADREQUEST_ADTYPE.wireName;
            String adType;
            if (response == null || (adType = response.adType) == null) {
                adType = "";
            }
            data.put(adTypeKey, adType);
            String adNumKey = LogField.ADREQUEST_AD_NUM.wireName;
            int missing = -1;
            // A null response writes -1 for the ad count and response code; with a response, a
            // null responseCode throws NullPointerException.
            data.put(adNumKey, response != null ? response.adNum : -1);
            data.put(LogField.ADREQUEST_RESPONSE_CODE.wireName, response != null ? response.responseCode.intValue() : -1);
            data.put(LogField.AD_DESIGN_CODE.wireName, "");
            String preProcessingKey = LogField.LATENCY_PRE_PROCESSING_TIME.wireName;
            Long preProcessing = (Long) latencies.get(LatencyMetric.PRE_PROCESSING_TIME);
            // Each latency missing from the map writes -1; a present value is cast to int, so
            // values above Integer.MAX_VALUE wrap.
            data.put(preProcessingKey, preProcessing != null ? (int) preProcessing.longValue() : -1);
            String responseTimeKey = LogField.LATENCY_RESPONSE_TIME.wireName;
            Long responseTime = (Long) latencies.get(LatencyMetric.RESPONSE_TIME);
            data.put(responseTimeKey, responseTime != null ? (int) responseTime.longValue() : -1);
            String postProcessingKey = LogField.LATENCY_POST_PROCESSING_TIME.wireName;
            Long postProcessing = (Long) latencies.get(LatencyMetric.POST_PROCESSING_TIME);
            data.put(postProcessingKey, postProcessing != null ? (int) postProcessing.longValue() : -1);
            String totalTimeKey = LogField.LATENCY_TOTAL_TIME.wireName;
            Long totalTime = (Long) latencies.get(LatencyMetric.TOTAL_TIME);
            data.put(totalTimeKey, totalTime != null ? (int) totalTime.longValue() : missing);
            // The record names its producer in "p" and its kind in "d"; the payload's "r" is an
            // array holding only this record.
            JSONObject record = new JSONObject();
            record.put("p", "appadsdk");
            record.put("d", "client_measurement");
            record.put("data", data);
            JSONArray records = new JSONArray();
            records.put(record);
            JSONObject payload = new JSONObject();
            payload.put("r", records);
            payload.put("tk", "YOUR_TRACKING_TOKEN");
            String json = payload.toString();
            json.getClass();
            return json;
        } catch (Throwable undeclared) {
            // JSONException and other checked exceptions leave unchanged through sneakyThrow, so
            // callers see the original type.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same record as buildMeasurementJson with the error's code and message added and the kind set
     * to client_measurement_error. The error must be non-null.
     */
    public static String buildMeasurementErrorJson(Context context, TaggedHolder2 timings, RequestInfoData request,
            ResponseInfo response, ErrorInfo error, NetworkDetails network) {
        try {
            LinkedHashMap latencies = (LinkedHashMap) timings.secondary;
            context.getClass();
            error.getClass();
            JSONObject data = new JSONObject();
            data.put(LogField.APP_ADSDK_VERSION.wireName, "9.23.0");
            String vadsdkKey = LogField.APP_VADSDK_VERSION.wireName;
            String vadsdkVersion = SharedUtils.getVideoAdSdkVersion();
            data.put(vadsdkKey, vadsdkVersion == null ? "" : vadsdkVersion);
            data.put(LogField.APP_ID.wireName, context.getPackageName());
            String appVersionKey = LogField.APP_VERSION.wireName;
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            data.put(appVersionKey, versionName == null ? "" : versionName);
            data.put(LogField.DEVICE_OS.wireName, "Android");
            data.put(LogField.DEVICE_OS_VERSION.wireName, Build.VERSION.RELEASE);
            data.put(LogField.DEVICE_NAME.wireName, Build.MODEL);
            String networkKey = LogField.DEVICE_NETWORK.wireName;
            String networkType = network.networkType;
            data.put(networkKey, networkType == null ? "" : networkType);
            data.put(LogField.ADREQUEST_ADUNIT_ID.wireName, request != null ? request.adUnitId : "");
            String urlHostKey = LogField.ADREQUEST_URL_HOST.wireName;
            String urlHost;
            if (request == null || (urlHost = request.urlHost) == null) {
                urlHost = "";
            }
            data.put(urlHostKey, urlHost);
            data.put(LogField.ADREQUEST_IS_TEST.wireName, request != null ? Boolean.FALSE : null);
            String requestIdKey = LogField.ADREQUEST_REQUEST_ID.wireName;
            String requestId;
            if (response == null || (requestId = response.requestId) == null) {
                requestId = "";
            }
            data.put(requestIdKey, requestId);
            String adTypeKey = LogField.ADREQUEST_ADTYPE.wireName;
            String adType;
            if (response == null || (adType = response.adType) == null) {
                adType = "";
            }
            data.put(adTypeKey, adType);
            String adNumKey = LogField.ADREQUEST_AD_NUM.wireName;
            int missing = -1;
            data.put(adNumKey, response != null ? response.adNum : -1);
            data.put(LogField.ADREQUEST_RESPONSE_CODE.wireName, response != null ? response.responseCode.intValue() : -1);
            data.put(LogField.AD_DESIGN_CODE.wireName, "");
            String preProcessingKey = LogField.LATENCY_PRE_PROCESSING_TIME.wireName;
            Long preProcessing = (Long) latencies.get(LatencyMetric.PRE_PROCESSING_TIME);
            data.put(preProcessingKey, preProcessing != null ? (int) preProcessing.longValue() : -1);
            String responseTimeKey = LogField.LATENCY_RESPONSE_TIME.wireName;
            Long responseTime = (Long) latencies.get(LatencyMetric.RESPONSE_TIME);
            data.put(responseTimeKey, responseTime != null ? (int) responseTime.longValue() : -1);
            String postProcessingKey = LogField.LATENCY_POST_PROCESSING_TIME.wireName;
            Long postProcessing = (Long) latencies.get(LatencyMetric.POST_PROCESSING_TIME);
            data.put(postProcessingKey, postProcessing != null ? (int) postProcessing.longValue() : -1);
            String totalTimeKey = LogField.LATENCY_TOTAL_TIME.wireName;
            Long totalTime = (Long) latencies.get(LatencyMetric.TOTAL_TIME);
            data.put(totalTimeKey, totalTime != null ? (int) totalTime.longValue() : missing);
            // Code and message are added after the latency fields; a null message removes its key
            // as JSONObject.put does.
            data.put(LogField.ERROR_CODE.wireName, error.code);
            data.put(LogField.ERROR_MESSAGE.wireName, error.message);
            JSONObject record = new JSONObject();
            record.put("p", "appadsdk");
            record.put("d", "client_measurement_error");
            record.put("data", data);
            JSONArray records = new JSONArray();
            records.put(record);
            JSONObject payload = new JSONObject();
            payload.put("r", records);
            payload.put("tk", "YOUR_TRACKING_TOKEN");
            String json = payload.toString();
            json.getClass();
            return json;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Throws MalformedDataException with the message when the condition is false, and does nothing
     * when it holds.
     */
    public static void checkCondition(String message, boolean condition) throws MalformedDataException {
        if (!condition) {
            throw MalformedDataException.create(null, message);
        }
    }

    /**
     * Joins the arrays in order into one new array; no arrays gives an empty result, and a null
     * element throws NullPointerException.
     */
    public static long[] concatLongArrays(long[]... arrays) {
        // Lengths are summed as a long so the total cannot overflow before it is checked.
        long total = 0L;
        for (long[] array : arrays) {
            total += (long) array.length;
        }
        int size = (int) total;
        // The cast keeps the total only if it fits in an int; for lengths 2, 0 and 3 the total is
        // 5 and passes.
        ArgChecks.checkArgument(total, "the total number of elements (%s) in the arrays must fit in an int", total == size);
        long[] result = new long[size];
        int offset = 0;
        for (long[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * Tests whether a root-space position lies inside an attached node's bounds, edges included. A
     * detached node or coordinator gives false.
     */
    public static final boolean isPointInBounds(Session3 session, long position) {
        if (session.node.isAttached) {
            LayoutCoordinator coordinator = (LayoutCoordinator) NodeHandler.requireLayoutNode(session).nodes.outerCoordinator;
            if (coordinator.tailNode.isAttached) {
                // 0L packs the float pair (0, 0), so this gives the node's origin in root space
                // with x in the high half and y in the low half.
                long origin = coordinator.localToRoot(0L);
                float left = Float.intBitsToFloat((int) (origin >> 32));
                float top = Float.intBitsToFloat((int) (origin & 0xffffffffL));
                long size = session.size;
                // size holds the width in the high 32 bits and the height in the low 32 as ints,
                // unlike the float pairs.
                float bottom = (int) (size & 0xffffffffL) + top;
                float x = Float.intBitsToFloat((int) (position >> 32));
                // For origin (10, 20) and size 100 by 50, x must lie in 10 to 110 and y in 20 to
                // 70, both ends inclusive.
                if (left <= x && x <= (int) (size >> 32) + left) {
                    float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
                    if (top <= y && y <= bottom) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Creates an ad host view with a new id and bundles it with the holder and size; null
     * arguments throw NullPointerException.
     */
    public static AdViewHolder createAdView(Context context, TweetHolder holder, AdSizeSpec size) {
        context.getClass();
        holder.getClass();
        size.getClass();
        AdHostView view = new AdHostView(context);
        // generateViewId gives an id that does not clash with generated ids already handed out in
        // this process.
        view.setId(View.generateViewId());
        return new AdViewHolder(view, holder, size);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and does nothing at runtime, so the original
        // throwable is thrown as is; the RuntimeException return type only lets callers write
        // throw, and the method never returns.
        throw (T) thrown;
    }
}
