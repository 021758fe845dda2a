package unnamed;

/** The key a ListTransformTask transforms under. */
public final class TransformParams {
    public Object key;
}
