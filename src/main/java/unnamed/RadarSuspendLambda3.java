/*
 * Coroutine body with two modes, chosen by type, both acting on one RetrofitClient. Mode 0 reacts
 * to a change of message type: leaving TSUNAMI cancels and clears the stored jobs, and entering
 * TSUNAMI launches new collectors tied to the radar activity and records them. Mode 1 receives a
 * TsunamiDetail, stores it on the tsunami overlay and its marker helper, and redraws when the
 * overlay is active. create copies the mode and client into a fresh instance carrying the
 * argument, and invoke runs that instance at once and returns unit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarSuspendLambda3 extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Argument stored by create; invokeSuspend reads it as a PairCombiner in mode 0 or as a
     * TsunamiDetail otherwise.
     */
    public Object value;
    public final byte type;
    public final RetrofitClient viewModel;

    public RadarSuspendLambda3(RetrofitClient viewModel, uw1 completion, byte type) {
        super(2, completion);
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final uw1 create(Object value, uw1 completion) {
        uw1 continuation;
        // Type 0 stays 0 and every other value becomes 1, which invokeSuspend handles as its
        // default branch.
        switch (this.type) {
            case 0: {
                RadarSuspendLambda3 radarSuspendLambda3 = new RadarSuspendLambda3(this.viewModel, completion, (byte) 0);
                radarSuspendLambda3.value = value;
                continuation = radarSuspendLambda3;
                break;
            }
            default: {
                RadarSuspendLambda3 radarSuspendLambda3 = new RadarSuspendLambda3(this.viewModel, completion, (byte) 1);
                radarSuspendLambda3.value = value;
                continuation = radarSuspendLambda3;
                break;
            }
        }
        return continuation;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        byte type = this.type;
        n9c unit = n9c.a;
        switch (type) {
            case 0:
                // Each call works on a fresh instance, so one call's value never overwrites
                // another's.
                RadarSuspendLambda3 radarSuspendLambda3 = (RadarSuspendLambda3) this.create((PairCombiner) param1, (uw1) param2);
                radarSuspendLambda3.invokeSuspend(unit);
                break;
            default:
                ((RadarSuspendLambda3) this.create((TsunamiDetail) param1, (uw1) param2)).invokeSuspend(unit);
        }

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte type = this.type;
        n9c unit = n9c.a;
        RetrofitClient retrofitClient = this.viewModel;
        Object result2 = this.value;
        MessageType messageType;
        ImageLoaderScope imageLoaderScope;
        switch (type) {
            case 0:
                PairCombiner pairCombiner = (PairCombiner) result2;
                AdUtils.throwOnFailure(result);
                messageType = pairCombiner.previous;
                // The cancel runs before the launch step. When previous and current are both
                // TSUNAMI, the old collectors are stopped and replaced rather than a second set
                // being added beside them.
                if (messageType == MessageType.TSUNAMI) {
                    // Every stored job is cancelled and the list is then emptied, so a later exit
                    // does not cancel these jobs again.
                    Iterator jobIterator = ((ArrayList) retrofitClient.jobs).iterator();

                    while (jobIterator.hasNext()) {
                        imageLoaderScope = (ImageLoaderScope) jobIterator.next();
                        imageLoaderScope.cancel(null);
                    }

                    ((ArrayList) retrofitClient.jobs).clear();
                }

                if (pairCombiner.current == MessageType.TSUNAMI) {
                    RadarActivity activity = (RadarActivity) retrofitClient.activity;
                    RetrofitClient lazyViewModel = (RetrofitClient) retrofitClient.lazyViewModel;
                    ArrayList radarUiState = (ArrayList) retrofitClient.jobs;
                    // Five jobs are started, each bound to the activity, and each is kept in jobs
                    // so that leaving TSUNAMI can cancel it.
                    radarUiState.add(a72.m(((MainViewModel2) lazyViewModel.getValue()).dataLoaded, activity, new TsunamiLayerQueryFunction(retrofitClient, null, (byte) 0)));
                    radarUiState.add(a72.m(((MainViewModel2) lazyViewModel.getValue()).forecastFlow, activity, new TsunamiFlowCollector(retrofitClient, null, (byte) 0)));
                    radarUiState.add(a72.m(retrofitClient.getRepository().layerState, activity, new WidgetTaskContinuation((byte) 1, null, retrofitClient)));
                    MutableStateFlowImpl stream = retrofitClient.getRepository().layerState;
                    Deferred2 timeout = ((MainViewModel2) lazyViewModel.getValue()).dataLoaded;
                    ConditionalRunCoroutine combiner = new ConditionalRunCoroutine();
                    SuspendStep[] flows = new SuspendStep[]{stream, timeout};
                    // Joins the layer-state and data-loaded streams through
                    // ConditionalRunCoroutine; the result feeds the second
                    // TsunamiLayerQueryFunction.
                    SuspendStateMachine2 combined = new SuspendStateMachine2(flows, null, combiner);
                    radarUiState.add(a72.m(new ThrowableResult(combined, (byte) 7), activity, new TsunamiLayerQueryFunction(retrofitClient, null, (byte) 1)));
                    DelayCounter streams = retrofitClient.getRepository().eventChannel;
                    ChannelSourceFlow channelFlow = new ChannelSourceFlow(streams);
                    radarUiState.add(a72.l(new SuspendingFlowAdapter(channelFlow, (byte) 1), activity, new TsunamiFlowCollector(retrofitClient, null, (byte) 1)));
                }

                return unit;
            default:
                TsunamiDetail detail = (TsunamiDetail) result2;
                AdUtils.throwOnFailure(result);
                TsunamiMapOverlay manager = (TsunamiMapOverlay) retrofitClient.overlay;
                // A null detail throws NullPointerException here, before any field changes.
                detail.getClass();
                // The detail goes to both the overlay and its marker helper before any redraw, so
                // the redraw sees the new data.
                manager.tsunamiData = (TsunamiDetail) detail;
                MapAnnotationController markerHelper = manager.markerHelper;
                markerHelper.getClass();
                markerHelper.tsunamiDetail = detail;
                // While the overlay is inactive the detail is only stored. When it is active,
                // annotations from the earlier detail are cleared before updateLayers runs.
                if (manager.tsunamiActive) {
                    markerHelper.clearAnnotations();
                    manager.updateLayers();
                }

                return unit;
        }
    }
}
