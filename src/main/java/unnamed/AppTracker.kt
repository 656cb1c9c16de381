package unnamed

/** The app's analytics tracker, as the menu holds it; the menu calls none of its members yet. */
class AppTracker
