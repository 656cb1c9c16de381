/*
 * Runs one of two actions on a config fragment, chosen by mode. Mode 0 gets the area-select
 * presenter through the fragment's third delegated property and performs it; any other mode calls
 * handleAction on the shared view model.
 */
package unnamed;

public final class HostActionLambda implements Supplier {
    public final byte mode;
    public final WidgetGraphConfigFragment host;

    public HostActionLambda(WidgetGraphConfigFragment host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                ((PresenterHandle) host.areaSelectPresenter.getValue(host, WidgetGraphConfigFragment.delegatedProperties[2])).perform();
                return UnitResult.INSTANCE;
            default:
                ((SharedStateViewModel) host.sharedViewModel.getValue()).handleAction();
                return UnitResult.INSTANCE;
        }
    }
}
