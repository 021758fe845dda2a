package unnamed;

/** Computes a value. */
public interface Computation {
    Object compute();
}
