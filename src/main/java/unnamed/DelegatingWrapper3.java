/*
 * Adapts a single LazyScopedDescriptor to PacketCodec by returning that same object as both its
 * renderer and its sink.
 */
package unnamed;

public final class DelegatingWrapper3 extends PacketCodec {
    public final LazyScopedDescriptor delegate;

    public DelegatingWrapper3(LazyScopedDescriptor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Renderer getRenderer() {
        return this.delegate;
    }

    @Override
    public final DataSink getSink() {
        return this.delegate;
    }
}
