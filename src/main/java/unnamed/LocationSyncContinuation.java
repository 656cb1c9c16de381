/*
 * Suspend block with two behaviours chosen by kind, each applying one value to the search view
 * model. Kind 0 takes an AddressInfo and, unless it is the EMPTY address, stores post params
 * updated with that address under KEY_POST_PARAMS. Kind 1 takes a LocationQuality and pushes the
 * matching LocationError into pendingState. Each call builds a fresh instance through create,
 * stores the argument in value, and runs invokeSuspend on that instance.
 */
package unnamed;

public final class LocationSyncContinuation
extends SuspendLambdaBase
implements TwoArgSuspendBlock {
    /**
     * Argument captured by create; its type depends on kind.
     */
    public Object value;
    public final byte kind;
    public final SearchViewModel viewModel;

    public LocationSyncContinuation(SearchViewModel searchViewModel, SuspendContinuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = searchViewModel;
    }

    @Override
    public final SuspendContinuation create(Object object, SuspendContinuation continuation) {
        switch (this.kind) {
            case 0: {
                LocationSyncContinuation locationSyncContinuation = new LocationSyncContinuation(this.viewModel, continuation, (byte)0);
                locationSyncContinuation.value = object;
                return locationSyncContinuation;
            }
            default: {
                LocationSyncContinuation locationSyncContinuation = new LocationSyncContinuation(this.viewModel, continuation, (byte)1);
                locationSyncContinuation.value = object;
                return locationSyncContinuation;
            }
        }
    }

    @Override
    public final Object invoke(Object object, Object continuationObject) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            // The first argument is cast to AddressInfo before create, so an argument of another
            // type fails here with ClassCastException.
            case 0: {
                ((LocationSyncContinuation)this.create((AddressInfo)object, (SuspendContinuation)continuationObject)).invokeSuspend(unit);
                return unit;
            }
            default: {
                ((LocationSyncContinuation)this.create((LocationQuality)object, (SuspendContinuation)continuationObject)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.kind) {
            case 0: {
                AddressInfo addressInfo = (AddressInfo)this.value;
                // The resumed value goes through AdUtils.throwOnFailure before any state is
                // touched.
                AdUtils.throwOnFailure(object);
                if (!EqualityChecks.areEqual(addressInfo, AddressInfo.EMPTY)) {
                    StateHolder4 stateHolder4 = this.viewModel.storage;
                    Request request = this.viewModel.getPostParams();
                    String code = addressInfo.code;
                    String name = addressInfo.name;
                    // The nulls together with the mask 63 keep the first six fields of the current
                    // post params, so only details, code and name come from the address.
                    stateHolder4.set("KEY_POST_PARAMS", Request.copy$default(request, null, null, null, null, null, null, addressInfo.details, code, name, 63));
                }
                return UnitValue.INSTANCE;
            }
            default: {
                LocationQuality locationQuality = (LocationQuality)this.value;
                AdUtils.throwOnFailure(object);
                // Ordinal 0 maps to UNACCEPTABLE_LOCATION, 1 to UNKNOWN_LOCATION and 2 to
                // FAKED_LOCATION; any other ordinal goes to ErrorHandler.noBranchMatched and
                // nothing is published.
                int ordinal = locationQuality.ordinal();
                LocationError locationError;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            ErrorHandler.noBranchMatched();
                            return null;
                        }
                        locationError = LocationError.FAKED_LOCATION;
                    } else {
                        locationError = LocationError.UNKNOWN_LOCATION;
                    }
                } else {
                    locationError = LocationError.UNACCEPTABLE_LOCATION;
                }
                this.viewModel.pendingState.update(locationError);
                return UnitValue.INSTANCE;
            }
        }
    }
}
