/*
 * Click handler that uses a byte chosen at construction to pick one ClickEvent to post to the
 * fragment's view model event sink. It then opens the matching web page through ToastUtil.openUrl
 * with the host activity. Cases 0 to 3 cover four attribution and license pages, and any other
 * byte falls to the explanation page. Each case posts the event before opening the page. get
 * always returns Unit.INSTANCE, so callers learn nothing about the outcome of the open.
 */
package unnamed;

public final class AttributionLinkAction implements Supplier {
    /**
     * Selects the link: 0, 1, 2 or 3, or any other value for the explanation link.
     */
    public final byte kind;
    public final RadarInfoDialogFragment fragment;
    public final HostActivity hostActivity;

    public AttributionLinkAction(RadarInfoDialogFragment fragment, HostActivity activity, byte b) {
        this.kind = b;
        this.fragment = fragment;
        this.hostActivity = activity;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        HostActivity activity = this.hostActivity;
        RadarInfoDialogFragment fragment = this.fragment;
        switch(b) {
        case 0: {
            VastNodeFactory factory = RadarInfoDialogFragment.FACTORY;
            fragment.getViewModel().eventSink.post(ClickEvent.MAPBOX);
            fragment.getUrlRouter();
            ToastUtil.openUrl(activity, "https://www.mapbox.com/about/maps/");
            break;
        }
        case 1: {
            VastNodeFactory factory = RadarInfoDialogFragment.FACTORY;
            fragment.getViewModel().eventSink.post(ClickEvent.OPEN_STREET_MAP);
            fragment.getUrlRouter();
            ToastUtil.openUrl(activity, "https://www.openstreetmap.org/about/");
            break;
        }
        case 2: {
            VastNodeFactory factory = RadarInfoDialogFragment.FACTORY;
            fragment.getViewModel().eventSink.post(ClickEvent.MAP_LICENSE);
            fragment.getUrlRouter();
            ToastUtil.openUrl(activity, "https://map.vendor.example/promo/app/license/attribution.html");
            break;
        }
        case 3: {
            VastNodeFactory factory = RadarInfoDialogFragment.FACTORY;
            fragment.getViewModel().eventSink.post(ClickEvent.MAP_GUIDELINE);
            fragment.getUrlRouter();
            ToastUtil.openUrl(activity, "https://map.vendor.example/promo/map_guideline.html");
            break;
        }
        // Catches every value outside 0 to 3, including negative bytes.
        default: {
            VastNodeFactory factory = RadarInfoDialogFragment.FACTORY;
            fragment.getViewModel().eventSink.post(ClickEvent.EXPLANATION);
            fragment.getUrlRouter();
            ToastUtil.openUrl(activity, "https://weather.vendor.example/weather/promo/explanation.html");
        }
        }
        return unit;
    }
}
