package unnamed;

/** Links an entry to the Updatable told of its changes. */
public final class ObserverLink {
    public Object target;
}
