package unnamed;

public final class DelegatingValue extends HttpBody {
    public final byte mode;
    public final ContentType type;
    public final Object source;

    public DelegatingValue(ContentType type, ByteBlock block) {
        this.mode = 0;
        this.type = type;
        this.source = block;
    }

    public DelegatingValue(HttpBody body, ContentType type) {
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
                return ((ByteBlock) dataSource).size();
            default:
                return ((HttpBody) dataSource).contentLength();
        }
    }

    @Override
    public final ContentType contentType() {
        switch (mode) {
            case 0:
                return type;
            default:
                return type;
        }
    }

    @Override
    public final void writeTo(ByteSink sink) {
        int mode = this.mode;
        Object dataSource = this.source;
        switch (mode) {
            case 0:
                {
                    sink.write((ByteBlock) dataSource);
                    return;
                }
            default:
                ((HttpBody) dataSource).writeTo(sink);
                return;
        }
    }
}
