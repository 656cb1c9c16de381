/*
 * Connects a list adapter with an error view binding, a null-support config and a WeatherSupport
 * presenter built over the given pool, and keeps a count seeded from the adapter.
 */
package unnamed;

public final class LifecycleBinder {
    public final BaseListAdapter source;
    public final ErrorViewBinding router;
    public final WeatherSupport presenter;
    public final NullSupport config;
    public int count;

    public LifecycleBinder(BaseListAdapter baseListAdapter, ErrorViewBinding errorViewBinding, ObjectPool objectPool, NullSupport nullSupport) {
        AdapterChangeObserver observer = new AdapterChangeObserver(this, (byte) 1);
        this.source = baseListAdapter;
        this.router = errorViewBinding;
        this.presenter = new WeatherSupport(objectPool, this);
        this.config = nullSupport;
        // The count is taken from getItemCount before the observer is registered on the next line,
        // so change callbacks start from the adapter's current size.
        this.count = baseListAdapter.getItemCount();
        this.source.registerObserver(observer);
    }
}
