package viewbinding

/** Holds a dialog's view binding for its hosts (the radar dialogs declare one). */
class ViewBindingHolder
