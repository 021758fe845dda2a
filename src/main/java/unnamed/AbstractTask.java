package unnamed;

/** A task that takes arity arguments. */
public abstract class AbstractTask {
    public final int arity;

    public AbstractTask(int arity) {
        this.arity = arity;
    }
}
