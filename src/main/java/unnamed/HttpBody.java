package unnamed;

import okhttp3.RequestBody;

/** An OkHttp request body whose length is known without I/O; DelegatingValue wraps one. */
public abstract class HttpBody extends RequestBody {
    @Override
    public abstract long contentLength();
}
