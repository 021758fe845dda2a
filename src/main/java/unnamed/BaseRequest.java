package unnamed;

/** A request made from its source. */
public abstract class BaseRequest {
    public final RequestSource source;

    public BaseRequest(RequestSource source) {
        this.source = source;
    }
}
