/*
 * Wraps another readable source and forwards every call to it, adding up the bytes returned by
 * each read and keeping the URI of the latest request in its own field.
 */
package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements ReadableSource {
	public final ReadableSource upstream;
	public Uri uri;
	public long bytesTransferred;


	public CountingDataSource(ReadableSource source) {
		// getClass serves as a null check, so a null source throws NullPointerException here.
		source.getClass();
		this.upstream = source;
		this.uri = Uri.EMPTY;
		Map map = Collections.EMPTY_MAP;
	}

	@Override
	public final long open(DataRequest request) throws UnsupportedEncodingException, ParserException, DataRequestException {
		ReadableSource source = this.upstream;
		this.uri = request.uri;
		Map map = Collections.EMPTY_MAP;
		try {
			return source.open(request);
		} finally {
			Uri uri = source.getUri();
			if (uri != null) {
				this.uri = uri;
			}
			source.getResponseHeaders();
		}
	}

	@Override
	public final void close() throws AssetSourceException, ContentSourceException, FileSourceException, RawResourceSourceException, UdpSourceException {
		this.upstream.close();
	}

	@Override
	public final Uri getUri() {
		// Reports the upstream URI directly rather than the uri field saved by open.
		return this.upstream.getUri();
	}

	@Override
	public final Map getResponseHeaders() {
		return this.upstream.getResponseHeaders();
	}

	@Override
	public final void addTransferListener(ByteTransferListener listener) {
		listener.getClass();
		this.upstream.addTransferListener(listener);
	}

	@Override
	public final int read(byte[] bArr, int i, int i2) throws AssetSourceException, ContentSourceException, FileSourceException, RawResourceSourceException, HttpSourceException, UdpSourceException {
		int iRead = this.upstream.read(bArr, i, i2);
		// A result of -1 signals the end of the data and must not be added, or the count would
		// drop by one.
		if (iRead != -1) {
			this.bytesTransferred += (long) iRead;
		}
		return iRead;
	}
}
