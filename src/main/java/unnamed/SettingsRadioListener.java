/*
 * Radio-group listener for ForecastSettingsFragment. mode picks the group it serves: 0 for theme,
 * 1 for alarm and any other value for minutely. Each case maps the checked button id to a setting.
 * It then writes that setting into the view model's uiState through a compareAndSet retry loop
 * over UiStateData.copy, so an update racing with another writer is retried rather than lost.
 */
package unnamed;

import android.widget.RadioGroup;

public final class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final byte mode;
    public final ForecastSettingsFragment fragment;

    public SettingsRadioListener(ForecastSettingsFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
        switch (mode) {
            case 0:
                SettingsCompanion companion = ForecastSettingsFragment.Companion;
                radioGroup.getClass();

                BackgroundTheme themeMode;
                // Any id other than the black or white button, including -1 when the group is
                // cleared, falls back to FOLLOW_THEME.
                if (selectedId == fragment.getBinding11().themeBlackButton.getId()) {
                    themeMode = BackgroundTheme.BLACK;
                }
                else if (selectedId == fragment.getBinding11().themeWhiteButton.getId()) {
                    themeMode = BackgroundTheme.WHITE;
                }
                else {
                    themeMode = BackgroundTheme.FOLLOW_THEME;
                }

                MutableStateFlowImpl stateFlow = fragment.getViewModel().uiState;
                Object value;
                boolean alert;
                // Read, copy and compareAndSet repeat until no other writer changed uiState in
                // between; each retry rebuilds the copy from the latest value.
                do {
                    value = stateFlow.getValue();
                    UiStateData uiStateData = (UiStateData) value;
                    int ordinal = themeMode.ordinal();

                    // alert follows the theme's ordinal: ordinal 0 forces true, ordinal 1 takes
                    // alarmOff from the current state, and any other ordinal keeps the current
                    // alert.
                    alert = (ordinal == 0)
                            ? true
                            : (ordinal == 1)
                                    ? uiStateData.alarmOff
                                    : uiStateData.alert;
                } while (!stateFlow.compareAndSet(value, UiStateData.copy((UiStateData) value, null, themeMode, 0.0f, false, alert, 0, 45)));
                break;
            case 1:
                SettingsCompanion companion2 = ForecastSettingsFragment.Companion;
                radioGroup.getClass();

                // Only the off button gives true; the on button or any other id, such as -1, gives
                // false.
                boolean isAlarmOff = selectedId != fragment.getBinding11().alarmOnButton.getId()
                        && selectedId == fragment.getBinding11().alarmOffButton.getId();

                MutableStateFlowImpl stateFlowImpl2 = fragment.getViewModel().uiState;
                Object value2;
                UiStateData uiStateData2;
                // alert becomes isAlarmOff OR the current alert, so switching the alarm off sets
                // alert true, while switching it on keeps the existing alert.
                do {
                    value2 = stateFlowImpl2.getValue();
                    uiStateData2 = (UiStateData) value2;
                } while (!stateFlowImpl2.compareAndSet(value2, UiStateData.copy(uiStateData2,
                        null,
                        null,
                        0.0f,
                        isAlarmOff,
                        isAlarmOff || uiStateData2.alert,
                        0,
                        39)));
                break;

            default:
                SettingsCompanion companion3 = ForecastSettingsFragment.Companion;
                radioGroup.getClass();

                // Same rule as the alarm group: only the minutely-off button yields true.
                boolean isMinutelyOff = selectedId != fragment.getBinding11().minutelyOnButton.getId()
                        && selectedId == fragment.getBinding11().minutelyOffButton.getId();

                MutableStateFlowImpl stateFlowImpl3 = fragment.getViewModel().uiState;
                Object value3;
                // The copy gets false and isMinutelyOff in its two boolean slots without reading
                // any field of the current state.
                do {
                    value3 = stateFlowImpl3.getValue();
                } while (!stateFlowImpl3.compareAndSet(value3, UiStateData.copy((UiStateData) value3,
                        null,
                        null,
                        0.0f,
                        false,
                        isMinutelyOff,
                        0,
                        47)));
                break;
        }
    }
}
