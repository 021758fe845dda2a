package unnamed;

/** Holds the transformer a ListTransformTask applies. */
public final class TransformSource {
    public Transformer transformer;
}
