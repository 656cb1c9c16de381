/*
 * Publishes a fetched RemoteSetting with postValue, so it may be called from any thread.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import setting.RemoteSetting

internal class FetchSmartPhoneSettingSuccess(private val viewModel: ZoomRadarViewModel) :
    (RemoteSetting) -> Unit {

    override fun invoke(setting: RemoteSetting) {
        this.viewModel.smartPhoneSetting.postValue(setting)
    }
}
