/*
 * Turns callback-style map results into the resumption of a cancellable continuation. onResult and
 * onFailure resume it only while its state is still a SuspendMarker. run handles a
 * rendered-feature query. Type 1 resumes with a feature code string, or "" when there is none. Any
 * other type resumes with the first feature's "code" property split on ":", or with a default
 * empty list.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.QueriedFeature;
import com.mapbox.maps.QueriedRenderedFeature;
import com.mapbox.maps.QueryRenderedFeaturesCallback;

import java.util.List;

public final class QueriedFeatureCallback implements ResultCallback4, QueryRenderedFeaturesCallback {
    public final byte type;
    public final CancellableContinuation3 continuation;

    public QueriedFeatureCallback(CancellableContinuation3 continuation) {
        this.type = 0;
        this.continuation = continuation;
    }

    @Override
    public void onFailure(Object obj) {
        ErrorInfo errorInfo = (ErrorInfo) obj;
        errorInfo.getClass();
        CancellableContinuation3 cancellableContinuation = this.continuation;
        // Errors are wrapped in a Failure and passed as the resume value rather than thrown.
        if (cancellableContinuation.getState() instanceof SuspendMarker) {
            cancellableContinuation.resumeWith(new Failure(errorInfo));
        }
    }

    @Override
    public void onResult(Object obj) {
        ResultData resultData = (ResultData) obj;
        resultData.getClass();
        CancellableContinuation3 cancellableContinuation = this.continuation;
        if (cancellableContinuation.getState() instanceof SuspendMarker) {
            cancellableContinuation.resumeWith(resultData);
        }
    }

    @Override
    public void run(Expected expected) {
        byte type = this.type;
        CancellableContinuation3 cancellableContinuation = this.continuation;
        expected.getClass();
        switch (type) {
            case 1:
                // A null code is replaced with "" so the continuation always receives a non-null
                // String.
                String featureCode = EarthquakeLayerManager.extractFeatureCode(expected);
                if (featureCode == null) {
                    featureCode = "";
                }
                cancellableContinuation.resumeWith(featureCode);
                return;
            default:
                // The result stays this default whenever the lookup finds nothing or throws.
                List list = DefaultValues.EMPTY;
                // stays null when any step of the lookup yields nothing, so the default list is kept
                Object failure = null;
                try {
                    // Only the first rendered feature is examined, and a null value ends the
                    // lookup.
                    List list2 = (List) expected.getValue();
                    if (list2 != null) {
                        QueriedRenderedFeature queriedRenderedFeature = (QueriedRenderedFeature) CollectionUtils2.first(list2);
                        if (queriedRenderedFeature != null) {
                            QueriedFeature queriedFeature = queriedRenderedFeature.getQueriedFeature();
                            if (queriedFeature != null) {
                                JsonObject properties = queriedFeature.getFeature().properties();
                                if (properties != null) {
                                    JsonElement jsonElement = properties.get("code");
                                    if (jsonElement != null) {
                                        String string = jsonElement.getAsString();
                                        if (string == null) {
                                            failure = null;
                                        } else {
                                            String[] elements = {":"};
                                            // The code string is split on ":" and the pieces are
                                            // turned into a list.
                                            failure = CollectionUtils2.toList(StringUtils.split(string, elements, 6));
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any exception in the chain, such as a failed cast or Gson's getAsString on a
                    // non-primitive element, is captured instead of thrown.
                    failure = new Failure(th);
                }
                // A captured Failure is discarded, so errors also fall back to the default list.
                List list3 = (List) (failure instanceof Failure ? null : failure);
                if (list3 != null) {
                    list = list3;
                }
                cancellableContinuation.resumeWith(list);
                return;
        }
    }

    /**
     * type selects the run branch: 1 for the feature code lookup, anything else for the split code
     * list. The one-argument constructor uses 0.
     */
    public QueriedFeatureCallback(CancellableContinuation3 continuation, MapLayerManager layerManager, byte type) {
        this.type = type;
        this.continuation = continuation;
    }
}
