/*
 * Request body held fully in memory: its length is the PackageFragment's size, its media type is
 * fixed at construction, and writeTo copies the fragment into the sink.
 */
package unnamed;

public final class BufferedRequestBody extends TargetResource {
    public final BodyMediaType contentType;
    public final PackageFragment content;

    public BufferedRequestBody(BodyMediaType contentType, PackageFragment content) {
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public long contentLength() {
        return this.content.size();
    }

    @Override
    public BodyMediaType contentType() {
        return this.contentType;
    }

    /**
     * writeTo casts the sink to RealBufferedSink without a check, so it expects that sink type.
     */
    @Override
    public void writeTo(DataSink out) {
        ((RealBufferedSink) out).write(this.content);
    }
}
