/*
 * Function object that turns fragment events into navigation, with the event type picked by a kind
 * byte. Kinds 0 and 3 and above open the radar activity with a WEUGC request for the current area,
 * kind 1 routes a tapped URL, and kind 2 opens the radar activity with a QUAKE request. Each
 * branch reads the current area from the fragment's detail view model and, where it navigates,
 * builds the request with DeepLinkRouter.buildDetailRequest before starting the activity with the
 * stored context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class WeatherIntentHandler implements Function1 {
    /**
     * 0 takes an Integer, 1 a URL String, 2 an Earthquake and any other value a DisplayMode; an
     * argument of another type fails the cast.
     */
    public final byte kind;
    public final Context context;
    public final OneAreaFragment fragment;

    public WeatherIntentHandler(OneAreaFragment fragment, Context context, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The integer is passed as the count argument to the analytics log along with the
                // live content key.
                int requestCode = ((Integer) obj).intValue();
                OneAreaFragmentCompanion companion = OneAreaFragment.Companion;
                Area currentLocation = this.fragment.getDetailViewModel().getCurrentLocation();
                String jisCode = currentLocation.jisCode;
                // An area whose jisCode is not a valid prefecture code does nothing, and the
                // branch still returns Unit.
                if (AreaCodes.isValidPrefectureCode(jisCode)) {
                    RadarRequest radarRequest = DeepLinkRouter.buildDetailRequest(currentLocation);
                    radarRequest.type = MessageType.WEUGC;
                    radarRequest.screenId = "f35e848e";
                    DeepLinkRouter.startRadarActivity(this.context, radarRequest);
                    AnalyticsLogger analytics = ((WeatherDetailViewModel) this.fragment.getMainViewModel().holder.value).analytics;
                    Outlines.logCount(requestCode, 1, WeatherDetailViewModel.liveContentKey, analytics);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String url = (String) obj;
                OneAreaFragmentCompanion companion = OneAreaFragment.Companion;
                Uri parse = Uri.parse(url);
                // Any URL whose scheme is not exactly yjweather is opened as is, e.g. an https
                // link; the comparison is case-sensitive.
                boolean areEqual = Intrinsics.areEqual(parse.getScheme(), "yjweather");
                String host = parse.getHost();
                if (!areEqual) {
                    ToastUtil.openUrl(this.context, url);
                } else if (Intrinsics.areEqual(host, "zoomradar")) {
                    RadarSource radarSource = this.fragment.getRadarSource();
                    if (radarSource != null) {
                        Area currentLocation = this.fragment.getDetailViewModel().getCurrentLocation();
                        BuildersKt.launch$default(AutoCompletion.lifecycleScope(radarSource.owner), null, null, new SyncExecuteLambda(this.context, parse, currentLocation, null, (byte) 7), 3);
                    }
                } else if (Intrinsics.areEqual(host, "detail")) {
                    String queryParameter = parse.getQueryParameter("scrollTo");
                    if (queryParameter != null && queryParameter.length() != 0) {
                        WeatherViewModel detailViewModel = this.fragment.getDetailViewModel();
                        RainfallChart.Companion.getClass();
                        detailViewModel.directionState.set(ViewStateMapper.findByValue(queryParameter));
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Earthquake earthquake = (Earthquake) obj;
                OneAreaFragmentCompanion companion = OneAreaFragment.Companion;
                Area currentLocation = this.fragment.getDetailViewModel().getCurrentLocation();
                // No prefecture check here: the earthquake's event code is sent with a QUAKE
                // request for any area.
                String eventCode = earthquake.eventCode;
                RadarRequest radarRequest = DeepLinkRouter.buildDetailRequest(currentLocation);
                radarRequest.type = MessageType.QUAKE;
                radarRequest.code = eventCode;
                DeepLinkRouter.startRadarActivity(this.context, radarRequest);
                return Unit.INSTANCE;
            }
            default: {
                DisplayMode displayMode = (DisplayMode) obj;
                OneAreaFragmentCompanion companion = OneAreaFragment.Companion;
                Area currentLocation = this.fragment.getDetailViewModel().getCurrentLocation();
                String jisCode = currentLocation.jisCode;
                Unit unit = Unit.INSTANCE;
                if (AreaCodes.isValidPrefectureCode(jisCode)) {
                    // The display mode's value is sent as the request value, with action post.
                    String radarMode = displayMode.value;
                    RadarRequest radarRequest = DeepLinkRouter.buildDetailRequest(currentLocation);
                    MessageType messageType = MessageType.WEUGC;
                    radarRequest.type = messageType;
                    radarRequest.screenId = "f35e848e";
                    radarRequest.action = "post";
                    radarRequest.value = radarMode;
                    DeepLinkRouter.startRadarActivity(this.context, radarRequest);
                    // Logs the click after starting the activity, mapping ordinals 0 to 3 to click
                    // values 1 to 4 and ordinal 4 to 0; any other ordinal calls
                    // Failures.throwUnsupportedOperationException.
                    switch (displayMode.ordinal()) {
                        case 0:
                            ((WeatherDetailViewModel) this.fragment.getMainViewModel().holder.value).analytics.logClick(WeatherDetailViewModel.weugcKey.of(1));
                            break;
                        case 1:
                            ((WeatherDetailViewModel) this.fragment.getMainViewModel().holder.value).analytics.logClick(WeatherDetailViewModel.weugcKey.of(2));
                            break;
                        case 2:
                            ((WeatherDetailViewModel) this.fragment.getMainViewModel().holder.value).analytics.logClick(WeatherDetailViewModel.weugcKey.of(3));
                            break;
                        case 3:
                            ((WeatherDetailViewModel) this.fragment.getMainViewModel().holder.value).analytics.logClick(WeatherDetailViewModel.weugcKey.of(4));
                            break;
                        case 4:
                            ((WeatherDetailViewModel) this.fragment.getMainViewModel().holder.value).analytics.logClick(WeatherDetailViewModel.weugcKey.of(0));
                            break;
                        default:
                            Failures.throwUnsupportedOperationException();
                            return null;
                    }
                }
                return unit;
            }
        }
    }

    /**
     * Fixes kind 2, the Earthquake branch.
     */
    public WeatherIntentHandler(Context context, OneAreaFragment fragment) {
        this.kind = 2;
        this.context = context;
        this.fragment = fragment;
    }
}
