package unnamed

/** The remote configuration, as the menu holds it; the menu calls none of its members yet. */
class RemoteConfigController
