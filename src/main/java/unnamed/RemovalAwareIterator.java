package unnamed;

/** An iterator told when an entry of its list is removed. */
public abstract class RemovalAwareIterator {
    public abstract void onNodeRemoved(LinkedEntry node);
}
