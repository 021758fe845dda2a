package unnamed;

/** The parameters a ListTransformTask passes on. */
public final class TransformConfig {
    public TransformParams params;
}
