package account

/** Whether the user is signed in, which the current-location pushes need. */
fun interface NotificationPermissionSource {
    fun isLoggedIn(): Boolean
}
