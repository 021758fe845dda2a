/*
 * Concrete BaseRequest that only passes its RequestSource to the parent constructor.
 */
package unnamed;

public final class BaseWrapper extends BaseRequest {
    public BaseWrapper(RequestSource context) {
        super(context);
    }
}
