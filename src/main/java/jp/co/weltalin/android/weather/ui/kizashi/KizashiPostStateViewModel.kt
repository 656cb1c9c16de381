/*
 * Keeps the selected weather choice and its comment in SavedStateHandle, so both survive
 * recreation; choiceIdFlow and comment observe the same keys that updateChoice writes.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import kotlinx.coroutines.flow.Flow

class KizashiPostStateViewModel(
    application: Application,
    val state: SavedStateHandle,
) : AndroidViewModel(application) {

    val choiceIdFlow: Flow<WeugcChoiceId> = ChoiceIdFlow(state.getStateFlow("KEY_WEATHER", ""))

    val comment: MutableLiveData<String> = state.getLiveData("KEY_COMMENT", "")

    fun updateChoice(choiceId: WeugcChoiceId, comment: String?) {
        state["KEY_WEATHER"] = choiceId.id
        // A null comment is stored as an empty string, so this method never writes null under
        // KEY_COMMENT.
        state["KEY_COMMENT"] = comment ?: ""
    }
}
