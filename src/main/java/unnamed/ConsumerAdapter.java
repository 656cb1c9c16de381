/*
 * Consumer that forwards each dispatch to the merger's attach, with the value fixed at
 * construction plus the given subscriber and dispatcher.
 */
package unnamed;

public final class ConsumerAdapter implements Consumer {

    public final SourceMerger merger;
    public final Object value;

    public ConsumerAdapter(SourceMerger merger, Object value) {
        this.merger = merger;
        this.value = value;
    }

    @Override
    public final void dispatch(Subscriber subscriber, Dispatcher emitterManager) {
        this.merger.attach(this.value, subscriber, emitterManager);
    }
}
