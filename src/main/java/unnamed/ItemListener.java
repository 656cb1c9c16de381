package unnamed;

/**
 * Callbacks for a tracked item being added, removed or changed.
 */
public interface ItemListener {
    void onAdded(TrackedItem item);

    void onRemoved(TrackedItem item);

    void onChanged(TrackedItem item);
}
