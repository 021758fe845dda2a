/*
 * HTTP body that either writes a fixed ByteString or forwards to another body under its own media
 * type; which one depends on the constructor that set mode. Mode 0 reports the byte count as its
 * length and writes the bytes directly, mode 1 takes length and content from the wrapped body, and
 * both modes report the stored type.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;
import okio.ByteString;

public final class DelegatingValue extends HttpBody {
    public final byte mode;
    public final MediaType type;
    public final Object source;

    public DelegatingValue(MediaType type, ByteString block) {
        this.mode = 0;
        this.type = type;
        this.source = block;
    }

    public DelegatingValue(HttpBody body, MediaType type) {
        this.mode = 1;
        this.source = body;
        this.type = type;
    }

    @Override
    public final long contentLength() {
        int mode = this.mode;
        Object dataSource = this.source;
        switch (mode) {
            case 0:
                return ((ByteString) dataSource).size();
            default:
                return ((HttpBody) dataSource).contentLength();
        }
    }

    @Override
    public final MediaType contentType() {
        switch (mode) {
            case 0:
                return type;
            default:
                return type;
        }
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        int mode = this.mode;
        Object dataSource = this.source;
        switch (mode) {
            case 0:
                {
                    sink.write((ByteString) dataSource);
                    return;
                }
            default:
                ((HttpBody) dataSource).writeTo(sink);
                return;
        }
    }
}
