package jp.co.weltalin.android.weather.ui.detail

/** The main screen's start-up dialogs: whether one has been shown on this screen. */
class DetailDialogController {
    var isDialogShown = false
        private set

    fun onDialogShown() {
        isDialogShown = true
    }
}
