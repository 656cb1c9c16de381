/*
 * One suspend-lambda class serves thirteen behaviours, chosen by the variant byte and applied to
 * the captured argument. create makes a copy with the same variant and argument bound to a new
 * continuation. invoke builds that copy and runs its invokeSuspend at once with Unit.
 * invokeSuspend passes result to AdUtils.throwOnFailure and then performs the variant's action.
 * The actions include writing tracking parameters through a settings manager, scrolling a list,
 * moving a map camera and sending on a channel. Variant 0 returns its CacheEntry, variant 3
 * returns Boolean.TRUE and every other variant returns Unit.
 */
package unnamed;

import android.os.Build;

import java.util.Arrays;

import jp.co.lorrara.networkreachability.NetworkConnectivity;

public final class SettingsSuspendLambda extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Values 0 to 11 have their own case; every other value takes the default branch, which create
     * stores as 12.
     */
    public final byte variant;
    /**
     * The type each variant expects here is set by the casts in create and invokeSuspend; a wrong
     * type fails with ClassCastException there.
     */
    public final Object argument;

    public SettingsSuspendLambda(byte variant, Continuation continuation, Object argument) {
        super(2, continuation);
        this.variant = variant;
        this.argument = argument;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte variant = this.variant;
        Object argument = this.argument;
        switch (variant) {
            case 0:
                return new SettingsSuspendLambda((byte) 0, continuation, (CacheEntry) argument);
            case 1:
                return new SettingsSuspendLambda((byte) 1, continuation, (ForecastViewModel) argument);
            case 2:
                return new SettingsSuspendLambda((byte) 2, continuation, (SettingsViewModel) argument);
            case 3:
                return new SettingsSuspendLambda((byte) 3, continuation, (StartLorraraUseCaseParameter) argument);
            case 4:
                return new SettingsSuspendLambda((byte) 4, continuation, (InitialLoadViewModel) argument);
            case 5:
                return new SettingsSuspendLambda((byte) 5, continuation, (PermissionStateViewModel) argument);
            case 6:
                return new SettingsSuspendLambda((byte) 6, continuation, (LoginViewModel) argument);
            case 7:
                return new SettingsSuspendLambda((byte) 7, continuation, (TyphoonDetailFragment) argument);
            case 8:
                return new SettingsSuspendLambda((byte) 8, continuation, (PreferenceHolderViewModel) argument);
            case 9:
                return new SettingsSuspendLambda((byte) 9, continuation, (RainAreaLayer) argument);
            case 10:
                return new SettingsSuspendLambda((byte) 10, continuation, (ThemeController) argument);
            case 11:
                return new SettingsSuspendLambda((byte) 11, continuation, (WidgetSettingsViewModel2) argument);
            default:
                return new SettingsSuspendLambda((byte) 12, continuation, (SharedStateViewModel) argument);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                return ((SettingsSuspendLambda) create((CacheEntry) value, (Continuation) continuation)).invokeSuspend(unit);
            case 1: {
                ((SettingsSuspendLambda) create((CoroutineScope2) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ((SettingsSuspendLambda) create((CoroutineScope2) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ((SettingsSuspendLambda) create((CoroutineScope2) value, (Continuation) continuation)).invokeSuspend(unit);
                return Boolean.TRUE;
            }
            case 4: {
                ((SettingsSuspendLambda) create((CoroutineScope2) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 5: {
                ((SettingsSuspendLambda) create((CoroutineScope2) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 6: {
                ((SettingsSuspendLambda) create((CoroutineScope2) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 7: {
                // Unboxing throws if value is null, before create is called.
                Boolean flag = (Boolean) value;
                flag.booleanValue();
                ((SettingsSuspendLambda) create(flag, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 8: {
                ((SettingsSuspendLambda) create((TyphoonState) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 9: {
                ((SettingsSuspendLambda) create((ThemeCategory) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 10: {
                ((SettingsSuspendLambda) create((Unit) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 11: {
                ((SettingsSuspendLambda) create((CoroutineScope2) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            default: {
                ((SettingsSuspendLambda) create((CoroutineScope2) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Object argument = this.argument;
        switch (variant) {
            case 0:
                AdUtils.throwOnFailure(result);
                return (CacheEntry) argument;
            case 1: {
                AdUtils.throwOnFailure(result);
                ForecastDataSource dataSource = ((ForecastViewModel) argument).dataSource;
                dataSource.getClass();
                // Each tracking variant passes processName to Intrinsics.requireNonNull with its
                // own label: setting-notice, setting or initial.
                Intrinsics.requireNonNull("setting-notice", AppContextHolder.processName);
                TrackingParams params = dataSource.trackingParams;
                // The tracking parameters get the provider's current value before their key is
                // written together with this screen's item keys. Variants 2, 4 and 5 repeat this
                // set-then-write step with their own keys.
                params.setValue(dataSource.provider.provide());
                dataSource.settingsManager.write(params.key, ForecastDataSource.KEY_ITEM_1, ForecastDataSource.KEY_ITEM_2, ForecastDataSource.KEY_ITEM_3);
                return unit;
            }
            case 2: {
                AdUtils.throwOnFailure(result);
                SettingKeys settings = ((SettingsViewModel) argument).dataSource;
                settings.getClass();
                Intrinsics.requireNonNull("setting", AppContextHolder.processName);
                TrackingParams params = settings.trackingParams;
                params.setValue(settings.provider.provide());
                // The settings screen writes eight keys with the tracking key.
                settings.settingsManager.write(params.key, SettingKeys.pushKey, SettingKeys.widget2Key, SettingKeys.widgetKey, SettingKeys.noticeBarKey, SettingKeys.yjlocKey, SettingKeys.shortcutKey, SettingKeys.themeKey, SettingKeys.videoKey);
                return unit;
            }
            case 3:
                AdUtils.throwOnFailure(result);
                // Logs with the parameter's intervalMinute and returns TRUE, matching invoke's
                // result for this variant.
                NetworkConnectivity.logPeriodic(((StartLorraraUseCaseParameter) argument).intervalMinute);
                return Boolean.TRUE;
            case 4: {
                AdUtils.throwOnFailure(result);
                PermissionDataSource dataSource = ((InitialLoadViewModel) argument).dataSource;
                Intrinsics.requireNonNull("initial", AppContextHolder.processName);
                TrackingParams params = dataSource.trackingParams;
                params.setValue(dataSource.provider.provide());
                dataSource.settingsManager.write(params.key, PermissionDataSource.KEY_ITEM_1);
                return unit;
            }
            case 5: {
                AdUtils.throwOnFailure(result);
                PermissionDataSource dataSource = ((PermissionStateViewModel) argument).dataSource;
                TrackingParams params = dataSource.trackingParams;
                // The key list is built at run time: from API 33 onward KEY_ITEM_2 comes first,
                // giving three keys there and two below.
                MutableListBuilder builder = CollectionUtils2.newBuffer();
                if (Build.VERSION.SDK_INT >= 33) {
                    builder.add(PermissionDataSource.KEY_ITEM_2);
                }
                builder.add(PermissionDataSource.KEY_ITEM_3);
                builder.add(PermissionDataSource.KEY_ITEM_4);
                PostType[] ls = (PostType[]) CollectionUtils2.markFinished(builder).toArray(new PostType[0]);
                params.setValue(dataSource.provider.provide());
                // copyOf passes a copy of the key array as the varargs list.
                dataSource.settingsManager.write(params.key, Arrays.copyOf(ls, ls.length));
                return unit;
            }
            case 6:
                AdUtils.throwOnFailure(result);
                ((LoginViewModel) argument).handleIntent(LoginIntent.INSTANCE);
                return unit;
            case 7: {
                AdUtils.throwOnFailure(result);
                TyphoonDetailFragment fragment = (TyphoonDetailFragment) argument;
                LoginUrlHelper factory = TyphoonDetailFragment.FACTORY;
                // Scrolls the typhoon detail list back to its first item.
                fragment.getBinding14().list.scrollToPosition(0);
                return unit;
            }
            case 8: {
                AdUtils.throwOnFailure(result);
                // The current PreferenceViewModel is read from state, and WidgetTaskContinuation
                // variant 6 is launched in that view model's own scope.
                PreferenceViewModel value = (PreferenceViewModel) ((PreferenceHolderViewModel) argument).state.getValue();
                BuildersKt.launch(ViewModelKt.viewModelScope(value), null, null, new WidgetTaskContinuation((byte) 6, null, value), 3);
                return unit;
            }
            case 9: {
                AdUtils.throwOnFailure(result);
                RainAreaLayer layer = (RainAreaLayer) argument;
                // castOrNull leaves the camera alone when the source's camera state is null or of
                // another type.
                MapCameraState state = (MapCameraState)CollectionUtils.castOrNull(layer.getSource().cameraState);
                if (state != null) {
                    layer.getMap().setCamera(state);
                }
                return unit;
            }
            case 10: {
                AdUtils.throwOnFailure(result);
                ThemeController themeController = (ThemeController) argument;
                // onChange fires only when the theme name is non-empty and the map sheet size is
                // not LARGE.
                if (((String) themeController.getThemeState().name.getValue()).length() > 0 && ((MapUiState) themeController.mapState.flow.getValue()).size != SheetSize.LARGE) {
                    themeController.onChange.invoke();
                }
                return unit;
            }
            case 11: {
                AdUtils.throwOnFailure(result);
                ((WidgetSettingsViewModel2) argument).repository.getClass();
                WidgetController.logSetting();
                return unit;
            }
            default: {
                AdUtils.throwOnFailure(result);
                ((SharedStateViewModel) argument).eventChannel.send(unit);
                return unit;
            }
        }
    }
}
